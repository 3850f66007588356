/*
 * Enqueues Coil image requests for a list of URLs, skipping blank ones and any URL already
 * recorded in the concurrent inFlight set.
 */
package app.emoji

import android.app.Application
import coil.Coil
import coil.request.ImageRequest
import java.util.concurrent.ConcurrentHashMap

object ImagePreloader {

    private val inFlight = ConcurrentHashMap.newKeySet<String>()

    fun prefetch(application: Application, urls: List<String>) {
        val app = application.applicationContext
        urls.forEach { url ->
            if (url.isBlank()) return@forEach
            // add returns false when the URL is already present, so each URL is requested at most
            // once.
            if (!inFlight.add(url)) return@forEach
            try {
                val req = ImageRequest.Builder(app).data(url).build()
                Coil.imageLoader(app).enqueue(req)
            } catch (e: Exception) {
                // Only a failed enqueue removes the URL, so a later call can retry it; successful
                // URLs stay in the set.
                inFlight.remove(url)
            }
        }
    }
}
