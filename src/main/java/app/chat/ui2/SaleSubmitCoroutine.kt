/*
 * Submits a sale for a service code and kobo amount on the IO dispatcher and reports the result
 * through the snackbar host. On success it shows the returned message, then hands the scope and
 * state holders to b_2.C. On failure it shows the error text, or a fallback when that text is
 * null.
 */
package app.chat.ui2

import android.support.v4.media.session.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sales.ApiClient
import app.chat.firebase.SaleRequestCoroutine

suspend fun SaleSubmitCoroutine(
    apiClient: ApiClient,
    serviceCode: String,
    amountKobo: Long,
    snackbarHost: z0.r3_2,
    submitting: D0.f0_2<Any?>,
    scope: E8.e_2,
    serviceError: D0.f0_2<Any?>,
    pendingChallenge: D0.f0_2<Any?>,
    challengePrompt: D0.f0_2<Any?>,
    authError: D0.f0_2<Any?>
) {
    val result = try {
        withContext(Dispatchers.IO) {
            SaleRequestCoroutine(serviceCode, amountKobo, apiClient)
        }
    } catch (e: Exception) {
        // A thrown request clears the flag before rethrowing, so the flag is not left set on that
        // path.
        submitting.setValue(false)
        throw e
    }
    if (result.success) {
        val pin = result.message
        z0.r3_2.b(snackbarHost, pin)
        // submitting is reset on both paths, and the follow-up call runs only on success.
        submitting.setValue(false)
        b_2.C(scope, apiClient, snackbarHost, serviceError, pendingChallenge, challengePrompt, authError)
    } else {
        submitting.setValue(false)
        z0.r3_2.b(snackbarHost, result.error ?: "Sale failed")
    }
}
