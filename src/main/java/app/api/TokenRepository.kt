/*
 * Obtains a backend token and keeps it in private preferences under "xmpp_token". It first tries
 * to exchange the stored token over the network, then falls back to a forced Firebase ID-token
 * refresh. A successful exchange saves the new token and may sign the user into Firebase with a
 * custom token from the same JSON reply. getTokenThrottled runs callers one at a time under a
 * mutex and reuses the outcome of the last fetch for 15 seconds.
 */
package app.api

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object TokenRepository {
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    /** Suspends until the ID-token task completes and yields its token string. */
    suspend fun awaitTask(task: Task<GetTokenResult>): String? {
        // A cancelled task cancels the waiting coroutine, so the caller sees a
        // CancellationException rather than a null token.
        return suspendCancellableCoroutine { continuation ->
            task.addOnSuccessListener { result -> continuation.resume(result.token) }
                .addOnFailureListener { e -> continuation.resumeWithException(e) }
                .addOnCanceledListener { continuation.cancel() }
        }
    }
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    suspend fun getToken(context: Context): String? {
        val existing = context.applicationContext
            .getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
            .getString("xmpp_token", null)

        // A missing or blank stored token skips the exchange and goes straight to Firebase.
        if (!existing.isNullOrBlank()) {
            // A null exchange result from a failed request, bad JSON or a blank token falls
            // through to Firebase.
            fetchXmppToken(context, existing)?.let { return it }
        }

        return refreshFirebaseToken(context)
    }

    private suspend fun fetchXmppToken(context: Context, bearer: String): String? {
        val response = withContext(Dispatchers.IO) { refreshAuthToken(bearer) } ?: return null

        val json = try {
            JSONObject(response)
        } catch (e: Exception) {
            return null
        }
        val xmppToken = json.optString("xmpp_token", "")
        // Because optString defaults to "", a missing key and an empty value both end here.
        if (xmppToken.isBlank()) return null

        val prefs = context.applicationContext
            .getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
        prefs.edit().putString("xmpp_token", xmppToken).apply()

        // Sign-in runs after the token is saved, and its failures are swallowed, so the token is
        // still returned.
        signInWithFirebase(json)
        return xmppToken
    }

    private suspend fun refreshFirebaseToken(context: Context): String? {
        val current = try {
            FirebaseAuth.getInstance().currentUser
        } catch (_: Exception) {
            null
        } ?: return null
        val token = try {
            // Passing true forces a fresh ID token instead of a cached one.
            awaitTask(current.getIdToken(true))
        } catch (_: Exception) {
            null
        } ?: return null

        return withContext(Dispatchers.IO) { saveXmppToken(context, token) }
    }

    suspend fun signInWithFirebase(json: JSONObject) {
        val customToken = json.optString("firebase_custom_token", "")
        if (customToken.isBlank()) return

        val expectedUid = json.optString("firebase_uid", "")
        val currentUser = try {
            FirebaseAuth.getInstance().currentUser
        } catch (_: Exception) {
            null
        }
        if (currentUser != null) {
            // Re-sign-in is skipped when there is no uid to compare or the uid already matches:
            // current "a" with expected "" returns, and expected "b" signs in.
            if (expectedUid.isBlank() || currentUser.uid == expectedUid) {
                return
            }
        }
        try {
            FirebaseAuth.getInstance().signInWithCustomToken(customToken).await()
        } catch (_: Exception) {
        }
    }

    /**
     * Zero means no fetch has happened yet, which turns the throttle window off.
     */
    @Volatile private var lastFetchTime: Long = 0L
    /**
     * Records whether the last fetch returned a token, which decides what callers get inside the
     * window.
     */
    @Volatile private var tokenCached: Boolean = false
    private val mutex = kotlinx.coroutines.sync.Mutex()

    /** Within 15 seconds of the last fetch, answers from the stored token instead of fetching again. */
    suspend fun getTokenThrottled(context: Context): String? {
        return mutex.withLock {
            val now = System.currentTimeMillis()
            // For example, a fetch ending at 100000 ms serves a call at 110000 from storage, but
            // at 115000 the difference is not below 15000, so it fetches again.
            if (lastFetchTime > 0 && (now - lastFetchTime < 15_000)) {
                if (tokenCached) {
                    return context.applicationContext
                        .getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
                        .getString("xmpp_token", null)
                }
                // A failed fetch suppresses retries for the rest of the window.
                return null
            }

            val token = getToken(context)
            // The window starts when getToken finishes, and callers waiting on the mutex then land
            // inside it.
            lastFetchTime = System.currentTimeMillis()
            tokenCached = token != null
            return token
        }
    }

}
