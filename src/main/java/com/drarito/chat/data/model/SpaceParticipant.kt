/*
 * Records a participant's uid, role (listener by default), amount paid in kobo and join time.
 */
package com.drarito.chat.data.model

data class SpaceParticipant(
    val uid: String = "",
    val role: String = "listener",
    val paidKobo: Long = 0L,
    val joinedAtMillis: Long = 0L
)
