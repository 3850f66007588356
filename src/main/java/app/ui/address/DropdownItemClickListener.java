/*
 * Forwards a click on a ListPopupWindow item to an ItemSelectedCallback with the clicked position,
 * then dismisses the popup.
 */
package app.ui.address;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import co.paystack.android.ui.AddressVerificationActivity;

import app.compose.animation.ItemSelectedCallback;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemSelectedCallback onSelected;
    public final ListPopupWindow popup;

    public DropdownItemClickListener(ItemSelectedCallback onSelected, ListPopupWindow popup) {
        this.onSelected = onSelected;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        o7.p_2[] entries = AddressVerificationActivity.n0;
        // The callback runs before dismiss, so the popup is still showing while it runs. The
        // position is the zero-based adapter index.
        this.onSelected.invoke(position);
        this.popup.dismiss();
    }
}
