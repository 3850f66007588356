package app.invite2

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import app.invite.ResourceCloseListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BarcodeImageAnalyzer(
    private val barcodeScanner: BarcodeScanner,
    private val scope: CoroutineScope,
    private val scannedCode: MutableState<String?>,
    private val onScanned: suspend (String) -> Unit
) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        // A fresh handler is built for every frame from the same state holders (the scan handler
        // of WalletScreenBlock, which stays out): only the first non-empty scan is stored, and it
        // is handed on once.
        val handleBarcodes = { barcodes: List<Barcode> ->
            val barcode = barcodes.firstNotNullOfOrNull { it.rawValue } ?: ""
            if (scannedCode.value == null && barcode.isNotEmpty()) {
                scannedCode.value = barcode
                scope.launch { onScanned(barcode) }
            }
        }

        // The image can be null; the frame must still be closed, or CameraX delivers no further
        // frames.
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            barcodeScanner.process(inputImage)
                .addOnSuccessListener { barcodes -> handleBarcodes(barcodes) }
                .addOnCompleteListener(ResourceCloseListener(imageProxy, 1))
        } else {
            imageProxy.close()
        }
    }
}
