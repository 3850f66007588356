/*
 * Loads a bitmap from a URI on the IO dispatcher into shared Compose state.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapCoroutine(
    private val context: Context,
    private val uri: Uri,
    private val bitmapState2: MutableState<Bitmap?>,
    private val loadedFlagState: MutableState<Boolean>,
) {
    suspend fun loadBitmap() {
        bitmapState2.value = withContext(Dispatchers.IO, BitmapLoader(context, uri, null) as suspend CoroutineScope.() -> Bitmap?)
        // The flag is set only when the result is null. A successful load leaves it unchanged.
        if (bitmapState2.value == null) loadedFlagState.value = true
    }
}
