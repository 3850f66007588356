/*
 * Wraps fixed content in shared instances. The empty-state one draws the back-handler icon through
 * kind 5, the header one draws nothing, the playback one draws the Add music label, and the sheet
 * one uses the cancel button.
 */
package app.emoji;

import composables.ComposableLambda;

/** Composable lambda singletons. */
public abstract class SongComposableHolder
{
    public static final ComposableLambda emptyStateLambda = new ComposableLambda(MusicComposables.EMPTY_STATE, false, -801829423);
    public static final ComposableLambda headerLambda = new ComposableLambda(MusicComposables.HEADER, false, 282176452);
    public static final ComposableLambda playbackLambda = new ComposableLambda(MusicComposables.ADD_MUSIC, false, 1632496704);
    public static final ComposableLambda searchLambda = new ComposableLambda(MusicComposables.SEARCH, false, -1140332593);
    public static final ComposableLambda sheetLambda = new ComposableLambda(ButtonComposables.cancelButton, false, -455837659);
}
