/*
 * An ApiResult error carrying a code and message, printed compactly.
 */
package app.api

data class ErrorResponse(val code: String, val message: String) : ApiResult() {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
