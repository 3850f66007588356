/*
 * Calls handler.drag with the owner's dragScope and both halves of a pair, casting the first half
 * to DragAnchors.
 */
package app.chat.flow

class DragHandler(val handler: DragAction, val state: DragOwner) : suspend (Pair<*, *>) -> Unit {
    override suspend fun invoke(p1: Pair<*, *>) {
        handler.drag(state.dragScope, p1.first as DragAnchors, p1.second)
    }
}
