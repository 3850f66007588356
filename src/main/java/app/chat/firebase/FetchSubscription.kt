/*
 * Fetches and parses the signal subscription; any failure returns null.
 */
package app.chat.firebase

suspend fun BackendClient.fetchSubscription(): BdcSignalSubscription? = try {
    getJson("/api/bdc/signals/subscription").parseSubscription()
} catch (_: Exception) { null }
