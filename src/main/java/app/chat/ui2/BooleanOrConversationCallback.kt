package app.chat.ui2

// Forwards the argument to callback as a Boolean (kind 0) or as a Conversation (any other kind).
private class BooleanOrConversationCallback(
    private val kind: kotlin.Int,
    private val callback: kotlin.jvm.functions.Function1<Any, kotlin.Unit>,
) : kotlin.jvm.functions.Function1<Any, kotlin.Unit> {
    override fun invoke(p: Any) {
        when (kind) {
// An argument of the wrong type throws ClassCastException, so kind must match what the caller
// passes.
0 -> callback(p as kotlin.Boolean)
else -> callback(p as com.drarito.chat.data.model.Conversation)
        }
    }
}
