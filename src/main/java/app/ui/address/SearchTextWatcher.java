/*
 * Watches text edits in a mode fixed at construction. In mode 0, every afterTextChanged calls
 * AddressVerificationActivity.h and the other callbacks do nothing. In any other mode,
 * onTextChanged copies the SearchView's current text into U0. It then updates w() with whether
 * text is present, sets the visibility of t0 and v0, and calls s() and v().
 */
package app.ui.address;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.appcompat.widget.SearchView;

import co.paystack.android.ui.AddressVerificationActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    public SearchTextWatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void afterTextChangedImpl(Editable editable) {
    }

    private final void onBeforeTextChanged(int start, int count, int after, CharSequence s) {
    }

    private final void onTextUpdated(int start, int count, int after, CharSequence s) {
    }

    private final void onTextCleared(int start, int count, int after, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                AddressVerificationActivity.h((AddressVerificationActivity) this.target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No mode acts on this callback.
        switch (this.mode) {
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                searchView.U0 = searchView.o0.getText();
                // TextUtils.isEmpty treats both null and "" as empty.
                boolean isEmpty = TextUtils.isEmpty(searchView.U0);
                // w receives true when there is text and false when the field is empty.
                searchView.w(!isEmpty);
                // 8 is View.GONE and 0 is View.VISIBLE. v0 is shown only when T0 is true, M0 is
                // false and the text is empty; in that case t0 is hidden. Otherwise v0 is hidden
                // and t0 is left as it was. Example: empty text with T0 true and M0 false makes t0
                // GONE and v0 VISIBLE.
                int visibility = 8;
                if (searchView.T0 && !searchView.M0 && isEmpty) {
                    searchView.t0.setVisibility(8);
                    visibility = 0;
                }
                searchView.v0.setVisibility(visibility);
                searchView.s();
                searchView.v();
                s.toString();
                return;
        }
    }
}
