/*
 * Composable adapter whose invoke, given a Composer and a change mask, draws
 * ChatUiUtils.FormattedDateLabel with the captured view model, label, date format and action.
 */
package app.chat.ui2;

import androidx.compose.runtime.Composer;
import app.chat.local.ChatUiUtils;
import app.chat.viewmodel.ChatViewModel;
import java.text.SimpleDateFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DateFormattingAction implements Function2 {
    public final int kind;

    public final SimpleDateFormat dateFormat;

    public final Function0 action;

    public final String label;

    public final ChatViewModel chatClient;

    public DateFormattingAction(ChatViewModel chatClient, String label, SimpleDateFormat dateFormat, Function0 action, int data,int kind) {
        this.kind = kind;
        this.chatClient = chatClient;
        this.label = label;
        this.dateFormat = dateFormat;
        this.action = action;
    }
    @Override
    public Object invoke(Object o, Object o2) {

        // Both branches make the same call, so kind has no effect on what is drawn.
        switch (kind) {
            case 0 -> {
                // The first argument must be a Composer and the second an Integer. Anything else
                // fails the cast, and a null second argument fails unboxing with
                // NullPointerException.
                Composer $composer = (Composer) o;
                int $changed = (Integer) o2;
                ChatUiUtils.FormattedDateLabel(chatClient, label, dateFormat, action, $composer, D0.d_2.b0(1));
                return Unit.INSTANCE;

            }
            default -> {
                Composer $composer = (Composer) o;
                int $changed = (Integer) o2;
                ChatUiUtils.FormattedDateLabel(chatClient, label, dateFormat, action, $composer, D0.d_2.b0(1));
                return Unit.INSTANCE;
            }
        }
    }
}
