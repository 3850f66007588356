/*
 * Holds nineteen shared L0.d_2 instances that other classes read by field name; for example,
 * ToolbarContent uses lambda7 and lambda8. Each is created once in the static initializer from a
 * body held elsewhere, the constant false and a fixed integer, so every reader gets the same
 * object. The class is abstract and declares no instance members, so only its static fields are
 * used.
 */
package app.chat.ui;

public abstract class ComposableSingletons {
    public static final L0.d_2 lambda1;
    public static final L0.d_2 lambda2;
    public static final L0.d_2 lambda3;
    public static final L0.d_2 lambda4;
    public static final L0.d_2 lambda5;
    public static final L0.d_2 lambda6;
    public static final L0.d_2 lambda7;
    public static final L0.d_2 lambda8;
    public static final L0.d_2 lambda9;
    public static final L0.d_2 lambda10;
    public static final L0.d_2 lambda11;
    public static final L0.d_2 lambda12;
    public static final L0.d_2 lambda13;
    public static final L0.d_2 lambda14;
    public static final L0.d_2 lambda15;
    public static final L0.d_2 lambda16;
    public static final L0.d_2 lambda17;
    public static final L0.d_2 lambda18;
    public static final L0.d_2 lambda19;

    static {
        // Runs once, on first access to any field, and each source field is read at that moment.
        // The sources are split: lambda1 comes from ContentBody.lambda1, and lambdas 2, 3, 5 to 8
        // and 13 to 15 come from ButtonContentBodies. The rest come from ContentBodies, always
        // under the matching name.
        lambda1 = new L0.d_2(ContentBody.lambda1, false, -837907075);
        lambda2 = new L0.d_2(ButtonContentBodies.lambda2, false, -1081933142);
        lambda3 = new L0.d_2(ButtonContentBodies.lambda3, false, 1682565996);
        lambda4 = new L0.d_2(ContentBodies.lambda4, false, 2099980820);
        lambda5 = new L0.d_2(ButtonContentBodies.lambda5, false, 1061339712);
        lambda6 = new L0.d_2(ButtonContentBodies.lambda6, false, -1703217406);
        lambda7 = new L0.d_2(ButtonContentBodies.lambda7, false, 14639546);
        lambda8 = new L0.d_2(ButtonContentBodies.lambda8, false, 507540491);
        lambda9 = new L0.d_2(ContentBodies.lambda9, false, -897779705);
        lambda10 = new L0.d_2(ContentBodies.lambda10, false, 1212911654);
        lambda11 = new L0.d_2(ContentBodies.lambda11, false, -971364283);
        lambda12 = new L0.d_2(ContentBodies.lambda12, false, 1488145377);
        lambda13 = new L0.d_2(ButtonContentBodies.lambda13, false, -331115114);
        lambda14 = new L0.d_2(ButtonContentBodies.lambda14, false, -1427144568);
        lambda15 = new L0.d_2(ButtonContentBodies.lambda15, false, 1783215814);
        lambda16 = new L0.d_2(ContentBodies.lambda16, false, -242891070);
        lambda17 = new L0.d_2(ContentBodies.lambda17, false, -785194527);
        lambda18 = new L0.d_2(ContentBodies.lambda18, false, -1327497984);
        lambda19 = new L0.d_2(ContentBodies.lambda19, false, 1294750792);
    }
}
