/*
 * Records a one-time choice. The first call stores the index as the selection and adds one to that
 * index's count; later calls change nothing while a selection exists.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectIndexAction implements Function0 {
    public final androidx.compose.runtime.snapshots.SnapshotStateList $counts;
    public final int $index;
    public final MutableState<Integer> $selected;

    public SelectIndexAction(int i, androidx.compose.runtime.snapshots.SnapshotStateList counts, MutableState<Integer> mutableState) {
        this.$index = i;
        this.$counts = counts;
        this.$selected = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState<Integer> mutableState = this.$selected;
        // Example: with counts [3, 5], index 1 and no selection, a call sets the selection to 1
        // and the counts to [3, 6]; a repeat call leaves both alone.
        if (mutableState.getValue() == null) {
            int i = this.$index;
            mutableState.setValue(i);
            androidx.compose.runtime.snapshots.SnapshotStateList counts = this.$counts;
            // An index at or past the list's size still sets the selection but leaves the counts
            // unchanged.
            if (i < counts.size()) {
                counts.set(i, ((Number) counts.get(i)).intValue() + 1);
            }
        }
        return Unit.INSTANCE;
    }
}
