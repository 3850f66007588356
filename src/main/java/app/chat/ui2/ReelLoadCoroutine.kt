/*
 * Builds a handler with ChatListContent2 from the scope, view model, reel, state holders and
 * category index. It then passes that handler, two IdKeySelector(26) instances and a
 * LoadingToggleLambda over visibilityFlag to h0.h1_2.d along with the pointer scope.
 */
package app.chat.ui2

import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Reel
import app.chat.ui.LoadingToggleLambda
import kotlinx.coroutines.CoroutineScope

suspend fun ReelLoadCoroutine(
    scope: CoroutineScope,
    walletViewModel: ChatViewModel,
    reel: Reel,
    loadingBoundaryFlag: D0.f0_2<Any?>,
    outcomeModel: D0.f0_2<Any?>,
    outcome: D0.f0_2<Any?>,
    categoryIndex: e0.c_2,
    visibilityFlag: D0.f0_2<Any?>,
    pointerScope: i1.C_2
) {
    val tapHandler = ChatListContent2(scope, walletViewModel, reel, loadingBoundaryFlag, outcomeModel, outcome, categoryIndex)
    h0.h1_2.d(tapHandler, IdKeySelector(26), IdKeySelector(26), LoadingToggleLambda(visibilityFlag, null, 3), pointerScope)
}
