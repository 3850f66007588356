/*
 * Pays an institution account. It builds a JSON body from the category, bank, account number,
 * customer name, amount and optional note, and posts it through viewModel.sendSignal. On success
 * it stores a receipt, shows a message and clears the form. Any exception is shown through
 * showError, and isPaying is reset in every case.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import org.json.JSONObject
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.chat.viewmodel.ChatViewModel

suspend fun PayInstitutionAction(
    viewModel: ChatViewModel,
    category: BillCategory,
    amount: Long,
    selectedBank: MutableState<Pair<String, String>?>,
    accountNumber: MutableState<String>,
    customerName: MutableState<String?>,
    referenceNote: MutableState<String>,
    receipt: MutableState<BillTransaction?>,
    amountInput: MutableState<String>,
    isPaying: MutableState<Boolean>
) {
    try {
        // A null selectedBank throws at the first !! before any request is sent. A blank note is
        // left out of the body.
        val body = JSONObject().apply {
            put("category", category.id)
            put("bank_code", selectedBank.value!!.first)
            put("bank_name", selectedBank.value!!.second)
            put("account_number", accountNumber.value.trim())
            put("customer_name", customerName.value ?: "")
            put("amount", amount)
            if (referenceNote.value.isNotBlank()) put("reference_note", referenceNote.value.trim())
        }
        val response = viewModel.sendSignal("wallet/bills/pay-institution", "POST", body)
        // The reference is taken from "reference", then "paystack_reference", and otherwise is
        // INST- followed by the current epoch milliseconds.
        val reference =
            response.optString("reference", response.optString("paystack_reference", "INST-${System.currentTimeMillis()}"))
        receipt.value = BillTransaction(
            id = reference,
            category = category.name,
            provider = selectedBank.value!!.second,
            customerId = accountNumber.value.trim(),
            amount = amount.toDouble(),
            date = SimpleDateFormat(
                "dd MMM yyyy, HH:mm",
                Locale.getDefault()
            ).format(Date()),
            status = "SUCCESS",
            txRef = reference
        )
        // The amount is grouped in US style, so 1500000 becomes 1,500,000. The bank and category
        // are kept for the next payment.
        viewModel.showError("Payment of ₦${NumberFormat.getNumberInstance(Locale.US).format(amount)} sent successfully!")
        amountInput.value = ""
        accountNumber.value = ""
        customerName.value = null
        referenceNote.value = ""
    } catch (e: Exception) {
        viewModel.showError(e.message ?: "Payment failed")
    } finally {
        isPaying.value = false
    }
}
