/*
 * Orders several model types with one Comparator whose variant picks the key and the order in
 * which the two keys are passed to a9.d_2.l. Variants 0, 1, 8 and 9 pass the first object's key
 * first, while variants 2 to 7, 10 and any higher value pass the second object's key first. Each
 * branch casts both arguments to its model type, so mixing types in one sort throws
 * ClassCastException.
 */
package app.chat.ui2;

import com.drarito.chat.data.model.CallInfo;
import com.drarito.chat.data.model.Consultation;
import com.drarito.chat.data.model.Conversation;
import com.drarito.chat.data.model.Product;
import com.drarito.chat.data.model.Review;
import com.drarito.chat.data.model.Status;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int variant;

    public SortComparator(int i) {
        this.variant = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The key is getSortOrder of each AdminFaqItem.
                return a9.d_2.l(((AdminFaqItem) obj).getSortOrder(), ((AdminFaqItem) obj2).getSortOrder());
            case 1:
                // The key is field b of each U6.j_2, cast to String.
                return a9.d_2.l((String) ((U6.j_2) obj).b, (String) ((U6.j_2) obj2).b);
            case 2:
                // Each PeerCalls is keyed on createdAtMillis of the CallInfo that V6.q_2.P0
                // returns for its calls list.
                return a9.d_2.l(((CallInfo) V6.q_2.P0(((PeerCalls) obj2).getCalls())).getCreatedAtMillis(), ((CallInfo) V6.q_2.P0(((PeerCalls) obj).getCalls())).getCreatedAtMillis());
            case 3:
                return a9.d_2.l(((CallInfo) obj2).getCreatedAtMillis(), ((CallInfo) obj).getCreatedAtMillis());
            case 4:
                // The keys are the values of toDate().getTime() on each conversation's last
                // message time.
                return a9.d_2.l(((Conversation) obj2).getLastMessageTime().toDate().getTime(), ((Conversation) obj).getLastMessageTime().toDate().getTime());
            case 5:
                // The key is field b of each U6.p_2, cast to Double.
                return a9.d_2.l((Double) ((U6.p_2) obj2).b, (Double) ((U6.p_2) obj).b);
            case 6:
                return a9.d_2.l(((Product) obj2).getCreatedAtMillis(), ((Product) obj).getCreatedAtMillis());
            case 7:
                return a9.d_2.l(((Review) obj2).getCreatedAtMillis(), ((Review) obj).getCreatedAtMillis());
            case 8:
                return a9.d_2.l(((Status) obj).getTimestamp().toDate().getTime(), ((Status) obj2).getTimestamp().toDate().getTime());
            case 9:
                return a9.d_2.l(((Consultation) obj).getCreatedAtMillis(), ((Consultation) obj2).getCreatedAtMillis());
            case 10:
                // Makes the same comparison as the default branch.
                return a9.d_2.l(((Consultation) obj2).getCreatedAtMillis(), ((Consultation) obj).getCreatedAtMillis());
            default:
                return a9.d_2.l(((Consultation) obj2).getCreatedAtMillis(), ((Consultation) obj).getCreatedAtMillis());
        }
    }
}
