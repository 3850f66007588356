/*
 * Creates a circle through callRepo. On success it shows a confirmation and calls refreshChats2;
 * on failure it shows the exception message instead.
 */
package app.chat.viewmodel

class CreateCircle(
    private val circleName: String,
    private val startDate: Long,
    private val endDate: Long,
    private val memberLimit: Int,
    private val viewModel: ChatViewModel,
) {
    suspend fun run() {
        viewModel.setLocationVisible(true)
        try {
            viewModel.callRepo.createCircle(circleName, startDate, endDate, memberLimit)
            viewModel.showError("\u2705 Circle created \u2014 share the invite code!")
            viewModel.refreshChats2()
        } catch (e: Exception) {
            viewModel.showError("Couldn't create circle: ${e.message}")
        }
        // The catch does not rethrow, so this runs after either branch and resets the flag that
        // was set to true above.
        viewModel.setLocationVisible(false)
    }
}
