/*
 * Collects the view model's freshLoginBurst flow into a DelayHelper built with 4, an empty holder
 * and the shared busy flag. Any exception thrown while collecting is logged rather than rethrown.
 */
package app.chat.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import app.chat.flow.DelayHelper
import app.chat.viewmodel.AuthViewModel
import kotlin.jvm.internal.Ref

/** Collects the view model's fresh-login burst flow; a failing collector is logged. */
class FreshLoginBurstCollector(private val viewModel: AuthViewModel, private val busy: MutableState<Boolean>) {
    suspend fun invoke() {
		try {
			val holder = Ref.ObjectRef<Any?>()
			val collector = DelayHelper(4, holder, busy)
			viewModel.freshLoginBurst.collect(collector)
		} catch (exception: Exception) {
			Log.e("drariToApp", "freshLoginBurst collector failed", exception)
		}
    }
}
