package app.chat.viewmodel

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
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

    // ── State and actions of the view-model files ──

    /** Seconds until a sign-in code may be sent again; [CountdownTicker] counts it down. */
    val resendSeconds = mutableStateOf(0)

    fun getResendSeconds(): Int = resendSeconds.value
}
