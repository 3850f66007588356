package media

/** Effects the call screen offers for the local video. */
enum class VideoEffect { NONE }
