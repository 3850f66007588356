package app.core

import geometry.Value
import gestures.awaitFirstPress
import pointer.EventPass
import pointer.Selection
import pointer.StateHolder

// Remembers the first press, then keeps following the same pointer (or, if it is gone,
// the first pressed one) until no pointer is pressed any more.
suspend fun StateHolder.selectedItemSync(store: AppStore) {
    // The first press sets both selection and value before any later event is read.
    val first = awaitFirstPress(false)
    store.selection = Selection(first.id)
    store.value = Value(first.value)
    while (true) {
        val pressed = awaitEvent(EventPass.Main).changes.filter { it.pressed }
        // Keeps the pointer already selected; if it is no longer pressed, the first pressed
        // pointer takes over.
        val selected = pressed.firstOrNull { it.id == store.selection?.id } ?: pressed.firstOrNull()
        if (selected != null) {
            store.selection = Selection(selected.id)
            store.value = Value(selected.value)
        }
        // Checked after the update, so the selection clears only once every pointer is released.
        if (pressed.isEmpty()) {
            store.selection = null
            return
        }
    }
}
