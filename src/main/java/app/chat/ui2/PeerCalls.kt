package app.chat.ui2

/**
 * Pairs one peer's uid with that peer's call records, in given order.
 */
data class PeerCalls(val peerUid: String, val calls: List<CallLogRecord>)
