package app.chat.firebase

/** Where the call's audio plays; the call screen picks its icon by this order. */
enum class AudioRoute { EARPIECE, SPEAKER, BLUETOOTH, WIRED_HEADSET }
