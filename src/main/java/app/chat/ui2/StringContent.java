/*
 * Renders a section header for a stored string, forwarding the composer and a flag value built
 * from the stored flags.
 */
package app.chat.ui2;

public final class StringContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final int flags;

    public StringContent(String text, int flags) {
        this.text = text;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // The lowest bit is forced on before updateChangedFlags; the incoming changed value plays
        // no part in this.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChatHelpersKt.SectionHeader(this.text, composer2, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
