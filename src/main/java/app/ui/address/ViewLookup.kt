/*
 * Looks up one of the activity's views by a fixed index, 0 through 8. Any other index returns the
 * error TextView.
 */
package app.ui.address

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import co.paystack.android.R
import co.paystack.android.ui.AddressVerificationActivity

class ViewLookup(
    @JvmField val activity: AddressVerificationActivity,
    @JvmField val viewId: Int,
) : () -> View? {
    /**
     * findViewById returns null if the view is absent, for example before the content view is set,
     * hence the nullable result.
     */
    override fun invoke(): View? =
        when (viewId) {
            0 -> activity.findViewById<ScrollView>(R.id.paystack__view_address_fields)
            1 -> activity.findViewById<Button>(R.id.paystack__btn_address_skip)
            2 -> activity.findViewById<Button>(R.id.paystack__btn_address_submit)
            3 -> activity.findViewById<LinearLayout>(R.id.paystack__view_address_error)
            4 -> activity.findViewById<EditText>(R.id.paystack__et_address_line_1)
            5 -> activity.findViewById<EditText>(R.id.paystack__et_address_line_2)
            6 -> activity.findViewById<EditText>(R.id.paystack__et_address_city)
            7 -> activity.findViewById<EditText>(R.id.paystack__et_address_zip)
            8 -> activity.findViewById<ProgressBar>(R.id.progress)
            else -> activity.findViewById<TextView>(R.id.paystack__text_address_error)
        }
}
