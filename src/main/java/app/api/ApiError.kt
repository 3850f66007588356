package app.api

/**
 * Error carries no data, so it fits any ApiResult2 type.
 */
sealed class ApiResult2<out T> {
    data class Success<T>(val data: T) : ApiResult2<T>()
    data class Error(val code: String, val message: String) : ApiResult2<Nothing>()
}

/** The names the health calls' callers read ApiResult2's two outcomes under. */
typealias ApiSuccess<T> = ApiResult2.Success<T>

typealias ApiError = ApiResult2.Error
