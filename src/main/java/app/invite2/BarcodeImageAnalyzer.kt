package app.invite2

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import app.chat.ui2.WalletScreenBlock
import app.invite.ResourceCloseListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope

class BarcodeImageAnalyzer(
    private val barcodeScanner: BarcodeScanner,
    private val scope: CoroutineScope,
    private val messageInput: MutableState<String>,
    private val messageText: String,
    private val showGrantPermission: MutableState<Boolean>,
    private val connecting: MutableState<Boolean>
) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        // A fresh handler is built for every frame from the same state holders.
        val handleBarcodes = WalletScreenBlock(
            scope, messageInput, messageText, showGrantPermission, connecting
        )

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
