/*
 * Fetches the subscription for featureId on the IO dispatcher and converts it for
 * healthSubscription. It also records trial availability, clears the stored health error and
 * caches both values. On failure the error message is stored only when no subscription is held
 * yet. isFetchingProfile is cleared however the fetch ends, including on an exception.
 */
package app.chat.viewmodel

import app.api.ApiError
import app.api.ApiSuccess
import app.api.ApiResult2
import app.api.FetchSubscription
import app.api.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionUpdateJob(private val featureId: String, private val viewModel: ChatViewModel) {
    suspend operator fun invoke() {
        try {
            when (val result = withContext(Dispatchers.IO, FetchSubscription(featureId, null) as suspend CoroutineScope.() -> ApiResult2<Subscription>)) {
                is ApiSuccess -> {
                    val sub = result.data
                    viewModel.healthSubscription.value = viewModel.toFeatureSubscription(sub)
                    viewModel.trialAvailable.value = sub.trialAvailable
                    viewModel.chatStore.put("health", null)
                    viewModel.cacheHealthSubscription(
                        viewModel.healthSubscription.value, sub.trialAvailable
                    )
                    // When the status is none and a trial is offered, refreshSubscription is
                    // called as well.
                    if (sub.status == "none" && sub.trialAvailable) {
                        viewModel.refreshSubscription()
                    }
                }
                is ApiError -> {
                    if (viewModel.healthSubscription.value == null) {
                        viewModel.chatStore.put("health", result.message)
                    }
                }
            }
        } finally {
            viewModel.isFetchingProfile = false
        }
    }
}
