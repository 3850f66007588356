package app.chat.firebase

/** The colour filter applied to the local camera's frames; the frame observer picks it by this order. */
enum class CallQuality { NONE, WARM, COOL, VIVID, GRAYSCALE }
