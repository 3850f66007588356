/*
 * Captures all the arguments of CallScreens.CallControlsRow so that the call can be repeated as a
 * two-argument function that takes a Composer. The constructor stores thirteen row parameters plus
 * the $$changed and $$default ints. invoke forwards them unchanged, in the same positions.
 */
package app.chat.ui2;

import D0.Composer;
import U6.Unit;
import app.chat.firebase.CallQuality;
import h7.Function0;
import h7.Function1;
import h7.Function2;

public final class SettingsRowContent implements Function2 {
    public final Function0 $action;
    public final Function0 $avatarComposable;
    public final boolean $checked;
    public final CallQuality $colors;
    public final Function0 $content;
    public final Function0 $icon;
    public final Function1 $onCheckedChange;
    public final Function0 $subtitle;
    public final boolean $subtitleBold;
    public final Function0 $trailing;
    public final Function0 $titleComposable;
    public final boolean $visible;
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;

    /**
     * Argument order matters. z10, z11, z12 and z13 go to $visible, $enabled, $subtitleBold and
     * $checked, and the seven Function0 values are purely positional, so reordering a call site
     * swaps slots of the same type with no compile error.
     */
    public SettingsRowContent(boolean z10, boolean z11, Function0 function0, Function0 function02, Function0 function03, Function0 function04, CallQuality callQuality, Function1 function1, boolean z12, Function0 function05, boolean z13, Function0 function06, Function0 function07, int i10, int i11) {
        this.$visible = z10;
        this.$enabled = z11;
        this.$avatarComposable = function0;
        this.$content = function02;
        this.$titleComposable = function03;
        this.$subtitle = function04;
        this.$colors = callQuality;
        this.$onCheckedChange = function1;
        this.$subtitleBold = z12;
        this.$icon = function05;
        this.$checked = z13;
        this.$action = function06;
        this.$trailing = function07;
        this.$$changed = i10;
        this.$$default = i11;
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $$changed has its lowest bit forced on before D0.d_2.b0, while $$default goes
        // through b0 as is. For example, changed 0 and default 8 give b0(1) and b0(8).
        CallScreens.CallControlsRow(this.$visible, this.$enabled, this.$avatarComposable, this.$content, this.$titleComposable, this.$subtitle, this.$colors, this.$onCheckedChange, this.$subtitleBold, this.$icon, this.$checked, this.$action, this.$trailing, composer, D0.d_2.b0(this.$$changed | 1), D0.d_2.b0(this.$$default));
        return Unit.INSTANCE;
    }
}
