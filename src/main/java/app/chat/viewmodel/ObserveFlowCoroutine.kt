package app.chat.viewmodel

import C8.f
import app.chat.firebase.SellerStatusListener

suspend fun ObserveFlowCoroutine(viewModel: ChatViewModel) {
        // Suspends while the flow is collected. Each emission replaces the seller value.
        f(SellerStatusListener(viewModel.chatRepository, null)).collect { viewModel.seller.value = it }
    }
