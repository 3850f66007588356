/*
 * Turns inputs into a snapshotFlow. For each value it emits, the previous block run is cancelled
 * and awaited, then block is launched in scope with the new value.
 */
package app.chat.flow

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class ObserveMessagesSuspend(val inputs: () -> Any?, val block: suspend (Any?) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val producer = Ref.ObjectRef<Job?>()
        snapshotFlow(inputs).collect(MessageCollector(producer, scope, block))
    }
}
