package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

// Mirrors every snapshot value read from lazyState into resultState
suspend fun FlowCollectLambda(
    lazyState: l0.u_2,
    resultState: MutableState<Any?>,
): Unit {
    // Emits only when the read value changes; collect suspends until cancelled.
    val flow = snapshotFlow(PagingLambda(lazyState, 2))
    flow.collect { resultState.value = it }
}
