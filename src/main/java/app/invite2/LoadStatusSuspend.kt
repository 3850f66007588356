package app.invite2

import app.chat.firebase.BackendClient
import app.chat.firebase.ReferralInfo

/**
 * Any exception from fetchReferralInfo propagates to the caller unchanged.
 */
suspend fun LoadStatusSuspend(viewModel: BackendClient): ReferralInfo = viewModel.fetchReferralInfo()
