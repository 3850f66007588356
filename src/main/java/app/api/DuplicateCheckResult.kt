/*
 * Reports whether a duplicate exists, and which field matched, if any.
 */
package app.api

data class DuplicateCheckResult(
    val exists: Boolean,
    val field: String?,
    val phoneHasEmailCredential: Boolean
)
