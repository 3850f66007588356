/*
 * Holds two shared ComposableLambda instances: one built around ButtonComposables.letsGoButton,
 * and one around the kind 1 close icon from MusicComposables.
 */
package app.emoji;

import composables.ComposableLambda;

public abstract class SheetComposableHolder
{
    public static final ComposableLambda sheetLambda = new ComposableLambda(ButtonComposables.letsGoButton, false, 1913711764);
    public static final ComposableLambda toolbarLambda = new ComposableLambda(MusicComposables.CLOSE_ACTION, false, 327625315);
}
