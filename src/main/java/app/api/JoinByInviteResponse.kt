/*
 * Holds the conversation id returned by a join through an invite.
 */
package app.api

data class JoinByInviteResponse(val conversationId: String)
