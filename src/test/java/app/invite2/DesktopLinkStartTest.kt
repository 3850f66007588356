/*
 * Pairs a desktop client with an account through the app's own screens. The test opens a pairing
 * code on the local backend over HTTP, signs in, opens Link a desktop from Profile and hands the
 * bound camera analysis a frame drawn by qrFrame. The flow then asks for the account's email and
 * password, refuses a wrong password and links with the right one. After the activity closes, the
 * backend's record for the code is checked against the user's uid.
 */
package app.invite2

import android.Manifest
import android.app.Application
import android.graphics.ImageFormat
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.chat.AppSettings
import app.chat.ui.newLoginUser
import app.chat.ui.signInFromLogin
import app.chat.ui.waitForText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import localbackend.DesktopPairing
import localbackend.LocalBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A camera frame whose luminance plane shows [text] as a QR code; New chat's scan is fed it too. */
fun qrFrame(text: String): ImageProxy {
    // 400 by 400 pixels at one byte each, so the row stride equals the width and the pixel stride
    // is 1.
    val size = 400
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    // The fill is row-major: index i is column i % size and row i / size. A dark module is 0 and a
    // light one is -1, which is 255 when read as unsigned.
    val luminance = ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }
    val plane = object : Image.Plane() {
        override fun getRowStride() = size
        override fun getPixelStride() = 1
        // ByteBuffer.wrap shares the array without copying, so reads of the plane see the QR
        // pixels directly.
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
    }
    val image = object : Image() {
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = size
        override fun getHeight() = size
        override fun getTimestamp() = 0L
        override fun getPlanes() = arrayOf(plane)
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun close() {}
    }
    return object : ImageProxy {
        override val image = image
        /**
         * Rotation 0 means the frame is read as it lies.
         */
        override val imageInfo = object : ImageInfo { override val rotationDegrees = 0 }
        override fun close() {}
    }
}

/** link_desktop from the program's start: the desktop client's QR code scanned and paired with the account's password. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class DesktopLinkStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        LocalBackend.start()
        AppSettings.preferences = null
    }

    @Test
    fun aScannedPairingCodeIsRefusedWithAWrongPasswordAndPairedWithTheRightOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val (uid, email) = newLoginUser("Ada")
        // The desktop client opens a pairing code and shows it as a QR code.
        val code = OkHttpClient().newCall(Request.Builder().url("${LocalBackend.baseUrl}/desktop/pairing").post("{}".toRequestBody()).build())
            .execute().use { JSONObject(it.body!!.string()).getString("code") }
        // The scenario returned is closed by use when the block ends, before the pairing record is
        // read.
        compose.signInFromLogin(email).use {
            compose.onNodeWithText("Profile").performClick()
            // performScrollTo brings the entry into view before the click.
            compose.onNodeWithText("Link a desktop").performScrollTo().performClick()
            compose.waitForText("Grant Camera")
            // Permission is granted before Grant Camera is clicked, so the click finds it already
            // held.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            compose.onNodeWithText("Grant Camera").performClick()
            compose.waitForText("Point the camera")
            // Waiting for idle lets the camera use cases bind before the analysis is looked up.
            compose.waitForIdle()
            // The last bound ImageAnalysis is taken as the scanner; calling analyze hands it the
            // QR frame as if the camera had delivered it.
            val analysis = ProcessCameraProvider.getInstance(app).get().boundUseCases.filterIsInstance<ImageAnalysis>().last()
            analysis.analyze(qrFrame(code))
            compose.waitForText("Sign in to link the desktop")
            // A read code is expected to unbind the analysis, so no further frames are scanned.
            assertFalse(analysis.bound)
            // Fields are matched by being editable and by their label together, because the form
            // has more than one text field.
            compose.onNode(hasSetTextAction() and hasText("Email")).performTextInput(email)
            compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("wrong1")
            compose.onNodeWithText("Link").performClick()
            compose.waitForText("Pairing failed: wrong email or password")
            compose.onNode(hasSetTextAction() and hasText("Password")).performTextReplacement("secret1")
            compose.onNodeWithText("Link").performClick()
            compose.waitForText("Desktop linked")
            compose.onNodeWithText("Done").assertExists()
        }
        // After the right password, the backend's record of the code names this account's uid.
        assertEquals(uid, DesktopPairing.linkedUid(code))
    }
}
