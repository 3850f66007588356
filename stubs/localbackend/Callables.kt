// Part of the stand-in for the app's own backend (not to be had here): the Firebase callable
// functions that the app calls, answered in memory. The Firebase Functions stand-in posts
// {"data": ...} to <backend>/functions/<name>; the answer is {"result": ...} or
// {"error": {"message": ..., "status": ...}}. Like the real functions, they keep their records in
// Firestore (here the Firestore stand-in of this process). The call engine is not had here: an
// Agora token is a random string for the engine stand-in. Billing is not had either: a charge
// answers unpaid. A paid space's price moves between the wallets that the backend keeps.
package localbackend

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.json.JSONObject
import java.util.UUID

object Callables {
    private class Failure(val status: String, message: String) : Exception(message)

    private val firestore get() = FirebaseFirestore.getInstance()

    /** Answers the callable [name] for the signed-in [uid]; null when no such function exists. */
    fun handle(name: String, data: Any?, uid: String?): JSONObject? {
        val args = data as? JSONObject ?: JSONObject()
        return try {
            val result: Any = when (name) {
                "requestConsultation" -> requestConsultation(caller(uid), args)
                "acceptConsultation" -> moveConsultation(caller(uid), args, "doctorUid", "requested", "accepted")
                "declineConsultation" -> moveConsultation(caller(uid), args, "doctorUid", "requested", "declined")
                "completeConsultation" -> moveConsultation(caller(uid), args, "doctorUid", "accepted", "completed")
                "cancelConsultation" -> moveConsultation(caller(uid), args, "patientUid", "requested", "cancelled")
                "raiseDispute" -> raiseDispute(caller(uid), args)
                "resolveDispute" -> resolveDispute(caller(uid), args)
                "startFeatureTrial" -> startFeatureTrial(caller(uid), args)
                "retryFeatureCharge" -> JSONObject().put("success", false).put("message", "Payment required")
                "clearChatHistory" -> clearChatHistory(caller(uid), args)
                "generateAgoraToken", "generateSpaceToken" -> engineToken(caller(uid), args)
                "notifyIncomingCall" -> notify(caller(uid), args)
                "joinPaidSpace" -> joinPaidSpace(caller(uid), args)
                else -> return null
            }
            JSONObject().put("result", result)
        } catch (e: Failure) {
            JSONObject().put("error", JSONObject().put("message", e.message).put("status", e.status))
        }
    }

    private fun caller(uid: String?): String = uid ?: throw Failure("UNAUTHENTICATED", "Sign in first")

    private fun required(args: JSONObject, key: String): String =
        args.optString(key).ifBlank { throw Failure("INVALID_ARGUMENT", "$key is required") }

    private fun read(ref: DocumentReference): Map<String, Any>? = ref.get().result.data

    /**
     * Books the patient with an available doctor of the roster (Health.kt), of the asked specialty
     * when one is free, as the book route does: refused without the telemedicine plan, the
     * doctor's fee held from the wallet.
     */
    private fun requestConsultation(uid: String, args: JSONObject): JSONObject {
        val specialty = args.optString("specialty")
        val doctors = Health.bookable(uid)
        val doctor = doctors.firstOrNull { it.specialty == specialty } ?: doctors.firstOrNull()
            ?: throw Failure("FAILED_PRECONDITION", "No doctor is available right now")
        val booking = try { Health.hold(doctor.uid, uid) } catch (e: HttpError) { throw Failure("FAILED_PRECONDITION", e.message.orEmpty()) }
        val ref = firestore.collection("consultations").document()
        ref.set(
            mapOf(
                "id" to ref.id, "patientUid" to uid, "doctorUid" to doctor.uid, "symptoms" to args.optString("symptoms"),
                "specialty" to specialty, "status" to "requested", "createdAtMillis" to System.currentTimeMillis(),
                "patientName" to (read(firestore.collection("users").document(uid))?.get("name") as? String).orEmpty(), "doctorName" to doctor.name,
                "feeKobo" to booking.feeKobo, "bookingId" to booking.id
            )
        )
        return JSONObject().put("consultationId", ref.id)
    }

    /** Moves a consultation from [from] to [to]; only the party named by [party] may. */
    private fun moveConsultation(uid: String, args: JSONObject, party: String, from: String, to: String): JSONObject {
        val ref = firestore.collection("consultations").document(required(args, "consultationId"))
        val consultation = read(ref) ?: throw Failure("NOT_FOUND", "No such consultation")
        if (consultation[party] != uid) throw Failure("PERMISSION_DENIED", "Not your consultation")
        if (consultation["status"] != from) throw Failure("FAILED_PRECONDITION", "The consultation is ${consultation["status"]}")
        ref.update(mapOf("status" to to, "${to}AtMillis" to System.currentTimeMillis(), "note" to args.optString("note")))
        (consultation["bookingId"] as? Number)?.let { Health.settle(it.toLong(), to) }
        return JSONObject().put("status", to)
    }

    private fun raiseDispute(uid: String, args: JSONObject): JSONObject {
        val ref = firestore.collection("disputes").document()
        ref.set(
            mapOf(
                "id" to ref.id, "relatedType" to required(args, "relatedType"), "relatedId" to required(args, "relatedId"),
                "raisedByUid" to uid, "reason" to required(args, "reason"), "description" to args.optString("description"),
                "evidencePhotoUrl" to args.optString("evidencePhotoUrl"), "status" to "open",
                "createdAtMillis" to System.currentTimeMillis()
            )
        )
        return JSONObject().put("disputeId", ref.id)
    }

    /** Closes an open dispute as approved (with the buyer's refund noted) or rejected. */
    private fun resolveDispute(uid: String, args: JSONObject): JSONObject {
        val ref = firestore.collection("disputes").document(required(args, "disputeId"))
        val dispute = read(ref) ?: throw Failure("NOT_FOUND", "No such dispute")
        if (dispute["raisedByUid"] == uid) throw Failure("PERMISSION_DENIED", "A dispute is resolved by someone other than who raised it")
        if (dispute["status"] != "open") throw Failure("FAILED_PRECONDITION", "The dispute is already ${dispute["status"]}")
        val resolution = required(args, "resolution")
        ref.update(
            mapOf(
                "status" to if (resolution == "approve" || resolution == "approved") "resolved" else "rejected",
                "adminNotes" to resolution, "amountKobo" to args.optLong("buyerRefundKobo", 0L),
                "resolvedByAdminUid" to uid, "resolvedAtMillis" to System.currentTimeMillis()
            )
        )
        return JSONObject().put("ok", true)
    }

    /** One free trial a feature and user; a second one is refused. */
    private fun startFeatureTrial(uid: String, args: JSONObject): JSONObject {
        val feature = required(args, "feature")
        val ref = firestore.collection("featureSubscriptions").document("${uid}_$feature")
        if (read(ref) != null) throw Failure("FAILED_PRECONDITION", "The free trial of $feature was already used")
        val now = System.currentTimeMillis()
        val subscription = mapOf(
            "uid" to uid, "feature" to feature, "status" to "trial", "priceKobo" to 0L, "createdAtMillis" to now,
            "trialEndsAtMillis" to now + 7 * 24 * 3_600_000L, "currentPeriodEndMillis" to now + 7 * 24 * 3_600_000L,
            "lastChargeAtMillis" to 0L, "lastChargeStatus" to ""
        )
        ref.set(subscription)
        return JSONObject().put("subscription", JSONObject(subscription))
    }

    private fun clearChatHistory(uid: String, args: JSONObject): JSONObject {
        firestore.collection("conversations").document(required(args, "conversationId"))
            .set(mapOf("clearedAt" to mapOf(uid to System.currentTimeMillis())), SetOptions.merge())
        return JSONObject().put("ok", true)
    }

    private fun engineToken(uid: String, args: JSONObject): JSONObject {
        val space = args.optString("spaceId").takeIf { it.isNotEmpty() }?.let { read(firestore.collection("spaces").document(it)) }
        return JSONObject().put("token", UUID.randomUUID().toString()).put("appId", "local-engine")
            .put("uid", uid.hashCode() and Int.MAX_VALUE).put("role", if (space?.get("hostUid") == uid) "host" else "listener")
    }

    /**
     * Adds the caller to a live space's room, charging its price once from the caller's wallet to
     * the host's; a free space, or one the caller is already in, joins without a charge.
     */
    private fun joinPaidSpace(uid: String, args: JSONObject): JSONObject {
        val ref = firestore.collection("spaces").document(required(args, "spaceId"))
        val space = read(ref) ?: throw Failure("NOT_FOUND", "No such space")
        if (space["status"] != "live") throw Failure("FAILED_PRECONDITION", "This space has ended")
        val price = (space["priceKobo"] as? Number)?.toLong() ?: 0L
        val participant = ref.collection("participants").document(uid)
        if (price > 0 && read(participant) == null) {
            if (LocalBackend.balance(uid) < price) throw Failure("FAILED_PRECONDITION", "Insufficient wallet balance")
            LocalBackend.debit(uid, price)
            LocalBackend.credit(space["hostUid"] as? String ?: "", price)
        }
        val user = read(firestore.collection("users").document(uid)).orEmpty()
        participant.set(mapOf("uid" to uid, "name" to (user["name"] ?: "Someone"), "emoji" to (user["emoji"] ?: "💬")))
        return JSONObject().put("walletBalanceKobo", LocalBackend.balance(uid))
    }

    private fun notify(uid: String, args: JSONObject): JSONObject {
        val fields = args.keys().asSequence().associateWith { args.get(it) }
        firestore.collection("notifications").add(fields + mapOf("type" to "call", "senderUid" to uid, "processed" to false))
        return JSONObject().put("ok", true)
    }
}
