package app.chat.ui2;

// Shared lambda wrappers, each built around a singleton lambda and a fixed key.
public abstract class MessageActionConstants {
    /**
     * Each field is built once when the class loads and is shared by every caller. All pass false
     * as the second argument, and each carries its own fixed integer key.
     */
    public static final L0.d_2 actionSlotA = new L0.d_2(AdminScreenContent.userDirectoryScreen, false, -634809089);

    public static final L0.d_2 actionSlotB = new L0.d_2(AdminScreenContent.backButtonSecond, false, 1716677760);

    public static final L0.d_2 actionSlotC = new L0.d_2(AdminScreenContent.refreshButtonSecond, false, 1371323409);

    public static final L0.d_2 actionSlotD = new L0.d_2(AdminScreenContent.phoneSearchHint, false, 185540863);

    public static final L0.d_2 actionSlotE = new L0.d_2(AdminScreenContent.closeIcon, false, -1573819008);

    public static final L0.d_2 actionSlotF = new L0.d_2(AdminScreenContent.clearSearchButton, false, -925198343);
}
