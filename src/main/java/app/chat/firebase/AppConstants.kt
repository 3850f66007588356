package app.chat.firebase

import app.api.resolveBaseUrl

/** Base URL of the BDC Signals backend that [ApiClient] calls; the one backend setting points it. */
internal object AppConstants {
    val BASE_URL: String
        get() = resolveBaseUrl("https://api.app.example")
}
