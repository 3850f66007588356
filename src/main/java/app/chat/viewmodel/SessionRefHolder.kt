package app.chat.viewmodel

import app.chat.firebase.AudioRoute
import app.chat.firebase.RemoteConversation

/** The call engine's listener: its errors and audio route changes reach [viewModel]. */
class SessionRefHolder(val viewModel: ChatViewModel) : RemoteConversation {

    override fun onError(message: String) = viewModel.showError(message)

    override fun onAudioRouteChanged(route: AudioRoute, availableRoutes: Set<AudioRoute>) {
        viewModel.audioRouteState.value = route
    }
}
