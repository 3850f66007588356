package com.drarito.chat.data.model

// ── Group Call ────────────────────────────────────────────────────────────────

data class GroupCallInfo(
    val id: String                              = "",
    val groupConversationId: String             = "",
    val groupName: String                       = "",
    val startedByUid: String                    = "",
    val startedByName: String                   = "",
    val channelName: String                     = "",
    val type: CallKind                          = CallKind.AUDIO,
    val status: String                          = "",
    val participantStatuses: Map<String, String> = emptyMap(),
    val createdAtMillis: Long                   = 0L,
)
