/*
 * Fetches the referral status straight from the backend client, adding nothing.
 */
package app.invite2

import app.chat.firebase.BackendClient
import app.chat.firebase.BackendClient.ReferralStatus

suspend fun LoadStatusSuspend(viewModel: BackendClient): ReferralStatus = viewModel.fetchReferralInfo()
