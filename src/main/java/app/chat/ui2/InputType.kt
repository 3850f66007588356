package app.chat.ui2

/** The kind of a status being composed: typed text, a picked photo or video, or a song. */
enum class InputType { TEXT, PHOTO, VIDEO, MUSIC }
