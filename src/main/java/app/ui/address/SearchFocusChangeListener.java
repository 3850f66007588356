/*
 * Reacts to focus changes in one of two ways chosen by mode. Mode 0 calls CardActivity.h on the
 * target whatever the focus state is. Any other mode passes the change on to the
 * OnFocusChangeListener in the SearchView's J0 field, if one is set.
 */
package app.ui.address;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import co.paystack.android.ui.CardActivity;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public SearchFocusChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                CardActivity.h((CardActivity) this.target);
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                View.OnFocusChangeListener listener = searchView.J0;
                // A null J0 means no listener was set, so the change is dropped.
                if (listener != null) {
                    // The SearchView is passed as the view, not the inner view whose focus
                    // changed.
                    listener.onFocusChange(searchView, hasFocus);
                    return;
                }
                return;
        }
    }
}
