package app.api

import com.drarito.chat.data.model.ScheduleEntry
import org.json.JSONObject

/** Reads the "status" field, falling back to the given value. */
internal class StatusOrDefault(private val fallback: String) : (JSONObject) -> String {
    override fun invoke(json: JSONObject): String = json.optString("status", fallback)
}

/**
 * Matches on exact id equality, for use as a predicate over schedule entries.
 */
internal class ScheduleEntryIdMatcher(private val id: String) : (ScheduleEntry) -> Boolean {
    override fun invoke(it: ScheduleEntry): Boolean = it.id == id
}
