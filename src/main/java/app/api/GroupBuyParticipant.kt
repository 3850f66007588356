/*
 * Pairs a participant name with a join time in milliseconds.
 */
package app.api

data class GroupBuyParticipant(val name: String, val joinedAtMs: Long)
