package app.chat.viewmodel

import app.api.CreateGroupBuyCall
import app.api.ErrorResponse
import app.api.RedPacketSuccess
import app.chat.ui2.MiscHelpers
import app.helpers.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Posts a group buy with tiered prices and reports the outcome in the chat.
 */
public class GroupBuyPostAction(
   public final val viewModel: ChatViewModel,
   public final val productId: kotlin.String,
   public final val title: kotlin.String,
   public final val description: kotlin.String,
   public final val location: kotlin.String,
   public final val contactName: kotlin.String?,
   public final val contactPhone: kotlin.String?,
   public final val priceDollars: kotlin.Long,
   public final val quantity: kotlin.Int,
   public final val tiers: kotlin.collections.ArrayList<kotlin.Pair<kotlin.String?, kotlin.Number>>,
   public final val minimumCount: kotlin.Int,
) {
  public final suspend fun run() {
    viewModel.loadingState.value = true
    // tier prices are scaled by 100 like the base price
    val scaledTiers = tiers.map { Pair(it.first, Math.round(it.second.toDouble() * 100)) }
    // Blank contact name or phone is sent as null. The base price is scaled by 100, so 12 becomes
    // 1200. Tier values are scaled before rounding, so a tier of 2.5 is sent as 250.
    val response = withContext(Dispatchers.IO, CreateGroupBuyCall(title, scaledTiers, productId, description, location, if (StringUtils.isBlank(contactName)) null else contactName, if (StringUtils.isBlank(contactPhone)) null else contactPhone, priceDollars * 100, quantity, minimumCount))
        when (response) {
            is RedPacketSuccess -> viewModel.showError("🛒 Group buy posted — price drops as people join")
            is ErrorResponse -> MiscHelpers.sendMessage("Couldn't create group buy: ",response.message,viewModel)
     }
    viewModel.loadingState.value = false
  }
}
