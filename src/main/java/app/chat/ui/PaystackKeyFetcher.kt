/*
 * Asks the backend client for the Paystack public key and logs the message of any Exception
 * instead of letting it reach the caller.
 */
package app.chat.ui

import app.chat.firebase.BackendClient
import app.chat.viewmodel.Logger2

class PaystackKeyFetcher(
    val paystackClient: BackendClient
) {
    suspend fun fetch() {
        try {
            paystackClient.fetchPaystackPublicKey()
        } catch (e: Exception) {
            Logger2.log("Failed to fetch Paystack public key: ", e.message, "MainActivity")
        }
    }
}
