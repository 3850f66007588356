/*
 * Forwards every click, from whichever view, to activity.i with the fixed country code.
 */
package app.ui.address

import android.view.View
import co.paystack.android.ui.AddressVerificationActivity

class AddressClickListener(
    @JvmField val activity: AddressVerificationActivity,
    @JvmField val countryCode: String,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.i(countryCode)
    }
}
