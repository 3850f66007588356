/*
 * Fetches update info and publishes it to pendingUpdate only when its versionCode is newer than
 * the running one and is not the version the user already dismissed.
 */
package app.chat.viewmodel

import android.app.Application
import android.content.Context

class CheckAppUpdate(private val viewModel: ChatViewModel, private val currentVersionCode: Long) {
    suspend fun run() {
        val res = viewModel.chatRepository.fetchAppUpdateInfo()
        if (res is com.drarito.chat.data.model.Result.Success) {
            val info = res.data
            if (info.versionCode > currentVersionCode) {
                val dismissed = try {
                    viewModel.getApplication<Application>()
                        .getSharedPreferences("drarito_app_state", Context.MODE_PRIVATE)
                        .getLong("dismissed_update_version_code", -1L)
                } catch (_: Exception) {
                    -1L
                }
                // With the current version at 10 and the remote at 12, a dismissed value of 12
                // shows nothing and a value of -1 shows the update.
                if (info.versionCode != dismissed) viewModel.pendingUpdate.value = info
            }
        }
    }
}
