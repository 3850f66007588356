/*
 * Sends a review of one security alert to the reviewSecurityAlert cloud function and reports the
 * outcome through the view model. walletLoadingLive is set for the duration of the call.
 */
package app.chat.viewmodel

import app.chat.ui2.MiscHelpers

public class SecurityAlertReviewAction(
  public final val viewModel: ChatViewModel,
  public final val alertId: kotlin.String,
  public final val wasFalse: kotlin.Boolean,
) {
  public final suspend fun run() {
    viewModel.walletLoadingLive.value = true
    try {
        viewModel.callRepo.callCloudFunction(
           "reviewSecurityAlert",
           mapOf("alertId" to alertId, "wasFalse" to wasFalse)
        )
        viewModel.showError(if (wasFalse) "Marked as false — reporter's trust level updated if needed" else "Confirmed legitimate")
    }
    catch (e: Exception){
        MiscHelpers.sendMessage("Couldn't review: ",e.message,viewModel)
     }
    // Reached after both success and a caught Exception, so the loading flag is cleared either
    // way.
    viewModel.walletLoadingLive.value = false
  }
}
