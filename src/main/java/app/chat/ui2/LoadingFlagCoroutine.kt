/*
 * Shows loading for a fixed 600 ms while a reset job starts in the view model's scope.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.ResetWithTimeout
import kotlinx.coroutines.launch

internal suspend fun loadingFlagCoroutine(vm: ChatViewModel, loading: MutableState<Boolean>) {
    loading.value = true
    // launch returns at once, so the delay never waits for the reset to finish.
    try { vm.viewModelScope.launch { ResetWithTimeout(vm).run() } } catch (e: Exception) {}
    kotlinx.coroutines.delay(600)
    loading.value = false
}
