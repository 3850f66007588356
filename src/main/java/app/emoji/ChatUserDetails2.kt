package app.emoji

/** A user found by the user search: the platform's id, the name and the wallet address. */
data class ChatUserDetails2(val platformUserId: String, val name: String, val walletAddress: String)
