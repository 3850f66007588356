/*
 * Builds three static L0.d_2 values once, when the class is initialised. Each pairs a shared
 * ButtonLambdas or ShopPaymentScreenContent singleton with false and its own fixed integer key,
 * for the top bar, bottom bar and content slots.
 */
package app.chat.ui2;

public abstract class ComposableLambdaHolder {
    public static final L0.d_2 bottomBarLambda;
    public static final L0.d_2 contentLambda;
    public static final L0.d_2 topBarLambda;

    static {
        ButtonLambdas buttonLambdas = ButtonLambdas.backButton;
        topBarLambda = new L0.d_2(buttonLambdas, false, 1388396662);
        ShopPaymentScreenContent shopPaymentScreenContent = ShopPaymentScreenContent.ExampleAmountHint;
        bottomBarLambda = new L0.d_2(shopPaymentScreenContent, false, 1226159350);
        ButtonLambdas buttonLambdas2 = ButtonLambdas.howNqrWorksCard;
        contentLambda = new L0.d_2(buttonLambdas2, false, 2038439358);
    }
}
