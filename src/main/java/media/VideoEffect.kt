package media

/** The effects the call screen offers for the local video: the engine's frame filters. */
typealias VideoEffect = app.chat.firebase.CallQuality
