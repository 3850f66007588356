/*
 * Draws a submit button whose click runs kind 0 of SubmitAction3 over the five form states. It
 * skips all work when the composer reports that nothing changed. Otherwise it remembers the click
 * action inside a replace group, so a new action is built only when the content callback changes.
 */
package app.chat.ui2;

import base.Unit;
import functions.Function0;
import functions.Function2;
import functions.Function5;
import graphics.ColorKt;
import layout.PaddingValues2;
import material.ButtonComposables2;
import material.ButtonDefaults;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.MutableState;

public final class ThemedSurface implements Function2 {
    public final Function5 content;
    public final boolean enabled;
    public final MutableState textState;
    public final MutableState valueState;
    public final MutableState labelState;
    public final MutableState hintState;
    public final MutableState errorState;

    public ThemedSurface(Function5 function5, boolean z10, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.content = function5;
        this.enabled = z10;
        this.textState = mutableState;
        this.valueState = mutableState2;
        this.labelState = mutableState3;
        this.hintState = mutableState4;
        this.errorState = mutableState5;
    }

    @Override
    public final Object invoke(Object composer, Object i10) {
        Composer composer2 = (Composer) composer;
        // The low two bits of the change mask equal 2 when no parameter changed, and only then, if
        // the composer allows skipping, is the body skipped. A mask of 6 has low bits 2 and may
        // skip; a mask of 7 has low bits 3 and always draws.
        if ((((Number) i10).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
            ComposerImpl composerImpl = (ComposerImpl) composer2;
            composerImpl.startReplaceGroup(-1876291009);
            boolean zG = composerImpl.changed(this.content);
            // ComposerEmpty.INSTANCE marks a slot that holds nothing yet, which forces the action
            // to be created on first composition.
            Object objL = composerImpl.rememberedValue();
            // Remember the submit action until the callback changes.
            if (zG || objL == ComposerEmpty.INSTANCE) {
                // The state holders are not compared here, so a remembered action keeps the
                // holders it was first built with.
                SubmitAction3 submitAction3 = new SubmitAction3(this.content, this.textState, this.valueState, this.labelState, this.hintState, this.errorState, 0);
                composerImpl.updateRememberedValue(submitAction3);
                objL = submitAction3;
            }
            Function0 function0 = (Function0) objL;
            // end closes the replace group started above; the two calls must stay paired, or the
            // composer's groups go out of order.
            composerImpl.end(false);
            PaddingValues2 paddingValues = ButtonDefaults.contentPadding;
            // The button's enabled state follows the enabled field, and it uses a fixed color
            // value; its label comes from ScanIcons.submitButtonContent.
            ButtonComposables2.Button(function0, null, this.enabled, null, ButtonDefaults.buttonColors(ColorKt.Color(4286274810L), 0L, 0L, 0L, composerImpl, 14), null, null, null, ScanIcons.submitButtonContent, composerImpl, 805306368, 490);
        } else {
            ((ComposerImpl) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
