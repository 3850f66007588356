// Part of the stand-in for the app's own REST backend (not to be had here): the music catalogue
// that statuses and reels pick their tracks from (GET /music/search?q=&limit=), kept in memory.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object MusicRoutes {
    class Track(val id: Long, val title: String, val artist: String, val artworkUrl: String, val previewUrl: String)

    /** The catalogue; the search matches a query against each track's title and artist. */
    val tracks = mutableListOf<Track>()

    fun route(call: Call): JSONObject? {
        if (call.segments != listOf("music", "search")) return null
        call.user
        val q = call.query["q"].orEmpty().trim()
        val found = tracks.filter { q.isEmpty() || it.title.contains(q, true) || it.artist.contains(q, true) }
            .take(call.query["limit"]?.toIntOrNull() ?: 24)
        return JSONObject().put("results", JSONArray(found.map {
            JSONObject().put("id", it.id).put("title", it.title).put("artist", it.artist)
                .put("artworkUrl", it.artworkUrl).put("previewUrl", it.previewUrl)
        }))
    }
}
