/*
 * Mirrors every list emitted by watchMerchants into the merchants state while collection runs.
 */
package app.chat.viewmodel

import app.chat.firebase.watchMerchants

suspend fun ObserveSessionCoroutine(viewModel: ChatViewModel) {
        viewModel.chatRepository.watchMerchants()
            .collect { viewModel.merchants.value = it }
    }
