package app.chat.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.drarito.chat.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.drarito.chat.data.model.AuthState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sign-in, sign-up and the auth state the app routes on. The actions live in the files beside
 * this one.
 */
class AuthViewModel(application: Application) : AndroidViewModel(application) {

    // ── State and actions the screens read ──

    /** The login form's email (under the profile's name field) and phone. */
    var displayName by mutableStateOf("")
    val rawPhoneInput = mutableStateOf("")
    val phoneInput = mutableStateOf("")
    val phoneError = mutableStateOf<String?>(null)

    // ── State and actions of the start ──

    val context: Context get() = getApplication()

    val authState = MutableStateFlow<AuthState>(AuthState.Loading)

    /** true when a sign-out starts (the splash overlay shows), false when it has finished. */
    val signOutEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** The phone login form (k6's PhoneLoginForm): the number as typed, digits only. */
    var phoneNumber by mutableStateOf("")

    /** True while a sign-in code is being requested. */
    var isSending by mutableStateOf(false)

    /** Keeps the digits of [value] (at most 11) and hides the keyboard once the number is whole. */
    fun onPhoneChanged(value: String, keyboardController: SoftwareKeyboardController?) {
        phoneNumber = value.filter { it.isDigit() }.take(11)
        if (phoneNumber.length == 11) keyboardController?.hide()
    }

    // ── State and actions of the view-model files ──

    /** Seconds until a sign-in code may be sent again; [CountdownTicker] counts it down. */
    val resendSeconds = mutableStateOf(0)

    fun getResendSeconds(): Int = resendSeconds.value

    /** True while a sign-in step runs. */
    @get:JvmName("isLoadingValue") @set:JvmName("setLoadingValue")
    var isLoading by mutableStateOf(false)

    fun setLoading(loading: Boolean) { isLoading = loading }

    /** The message the sign-in screens show under the form. */
    val errorMessage = mutableStateOf<String?>(null)

    fun setErrorMessage(message: String?) { errorMessage.value = message }

    /** The address a password-reset mail was sent to. */
    val sentEmail = mutableStateOf<String?>(null)

    /** The typed password (the field keeps at most 64 characters). */
    val photoUrlInput = mutableStateOf("")

    fun getPhotoUrlInput(): String = photoUrlInput.value

    /** Whether the typed username is free: null while unknown or when the check fails. */
    val usernameAvailable = mutableStateOf<Boolean?>(null)

    /** The typed display name. */
    val nameInput = mutableStateOf("")

    fun getNameInput(): String = nameInput.value

    /** Signs in with [email] and the typed password. */
    fun signInWithEmail(email: String) {
        setLoading(true)
        setErrorMessage(null)
        viewModelScope.launch { signIn(email.trim()) }
    }

    /** Mails a password-reset link to [email]. */
    fun sendPasswordReset(email: String) {
        isLoading = true
        viewModelScope.launch { PasswordResetSender(email.trim(), this@AuthViewModel).send() }
    }

    /** The text the screens show for a failed Firebase sign-in step. */
    fun mapAuthError(e: Exception): String {
        val msg = e.message ?: return "Something went wrong — try again"
        return when {
            msg.contains("password is incorrect", ignoreCase = true) -> "Wrong email or password"
            msg.contains("no user record", ignoreCase = true) -> "No account for this email — sign up first"
            msg.contains("already in use", ignoreCase = true) -> "An account already exists for this email — log in with your email instead"
            msg.contains("6 characters", ignoreCase = true) -> "Password must be at least 6 characters"
            msg.contains("network", ignoreCase = true) -> "Network error — check your connection and try again"
            else -> msg
        }
    }

    /**
     * Makes the app's session from the signed-in Firebase user: its ID token is the bearer token
     * the backend takes, kept where the start looks for a session. Then hands on the user.
     */
    suspend fun createSessionFromFirebase(displayName: String?) {
        val user = FirebaseAuth.getInstance().currentUser ?: throw IllegalStateException("not signed in")
        val token = user.getIdToken(false).await().token ?: throw IllegalStateException("no ID token")
        val prefs = context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
        val phone = prefs.getString("phone", null) ?: ""
        prefs.edit().putString("xmpp_token", token).putString("firebase_uid", user.uid).putString("phone", phone).apply()
        handleVerifiedUser(phone, user.uid, rememberMe = true)
        setLoading(false)
    }

    /** Routes a verified user: to the main screens when a profile exists, else to profile setup. */
    suspend fun handleVerifiedUser(phone: String, uid: String, rememberMe: Boolean) {
        val doc = try {
            FirebaseFirestore.getInstance().collection("users").document(uid).get().await()
        } catch (e: Exception) {
            setErrorMessage(mapAuthError(e))
            return
        }
        val user = if (doc.exists()) doc.toObject(User::class.java)?.copy(uid = uid) else null
        authState.value = if (user != null) AuthState.Authenticated(user) else AuthState.NeedsProfile(uid, phone)
    }
}
