/*
 * Stores every argument of one LazyKeyProvider.SongList call so a composer can re-run it. invoke
 * casts the first argument to the composer and recomputes change flags from flags | 1. It then
 * passes the ten captured values in order, followed by the composer, the new flags and the mask
 * left unchanged.
 */
package app.emoji;

import runtime.Composer;
import runtime.Updater;

import ui.Modifier2;

import lang.Unit;

import functions.Function0;
import functions.Function1;
import functions.Function2;

public final class SongListLambda implements Function2 {
    public final String title;
    public final boolean shuffled;
    public final boolean repeat;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final String subtitle;
    public final boolean selected;
    public final float elevation;
    /**
     * Handed to SongList unchanged; this class never invokes it, and the same is true of onClick.
     */
    public final Function1 onSelect;
    public final Function0 onClick;
    /**
     * Change flags stored at construction. Bit 0 is forced on before each update, so 2 becomes 3.
     */
    public final int flags;
    /**
     * Passed through unmodified as SongList's last argument, unlike flags.
     */
    public final int mask;

    public SongListLambda(String title, boolean shuffled, boolean repeat,
                Modifier2 modifier, boolean enabled, String subtitle,
                boolean selected, float elevation,Function1 onSelect,
                Function0 onClick, int flags, int mask) {
        this.title = title;
        this.shuffled = shuffled;
        this.repeat = repeat;
        this.modifier = modifier;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.selected = selected;
        this.elevation = elevation;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int q = Updater.updateChangedFlags(this.flags | 1);

        // The argument order must match SongList's parameters. The four booleans and the two
        // strings could be swapped without any compile error.
        LazyKeyProvider.SongList(
                this.title,
                this.shuffled,
                this.repeat,
                this.modifier,
                this.enabled,
                this.subtitle,
                this.selected,
                this.elevation,
                this.onSelect,
                this.onClick, composer, q, this.mask);
        return Unit.INSTANCE;
    }
}
