/*
 * Holds an error code and message as one kind of ApiResult.
 */
package app.api

data class ApiErrorResult(
    val code: String,
    val message: String
) : ApiResult()
