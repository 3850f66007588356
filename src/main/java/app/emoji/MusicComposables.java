/*
 * Draws one of six small pieces of composable content, chosen by the kind fixed in each shared
 * instance. invoke casts its arguments to a composer and an int change mask, then either emits the
 * content or, when the composer allows it, skips the whole group. Kinds 0 and 1 draw the close
 * icon with different descriptions, tints and sizes, kind 2 draws nothing, kinds 3 and 4 draw
 * text, and any other kind draws the back-handler icon. Each branch returns Unit.
 */
package app.emoji;

import runtime.Composer;
import runtime.ComposerImpl;

import lang.Unit;

import graphics.ColorValue;

import ui.Modifier2;
import ui.ModifierCompanion;

import androidx.compose.foundation.layout.d_2;

import app.chat.local.AppUiUtils;
import app.tasks.BackHandler;

import vector.ImageVector;

import text.FontWeight;

import material.Icon;
import material.TextComposable;

import functions.Function2;

/** Small composable content lambdas, selected by kind. */
public final class MusicComposables implements Function2 {
    /**
     * This is kind 2, so despite its name it draws nothing and only handles skipping.
     */
    public static final MusicComposables HEADER       = new MusicComposables(2);
    /**
     * This is kind 0, the close icon described as Dismiss.
     */
    public static final MusicComposables DISMISS_ACTION = new MusicComposables(0);
    public static final MusicComposables CLOSE_ACTION = new MusicComposables(1);
    /**
     * This is kind 4, the search placeholder text.
     */
    public static final MusicComposables SEARCH = new MusicComposables(4);
    /**
     * This is kind 3, the bold Add music label.
     */
    public static final MusicComposables ADD_MUSIC = new MusicComposables(3);
    /**
     * Kind 5 has no case of its own and falls to the default branch, which draws the back-handler
     * icon.
     */
    public static final MusicComposables EMPTY_STATE = new MusicComposables(5);
    public final int kind;
    /**
     * Any int is accepted, and a value without a case uses the default branch.
     */
    public MusicComposables(int k) { this.kind = k; }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {                    // "Dismiss" icon
                Composer c = (Composer)p0;
                int m = ((Number)p1).intValue();
                // Content is emitted unless the low two bits of the mask equal 2 and the composer
                // reports that it is skipping. For example, a mask of 6 (6 & 3 = 2) may skip,
                // while a mask of 5 (5 & 3 = 1) always draws.
                if ((m & 3) != 2 || !((ComposerImpl)c).isSkipping()) {
                    ImageVector icon = AppUiUtils.getCloseIcon();
                    // The tint is white at 0.8 alpha with 16 passed to d_2.n; kind 1 draws the
                    // same icon at 0.5 alpha and passes 18.
                    long tint = ColorValue.copy(ColorValue.White, 0.8f);
                    Modifier2 mod = d_2.n(ModifierCompanion.INSTANCE, 16);
                    Icon.draw(
                            icon, "Dismiss", mod,
                            tint,
                            (Composer) c, 3504, 0);
                } else {
                    ((ComposerImpl)(Composer)c).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {                    // "Close" icon
                Composer c = (Composer)p0;
                int m = ((Number)p1).intValue();
                if ((m & 3) != 2 || !((ComposerImpl)c).isSkipping()) {
                    ImageVector icon = AppUiUtils.getCloseIcon();
                    long tint = ColorValue.copy(ColorValue.White, 0.5f);
                    Modifier2 mod = d_2.n(ModifierCompanion.INSTANCE, 18);
                    Icon.draw(
                            icon, "Close", mod,
                            tint,
                            (Composer) c, 3504, 0);
                } else {
                    ((ComposerImpl)(Composer)c).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {                    // empty content
                Composer c = (Composer)p0;
                int m = ((Number)p1).intValue();
                // This runs the same skip check as the other kinds, but its drawing branch is
                // empty, so the slot renders nothing.
                if ((m & 3) != 2 || !((ComposerImpl)c).isSkipping()) {
                } else {
                    ((ComposerImpl)(Composer)c).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {                    // "Add music" label
                Composer c = (Composer)p0;
                int m = ((Number)p1).intValue();
                if ((m & 3) != 2 || !((ComposerImpl)c).isSkipping()) {
                    // Only the text and FontWeight.Bold are set; the other arguments are null, 0
                    // or false, and the trailing ints are passed as they are.
                    TextComposable.draw(
                            "Add music",
                            (Modifier2) null,
                            0L,
                            0L,
                            null,
                            FontWeight.Bold,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (Composer) c, 196614, 0, 131038);
                } else {
                    ((ComposerImpl)(Composer)c).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {                    // search placeholder label
                Composer c = (Composer)p0;
                int m = ((Number)p1).intValue();
                if ((m & 3) != 2 || !((ComposerImpl)c).isSkipping()) {
                    // This has the same call shape as kind 3, but the font weight is null and the
                    // trailing ints differ.
                    TextComposable.draw(
                            "Search songs, artists…",
                            (Modifier2) null,
                            0L,
                            0L,
                            null,
                            (FontWeight) null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (Composer) c, 6, 0, 131070);
                } else {
                    ((ComposerImpl)(Composer)c).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {                    // icon without description
                Composer c = (Composer)p0;
                int m = ((Number)p1).intValue();
                if ((m & 3) != 2 || !((ComposerImpl)c).isSkipping()) {
                    // Draws BackHandler's icon with a null description and a null modifier, using
                    // a shorter Icon.draw overload than kinds 0 and 1.
                    Icon.draw(BackHandler.getIcon(), (String)null,
                            (Modifier2) null, 0L, (Composer) c, 48, 12);
                } else {
                    ((ComposerImpl)(Composer)c).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
