package com.drarito.chat.data.model

/**
 * A doctor consultation as stored in `consultations/{id}`: requested by the patient, then
 * accepted, declined, completed or cancelled. Every field has a default, so Kotlin also provides
 * a no-argument constructor.
 */
data class Consultation(
    val id: String = "",
    val patientUid: String = "",
    val patientName: String = "",
    val doctorUid: String = "",
    val doctorName: String = "",
    val specialty: String = "",
    val symptoms: String = "",
    val status: String = "",
    val feeKobo: Long = 0L,
    val createdAtMillis: Long = 0L,
    val acceptedAtMillis: Long = 0L,
    val disputeId: String = ""
)
