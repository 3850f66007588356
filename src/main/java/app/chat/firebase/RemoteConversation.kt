package app.chat.firebase

/** What [CallEngine] reports to the app: engine failures and audio route changes. */
interface RemoteConversation {
    fun onError(message: String)
    fun onAudioRouteChanged(route: AudioRoute, availableRoutes: Set<AudioRoute>)
}
