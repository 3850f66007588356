/*
 * Implements ChatEventListener for one ChatViewModel, which is stored in a final field set once by
 * the constructor.
 */
package app.chat.viewmodel;

import app.chat.firebase.ChatEventListener;

public final class ChatEventsHelper implements ChatEventListener {
    public final ChatViewModel viewModel;

    public ChatEventsHelper(ChatViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
