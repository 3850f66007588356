package app.chat.ui2

/**
 * Helpers shared by generated equals/hashCode and toString code.
 */
object MiscHelpers {
    /** One hash step over a string: (accumulator + value's hash) * prime. */
    @JvmStatic
    fun combineHash(accumulator: Int, prime: Int, value: String): Int = (value.hashCode() + accumulator) * prime

    /** Shows [prefix] followed by [message] in the view model's toast, as a string template would. */
    @JvmStatic
    fun sendMessage(prefix: String, message: String?, viewModel: app.chat.viewmodel.ChatViewModel) {
        viewModel.showError(prefix + message)
    }
}
