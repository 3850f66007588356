/*
 * Copies the createdAtMillis of the newest local backup into _timerMillis. When no backup exists,
 * the current value is left unchanged.
 */
package app.chat.viewmodel

import app.chat.local.LocalBackupEntity

class LatestBackupContinuation(
    private val viewModel: DisappearingTimerViewModel
) {
    suspend operator fun invoke() {
        val backup: LocalBackupEntity? =
                viewModel.repository.chatDao.getLatestBackup()
        if (backup != null) {
            viewModel._timerMillis.value = backup.createdAtMillis
        }
    }
}
