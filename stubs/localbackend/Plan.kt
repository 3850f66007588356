// Part of the stand-in for the app's own REST backend (not to be had here): a paid subscription
// plan (the telemedicine plan, the BDC signals plan), kept in memory. Nothing is granted without
// a payment: a trial needs a payment on record (LocalBackend.pay, which only a test calls) and a
// renewal charges the price to the wallet.
package localbackend

import org.json.JSONObject

class Plan(val priceKobo: Long, val periodDays: Int, val trialDays: Int) {
    class Sub {
        var status = "none"
        var periodEndMs = 0L
        var trialUsed = false
    }

    private val subs = HashMap<String, Sub>()

    fun clear() = subs.clear()

    fun sub(uid: String): Sub = subs.getOrPut(uid) { Sub() }.also {
        if ((it.status == "active" || it.status == "trialing") && it.periodEndMs < System.currentTimeMillis()) it.status = "expired"
    }

    fun active(uid: String) = sub(uid).status.let { it == "active" || it == "trialing" }

    /** The plan as the app's subscription parsers read it. */
    fun json(uid: String): JSONObject {
        val sub = sub(uid)
        val left = ((sub.periodEndMs - System.currentTimeMillis()) / DAY_MS).coerceAtLeast(0)
        return JSONObject().put("status", sub.status).put("trial_available", !sub.trialUsed)
            .put("current_period_end", if (sub.periodEndMs > 0) LocalBackend.iso(sub.periodEndMs) else JSONObject.NULL)
            .put("price_kobo", priceKobo).put("period_days", periodDays).put("trial_days", trialDays)
            .put("days_remaining", if (active(uid)) left else 0).put("renew_allowed", sub.status != "active")
    }

    fun startTrial(uid: String): Sub {
        val sub = sub(uid)
        if (sub.trialUsed) throw HttpError(409, "trial already used")
        if (active(uid)) throw HttpError(409, "subscription already active")
        if (uid !in LocalBackend.payers) throw HttpError(402, "payment_required")
        sub.trialUsed = true
        sub.status = "trialing"
        sub.periodEndMs = System.currentTimeMillis() + trialDays * DAY_MS
        return sub
    }

    fun renew(uid: String): Sub {
        val sub = sub(uid)
        LocalBackend.debit(uid, priceKobo)
        sub.periodEndMs = maxOf(sub.periodEndMs, System.currentTimeMillis()) + periodDays * DAY_MS
        sub.status = "active"
        return sub
    }

    fun cancel(uid: String): Sub {
        if (!active(uid)) throw HttpError(409, "no active subscription")
        return sub(uid).also { it.status = "cancelled" }
    }

    private companion object {
        const val DAY_MS = 86_400_000L
    }
}
