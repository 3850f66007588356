// Stand-in for the Paystack Android SDK's co.paystack.android.model.AvsState (the SDK is not
// served by any registry): a state of the address-verification form, read and written through the
// project's AvsStateJsonAdapter.
package co.paystack.android.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvsState(val name: String, val slug: String, val abbreviation: String)
