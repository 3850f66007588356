/*
 * Applies the code held in the state and returns the backend's text reply.
 */
package app.invite2

import androidx.compose.runtime.MutableState
import app.chat.firebase.BackendClient

suspend fun SubmitCodeSuspend(
    viewModel: BackendClient,
    codeState: MutableState<String>,
): String = viewModel.applyReferralCode(codeState.value)
