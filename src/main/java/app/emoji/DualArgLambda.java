/*
 * Replays one of three composable calls using two captured values. With kind 0 it shows a feature
 * tip with two callbacks, kind 1 passes a view model and a callback onward, and any other kind
 * draws a text pair. The captured values are stored as Object and cast back inside invoke, so
 * their real types must match the kind.
 */
package app.emoji;

import runtime.Composer;
import runtime.Updater;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import lang.Unit;

import app.chat.viewmodel.AuthViewModel;
import app.ui.UiComponents;

/** Composable lambda with two captured values; kind selects the content. */
public final class DualArgLambda implements Function2 {
    public final int kind; public final int index;
    public final Object first;
    public final Object second;

    /**
     * This constructor always yields kind 0. The first int becomes index, which the tip receives
     * as data, and the second int is not stored.
     */
    public DualArgLambda(int flags, int flags2, Function0 p, Function0 p1) {
        this.kind = 0;
        this.index = flags;
        this.first = p;
        this.second = p1;

    }

    /**
     * The parameter order differs from the other constructor: the two values come first, then
     * state, which is stored as index, and then kind.
     */
    public DualArgLambda(Object p0, Object p1, int state, int kind) {
        this.kind = kind;
        this.first = p0;
        this.second = p1;
        this.index = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Composer composer = (Composer)p0;
        Integer flags = (Integer)p1;

        switch (kind) {
            case 0: {
                // Kind 0 passes the fixed 49 into updateChangedFlags and hands index to the tip as
                // data. The other kinds instead compute their flags from index | 1.
                int q = Updater.updateChangedFlags(49);
                FeatureTips.FeatureTip(index, (Function0) first, (Function0) second, composer, q);

                return Unit.INSTANCE;
            }

            case 1: {
                int dirty = Updater.updateChangedFlags(index | 1);
                // These casts throw ClassCastException if the captured values were built for
                // another kind, for example two Strings stored under kind 1.
                android.support.v4.media.session.b_2.k((AuthViewModel)this.first, (Function1) this.second, composer, dirty);
                return Unit.INSTANCE;
            }
            default: {
                int q0 = Updater.updateChangedFlags(index | 1);
                UiComponents.TextPair((String) this.first, (String) this.second, composer, q0);
                return Unit.INSTANCE;
            }
        }
    }
}
