package app.chat.viewmodel

import android.net.Uri
import org.json.JSONArray

/**
 * Searches the music endpoint (all tracks when the query is blank) and
 * reports success, an error message and the tracks found to [callback].
 */
suspend fun ChatViewModel.searchMusicTracks(query: String, callback: (Boolean, String, List<MusicSearchResult>) -> Unit) {
    try {
        // Trimming before encoding turns a whitespace-only query into a blank one, which requests
        // all tracks.
        val q = Uri.encode(query.trim())
        val path = if (q.isEmpty()) {
            "music/search?limit=24"
        } else {
            "music/search?q=${q}&limit=24"
        }
        val json = requestJson(path)
        // A missing results array gives an empty track list, not an error.
        val results = json.optJSONArray("results") ?: JSONArray()
        val tracks = buildList<MusicSearchResult> {
            for (i in 0 until results.length()) {
                val item = results.getJSONObject(i)
                add(
                    MusicSearchResult(
                        id = item.optLong("id", 0L).toString(),
                        title = item.optString("title", ""),
                        artist = item.optString("artist", ""),
                        artworkUrl = item.optString("artworkUrl", ""),
                        previewUrl = item.optString("previewUrl", "")
                    )
                )
            }
        }
        callback(true, "", tracks)
    } catch (e: Exception) {
        // Any failure, including a non-object item, reports false with an empty list.
        callback(false, e.message ?: "music search failed", emptyList())
    }
}
