/*
 * Carries the two string identifiers returned when a group buy is created.
 */
package app.api

data class CreateGroupBuyResponse(val buyId: String, val messageId: String)
