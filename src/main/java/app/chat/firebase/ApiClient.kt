/*
 * Sends authenticated JSON requests to the backend and maps reply objects to app model types.
 * Callers use getJson or requestJson, which delegates to requestOnIo. requestOnIo fetches a bearer
 * token, runs the call on the IO dispatcher and turns error codes into IOException messages, which
 * requestJson inspects to decide on one retry. The parse functions read fields with opt accessors,
 * so a missing key falls back instead of throwing. Fallbacks go from a snake_case key, often to a
 * camelCase or shorter key, then to a fixed default such as 0, "" or, for subscriptions, a 30-day
 * period and a 3-day trial. prefetch can run early to fetch the token before the first request.
 */
package app.chat.firebase

import android.content.Context
import app.api.TokenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * OkHttp client for the BDC Signals backend.
 *
 * Requests and responses are plain `JSONObject`s; the parse helpers
 * below map them to [BdcRate] / [BdcSignal] / [BdcTransaction] / etc.
 */
class ApiClient(private val context: Context) {

    private val jsonType = "application/json; charset=utf-8".toMediaType()
    /**
     * This client is shared by every call on this instance. A connect slower than 10 seconds, or a
     * read that stalls for over 20 seconds, fails with an IOException, which requestJson rethrows
     * unless its message mentions an expired session.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    /** GET [path] expecting a JSON object body. Throws IOException on HTTP/transport errors. */
    suspend fun getJson(path: String): JSONObject = requestJson(path, method = "GET", body = null)

    /**
     * Same as [getJson] but takes an arbitrary method and optional JSON
     * body. When the request fails with a "Session expired" IOException,
     * fetches a token and retries once. Returns the parsed JSON body.
     */
    suspend fun requestJson(
        path: String,
        method: String,
        body: JSONObject?,
    ): JSONObject {
        // This is the first attempt. Any exception that is not an IOException passes straight out
        // with no retry, such as the IllegalStateException thrown when no token is available.
        try {
            return requestOnIo(path, method, body)
        } catch (e: IOException) {
            // Retry only when the session expired.
            val msg = e.message ?: throw e
            // The 401 branch of requestOnIo builds a message containing this text. Any IOException
            // without it, or without a message, is rethrown unchanged.
            if (!msg.contains("Session expired")) throw e
            // If no token comes back, the original error is rethrown. The token value is not used
            // here, because the repeated requestOnIo asks TokenRepository for one again.
            TokenRepository.getTokenThrottled(context) ?: throw e
            // This is the second and last attempt. If it fails again, even with another 401, its
            // exception reaches the caller.
            return requestOnIo(path, method, body)
        }
    }

    private suspend fun requestOnIo(
        path: String, method: String, body: JSONObject?,
    ): JSONObject = withContext(Dispatchers.IO) {
        // A token is requested on every call, so the retry sends whatever token the repository
        // returns at that moment.
        val token = TokenRepository.getTokenThrottled(context)
            ?: throw IllegalStateException("No authentication token available.")
        // The path is appended to AppConstants.BASE_URL with no separator added, as with the
        // leading-slash path TrialStarter passes.
        val req = Request.Builder()
            .url(AppConstants.BASE_URL + path)
            .header("Authorization", "Bearer $token")
            .header("Accept", "application/json")
            .apply {
                // POST, PUT and PATCH always carry a JSON body, using "{}" when body is null,
                // because OkHttp's Request.Builder rejects these methods without one. A method
                // outside the listed names gets a body only when one is given.
                when (method) {
                    "GET", "DELETE" -> {
                        if (body == null) method(method, null) else
                            header("Content-Type", "application/json")
                            .method(method, body.toString().toRequestBody(jsonType))
                    }
                    "POST", "PUT", "PATCH" ->
                        header("Content-Type", "application/json")
                            .method(method, (body?.toString() ?: "{}").toRequestBody(jsonType))
                    else -> method(method, body?.toString()?.toRequestBody(jsonType))
                }
            }
            .build()
        // use closes the response. The body text is read before the status check, so error replies
        // can supply a message through extractMessage.
        http.newCall(req).execute().use { resp ->
            val text = resp.body?.string().orEmpty()
            when {
                // requestJson matches the words "Session expired" to trigger its single retry, so
                // this wording and that check must stay in step.
                resp.code == 401 -> throw IOException("Session expired (${resp.code}). Please log in again.")
                // A 403 is not retried. The server's own text becomes the message; for example,
                // the body {"detail":"Not allowed"} yields "Not allowed".
                resp.code == 403 -> throw IOException(extractMessage(text) ?: "Forbidden")
                // Any 2xx reply with an empty or whitespace body, such as a 204, yields an empty
                // JSONObject.
                resp.isSuccessful -> JSONObject(text.ifBlank { "{}" })
                else -> throw IOException(extractMessage(text) ?: "HTTP ${resp.code}")
            }
        }
    }

    /**
     * Fetches the auth token on the IO dispatcher ahead of the first
     * request. Any error is swallowed.
     */
    suspend fun prefetch() {
        // The returned token is discarded; calling getTokenThrottled ahead of time is the only
        // effect. Each request still fetches a token itself in requestOnIo.
        try {
            withContext(Dispatchers.IO) {
                TokenRepository.getTokenThrottled(context)
            }
        } catch (_: Exception) { /* best-effort only */ }
    }

    /**
     * Returns the first non-blank value among detail, message and error, checked in that order. It
     * gives null for a blank body, for a body that is not a JSON object, or when none of these
     * fields is set, and callers then use "Forbidden" or "HTTP <code>".
     */
    private fun extractMessage(body: String): String? {
        if (body.isBlank()) return null
        return try {
            val obj = JSONObject(body)
            obj.optString("detail").takeIf { it.isNotBlank() }
                ?: obj.optString("message").takeIf { it.isNotBlank() }
                ?: obj.optString("error").takeIf { it.isNotBlank() }
        } catch (_: Exception) { null }
    }

    // ---------------------------------------------------------------
    // Rate and signal parsing
    // ---------------------------------------------------------------

    fun parseRate(currency: String, json: JSONObject): BdcRate =
        BdcRate(
            buyRate  = json.optDouble("buy_rate", json.optDouble("buyRate", json.optDouble("buy", 0.0))),
            sellRate = json.optDouble("sell_rate", json.optDouble("sellRate", json.optDouble("sell", 0.0))),
            currency = json.optString("currency", currency),
        )

    /**
     * The caller's sourceLabel becomes the currency field whatever the JSON holds. Every other
     * field falls back to a default such as "NEUTRAL", "flat" or 0.
     */
    fun parseSignal(sourceLabel: String, json: JSONObject): BdcSignal {
        val ai = json.optJSONObject("ai")
        // change_24h_pct stays null when the key is missing or JSON null, since isNull covers
        // both, while change_7d_pct defaults to 0.0. The ai block is built only when "ai" holds a
        // JSON object.
        return BdcSignal(
            currency       = sourceLabel,
            engine         = json.optString("engine", "ta"),
            trend          = json.optString("trend", "flat"),
            buyerSignal    = json.optString("buyer_signal", "NEUTRAL"),
            sellerSignal   = json.optString("seller_signal", "NEUTRAL"),
            confidence     = json.optInt("confidence", 0),
            change24hPct   = if (json.isNull("change_24h_pct")) null else json.optDouble("change_24h_pct"),
            change7dPct    = json.optDouble("change_7d_pct", 0.0),
            latestRate     = json.optDouble("latest_rate", 0.0),
            buyRate        = json.optDouble("buy_rate", 0.0),
            sellRate       = json.optDouble("sell_rate", 0.0),
            dataPoints     = json.optInt("data_points", 0),
            historyDays    = json.optInt("history_days", 0),
            summary        = json.optString("summary", ""),
            ai             = ai?.let {
                BdcSignalAi(
                    buyerAction  = it.optString("buyer_action", "NEUTRAL"),
                    sellerAction = it.optString("seller_action", "NEUTRAL"),
                    confidence   = it.optInt("confidence", 0),
                    brief        = it.optString("brief", ""),
                    model        = it.optString("model", ""),
                    generatedAtIso = it.optString("generated_at", ""),
                )
            },
        )
    }

    // ---------------------------------------------------------------
    // Transaction parsing
    // ---------------------------------------------------------------

    fun parseTransaction(json: JSONObject): BdcTransaction =
        BdcTransaction(
            id           = json.optString("id", ""),
            type         = json.optString("type", ""),
            fromCurrency = json.optString("from_currency",
                                          json.optString("fromCurrency", "")),
            toCurrency   = json.optString("to_currency",
                                          json.optString("toCurrency", "")),
            fromAmountMinor = json.optLong("from_amount_minor",
                           json.optLong("from_amount",
                           json.optLong("fromAmountMinor", 0))),
            toAmountMinor = json.optLong("to_amount_minor",
                           json.optLong("to_amount",
                           json.optLong("toAmountMinor", 0))),
            rate         = json.optDouble("rate", 0.0),
            feeKobo      = json.optLong("fee_kobo",
                           json.optLong("feeKobo", 0)),
            status       = json.optString("status", ""),
            createdAt    = json.optString("created_at",
                           json.optString("createdAt", "")),
        )

    // ---------------------------------------------------------------
    // Account parsing
    // ---------------------------------------------------------------

    fun parseAccount(json: JSONObject): DomAccount =
        DomAccount(
            currency      = json.optString("currency", ""),
            accountNumber = json.optString("account_number",
                                            json.optString("accountNumber", "")),
            accountName   = json.optString("account_name",
                                            json.optString("accountName", "")),
            status        = json.optString("status", "active"),
            balanceMinor  = json.optLong("balance_minor",
                                          json.optLong("balanceMinor",
                                                       json.optLong("balance", 0))),
            createdAt     = json.optString("created_at",
                                            json.optString("createdAt", "")),
        )

    // ---------------------------------------------------------------
    // Transfer result parsing
    // ---------------------------------------------------------------

    /**
     * Parses a transfer response. Reads the nested `from` / `to` objects
     * (`currency`, `amount`) when present, else the flat keys
     * (`from_currency`, `from_amount_minor`, …).
     */
    fun parseTransfer(
        json: JSONObject,
        selectedFrom: String,
        selectedTo: String,
        fromMinor: Long,
        formatCharged: (String, Long) -> String,
    ): BdcTransactionResult {
        // A present, non-null error ends parsing early. The result then carries only that string,
        // and every other field keeps BdcTransactionResult's defaults.
        if (json.has("error") && !json.isNull("error")) {
            return BdcTransactionResult(error = json.optString("error"))
        }
        val fromObj     = json.optJSONObject("from")
        val toObj       = json.optJSONObject("to")
        // The nested object wins when present. Otherwise from_currency is tried, then
        // fromCurrency, then selectedFrom; if "from" exists but has no currency, selectedFrom is
        // used and the flat keys are ignored.
        val fromCurrency = fromObj?.optString("currency", selectedFrom)
            ?: json.optString("from_currency", json.optString("fromCurrency", selectedFrom))
        val toCurrency   = toObj?.optString("currency", selectedTo)
            ?: json.optString("to_currency", json.optString("toCurrency", selectedTo))
        // Falls back to fromMinor, the caller's own amount. The received amount below has no such
        // fallback and becomes 0.
        val fromAmountMinor = fromObj?.optLong("amount", fromMinor)
            ?: json.optLong("from_amount_minor", json.optLong("from_amount", fromMinor))
        val toAmountMinor = toObj?.optLong("amount", 0)
            ?: json.optLong("to_amount_minor", json.optLong("to_amount", 0))
        val rate = json.optDouble("rate", 0.0)
        val transactionId = json.optString(
            "transaction_id",
            json.optString("transactionId", json.optString("id", "")),
        )
        // A missing status counts as success, and the match ignores case, so "SUCCESS" also
        // succeeds. Any other value, such as "pending", marks the transfer failed with the generic
        // "Transaction failed" error.
        val status = json.optString("status", "success")
        val isSuccess = status.equals("success", ignoreCase = true)
        // formatCharged is called only on success, with the resolved currency and received minor
        // amount, for example ("USD", 1500). Its string becomes the result's message.
        val received = if (isSuccess) formatCharged(toCurrency, toAmountMinor) else ""
        return BdcTransactionResult(
            success                 = isSuccess,
            fromCurrency            = fromCurrency,
            toCurrency              = toCurrency,
            fromAmountMinor         = fromAmountMinor,
            toAmountMinor           = toAmountMinor,
            rate                    = rate,
            transactionId           = transactionId,
            message                 = received,
            error                   = if (isSuccess) null else "Transaction failed",
        )
    }

    // ---------------------------------------------------------------
    // Subscription parsing
    // ---------------------------------------------------------------

    fun parseSubscription(json: JSONObject): BdcSignalsSubscription =
        BdcSignalsSubscription(
            status             = json.optString("status", "none"),
            active             = json.optBoolean("active", false),
            trialAvailable     = json.optBoolean("trial_available", true),
            renewAllowed       = json.optBoolean("renew_allowed", true),
            priceKobo          = json.optLong("price_kobo", 200000L),
            periodDays         = json.optInt("period_days", 30),
            trialDays          = json.optInt("trial_days", 3),
            daysRemaining      = json.optInt("days_remaining", 0),
            currentPeriodEndIso = if (json.isNull("current_period_end")) null
                                 else json.optString("current_period_end"),
        )
}
