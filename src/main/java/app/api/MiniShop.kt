/*
 * Holds a shop's identity, owner, descriptive text and one media item's details.
 */
package app.api

data class MiniShop(
    val shopId: String,
    val ownerUid: String,
    val name: String,
    val bio: String,
    val category: String,
    val emoji: String,
    val mediaUrl: String,
    val mediaType: String,
    val mediaDurationMs: Long,
    val mediaPosterUrl: String,
)
