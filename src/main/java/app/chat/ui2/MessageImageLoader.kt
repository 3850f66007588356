/*
 * Wraps a message's image URL in an ImageRequest2, constructing it on the IO dispatcher while the
 * caller suspends until it is ready.
 */
package app.chat.ui2

import app.chat.flow.ImageRequest2
import com.drarito.chat.data.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageImageLoader(val message: Message) {

    suspend fun load(): ImageRequest2 {
        val url = message.imageUrl

        return withContext(Dispatchers.IO) {
            ImageRequest2(url)
        }
    }
}
