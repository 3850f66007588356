package app.chat.viewmodel

import app.api.ApiErrorResult
import app.api.ApiHelpers2
import app.api.ItemsSuccess

/** Asks the server to freeze the escrow and reports the outcome. */
suspend fun ChatViewModel.escrowFunding(
    orderId: String,
    reason: String,
    details: String
) {
    // Only two result types are handled; a KYC_REQUIRED code gets a fixed prompt and other errors
    // show the server's message.
    when (val r = ApiHelpers2.openOrderDispute(orderId, reason, details)) {
        is ItemsSuccess -> { showError("🛡 Escrow frozen — our team is on it"); backupChats(false) }
        is ApiErrorResult -> showError(if (r.code == "KYC_REQUIRED") "KYC required first" else r.message)
        else -> {}
    }
}
