package com.drarito.chat.data.model

/** Dispute raised by one user against another. */
data class Dispute(
    val id: String = "",
    val relatedType: String = "",
    val relatedId: String = "",
    val raisedByUid: String = "",
    val againstUid: String = "",
    val reason: String = "",
    val description: String = "",
    val evidencePhotoUrl: String = "",
    val amountKobo: Long = 0,
    val status: String = "open",
    val adminNotes: String = "",
    val resolvedByAdminUid: String = "",
    val createdAtMillis: Long = 0L,
    val resolvedAtMillis: Long = 0L
)
