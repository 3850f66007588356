package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import com.drarito.chat.data.model.User;
import java.text.SimpleDateFormat;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The constructor used fixes the branch. The first sets startSeconds to 0 and works on an N0.u_2
 * collection. The second sets it to 1 and works on a MutableState holding a Set.
 * filterBackgroundColor is cast to the type its branch expects.
 */
public final class UserSetUpdater implements Function0 {
    public final int startSeconds;
    public final boolean agreeMembers;
    public final Object filterBackgroundColor;
    public final User view;

    public UserSetUpdater(boolean editMode, N0.u_2 chatId, User replyTo) {
        this.startSeconds = 0;
        this.agreeMembers = editMode;
        this.filterBackgroundColor = chatId;
        this.view = replyTo;
    }

    public UserSetUpdater(boolean profileVisible, User profileUser, MutableState selectedProfileUidFilterBy) {
        this.startSeconds = 1;
        this.agreeMembers = profileVisible;
        this.view = profileUser;
        this.filterBackgroundColor = selectedProfileUidFilterBy;
    }

    @Override
    public final Object invoke() {
        Unit U = Unit.INSTANCE;
        Object local = this.filterBackgroundColor;
        boolean agree = this.agreeMembers;
        User user = this.view;
        switch (this.startSeconds) {
            case 0: {
                N0.u_2 messageListLocal = (N0.u_2) local;
                // When agreeMembers is true, entries matched by a MessageItem built from this user
                // are removed. When it is false, the user is added.
                if (agree) {
                    messageListLocal.removeIf((new MessageItem((User) user, 0))::invoke);
                } else {
                    messageListLocal.add(user);
                }
                break;
            }
            default: {
                MutableState editMode = (MutableState) local;
                // The flag picks which helper combines the current set with the user's uid. The
                // result replaces the state's value.
                if (agree) {
                    SimpleDateFormat simpleDateFormat = ChatComposables.timeFormat;
                    editMode.setValue(V6.K_2.S((Set) editMode.getValue(), user.getUid()));
                } else {
                    SimpleDateFormat simpleDateFormat = ChatComposables.timeFormat;
                    editMode.setValue(V6.K_2.V((Set) editMode.getValue(), user.getUid()));
                }
                break;
            }
        }
        return U;
    }
}
