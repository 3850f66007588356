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
import android.net.Uri
import app.api.AuthApi
import app.api.AuthOutcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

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
    val isSending: Boolean get() = isLoading

    /** Keeps the digits of [value] (at most 11) and hides the keyboard once the number is whole. */
    fun onPhoneChanged(value: String, keyboardController: SoftwareKeyboardController?) {
        phoneNumber = value.filter { it.isDigit() }.take(11)
        if (phoneNumber.length == 11) keyboardController?.hide()
    }

    // ── State and actions of the view-model files ──

    /** Seconds until a sign-in code may be sent again; [CountdownTicker] counts it down. */
    @get:JvmName("getResendSecondsState")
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
    suspend fun createSessionFromFirebase(signUpPhone: String?) {
        val user = FirebaseAuth.getInstance().currentUser ?: throw IllegalStateException("not signed in")
        val token = user.getIdToken(false).await().token ?: throw IllegalStateException("no ID token")
        val prefs = context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)
        val phone = signUpPhone ?: prefs.getString("phone", null) ?: ""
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
        // A document that holds only a push token or presence is no profile yet: a profile has a name.
        val user = if (doc.exists()) doc.toObject(User::class.java)?.copy(uid = uid)?.takeIf { it.name.isNotBlank() } else null
        authState.value = if (user != null) AuthState.Authenticated(user) else AuthState.NeedsProfile(uid, phone)
    }

    /** The sign-in code as typed, and the phone it was sent to. */
    val otpInput = mutableStateOf("")
    val sentPhone = mutableStateOf<String?>(null)

    /** The email and password that a sign-up with a phone-only account links once the phone's code is verified. */
    val pendingEmailLink = mutableStateOf<Pair<String, String>?>(null)

    /** Linking an email in the settings: true while it runs, the email once linked, and its message. */
    val isOtpSent = mutableStateOf(false)
    val linkedEmail = mutableStateOf<String?>(null)
    val toastMessage = mutableStateOf<String?>(null)

    fun setToastMessage(message: String?) { toastMessage.value = message }

    /** Profile setup's fields: the iPay username (trimmed, lowercased), the legal name, the emoji and others. */
    val statusInput = mutableStateOf("")
    val statusError = mutableStateOf<String?>(null)
    val addressInput = mutableStateOf("")
    val addressError = mutableStateOf<String?>(null)
    val tagInput = mutableStateOf("")
    val bvnInput = mutableStateOf("")
    val firstNameInput = mutableStateOf("")
    val lastNameInput = mutableStateOf("")
    val emailInput = mutableStateOf("")
    val emojiInput = mutableStateOf("\uD83D\uDE0A")

    fun usernameInput(): String = statusInput.value

    val authRepository = app.chat.firebase.ChatRepository()

    val sessionPrefs: android.content.SharedPreferences get() = context.getSharedPreferences("drarito_backend_session", Context.MODE_PRIVATE)

    /** Sends a sign-in code to [phone]; [ResultStateHandlerJob] takes the answer. */
    fun sendOtpRequest(phone: String) {
        setLoading(true)
        setErrorMessage(null)
        AuthApi.sendOtp(phone) { outcome ->
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(Dispatchers.Main.immediate, block = ResultStateHandlerJob(null, outcome, phone, this) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** Checks the typed code for the phone it was sent to, then signs in ([verifyCodeSignIn]). */
    fun verifyOtp() {
        val phone = sentPhone.value ?: return
        setLoading(true)
        setErrorMessage(null)
        AuthApi.verifyOtp(phone, otpInput.value.trim()) { outcome ->
            viewModelScope.launch(Dispatchers.Main.immediate) { verifyCodeSignIn(outcome, this@AuthViewModel, getApplication()) }
        }
    }

    /** Links [email] and [password] to the signed-in account (the settings' link-email form). */
    suspend fun linkEmailCredential(email: String, password: String) = LinkEmailCredential(email, password, this)()

    /** The settings' email form (SetupFormButton): links [email] and [password], isOtpSent while it runs, then [onDone]. */
    fun setupEmailPassword(email: String, password: String, onDone: () -> Unit) {
        isOtpSent.value = true
        setToastMessage(null)
        viewModelScope.launch { linkEmailCredential(email, password); onDone() }
    }

    /** The backend's answer to linking an email from the settings. */
    suspend fun onPrimaryOutcome(result: AuthOutcome<*>, email: String) = UnlinkPassword(result, this, email)()

    /** The backend's answer to linking the email a sign-up kept for a phone account. */
    suspend fun onSecondaryOutcome(result: AuthOutcome<*>, email: String) = UnlinkPasswordAction(result, this)()

    /** Keeps the profile in the session preferences, where the start finds the stored user. */
    fun saveProfile(uid: String, phone: String, photoUrl: String, emoji: String, name: String, bio: String) {
        sessionPrefs.edit().putString("profile_uid", uid).putString("profile_phone", phone).putString("photoUrl", photoUrl)
            .putString("profile_emoji", emoji).putString("profile_name", name).putString("profile_bio", bio).apply()
    }

    /** The profile kept by [saveProfile], or null when none is kept. */
    fun getStoredUser(): User? {
        val uid = sessionPrefs.getString("profile_uid", null) ?: return null
        return User(uid = uid, name = sessionPrefs.getString("profile_name", null).orEmpty(), phone = sessionPrefs.getString("profile_phone", null).orEmpty(),
            photoUrl = sessionPrefs.getString("photoUrl", null).orEmpty(), emoji = sessionPrefs.getString("profile_emoji", null) ?: "\uD83D\uDE0A",
            statusText = sessionPrefs.getString("profile_bio", null).orEmpty())
    }

    /** Signs out: Firebase signs out, the stored backend session goes, and the app routes to login. */
    fun signOut2() {
        signOutEvents.tryEmit(true)
        viewModelScope.launch {
            authRepository.signOutUser()
            sessionPrefs.edit().clear().commit()
            authState.value = AuthState.Unauthenticated
            signOutEvents.tryEmit(false)
        }
    }

    /** Uploads the picked photo and saves the profile of [uid] ([ProfilePhotoUploader]); then the user is signed in. */
    suspend fun finishProfileSetup(photoUri: Uri?, uid: String, phone: String) = ProfilePhotoUploader(photoUri, uid, phone, this).upload()
}
