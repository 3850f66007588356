package app.chat.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Kinds 0-2 forward an upstream flow through a wrapping collector; kind 3 runs a flow builder block.
class WrappedCallFlow private constructor(
    private val source: Flow<Any?>?,
    private val kind: Int,
    private val block: (suspend FlowCollector<Any?>.() -> Unit)?,
) : Flow<Any?> {
    constructor(source: Flow<Any?>, kind: Int) : this(source, kind, null)
    /**
     * Always kind 3.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(null, 3, block)

    /**
     * Kind n wraps the collector in a EntityMapper of kind n+1. Every other kind runs
     * block, which must be non-null.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> source!!.collect(EntityMapper(collector, 1))
            1 -> source!!.collect(EntityMapper(collector, 2))
            2 -> source!!.collect(EntityMapper(collector, 3))
            else -> flow(block!!).collect(collector)
        }
    }
}
