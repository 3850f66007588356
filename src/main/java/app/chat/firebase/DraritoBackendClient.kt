/*
 * Turns app actions into backend calls. Each REST method builds a JSONObject payload, sends it
 * through requestJson and maps named reply fields into small result types. The callable-based
 * methods go through callCloudFunction and cast its data to maps. requestJson wraps
 * sendHttpRequest, which reads the stored token on every call, bridges OkHttp's enqueue callback
 * into a suspending call, and lets requestJson retry once after a session-expired failure. The
 * OkHttp client and the Functions instance are shared by all calls. Failure handling differs per
 * method: some return fixed fallback values or a false flag with a message, and others let the
 * exception reach the caller.
 */
package app.chat.firebase

import android.content.Context
import app.api.TokenRepository
import app.api.resolveBaseUrl
import app.wallet.WithdrawalCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import com.drarito.chat.data.model.AjoCircle
import com.drarito.chat.data.model.AjoMember
import com.drarito.chat.data.model.FeatureSubscription
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resumeWithException

/**
 * Client for the wallet backend's REST endpoints (balance, transfers, withdrawals,
 * Ajo circles, referrals) and a few Firebase callable functions. REST calls carry
 * the bearer token stored under "xmpp_token" in the backend session prefs.
 */
class BackendClient(val context: Context) {

    private val firebaseAuth = FirebaseAuth.getInstance()
    /**
     * The annotation covers the region-string overload of FirebaseFunctions.getInstance; every
     * callable that callCloudFunction resolves is looked up in the europe-west1 region.
     */
    @Suppress("DEPRECATION")
    private val functions = FirebaseFunctions.getInstance("europe-west1")
    /**
     * One client is shared by every REST call, so OkHttp reuses its connection pool across them; a
     * connect taking over 10 s or a read gap over 20 s ends the call with a timeout reported to
     * the enqueued callback.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(20, java.util.concurrent.TimeUnit.SECONDS)
        .build()
    /**
     * This content type is used for every POST body that sendHttpRequest builds.
     */
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    @Volatile var ready: Boolean = false
    val readyLatch = java.util.concurrent.CountDownLatch(1)

    /** Built-in bank list, sorted by name. */
    val defaultBanks: List<Bank> = listOf(
        Bank("Access Bank", "044"),
        Bank("GTBank", "058"),
        Bank("Zenith Bank", "057"),
        Bank("UBA", "033"),
        Bank("First Bank of Nigeria", "011"),
        Bank("Ecobank Nigeria", "050"),
        Bank("FCMB", "214"),
        Bank("Fidelity Bank", "070"),
        Bank("Union Bank of Nigeria", "032"),
        Bank("Sterling Bank", "232"),
        Bank("Wema Bank", "035"),
        Bank("Unity Bank", "215"),
        Bank("Stanbic IBTC Bank", "221"),
        Bank("Standard Chartered Bank", "068"),
        Bank("Keystone Bank", "082"),
        Bank("Polaris Bank", "076"),
        Bank("Jaiz Bank", "301"),
        Bank("Providus Bank", "101"),
        Bank("Titan Trust Bank", "100"),
        Bank("OPay", "999992"),
        Bank("PalmPay", "999991"),
        Bank("Kuda Bank", "50211"),
        Bank("Moniepoint MFB", "50515"),
        Bank("Globus Bank", "100033"),
        Bank("Titan Bank", "100050")
    ).sortedBy { it.name }

    // ── Banks ─────────────────────────────────────────────────────────────────

    data class Bank(
        val name: String,
        val code: String
    )

    /**
     * Calls the joinPaidSpace callable and returns walletBalanceKobo from its reply. The unchecked
     * map cast throws when data is not a map, and a missing or non-numeric balance throws instead
     * of defaulting.
     */
    suspend fun joinPaidSpace(spaceId: String): Long {
        val data = callCloudFunction("joinPaidSpace", hashMapOf("spaceId" to spaceId)).data as Map<String, Any>
        return (data["walletBalanceKobo"] as Number).toLong()
    }

    /**
     * Any entry with a missing or blank name or code is dropped, so the list can be shorter than
     * the server's array. A reply without a "banks" array throws JSONException. Unlike
     * defaultBanks, the result keeps the server's order.
     */
    suspend fun fetchBanks(): List<Bank> {
        val body = requestJson("/wallet/banks")
        val arr = body.getJSONArray("banks")
        return (0 until arr.length()).mapNotNull {
            val obj = arr.getJSONObject(it)
            val name = obj.optString("name", "")
            val code = obj.optString("code", "")
            if (name.isBlank() || code.isBlank()) null else Bank(name, code)
        }
    }

    /**
     * Returns an empty string rather than throwing when the reply has no account_name, so "" means
     * the reply named no account.
     */
    suspend fun resolveAccountName(accountNumber: String, bankCode: String): String {
        val payload = JSONObject()
            .put("account_number", accountNumber)
            .put("bank_code", bankCode)
        val body = requestJson("/wallet/resolve-account", "POST", payload)
        return body.optString("account_name", "")
    }

    /**
     * Requests a withdrawal to the given bank account. The face token and PIN
     * are sent only when present.
     */
    suspend fun withdraw(
        amountNaira: Long,
        accountNumber: String,
        bankCode: String,
        accountName: String,
        faceToken: String?,
        pin: String?
    ) {
        // Converts naira to kobo by multiplying by 100; for example, 2500 naira goes out as
        // 250000. The Long product wraps silently for amounts above Long.MAX_VALUE / 100.
        val payload = JSONObject()
            .put("amount_kobo", amountNaira * 100)
            .put("account_number", accountNumber)
            .put("bank_code", bankCode)
            .put("account_name", accountName)
        // Blank counts as absent here as well as null, so a face token or PIN of only spaces is
        // omitted rather than sent.
        if (!faceToken.isNullOrBlank()) payload.put("face_token", faceToken)
        if (!pin.isNullOrBlank()) payload.put("pin", pin)
        // The reply body is discarded; success is signalled only by the call returning without
        // throwing.
        requestJson("/wallet/withdraw", "POST", payload)
    }

    // ── Ajo (rotating savings circles) ────────────────────────────────────────

    suspend fun createCircle(
        name: String,
        contributionNaira: Long,
        intervalDays: Long,
        maxMembers: Int
    ): AjoCircle {
        // The contribution goes out in naira under contributionNaira, while the returned circle
        // carries contributionKobo as read by parseCircle.
        val payload = JSONObject()
            .put("name", name)
            .put("contributionNaira", contributionNaira)
            .put("intervalDays", intervalDays)
            .put("maxMembers", maxMembers)
        return parseCircle(requestJson("/ajo/create", "POST", payload))
    }

    suspend fun joinCircle(code: String): AjoCircle {
        // Normalizes the invite code, so " ab12x " goes out as "AB12X"; spacing and case as typed
        // never reach the server.
        val payload = JSONObject().put("code", code.trim().uppercase())
        return parseCircle(requestJson("/ajo/join", "POST", payload))
    }

    /**
     * Posts with no body, so sendHttpRequest sends "{}". A reply missing circle fields still
     * parses, into empty or zero values.
     */
    suspend fun startCircle(groupId: String): AjoCircle =
        parseCircle(requestJson("/ajo/$groupId/start", "POST"))

    /** Pay this period's contribution. Returns the updated circle and the
     *  payout payload, if any. */
    suspend fun contributeToCircle(groupId: String): Pair<AjoCircle, JSONObject?> {
        // The same reply is read twice: once as the circle and once for its payout object, which
        // is null when absent or not an object.
        val body = requestJson("/ajo/$groupId/contribute", "POST")
        return parseCircle(body) to body.optJSONObject("payout")
    }

    suspend fun fetchMyCircles(): List<AjoCircle> {
        val body = requestJson("/ajo/mine")
        // A missing "circles" array yields an empty list rather than an error, and entries that
        // are not objects are skipped.
        val arr = body.optJSONArray("circles") ?: return emptyList()
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let(::parseCircle) }
    }

    /**
     * Uses only opt getters, so missing keys never throw: absent strings become "" and absent
     * numbers 0. A circle with no members array gets an empty member list.
     */
    private fun parseCircle(obj: JSONObject): AjoCircle {
        val membersArr = obj.optJSONArray("members")
        val members = mutableListOf<AjoMember>()
        membersArr?.let { arr ->
            for (i in 0 until arr.length()) {
                // A null or non-object member entry is skipped, so a member's place comes from its
                // own "position" field, not from its array index.
                val m = arr.optJSONObject(i) ?: continue
                members += AjoMember(
                    accountId = m.optLong("accountId"),
                    position = m.optInt("position"),
                    name = m.optString("name"),
                    status = m.optString("status", "active")
                )
            }
        }
        // paidThisRound holds account ids; optLong turns a non-numeric entry into 0 instead of
        // failing.
        val paidArr = obj.optJSONArray("paidThisRound")
        val paid = mutableListOf<Long>()
        paidArr?.let { arr ->
            for (i in 0 until arr.length()) paid += arr.optLong(i)
        }
        // Circle status falls back to "forming" when absent, while a missing member status falls
        // back to "active".
        return AjoCircle(
            groupId = obj.optString("groupId"),
            name = obj.optString("name"),
            creatorAccountId = obj.optLong("creatorAccountId"),
            contributionKobo = obj.optLong("contributionKobo"),
            intervalDays = obj.optLong("intervalDays"),
            maxMembers = obj.optInt("maxMembers"),
            status = obj.optString("status", "forming"),
            currentRound = obj.optInt("currentRound"),
            inviteCode = obj.optString("inviteCode"),
            members = members,
            paidThisRound = paid
        )
    }

    /** Serializes a circle into the same JSON shape that [parseCircle] reads. */
    fun circleToJson(circle: AjoCircle): JSONObject {
        // Writes exactly the keys parseCircle reads, so parsing the output gives back the same
        // field values, members and paid ids included.
        val obj = JSONObject()
            .put("groupId", circle.groupId)
            .put("name", circle.name)
            .put("creatorAccountId", circle.creatorAccountId)
            .put("contributionKobo", circle.contributionKobo)
            .put("intervalDays", circle.intervalDays)
            .put("maxMembers", circle.maxMembers)
            .put("status", circle.status)
            .put("currentRound", circle.currentRound)
            .put("inviteCode", circle.inviteCode)
        // Members are written in list order along with their explicit position, which is what
        // parseCircle reads back.
        val membersArr = JSONArray()
        for (m in circle.members) {
            membersArr.put(
                JSONObject()
                    .put("accountId", m.accountId)
                    .put("position", m.position)
                    .put("name", m.name)
                    .put("status", m.status)
            )
        }
        obj.put("members", membersArr)
        val paidArr = JSONArray()
        // Each paid account id goes in as a bare number, the form parseCircle reads back with
        // optLong.
        for (accountId in circle.paidThisRound) paidArr.put(accountId)
        obj.put("paidThisRound", paidArr)
        return obj
    }

    // ── Referrals ─────────────────────────────────────────────────────────────

    suspend fun fetchReferralInfo(): ReferralStatus {
        // referral_code and referral_url are required, and getString throws JSONException when
        // either is missing; the invited count defaults to 0.
        val body = requestJson("/referral/me")
        // An absent free_transfer object is replaced by an empty one, so the two kobo reads below
        // fall back to 0 without null checks.
        val state = body.optJSONObject("free_transfer") ?: JSONObject()
        return ReferralStatus(
            referralCode = body.getString("referral_code"),
            referralUrl = body.getString("referral_url"),
            invitedCount = body.optInt("invited_count", 0),
            remainingKobo = state.optLong("remaining_kobo", 0),
            thresholdKobo = state.optLong("threshold_kobo", 0)
        )
    }

    suspend fun applyReferralCode(code: String): String {
        val payload = JSONObject().put("code", code)
        val body = requestJson("/referral/apply", "POST", payload)
        // Falls back to a fixed confirmation text when the server sends no message.
        return body.optString("message", "Referral applied ✓")
    }

    // ── Backend REST plumbing ─────────────────────────────────────────────────

    suspend fun requestJson(
        path: String,
        method: String = "GET",
        body: JSONObject? = null
    ): JSONObject {
        // Only a SessionExpiredException triggers the retry; any other failure, including a
        // missing stored token, propagates from the first attempt.
        return try {
            sendHttpRequest(path, method, body)
        } catch (e: SessionExpiredException) {
            // Session token rejected: fetch a fresh one and retry once.
            TokenRepository.getTokenThrottled(context) ?: throw e
            // The retry happens at most once: a second SessionExpiredException from this call is
            // not caught and reaches the caller.
            sendHttpRequest(path, method, body)
        }
    }

    /**
     * Suspends until the enqueued call's callback resumes the continuation, so no thread waits on
     * the network. The token is read from prefs on every call, so a token stored between attempts
     * is picked up.
     */
    private suspend fun sendHttpRequest(
        path: String,
        method: String,
        body: JSONObject?
    ): JSONObject = suspendCancellableCoroutine { cont ->
        // Bearer token saved in the backend session prefs.
        val prefs = context.applicationContext
            .getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
        // With no stored token, the continuation is resumed with IllegalStateException at once and
        // nothing is sent; because this is not a SessionExpiredException, requestJson does not
        // retry it.
        val token = prefs.getString("xmpp_token", null)
            ?: return@suspendCancellableCoroutine cont.resumeWithException(
                IllegalStateException("Not signed in to wallet-backend")
            )

        // The path is appended to the resolved base as given, so callers pass the leading slash
        // and any query string, as in "/wallet/transactions?limit=20".
        val request = Request.Builder()
            .url(resolveBaseUrl("https://api.chat-wallet.example") + path)
            .addHeader("Authorization", "Bearer $token")
            .apply {
                // A POST with no body sends "{}" as JSON, and a GET sends none; any other method
                // throws IllegalArgumentException inside the coroutine block before a call is
                // made.
                when (method) {
                    "POST" -> post((body ?: JSONObject()).toString().toRequestBody(jsonMediaType))
                    "GET" -> get()
                    else -> throw IllegalArgumentException("unsupported method $method")
                }
            }
            .build()

        // The continuation is cast so WithdrawalCallback can resume it with Any?. Every caller
        // treats the result as a JSONObject, so the value that callback resumes with has to be
        // one.
        @Suppress("UNCHECKED_CAST")
        httpClient.newCall(request).enqueue(WithdrawalCallback(cont as CancellableContinuation<Any?>))
    }

    // ── Paystack ──────────────────────────────────────────────────────────────

    /** Paystack's public key as the backend last gave it. */
    @Volatile internal var paystackKey: String? = null

    /** The public key, fetched first when none is known yet; null when the backend gives none. Blocks. */
    fun getPaystackPublicKey(): String? {
        // Fetches only while no key is known; once paystackKey is set, later calls return it
        // without a request. While it stays null, each call fetches and blocks again.
        if (paystackKey == null) runBlocking { refreshPaystackPublicKey() }
        return paystackKey
    }

    /**
     * Logs a warning and swallows any failure, so a caller sees only that paystackKey is
     * unchanged.
     */
    suspend fun refreshPaystackPublicKey() {
        try {
            fetchPaystackPublicKey()
        } catch (e: Exception) {
            android.util.Log.w("DraritoBackendClient", "Paystack public key not fetched: ${e.message}")
        }
    }

    /**
     * Goes straight to OkHttp rather than through requestJson, so the request carries no
     * Authorization header and gets no session-expiry retry. PaystackKeyCallback receives both the
     * continuation and this client; nothing in this method writes paystackKey.
     */
    suspend fun fetchPaystackPublicKey() {
        suspendCancellableCoroutine<Unit> { cont ->
            val request = Request.Builder()
                .url(resolveBaseUrl("https://api.chat-wallet.example") + "/wallet/paystack-public-key")
                .get()
                .build()
            httpClient.newCall(request).enqueue(PaystackKeyCallback(cont, this))
        }
    }

    // ── User blocking ─────────────────────────────────────────────────────────

    suspend fun blockUser(blockedUid: String): Pair<Boolean, String> {
        // Any failure, whether HTTP, session or JSON, becomes Pair(false, message) instead of an
        // exception; the message falls back to fixed text when the exception has none.
        return try {
            val body = JSONObject().put("uid", blockedUid)
            val result = requestJson("/wallet/block", "POST", body)
            Pair(true, result.optString("message", "User blocked"))
        } catch (e: Exception) {
            Pair(false, e.message ?: "Failed to block user")
        }
    }

    /**
     * Same contract as blockUser, against the unblock endpoint.
     */
    suspend fun unblockUser(blockedUid: String): Pair<Boolean, String> {
        return try {
            val body = JSONObject().put("uid", blockedUid)
            val result = requestJson("/wallet/unblock", "POST", body)
            Pair(true, result.optString("message", "User unblocked"))
        } catch (e: Exception) {
            Pair(false, e.message ?: "Failed to unblock user")
        }
    }

    // ── Quick Buy — purchase dispute resolution ───────────────────────────────

    /**
     * Operator-only. Approve or reject a marketplace purchase dispute and
     * (for approvals) refund the buyer up to [buyerRefundKobo]. Hits the
     * wallet-api admin route first; if the server answers that it only handles
     * purchase disputes, falls back to the `resolveDispute` callable
     * (Firebase Functions).
     */
    suspend fun resolvePurchaseDispute(
        disputeId: String,
        resolution: String,
        buyerRefundKobo: Long?
    ) {
        // The REST attempt and the callable fallback send the same three values under different
        // key spellings: snake_case here and camelCase below. The refund amount is omitted from
        // both when null.
        try {
            val body = JSONObject()
                .put("dispute_id", disputeId)
                .put("resolution", resolution)
            if (buyerRefundKobo != null) body.put("buyer_refund_kobo", buyerRefundKobo)
            requestJson("/wallet/admin/resolve-purchase-dispute", "POST", body)
        } catch (e: Exception) {
            // Fall back only for that specific answer — surface other errors.
            val msg = e.message ?: ""
            // The fallback is chosen by a substring of the exception message, so any other wording
            // surfaces the error instead. A null message becomes "" and never matches.
            if (!msg.contains("only handles purchase disputes")) throw e
            val payload = hashMapOf<String, Any?>(
                "disputeId" to disputeId,
                "resolution" to resolution
            )
            if (buyerRefundKobo != null) payload["buyerRefundKobo"] = buyerRefundKobo
            // The callable's result is not inspected; a failure here propagates as this method's
            // error, replacing the REST one.
            callCloudFunction("resolveDispute", payload)
        }
    }

    // ── Quick Buy — dispute + purchase ────────────────────────────────────────

    /** Open a dispute. Returns the new disputeId, or an empty string. */
    suspend fun raiseDispute(
        relatedType: String,
        relatedId: String,
        reason: String,
        description: String,
        evidencePhotoUrl: String
    ): String {
        // The unchecked cast throws when the callable returns no map, and a non-string disputeId
        // counts as missing.
        val data = callCloudFunction("raiseDispute", hashMapOf(
            "relatedType" to relatedType,
            "relatedId" to relatedId,
            "reason" to reason,
            "description" to description,
            "evidencePhotoUrl" to evidencePhotoUrl
        )).data as Map<String, Any>
        return data["disputeId"] as? String ?: ""
    }

    /** Requests a consultation. Returns the new consultationId, or an empty string. */
    suspend fun requestConsultation(symptoms: String, specialty: String): String {
        // Same shape as raiseDispute: the cast throws on a non-map result, and a non-string
        // consultationId gives "".
        val data = callCloudFunction("requestConsultation", hashMapOf(
            "symptoms" to symptoms,
            "specialty" to specialty
        )).data as Map<String, Any>
        return data["consultationId"] as? String ?: ""
    }

    /** Buys a marketplace product with the wallet. Returns the new balance. */
    suspend fun purchaseProduct(productId: String): Long {
        // balance_kobo is required; getLong throws JSONException if the reply lacks it.
        val body = requestJson("/wallet/marketplace/purchase", "POST", JSONObject().put("product_id", productId))
        return body.getLong("balance_kobo")
    }

    // ── PIN verification ──────────────────────────────────────────────────────

    suspend fun verifyPin(pin: String): JSONObject {
        // Returns the raw reply, so callers read whichever verification fields it carries.
        return requestJson("/wallet/pin/verify", "POST", JSONObject().put("pin", pin))
    }

    // ── Send to Firebase user ─────────────────────────────────────────────────

    data class PendingSendResult(val pendingTransferId: String, val balanceKobo: Long)

    /**
     * Places a pending send to another user.
     */
    suspend fun sendToFirebaseUser(
        amountNaira: Long,
        toFirebaseUid: String,
        note: String
    ): PendingSendResult {
        /**
         * Uses the same naira-to-kobo step as withdraw, so 150 naira goes out as 15000. The reply
         * must carry pending_transfer_id and balance_kobo, or the strict getters throw.
         */
        val body = JSONObject()
            .put("to_firebase_uid", toFirebaseUid)
            .put("amount_kobo", amountNaira * 100)
            .put("note", note)
        val result = requestJson("/wallet/pending-send", "POST", body)
        return PendingSendResult(
            pendingTransferId = result.getString("pending_transfer_id"),
            balanceKobo       = result.getLong("balance_kobo")
        )
    }

    // ── Admin role check (server-side) ────────────────────────────────────────

    suspend fun fetchIsAdmin(): Boolean {
        // Any failure, whether network, session or parse, reads as not admin, so callers can't
        // tell "not admin" from "couldn't check".
        return try {
            val body = requestJson("/wallet/admin/whoami")
            body.optBoolean("isAdmin", false)
        } catch (_: Exception) { false }
    }

    // ── Remittance — FX ───────────────────────────────────────────────────────

    suspend fun fetchFxRates(base: String): Map<String, Double> {
        // A single non-numeric rate makes getDouble throw, and the catch then discards every rate
        // and returns an empty map; a missing "rates" object does the same.
        return try {
            val body = requestJson("/api/fx/rates?base=$base")
            val ratesJson = body.getJSONObject("rates")
            val map = mutableMapOf<String, Double>()
            ratesJson.keys().asSequence().forEach { key ->
                map[key] = ratesJson.getDouble(key)
            }
            map
        } catch (_: Exception) { emptyMap() }
    }

    /**
     * A failure yields a rate and converted amount of 0.0 with the exception message in error, so
     * a non-null error is the only way to tell it from a real zero quote.
     */
    suspend fun fetchFxConversion(from: String, to: String, amount: String): FxQuoteResult {
        return try {
            val body = requestJson("/api/fx/convert?from=$from&to=$to&amount=$amount")
            FxQuoteResult(
                rate = body.getDouble("rate"),
                converted = body.getDouble("converted"),
                error = null
            )
        } catch (e: Exception) { FxQuoteResult(0.0, 0.0, e.message) }
    }

    // ── Admin — stakeholders / beneficiaries / flagged ───────────────────────

    data class Stake(
        val id: String,
        val name: String,
        val phoneNumber: String,
        val stakeAmountKobo: Long,
        val durationYears: Int,
        val annualProfitKobo: Long,
        val paymentsMade: Int,
        val status: String,
        val nextPaymentDueAtMillis: Long
    )

    /**
     * The id is read with get().toString(), so numeric and string ids both become text. A null or
     * absent stakeholder gives an empty name and phone. Principal, duration, annual profit and
     * payments made are required. A missing or unparsable due time becomes 0.
     */
    suspend fun fetchStakeholders(): List<Stake> {
        val body = requestJson("/wallet/admin/stakeholders")
        val arr = body.getJSONArray("stakes")
        return (0 until arr.length()).map {
            val o = arr.getJSONObject(it)
            val s = if (o.isNull("stakeholder")) null else o.getJSONObject("stakeholder")
            Stake(
                id = o.get("id").toString(),
                name = s?.optString("name", "") ?: "",
                phoneNumber = s?.optString("phoneNumber", "") ?: "",
                stakeAmountKobo = o.getLong("principal_kobo"),
                durationYears = o.getInt("duration_years"),
                annualProfitKobo = o.getLong("annual_profit_kobo"),
                paymentsMade = o.getInt("payments_made"),
                status = o.optString("status", "active"),
                nextPaymentDueAtMillis = try { java.time.Instant.parse(o.getString("next_payment_due_at")).toEpochMilli() } catch (_: Exception) { 0L }
            )
        }
    }

    /**
     * Returns the annual profit, in kobo, that the reply gives for the new stake; getLong throws
     * if it is missing.
     */
    suspend fun registerStakeholder(
        name: String,
        userId: String,
        phoneNumber: String,
        stakeAmountKobo: Long,
        durationYears: Int
    ): Long {
        val body = JSONObject()
            .put("name", name)
            .put("user_id", userId)
            .put("phone_number", phoneNumber)
            .put("stake_amount_kobo", stakeAmountKobo)
            .put("duration_years", durationYears)
        val result = requestJson("/wallet/admin/stakeholders/register", "POST", body)
        return result.getLong("annual_profit_kobo")
    }

    suspend fun cancelStakeholder(stakeId: String) {
        // Sends an explicit empty body, the same "{}" that sendHttpRequest would send for a null
        // body.
        requestJson("/wallet/admin/stakeholders/$stakeId/cancel", "POST", JSONObject())
    }

    /**
     * Times are epoch milliseconds, and 0 stands for a missing or unparsable server timestamp.
     */
    data class Beneficiary(
        val id: String,
        val phone: String,
        val shareKobo: Long,
        val benefitEndsAtMillis: Long,
        val status: String,
        val isLocked: Boolean
    )

    /**
     * is_locked defaults to true and status to "active" when absent, while share_kobo is required.
     */
    suspend fun fetchBeneficiaries(): List<Beneficiary> {
        val body = requestJson("/wallet/admin/beneficiaries")
        val arr = body.getJSONArray("beneficiaries")
        return (0 until arr.length()).map {
            val o = arr.getJSONObject(it)
            Beneficiary(
                id = o.get("id").toString(),
                phone = o.optString("phone", ""),
                shareKobo = o.getLong("share_kobo"),
                benefitEndsAtMillis = try { java.time.Instant.parse(o.getString("benefit_ends_at")).toEpochMilli() } catch (_: Exception) { 0L },
                status = o.optString("status", "active"),
                isLocked = o.optBoolean("is_locked", true)
            )
        }
    }

    suspend fun addBeneficiary(userId: String, benefitDays: Int) {
        // The benefit length goes out under duration_days, not under the parameter's name.
        val body = JSONObject().put("user_id", userId).put("duration_days", benefitDays)
        requestJson("/wallet/admin/beneficiaries/add", "POST", body)
    }

    suspend fun removeBeneficiary(userId: String) {
        // The user id forms part of the path, and the body is an empty object.
        requestJson("/wallet/admin/beneficiaries/$userId/remove", "POST", JSONObject())
    }

    data class FlaggedTxn(
        val id: String,
        val type: String,
        val amountKobo: Long,
        val feeKobo: Long,
        val createdAtMillis: Long,
        val status: String,
        val flagReason: String?
    )

    /**
     * amount_kobo is required; the fee defaults to 0, type and status default to "", and
     * flag_reason is null when absent or JSON null.
     */
    suspend fun fetchFlaggedTransactions(): List<app.chat.firebase.FlaggedTxn> {
        val body = requestJson("/wallet/admin/flagged")
        val arr = body.getJSONArray("transactions")
        return (0 until arr.length()).map {
            val o = arr.getJSONObject(it)
            // Builds the package-level app.chat.firebase.FlaggedTxn, named in full, not the nested
            // class declared above, so these arguments follow that type.
            app.chat.firebase.FlaggedTxn(
                id = o.get("id").toString(),
                type = o.optString("type", ""),
                amountKobo = o.getLong("amount_kobo"),
                feeKobo = o.optLong("fee_kobo", 0L),
                createdAtMillis = try { java.time.Instant.parse(o.getString("created_at")).toEpochMilli() }
                    catch (_: Exception) { 0L },
                status = o.optString("status", ""),
                flagReason = if (o.isNull("flag_reason")) null else o.getString("flag_reason")
            )
        }
    }

    // ── Pending transfers ─────────────────────────────────────────────────────

    data class PendingSendSummary(
        val id: String,
        val amountKobo: Long,
        val createdAtMillis: Long,
        val otherUid: String?,
        val isOutgoing: Boolean
    )

    /**
     * is_outgoing is required, and getBoolean throws without it; the counterparty is null when
     * absent or JSON null.
     */
    suspend fun fetchPendingSends(): List<PendingSendSummary> {
        val body = requestJson("/wallet/pending-sends")
        val arr = body.getJSONArray("pending_sends")
        return (0 until arr.length()).map {
            val o = arr.getJSONObject(it)
            PendingSendSummary(
                id = o.get("id").toString(),
                amountKobo = o.getLong("amount_kobo"),
                createdAtMillis = try { java.time.Instant.parse(o.getString("created_at")).toEpochMilli() }
                    catch (_: Exception) { 0L },
                otherUid = if (o.isNull("counterparty_firebase_uid")) null else o.getString("counterparty_firebase_uid"),
                isOutgoing = o.getBoolean("is_outgoing")
            )
        }
    }

    /**
     * Each field is null when respondPendingSend finds the key missing or set to JSON null.
     */
    data class PendingSendResponse(val status: String?, val balanceKobo: Long?)

    /**
     * The pending id goes into the path and the choice goes in as a JSON boolean. The has/isNull
     * pair rules out both absence and explicit null before each strict getter.
     */
    suspend fun respondPendingSend(pendingId: String, accept: Boolean): PendingSendResponse {
        val body = JSONObject().put("accept", accept)
        val result = requestJson("/wallet/pending-send/$pendingId/respond", "POST", body)
        return PendingSendResponse(
            status = if (result.has("status") && !result.isNull("status")) result.getString("status") else null,
            balanceKobo = if (result.has("balance_kobo") && !result.isNull("balance_kobo")) result.getLong("balance_kobo") else null
        )
    }

    // ── Transactions ──────────────────────────────────────────────────────────

    data class WalletTxnDto(
        val id: String,
        val type: String,
        val amountKobo: Long,
        val feeKobo: Long,
        val status: String,
        val counterpartyUid: String?,
        val description: String?,
        val createdAtMillis: Long
    )

    /**
     * The limit goes into the query as given. Here type and status are required through getString,
     * unlike the flagged list where they default, and the reply's note becomes description.
     */
    suspend fun fetchTransactions(limit: Int): List<WalletTxnDto> {
        val body = requestJson("/wallet/transactions?limit=$limit")
        val arr = body.getJSONArray("transactions")
        return (0 until arr.length()).map {
            val o = arr.getJSONObject(it)
            WalletTxnDto(
                id              = o.get("id").toString(),
                type            = o.getString("type"),
                amountKobo      = o.getLong("amount_kobo"),
                feeKobo         = o.optLong("fee_kobo", 0L),
                status          = o.getString("status"),
                counterpartyUid = if (o.isNull("counterparty_firebase_uid")) null
                                  else o.getString("counterparty_firebase_uid"),
                description     = if (o.isNull("note")) null else o.getString("note"),
                createdAtMillis = try { java.time.Instant.parse(o.getString("created_at")).toEpochMilli() }
                                  catch (_: Exception) { 0L }
            )
        }
    }

    // ── Firebase Functions ────────────────────────────────────────────────────

    suspend fun callCloudFunction(
        name: String,
        data: Map<String, Any?>?
    ): HttpsCallableResult {
        return try {
            val callable = functions.getHttpsCallable(name)
            // A null data argument calls call() with no payload at all rather than sending an
            // explicit null.
            if (data == null) callable.call().await() else callable.call(data).await()
        } catch (e: FirebaseFunctionsException) {
            // Only NOT_FOUND is rewrapped, as IllegalStateException with a setup hint and the
            // original exception kept as the cause. Other codes are rethrown unchanged, and
            // non-Functions exceptions are not caught.
            if (e.code == FirebaseFunctionsException.Code.NOT_FOUND) {
                throw IllegalStateException(
                    "Backend not set up yet — the \"$name\" Cloud Function isn't deployed. " +
                    "Run `firebase deploy --only functions` (see WALLET_SETUP.md).", e
                )
            }
            throw e
        }
    }

    /**
     * token and appId must be strings and uid a number, narrowed with toInt, so a missing one
     * throws; only role has a default, "listener".
     */
    suspend fun generateSpaceToken(spaceId: String): SpaceTokenResult {
        val data = callCloudFunction("generateSpaceToken", hashMapOf("spaceId" to spaceId)).data as Map<String, Any>
        val token = data["token"] as String
        val appId = data["appId"] as String
        val uid = (data["uid"] as Number).toInt()
        val role = (data["role"] as? String) ?: "listener"
        return SpaceTokenResult(token, appId, uid, role)
    }

    // ── Virtual account (KYC + Flutterwave Wallets) ──────────────────────────

    data class BalanceResult(
        val balanceKobo: Long,
        val accountNumber: String,
        val bankName: String,
        val walletVerified: Boolean
    )

    /**
     * Filled from the same four reply fields by both fetchPsaAccount and fetchDedicatedAccount.
     */
    data class PsaAccountResult(
        val accountNumber: String,
        val bankName: String,
        val bankCode: String,
        val accountReference: String
    )

    /**
     * balance_kobo is required; the account fields default to "" and wallet_verified to false.
     */
    suspend fun fetchWalletBalance(): BalanceResult {
        val body = requestJson("/wallet/balance")
        return BalanceResult(
            balanceKobo    = body.getLong("balance_kobo"),
            accountNumber  = body.optString("account_number", ""),
            bankName       = body.optString("bank_name", ""),
            walletVerified = body.optBoolean("wallet_verified", false)
        )
    }

    /** Requests the dedicated account via POST /wallet/psa/account. */
    suspend fun fetchPsaAccount(): PsaAccountResult {
        // Posts an empty object. Unlike fetchDedicatedAccount, it checks no dedicated flag and
        // lets failures propagate; the bank name defaults to "Flutterwave MFB".
        val body = requestJson("/wallet/psa/account", "POST", JSONObject())
        return PsaAccountResult(
            accountNumber    = body.optString("account_number", ""),
            bankName         = body.optString("bank_name", "Flutterwave MFB"),
            bankCode         = body.optString("bank_code", ""),
            accountReference = body.optString("account_reference", "")
        )
    }

    /** Lightweight result wrapper for this client. */
    data class FlwVirtualAccountResult(
        val accountNumber:    String,
        val bankName:         String,
        val flutterwaveOrderRef: String
    )

    /**
     * Fetches the virtual account from /wallet/flw/virtual-account.
     * Returns null on failure (e.g. backend not reachable, no auth token).
     */
    suspend fun fetchVirtualAccount(): FlwVirtualAccountResult? {
        return try {
            // The reply's order_ref becomes flutterwaveOrderRef, and the bank name defaults to
            // "Flutterwave" when absent.
            val response = requestJson("/wallet/flw/virtual-account", "GET")
            FlwVirtualAccountResult(
                accountNumber  = response.optString("account_number", ""),
                bankName       = response.optString("bank_name", "Flutterwave"),
                flutterwaveOrderRef = response.optString("order_ref", "")
            )
        } catch (e: Exception) { null }
    }

    // ── Admin wallet stats ────────────────────────────────────────────────────────

    /**
     * Platform-wide wallet stats from the backend. [fetchWalletStats] returns
     * zeroed stats when the request fails.
     */
    data class AdminStats(
        val totalUsers: Int,
        val dailySuccessfulTransactions: Int,
        val dailyFailedTransactions: Int,
        val platformRevenueKobo: Long,
        val todayPlatformRevenueKobo: Long,
        val asOf: String
    )

    /**
     * Both branches return a value, so despite the nullable type a failed request yields zeroed
     * stats with an empty asOf, never null.
     */
    suspend fun fetchWalletStats(): AdminStats? {
        return try {
            val body = requestJson("/wallet/admin/stats")
            AdminStats(
                totalUsers                  = body.optInt   ("totalUsers",                  0),
                dailySuccessfulTransactions = body.optInt   ("dailySuccessfulTransactions", 0),
                dailyFailedTransactions     = body.optInt   ("dailyFailedTransactions",     0),
                platformRevenueKobo         = body.optLong  ("platformRevenueKobo",         0L),
                todayPlatformRevenueKobo    = body.optLong  ("todayPlatformRevenueKobo",    0L),
                asOf                        = body.optString("asOf", "")
            )
        } catch (_: Exception) {
            AdminStats(0, 0, 0, 0L, 0L, "")
        }
    }

    suspend fun initFaceKyc(): JSONObject {
        // The purpose is fixed to "withdrawal", and the raw reply is returned for the caller to
        // read.
        val payload = JSONObject().put("purpose", "withdrawal")
        return requestJson("/kyc/face/init", "POST", payload)
    }

    /**
     * Sends the session id and the image, already base64 text, in one JSON body and returns the
     * raw reply.
     */
    suspend fun submitFaceKyc(sessionId: String, imageBase64: String): JSONObject {
        val payload = JSONObject()
            .put("session_id", sessionId)
            .put("image_base64", imageBase64)
        return requestJson("/kyc/face/submit", "POST", payload)
    }

    // ── Naira QR (NQR) ───────────────────────────────────────────────────────

    data class NqrCreateResult(
        val success: Boolean,
        val qrImageBase64: String?,
        val qrLink: String?,
        val txRef: String,
        val amountKobo: Long,
        val instructions: String?,
        val error: String?
    )

    /**
     * success means only that tx_ref came back, and error may be set even then. amountKobo falls
     * back to the requested amount when the reply omits it, but is 0 on a thrown failure.
     */
    suspend fun createNqrPayment(amountKobo: Long): NqrCreateResult {
        return try {
            val body = JSONObject().put("amount_kobo", amountKobo)
            val result = requestJson("/wallet/nqr/create", "POST", body)
            NqrCreateResult(
                success        = result.has("tx_ref"),
                qrImageBase64  = if (result.has("qr_image_base64")) result.getString("qr_image_base64") else null,
                qrLink         = if (result.has("qr_link")) result.getString("qr_link") else null,
                txRef          = result.optString("tx_ref", ""),
                amountKobo     = result.optLong("amount_kobo", amountKobo),
                instructions   = result.optString("instructions", "Scan the QR code with any Nigerian bank app to pay"),
                error          = if (result.has("error")) result.optString("error") else null
            )
        } catch (e: Exception) {
            NqrCreateResult(false, null, null, "", 0L, null, "Failed: ${e.message}")
        }
    }

    data class NqrStatusResult(
        val success: Boolean,
        val status: String,
        val amountKobo: Long,
        val creditedKobo: Long,
        val feeKobo: Long,
        val balanceKobo: Long,
        val message: String
    )

    /**
     * success is true only when status is exactly "success". A missing status reads as "pending",
     * and a failed request also reports "pending" with a message prefixed "Failed:".
     */
    suspend fun checkNqrStatus(txRef: String): NqrStatusResult {
        return try {
            val result = requestJson("/wallet/nqr/status/$txRef")
            NqrStatusResult(
                success       = result.optString("status") == "success",
                status        = result.optString("status", "pending"),
                amountKobo    = result.optLong("amount_kobo", 0L),
                creditedKobo  = result.optLong("credited_kobo", 0L),
                feeKobo       = result.optLong("fee_kobo", 0L),
                balanceKobo   = result.optLong("balance_kobo", 0L),
                message       = result.optString("message", "Payment not yet confirmed")
            )
        } catch (e: Exception) {
            NqrStatusResult(false, "pending", 0L, 0L, 0L, 0L, "Failed: ${e.message}")
        }
    }

    // ── Contact management ────────────────────────────────────────────────────

    suspend fun deleteConversation(contactUid: String): Pair<Boolean, String> {
        // Same Pair contract as blockUser: failures become false with the exception message or
        // fixed text.
        return try {
            val body = JSONObject().put("uid", contactUid)
            val result = requestJson("/wallet/contacts/delete", "POST", body)
            Pair(true, result.optString("message", "Conversation deleted"))
        } catch (e: Exception) {
            Pair(false, e.message ?: "Failed to delete conversation")
        }
    }

    /**
     * Sends the reason alongside the uid and follows the same Pair contract on failure.
     */
    suspend fun reportUser(reportedUid: String, reason: String): Pair<Boolean, String> {
        return try {
            val body = JSONObject()
                .put("uid", reportedUid)
                .put("reason", reason)
            val result = requestJson("/wallet/report", "POST", body)
            Pair(true, result.optString("message", "User reported"))
        } catch (e: Exception) {
            Pair(false, e.message ?: "Failed to report user")
        }
    }

    // ── Currency conversion ───────────────────────────────────────────────────

    data class FxConvertResult(
        val conversionId: String,
        val status: String,
        val error: String?
    )

    /**
     * Asks the backend to convert an amount from one currency to another.
     */
    suspend fun convertCurrency(amountKobo: Long, fromCurrency: String, toCurrency: String): FxConvertResult {
        /**
         * Uses the same path as fetchFxConversion, but as a POST with a body and the amount in
         * kobo. A missing conversion_id gives "", and any failure returns status "failed".
         */
        return try {
            val payload = JSONObject()
                .put("from_currency", fromCurrency)
                .put("to_currency", toCurrency)
                .put("amount_kobo", amountKobo)
            val response = requestJson("/api/fx/convert", "POST", payload)
            FxConvertResult(
                conversionId = response.optString("conversion_id"),
                status       = response.optString("status", "pending"),
                error        = null
            )
        } catch (e: Exception) {
            FxConvertResult(conversionId = "", status = "failed", error = e.message)
        }
    }

    // ── Feature subscriptions ─────────────────────────────────────────────────

    suspend fun startFeatureTrial(feature: String): FeatureSubscription {
        // The result must hold a "subscription" map, or the cast throws. Each field then has a
        // default, status "trial". Numbers go through Number, so Int and Long values both convert.
        val data = callCloudFunction("startFeatureTrial", hashMapOf("feature" to feature))
            .data as Map<String, Any?>
        val s = data["subscription"] as Map<String, Any?>
        return FeatureSubscription(
            uid                  = s["uid"] as? String ?: "",
            feature              = s["feature"] as? String ?: "",
            status               = s["status"] as? String ?: "trial",
            priceKobo            = (s["priceKobo"] as? Number)?.toLong() ?: 0L,
            trialEndsAtMillis    = (s["trialEndsAtMillis"] as? Number)?.toLong() ?: 0L,
            currentPeriodEndMillis = (s["currentPeriodEndMillis"] as? Number)?.toLong() ?: 0L,
            createdAtMillis      = (s["createdAtMillis"] as? Number)?.toLong() ?: 0L,
            lastChargeAtMillis   = (s["lastChargeAtMillis"] as? Number)?.toLong() ?: 0L,
            lastChargeStatus     = s["lastChargeStatus"] as? String ?: ""
        )
    }

    /**
     * Retries the charge for a feature subscription. Returns the server's
     * success flag, or false when it is missing.
     */
    suspend fun retryFeatureCharge(feature: String): Boolean {
        // A non-Boolean success value counts as false, the same as a missing one.
        val data = callCloudFunction("retryFeatureCharge", hashMapOf("feature" to feature))
            .data as Map<String, Any?>
        return data["success"] as? Boolean ?: false
    }

    // ── Peer-to-peer send ─────────────────────────────────────────────────────

    data class SendResult(val balanceKobo: Long)

    /**
     * Sends a wallet transfer to another user. Returns the new balance.
     */
    suspend fun sendToUser(
        amountNaira: Long,
        toFirebaseUid: String,
        note: String
    ): SendResult {
        /**
         * Posts to /wallet/send, unlike sendToFirebaseUser's pending-send route, with the same
         * body shape; 40 naira goes out as 4000 kobo.
         */
        val body = JSONObject()
            .put("to_firebase_uid", toFirebaseUid)
            .put("amount_kobo", amountNaira * 100)
            .put("note", note)
        val result = requestJson("/wallet/send", "POST", body)
        return SendResult(balanceKobo = result.getLong("balance_kobo"))
    }

    /**
     * Sends a GET to the path that fetchPsaAccount POSTs to. It returns null unless the reply sets
     * dedicated to true, and null on any failure.
     */
    suspend fun fetchDedicatedAccount(): PsaAccountResult? {
        return try {
            val response = requestJson("/wallet/psa/account")
            if (response.optBoolean("dedicated", false)) {
                PsaAccountResult(
                    accountNumber    = response.optString("account_number", ""),
                    bankName         = response.optString("bank_name", "Flutterwave MFB"),
                    bankCode         = response.optString("bank_code", ""),
                    accountReference = response.optString("account_reference", "")
                )
            } else {
                null
            }
        } catch (e: Exception) { null }
    }

    /**
     * The two kobo fields are 0 when the reply has no free_transfer object.
     */
    data class ReferralStatus(
        val referralCode:   String,
        val referralUrl:    String,
        val invitedCount:   Int,
        val remainingKobo:  Long,
        val thresholdKobo:  Long
    )

    /**
     * A non-null error marks a failed quote, whose rate and converted amount are then 0.0.
     */
    data class FxQuoteResult(
        val rate:      Double,
        val converted: Double,
        val error:     String?
    )
}

/** The name MainActivity knows the backend client by. */
typealias DraritoBackendClient = BackendClient
