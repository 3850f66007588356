/*
 * Holds one shared ComposableLambda built around the kind 0 close icon content from
 * MusicComposables.
 */
package app.emoji;

import composables.ComposableLambda;

public abstract class DismissComposableHolder
{
    public static final ComposableLambda dismissLambda = new ComposableLambda(MusicComposables.DISMISS_ACTION, false, 1548169388);
}
