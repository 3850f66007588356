/*
 * Holds one user's profile, covering chat presence, wallet verification, doctor, seller, merchant
 * and rider roles, location and public key material, as an immutable value. Every property has a
 * default, so Kotlin also generates a no-argument constructor and partial records still build.
 * Role checks are derived on demand from status strings rather than stored, so they cannot drift
 * from those strings.
 */
package com.drarito.chat.data.model

import com.google.firebase.Timestamp

/**
 * The lastSeen default calls Timestamp.now() each time a User is built without one, so two default
 * users can differ in that field and compare unequal.
 */
data class User(
    val uid: String = "",
    val name: String = "",
    val phone: String = "",
    val photoUrl: String = "",
    val emoji: String = "😊",
    val fcmToken: String = "",
    val isOnline: Boolean = false,
    val lastSeen: Timestamp = Timestamp.now(),
    val statusText: String = "Hey there! I am using drariTo 😊",
    val disabled: Boolean = false,
    // Wallet verification state.
    val walletVerified: Boolean = false,
    val walletVerificationStatus: String = "",
    val paystackCustomerCode: String = "",
    val dedicatedAccountNumber: String = "",
    val dedicatedAccountBankName: String = "",
    // Doctor profile; doctorStatus is "none" until set otherwise.
    val doctorStatus: String = "none",
    val doctorSpecialty: String = "",
    val doctorBio: String = "",
    val doctorLicenseNumber: String = "",
    val doctorPhotoUrl: String = "",
    val isDoctorAvailable: Boolean = false,
    // Last known location of the user.
    val lastKnownLat: Double = 0.0,
    val lastKnownLng: Double = 0.0,
    val lastKnownLocationAtMillis: Long = 0L,
    val publicKeyset: String = "",
    val autoReplyEnabled: Boolean = false,
    // Security report state.
    val falseSecurityReportCount: Int = 0,
    val securityReportTrustLevel: String = "normal",
    val lastSecurityReportAtMillis: Long = 0L,
    // Seller and store fields.
    val sellerStatus: String = "none",
    val storeName: String = "",
    val storeDescription: String = "",
    val storePhotoUrl: String = "",
    // Merchant fields.
    val isMerchant: Boolean = false,
    val merchantBusinessName: String = "",
    val merchantCategory: String = "",
    // Rider fields.
    val riderStatus: String = "none",
    val riderIdentityVerified: Boolean = false,
    val riderVerificationStatus: String = "",
    val riderVehicleType: String = "",
    val riderIsAvailable: Boolean = false,
    // Public key material for encrypted sessions.
    val signalIdentityKey: String = "",
    val signalSignedPreKey: String = "",
    val signalSignedPreKeySignature: String = "",
) {
    // An approved rider must also have a verified identity.
    val isApprovedRider: Boolean get() = riderStatus == "approved" && riderIdentityVerified
    // Both doctor checks test the same string, so they always agree; the default "none" makes both
    // false.
    val isDoctor: Boolean get() = doctorStatus == "approved"
    val isVerifiedDoctor: Boolean get() = doctorStatus == "approved"
    // The match is exact and case-sensitive, so "Approved" or the default "none" yields false.
    val isVerifiedSeller: Boolean get() = sellerStatus == "approved"
}
