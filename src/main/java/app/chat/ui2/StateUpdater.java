/*
 * Writes two captured strings into state and sets profileUser to false, choosing how the strings
 * are stored by an int fixed at construction. Both branches end with the same profileUser write.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {
    public final int startSeconds;
    public final String agreeMembers;
    public final String filterBackgroundColor;
    public final MutableState view;
    public final MutableState selectedProfileUidFilterBy;
    public final MutableState profileUser;

    public StateUpdater(String str, String str2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.startSeconds = i;
        this.agreeMembers = str;
        this.filterBackgroundColor = str2;
        this.view = mutableState;
        this.selectedProfileUidFilterBy = mutableState2;
        this.profileUser = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit U = Unit.INSTANCE;
        MutableState rejectRequestState = this.profileUser;
        String rejectConfirmMessage = this.filterBackgroundColor;
        MutableState rejectTitleState = this.selectedProfileUidFilterBy;
        String rejectTitle = this.agreeMembers;
        MutableState rejectMessageState = this.view;
        switch (this.startSeconds) {
            // Branch 0 stores both strings as one Pair in view, so view holds a Pair here but a
            // String in the other branch. selectedProfileUidFilterBy is cleared to null.
            case 0: {
                Pair pair = new Pair(rejectTitle, rejectConfirmMessage);
                List categories = BillCategories.categories;
                rejectMessageState.setValue(pair);
                rejectTitleState.setValue(null);
                rejectRequestState.setValue(Boolean.FALSE);
                break;
            }
            default: {
                // Any other selector splits the strings: agreeMembers goes to view, and
                // filterBackgroundColor goes to selectedProfileUidFilterBy.
                rejectMessageState.setValue(rejectTitle);
                rejectTitleState.setValue(rejectConfirmMessage);
                rejectRequestState.setValue(Boolean.FALSE);
                break;
            }
        }
        return U;
    }
}
