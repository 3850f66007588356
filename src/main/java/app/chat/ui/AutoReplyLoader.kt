/*
 * Reads the saved auto-reply flag from private preferences, defaulting to false, copies it into
 * the view model's sosMode state, and logs any exception instead of throwing.
 */
package app.chat.ui

import android.content.Context
import android.util.Log
import app.chat.viewmodel.ChatViewModel

// Restores the saved auto-reply toggle into the view model.
suspend fun autoReplyLoader(vm: ChatViewModel, context: Context) {
    try {
        val autoReplyEnabled = context.getSharedPreferences("drarito_prefs", Context.MODE_PRIVATE)
            .getBoolean("auto_reply_enabled", false)
        vm.sosMode.value = autoReplyEnabled
    } catch(e: Exception) { Log.e("BeamlyApp", "LaunchedEffect failed", e) }
}
