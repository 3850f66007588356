/*
 * Click handler that copies its text to the clipboard and then reports the copy through the view
 * model's showError message. Kind 0 echoes the copied text in the message; any other kind shows a
 * fixed account-number notice.
 */
package app.chat.ui2;

import app.chat.viewmodel.ChatViewModel;
import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipboardManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.AnnotatedString;

public final class CopyTextAction implements Function0 {
    public final int kind;
    public final ClipboardManager clipboard;
    public final String text;
    public final ChatViewModel viewModel;

    public CopyTextAction(ClipboardManager clipboardAccess, String str, ChatViewModel chatViewModel, int i10) {
        // Only 0 is checked for; every other value takes the account-number branch.
        this.kind = i10;
        this.clipboard = clipboardAccess;
        this.text = str;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The clipboard is cast to the Android implementation, so it must be an
                // AndroidClipboardManager. The text is wrapped with empty span and paragraph-style
                // lists.
                String str = this.text;
                ((AndroidClipboardManager) this.clipboard).setText(new AnnotatedString(str, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                // Copying "abc" shows "✅ Copied: abc".
                this.viewModel.showError("✅ Copied: " + str);
                break;
            default:
                ((AndroidClipboardManager) this.clipboard).setText(new AnnotatedString(this.text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                this.viewModel.showError("Account number copied");
                break;
        }
        return Unit.INSTANCE;
    }
}
