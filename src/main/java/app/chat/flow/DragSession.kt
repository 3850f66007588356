/*
 * Passes restartable a reader of owner.value() and a DragCollector that hands each value, together
 * with dragScope, to block.
 */
package app.chat.flow

import androidx.compose.material3.internal.restartable

class DragSession(val owner: DragOwner, val block: suspend (DragScope, DragAnchors) -> Unit) : suspend () -> Unit {
    override suspend fun invoke() {
        restartable(ValueReader(owner, 0), DragCollector(owner, block))
    }
}
