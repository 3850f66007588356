/*
 * Holds an invite code together with its deep URL string.
 */
package app.api

data class CreateInviteResponse(val code: String, val deepUrl: String)
