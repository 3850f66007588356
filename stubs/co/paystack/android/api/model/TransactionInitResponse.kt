// Stand-in for the Paystack Android SDK's co.paystack.android.api.model.TransactionInitResponse
// (the SDK is not served by any registry): the answer to a transaction start, read and written
// through the project's TransactionInitResponseJsonAdapter.
package co.paystack.android.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionInitResponse(val transactionId: String, val reference: String?)
