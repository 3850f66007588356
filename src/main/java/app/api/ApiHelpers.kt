/*
 * Builds bearer-authorized OkHttp requests, turns responses into ApiResult2 values and runs the
 * health calls on the IO dispatcher. Each suspend wrapper hands a request object to onIo, which
 * casts it to a suspend lambda, runs it under withContext(Dispatchers.IO) and casts its result to
 * ApiResult2. parseHealthResponse yields Success through the caller's lambda, or an Error whose
 * code comes from the status and body. Base URLs go through the top-level resolveBaseUrl, where
 * one system property can redirect every host.
 */
package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/** The health calls' client and request helpers, and the suspend functions that run their bodies. */
object ApiHelpers {
    /**
     * One shared client: connects time out after 20 seconds and reads after 25, exposed to Java as
     * a plain static field.
     */
    @JvmField
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(25, TimeUnit.SECONDS)
        .build()

    @JvmStatic
    fun authorizedGet(authToken: String, url: String): Request =
        Request.Builder().url(url)
            .header("Authorization", "Bearer $authToken")
            .get()
            .build()

    /**
     * The object is serialized with toString and sent with the UTF-8 JSON media type declared near
     * the bottom of this file.
     */
    @JvmStatic
    fun authorizedJsonPost(body: JSONObject, authToken: String, url: String): Request =
        Request.Builder().url(url)
            .header("Authorization", "Bearer $authToken")
            .post(body.toString().toRequestBody(jsonMediaType))
            .build()

    /** Wraps the parsed body on success; maps error bodies to a code and message. */
    @JvmStatic
    fun <T> parseHealthResponse(
        response: Response,
        success: (JSONObject) -> T
    ): ApiResult2<T> {
        // A body can be read only once, so it is read here and reused by both branches; a missing
        // body becomes an empty string.
        val bodyText = response.body?.string().orEmpty()
        val status = response.code
        if (response.isSuccessful) {
            // A blank success body still reaches the caller's lambda, as an empty JSONObject.
            val json = if (bodyText.isBlank()) JSONObject() else JSONObject(bodyText)
            return ApiResult2.Success(success(json))
        }
        return try {
            val json = if (bodyText.isBlank()) JSONObject() else JSONObject(bodyText)
            // Takes error, else message, else a status text; a 403 with {"error":"kyc_required"}
            // matches the KYC_REQUIRED case below, case-insensitively.
            val code = json.optString("error", json.optString("message", "HTTP $status"))
            if (status == 403 && code.contains("kyc_required", ignoreCase = true)) {
                ApiResult2.Error("KYC_REQUIRED", "KYC verification required")
            } else if (status == 403 && code.contains("subscription_required", ignoreCase = true)) {
                ApiResult2.Error("SUBSCRIPTION_REQUIRED", "An active iHealth subscription is required for consultations")
            } else {
                ApiResult2.Error("ERROR", code)
            }
        } catch (_: Exception) {
            // An error body that isn't JSON lands here: a 502 with text Bad gateway gives HTTP
            // 502: Bad gateway.
            ApiResult2.Error("ERROR", "HTTP $status: $bodyText")
        }
    }

    /**
     * This does more than trim, because it delegates to resolveBaseUrl and so also applies the
     * backend override.
     */
    @JvmStatic
    fun trimTrailingSlash(url: String): String = resolveBaseUrl(url)

    /**
     * Qualified with the package so it calls the top-level function instead of recursing into this
     * member of the same name.
     */
    @JvmStatic
    fun resolveBaseUrl(url: String): String = app.api.resolveBaseUrl(url)

    /** Runs one of the health calls' coroutine bodies on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T> onIo(body: Any): ApiResult2<T> =
        withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> Any?) as ApiResult2<T>

    suspend fun startTrial(accessToken: String): ApiResult2<Subscription> = onIo(StartTrialRequest(accessToken, null))

    suspend fun postSubscriptionRenew(accessToken: String): ApiResult2<Subscription> = onIo(SubscriptionRenewRequest(accessToken, null))

    suspend fun submitDoctorRegistration(
        accessToken: String, fullName: String, specialty: String, feeKobo: Long, licenseNo: String, bio: String,
    ): ApiResult2<Long> = onIo(DoctorRegistrationRequest(accessToken, fullName, specialty, feeKobo, licenseNo, bio, null))

    suspend fun sendSos(accessToken: String, lat: Double, lng: Double, note: String): ApiResult2<Boolean> =
        onIo(SendSos(accessToken, lat, lng, note, null))
}

suspend fun OkHttpClient.doctorBookCall(accessToken: String, doctorUid: String): ApiResult2<Booking> =
    ApiHelpers.onIo(DoctorBookCall(accessToken, doctorUid, null))

suspend fun OkHttpClient.fetchGoals(accessToken: String): ApiResult2<List<HealthGoal>> = ApiHelpers.onIo(FetchGoals(accessToken, null))

internal val jsonMediaType = "application/json; charset=utf-8".toMediaType()

/**
 * A missing consults array gives an empty list and non-object entries are skipped; absent numbers
 * read as 0, status defaults to held and blank strings become null.
 */
internal fun parseConsults(json: JSONObject, isDoctorView: Boolean): List<Consult> {
    val arr = json.optJSONArray("consults") ?: return emptyList()
    return (0 until arr.length()).mapNotNull { i ->
        val obj = arr.optJSONObject(i) ?: return@mapNotNull null
        Consult(
            bookingId = obj.optLong("booking_id"),
            feeKobo = obj.optLong("fee_kobo"),
            status = obj.optString("status", "held"),
            doctorUid = obj.optString("doctor_uid").takeIf(String::isNotBlank),
            doctorName = obj.optString("doctor_name").takeIf(String::isNotBlank),
            patientPhone = obj.optString("patient_phone").takeIf(String::isNotBlank),
            isDoctorView = isDoctorView,
        )
    }
}

/**
 * The one setting that points every placeholder host at the backend: the system property
 * drarito.backend.url, when set, takes the place of the scheme and host of [url] and its path
 * stays. Unset, [url] stays. Either way one trailing slash is dropped.
 */
fun resolveBaseUrl(url: String): String {
    val trimmed = url.trim().removeSuffix("/")
    val backend = System.getProperty("drarito.backend.url")?.trim()?.removeSuffix("/")
    if (backend.isNullOrEmpty()) return trimmed
    return backend + trimmed.replace(Regex("^https?://[^/]+"), "")
}
