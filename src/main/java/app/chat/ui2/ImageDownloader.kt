package app.chat.ui2

import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloader(private val url: String) {
    /** Downloads the image and decodes its QR content; null on a blank url, an undecodable image or any failure. */
    suspend fun decodeQr(): String? {
        if (url.isBlank()) return null
        return runCatching {
            val conn = (URL(url).openConnection() as HttpURLConnection).apply {
                // Allows 10 s to connect and 15 s of read inactivity.
                connectTimeout = 10_000; readTimeout = 15_000; doInput = true
            }
            // finally disconnects even when decoding throws; runCatching then turns that exception
            // into null.
            try {
                val bitmap = BitmapFactory.decodeStream(conn.inputStream)
                if (bitmap == null) null else decodeQrCode(bitmap)
            } finally {
                conn.disconnect()
            }
        }.getOrNull()
    }
}
