/*
 * Immutable report of a suspected fake drug, with photo, source and area; status defaults to
 * pending when unset.
 */
package com.drarito.chat.data.model

data class FakeDrugReport(
    val id: String = "", val reporterUid: String = "", val drugName: String = "",
    val nafdacNumber: String = "", val description: String = "", val photoUrl: String = "",
    val whereObtained: String = "", val stateOrArea: String = "", val status: String = "pending",
    val createdAtMillis: Long = 0L
)
