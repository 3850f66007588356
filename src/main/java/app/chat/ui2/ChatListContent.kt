/*
 * Fills a lazy list with a fixed run of items for a chat screen. Each item is one content object
 * built from a subset of the many states and callbacks given to ChatListContent. Items appear in
 * the order invoke adds them: user list, account settings, settings screen, the chats and AI
 * section, screen section, list items, settings items, the optional admin block and finally the
 * KYC block. The only state read here is the view model flag that gates the admin item; every
 * other state is only passed on.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.activity.ActivityLauncherCallback
import app.chat.viewmodel.ChatRepository
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

    /**
     * Serves as the LazyListScope builder handed to a lazy list. It only holds references and does
     * no work until invoke runs, so every item sees the state objects it was built with.
     */
    class ChatListContent(private val viewModel: ChatViewModel, private val user: User, private val pagingState: ActivityLauncherCallback, private val selectedTab: MutableState<Any?>, private val messages: MutableState<Any?>, private val filterState: MutableState<Any?>, private val searchQuery: MutableState<Any?>, private val emptyMessage: MutableState<Any?>, private val onRefresh: () -> Unit, private val onLoadMore: () -> Unit, private val onOpenDetails: () -> Unit, private val drafts: MutableState<Any?>, private val unreadCount: MutableState<Any?>, private val attachments: MutableState<Any?>, private val typingUsers: MutableState<Any?>, private val isOnline: Boolean, private val context: Context, private val chatRepository: ChatRepository, private val sendError: MutableState<Any?>, private val inputText: MutableState<Any?>, private val replyTo: MutableState<Any?>, private val reactions: MutableState<Any?>, private val pinnedMessages: MutableState<Any?>, private val showAiPanel: MutableState<Any?>, private val isLoading: MutableState<Any?>, private val hasMore: MutableState<Any?>, private val listFilter: MutableState<Any?>, private val sortOrder: MutableState<Any?>, private val onBack: () -> Unit, private val onMessageClick: (Any?, Any?) -> Any?, private val selectedMessage: MutableState<Any?>, private val onDelete: () -> Unit, private val onEdit: () -> Unit, private val onCopy: () -> Unit, private val isSelecting: MutableState<Any?>, private val selectedIds: MutableState<Any?>, private val mediaPreview: MutableState<Any?>, private val scrollToBottom: MutableState<Any?>, private val showScanner: MutableState<Any?>, private val scanResult: MutableState<Any?>, private val uploadProgress: MutableState<Any?>, private val errorBanner: MutableState<Any?>) : Function1<LazyListScope, Unit> {
        // Runs each time the list content is rebuilt. Each item gets its own constant lambda key
        // with tracking turned on, which keeps each item's composable identity stable across
        // rebuilds.
        override fun invoke(p1: LazyListScope) {
            val userList = UserListContent(this.user, this.pagingState, this.selectedTab, this.messages, this.filterState, this.searchQuery, this.emptyMessage)
            p1.item(content = composableLambdaInstance(-2040885895, true, userList))
            val accountSettings = AccountSettingsContent(this.user, this.onRefresh, this.onLoadMore, this.onOpenDetails, this.viewModel, this.drafts, this.unreadCount, this.attachments, this.typingUsers, 1)
            p1.item(content = composableLambdaInstance(-1149729360, true, accountSettings))
            val settingsScreen = SettingsScreenContent(this.viewModel, this.isOnline, this.context, this.chatRepository, this.sendError, this.inputText, this.replyTo, this.reactions, this.pinnedMessages, 1)
            p1.item(content = composableLambdaInstance(1429639345, true, settingsScreen))
            // Tag 2 makes SettingsSectionContent draw a titled section whose body is a second
            // SettingsSectionContent with tag 1, the rows of chat settings.
            val settingsSection = SettingsSectionContent(this.viewModel, this.showAiPanel, 2)
            p1.item(content = composableLambdaInstance(-285959246, true, settingsSection))
            val screenSection = ScreenSectionLambda(this.viewModel, 13)
            p1.item(content = composableLambdaInstance(-2001557837, true, screenSection))
            val listItems = ListItemAccessor(this.isLoading, this.hasMore, this.listFilter, this.sortOrder, 3)
            p1.item(content = composableLambdaInstance(577810868, true, listItems))
            val settingsItems = SettingsItems(this.onBack, this.viewModel, this.onMessageClick, this.selectedMessage, 1)
            p1.item(content = composableLambdaInstance(-1137787723, true, settingsItems))
            // Admin section is only shown while the view model's flag is set
            if ((this.viewModel.conversationsState.value as Boolean)) {
                // The cast on the flag throws if the state holds null or a non-Boolean. When the
                // flag is false, the item is left out rather than hidden, so the KYC item follows
                // the settings items directly.
                val adminSettings = AdminSettingsScreen(this.onDelete, this.onEdit, this.onCopy, this.isSelecting, this.selectedIds, this.mediaPreview, this.scrollToBottom, this.showScanner, this.scanResult, 1)
                p1.item(content = composableLambdaInstance(-633783340, true, adminSettings))
            }
            // Added unconditionally and last, so it ends the list whatever the admin flag holds.
            val kycContent = KycContentLambda(this.uploadProgress, this.errorBanner, 5)
            p1.item(content = composableLambdaInstance(1441580982, true, kycContent))
        }
    }
