/*
 * Holds one shared ComposableLambda built around ButtonComposables.okButton.
 */
package app.emoji;

import composables.ComposableLambda;

public abstract class PlayerComposableHolder
{
    public static final ComposableLambda playerLambda = new ComposableLambda(ButtonComposables.okButton, false, 287694320);
}
