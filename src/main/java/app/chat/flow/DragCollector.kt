/*
 * Adapts a two-argument drag block to one-argument calls by supplying the owner's dragScope.
 */
package app.chat.flow

class DragCollector(val state: DragOwner, val block: suspend (DragScope, DragAnchors) -> Unit) : suspend (DragAnchors) -> Unit {
    override suspend fun invoke(p1: DragAnchors) {
        block(state.dragScope, p1)
    }
}
