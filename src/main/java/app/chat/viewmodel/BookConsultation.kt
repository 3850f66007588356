/*
 * Books the provider for the date on the IO dispatcher, then reports the outcome through
 * showError; success also calls syncStatuses, and two error codes get their own messages.
 */
package app.chat.viewmodel

import app.api.ApiHelpers
import app.api.ApiResult2 as ApiResult
import app.api.doctorBookCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatViewModel.bookConsultation(providerId: String, date: String, amountKobo: Long, serviceName: String) {
        val result = withContext(Dispatchers.IO) {
            ApiHelpers.httpClient.doctorBookCall(providerId, date)
        }
        // The success message shows whole naira with digit grouping, e.g. 1250075 kobo gives
        // ₦12,500.
        when (result) {
            is ApiResult.Success -> { showError("📅 $serviceName booked — ₦%,d held securely".format(amountKobo / 100)); syncStatuses() }
            is ApiResult.Error -> when {
                // Only this code also sets subscriptionRequiredState to true.
                result.code == "SUBSCRIPTION_REQUIRED" -> { subscriptionRequiredState.value = true; showError("Consultations need an iHealth subscription") }
                result.code == "KYC_REQUIRED" -> showError("KYC required first")
                else -> showError(result.message)
            }
        }
    }
