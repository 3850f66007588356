package com.drarito.chat.data.model

import com.google.firebase.Timestamp

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor, and DMs can
 * leave all group fields unset. A missing lastMessageTime becomes the time of construction, not an
 * empty value. otherUid picks only the first non-matching participant, which is arbitrary for
 * groups; with no other participant it gives "". displayName is always empty for DMs, so callers
 * must find the name elsewhere.
 */
data class Conversation(
    val id               : String       = "",
    val participantIds   : List<String> = emptyList(),
    val lastMessage      : String       = "",
    val lastMessageTime  : Timestamp    = Timestamp.now(),
    val unreadCounts     : Map<String, Long> = emptyMap(),

    // ── Group-chat fields (defaults for DMs) ──────
    /** true → this conversation is a group, not a DM */
    val isGroup          : Boolean      = false,
    /** Group name */
    val groupName        : String       = "",
    /** Optional description / topic */
    val groupDesc        : String       = "",
    /** Emoji for the group */
    val groupEmoji       : String       = "👥",
    val groupPhotoUrl    : String       = "",
    val groupType        : String       = "private",
    /** UIDs of users who have admin rights inside the group */
    val adminIds         : List<String> = emptyList(),
    /** true when the preview is E2E-encrypted */
    val lastMessageIsE2eEncrypted : Boolean = false,
    /** senderId of last message */
    val lastMessageSenderId        : String  = "",
    /** Delivery / read status of the last message */
    val lastMessageDelivered       : Boolean = false,
    val lastMessageRead            : Boolean = false,
    /** Encrypted preview for recipient (other member) */
    val lastMessageEncryptedForRecipient : String = "",
    /** Encrypted preview for sender */
    val lastMessageEncryptedForSender    : String = "",
    /** Users who have cleared this conversation */
    val clearedBy        : List<String>      = emptyList(),
    /** Per-user clear timestamps */
    val clearedAt        : Map<String, Long> = emptyMap(),
    /** Disappearing messages timer in seconds */
    val disappearingTimerSeconds : Long      = 0L,
    /** Per-user mute values */
    val mutedBy          : Map<String, Long> = emptyMap(),
    /** Per-user pin values */
    val pinnedBy         : Map<String, Long> = emptyMap(),
    /** UIDs who disabled read receipts */
    val readReceiptsDisabled : List<String>  = emptyList()

) {
    // First participant that is not myUid, or empty
    fun otherUid(myUid: String) =
        participantIds.firstOrNull { it != myUid } ?: ""

    // Group name for groups, empty otherwise
    val displayName get() = if (isGroup) groupName else ""
}
