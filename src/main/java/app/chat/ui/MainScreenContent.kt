package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.chat.ChatTheme
import app.chat.NightMode
import app.chat.core.AppServices
import app.chat.firebase.DraritoBackendClient
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.CheckCallByIdAction
import com.drarito.chat.MainActivity

/**
 * The activity's content (what MainScreenContent.java's case 0 does): the periodic night-mode
 * refresh, the system-bar effect, the theme, then the app root with the conversation that a
 * notification tap handed to the activity. A call notification's tap (callId) shows the call while
 * it still rings, and its Answer (autoAcceptCallId as well) answers it. Handling an id clears it in
 * the activity.
 */
@Composable
fun MainScreenContent(
    viewModel: ChatViewModel,
    backend: DraritoBackendClient,
    callIdState: MutableState<String?>,
    conversationIdState: MutableState<String?>,
    autoAcceptCallIdState: MutableState<String?>,
) {
    val activity = LocalContext.current as MainActivity
    // Restarted whenever the night-mode setting changes.
    LaunchedEffect(NightMode.nightModeSetting.value) { PeriodicRefreshCoroutine().run() }
    val nightActive = NightMode.isNightActive()
    DisposableEffect(activity, nightActive) {
        SystemBarsEffect(activity, nightActive).invoke(this) as DisposableEffectResult
    }
    val services = remember(backend) { AppServices(backend) }
    val callId = callIdState.value
    val autoAcceptCallId = autoAcceptCallIdState.value
    LaunchedEffect(callId, autoAcceptCallId) {
        if (callId != null) {
            CheckCallByIdAction(callId, viewModel, autoAcceptCallId == callId)
            ActivityViewModelProvider(activity, 1).invoke()
        }
    }
    ChatTheme {
        AppRoot(
            services,
            conversationIdState.value,
            null,
            null,
            { ActivityViewModelProvider(activity, 2).invoke() },
            { ActivityViewModelProvider(activity, 1).invoke() },
        )
    }
}
