/*
 * Immutable emergency contact record whose fields all default to empty strings.
 */
package com.drarito.chat.data.model

data class EmergencyContact(
    val id: String = "",
    val name: String = "",
    val phone: String = "",
    val contactUid: String = ""
)
