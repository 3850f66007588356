/*
 * Click callback that reads the fulfillment mode, amount and limit states at the moment of the
 * click. It then launches SetDeliveryDetailsAction in the view model's scope with those values
 * plus the fixed fee and request time.
 */
package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SetDeliveryDetailsAction
import com.drarito.chat.data.model.Product
import kotlinx.coroutines.launch

class ProductFulfillmentAction(
    private val api: ChatViewModel,
    private val product: Product,
    private val feeAmount: Double,
    private val requestTime: Long,
    private val fulfillmentModeState: MutableState<String>,
    private val amountState: MutableState<Double>,
    private val limitState: MutableState<Double>,
    private val resultState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        // The states are read before launching, so edits made after the click do not change the
        // request already sent.
        val fulfillmentMode = fulfillmentModeState.value as String
        val chargeAmount = (amountState.value as Number).toDouble()
        val releaseLimit = (limitState.value as Number).toDouble()
        // Once bought, the product's dialog closes.
        val resultSetter = { bought: Boolean -> if (bought) resultState.value = null }
        // Because it runs in viewModelScope, the job is cancelled if the view model is cleared.
        api.viewModelScope.launch {
            SetDeliveryDetailsAction(
                api, product, fulfillmentMode, chargeAmount, releaseLimit, feeAmount, requestTime, resultSetter
            ).invoke()
        }
    }
}
