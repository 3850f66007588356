package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import com.drarito.chat.data.model.User;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The constructor used fixes the branch. The first sets startSeconds to 0 and works on a
 * SnapshotStateList. The second sets it to 1 and works on a MutableState holding a Set.
 * filterBackgroundColor is cast to the type its branch expects.
 */
public final class UserSetUpdater implements Function0 {
    public final int startSeconds;
    public final boolean agreeMembers;
    public final Object filterBackgroundColor;
    public final User view;

    public UserSetUpdater(boolean editMode, SnapshotStateList chatId, User replyTo) {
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
                SnapshotStateList<User> messageListLocal = (SnapshotStateList<User>) local;
                // When agreeMembers is true, entries matched by a UserUidMatcher built from this user
                // are removed. When it is false, the user is added.
                if (agree) {
                    messageListLocal.removeIf((new UserUidMatcher((User) user, 0))::invoke);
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
                    editMode.setValue(kotlin.collections.SetsKt.minus((Set) editMode.getValue(), user.getUid()));
                } else {
                    editMode.setValue(kotlin.collections.SetsKt.plus((Set) editMode.getValue(), user.getUid()));
                }
                break;
            }
        }
        return U;
    }
}
