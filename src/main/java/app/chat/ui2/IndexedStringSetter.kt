package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Writes in place. The index must be in bounds when the setter is called, or it throws.
 */
fun indexedStringSetter(
    stringList: SnapshotStateList<String>,
    index: Int
): (String) -> Unit = { newVal -> stringList[index] = newVal }

// Replaces the list held by the state with a copy that has the new value at the index.
fun indexedStringStateSetter(
    stringListState: MutableState<List<String>>,
    index: Int
): (String) -> Unit = { newVal ->
    val list = stringListState.value.toMutableList()
    list[index] = newVal
    stringListState.value = list
}
