/*
 * Holds one reported security alert with its reporter, location, description, threat type,
 * urgency, photo, status, timing and review flags.
 */
package com.drarito.chat.data.model

/**
 * Every property has a default, so an alert can be built with no arguments.
 */
data class SecurityAlert(
    val id: String = "",
    val reporterUid: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val description: String = "",
    val aiThreatType: String = "Other",
    val aiUrgency: String = "medium",
    val photoUrl: String = "",
    val status: String = "active",
    val createdAtMillis: Long = 0L,
    val expiresAtMillis: Long = 0L,
    val adminReviewed: Boolean = false,
    val reviewedAsFalse: Boolean = false
)
