/*
 * Holds one-argument probes chosen by type; type 1 decides how a node traversal proceeds.
 */
package app.reflect.lambdas

import app.reflect.checker.TypeRefiner
import app.ui.modifier.TrackedNode
import app.ui.node.TraversalAction
import app.ui.state.StateEntry
import kotlin.jvm.internal.Lambda

class ProbeLambda(
    obj: Any?,
    val type: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (type) {
            1 -> {
                val tracked = arg as TrackedNode
                // A detached node has its whole subtree skipped. An attached one has cachedValue
                // cleared to null, and the traversal continues.
                if (!tracked.node.isAttached) {
                    return TraversalAction.SkipSubtreeAndContinueTraversal
                }
                tracked.cachedValue = null
                return TraversalAction.ContinueTraversal
            }
            0 -> {
                val refiner = arg as TypeRefiner
                refiner.javaClass
                return null
            }
            else -> {
                // Every type other than 0 and 1 casts the argument to StateEntry and returns true.
                val item = arg as StateEntry
                item.javaClass
                return true
            }
        }
    }
}
