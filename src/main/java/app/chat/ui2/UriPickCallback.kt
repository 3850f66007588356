/*
 * Handles a picked Uri in one of two ways, chosen by kind. A contact Uri yields the contact's
 * first phone number in +234 form, and a video Uri is checked for length and turned into a
 * ShopMediaPick with a poster frame. Results go out through two Compose states: statusMessage
 * carries the phone or an error text, and resultState receives true or the ShopMediaPick. A null
 * Uri leaves both states untouched.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.shop.ShopMediaPick

class UriPickCallback(
    private val context: Context,
    private val statusMessage: MutableState<String>,
    private val resultState: MutableState<Any?>,
    private val kind: Int
) : (Uri?) -> Unit {
    /**
     * The suppression covers casting resultState to MutableState<Boolean> in the contact branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Uri?) {
        when (kind) {
            0 -> {
                val uri = p1 ?: return
                val cursor = context.contentResolver.query(uri, null, null, null, null) ?: return
                cursor.use {
                    if (it.moveToFirst()) {
                        val nameIndex = it.getColumnIndex(ContactsContract.Contacts._ID)
                        val contactId = if (nameIndex >= 0) it.getString(nameIndex) else null
                        if (contactId != null) {
                            // The contact row supplies its _ID, and this query looks up phone rows
                            // by CONTACT_ID. Only the first phone row is used.
                            val phoneCursor = context.contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                arrayOf(contactId),
                                null
                            )
                            phoneCursor?.use { pc ->
                                if (pc.moveToFirst()) {
                                    val phoneIndex = pc.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                    if (phoneIndex >= 0) {
                                        // Spaces, dashes and brackets are removed first, so 0803
                                        // 123-4567 becomes 08031234567 and then +2348031234567.
                                        // The number 2348031234567 gains a plus, and other
                                        // prefixes stay as they are.
                                        var phone = pc.getString(phoneIndex)
                                            .replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                                        // Normalise local numbers to the +234 international form
                                        if (!phone.startsWith("+234")) {
                                            if (phone.startsWith("0")) {
                                                phone = "+234" + phone.drop(1)
                                            } else if (phone.startsWith("234")) {
                                                phone = "+$phone"
                                            }
                                        }
                                        // Both states are set only when a number was found, so a
                                        // missing contact id or phone column leaves them
                                        // unchanged.
                                        statusMessage.value = phone
                                        (resultState as MutableState<Boolean>).value = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val uri = p1 ?: return
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, uri)
                    // A missing or non-numeric duration becomes -1 and is reported as unreadable.
                    val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLongOrNull() ?: -1L
                    if (durationMs < 0) {
                        statusMessage.value = "Couldn't read that video — try another file"
                        return
                    }
                    // The limit of 10 seconds is inclusive. The message uses whole seconds, so
                    // 12,500 ms shows as 12s.
                    if (durationMs > 10_000L) {
                        statusMessage.value =
                            "Shop videos must be at most 10 seconds — that one is ${durationMs / 1000}s"
                        return
                    }
                    // The poster is the sync frame nearest time 0. If no frame is decoded,
                    // posterUri stays null and the pick still succeeds.
                    val frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    val posterUri = frame?.let {
                        val posterFile = java.io.File(
                            context.cacheDir,
                            "shop_poster_${java.util.UUID.randomUUID()}.jpg"
                        )
                        // The poster is written as a JPEG at quality 82 to a uniquely named cache
                        // file, then shared as a content Uri through the package's fileprovider
                        // authority.
                        posterFile.outputStream().use { out ->
                            it.compress(Bitmap.CompressFormat.JPEG, 82, out)
                        }
                        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", posterFile)
                    }
                    resultState.value = ShopMediaPick(uri, true, durationMs, posterUri)
                    statusMessage.value = ""
                } catch (_: Exception) {
                    statusMessage.value = "Couldn't read that video — try another file"
                } finally {
                    // The finally block also runs after the early returns, so the retriever is
                    // released on every path, and release errors are ignored.
                    try { retriever.release() } catch (_: Exception) {}
                }
            }
        }
    }
}
