/*
 * Rebuilds Reel objects from a JSON array stored under reels_json in the drarito_reels_cache
 * preferences, dropping reels that have expired. The result goes to the reel feed, to the current
 * user's own reels and to enqueueReels. Missing fields fall back to defaults, so a partial entry
 * still yields a Reel. A malformed array throws away the whole cache without a message. When no
 * reel survives, nothing is published and the existing feed values stay as they are.
 */
package app.chat.viewmodel

import android.app.Application
import android.content.Context
import com.drarito.chat.data.model.Reel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the reels cached in SharedPreferences and publishes them to the
 * reel feeds.
 */
internal suspend fun ChatViewModel.loadReelsCache() {
            // Set only after mapNotNull finishes, so a parse failure partway through leaves this
            // empty.
            var cached = emptyList<Reel>()
            try {
                val prefs = getApplication<Application>()
                    .getSharedPreferences("drarito_reels_cache", Context.MODE_PRIVATE)
                val json = prefs.getString("reels_json", null)
                if (json != null) {
                    val arr = JSONArray(json)
                    @Suppress("DEPRECATION")
                    val list = (0 until arr.length()).mapNotNull { i ->
                        val o = arr.getJSONObject(i)
                        // Skip reels that have already expired.
                        val expMs = o.optLong("expiresAtMs", 0L)
                        // A missing expiry reads as 0, which never expires the reel. For example,
                        // expMs 1000 at time 2000 drops the entry, while expMs 0 keeps it.
                        if (expMs > 0L && expMs <= System.currentTimeMillis()) return@mapNotNull null
                        // Timestamps split milliseconds into seconds and nanoseconds: 1500 ms
                        // gives 1 second and 500,000,000 nanoseconds. Volumes default to -1 when
                        // absent.
                        Reel(
                            id = o.optString("id", ""),
                            authorUid = o.optString("authorUid", ""),
                            authorName = o.optString("authorName", ""),
                            authorEmoji = o.optString("authorEmoji", "😊"),
                            videoUrl = o.optString("videoUrl", ""),
                            thumbnailUrl = o.optString("thumbnailUrl", ""),
                            caption = o.optString("caption", ""),
                            musicName = o.optString("musicName", ""),
                            musicUrl = o.optString("musicUrl", ""),
                            durationMs = o.optLong("durationMs", 0L),
                            viewCount = o.optInt("viewCount", 0),
                            likeCount = o.optInt("likeCount", 0),
                            shareCount = o.optInt("shareCount", 0),
                            reactionCounts = try {
                                // A missing reactionCounts object gives an empty map, and a
                                // non-numeric value becomes 0.
                                val r = o.optJSONObject("reactionCounts") ?: JSONObject()
                                val out = mutableMapOf<String, Int>()
                                val keysIter = r.keys()
                                while (keysIter.hasNext()) { val k = keysIter.next(); out[k] = r.optInt(k, 0) }
                                out
                            } catch (_: Exception) {
                                emptyMap()
                            },
                            likedBy = try {
                                // Missing or empty uids are filtered out of likedBy.
                                val a = o.optJSONArray("likedBy") ?: JSONArray()
                                (0 until a.length()).map { a.optString(it, "") }.filter { it.isNotEmpty() }
                            } catch (_: Exception) {
                                emptyList()
                            },
                            reactions = try {
                                // This is the same key-by-key copy as reactionCounts, but the
                                // values stay strings and default to empty.
                                val r = o.optJSONObject("reactions") ?: JSONObject()
                                val out = mutableMapOf<String, String>()
                                val keysIter = r.keys()
                                while (keysIter.hasNext()) { val k = keysIter.next(); out[k] = r.optString(k, "") }
                                out
                            } catch (_: Exception) {
                                emptyMap()
                            },
                            commentCount = o.optInt("commentCount", 0),
                            sharedFromId = o.optString("sharedFromId", ""),
                            sharedFromName = o.optString("sharedFromName", ""),
                            filterId = o.optString("filterId", ""),
                            originalVolume = o.optInt("originalVolume", -1),
                            musicVolume = o.optInt("musicVolume", -1),
                            createdAt = com.google.firebase.Timestamp(
                                o.optLong("createdAtMs", 0L) / 1000L,
                                ((o.optLong("createdAtMs", 0L) % 1000L) * 1_000_000L).toInt()
                            ),
                            expiresAt = com.google.firebase.Timestamp(
                                expMs / 1000L,
                                ((expMs % 1000L) * 1_000_000L).toInt()
                            )
                        )
                    }
                    cached = list
                }
            } catch (_: Exception) { /* malformed cache → ignore */ }
            if (cached.isNotEmpty()) {
                // All three receivers get data from the same parsed list.
                _reels.value = cached
                // Also fill My Reels with this user's own cached reels.
                _myReels.value = cached.filter { it.authorUid == currentUid }
                // The full list is queued, not only the user's own reels.
                enqueueReels(cached, this)
            }
        }
