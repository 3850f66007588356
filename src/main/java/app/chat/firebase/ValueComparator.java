/*
 * Sorts keys, users or map entries by the long each maps to in a shared LinkedHashMap, largest
 * first. On each call, compare reads mode to choose how to get a key from its arguments. It then
 * compares the second argument's value against the first's.
 */
package app.chat.firebase;

import kotlin.comparisons.ComparisonsKt;
import com.drarito.chat.data.model.User;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Compares keys, users (by uid) or map entries (by key) through the values the map holds for
 * them, in reverse order. The mode picks which of the three kinds is compared.
 */
public final class ValueComparator implements Comparator {
    /**
     * 0 compares strings, 1 compares users by uid, and any other value compares map entries.
     */
    public final int mode;
    public final LinkedHashMap<String, Long> values;

    public ValueComparator(LinkedHashMap<String, Long> linkedHashMap, int i) {
        this.mode = i;
        this.values = linkedHashMap;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.mode;
        LinkedHashMap<String, Long> map = this.values;
        switch (i) {
            // A missing key counts as 0. With {a=5, b=2}, compare("a", "b") is compareValues(2,
            // 5), which is negative, so a sorts first; an absent key c sorts after both.
            case 0:
                String b = (String) obj2;
                long j = 0;
                Long l = (Long) map.get(b);
                long j2 = l == null ? j : l.longValue();
                Long l2 = (Long) map.get((String) obj);
                if (l2 != null) {
                    j = l2.longValue();
                }
                return ComparisonsKt.compareValues(Long.valueOf(j2), Long.valueOf(j));
            case 1:
                String uid = ((User) obj2).getUid();
                long j3 = 0;
                Long l3 = (Long) map.get(uid);
                long j4 = l3 == null ? j3 : l3.longValue();
                Long l4 = (Long) map.get(((User) obj).getUid());
                if (l4 != null) {
                    j3 = l4.longValue();
                }
                return ComparisonsKt.compareValues(Long.valueOf(j4), Long.valueOf(j3));
            default:
                // Here a missing value stays null, and compareValues ranks null below any number,
                // so such an entry sorts last.
                Object key = ((Map.Entry) obj2).getKey();
                return ComparisonsKt.compareValues((Long) map.get(key), (Long) map.get(((Map.Entry) obj).getKey()));
        }
    }
}
