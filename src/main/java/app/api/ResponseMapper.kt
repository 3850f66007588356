/*
 * Maps one untyped input to an output by branching on the fixed kind, so a single Function1 type
 * covers many unrelated conversions. Most branches read an org.json object through opt getters,
 * which fall back to defaults instead of throwing on missing keys. Other branches format bytes as
 * hex, soft-delete Firestore documents, describe audio volume, pull ids or paint a dotted
 * background. Each call casts input to the type its branch expects, so a mismatched kind and input
 * fails with ClassCastException.
 */
package app.api

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.chat.ui2.AdminFaqItem
import app.chat.viewmodel.MusicSearchResult
import com.google.firebase.firestore.QuerySnapshot
import com.drarito.chat.data.model.Review
import com.drarito.chat.data.model.SecurityAlert
import io.agora.rtc2.IRtcEngineEventHandler
import org.json.JSONObject
import kotlin.math.sin

/** Performs the conversion selected by [kind]: API JSON parsing, small value formatting, message cleanup or background drawing. */
class ResponseMapper(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds 0 through 28 have their own branch; any other value, including a negative one, falls
     * to the SecurityAlert id branch.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // optLong yields 0 when goal_id is absent or not numeric.
        0 -> { (input as JSONObject).optLong("goal_id") }
        1 -> { parseConsults(input as JSONObject, true) }
        // A JSON null, missing or blank current_period_end becomes a null end date; other missing
        // fields take the defaults given here.
        2 -> { val j = input as JSONObject; val status = j.optString("status", "none"); val tele = j.optBoolean("telemedicine", false); val avail = j.optBoolean("trial_available", false); val end = if (j.isNull("current_period_end")) null else j.optString("current_period_end").takeIf { !it.isNullOrBlank() }; Subscription(priceKobo = j.optLong("price_kobo", 300000L), periodDays = j.optInt("period_days", 30), trialDays = j.optInt("trial_days", 14), daysRemaining = j.optInt("days_remaining", 0), status = status, currentPeriodEndIso = end, telemedicine = tele, trialAvailable = avail, renewAllowed = j.optBoolean("renew_allowed", false)) }
        // A missing doctors array gives an empty list, and entries that are not objects are
        // dropped by mapNotNull.
        3 -> { val j = input as JSONObject; val arr = j.optJSONArray("doctors"); (0 until (arr?.length() ?: 0)).mapNotNull { idx -> val o = arr?.optJSONObject(idx) ?: return@mapNotNull null; Doctor(o.optLong("doctor_id"), o.optString("doctor_uid"), o.optString("name"), o.optString("specialty"), o.optLong("fee_kobo")) } }
        // A missing or JSON-null deadline_ms becomes null rather than 0.
        4 -> { val j = input as JSONObject; val arr = j.optJSONArray("goals"); (0 until (arr?.length() ?: 0)).mapNotNull { idx -> val o = arr?.optJSONObject(idx) ?: return@mapNotNull null; HealthGoal(o.optLong("goal_id"), o.optString("name"), o.optLong("target_kobo"), o.optLong("saved_kobo"), if (o.isNull("deadline_ms")) null else o.optLong("deadline_ms"), o.optString("status", "active")) } }
        // A response without an ok field counts as success.
        5 -> { (input as JSONObject).optBoolean("ok", true) }
        6 -> { parseConsults(input as JSONObject, false) }
        // Each half of the Pair is null when its key is absent, so application and roster are
        // reported independently.
        7 -> { val j = input as JSONObject; val a = j.optJSONObject("application")?.let { o -> DoctorApplication(o.optLong("application_id"), o.optString("full_name"), o.optString("specialty"), o.optLong("fee_kobo"), o.optString("status", "pending")) }; val r = j.optJSONObject("on_roster")?.let { o -> RosterSlot(o.optString("name"), o.optString("specialty"), o.optLong("fee_kobo"), o.optBoolean("available", true)) }; Pair(a, r) }
        8 -> { (input as JSONObject).optLong("application_id") }
        // Only status, telemedicine, end date and charged amount come from JSON; period, trial and
        // remaining days are fixed, and both flags are false.
        9 -> { val j = input as JSONObject; val st = j.optString("status", "active"); val tele = j.optBoolean("telemedicine", true); val end = j.optString("current_period_end").takeIf { it.isNotBlank() }; Subscription(priceKobo = j.optLong("charged_kobo", 300000L), periodDays = 30, trialDays = 14, daysRemaining = 30, status = st, currentPeriodEndIso = end, telemedicine = tele, trialAvailable = false, renewAllowed = false) }
        // daysRemaining reuses trial_days, so a body with trial_days 7 yields 7 remaining days;
        // trial_ends_at fills the end date.
        10 -> { val j = input as JSONObject; val st = j.optString("status", "trialing"); val tele = j.optBoolean("telemedicine", true); val end = j.optString("trial_ends_at").takeIf { !it.isNullOrBlank() }; Subscription(priceKobo = j.optLong("price_kobo", 300000L), periodDays = j.optInt("period_days", 30), trialDays = j.optInt("trial_days", 14), daysRemaining = j.optInt("trial_days", 14), status = st, currentPeriodEndIso = end, telemedicine = tele, trialAvailable = false, renewAllowed = false) }
        11 -> { (input as JSONObject).optString("status", "withdrawn") }
        12 -> { TipResult((input as JSONObject).optLong("balance_kobo")) }
        13 -> { Unit }
        // Each object entry is parsed by ApiHelpers2.parseShop, and non-object entries are
        // skipped.
        14 -> { val j = input as JSONObject; val arr = j.optJSONArray("shops"); (0 until (arr?.length() ?: 0)).mapNotNull { idx -> val o = arr?.optJSONObject(idx) ?: return@mapNotNull null; ApiHelpers2.parseShop(o) } }
        15 -> { ApiHelpers2.parseShop(input as JSONObject) }
        16 -> { val j = input as JSONObject; val arr = j.optJSONArray("orders"); (0 until (arr?.length() ?: 0)).mapNotNull { idx -> val o = arr?.optJSONObject(idx) ?: return@mapNotNull null; MyOrder(o.optString("product_id"), o.optString("title"), o.optLong("price_kobo"), o.optString("image_url"), o.optString("seller_uid"), o.optString("status"), o.optString("escrow_status", "unknown")) } }
        17 -> { (input as JSONObject).optString("shop_id", "") }
        // Formats one byte as two lowercase hex digits; a negative byte such as -1 gives ff.
        18 -> { "%02x".format(input as Byte) }
        19 -> {
                val snaps = input as QuerySnapshot
                // Each document is flagged deleted and its text and media URL fields are blanked;
                // the update tasks are not awaited, so the branch returns before they finish.
                snaps.documents.forEach { d ->
                    d.reference.update(
                        "deleted", true,
                        "text", "", "imageUrl", "", "voiceUrl", "", "fileUrl", "",
                    )
                }
            }
        20 -> { val v = input as IRtcEngineEventHandler.AudioVolumeInfo; "uid=${v.uid} volume=" + v.volume }
        21 -> { "?" }
        22 -> { "%02x".format(input as Byte) }
        23 -> { "%02x".format(input as Byte) }
        24 -> { Unit }
        25 -> { (input as MusicSearchResult).id }
        26 -> {
                    with(input as DrawScope) {
                        val spacing = 46.dp
                        val px = spacing.toPx()
                        // The two extra columns and rows cover partial cells and the half-spacing
                        // shift; a 460px-wide canvas with px 46 gives 12 columns.
                        val cols = (size.width / px).toInt() + 2
                        val rows = (size.height / px).toInt() + 2
                        for (r in 0 until rows) {
                            // Odd rows shift right by half the spacing, which staggers the grid.
                            val rowOffset = if (r % 2 == 0) 0f else px / 2f
                            for (c in 0 until cols) {
                                // Noise in the range 0 to 1 depends only on the cell indices, so
                                // the pattern is the same on every redraw. At c=0, r=0, sin(0)=0
                                // gives noise 0.5, radius 3.3dp and alpha 0.045.
                                val noise = ((sin((c * 13 + r * 7).toDouble()) + 1.0) / 2.0).toFloat()
                                val radius = (noise * 2.2f + 2.2f).dp.toPx()
                                drawCircle(
                                    color = Color.White.copy(alpha = noise * 0.02f + 0.035f),
                                    radius = radius,
                                    center = Offset(
                                        x = c * px + rowOffset,
                                        y = r * px
                                    ),
                                )
                            }
                        }
                    }
                    Unit
                }
        27 -> { (input as AdminFaqItem).id }
        28 -> { (input as Review).id }
        else -> { (input as SecurityAlert).id }
    }
}
