package app.chat.ui2;

// Shared lambda wrappers, each built around a singleton lambda and a fixed key.
public abstract class ChatActionConstants {
    /**
     * Every slot is created once at class load and shared. All pass false as the second argument,
     * and each carries a distinct fixed integer key. Copy that pattern when adding a slot.
     */
    public static final L0.d_2 actionSlotA = new L0.d_2(ScreenTextComposables.settingsTitle, false, -274618975);

    /**
     * Slots B through O mix settings, sign-in error and button content drawn from three holder
     * classes: SlotContent, AccountScreenLambda and ScreenTextComposables.
     */
    public static final L0.d_2 actionSlotB = new L0.d_2(SlotContent.saveSettingsButton, false, 588176013);

    public static final L0.d_2 actionSlotC = new L0.d_2(AccountScreenLambda.PRIVACY_NOTE, false, 152113839);

    public static final L0.d_2 actionSlotD = new L0.d_2(SlotContent.saveSettingsButtonAlt, false, -723728444);

    public static final L0.d_2 actionSlotE = new L0.d_2(SlotContent.closeTextButton, false, -927551587);

    public static final L0.d_2 actionSlotF = new L0.d_2(AccountScreenLambda.SETTINGS_LANGUAGE, false, 1159480118);

    public static final L0.d_2 actionSlotG = new L0.d_2(SlotContent.closeFilledSheetButton, false, 179192134);

    public static final L0.d_2 actionSlotH = new L0.d_2(SlotContent.okTextButtonAlt, false, -633822970);

    public static final L0.d_2 actionSlotI = new L0.d_2(AccountScreenLambda.NOT_SIGNED_IN, false, 172067743);

    public static final L0.d_2 actionSlotJ = new L0.d_2(ScreenTextComposables.authTokenError, false, -1431936130);

    public static final L0.d_2 actionSlotK = new L0.d_2(SlotContent.textOkButton, false, 269097608);

    public static final L0.d_2 actionSlotL = new L0.d_2(ScreenTextComposables.notSignedInText, false, 1074988321);

    public static final L0.d_2 actionSlotM = new L0.d_2(ScreenTextComposables.adminTokenError, false, -529015552);

    public static final L0.d_2 actionSlotN = new L0.d_2(ScreenTextComposables.securityIcon, false, 100774676);

    public static final L0.d_2 actionSlotO = new L0.d_2(SlotContent.doneButton, false, 193053983);

    /**
     * Slots P, Q, R and S sit together: they wrap the current, new and confirm PIN labels and the
     * change-PIN button.
     */
    public static final L0.d_2 actionSlotP = new L0.d_2(ScreenTextComposables.currentPinLabel, false, 406162002);

    public static final L0.d_2 actionSlotQ = new L0.d_2(ScreenTextComposables.newPinLabel, false, -1423257143);

    public static final L0.d_2 actionSlotR = new L0.d_2(ScreenTextComposables.confirmPinLabel, false, -1562042550);

    public static final L0.d_2 actionSlotS = new L0.d_2(SlotContent.changePinButton, false, 602648744);

    public static final L0.d_2 actionSlotT = new L0.d_2(SlotContent.cancelButtonWide, false, 998033834);

    /**
     * Slots U through Y wrap the turn-off-anyway and keep-it-on buttons, followed by the warning,
     * turn-off prompt and SIM-swap texts.
     */
    public static final L0.d_2 actionSlotU = new L0.d_2(SlotContent.turnOffAnywayButton, false, 34392726);

    public static final L0.d_2 actionSlotV = new L0.d_2(SlotContent.keepItOnButton, false, -1728433000);

    public static final L0.d_2 actionSlotW = new L0.d_2(ScreenTextComposables.warningText, false, -958204644);

    public static final L0.d_2 actionSlotX = new L0.d_2(ScreenTextComposables.turnOffProtectionPrompt, false, 307866141);

    public static final L0.d_2 actionSlotY = new L0.d_2(ScreenTextComposables.simSwapWarning, false, 1573936926);

    public static final L0.d_2 actionSlotZ = new L0.d_2(SlotContent.closeFilledButton, false, 732661836);

    /**
     * After Z, naming continues as BigA to BigZ and then TailA to TailD. A new slot should extend
     * that sequence instead of reusing a suffix, because the suffix is the only thing that tells
     * the names apart.
     */
    public static final L0.d_2 actionSlotBigA = new L0.d_2(ScreenTextComposables.smileyEmoji, false, -1751307425);

    public static final L0.d_2 actionSlotBigB = new L0.d_2(ScreenTextComposables.aboutTitle, false, -485236640);

    public static final L0.d_2 actionSlotBigC = new L0.d_2(SlotContent.saveSettingsFilledButton, false, -1468299854);

    public static final L0.d_2 actionSlotBigD = new L0.d_2(AccountScreenLambda.EDIT_YOUR_NAME, false, -990618614);

    public static final L0.d_2 actionSlotBigE = new L0.d_2(AccountScreenLambda.EDIT_HEY_THERE, false, 1494836147);

    public static final L0.d_2 actionSlotBigF = new L0.d_2(SlotContent.cancelOutlinedWideButton, false, -1745667530);

    public static final L0.d_2 actionSlotBigG = new L0.d_2(SlotContent.closeOutlinedButton, false, 1216469395);

    /**
     * Slots BigH through BigK wrap the email/password login title and the email, password and
     * confirm-password labels.
     */
    public static final L0.d_2 actionSlotBigH = new L0.d_2(AccountScreenLambda.EMAIL_PASSWORD_LOGIN_TITLE, false, -1278339421);

    public static final L0.d_2 actionSlotBigI = new L0.d_2(AccountScreenLambda.EMAIL_LABEL, false, -515669452);

    public static final L0.d_2 actionSlotBigJ = new L0.d_2(AccountScreenLambda.PASSWORD_LABEL, false, 43294763);

    public static final L0.d_2 actionSlotBigK = new L0.d_2(AccountScreenLambda.CONFIRM_PASSWORD_LABEL, false, -1672303828);

    public static final L0.d_2 actionSlotBigL = new L0.d_2(SlotContent.closeOutlinedAltButton, false, -479553964);

    public static final L0.d_2 actionSlotBigM = new L0.d_2(AccountScreenLambda.LEGAL_NAME_USERNAME_LABEL, false, 1320604516);

    public static final L0.d_2 actionSlotBigN = new L0.d_2(AccountScreenLambda.LEGAL_NAME_LABEL, false, 2083274485);

    public static final L0.d_2 actionSlotBigO = new L0.d_2(AccountScreenLambda.USERNAME_LABEL, false, -1652728596);

    public static final L0.d_2 actionSlotBigP = new L0.d_2(AccountScreenLambda.HANDLE_PREFIX, false, 52858555);

    /**
     * Slots BigQ through TailD wrap the log-out, sign-out-completely and delete-account controls,
     * together with their titles, bodies and emoji.
     */
    public static final L0.d_2 actionSlotBigQ = new L0.d_2(SlotContent.logOutButton, false, -414272538);

    public static final L0.d_2 actionSlotBigR = new L0.d_2(SlotContent.cancelOutlinedButton, false, 862637802);

    public static final L0.d_2 actionSlotBigS = new L0.d_2(AccountScreenLambda.WAVE_EMOJI, false, 1396725497);

    public static final L0.d_2 actionSlotBigT = new L0.d_2(AccountScreenLambda.LOGOUT_CONFIRM_TITLE, false, -1632171014);

    public static final L0.d_2 actionSlotBigU = new L0.d_2(SlotContent.signOutCompletelyButton, false, -2110295897);

    public static final L0.d_2 actionSlotBigV = new L0.d_2(SlotContent.cancelOutlinedDialogButton, false, -833385557);

    public static final L0.d_2 actionSlotBigW = new L0.d_2(AccountScreenLambda.WARNING_EMOJI, false, -299297862);

    public static final L0.d_2 actionSlotBigX = new L0.d_2(AccountScreenLambda.SIGN_OUT_COMPLETELY_TITLE, false, 966772923);

    public static final L0.d_2 actionSlotBigY = new L0.d_2(AccountScreenLambda.SIGN_OUT_COMPLETELY_BODY, false, -2062123588);

    public static final L0.d_2 actionSlotBigZ = new L0.d_2(SlotContent.deleteAccountButton, false, 488648040);

    public static final L0.d_2 actionSlotTailA = new L0.d_2(SlotContent.cancelOutlinedSheetButton, false, 1765558380);

    public static final L0.d_2 actionSlotTailB = new L0.d_2(AccountScreenLambda.WARNING_EMOJI_BANNER, false, -1995321221);

    public static final L0.d_2 actionSlotTailC = new L0.d_2(AccountScreenLambda.DELETE_ACCOUNT_TITLE, false, -729250436);

    public static final L0.d_2 actionSlotTailD = new L0.d_2(AccountScreenLambda.DELETE_ACCOUNT_BODY, false, 536820349);
}
