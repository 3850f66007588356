/*
 * Only members whose status is "active" take part in AjoCircle's rounds.
 */
package com.drarito.chat.data.model

data class AjoMember(
    val accountId: Long = 0L,
    val position: Int = 0,
    val name: String = "",
    val status: String = "active"
)
