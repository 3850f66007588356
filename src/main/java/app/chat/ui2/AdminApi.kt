package app.chat.ui2

import okhttp3.OkHttpClient
import java.time.Instant

/** The HTTP client of the admin user list and its reading of the backend's timestamps. */
object AdminApi {
    val client = OkHttpClient()

    /** Milliseconds since the epoch of a number (taken as milliseconds) or an ISO-8601 text; anything else is 0. */
    fun parseTimestamp(value: Any?): Long = when (value) {
        is Number -> value.toLong()
        is String -> runCatching { Instant.parse(value).toEpochMilli() }.getOrDefault(0L)
        else -> 0L
    }
}
