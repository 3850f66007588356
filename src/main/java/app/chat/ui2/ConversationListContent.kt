/*
 * Adds six entries to the l0.f_2 scope in a fixed order: a header built from user and the two
 * click handlers, two items built from user and chatActivity, a shared middle item, a filter item
 * and a shared last item. Each of the four entries built here is a lambda wrapped by L0.d_2 with
 * its own key and true. Every entry goes through l0.f_2.W with null and 3, so only the content
 * differs between calls.
 */
package app.chat.ui2

import android.content.Context
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import components.UserStatesLambda
import header.UserHeaderLambda

class ConversationListContent(
    val qrClick: () -> Unit,
    val user: User,
    val userClick: () -> Unit,
    val viewModel: ChatViewModel,
    val stateA: D0.f0_2,
    val chatActivity: Context,
    val gestureHandler: p1.f0_2,
    val stateC: D0.f0_2,
    val onInput: D0.f0_2,
    val searchActive: D0.f0_2,
    val filter: D0.f0_2,
    val unreadCounts: D0.f0_2
) : (l0.f_2) -> Unit {
    override fun invoke(scope: l0.f_2) {
        val user = this.user
        val viewModel = this.viewModel
        val qrClick = this.qrClick
        val userClick = this.userClick
        val stateA = this.stateA
        val headerContent = UserHeaderLambda(qrClick, user, userClick, viewModel, stateA, 4)
        l0.f_2.W(scope, null, L0.d_2(headerContent, true, 1082098816), 3)
        val gestureHandler = this.gestureHandler
        val chatActivity = this.chatActivity
        val userContent = UserContextLambda(user, chatActivity, viewModel, gestureHandler, 5)
        l0.f_2.W(scope, null, L0.d_2(userContent, true, -1228723479), 3)
        val onInput = this.onInput
        val searchActive = this.searchActive
        val stateC = this.stateC
        // stateA is passed to both the header and this item, so the two entries work on one shared
        // object.
        val statesContent = UserContextStatesLambda(user, chatActivity, stateC, stateA, onInput, searchActive, 4)
        l0.f_2.W(scope, null, L0.d_2(statesContent, true, 2029127240), 3)
        l0.f_2.W(scope, null, ConversationListSingletons.middleItem, 3)
        val filter = this.filter
        val unreadCounts = this.unreadCounts
        val filterContent = UserStatesLambda(user, filter, unreadCounts, 6)
        l0.f_2.W(scope, null, L0.d_2(filterContent, true, -45105914), 3)
        l0.f_2.W(scope, null, ConversationListSingletons.lastItem, 3)
    }
}
