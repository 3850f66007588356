package app.chat.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.SoftwareKeyboardController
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
}
