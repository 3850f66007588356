/*
 * Builds one ComposableLambda around ActionButtonContent.retryButton when the class is first
 * initialized and keeps it in a static final field.
 */
package app.chat.ui2;

import compose.ComposableLambda;

/**
 * Composable lambda singleton.
 */
public abstract class ExtraFlags {
    public static final ComposableLambda flag;

    static {
        ActionButtonContent retryButton = ActionButtonContent.retryButton;
        flag = new ComposableLambda(retryButton, false, 1883353951);
    }

}
