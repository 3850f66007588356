/*
 * Maps a JSON object with "name", "slug" and "abbreviation" to AvsState and back. All three keys
 * are required and must be non-null strings, and unknown keys are skipped. Input keys may come in
 * any order, but output always uses the order name, slug, abbreviation. A single string adapter
 * serves all three fields.
 */
package co.paystack.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvsStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvsState>() {
  /**
   * Indices 0, 1 and 2 here select the matching branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "slug", "abbreviation")

  /**
   * One adapter is shared because every field is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): AvsState {
    var name: String? = null
    var slug: String? = null
    var abbreviation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field fails immediately instead of at construction.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        2 -> abbreviation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abbreviation",
            "abbreviation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key surfaces here: {"name":"X","slug":"x"} throws missingProperty for
    // abbreviation.
    return AvsState(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        abbreviation = abbreviation ?: throw Util.missingProperty("abbreviation", "abbreviation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AvsState?) {
    // Null input is rejected; callers that need to write null wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("abbreviation")
    stringAdapter.toJson(writer, value_.abbreviation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AvsState)"
}
