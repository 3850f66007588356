/*
 * Holds one shared L0.d_2 instance per composable body, created once when this class is first
 * loaded and reused on every later read of the field. Each instance is built from a body taken
 * from one of four holder classes (SingletonLambdas, SharedLambdas, ExtraLambdas or
 * StaticLambdas), the flag false, and an int key. Each field name repeats its key, with Neg
 * standing for a minus sign, so lambdaNeg2051185805 carries -2051185805.
 */
package app.chat.ui2;

/**
 * The class is abstract and has only static fields, so callers read the fields directly and never
 * create an instance.
 */
public abstract class ComposableLambdaCache {
    /**
     * Static initializers run top to bottom in declaration order. Each one reads a field of a
     * holder class, which first triggers that holder's own static initialization if it has not yet
     * run.
     */
    public static final L0.d_2 lambdaNeg2051185805 = new L0.d_2(SingletonLambdas.bodyNeg2051185805, false, -2051185805);
    public static final L0.d_2 lambda1629887665 = new L0.d_2(SingletonLambdas.body1629887665, false, 1629887665);
    public static final L0.d_2 lambda593379115 = new L0.d_2(SingletonLambdas.body593379115, false, 593379115);
    /**
     * When adding or editing an entry, keep the number in the field name equal to the third
     * argument, since nothing in this class checks that they match.
     */
    public static final L0.d_2 lambda722349142 = new L0.d_2(SharedLambdas.body722349142, false, 722349142);
    public static final L0.d_2 lambdaNeg282144883 = new L0.d_2(SharedLambdas.bodyNeg282144883, false, -282144883);
    public static final L0.d_2 lambdaNeg1547594126 = new L0.d_2(ExtraLambdas.bodyNeg1547594126, false, -1547594126);
    public static final L0.d_2 lambda777635750 = new L0.d_2(StaticLambdas.body777635750, false, 777635750);
    public static final L0.d_2 lambdaNeg1638023023 = new L0.d_2(ExtraLambdas.bodyNeg1638023023, false, -1638023023);
    public static final L0.d_2 lambda2025124090 = new L0.d_2(ExtraLambdas.body2025124090, false, 2025124090);
    public static final L0.d_2 lambdaNeg1814045429 = new L0.d_2(SharedLambdas.bodyNeg1814045429, false, -1814045429);
    public static final L0.d_2 lambdaNeg5676525 = new L0.d_2(SharedLambdas.bodyNeg5676525, false, -5676525);
    public static final L0.d_2 lambda957588234 = new L0.d_2(SharedLambdas.body957588234, false, 957588234);
    public static final L0.d_2 lambda823884171 = new L0.d_2(SharedLambdas.body823884171, false, 823884171);
    public static final L0.d_2 lambda690180108 = new L0.d_2(SharedLambdas.body690180108, false, 690180108);
    public static final L0.d_2 lambda556476045 = new L0.d_2(SharedLambdas.body556476045, false, 556476045);
    public static final L0.d_2 lambda1149203327 = new L0.d_2(SharedLambdas.body1149203327, false, 1149203327);
    public static final L0.d_2 lambda719255715 = new L0.d_2(SharedLambdas.body719255715, false, 719255715);
    public static final L0.d_2 lambda1641458436 = new L0.d_2(SharedLambdas.body1641458436, false, 1641458436);
    public static final L0.d_2 lambdaNeg527579973 = new L0.d_2(SharedLambdas.bodyNeg527579973, false, -527579973);
    public static final L0.d_2 lambdaNeg469597700 = new L0.d_2(SharedLambdas.bodyNeg469597700, false, -469597700);
    public static final L0.d_2 lambdaNeg1490591944 = new L0.d_2(SingletonLambdas.bodyNeg1490591944, false, -1490591944);
    public static final L0.d_2 lambda1547585341 = new L0.d_2(SingletonLambdas.body1547585341, false, 1547585341);
    public static final L0.d_2 lambdaNeg1094330151 = new L0.d_2(SingletonLambdas.bodyNeg1094330151, false, -1094330151);
    public static final L0.d_2 lambdaNeg475367968 = new L0.d_2(SingletonLambdas.bodyNeg475367968, false, -475367968);
    public static final L0.d_2 lambdaNeg850016289 = new L0.d_2(SharedLambdas.bodyNeg850016289, false, -850016289);
    public static final L0.d_2 lambda576481282 = new L0.d_2(SingletonLambdas.body576481282, false, 576481282);
    public static final L0.d_2 lambda1172356123 = new L0.d_2(SingletonLambdas.body1172356123, false, 1172356123);
    public static final L0.d_2 lambdaNeg1543072999 = new L0.d_2(SingletonLambdas.bodyNeg1543072999, false, -1543072999);
    public static final L0.d_2 lambdaNeg307938557 = new L0.d_2(SharedLambdas.bodyNeg307938557, false, -307938557);
    public static final L0.d_2 lambda2083689087 = new L0.d_2(SingletonLambdas.body2083689087, false, 2083689087);
    public static final L0.d_2 lambda64823791 = new L0.d_2(SharedLambdas.body64823791, false, 64823791);
    public static final L0.d_2 lambdaNeg2103634772 = new L0.d_2(SharedLambdas.bodyNeg2103634772, false, -2103634772);
    public static final L0.d_2 lambdaNeg329001277 = new L0.d_2(SharedLambdas.bodyNeg329001277, false, -329001277);
    public static final L0.d_2 lambdaNeg1947336217 = new L0.d_2(SharedLambdas.bodyNeg1947336217, false, -1947336217);
    public static final L0.d_2 lambda787445751 = new L0.d_2(SingletonLambdas.body787445751, false, 787445751);
    public static final L0.d_2 lambda2131049650 = new L0.d_2(SingletonLambdas.body2131049650, false, 2131049650);
    public static final L0.d_2 lambdaNeg1249389733 = new L0.d_2(SingletonLambdas.bodyNeg1249389733, false, -1249389733);
    public static final L0.d_2 lambdaNeg2041759842 = new L0.d_2(StaticLambdas.bodyNeg2041759842, false, -2041759842);
    public static final L0.d_2 lambda476772855 = new L0.d_2(SharedLambdas.body476772855, false, 476772855);
    public static final L0.d_2 lambda1768335957 = new L0.d_2(StaticLambdas.body1768335957, false, 1768335957);
    public static final L0.d_2 lambda1503688467 = new L0.d_2(StaticLambdas.body1503688467, false, 1503688467);
    public static final L0.d_2 lambdaNeg283297170 = new L0.d_2(SharedLambdas.bodyNeg283297170, false, -283297170);
    public static final L0.d_2 lambdaNeg415620915 = new L0.d_2(SharedLambdas.bodyNeg415620915, false, -415620915);
    public static final L0.d_2 lambdaNeg456206563 = new L0.d_2(SharedLambdas.bodyNeg456206563, false, -456206563);
    public static final L0.d_2 lambdaNeg1906998714 = new L0.d_2(SharedLambdas.bodyNeg1906998714, false, -1906998714);
    public static final L0.d_2 lambdaNeg1075553695 = new L0.d_2(StaticLambdas.bodyNeg1075553695, false, -1075553695);
    public static final L0.d_2 lambdaNeg1378493661 = new L0.d_2(StaticLambdas.bodyNeg1378493661, false, -1378493661);
    public static final L0.d_2 lambda486163671 = new L0.d_2(StaticLambdas.body486163671, false, 486163671);
    public static final L0.d_2 lambda221516181 = new L0.d_2(StaticLambdas.body221516181, false, 221516181);
    public static final L0.d_2 lambdaNeg1565469456 = new L0.d_2(ExtraLambdas.bodyNeg1565469456, false, -1565469456);
    public static final L0.d_2 lambdaNeg1697793201 = new L0.d_2(ExtraLambdas.bodyNeg1697793201, false, -1697793201);
    public static final L0.d_2 lambda206510920 = new L0.d_2(ExtraLambdas.body206510920, false, 206510920);
    public static final L0.d_2 lambdaNeg737302401 = new L0.d_2(ExtraLambdas.bodyNeg737302401, false, -737302401);
    public static final L0.d_2 lambdaNeg1574097344 = new L0.d_2(ExtraLambdas.bodyNeg1574097344, false, -1574097344);
    public static final L0.d_2 lambda1884075009 = new L0.d_2(ExtraLambdas.body1884075009, false, 1884075009);
    public static final L0.d_2 lambdaNeg1328555476 = new L0.d_2(ExtraLambdas.bodyNeg1328555476, false, -1328555476);
    public static final L0.d_2 lambda543022883 = new L0.d_2(ExtraLambdas.body543022883, false, 543022883);
    public static final L0.d_2 lambda1532640867 = new L0.d_2(ExtraLambdas.body1532640867, false, 1532640867);
    public static final L0.d_2 lambda528146842 = new L0.d_2(ExtraLambdas.body528146842, false, 528146842);
    public static final L0.d_2 lambda1611239229 = new L0.d_2(StaticLambdas.body1611239229, false, 1611239229);
}
