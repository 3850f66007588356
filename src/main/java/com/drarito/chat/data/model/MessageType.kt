/*
 * Enumerates the thirteen message kinds, from plain text to shared reels.
 */
package com.drarito.chat.data.model

enum class MessageType {
    TEXT, IMAGE, VIDEO, VOICE, LOCATION, POLL, DOCUMENT,
    RED_PACKET, VIDEO_MESSAGE, TREASURY_RECEIPT, CATALOG_CARD,
    GROUP_BUY, REEL_SHARE,
}
