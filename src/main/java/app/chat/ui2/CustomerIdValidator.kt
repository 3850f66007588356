/*
 * Builds a bill-validation request from Compose state holders, posts it through the view model,
 * and writes the returned customer name and address back into those holders. The caller owns the
 * holders and must set provider and customer ID before calling verify. Loading is cleared on every
 * exit path.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

internal class CustomerIdValidator(
    private val apiClient: ChatViewModel,
    private val request: BillCategory,
    private val providerState: MutableState<app.chat.ui2.BillProvider?>,
    private val customerIdState: MutableState<String?>,
    private val meterTypeState: MutableState<String?>,
    private val itemCodeState: MutableState<CablePlan?>,
    private val customerNameState: MutableState<String?>,
    private val customerAddressState: MutableState<String?>,
    private val verifyingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun verify() {
        try {
            val payload = JSONObject().apply {
                put("category", request.id)
                // The !! assertions throw when provider or customer ID is null, so the catch block
                // clears name and address and shows the exception message.
                put("provider", providerState.value!!.code)
                put("customer_id", customerIdState.value!!.trim())
                if (request.id == "electricity") {
                    put("meter_type", meterTypeState.value)
                }
                itemCodeState.value?.let { plan ->
                    if (request.id == "cable_tv") {
                        put("item_code", plan.itemCode)
                    }
                }
            }
            // The cast throws if sendSignal returns anything other than a JSONObject, which also
            // lands in the catch block.
            val response = apiClient.sendSignal("wallet/bills/validate", "POST", payload) as JSONObject
            // The snake_case key wins, the camelCase key is the fallback, and an empty string
            // means neither key is present.
            val customerName = response.optString("customer_name", response.optString("customerName", ""))
            val customerAddress = response.optString("customer_address", response.optString("customerAddress", ""))
            when {
                !customerName.isBlank() -> {
                    customerNameState.value = customerName
                    customerAddressState.value = if (customerAddress.isBlank()) null else customerAddress
                    verifyingState.setFlag(true)
                    apiClient.showError("Validated: $customerName")
                }
                // A missing "valid" key counts as valid, so a response with no name still verifies
                // under the placeholder name.
                response.optBoolean("valid", true) -> {
                    customerNameState.value = "Verified Customer"
                    customerAddressState.value = if (customerAddress.isBlank()) null else customerAddress
                    verifyingState.setFlag(true)
                    apiClient.showError("Customer ID verified")
                }
                else -> apiClient.showError(response.optString("error", "Invalid customer ID"))
            }
        } catch (error: Exception) {
            verifyingState.setFlag(false)
            customerNameState.value = null
            customerAddressState.value = null
            apiClient.showError(error.message ?: "Could not verify — check your network and try again")
        } finally {
            // Runs after success and failure alike, so the caller's loading indicator always
            // stops.
            loadingState.value = false
        }
    }
}
