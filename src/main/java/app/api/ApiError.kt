package app.api

/**
 * Error carries no data, so it fits any ApiResult2 type.
 */
sealed class ApiResult2<out T> {
    data class Success<T>(val data: T) : ApiResult2<T>()
    data class Error(val code: String, val message: String) : ApiResult2<Nothing>()
}
