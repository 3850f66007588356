/*
 * Runs SellerStatusListener inside a callbackFlow and replaces seller with users mapped from each
 * snapshot, dropping documents that map to null.
 */
package app.chat.viewmodel

import app.chat.firebase.SellerStatusListener
import app.chat.firebase.toUser
import kotlinx.coroutines.flow.callbackFlow

suspend fun ObserveFlowCoroutine(viewModel: ChatViewModel) {
        callbackFlow { SellerStatusListener(viewModel.chatRepository).run(this) }.collect { viewModel.seller.value = it.documents.mapNotNull { d -> d.toUser() } }
    }
