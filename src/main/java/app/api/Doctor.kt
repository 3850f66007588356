/*
 * Immutable doctor record that holds the fee as a kobo Long.
 */
package app.api

data class Doctor(
    val doctorId: Long,
    val doctorUid: String,
    val name: String,
    val specialty: String,
    val feeKobo: Long
)
