/*
 * Pairs one peer's uid with the list of calls held for that peer.
 */
package app.chat.ui2

import com.drarito.chat.data.model.CallInfo

data class PeerCalls(val peerUid: String, val calls: List<CallInfo>)
