package app.chat.ui2

import app.chat.viewmodel.ChatViewModel

/**
 * Helpers shared by generated equals/hashCode and toString code.
 */
object MiscHelpers {
    /** One hash step over a string: (accumulator + value's hash) * prime. */
    @JvmStatic
    fun combineHash(accumulator: Int, prime: Int, value: String): Int = (value.hashCode() + accumulator) * prime

    /** Shows an action's failure in the toast pill: [prefix] then the error's message. */
    @JvmStatic
    fun sendMessage(prefix: String, message: String?, viewModel: ChatViewModel) = viewModel.showError(prefix + message)

    @JvmStatic
    fun reportError(prefix: String, message: String?, viewModel: ChatViewModel) = viewModel.showError(prefix + message)

    /** The builder's text cut to at most [maxLength] characters. */
    @JvmStatic
    fun formatBuilder(maxLength: Int, label: String, builder: StringBuilder): String = builder.toString().take(maxLength)
}
