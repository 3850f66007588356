/*
 * Calls DesktopLinkScreen.confirmPairing with the credentials; success sets the pairing flag, and
 * an error message goes to the status state.
 */
package app.invite2

import androidx.compose.runtime.MutableState

suspend fun SubmitCredentialsSuspend(
    email: String,
    password: String,
    pairingState: MutableState<Boolean>,
    pairingStatus: MutableState<String?>,
) {
    DesktopLinkScreen.confirmPairing(
        username = email,
        password = password,
        onSuccess = { pairingState.value = true },
        onError = { pairingStatus.value = it })
}
