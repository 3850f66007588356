/*
 * Failed AuthOutcome; because it is AuthOutcome<Nothing>, it fits an outcome of any type.
 */
package app.api

data class Failure(val message: String) : AuthOutcome<Nothing>()
