/*
 * Holds fourteen static fields, each an L0.d_2 built once in the static initializer from a shared
 * singleton of TransferScreenLambda, ButtonContents or ChatScreenLambda, the value false and a
 * fixed int key. Since the fields are static and final, every reader shares the same instance per
 * field.
 */
package app.chat.ui2;

public abstract class ChatLambdas {
    /**
     * Field names do not follow the wrapped singleton: this one wraps
     * TransferScreenLambda.exampleAccountField, so check the initializer before reusing a field by
     * its name.
     */
    public static final L0.d_2 headerLambda;

    public static final L0.d_2 attachLambda;
    public static final L0.d_2 replyLambda;
    public static final L0.d_2 inputLambda;
    public static final L0.d_2 footerBarLambda;

    public static final L0.d_2 timeLambda;
    public static final L0.d_2 emojiLambda;
    public static final L0.d_2 statusLambda;
    public static final L0.d_2 avatarLambda;
    public static final L0.d_2 sendLambda;
    public static final L0.d_2 bubbleLambda;
    public static final L0.d_2 reactionLambda;
    public static final L0.d_2 bodyLambda;
    public static final L0.d_2 menuLambda;

    static {
        // Runs once, when ChatLambdas is first touched; reading each source singleton here also
        // triggers that class's own static initialization if it has not run yet.
        TransferScreenLambda exampleAccountField = TransferScreenLambda.exampleAccountField;
        headerLambda = new L0.d_2(exampleAccountField, false, 2068184438);
        TransferScreenLambda chatDiscoverLabel = TransferScreenLambda.chatDiscoverLabel;
        bodyLambda = new L0.d_2(chatDiscoverLabel, false, -1268186343);
        ButtonContents channelCreateButton = ButtonContents.channelCreateButton;
        inputLambda = new L0.d_2(channelCreateButton, false, 1813346407);
        TransferScreenLambda chatEmojiLabel = TransferScreenLambda.chatEmojiLabel;
        sendLambda = new L0.d_2(chatEmojiLabel, false, -1229941928);
        TransferScreenLambda chatNameLabel = TransferScreenLambda.chatNameLabel;
        emojiLambda = new L0.d_2(chatNameLabel, false, 778299073);
        // This entry and chatInfoIcon below are the only ones drawn from ChatScreenLambda; the
        // rest come from TransferScreenLambda and ButtonContents.
        ChatScreenLambda descriptionLabel = ChatScreenLambda.descriptionLabel;
        attachLambda = new L0.d_2(descriptionLabel, false, -189661856);
        ButtonContents outlinedDismissButton = ButtonContents.outlinedDismissButton;
        avatarLambda = new L0.d_2(outlinedDismissButton, false, -1097916516);
        ButtonContents submitButton = ButtonContents.submitButton;
        bubbleLambda = new L0.d_2(submitButton, false, 1878830302);
        ChatScreenLambda chatInfoIcon = ChatScreenLambda.chatInfoIcon;
        timeLambda = new L0.d_2(chatInfoIcon, false, 201948642);
        TransferScreenLambda bankNameWidget = TransferScreenLambda.bankNameWidget;
        statusLambda = new L0.d_2(bankNameWidget, false, 676216871);
        TransferScreenLambda chatPlaceholderLabel = TransferScreenLambda.chatPlaceholderLabel;
        replyLambda = new L0.d_2(chatPlaceholderLabel, false, 1710600948);
        ButtonContents postButton = ButtonContents.postButton;
        menuLambda = new L0.d_2(postButton, false, 397248541);
        ButtonContents outlinedCancelButton = ButtonContents.outlinedCancelButton;
        reactionLambda = new L0.d_2(outlinedCancelButton, false, -394619560);
        ButtonContents deleteButton = ButtonContents.deleteButton;
        footerBarLambda = new L0.d_2(deleteButton, false, -1065009706);
    }
}
