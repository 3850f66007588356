/*
 * Error case of ParsedResponse, carrying a code and a message.
 */
package app.api

data class ErrorResult(val code: String, val message: String) : ParsedResponse()
