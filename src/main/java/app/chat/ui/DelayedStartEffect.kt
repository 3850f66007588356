/*
 * A suspend block for a coroutine scope that runs the view model's delayed refresh with the app
 * context after a long pause.
 */
package app.chat.ui

import android.content.Context
import android.util.Log
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStartEffect(
    val appContext: Context,
    val viewModel: ChatViewModel,
) : suspend CoroutineScope.() -> Unit
{
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            // Wait 30 minutes before running the task.
            delay(30 * 60 * 1000L)
            viewModel.performDelayedRefresh(appContext)
        } catch (e: Exception) {
            // Any exception from the wait or the refresh, including coroutine cancellation, is
            // logged here and not propagated.
            Log.e("drariToApp", "LaunchedEffect failed", e)
        }
    }
}
