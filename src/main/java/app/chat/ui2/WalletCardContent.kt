/*
 * Produces two card bodies as composable lambdas with a ColumnScope receiver, so the caller must
 * invoke them inside a column. The balance body turns a minor-unit amount into NGN and shows it in
 * the currency held in state, if that currency is NGN or has a rate. It always adds the NGN figure
 * underneath. The tier body draws a tinted rounded panel whose colours all come from one base
 * colour, and it switches between a spinner and the tier details on isLoading. Both read their
 * MutableState inputs when composed, so updates to them redraw the cards.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import app.chat.TextPrimary
import app.chat.TextSecondary

/** Card content showing the wallet balance in the selected currency and in NGN. */
fun walletBalanceCardContent(
    amountMinor: Long,
    state: MutableState<String>,
    rates: MutableState<Map<String, Double>>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Your Wallet Balance",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(8.dp))
        // The 100.0 divisor forces floating-point division, so 123456 minor units become 1234.56
        // where integer division by 100 would drop the fraction.
        val balance = amountMinor / 100.0 // kobo -> NGN
        // An unknown choice falls back to NGN. With state "USD" and no USD key in rates, currency
        // becomes "NGN", so the label never names a currency it did not convert to.
        val currency = state.value.takeIf { it == "NGN" || rates.value[it] != null } ?: "NGN"
        // Rates act as multipliers from NGN to the target currency: a balance of 1234.56 at a rate
        // of 0.002 shows 2.47.
        val value = if (currency == "NGN") balance else {
            // Currencies without a rate were already shown as NGN above
            val conv = rates.value[currency] ?: 1.0
            balance * conv
        }
        // The %,.2f pattern groups thousands and rounds to two decimals using the default locale,
        // so 1234567.891 prints as 1,234,567.89 in an English locale.
        Text(
            text = "$currency ${"%,.2f".format(value)}",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(4.dp))
        // The NGN line is shown whatever currency is chosen, so with NGN selected the same figure
        // appears twice.
        Text(
            text = "= NGN ${"%,.2f".format(balance)}",
            color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f),
            fontSize = 14.sp,
        )
    }
}

/** Card content showing the user's tier (name, daily limit, description) or a loader. */
fun walletTierCardContent(
    color: Color,
    tier: Triple<String, String, String>,
    isLoading: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        color.copy(alpha = 0.15f),
                        color.copy(alpha = 0.05f),
                    )
                ),
            )
            .border(1.dp, color.copy(alpha = 0.3f), RoundedCornerShape(20.dp))
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // isLoading is read on each composition, so flipping it swaps the spinner for the tier
            // details without rebuilding the lambda.
            if (isLoading.value) {
                // The spinner takes the tier colour, so it matches the tinted panel while loading.
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = color,
                    strokeWidth = 3.dp,
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "Loading your tier…",
                    color = TextSecondary,
                    fontSize = 14.sp,
                )
            } else {
                // As with the outer panel, clip comes before background, so the 0.2-alpha fill is
                // cut to a circle. In the reverse order the fill would paint the full square.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(color.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center,
                ) {
                    // contentDescription is null, so accessibility services skip the icon and rely
                    // on the tier name text below.
                    Icon(
                        imageVector = Icons.Filled.Verified,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = color,
                    )
                }
                Spacer(Modifier.height(12.dp))
                // The Triple is read by position: first is the tier name, second the limit text
                // shown after "Daily Limit:", and third the description.
                Text(
                    text = tier.first,
                    color = TextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "Daily Limit: ${tier.second}",
                    color = color,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = tier.third,
                    color = TextSecondary,
                    fontSize = 13.sp,
                )
            }
        }
    }
}
