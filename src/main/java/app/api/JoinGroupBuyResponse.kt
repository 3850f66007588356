/*
 * Participant count and status string returned for a group-buy join.
 */
package app.api

data class JoinGroupBuyResponse(val participantCount: Int, val status: String)
