/*
 * Checks that a merchant's pay QR, picked as an image, fills the view model's scanned merchant and
 * closes the scan-to-pay sheet. The test signs a payload with PaymentSigner, draws it as a QR with
 * ZXing and saves it as a PNG file. An ActivityResultRegistry answers every launch at once with
 * that file, and is supplied through LocalActivityResultRegistryOwner. So a tap on "Open camera"
 * runs QrScanHandler on the image straight away. NATIVE graphics mode gives Robolectric real
 * bitmap pixels, so the PNG can be decoded.
 */
package app.chat.ui2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.chat.viewmodel.ChatViewModel
import app.payment.PaymentMode
import app.payment.PaymentSigner
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import k6.ScanToPayContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A merchant's pay QR, picked as an image on the scan-to-pay sheet, is decoded with ZXing into the view model. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QrScanToPayTest {
    @get:Rule
    val compose = createComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Encodes text as a 400 by 400 QR matrix, paints each module black or white into a bitmap,
     * writes it as a PNG in the cache directory, and returns the file's Uri.
     */
    private fun qrImage(text: String): Uri {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        // A true cell in the matrix is a dark module, so it is painted black.
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File(app.cacheDir, "pay-qr.png")
        // PNG is lossless, so the quality argument of 100 does not affect the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun pickedQrImageFillsTheMerchantAndClosesTheSheet() {
        val vm = ChatViewModel(app)
        // 150_000 is the amount in kobo that the test later expects back as amountKobo.
        val payload = PaymentSigner(app, "secret").createPayload("m-1", "Mama Put", 150_000, PaymentMode.MERCHANT_DYNAMIC, 300)
        val image = qrImage(PaymentSigner.toJson(payload))
        // The picker answers at once with the QR image.
        val registry = object : ActivityResultRegistry() {
            // dispatchResult runs inside onLaunch, so the launcher's callback fires before launch
            // returns.
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(image))
            }
        }
        // Maps the result intent to its data Uri, or null if there is none.
        val pickImage = object : ActivityResultContract<Unit, Uri?>() {
            override fun createIntent(context: Context, input: Unit) = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            override fun parseResult(resultCode: Int, intent: Intent?) = intent?.data
        }
        val showSheet = mutableStateOf(true)
        compose.setContent {
            // The registry is provided as a composition local, so
            // rememberLauncherForActivityResult registers with it rather than with an activity.
            CompositionLocalProvider(LocalActivityResultRegistryOwner provides object : ActivityResultRegistryOwner {
                override val activityResultRegistry = registry
            }) {
                val context = androidx.compose.ui.platform.LocalContext.current
                // QrScanHandler is the launcher's callback; it reads the image, fills the view
                // model and clears showSheet.
                val launcher = rememberLauncherForActivityResult(pickImage, QrScanHandler(1, showSheet, context, vm))
                // The same launcher is passed for both arguments, so either button leads to the
                // picked image.
                if (showSheet.value) ScanToPayContent(launcher, launcher, showSheet)
            }
        }
        compose.onNodeWithText("Open camera").performClick()
        // Waits until the handler has closed the sheet.
        compose.idleUntil { !showSheet.value }
        assertEquals("Mama Put", vm.scannedMerchantQr.value?.merchantName)
        assertEquals(150_000L, vm.scannedMerchantQr.value?.amountKobo)
        // The sheet's title is gone, which shows the content left the composition once showSheet
        // went false.
        compose.onNodeWithText("Scan QR to pay").assertDoesNotExist()
    }
}
