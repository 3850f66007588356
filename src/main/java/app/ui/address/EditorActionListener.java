/*
 * Handles an editor action, such as a keyboard next or done key, according to a mode fixed at
 * construction. Modes 0, 1 and 2 move focus to one of three CardActivity fields, and any other
 * mode calls r() on a SearchView.
 */
package app.ui.address;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import co.paystack.android.ui.CardActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int mode;
    public final KeyEvent.Callback target;

    /**
     * target must be a CardActivity for modes 0 to 2 and a SearchView otherwise, or the cast in
     * onEditorAction throws ClassCastException.
     */
    public EditorActionListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Every branch returns true, so the action is always reported as consumed.
        switch (this.mode) {
            case 0:
                ((CardActivity) this.target).d.requestFocus();
                return true;
            case 1:
                ((CardActivity) this.target).e.requestFocus();
                return true;
            case 2:
                ((CardActivity) this.target).f.requestFocus();
                return true;
            default:
                ((SearchView) this.target).r();
                return true;
        }
    }
}
