/*
 * Holds one L0.d_2, built once at class initialization from ScreenContentLambda2.defaultContent
 * and shared by every reader.
 */
package app.chat.ui2;

public abstract class DefaultComposable {
    public static final L0.d_2 sharedLambda;

    static {
        ScreenContentLambda2 content = ScreenContentLambda2.defaultContent;
        sharedLambda = new L0.d_2(content, false, -1325540846);
    }
}
