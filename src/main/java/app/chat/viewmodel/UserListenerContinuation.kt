/*
 * Subscribes to the signed-in user's Firestore document and rebuilds _signedInUser from each
 * snapshot, registering the listener's removal as a closeable on the view model.
 */
package app.chat.viewmodel

fun ChatViewModel.listenToUser() {
        try {
            val registration = com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("users").document(getCurrentUid())
                .addSnapshotListener { snap, _ ->
                    val data = snap?.data ?: return@addSnapshotListener
                    _signedInUser.value = SignedInUser(
                        uid        = getCurrentUid(),
                        role       = data["role"]      as? String ?: "",
                        email      = data["email"]     as? String ?: "",
                        phone      = data["phone"]     as? String ?: "",
                        refCode    = data["refCode"]   as? String ?: "",
                        isActive   = data["isActive"]  as? Boolean ?: true,
                        isEmployee     = data["isEmployee"] as? Boolean ?: false,
                        provinceCode   = data["provinceCode"]   as? String ?: "",
                        countryCode    = data["countryCode"]    as? String ?: "",
                        employeeRegion = data["employeeRegion"] as? String ?: "",
                    )
                }
            // Kept under its key: the next call removes the last listener, and so does clearing the view model.
            addCloseable("userListener") { registration.remove() }
        } catch (_: Exception) {}

}
