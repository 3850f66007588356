/*
 * Loads the stored wallet PIN from preferences, or a fixed default, into the view model's
 * walletPin and returns Unit.
 */
package app.chat.ui2

import android.content.Context
import app.chat.viewmodel.ChatViewModel

suspend fun WalletPinLoader(walletViewModel: ChatViewModel, context: Context): Any? {
    val prefs = context.getSharedPreferences("drarito_prefs", 0)
    val cachedPin = prefs.getString("wallet_pin", "1234") ?: "1234"
    walletViewModel.walletPin.value = cachedPin
    return Unit
}
