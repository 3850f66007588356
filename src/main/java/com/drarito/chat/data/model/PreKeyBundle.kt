/*
 * Groups an identity key, a signed prekey with its ID and signature, and a one-time prekey with
 * its ID.
 */
package com.drarito.chat.data.model

data class PreKeyBundle(
    val identityKey: String = "",
    val signedPreKeyId: Int = 0,
    val signedPreKey: String = "",
    val signedPreKeySignature: String = "",
    val oneTimePreKeyId: Int = 0,
    val oneTimePreKey: String = ""
)
