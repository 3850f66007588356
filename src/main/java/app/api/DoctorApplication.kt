/*
 * One doctor's application: name, specialty, fee in kobo and status text.
 */
package app.api

data class DoctorApplication(
    val applicationId: Long,
    val fullName: String,
    val specialty: String,
    val feeKobo: Long,
    val status: String
)
