package app.shop

import android.net.Uri
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** A photo or video picked for the shop and not yet uploaded; a video may carry a poster frame. */
data class ShopMediaPick(val uri: Uri, val isVideo: Boolean, val durationMs: Long, val posterUri: Uri?)

/** The currencies a shop price may be written in; picking one closes the menu. */
@Composable
fun CurrencyMenuItems(currencyField: MutableState<String>, expanded: MutableState<Boolean>) {
    for (currency in listOf("NGN", "USD", "EUR", "GBP", "GHS", "KES", "ZAR")) {
        DropdownMenuItem(text = { Text(currency) }, onClick = {
            currencyField.value = currency
            expanded.value = false
        })
    }
}
