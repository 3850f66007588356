/*
 * Immutable result of a QR creation; only txRef and amountKobo are always present.
 */
package app.chat.firebase

data class NqrCreateResult(
    val success: Boolean,
    val qrImageBase64: String?,
    val qrLink: String?,
    val txRef: String,
    val amountKobo: Long,
    val instructions: String?,
    val message: String?
)
