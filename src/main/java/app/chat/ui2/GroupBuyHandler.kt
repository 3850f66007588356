package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.api.ErrorResponse
import app.api.createGroupBuy
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.launch

internal class GroupBuyHandler(private val vm: ChatViewModel, private val conv: Conversation, val loading: MutableState<Boolean>): (String, String, Long, Int, Pair<Int, Long>, Pair<Int, Long>, Int) -> Unit {


        /**
         * Posts only when a token exists, the title is non-blank, the price is positive and at
         * least 2 buyers are required; otherwise an error is shown.
         */
        override fun invoke(title: String, description: String, price: Long, minVotes: Int, tier2: Pair<Int, Long>, tier3: Pair<Int, Long>, stock: Int) {
            // The base price always applies from 2 buyers; extra tiers only when both values are set
            val tiers = listOfNotNull(
                2 to price,
                if (tier2.first > 0 && tier2.second > 0) tier2 else null,
                if (tier3.first > 0 && tier3.second > 0) tier3 else null
            )
            val cid = conv.id
            val xmppToken = vm.getXmppToken()
            if (xmppToken == null) {
                vm.showError("Not signed in to wallet")
            } else if (!title.isBlank() && price > 0 && minVotes >= 2) {
                vm.viewModelScope.launch {
                    try {
                        vm.handleGroupBuyPost(xmppToken, cid, title, description, "", "", price, minVotes, tiers, stock)
                    } finally {
                        loading.value = false
                    }
                }
                return
            } else {
                vm.showError("Give the buy a title, price and a minimum group size")
            }
            // Cleared here for the branches that do not post; a post clears it once it has
            // finished.
            this.loading.value = false
        }
}

/** Posts the group buy to the group's commerce; the outcome shows in the toast pill. */
internal suspend fun ChatViewModel.handleGroupBuyPost(token: String, groupId: String, title: String, description: String, imageUrl: String,
    productId: String, basePriceKobo: Long, minCount: Int, tiers: List<Pair<Int, Long>>, deadlineHours: Int) {
    when (val response = createGroupBuy(groupId, tiers, token, title, description, imageUrl, productId, basePriceKobo, minCount, deadlineHours)) {
        is ErrorResponse -> MiscHelpers.sendMessage("Couldn't create group buy: ", response.message, this)
        else -> showError("🛒 Group buy posted — price drops as people join")
    }
}
