/*
 * Holds two overloads that draw invite card bodies from values the caller supplies. The product
 * overload shows an image or emoji placeholder, the name, an optional description, the formatted
 * price and a join button. The treasury overload keeps no state of its own: quick-amount chips,
 * the custom amount field and the note all read and write MutableState owned by the caller, and
 * its button sends the separate amount parameter with the note.
 */
package app.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** Product card body: image (or placeholder), name, optional description, price and join button */
@Composable
internal fun GroupBuyContent(
    imageUrl: String,
    productName: String,
    description: String,
    price: Long,
    onJoin: () -> Unit,
    isJoined: Boolean
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Product image
        if (!imageUrl.isBlank()) {
            // Only a non-blank URL is loaded; the image is cropped into a 140 dp band with only
            // the top corners rounded.
            AsyncImage(
                model              = imageUrl,
                contentDescription = productName,
                modifier           = Modifier.fillMaxWidth().height(140.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                contentScale       = ContentScale.Crop
            )
        } else {
            // The placeholder is 100 dp tall, so a card without an image is 40 dp shorter than one
            // with it.
            Box(
                modifier = Modifier.fillMaxWidth().height(100.dp).background(GroupBuyTint.copy(alpha = .2f)),
                contentAlignment = Alignment.Center
            ) { Text("🛍️", fontSize = 40.sp) }
        }
        Column(modifier = Modifier.padding(12.dp)) {
            // Product name
            Text(
                productName,
                color = GroupBuyTextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A blank description drops both the text and its 4 dp spacer, leaving only the 8 dp
            // gap above the price row.
            if (!description.isBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    description,
                    color = GroupBuyTextSecondary,
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            Spacer(Modifier.height(8.dp))

            // SpaceBetween pushes the price to the left edge and the button to the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The price is shown only through formatAmount; its raw Long value is never
                // displayed.
                Text(
                    formatAmount(price),
                    color = GroupBuyPriceColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold
                )

                // The button stays clickable once joined; only its label changes, so later taps
                // still call onJoin.
                Button(
                    onClick  = onJoin,
                    shape    = RoundedCornerShape(20.dp),
                    colors   = ButtonDefaults.buttonColors(containerColor = GroupBuyAccent),
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)
                ) { Text(if (isJoined) "Joined" else "Join") }
            }
        }
    }
}

/** Treasury contribution panel: quick amounts, custom amount, note and contribute button */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GroupBuyContent(
    amount: Long,
    isSubmitting: Boolean,
    onContribute: (Long, String) -> Unit,
    selectedAmount: MutableState<Long?>,
    customAmount: MutableState<String>,
    note: MutableState<String>
) {
    // Each pair is a stored value and its chip label; values are 100 times the label figure, so
    // 50000 stands for ₦500.
    val quickAmounts = listOf(50000L to "₦500", 100000L to "₦1,000", 500000L to "₦5,000", 1000000L to "₦10,000")

    Column(modifier = Modifier.padding(16.dp)) {
        Text("Contribute to Treasury", color = TreasuryTextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping a chip stores its value and empties the custom field, which is what lets the
            // chip pass the selected check.
            quickAmounts.forEach { (amt, label) ->
                // A quick amount is only shown as selected while no custom amount is typed
                FilterChip(
                    selected = selectedAmount.value == amt && customAmount.value.isBlank(),
                    onClick  = {
                        selectedAmount.value = amt
                        customAmount.value = ""
                    },
                    label    = { Text(label) },
                    colors   = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = TreasuryAccent,
                        selectedLabelColor = Color.White
                    )
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // Typing clears the chip selection, so at most one of the two states holds a choice; the
        // text is stored as typed, and the number keyboard is only a hint, not a filter.
        TextField(
            value = customAmount.value,
            onValueChange = {
                customAmount.value = it
                selectedAmount.value = null
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Custom amount") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true
        )
        Spacer(Modifier.height(8.dp))
        // The note is passed to onContribute unchanged, and is blank if left empty.
        TextField(
            value = note.value,
            onValueChange = { note.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Note (optional)") },
            singleLine = true
        )
        Spacer(Modifier.height(12.dp))
        // The button sends the amount parameter, not the chip or field state, so the caller must
        // derive amount from them; it is disabled for zero or negative amounts and while a
        // submission is running, which stops repeat submits.
        Button(
            onClick  = { onContribute(amount, note.value) },
            modifier = Modifier.fillMaxWidth(),
            enabled  = amount > 0L && !isSubmitting,
            shape    = RoundedCornerShape(20.dp),
            colors   = ButtonDefaults.buttonColors(containerColor = TreasuryAccent)
        ) { Text("Contribute") }
    }
}
