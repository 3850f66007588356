/*
 * Pays a bill through the view model's sendSignal call and, on success, records a receipt and
 * clears the form. payBill builds a JSON payload from the form states and posts it. It then
 * creates a BillTransaction marked SUCCESS, puts it first in recent payments and resets the
 * inputs. Any exception is reported through showError instead. The processing flag is cleared in
 * finally, whatever the outcome.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import app.chat.viewmodel.ChatViewModel

class PayBillCoroutine(
    private val wallet: ChatViewModel,
    private val bill: BillCategory,
    private val amount: Long,
    private val recentPayments: SnapshotStateList<BillTransaction>,
    private val providerState: MutableState<BillProvider?>,
    private val customerIdState: MutableState<String>,
    private val customerNameState: MutableState<String?>,
    private val meterTypeState: MutableState<String?>,
    private val itemCodeState: MutableState<CablePlan?>,
    private val receiptState: MutableState<BillTransaction?>,
    private val referenceInputState: MutableState<String>,
    private val formState: MutableState<Boolean>,
    private val processingState: MutableState<Boolean>,
) {
    suspend fun payBill() {
        try {
            val payload = JSONObject().apply {
                put("category", bill.id)
                // A null provider makes !! throw. The catch then shows the exception's message, or
                // "Bill payment failed" when that message is null.
                put("provider", providerState.value!!.code)
                put("customer_id", customerIdState.value.trim())
                put("amount", amount)
                put("customer_name", customerNameState.value ?: "")
                // Only electricity sends meter_type. Cable TV sends item_code only when a plan is
                // chosen.
                if (bill.id == "electricity") put("meter_type", meterTypeState.value)
                if (bill.id == "cable_tv" && itemCodeState.value != null)
                    put("item_code", itemCodeState.value!!.itemCode)
            }
            val r = wallet.sendSignal("wallet/bills/pay", "POST", payload)
            // The reference falls back to paystack_reference, then to a local time-based id, so
            // the receipt always has one.
            val ref = r.optString("reference", r.optString("paystack_reference", "BILL-${System.currentTimeMillis()}"))

            val txn = BillTransaction(
                id = ref,
                category = bill.name,
                provider = providerState.value!!.name,
                customerId = customerIdState.value.trim(),
                amount = amount.toDouble(),
                date = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date()),
                status = "SUCCESS",
                txRef = ref,
            )
            receiptState.value = txn
            recentPayments.add(0, txn)
            // US grouping is used, so an amount of 25000 shows as ₦25,000. showError carries this
            // success message too.
            wallet.showError("Payment of ₦${NumberFormat.getNumberInstance(Locale.US).format(amount)} successful!")
            referenceInputState.value = ""
            customerIdState.value = ""
            formState.value = false
            customerNameState.value = null
            itemCodeState.value = null
        } catch (e: Exception) {
            wallet.showError(e.message ?: "Bill payment failed")
        } finally {
            processingState.value = false
        }
    }
}
