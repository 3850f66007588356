// Part of the stand-in for the app's own REST backend (not to be had here): the health
// endpoints (/health/...): savings goals, the doctor roster and applications, consultations held
// in escrow, the telemedicine subscription and SOS alerts, kept in memory.
package localbackend

import org.json.JSONArray
import org.json.JSONObject

object Health {
    val plan = Plan(priceKobo = 300000L, periodDays = 30, trialDays = 14)

    class Goal(val id: Long, val owner: String, val name: String, val targetKobo: Long, val deadlineMs: Long?) {
        var savedKobo = 0L
        var status = "active"
    }

    class Application(val id: Long, val uid: String, val fullName: String, val specialty: String, val feeKobo: Long) {
        var status = "pending"
    }

    class Doctor(val id: Long, val uid: String, val name: String, val specialty: String, val feeKobo: Long) {
        var available = true
    }

    class Booking(val id: Long, val patient: String, val doctor: Doctor, val feeKobo: Long) {
        var status = "held"
    }

    private val goals = LinkedHashMap<Long, Goal>()
    private val applications = LinkedHashMap<String, Application>()
    private val roster = LinkedHashMap<String, Doctor>()
    private val bookings = LinkedHashMap<Long, Booking>()
    val sosAlerts = ArrayList<JSONObject>()

    fun clear() {
        goals.clear(); applications.clear(); roster.clear(); bookings.clear(); plan.clear(); sosAlerts.clear()
    }

    /** The operator's approval of [uid]'s doctor application: the doctor joins the roster. */
    @Synchronized
    fun approveDoctor(uid: String) {
        val app = applications[uid] ?: throw HttpError(404, "no application")
        app.status = "approved"
        roster[uid] = Doctor(app.id, uid, app.fullName, app.specialty, app.feeKobo)
    }

    fun route(call: Call): JSONObject? {
        val s = call.segments.drop(1)
        val uid = call.user
        return when {
            s == listOf("goals") && call.method == "POST" -> createGoal(call, uid)
            s == listOf("goals") -> JSONObject().put("goals", JSONArray(goals.values.filter { it.owner == uid }.map(::goalJson)))
            s.size == 3 && s[0] == "goals" && s[2] == "contribute" -> contribute(goal(s[1], uid), call.body.optLong("amount_kobo"), uid)
            s.size == 3 && s[0] == "goals" && s[2] == "withdraw" -> withdraw(goal(s[1], uid), uid)
            s == listOf("doctors") -> JSONObject().put("doctors", JSONArray(bookable(uid).map(::doctorJson)))
            s == listOf("doctor", "availability") -> {
                val doctor = roster[uid] ?: throw HttpError(403, "not on the doctor roster")
                doctor.available = call.body.optBoolean("available", doctor.available)
                JSONObject().put("available", doctor.available)
            }
            s == listOf("doctor", "book") -> book(call.body.optString("doctor_uid"), uid)
            s == listOf("doctor", "register") -> register(call.body, uid)
            s == listOf("doctor", "my", "application") -> JSONObject().apply {
                applications[uid]?.let { put("application", JSONObject().put("application_id", it.id).put("full_name", it.fullName).put("specialty", it.specialty).put("fee_kobo", it.feeKobo).put("status", it.status)) }
                roster[uid]?.let { put("on_roster", JSONObject().put("name", it.name).put("specialty", it.specialty).put("fee_kobo", it.feeKobo).put("available", it.available)) }
            }
            s == listOf("consults") -> JSONObject().put("consults", JSONArray(bookings.values.filter { it.patient == uid }.map(::consultJson)))
            s == listOf("doctor", "consults") -> JSONObject().put("consults", JSONArray(bookings.values.filter { it.doctor.uid == uid }.map(::consultJson)))
            s.size == 3 && s[0] == "consult" -> consultAction(s[1], s[2], uid)
            s == listOf("subscription") -> plan.json(uid).put("telemedicine", plan.active(uid))
            s == listOf("subscription", "trial") -> JSONObject().put("status", plan.startTrial(uid).status).put("telemedicine", true)
                .put("trial_ends_at", LocalBackend.iso(plan.sub(uid).periodEndMs)).put("price_kobo", plan.priceKobo)
                .put("period_days", plan.periodDays).put("trial_days", plan.trialDays)
            s == listOf("subscription", "renew") -> JSONObject().put("status", plan.renew(uid).status).put("telemedicine", true)
                .put("current_period_end", LocalBackend.iso(plan.sub(uid).periodEndMs)).put("charged_kobo", plan.priceKobo)
            s == listOf("subscription", "cancel") -> JSONObject().put("status", plan.cancel(uid).status)
            s == listOf("sos") -> sos(call.body, uid)
            else -> null
        }
    }

    private fun createGoal(call: Call, uid: String): JSONObject {
        val name = call.body.optString("name").trim()
        if (name.isEmpty()) throw HttpError(400, "goal name is required")
        val target = call.body.optLong("target_kobo")
        if (target <= 0) throw HttpError(400, "target_kobo must be positive")
        val deadline = if (call.body.has("deadline_ms")) call.body.optLong("deadline_ms") else null
        val goal = Goal(LocalBackend.newId(), uid, name, target, deadline)
        goals[goal.id] = goal
        return goalJson(goal)
    }

    private fun goal(id: String, uid: String): Goal =
        goals[id.toLongOrNull()]?.takeIf { it.owner == uid } ?: throw HttpError(404, "goal not found")

    private fun contribute(goal: Goal, amount: Long, uid: String): JSONObject {
        if (goal.status != "active") throw HttpError(409, "goal is ${goal.status}")
        if (amount <= 0) throw HttpError(400, "amount_kobo must be positive")
        LocalBackend.debit(uid, amount)
        goal.savedKobo += amount
        return goalJson(goal).put("balance_kobo", LocalBackend.balance(uid))
    }

    private fun withdraw(goal: Goal, uid: String): JSONObject {
        if (goal.status != "active") throw HttpError(409, "goal is ${goal.status}")
        if (goal.savedKobo <= 0) throw HttpError(400, "nothing saved to withdraw")
        LocalBackend.credit(uid, goal.savedKobo)
        val amount = goal.savedKobo
        goal.savedKobo = 0
        goal.status = "withdrawn"
        return JSONObject().put("status", goal.status).put("amount_kobo", amount).put("balance_kobo", LocalBackend.balance(uid))
    }

    private fun goalJson(g: Goal) = JSONObject().put("goal_id", g.id).put("name", g.name).put("target_kobo", g.targetKobo)
        .put("saved_kobo", g.savedKobo).put("deadline_ms", g.deadlineMs ?: JSONObject.NULL).put("status", g.status)

    private fun doctorJson(d: Doctor) = JSONObject().put("doctor_id", d.id).put("doctor_uid", d.uid).put("name", d.name)
        .put("specialty", d.specialty).put("fee_kobo", d.feeKobo)

    private fun register(body: JSONObject, uid: String): JSONObject {
        val name = body.optString("full_name").trim()
        val specialty = body.optString("specialty").trim()
        if (name.isEmpty()) throw HttpError(400, "full_name is required")
        if (specialty.isEmpty()) throw HttpError(400, "specialty is required")
        val fee = body.optLong("fee_kobo")
        if (fee <= 0) throw HttpError(400, "fee_kobo must be positive")
        if (applications[uid]?.status == "pending") throw HttpError(409, "an application is already pending")
        val app = Application(LocalBackend.newId(), uid, name, specialty, fee)
        applications[uid] = app
        return JSONObject().put("application_id", app.id).put("status", app.status)
    }

    /** The roster's doctors that [uid] may book: the available ones other than [uid]. */
    fun bookable(uid: String) = roster.values.filter { it.available && it.uid != uid }

    private fun book(doctorUid: String, uid: String): JSONObject {
        val booking = hold(doctorUid, uid)
        return JSONObject().put("booking_id", booking.id).put("doctor_uid", booking.doctor.uid).put("fee_kobo", booking.feeKobo)
            .put("balance_kobo", LocalBackend.balance(uid)).put("escrow_held", true)
    }

    /**
     * Books [doctorUid] for [uid] (the book route and the requestConsultation callable): refused
     * without the telemedicine plan; the doctor's fee leaves the wallet and is held.
     */
    fun hold(doctorUid: String, uid: String): Booking {
        if (!plan.active(uid)) throw HttpError(403, "subscription_required")
        val doctor = roster[doctorUid] ?: throw HttpError(404, "doctor not found")
        if (!doctor.available) throw HttpError(409, "doctor is not available")
        if (doctorUid == uid) throw HttpError(400, "cannot book yourself")
        LocalBackend.debit(uid, doctor.feeKobo)
        val booking = Booking(LocalBackend.newId(), uid, doctor, doctor.feeKobo)
        bookings[booking.id] = booking
        return booking
    }

    private fun consultJson(b: Booking) = JSONObject().put("booking_id", b.id).put("fee_kobo", b.feeKobo).put("status", b.status)
        .put("doctor_uid", b.doctor.uid).put("doctor_name", b.doctor.name)

    /** Moves a consultation on: the doctor accepts, declines or completes it; either side cancels it. */
    private fun consultAction(id: String, action: String, uid: String): JSONObject {
        val b = bookings[id.toLongOrNull()]?.takeIf { it.patient == uid || it.doctor.uid == uid }
            ?: throw HttpError(404, "consultation not found")
        val isDoctor = b.doctor.uid == uid
        val next = when (action) {
            "accept" -> "accepted".takeIf { isDoctor && b.status == "held" }
            "decline" -> "declined".takeIf { isDoctor && b.status == "held" }
            "complete" -> "completed".takeIf { isDoctor && b.status == "accepted" }
            "cancel" -> "cancelled".takeIf { b.status == "held" || b.status == "accepted" }
            else -> throw HttpError(400, "unknown action $action")
        } ?: throw HttpError(409, "cannot $action a ${b.status} consultation")
        settle(b.id, next)
        return JSONObject().put("status", next)
    }

    /** Moves the booking [id] to [next]: a declined or cancelled fee goes back to the patient, a completed one to the doctor. */
    fun settle(id: Long, next: String) {
        val b = bookings[id] ?: return
        when (next) {
            "declined", "cancelled" -> LocalBackend.credit(b.patient, b.feeKobo)
            "completed" -> LocalBackend.credit(b.doctor.uid, b.feeKobo)
        }
        b.status = next
    }

    private fun sos(body: JSONObject, uid: String): JSONObject {
        val lat = body.optDouble("lat", Double.NaN)
        val lng = body.optDouble("lng", Double.NaN)
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) throw HttpError(400, "a valid location is required")
        val alert = JSONObject().put("alert_id", LocalBackend.newId()).put("uid", uid).put("lat", lat).put("lng", lng)
            .put("note", body.optString("note")).put("created_at_ms", System.currentTimeMillis())
        sosAlerts += alert
        return JSONObject().put("ok", true).put("alert_id", alert.getLong("alert_id"))
    }
}
