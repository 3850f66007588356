package app.util

/**
 * String building shared by the URL and toString code of the API classes.
 */
object Logger2 {
    /** A builder holding [first] followed by [second]. */
    @JvmStatic
    fun newBuilder(first: String, second: String): StringBuilder = StringBuilder(first).append(second)

    /** Appends [value] then [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun appendLongAndBuild(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
