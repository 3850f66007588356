/*
 * Removes the element at a fixed index from a SnapshotStateList; an index at or beyond the list's
 * size when invoked makes remove throw IndexOutOfBoundsException.
 */
package app.chat.ui2;

public final class RemoveAtAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.snapshots.SnapshotStateList list;
    public final int index;

    public RemoveAtAction(androidx.compose.runtime.snapshots.SnapshotStateList list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        this.list.remove(this.index);
        return kotlin.Unit.INSTANCE;
    }
}
