/*
 * Pairs a typed data payload with a message and status flag.
 */
package co.paystack.android.api.service.converter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WrappedResponse<T>(
  val data: T,
  val message: String,
  val status: Boolean
)
