/*
 * Runs one of two actions on the value it is invoked with, chosen by kind. Kind 0 treats the value
 * as an ActivityResult: an OK result with data starts ScreenShareService, passes the data to
 * callManager.startScreenShare and sets pendingState to true. Any other kind treats the value as
 * an image Uri. It decodes the image, reads a QR code through decodeQrCode and sends the text to
 * onQrCodeScanned, clearing pendingState. Each failure ends in a viewModel.showError message.
 */
package app.chat.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.chat.viewmodel.ChatViewModel
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.drarito.chat.service.ScreenShareService

class QrScanHandler(
    val kind: Int, val pendingState: MutableState<Boolean>, val context: Context, val viewModel: ChatViewModel
):
    Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> { val result = value as ActivityResult
                val viewModel = viewModel
                val data = result.data
                // An OK result without an Intent also takes the error branch.
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    ContextCompat.startForegroundService(context, Intent(context, ScreenShareService::class.java))
                    viewModel.callManager.startScreenShare(data)
                    pendingState.value = true
                } else {
                    viewModel.showError("Screen share permission denied")
                }
            }
            else -> { val uri = value as Uri?
                uri?.let {
                    try {
                        val inputStream = context.contentResolver.openInputStream(it)
                        // When openInputStream returns null, decodeStream returns null too, so
                        // this case reports "Failed to load image".
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        inputStream?.close()
                        if (bitmap != null) {
                            var resultString: String? = null
                            // A decode failure is swallowed here, so an image with no code gets
                            // the "No valid QR code" message instead of the outer "Error reading
                            // image" one.
                            try {
                                resultString = decodeQrCode(bitmap)
                            } catch (e: Exception) { }
                            // A code whose text is blank counts as no code.
                            if (resultString != null && !resultString.isBlank()) {
                                pendingState.value = false
                                viewModel.onQrCodeScanned(resultString)
                            } else {
                                viewModel.showError("No valid QR code found in selected image")
                            }
                        } else {
                            viewModel.showError("Failed to load image")
                        }
                    } catch (e: Exception) {
                        // This catches errors from opening or decoding the image stream and shows
                        // the exception's message.
                        viewModel.showError("Error reading image: ${e.message}")
                    }
                }
            }
        }
    }
}

/** The text of the QR code in [bitmap]; throws when it holds none. */
fun decodeQrCode(bitmap: Bitmap): String {
    val width = bitmap.width
    val height = bitmap.height
    // The array holds one ARGB int per pixel, with a row stride of width, so a 100x50 bitmap fills
    // 5000 ints.
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    val source = RGBLuminanceSource(width, height, pixels)
    val binarizer = HybridBinarizer(source)
    val bb = BinaryBitmap(binarizer)
    // Null hints make the reader use its defaults, and decode throws when no readable QR code is
    // found.
    return QRCodeReader().decode(bb, null).text
}
