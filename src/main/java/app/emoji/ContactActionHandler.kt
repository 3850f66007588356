/*
 * Dispatches one call according to the integer kind fixed at construction, and the two-argument
 * constructor always picks kind 5, which lands in the else branch. Kinds 0 through 4 cast the
 * incoming item, then write to the shared state, call onResult, or both. The else branch instead
 * reads a node list out of that same state and emits one lazy row per node, handing onResult to
 * each row so the rows report through the same callback.
 */
package app.emoji

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.drarito.chat.data.model.User

internal class ContactActionHandler(
    private val onResult: (Any?) -> Unit,
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    constructor(state: MutableState<Any?>, onResult: (Any?) -> Unit) : this(onResult, state, kind = 5)

    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val index = item as Int
                state.value = true
                onResult(index)
            }
            1 -> {
                val contact = item as User
                // A non-blank uid is passed straight on; a blank or empty one is parked in state
                // instead, and kinds 1, 2 and 3 behave identically.
                if (!contact.uid.isBlank()) {
                    onResult(contact.uid)
                } else {
                    state.value = contact
                }
            }
            2 -> {
                val contact = item as User
                if (!contact.uid.isBlank()) {
                    onResult(contact.uid)
                } else {
                    state.value = contact
                }
            }
            3 -> {
                val contact = item as User
                if (!contact.uid.isBlank()) {
                    onResult(contact.uid)
                } else {
                    state.value = contact
                }
            }
            4 -> {
                val seller = item as User
                // State is cleared before onResult receives the seller.
                state.value = null
                onResult(seller)
            }
            else -> {
                val scope = item as LazyListScope
                // In this mode the state must already hold a list of MessageNode, or the cast
                // throws.
                val tree = state.value as List<MessageNode>
                // Keying rows by node id lets Compose keep each row's identity when the list
                // changes; ids must be unique, since lazy lists reject duplicate keys.
                scope.items(
                    count = tree.size,
                    key = { tree[it].id },
                    itemContent = { idx -> TreeNodeRow(tree[idx], onResult) }
                )
            }
        }
    }
}
