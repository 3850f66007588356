/*
 * Converts between TransactionInitResponse and a JSON object with "id" and "reference" keys.
 * Reading accepts keys in any order and skips unknown ones. "id" must be present and non-null,
 * while "reference" may be null or absent. Writing always emits both keys.
 */
package co.paystack.android.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionInitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionInitResponse>() {
  /**
   * The index order here (0 for "id", 1 for "reference") is what the when branches in fromJson
   * match on, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "reference")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "transactionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reference")

  override fun fromJson(reader: JsonReader): TransactionInitResponse {
    var transactionId: String? = null
    var reference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "id" fails at once, and the error names both the property and the JSON
        // key.
        0 -> transactionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionId",
            "id", reader)
        // A null value and a missing key both leave reference null.
        1 -> reference = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "id" never appeared, transactionId is still null here and missingProperty is thrown:
    // {"reference":"abc"} fails, while {"id":"1"} gives reference null.
    return TransactionInitResponse(
        transactionId = transactionId ?: throw Util.missingProperty("transactionId", "id", reader),
        reference = reference
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionInitResponse?) {
    // Null input is rejected; callers that need to write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.transactionId)
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionInitResponse)"
}
