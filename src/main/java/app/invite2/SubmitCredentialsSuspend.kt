package app.invite2

import androidx.compose.runtime.MutableState
import app.shop.StateCallback

suspend fun SubmitCredentialsSuspend(
    email: String,
    password: String,
    pairingState: MutableState<Boolean>,
    pairingStatus: MutableState<String?>,
) {
    // The email is passed as the username; results reach the two state holders through callbacks.
    DesktopLinkScreen.confirmPairing(
        username = email,
        password = password,
        onSuccess = StateCallback(5, pairingState),
        onError = StateCallback(6, pairingStatus))
}
