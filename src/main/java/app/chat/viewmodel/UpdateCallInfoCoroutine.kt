/*
 * Stamps the call with the current time and saves it to the open session, if there is one; any
 * exception is swallowed.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallInfo

suspend fun UpdateCallInfoCoroutine(viewModel: ChatViewModel, call: CallInfo) {
        try {
            viewModel.openChatSession()?.saveCall(call.copy(createdAtMillis = System.currentTimeMillis()))
        } catch (_: Exception) {
            // failures are ignored
        }
    }
