/*
 * Immutable consult record; unlike Booking, its doctor and patient fields are nullable.
 */
package app.api

data class Consult(
    val bookingId: Long,
    val feeKobo: Long,
    val status: String,
    val doctorUid: String?,
    val doctorName: String?,
    val patientPhone: String?,
    val isDoctorView: Boolean
)
