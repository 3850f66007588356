package app.wallet

/** Cancels the call when the awaiting coroutine is cancelled. */
internal class CancelHandler(
    private val call: retrofit2.Call<*>,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so any kind of cancellation cancels the call.
     */
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
