/*
 * Sets the "status" field of the call's document to "busy". Any failure is swallowed, so callers
 * never see an error.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.CallInfo
import kotlinx.coroutines.tasks.await

internal suspend fun CallBusyMarker(callInfo: CallInfo, viewModel: ChatViewModel) {
        try {
            viewModel.callDocument(callInfo.id).update("status", "busy").await()
        } catch (exception: Exception) {
        }
    }
