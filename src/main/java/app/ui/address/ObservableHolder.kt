/*
 * Holds a value whose setter acts according to mode. Mode 0 rebuilds a dropdown popup over the
 * state EditText from a list of AvsState. Mode 1 writes the chosen state's b() text into that
 * field and then calls AddressVerificationActivity.h. Mode 2 refuses writes once the
 * RendererOptions owner is locked.
 */
package app.ui.address

import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import app.compose.animation.ItemSelectedCallback
import co.paystack.android.R
import co.paystack.android.model.AvsState
import co.paystack.android.ui.AddressVerificationActivity
import reflect.AddressItem
import render.RendererOptions
import widgets.RememberLambda

class ObservableHolder(@JvmField var value: Any?) {
    @JvmField
    var mode: Int = 0

    @JvmField
    var owner: Any? = null

    /**
     * Mode 1 starts with null and every other mode with an empty list, matching the type each
     * setter branch casts to.
     */
    constructor(activity: AddressVerificationActivity, mode: Int) : this(if (mode == 1) null else emptyList<AvsState>()) {
        this.mode = mode
        owner = activity
    }

    constructor(value: Any?, options: RendererOptions) : this(value) {
        mode = 2
        owner = options
    }

    fun getValue(thisRef: Any?, property: AddressItem): Any? = value

    fun setValue(newValue: Any?, property: AddressItem) {
        // The check runs before assignment, so a refused write leaves the value unchanged.
        if (mode == 2 && (owner as RendererOptions).locked) {
            throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        // Stored before the side effects, so getValue already returns the new value while they
        // run.
        value = newValue
        when (mode) {
            // Mode 2 and unknown modes only store the value.
            0 -> spinnerAdapter(newValue)
            1 -> afterChange(newValue)
        }
    }

    private fun spinnerAdapter(newValue: Any?) {
        val items = newValue as Iterable<AvsState>

        // Pre-sized to the collection's size, or to 10 for a bare Iterable.
        val statesList = ArrayList<String>(if (items is Collection<*>) items.size else 10)
        val item = items.iterator()
        while (item.hasNext()) {
            statesList.add(item.next().b())
        }
        val adapter = statesList

        val activity = owner as AddressVerificationActivity
        val etState = activity.f.value as EditText
        val stateEl = etState
        val itemCallback = ItemSelectedCallback(
            1,
            activity,
            items,
        )

        // Each list assignment builds a new popup anchored to the state field and replaces the
        // field's click listener, so only the latest popup opens.
        val popup = ListPopupWindow(activity, null as AttributeSet?, R.attr.listPopupWindowStyle)
        val it = popup
        it.setAdapter(ArrayAdapter<String>(activity, R.layout.paystack__item_dropdown_state, adapter))
        it.setAnchorView(stateEl)
        it.setOnItemClickListener(DropdownItemClickListener(itemCallback, popup))
        (activity.f.value as EditText).setOnClickListener(RememberLambda(popup, 1))
    }

    private fun afterChange(newValue: Any?) {
        // A null state clears the field, because setText treats null as empty text.
        val added = newValue as AvsState?
        val activity = owner as AddressVerificationActivity

        (activity.f.value as EditText).setText(added?.b())
        AddressVerificationActivity.h(activity)
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
