package app.chat.viewmodel

import com.google.firebase.Timestamp
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusType
import org.json.JSONArray

class LoadStatuses(
    val viewModel: ChatViewModel,
) {

    suspend operator fun invoke() {
        // Pre-fill the statuses from the JSON snapshot persisted earlier so the first frame
        // has data, then let the live flow overwrite it. Publish only if we got real entries,
        // so an empty or corrupt cache never blanks out the list.
        try {
            val prefs = viewModel.context.getSharedPreferences(
                "drarito_status_cache",
                android.content.Context.MODE_PRIVATE,
            )
            val raw = prefs.getString("statuses_json", null)
            if (raw != null) {
                val arr = JSONArray(raw)
                val cached = ArrayList<Status>()
                for (i in 0 until arr.length()) {
                    // Other missing fields default to empty strings, false, or a zero timestamp (0
                    // s, 0 ns).
                    val o = arr.getJSONObject(i)
                    val st = try {
                        // An unknown or missing type name falls back to TEXT instead of dropping
                        // the entry.
                        StatusType.valueOf(o.optString("type", "TEXT"))
                    } catch (e: Exception) {
                        StatusType.TEXT
                    }
                    // uid is required. getString throws when it is missing, which abandons the
                    // whole cache read through the outer catch, not just this entry.
                    cached.add(
                        Status(
                            id = o.optString("id", ""),
                            uid = o.getString("uid"),
                            content = o.optString("content", ""),
                            type = st,
                            timestamp = Timestamp(
                                o.optLong("seconds", 0),
                                o.optInt("nanos", 0),
                            ),
                            musicTitle = o.optString("musicTitle", ""),
                            musicUrl = o.optString("musicUrl", ""),
                            isReshare = o.optBoolean("isReshare", false),
                            resharedFromStatusId = o.optString("resharedFromStatusId", ""),
                            resharedFromUid = o.optString("resharedFromUid", ""),
                            resharedFromName = o.optString("resharedFromName", ""),
                        ),
                    )
                }
                if (cached.isNotEmpty()) viewModel.myStatuses.value = cached
            }
        } catch (e: Exception) { /* corrupt cache — ignore; live flow repopulates */ }

        // collect returns only when the flow completes. Each emission replaces the list wholesale,
        // including the cached prefill.
        viewModel.chatRepository.getRecentStatuses().collect { list -> viewModel.myStatuses.value = list }
    }
}
