package com.drarito.chat.data.model

/** Состояние звонка для UI. */
sealed class CallUiState {
    object Idle : CallUiState()
    data class Incoming(val call: CallInfo) : CallUiState()
    data class Outgoing(val call: CallInfo, val contact: User) : CallUiState()
    /**
     * Contact may be null here, unlike Outgoing, and remoteUid is an Int rather than a String uid.
     */
    data class Active(val call: CallInfo, val contact: User?, val remoteUid: Int?) : CallUiState()
    /** На том конце никто не ответил. */
    data class NoAnswer(val contact: User, val type: CallKind) : CallUiState()
}
