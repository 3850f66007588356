package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import app.handlers.AndroidClipboardAccess;
import app.handlers.ClipboardAccess;
import base.Unit;
import functions.Function0;
import richtext.AnnotatedText;

/**
 * Copies text to the clipboard and confirms through the view model. kind 0 repeats the text in the
 * message, and any other kind shows a fixed message.
 */
public final class CopyTextAction implements Function0 {
    public final int kind;
    public final ClipboardAccess clipboard;
    public final String text;
    public final ChatViewModel viewModel;

    public CopyTextAction(ClipboardAccess clipboardAccess, String str, ChatViewModel chatViewModel, int i10) {
        this.kind = i10;
        this.clipboard = clipboardAccess;
        this.text = str;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For example, copying "abc" shows "✅ Copied: abc".
            case 0:
                String str = this.text;
                ((AndroidClipboardAccess) this.clipboard).setText(new AnnotatedText(6, str, null));
                // The confirmation goes through showError too, as there is no separate message
                // call here.
                this.viewModel.showError("✅ Copied: " + str);
                break;
            default:
                ((AndroidClipboardAccess) this.clipboard).setText(new AnnotatedText(6, this.text, null));
                this.viewModel.showError("Account number copied");
                break;
        }
        return Unit.INSTANCE;
    }
}
