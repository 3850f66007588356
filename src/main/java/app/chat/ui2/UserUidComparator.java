/*
 * Orders users by whether their uid is in selectedUids, placing users outside the set before users
 * inside it. Both sortKey branches compute the same result.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.User;

import java.util.Comparator;
import java.util.Set;

public final class UserUidComparator implements Comparator {
    public final int sortKey;
    public final Set selectedUids;

    public UserUidComparator(int i, Set set) {
        this.sortKey = i;
        this.selectedUids = set;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKey) {
            case 0: {
                String uid = ((User) obj).getUid();
                Set selectedUids = this.selectedUids;
                // compareValues treats false as smaller than true. If A is in the set and B is
                // not, compare(A, B) is 1, so B sorts first. Two users on the same side give 0.
                return kotlin.comparisons.ComparisonsKt.compareValues(selectedUids.contains(uid), selectedUids.contains(((User) obj2).getUid()));
            }
            default: {
                String uid = ((User) obj).getUid();
                Set selectedUids = this.selectedUids;
                return kotlin.comparisons.ComparisonsKt.compareValues(selectedUids.contains(uid), selectedUids.contains(((User) obj2).getUid()));
            }
        }
    }
}
