// Stand-in for ML Kit barcode scanning (com.google.mlkit.vision.barcode), which is not served here.
// It hands the work on to ZXing: the luminance plane of the image is decoded by MultiFormatReader.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class BarcodeScanner internal constructor() {
    fun process(input: InputImage): Task<List<Barcode>> = try {
        val image = input.mediaImage
        val plane = image.planes[0]
        val buffer = plane.buffer.duplicate().apply { rewind() }
        val luminance = ByteArray(buffer.remaining()).also { buffer.get(it) }
        val source = PlanarYUVLuminanceSource(
            luminance, plane.rowStride, luminance.size / plane.rowStride,
            0, 0, image.width, image.height, false
        )
        Tasks.forResult(try {
            listOf(Barcode(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text))
        } catch (_: NotFoundException) {
            emptyList()
        })
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

object BarcodeScanning {
    @JvmStatic fun getClient() = BarcodeScanner()
}
