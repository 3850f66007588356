/*
 * Captures every argument of one EmojiImage call so a composer can replay it. invoke casts the
 * first argument to the composer and recomputes the change flags from the stored flags. It then
 * forwards the five captured values and the modifier, followed by the composer, the new flags and
 * the mask left unchanged.
 */
package app.emoji;

import runtime.Composer;
import runtime.Updater;

import ui.Modifier2;

import lang.Unit;

import functions.Function2;

public final class AlbumItemLambda implements Function2 {
    public final String title;
    public final long songId;
    public final String artist;
    public final int trackCount;
    public final boolean shuffled;
    public final Modifier2 modifier;
    public final int flags;
    public final int mask;

    public AlbumItemLambda(String title, long songId, String artist,
                int trackCount, boolean shuffled, Modifier2 modifier, int flags, int mask) {
        this.title = title;
        this.songId = songId;
        this.artist = artist;
        this.trackCount = trackCount;
        this.shuffled = shuffled;
        this.modifier = modifier;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Bit 0 is forced on before the update, so stored flags of 4 become 5 and flags of 5 stay
        // 5.
        int q = Updater.updateChangedFlags(this.flags | 1);

        EmojiComposables.EmojiImage(
                this.title,
                this.songId,
                this.artist,
                this.trackCount,
                this.shuffled,
                this.modifier,
                composer, q, this.mask);
        return Unit.INSTANCE;
    }
}
