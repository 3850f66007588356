/*
 * Group call state: idle, an incoming call, or an active call that maps each participant uid to a
 * numeric remote uid.
 */
package com.drarito.chat.data.model

sealed class GroupCallUiState {
    object Idle : GroupCallUiState()
    data class Incoming(val call: GroupCallInfo) : GroupCallUiState()
    data class Active(
        val call: GroupCallInfo,
        /** participant uid (String) → remote uid (Int) */
        val remoteUids: Map<String, Int>
    ) : GroupCallUiState()
}
