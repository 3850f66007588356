/*
 * Consultation record of doctor, symptoms, specialty and fee in kobo; every field defaults to
 * empty or zero.
 */
package com.drarito.chat.data.model

data class PostConsultInfo(
    val consultationId: String = "",
    val doctorUid: String       = "",
    val doctorName: String      = "",
    val symptoms: String        = "",
    val specialty: String       = "",
    val feeKobo: Long           = 0L
)
