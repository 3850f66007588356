/*
 * Builds sixteen shared L0.d_2 values once, when the class is first initialized. Each is made from
 * a singleton held by ScreenComposables or TelemedButtonLambdas, the flag false and its own
 * integer constant. Callers read the public static final fields, so all of them share the same
 * instances. The class is abstract and has no instance members, so it serves only as a holder of
 * these fields.
 */
package app.chat.ui2;

public abstract class ComposableLambdas {
    /**
     * The field names do not show what each value wraps; only the static block pairs them. For
     * example, topBarLambda wraps ScreenComposables.statusUpdatesScreen and badgeLambda wraps
     * TelemedButtonLambdas.closeTextButton.
     */
    public static final L0.d_2 actionLambda;
    public static final L0.d_2 badgeLambda;
    public static final L0.d_2 bottomBarLambda;
    public static final L0.d_2 contentLambda;
    public static final L0.d_2 dialogLambda;
    public static final L0.d_2 drawerLambda;
    public static final L0.d_2 emptyLambda;
    public static final L0.d_2 fabLambda;
    public static final L0.d_2 footerLambda;
    public static final L0.d_2 headerLambda;
    public static final L0.d_2 iconLambda;
    public static final L0.d_2 labelLambda;
    public static final L0.d_2 overlayLambda;
    public static final L0.d_2 sheetLambda;
    public static final L0.d_2 snackbarLambda;
    public static final L0.d_2 topBarLambda;

    static {
        // Reading each source singleton here initializes ScreenComposables and
        // TelemedButtonLambdas before this class finishes initializing. Every integer constant
        // below differs from the other fifteen, so a field added by copying a line would otherwise
        // share a constant with an existing one.
        ScreenComposables statusUpdatesScreen = ScreenComposables.statusUpdatesScreen;
        topBarLambda = new L0.d_2(statusUpdatesScreen, false, -473562016);
        ScreenComposables placeholderScreen = ScreenComposables.placeholderScreen;
        bottomBarLambda = new L0.d_2(placeholderScreen, false, 1206906879);
        ScreenComposables supportIcon = ScreenComposables.supportIcon;
        fabLambda = new L0.d_2(supportIcon, false, 1149539726);
        TelemedButtonLambdas recentUpdatesHeader = TelemedButtonLambdas.recentUpdatesHeader;
        drawerLambda = new L0.d_2(recentUpdatesHeader, false, -1362510387);
        TelemedButtonLambdas addStatusUpdateButton = TelemedButtonLambdas.addStatusUpdateButton;
        snackbarLambda = new L0.d_2(addStatusUpdateButton, false, 1220072030);
        TelemedButtonLambdas spacerItem = TelemedButtonLambdas.spacerItem;
        contentLambda = new L0.d_2(spacerItem, false, 818196593);
        TelemedButtonLambdas cancelOutlinedButtonE = TelemedButtonLambdas.cancelOutlinedButtonE;
        overlayLambda = new L0.d_2(cancelOutlinedButtonE, false, 505694353);
        ScreenComposables songArtistHint = ScreenComposables.songArtistHint;
        dialogLambda = new L0.d_2(songArtistHint, false, -1347311052);
        ScreenComposables exampleHint = ScreenComposables.exampleHint;
        sheetLambda = new L0.d_2(exampleHint, false, 1303707475);
        TelemedButtonLambdas cancelOutlinedButtonC = TelemedButtonLambdas.cancelOutlinedButtonC;
        emptyLambda = new L0.d_2(cancelOutlinedButtonC, false, 2018260080);
        TelemedButtonLambdas cancelOutlinedButtonD = TelemedButtonLambdas.cancelOutlinedButtonD;
        headerLambda = new L0.d_2(cancelOutlinedButtonD, false, -1076843618);
        TelemedButtonLambdas addToStatusButton = TelemedButtonLambdas.addToStatusButton;
        footerLambda = new L0.d_2(addToStatusButton, false, 2099972764);
        ScreenComposables avatarScreen = ScreenComposables.avatarScreen;
        iconLambda = new L0.d_2(avatarScreen, false, -1930935309);
        TelemedButtonLambdas discardButton = TelemedButtonLambdas.discardButton;
        labelLambda = new L0.d_2(discardButton, false, 794636734);
        TelemedButtonLambdas cancelTextButton = TelemedButtonLambdas.cancelTextButton;
        actionLambda = new L0.d_2(cancelTextButton, false, 1179387421);
        TelemedButtonLambdas closeTextButton = TelemedButtonLambdas.closeTextButton;
        badgeLambda = new L0.d_2(closeTextButton, false, 1793611412);
    }
}
