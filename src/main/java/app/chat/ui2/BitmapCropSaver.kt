/*
 * Crops the bitmap using an offset, scale and crop size read from state holders, then writes the
 * result as a JPEG at quality 90 into the app's cache directory and wraps that file in a
 * FileProvider content URI. On success it switches to the main dispatcher to run
 * CropSuccessHandler with the callback, URI and crop state. Any exception runs CropFailureHandler
 * on the main dispatcher instead.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import app.chat.image.cropBitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapCropSaver(
    private val bitmap: Bitmap,
    private val context: Context,
    private val cropOffset: D0.f0_2,
    private val scale: D0.f0_2,
    private val cropSize: D0.f0_2,
    private val onCropped: Function1<*, *>,
    private val cropState: D0.f0_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val cropped = cropBitmap(
                bitmap,
                (cropOffset.value as V0.c_2).a,
                (scale.value as Number).toFloat(),
                (cropSize.value as V0.c_2).a
            )
            // The name carries the current time in milliseconds, so crops saved at different
            // milliseconds get separate files in the cache.
            val tempFile = File(context.cacheDir, "cropped_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(tempFile).use { out ->
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            // getUriForFile throws when no provider with this authority covers the file, and the
            // catch below sends that case down the failure path.
            val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", tempFile)
            withContext(Dispatchers.Main, CropSuccessHandler(onCropped, contentUri, cropState))
        } catch (e: Exception) {
            withContext(Dispatchers.Main, CropFailureHandler(cropState))
        }
    }
}
