// Stand-in for the app's own REST backend (not to be had here): a small HTTP server on a free
// loopback port (okhttp3 MockWebServer with a Dispatcher) that keeps its data in memory and does
// the work of each endpoint that the app calls: health (Health.kt), groups (Groups.kt), shop,
// reels, wallet balance and auth (Shop.kt), transfers, PIN, Ajo and referrals (Wallet.kt), bureau
// de change accounts and plan (Bdc.kt), operator screens (Admin.kt), wallet stats, flagged
// transactions, virtual accounts and exchange (BackendClientRoutes.kt), the call-signaling socket
// (CallSocketRoutes.kt); the paid plans follow Plan.kt.
// start() points the app at it through the one setting, the system property
// drarito.backend.url. Bearer tokens are checked against localbackend.Tokens. Errors answer
// {"error": message} with an HTTP error status, as the app's parsers read them.
package localbackend

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** A failed request: answered with [status] and {"error": message}. */
class HttpError(val status: Int, message: String) : Exception(message)

/** One request as the routes see it: the caller, the path segments and the JSON body. */
class Call(val method: String, val segments: List<String>, val query: Map<String, String>, val body: JSONObject, val uid: String?) {
    /** The signed-in caller; a request without a known bearer token fails with 401. */
    val user: String get() = uid ?: throw HttpError(401, "unauthorized")
}

object LocalBackend {
    private var server: MockWebServer? = null
    private var nextId = 1L

    /** Wallet balances in kobo, by user. */
    val wallets = HashMap<String, Long>()

    /** Users who have paid through the payment provider at least once. */
    val payers = HashSet<String>()

    /** Users with the operator role; only a test's own call adds one. */
    val operators = HashSet<String>()

    /** Starts the server once and points the app at it; returns its base URL. */
    @Synchronized
    fun start(): String {
        server ?: MockWebServer().also {
            it.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
            }
            it.start(InetAddress.getByName("127.0.0.1"), 0)
            server = it
        }
        System.setProperty("drarito.backend.url", baseUrl)
        return baseUrl
    }

    /** Forgets every record. */
    @Synchronized
    fun reset() {
        wallets.clear()
        payers.clear()
        operators.clear()
        Admin.clear()
        Health.clear()
        Groups.clear()
        Shop.clear()
        Wallet.clear()
        Bdc.clear()
        DesktopPairing.clear()
        nextId = 1L
    }

    /**
     * A completed card payment of [kobo] by [uid] through the payment provider: the wallet is
     * credited and the user has paid. Only a test's own call makes one.
     */
    @Synchronized
    fun pay(uid: String, kobo: Long) {
        payers += uid
        credit(uid, kobo)
    }

    /** The base URL the server answers on. */
    val baseUrl: String get() = "http://127.0.0.1:${server?.port}"

    fun newId(): Long = nextId++

    fun newCode(): String = UUID.randomUUID().toString().replace("-", "").take(10)

    fun balance(uid: String): Long = wallets[uid] ?: 0L

    fun credit(uid: String, kobo: Long) { wallets[uid] = balance(uid) + kobo }

    /** Takes [kobo] from the wallet of [uid], or fails with 402 when it holds less. */
    fun debit(uid: String, kobo: Long) {
        if (balance(uid) < kobo) throw HttpError(402, "insufficient_funds")
        wallets[uid] = balance(uid) - kobo
    }

    fun iso(ms: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(ms)

    @Synchronized
    private fun handle(request: RecordedRequest): MockResponse {
        val target = request.path.orEmpty()
        val path = target.substringBefore('?')
        val query = target.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val bearer = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        WalletRoutes.handle(request, Tokens.uidOf(bearer))?.let { return it }
        AssistantRoutes.handle(request, Tokens.uidOf(bearer))?.let { return it }
        WalletAccounts.handle(request, Tokens.uidOf(bearer))?.let { return it }
        BalanceMigration.handle(request, Tokens.uidOf(bearer))?.let { return it }
        BackendClientRoutes.handle(request, Tokens.uidOf(bearer))?.let { return it }
        CallSocketRoutes.handle(request, Tokens.uidOf(bearer))?.let { return it }
        return try {
            val text = request.body.readUtf8()
            val body = if (text.isBlank()) JSONObject() else JSONObject(text)
            val call = Call(request.method.orEmpty(), path.split('/').filter { it.isNotEmpty() }, query, body, Tokens.uidOf(bearer))
            val answer = route(call) ?: throw HttpError(404, "no such endpoint: ${call.method} $path")
            MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(answer.toString())
        } catch (e: HttpError) {
            MockResponse().setResponseCode(e.status).setHeader("Content-Type", "application/json")
                .setBody(JSONObject().put("error", e.message).toString())
        } catch (e: org.json.JSONException) {
            MockResponse().setResponseCode(400).setBody(JSONObject().put("error", "bad json: ${e.message}").toString())
        }
    }

    private fun route(call: Call): JSONObject? {
        SupportRoutes.route(call)?.let { return it }
        RiderRoutes.route(call)?.let { return it }
        Servers.route(call)?.let { return it }
        BillsRoutes.route(call)?.let { return it }
        UsdSwapRoutes.route(call)?.let { return it }
        val s = call.segments
        return when (s.firstOrNull()) {
            "functions" -> Callables.handle(s.getOrElse(1) { "" }, call.body.opt("data"), call.uid)
            "health" -> Health.route(call)
            "groups" -> Groups.route(call)
            "api" -> when (s.getOrNull(1)) { "bdc" -> Bdc.route(call); "admin" -> AdminConsole.route(call); else -> null }
            "music" -> MusicRoutes.route(call)
            "desktop" -> DesktopPairing.route(call)
            "live" -> LiveHostRoutes.route(call) ?: LiveRoutes.route(call)
            "kyc" -> KycRoutes.route(call)
            "auth" -> AuthRoutes.route(call) ?: Shop.route(call)
            "wallet", "ajo", "referral" -> if (s.getOrNull(1) == "admin") Admin.route(call) else Wallet.route(call) ?: Shop.route(call)
            else -> Shop.route(call)
        }
    }
}
