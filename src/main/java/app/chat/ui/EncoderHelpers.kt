package app.chat.ui

import android.util.Log
import app.api.resolveBaseUrl
import okhttp3.Request

/**
 * The members of EncoderHelpers.java that the app's own code calls outside compiled Compose code.
 * EncoderHelpers.java stays out of the build: its other members use library internals and types
 * that no file holds.
 */
object EncoderHelpers {
    /** One multiply-and-add hash step; overflow wraps. */
    @JvmStatic
    fun hashCombineInt(value: Int, accumulator: Int, prime: Int): Int = (value.hashCode() + accumulator) * prime

    @JvmStatic
    fun hashCombineLong(accumulator: Int, prime: Int, value: Long): Int = (value.hashCode() + accumulator) * prime

    @JvmStatic
    fun hashCombineBoolean(accumulator: Int, prime: Int, value: Boolean): Int = (value.hashCode() + accumulator) * prime

    /** A request to [url], its placeholder host pointed at the backend by the one setting. */
    @JvmStatic
    fun newRequestBuilder(url: String): Request.Builder = Request.Builder().url(resolveBaseUrl(url))

    @JvmStatic
    fun logError(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }
}
