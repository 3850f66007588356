/*
 * Holds twenty-three static L0.d_2 instances built once at class initialization, each wrapping a
 * value from ScreenComposables or TelemedButtonLambdas together with false and an integer constant
 * that differs from every other field in this class. Initializers run in declaration order, and
 * initializing this class pulls both source classes through initialization before their values are
 * captured.
 */
package app.chat.ui2;

/**
 * Contains only static final fields; being abstract, the class is not instantiated directly.
 */
public abstract class ChatSettingKeys4 {

    public static final L0.d_2 setting01 = new L0.d_2(ScreenComposables.telemedTitle, false, -1785887164);
    public static final L0.d_2 setting02 = new L0.d_2(ScreenComposables.telemedIcon, false, -1878895645);
    public static final L0.d_2 setting03 = new L0.d_2(TelemedButtonLambdas.becomeDoctorButton, false, 297701143);
    public static final L0.d_2 setting04 = new L0.d_2(ScreenComposables.telemedAsPatientLabel, false, 1005006727);
    public static final L0.d_2 setting05 = new L0.d_2(ScreenComposables.telemedAsDoctorLabel, false, 1393638064);
    public static final L0.d_2 setting06 = new L0.d_2(ScreenComposables.specialtySectionLabel, false, -1570259609);
    public static final L0.d_2 setting07 = new L0.d_2(ScreenComposables.telemedSymptomsLabel, false, 2077314129);
    /**
     * setting08 wraps telemedHistoryHeaderB while setting12 wraps telemedHistoryHeader. These are
     * different source fields, so changing one source value leaves the other field's wrapped value
     * unaffected.
     */
    public static final L0.d_2 setting08 = new L0.d_2(TelemedButtonLambdas.telemedHistoryHeaderB, false, -2045095313);
    public static final L0.d_2 setting09 = new L0.d_2(TelemedButtonLambdas.incomingRequestsHeader, false, -1093094759);
    public static final L0.d_2 setting10 = new L0.d_2(TelemedButtonLambdas.declineRequestButton, false, -318297494);
    public static final L0.d_2 setting11 = new L0.d_2(TelemedButtonLambdas.acceptRequestButton, false, -546024088);
    public static final L0.d_2 setting12 = new L0.d_2(TelemedButtonLambdas.telemedHistoryHeader, false, -1767161544);
    public static final L0.d_2 setting13 = new L0.d_2(TelemedButtonLambdas.cancelRequestButton, false, -1475673341);
    public static final L0.d_2 setting14 = new L0.d_2(TelemedButtonLambdas.joinVideoButton, false, -1672454541);
    public static final L0.d_2 setting15 = new L0.d_2(TelemedButtonLambdas.markCompleteButton, false, -925188491);
    public static final L0.d_2 setting16 = new L0.d_2(TelemedButtonLambdas.raiseDisputeButton, false, -1049165961);
    /**
     * closeOutlinedButton and closeOutlinedButtonB, used by setting17 and setting19, are likewise
     * distinct source values paired with distinct constants.
     */
    public static final L0.d_2 setting17 = new L0.d_2(TelemedButtonLambdas.closeOutlinedButton, false, 1595961571);
    public static final L0.d_2 setting18 = new L0.d_2(TelemedButtonLambdas.withdrawButton, false, -1281165172);
    public static final L0.d_2 setting19 = new L0.d_2(TelemedButtonLambdas.closeOutlinedButtonB, false, -1614207270);
    public static final L0.d_2 setting20 = new L0.d_2(ScreenComposables.telemedSpecialtyLabel, false, 697818656);
    public static final L0.d_2 setting21 = new L0.d_2(ScreenComposables.telemedLicenseLabel, false, 1510711158);
    public static final L0.d_2 setting22 = new L0.d_2(ScreenComposables.telemedBioLabel, false, -621787361);
    public static final L0.d_2 setting23 = new L0.d_2(TelemedButtonLambdas.cancelOutlinedButtonF, false, 567108794);

}
