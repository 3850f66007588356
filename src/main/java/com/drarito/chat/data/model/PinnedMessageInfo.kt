/*
 * Holds a pinned message's summary and rebuilds it from an untyped map, returning null unless the
 * map is a Map with a non-blank string messageId.
 */
package com.drarito.chat.data.model

data class PinnedMessageInfo(
    val messageId: String = "",
    val senderId: String = "",
    val type: String = "TEXT",
    val preview: String = "",
    val isE2eEncrypted: Boolean = false,
    val timestampMillis: Long = 0L,
) {
    companion object {
        fun fromMap(raw: Any?): PinnedMessageInfo? {
            if (raw !is Map<*, *>) return null
            // A missing, non-string or blank messageId rejects the entry, while other fields fall
            // back to defaults.
            val mid = raw["messageId"] as? String ?: return null
            if (mid.isBlank()) return null
            // timestampMillis takes any Number, so Int 5 or Double 5.9 both become 5L.
            return PinnedMessageInfo(
                messageId = mid,
                senderId = raw["senderId"] as? String ?: "",
                type = raw["type"] as? String ?: "TEXT",
                preview = raw["preview"] as? String ?: "",
                isE2eEncrypted = raw["isE2eEncrypted"] as? Boolean ?: false,
                timestampMillis = (raw["timestampMillis"] as? Number)?.toLong() ?: 0L,
            )
        }
    }
}
