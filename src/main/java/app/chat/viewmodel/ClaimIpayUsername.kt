package app.chat.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.api.resolveBaseUrl

/**
 * Claim an iPay username together with the legal name.
 *
 * Both are sent in one `{legal_name, username}` call to the
 * `wallet/profile` endpoint. A `username_taken` response is reported
 * to the user and ends the claim here.
 *
 * On success, the chosen username + legal name are persisted into
 * SharedPreferences. The profile is then saved and follow-up work
 * is launched.
 */
fun claimIpayUsername(
    viewModel: AuthViewModel,
    legalName: String,
    username:  String,
    firstName: String,
    lastName:  String,
    photoUri:  Uri?
) = viewModel.viewModelScope.launch {
    // Set only on a successful response; a thrown exception or other non-success status leaves it
    // false and the flow still goes on.
    var profileSaved = false
    try {
        val body = JSONObject()
            .put("legal_name", legalName.trim())
            .put("username",   username)
        val token = viewModel.context.applicationContext
            .getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
            .getString("xmpp_token", null)
        val req = Request.Builder()
            .url(resolveBaseUrl("https://api.app-backend.example/wallet/profile"))
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Content-Type", "application/json")
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // The call runs off the main thread; use closes the response once the body is read.
        val (ok, text) = withContext(Dispatchers.IO) {
            OkHttpClient().newCall(req).execute().use { resp ->
                resp.isSuccessful to (resp.body?.string() ?: "{}")
            }
        }
        if (ok) {
            profileSaved = true
        } else if ("username_taken" in text) {
            viewModel.setLoading(false)
            viewModel.usernameAvailable.value = false
            viewModel.setErrorMessage("That iPay username is already taken — pick another")
            // Leaves the whole coroutine, so neither saveProfile nor finishProfileSetup runs.
            return@launch
        }
    } catch (_: Exception) { /* request failures are ignored */ }

    // Persist the claimed username and legal name locally
    if (profileSaved) {
        try {
            viewModel.sessionPrefs.edit()
                .putString("ipay_username", username)
                .putString("legal_name",   legalName.trim())
                .apply()
        } catch (_: Exception) {}
    }

    // Save the profile with the locally cached photo URL.
    try {
        // A missing or null value becomes an empty string.
        val photoUrl = viewModel.sessionPrefs.getString("photoUrl", "")
        viewModel.saveProfile(
            firstName, lastName,
            photoUrl ?: "",
            viewModel.emojiInput.value,
            viewModel.getNameInput().trim(),
            "Hey there! I am using Chatterly \uD83D\uDE0A"
        )
    } catch (_: Exception) {}
    // Started as its own coroutine, so this one does not wait for it to finish.
    viewModel.viewModelScope.launch {
        viewModel.finishProfileSetup(photoUri, firstName, lastName)
    }
}
