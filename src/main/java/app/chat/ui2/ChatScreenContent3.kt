/*
 * Fills a lazy list with a fixed sequence of items: a wallet block, a stories row only when
 * stories exist, three service items, a backup settings block and a KYC block. Each content object
 * gets the same state holders and callbacks passed in at construction, so all the items read and
 * write shared state. The items have no keys, so every later item moves by one position when the
 * stories row appears or disappears.
 */
package app.chat.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.backup2.BackupSettingsContent
import app.chat.ui2.KycContentLambda
import app.chat.ui2.ServicesItemContent
import app.chat.ui2.StoriesContent
import app.chat.ui2.WalletContent
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.User

internal class ChatScreenContent3(
    val onLoadMore: () -> Unit,
    val onRefresh: () -> Unit,
    val users: MutableState<List<User>>,
    val session: ChatViewModel,
    val onSignOut: () -> Unit,
    val searchQuery: MutableState<String>,
    val isLoading: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val selectedReelId: MutableState<String?>,
    val isSearching: MutableState<Boolean>,
    val reels: MutableState<List<Reel>>,
    val stories: MutableState<List<*>>,
    val storyViewers: MutableState<*>,
    val onStoryTap: () -> Unit,
    val onReelLike: () -> Unit,
    val onMore: () -> Unit,
    val onDismiss: Function1<*, Unit>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val walletContent = WalletContent(
            onLoadMore = onLoadMore,
            onRefresh = onRefresh,
            users = users,
            session = session,
            onSignOut = onSignOut,
            searchQuery = searchQuery,
            isLoading = isLoading,
            errorMessage = errorMessage,
            selectedReelId = selectedReelId,
            isSearching = isSearching,
            reels = reels,
        )
        // Each content object is created when the list builder runs and is captured by its item
        // lambda; render runs later, when the lazy list composes that item.
        scope.item { walletContent.render() }
        // The stories row is only added when there is at least one story.
        if (stories.value.isNotEmpty()) {
            val storiesContent = StoriesContent(stories, storyViewers, searchQuery, isLoading, 1)
            scope.item { storiesContent.render() }
        }
        // The three service items use one class and differ only in their callback and the integer
        // passed with it.
        val servicesOnStoryTap = ServicesItemContent(onStoryTap, 4)
        scope.item { servicesOnStoryTap.render() }
        val servicesOnReelLike = ServicesItemContent(onReelLike, 5)
        scope.item { servicesOnReelLike.render() }
        val servicesOnMore = ServicesItemContent(onMore, 6)
        scope.item { servicesOnMore.render() }
        val settings = BackupSettingsContent(onDismiss)
        scope.item { settings.render() }
        val kyc = KycContentLambda(searchQuery, isLoading, 4)
        scope.item { kyc.render() }
    }
}
