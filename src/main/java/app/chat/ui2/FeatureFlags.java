/*
 * Builds twenty-five ComposableLambda wrappers once, in the static initializer, and keeps them in
 * static final fields. Each wrapper holds a lambda taken from ActionButtonContent or
 * HealthScreenLambdas. Reading any one field initializes this class and so creates all of them,
 * after initializing the two source classes. The letter names say nothing about content; the field
 * comments give each field's source.
 */
package app.chat.ui2;

import compose.ComposableLambda;

/**
 * Composable lambda singletons.
 */
public abstract class FeatureFlags {
    /**
     * Wraps ActionButtonContent.tryAgainButton.
     */
    public static final ComposableLambda flagA;

    /**
     * Wraps ActionButtonContent.subscribeButton.
     */
    public static final ComposableLambda flagB;

    /**
     * Wraps HealthScreenLambdas.healthTaglineLambda.
     */
    public static final ComposableLambda flagC;

    /**
     * Wraps HealthScreenLambdas.supportLinkLambda.
     */
    public static final ComposableLambda flagD;

    /**
     * Wraps HealthScreenLambdas.bloodPressureReferenceLambda.
     */
    public static final ComposableLambda flagE;

    /**
     * Wraps ActionButtonContent.dividerItemShort.
     */
    public static final ComposableLambda flagF;

    /**
     * Wraps ActionButtonContent.addReadingButton.
     */
    public static final ComposableLambda flagG;

    /**
     * Wraps ActionButtonContent.historyItem.
     */
    public static final ComposableLambda flagH;

    /**
     * Wraps HealthScreenLambdas.sugarReferenceLambda.
     */
    public static final ComposableLambda flagI;

    /**
     * Wraps ActionButtonContent.dividerItem.
     */
    public static final ComposableLambda flagJ;

    /**
     * Wraps ActionButtonContent.addReadingButtonWithIcon.
     */
    public static final ComposableLambda flagK;

    /**
     * Wraps ActionButtonContent.historyHeaderItem.
     */
    public static final ComposableLambda flagL;

    /**
     * Wraps HealthScreenLambdas.healthDisclaimerLambda.
     */
    public static final ComposableLambda flagM;

    /**
     * Wraps ActionButtonContent.dividerItemTall.
     */
    public static final ComposableLambda flagN;

    /**
     * Wraps HealthScreenLambdas.systolicLabelLambda.
     */
    public static final ComposableLambda flagO;

    /**
     * Wraps HealthScreenLambdas.systolicUnitLambda.
     */
    public static final ComposableLambda flagP;

    /**
     * Wraps HealthScreenLambdas.diastolicLabelLambda.
     */
    public static final ComposableLambda flagQ;

    /**
     * Wraps HealthScreenLambdas.diastolicUnitLambda.
     */
    public static final ComposableLambda flagR;

    /**
     * Wraps HealthScreenLambdas.pulseRateLabelLambda.
     */
    public static final ComposableLambda flagS;

    /**
     * Wraps HealthScreenLambdas.bpmUnitLambda.
     */
    public static final ComposableLambda flagT;

    /**
     * Wraps ActionButtonContent.cancelOutlinedButtonLazy.
     */
    public static final ComposableLambda flagU;

    /**
     * Wraps ActionButtonContent.saveReadingButton.
     */
    public static final ComposableLambda flagV;

    /**
     * Wraps HealthScreenLambdas.sugarLevelLabelLambda.
     */
    public static final ComposableLambda flagW;

    /**
     * Wraps ActionButtonContent.cancelOutlinedButtonSecondary.
     */
    public static final ComposableLambda flagX;

    /**
     * Wraps ActionButtonContent.saveReadingButtonAlt.
     */
    public static final ComposableLambda flagY;

    static {
        // Every wrapper gets false as its second argument. Each gets a third-argument integer that
        // no other field here, and not ExtraFlags.flag, shares. The assignments run top to bottom
        // when the class initializes, and each field is set exactly once.
        ActionButtonContent tryAgainButton = ActionButtonContent.tryAgainButton;
        flagA = new ComposableLambda(tryAgainButton, false, 1640257805);

        ActionButtonContent subscribeButton = ActionButtonContent.subscribeButton;
        flagB = new ComposableLambda(subscribeButton, false, 1057914682);

        HealthScreenLambdas healthTaglineLambda = HealthScreenLambdas.healthTaglineLambda;
        flagC = new ComposableLambda(healthTaglineLambda, false, 1854270301);

        HealthScreenLambdas supportLinkLambda = HealthScreenLambdas.supportLinkLambda;
        flagD = new ComposableLambda(supportLinkLambda, false, 1055186662);

        HealthScreenLambdas bloodPressureReferenceLambda = HealthScreenLambdas.bloodPressureReferenceLambda;
        flagE = new ComposableLambda(bloodPressureReferenceLambda, false, -2083917470);

        ActionButtonContent dividerItemShort = ActionButtonContent.dividerItemShort;
        flagF = new ComposableLambda(dividerItemShort, false, -984377849);

        ActionButtonContent addReadingButton = ActionButtonContent.addReadingButton;
        flagG = new ComposableLambda(addReadingButton, false, 1034033052);

        ActionButtonContent historyItem = ActionButtonContent.historyItem;
        flagH = new ComposableLambda(historyItem, false, -159432405);

        HealthScreenLambdas sugarReferenceLambda = HealthScreenLambdas.sugarReferenceLambda;
        flagI = new ComposableLambda(sugarReferenceLambda, false, -805831207);

        ActionButtonContent dividerItem = ActionButtonContent.dividerItem;
        flagJ = new ComposableLambda(dividerItem, false, -710210242);

        ActionButtonContent addReadingButtonWithIcon = ActionButtonContent.addReadingButtonWithIcon;
        flagK = new ComposableLambda(addReadingButtonWithIcon, false, 1952415123);

        ActionButtonContent historyHeaderItem = ActionButtonContent.historyHeaderItem;
        flagL = new ComposableLambda(historyHeaderItem, false, 1788378978);

        HealthScreenLambdas healthDisclaimerLambda = HealthScreenLambdas.healthDisclaimerLambda;
        flagM = new ComposableLambda(healthDisclaimerLambda, false, -1663071472);

        ActionButtonContent dividerItemTall = ActionButtonContent.dividerItemTall;
        flagN = new ComposableLambda(dividerItemTall, false, -681099467);

        HealthScreenLambdas systolicLabelLambda = HealthScreenLambdas.systolicLabelLambda;
        flagO = new ComposableLambda(systolicLabelLambda, false, 1861614907);

        HealthScreenLambdas systolicUnitLambda = HealthScreenLambdas.systolicUnitLambda;
        flagP = new ComposableLambda(systolicUnitLambda, false, -1418378611);

        HealthScreenLambdas diastolicLabelLambda = HealthScreenLambdas.diastolicLabelLambda;
        flagQ = new ComposableLambda(diastolicLabelLambda, false, -971405148);

        HealthScreenLambdas diastolicUnitLambda = HealthScreenLambdas.diastolicUnitLambda;
        flagR = new ComposableLambda(diastolicUnitLambda, false, -539180682);

        HealthScreenLambdas pulseRateLabelLambda = HealthScreenLambdas.pulseRateLabelLambda;
        flagS = new ComposableLambda(pulseRateLabelLambda, false, 869909919);

        HealthScreenLambdas bpmUnitLambda = HealthScreenLambdas.bpmUnitLambda;
        flagT = new ComposableLambda(bpmUnitLambda, false, 1033153137);

        ActionButtonContent cancelOutlinedButtonLazy = ActionButtonContent.cancelOutlinedButtonLazy;
        flagU = new ComposableLambda(cancelOutlinedButtonLazy, false, 1226978060);

        ActionButtonContent saveReadingButton = ActionButtonContent.saveReadingButton;
        flagV = new ComposableLambda(saveReadingButton, false, -2135520434);

        HealthScreenLambdas sugarLevelLabelLambda = HealthScreenLambdas.sugarLevelLabelLambda;
        flagW = new ComposableLambda(sugarLevelLabelLambda, false, 228823776);

        ActionButtonContent cancelOutlinedButtonSecondary = ActionButtonContent.cancelOutlinedButtonSecondary;
        flagX = new ComposableLambda(cancelOutlinedButtonSecondary, false, -1829548756);

        ActionButtonContent saveReadingButtonAlt = ActionButtonContent.saveReadingButtonAlt;
        flagY = new ComposableLambda(saveReadingButtonAlt, false, -897079954);
    }

}
