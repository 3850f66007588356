package app.ui.address

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import kotlin.coroutines.cancellation.CancellationException
import api.PaystackApiService
import co.paystack.android.R
import co.paystack.android.ui.AddressVerificationActivity

class StatesLoader(
    private val activity: AddressVerificationActivity,
    private val countryCode: String?,
) {
    /**
     * On success the states are stored and the form is shown. On any other throwable the error panel and
     * message are shown instead. The progress bar is hidden in both cases; cancellation is rethrown.
     */
    suspend fun load() {
        try {
            val statesResponse = (activity.e.value as PaystackApiService).getStates(countryCode)
            activity.l0.setValue(statesResponse, AddressVerificationActivity.n0[0])
            (activity.i0.value as LinearLayout).visibility = View.GONE
            (activity.j0.value as ScrollView).visibility = View.VISIBLE
            (activity.k0.value as ProgressBar).visibility = View.GONE
        } catch (c: CancellationException) {
            throw c
        } catch (t: Throwable) {
            // The tag is 23 characters, the Log tag length limit on older Android versions.
            Log.e("AddressVerificationActi", t.message, t)
            (activity.f0.value as TextView).text = activity.getString(R.string.paystack__error_unable_to_download_states)
            (activity.i0.value as LinearLayout).visibility = View.VISIBLE
            (activity.j0.value as ScrollView).visibility = View.GONE
            (activity.k0.value as ProgressBar).visibility = View.GONE
        }
    }
}
