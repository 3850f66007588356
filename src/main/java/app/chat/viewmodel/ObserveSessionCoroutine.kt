package app.chat.viewmodel

import C8.f
import app.chat.firebase.MerchantWatcher

suspend fun ObserveSessionCoroutine(viewModel: ChatViewModel) {
        // Suspends for the flow's lifetime. Each emission replaces the merchants value.
        f(MerchantWatcher(viewModel.chatRepository, null))
            .collect { viewModel.merchants.value = it }
    }
