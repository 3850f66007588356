/*
 * Holds six shared L0.d_2 instances. Each is built once in the static initializer from the
 * matching ContentBodies.profileLambda field, the constant false and a fixed integer, so every
 * reader of a field gets the same object.
 */
package app.chat.ui;

public abstract class ProfileComposableSingletons {
    public static final L0.d_2 lambda1;
    public static final L0.d_2 lambda2;
    public static final L0.d_2 lambda3;
    public static final L0.d_2 lambda4;
    public static final L0.d_2 lambda5;
    public static final L0.d_2 lambda6;

    static {
        lambda1 = new L0.d_2(ContentBodies.profileLambda1, false, -539179005);
        lambda2 = new L0.d_2(ContentBodies.profileLambda2, false, 1086263210);
        lambda3 = new L0.d_2(ContentBodies.profileLambda3, false, 677600403);
        lambda4 = new L0.d_2(ContentBodies.profileLambda4, false, 1763721254);
        lambda5 = new L0.d_2(ContentBodies.profileLambda5, false, -1906088526);
        lambda6 = new L0.d_2(ContentBodies.profileLambda6, false, 1621490115);
    }
}
