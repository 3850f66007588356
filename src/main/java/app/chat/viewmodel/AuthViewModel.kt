package app.chat.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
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

    // ── State and actions of the view-model files ──
}
