/*
 * A value type for one music search hit, compared by all its fields.
 */
package app.chat.viewmodel

data class MusicSearchResult(
    val id: String,
    val title: String,
    val artist: String,
    val artworkUrl: String,
    val previewUrl: String,
)
