/*
 * Reads and writes WrappedResponse<T>, with the adapter for the payload chosen from the single
 * type argument given at construction. fromJson needs all three keys "data", "message" and
 * "status" with non-null values and skips any other key. toJson writes the keys in that same
 * order. Because the data adapter is built per instance, the payload type decides how "data" is
 * parsed.
 */
package co.paystack.android.api.service.converter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class WrappedResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<WrappedResponse<T>>() {
  // Exactly one type argument is needed for T.
  init {
    // The types array holds WrappedResponse's actual type arguments, so WrappedResponse<Foo> gives
    // [Foo]. This check runs before the property initializers below, so a wrong count fails here
    // rather than at types[0].
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " +
          types.size
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  /**
   * Looked up from types[0], so it parses whatever type T stands for.
   */
  private val tNullableAnyAdapter: JsonAdapter<T?> =
      moshi.adapter(types[0], emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "message")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): WrappedResponse<T> {
    var data_: T? = null
    var message: String? = null
    var status: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The adapter may return null, but a JSON null for "data" is still rejected, so data is
        // never null once built.
        0 -> data_ = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order data, message, status, so the first absent one is the
    // one reported.
    return WrappedResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WrappedResponse<T>?) {
    // Null input is rejected; callers that need to write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("status")
    booleanAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(WrappedResponse)"
}
