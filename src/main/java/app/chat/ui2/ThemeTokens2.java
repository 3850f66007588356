/*
 * Holds twenty-eight static L0.d_2 constants. Each is built once in the class initializer from one
 * member of AdminScreenContent or ActionButtonPreview, the value false and a fixed int. The field
 * names follow a typography-like scheme, but the values come from those content and preview
 * members. Code that reads a field gets whatever its paired member yields, not something the name
 * implies.
 */
package app.chat.ui2;

/**
 * Abstract with only static members, so it cannot be instantiated directly; callers read the
 * fields by class name.
 */
public abstract class ThemeTokens2 {
    /**
     * Every field is a blank final assigned exactly once in the static block, so each is set as
     * soon as the class finishes initializing.
     */
    public static final L0.d_2 headlineSmall;
    public static final L0.d_2 bodyLarge;
    public static final L0.d_2 labelSmall;
    public static final L0.d_2 displayLarge;
    public static final L0.d_2 displayMedium;
    public static final L0.d_2 displaySmall;
    public static final L0.d_2 titleLarge;
    public static final L0.d_2 titleSmall;
    public static final L0.d_2 bodyMedium;
    public static final L0.d_2 bodySmall;
    public static final L0.d_2 labelLarge;
    public static final L0.d_2 labelMedium;
    public static final L0.d_2 headlineLarge;
    public static final L0.d_2 headlineMedium;
    public static final L0.d_2 titleMedium;
    public static final L0.d_2 bodyExtraLarge;
    public static final L0.d_2 labelExtraSmall;
    public static final L0.d_2 displayExtraSmall;
    public static final L0.d_2 headlineExtraSmall;
    public static final L0.d_2 titleExtraSmall;
    public static final L0.d_2 titleMediumEmphasis;
    public static final L0.d_2 bodyMediumEmphasis;
    public static final L0.d_2 labelMediumEmphasis;
    public static final L0.d_2 bodySmallEmphasis;
    public static final L0.d_2 labelSmallEmphasis;
    public static final L0.d_2 displayEmphasis;
    public static final L0.d_2 headlineEmphasis;
    public static final L0.d_2 titleEmphasis;

    static {
        AdminScreenContent adminScreenContent = AdminScreenContent.navIcon;
        // The first access to ThemeTokens2 initializes AdminScreenContent and ActionButtonPreview
        // if needed. If their initialization in turn reads a field here, it sees null, because
        // this block has not finished.
        headlineSmall = new L0.d_2(adminScreenContent, false, -83780288);
        AdminScreenContent adminScreenContent2 = AdminScreenContent.usersHeader;
        // Each assignment follows the same two steps: read the source member into a local, then
        // construct the constant from it.
        bodyLarge = new L0.d_2(adminScreenContent2, false, -2054563805);
        AdminScreenContent adminScreenContent3 = AdminScreenContent.statsHeader;
        labelSmall = new L0.d_2(adminScreenContent3, false, -1047882558);
        ActionButtonPreview actionButtonPreview = ActionButtonPreview.markReviewedOutlinedButton;
        // Twenty fields take ActionButtonPreview members and eight take AdminScreenContent
        // members. The second constructor argument is false in all twenty-eight constructions.
        displayLarge = new L0.d_2(actionButtonPreview, false, 762109986);
        ActionButtonPreview actionButtonPreview2 = ActionButtonPreview.approveButtonSecond;
        displayMedium = new L0.d_2(actionButtonPreview2, false, -176396512);
        ActionButtonPreview actionButtonPreview3 = ActionButtonPreview.rejectOutlinedButtonSecond;
        displaySmall = new L0.d_2(actionButtonPreview3, false, 2196898);
        AdminScreenContent adminScreenContent4 = AdminScreenContent.searchHint;
        // Each of the twenty-eight source members is used exactly once, and no two fields share
        // the same int.
        titleLarge = new L0.d_2(adminScreenContent4, false, -991799599);
        AdminScreenContent adminScreenContent5 = AdminScreenContent.agentIcon;
        titleSmall = new L0.d_2(adminScreenContent5, false, 499217649);
        ActionButtonPreview actionButtonPreview4 = ActionButtonPreview.refreshOutlinedButton;
        bodyMedium = new L0.d_2(actionButtonPreview4, false, -411494923);
        ActionButtonPreview actionButtonPreview5 = ActionButtonPreview.rejectOutlinedButton;
        bodySmall = new L0.d_2(actionButtonPreview5, false, 831698098);
        ActionButtonPreview actionButtonPreview6 = ActionButtonPreview.approveButton;
        labelLarge = new L0.d_2(actionButtonPreview6, false, 1002122928);
        ActionButtonPreview actionButtonPreview7 = ActionButtonPreview.rejectOutlinedButtonAlt;
        labelMedium = new L0.d_2(actionButtonPreview7, false, 718087603);
        ActionButtonPreview actionButtonPreview8 = ActionButtonPreview.approveButtonAlt;
        headlineLarge = new L0.d_2(actionButtonPreview8, false, 888512433);
        ActionButtonPreview actionButtonPreview9 = ActionButtonPreview.dismissOutlinedButton;
        headlineMedium = new L0.d_2(actionButtonPreview9, false, 2044073503);
        ActionButtonPreview actionButtonPreview10 = ActionButtonPreview.publishButton;
        titleMedium = new L0.d_2(actionButtonPreview10, false, 1348186653);
        ActionButtonPreview actionButtonPreview11 = ActionButtonPreview.alertsItem;
        bodyExtraLarge = new L0.d_2(actionButtonPreview11, false, 1901499183);
        ActionButtonPreview actionButtonPreview12 = ActionButtonPreview.markFalseOutlinedButton;
        labelExtraSmall = new L0.d_2(actionButtonPreview12, false, -756818570);
        ActionButtonPreview actionButtonPreview13 = ActionButtonPreview.confirmLegitimateButton;
        displayExtraSmall = new L0.d_2(actionButtonPreview13, false, -854474440);
        ActionButtonPreview actionButtonPreview14 = ActionButtonPreview.refundBuyerOutlinedButton;
        headlineExtraSmall = new L0.d_2(actionButtonPreview14, false, -1823107129);
        ActionButtonPreview actionButtonPreview15 = ActionButtonPreview.releaseToSellerButton;
        titleExtraSmall = new L0.d_2(actionButtonPreview15, false, 1230431753);
        AdminScreenContent adminScreenContent6 = AdminScreenContent.refundHeader;
        titleMediumEmphasis = new L0.d_2(adminScreenContent6, false, 1772064835);
        ActionButtonPreview actionButtonPreview16 = ActionButtonPreview.confirmButton;
        // bodyMediumEmphasis uses confirmButton while labelSmallEmphasis uses confirmButtonAlt.
        // The Alt and Second variants are separate members, each paired with its own field.
        bodyMediumEmphasis = new L0.d_2(actionButtonPreview16, false, -1817625683);
        AdminScreenContent adminScreenContent7 = AdminScreenContent.noteLabel;
        labelMediumEmphasis = new L0.d_2(adminScreenContent7, false, -15913244);
        ActionButtonPreview actionButtonPreview17 = ActionButtonPreview.cancelOutlinedButton;
        bodySmallEmphasis = new L0.d_2(actionButtonPreview17, false, -47241696);
        ActionButtonPreview actionButtonPreview18 = ActionButtonPreview.confirmButtonAlt;
        labelSmallEmphasis = new L0.d_2(actionButtonPreview18, false, -1329047906);
        AdminScreenContent adminScreenContent8 = AdminScreenContent.reasonLabel;
        displayEmphasis = new L0.d_2(adminScreenContent8, false, -515408242);
        ActionButtonPreview actionButtonPreview19 = ActionButtonPreview.cancelOutlinedButtonAlt;
        headlineEmphasis = new L0.d_2(actionButtonPreview19, false, -1055747382);
        ActionButtonPreview actionButtonPreview20 = ActionButtonPreview.rejectButton;
        // Adding a field needs both a final declaration above and an assignment in this block; a
        // blank final left unassigned fails to compile.
        titleEmphasis = new L0.d_2(actionButtonPreview20, false, -1451132472);
    }
}
