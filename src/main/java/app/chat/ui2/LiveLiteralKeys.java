/*
 * Builds thirty-five d_2 values once, when the class is first initialized, and exposes them as
 * static finals. Each is made from a static value of ShopPaymentScreenContent,
 * ComposeScreenContent, ButtonLambda or ButtonLambdas, the flag false, and a fixed int. Three
 * further d_2 values are built in the same initializer but kept in no field.
 */
package app.chat.ui2;

import L0.d_2;

/**
 * Abstract and holding only static members, so it is read through its fields rather than as an
 * object.
 */
public abstract class LiveLiteralKeys {

    /**
     * Field letters run A to AI in declaration order, but their sources do not follow that order;
     * for example liveLiteralKeyB takes content26, while content23 to content28 otherwise go to N
     * through R.
     */
    public static final d_2 liveLiteralKeyA;

    public static final d_2 liveLiteralKeyB;

    public static final d_2 liveLiteralKeyC;

    public static final d_2 liveLiteralKeyD;

    public static final d_2 liveLiteralKeyE;

    public static final d_2 liveLiteralKeyF;

    public static final d_2 liveLiteralKeyG;

    public static final d_2 liveLiteralKeyH;

    public static final d_2 liveLiteralKeyI;

    public static final d_2 liveLiteralKeyJ;

    public static final d_2 liveLiteralKeyK;

    public static final d_2 liveLiteralKeyL;

    public static final d_2 liveLiteralKeyM;

    public static final d_2 liveLiteralKeyN;

    public static final d_2 liveLiteralKeyO;

    public static final d_2 liveLiteralKeyP;

    public static final d_2 liveLiteralKeyQ;

    public static final d_2 liveLiteralKeyR;

    public static final d_2 liveLiteralKeyS;

    public static final d_2 liveLiteralKeyT;

    public static final d_2 liveLiteralKeyU;

    public static final d_2 liveLiteralKeyV;

    public static final d_2 liveLiteralKeyW;

    public static final d_2 liveLiteralKeyX;

    public static final d_2 liveLiteralKeyY;

    public static final d_2 liveLiteralKeyZ;

    public static final d_2 liveLiteralKeyAA;

    public static final d_2 liveLiteralKeyAB;

    public static final d_2 liveLiteralKeyAC;

    public static final d_2 liveLiteralKeyAD;

    public static final d_2 liveLiteralKeyAE;

    public static final d_2 liveLiteralKeyAF;

    public static final d_2 liveLiteralKeyAG;

    public static final d_2 liveLiteralKeyAH;

    public static final d_2 liveLiteralKeyAI;

    static {
        // Reading these static fields makes the four source classes finish their own static
        // initialization first. If any of them read a LiveLiteralKeys field while that is
        // happening, it would see null, because this block has not yet assigned it.
        liveLiteralKeyA = new d_2(ShopPaymentScreenContent.content20, false, 1621083091);
        liveLiteralKeyB = new d_2(ShopPaymentScreenContent.content26, false, 1013654975);
        liveLiteralKeyC = new d_2(ButtonLambdas.button29, false, -1720609528);
        liveLiteralKeyD = new d_2(ComposeScreenContent.content10, false, 173533897);
        liveLiteralKeyE = new d_2(ComposeScreenContent.content11, false, -1107765926);
        liveLiteralKeyF = new d_2(ButtonLambda.button4, false, -593818511);
        liveLiteralKeyG = new d_2(ButtonLambda.button5, false, -1433205068);
        liveLiteralKeyH = new d_2(ButtonLambda.button6, false, 1492226166);
        liveLiteralKeyI = new d_2(ButtonLambda.button7, false, -2026388885);
        liveLiteralKeyJ = new d_2(ButtonLambdas.button22, false, 404415405);
        liveLiteralKeyK = new d_2(ButtonLambdas.button23, false, 268721744);
        liveLiteralKeyL = new d_2(ButtonLambdas.button24, false, -1086778671);
        liveLiteralKeyM = new d_2(ButtonLambdas.button25, false, 342128715);
        // Built but not stored
        new d_2(ShopPaymentScreenContent.content21, false, 189452588);
        new d_2(ShopPaymentScreenContent.content22, false, 1416764423);
        new d_2(ButtonLambdas.button26, false, -659272373);
        // Assignment order decides only which source field is read first; each static final is
        // written exactly once in this block, as Java requires.
        liveLiteralKeyN = new d_2(ShopPaymentScreenContent.content23, false, -168850522);
        liveLiteralKeyO = new d_2(ShopPaymentScreenContent.content24, false, 809063651);
        liveLiteralKeyP = new d_2(ShopPaymentScreenContent.content25, false, 1490299655);
        liveLiteralKeyQ = new d_2(ShopPaymentScreenContent.content27, false, 208999832);
        liveLiteralKeyR = new d_2(ShopPaymentScreenContent.content28, false, -1285590892);
        liveLiteralKeyS = new d_2(ButtonLambdas.button27, false, -1340977548);
        liveLiteralKeyT = new d_2(ButtonLambdas.button28, false, 2129695075);
        liveLiteralKeyU = new d_2(ShopPaymentScreenContent.content29, false, -1487901883);
        liveLiteralKeyV = new d_2(ComposeScreenContent.content0, false, -1806035858);
        liveLiteralKeyW = new d_2(ComposeScreenContent.content1, false, -479551809);
        liveLiteralKeyX = new d_2(ComposeScreenContent.content2, false, 1147915236);
        liveLiteralKeyY = new d_2(ComposeScreenContent.content3, false, -614016040);
        liveLiteralKeyZ = new d_2(ComposeScreenContent.content4, false, 2106769985);
        liveLiteralKeyAA = new d_2(ButtonLambda.button0, false, 378277225);
        liveLiteralKeyAB = new d_2(ButtonLambda.button1, false, 2136206482);
        liveLiteralKeyAC = new d_2(ComposeScreenContent.content5, false, 2047572725);
        liveLiteralKeyAD = new d_2(ComposeScreenContent.content6, false, 2040483028);
        liveLiteralKeyAE = new d_2(ComposeScreenContent.content7, false, 981983876);
        liveLiteralKeyAF = new d_2(ButtonLambda.button2, false, -1912821711);
        liveLiteralKeyAG = new d_2(ComposeScreenContent.content8, false, 361314913);
        liveLiteralKeyAH = new d_2(ComposeScreenContent.content9, false, -1463114000);
        liveLiteralKeyAI = new d_2(ButtonLambda.button3, false, -1047299171);
    }
}
