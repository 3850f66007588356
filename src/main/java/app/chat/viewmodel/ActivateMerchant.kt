package app.chat.viewmodel

import androidx.lifecycle.viewModelScope
import app.chat.firebase.updateMerchantProfile
import com.drarito.chat.data.model.Result
import kotlinx.coroutines.launch

/** Sets up the user's merchant account under [businessName] and [category] (the merchant dashboard's activate button). */
fun ChatViewModel.activateMerchant(businessName: String, category: String) {
    merchantActivateVisible.value = true
    viewModelScope.launch {
        when (val result = chatRepository.updateMerchantProfile(businessName, category, true)) {
            is Result.Error -> showError("Couldn't activate: ${result.message}")
            else -> showError("✅ Merchant account active")
        }
        merchantActivateVisible.value = false
    }
}
