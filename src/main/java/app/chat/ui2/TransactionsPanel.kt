/*
 * Draws two admin card bodies: a list of pending transactions and a treasury form for setting a
 * goal and spending funds. Neither holds its own data. The caller passes in the list, loading
 * flag, error message and selected id, and gets taps back through lambdas. The form's text lives
 * in MutableState objects the caller owns, so the caller can read, keep or clear typed values. The
 * buttons only hand the current field strings upward.
 */
package app.chat.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.treasury.TreasuryAccentColor
import app.chat.treasury.TreasuryTitleColor

// Card content listing the pending admin transactions.
@Composable
fun ColumnScope.TransactionsPanel(
    message: String?,
    transactions: List<AdminPendingTxn>,
    loading: Boolean,
    onRetry: () -> Unit,
    selectedId: String?,
    onSelect: (AdminPendingTxn) -> Unit,
    onDismiss: (AdminPendingTxn) -> Unit,
) {
    // The 16dp padding sits inside whatever card the caller wraps around this content.
    Column(Modifier.padding(16.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count comes from the list as passed, even while loading or when an error
            // replaces the list. With three items it reads "(3)".
            Text(
                "⏳ Pending Transactions (${transactions.size})",
                color = ChatTheme.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // The spinner appears next to the header whichever body branch is showing. An older
            // list can stay visible while a reload runs.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = ChatTheme.accent,
                    strokeWidth = 2.dp,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // The error message takes priority over both the empty state and the list. With a message
        // of "Timeout" and two transactions, only the error row shows.
        if (message != null) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(ChatTheme.errorBackground)
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the message the leftover width so long text wraps and the retry
                // button stays visible at the end of the row.
                Text(
                    message,
                    modifier = Modifier.weight(1f),
                    color = ChatTheme.errorText,
                    fontSize = 12.sp,
                )
                // Retry only calls onRetry. Clearing the message and setting loading are left to
                // the caller.
                IconButton(onClick = onRetry) {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                }
            }
        } else if (transactions.isEmpty()) {
            // The empty state needs both a null message and an empty list. It still shows while
            // loading is true.
            Box(
                Modifier.fillMaxWidth().padding(vertical = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "No pending transactions 🎉",
                    color = ChatTheme.textSecondary,
                    fontSize = 13.sp,
                )
            }
        } else {
            // A plain Column composes every item at once. This column adds no scrolling or
            // recycling of its own.
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                for (txn in transactions) {
                    // A row counts as selected when its id matches. A null selectedId selects
                    // none, and duplicate ids would mark every match.
                    val selected = selectedId == txn.id
                    // Each lambda captures that loop pass's txn, so a row reports its own
                    // transaction on select or dismiss.
                    PendingTransactionItem(
                        txn,
                        selected,
                        { onSelect(txn) },
                        { onDismiss(txn) },
                    )
                }
            }
        }
    }
}

// Animated form for setting a goal and spending treasury funds.
@Composable
fun AnimatedVisibilityScope.AnimatedPanel(
    busy: Boolean,
    onSetGoal: (String, String) -> Unit,
    onSpend: (String, String) -> Unit,
    goalNameState: MutableState<String>,
    goalAmountState: MutableState<String>,
    spendAmountState: MutableState<String>,
    spendReasonState: MutableState<String>,
) {
    // The background is applied before the padding, so the 16dp inset falls inside the white
    // rounded area.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(
            "Set Goal",
            color = TreasuryTitleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = goalNameState.value,
            onValueChange = { goalNameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Goal name") },
            singleLine = true,
        )
        Spacer(Modifier.height(6.dp))
        OutlinedTextField(
            value = goalAmountState.value,
            onValueChange = { goalAmountState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Target amount") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        // The button is enabled only when both fields hold non-whitespace text and busy is false.
        // A name of "Trip" with an amount of "  " disables it. The number keyboard does not filter
        // input, so pasted text like "12a" still enables it.
        val goalEnabled = !goalAmountState.value.isBlank() && !goalNameState.value.isBlank() && !busy
        Button(
            onClick = { onSetGoal(goalAmountState.value, goalNameState.value) },
            modifier = Modifier.fillMaxWidth(),
            enabled = goalEnabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = TreasuryAccentColor),
        ) {
            Text("Set Goal")
        }
        // The divider's vertical padding separates the goal and spend sections by 16dp on each
        // side.
        HorizontalDivider(Modifier.padding(vertical = 16.dp))
        Text(
            "Spend Treasury Funds",
            color = TreasuryTitleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = spendAmountState.value,
            onValueChange = { spendAmountState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Amount") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        Spacer(Modifier.height(6.dp))
        OutlinedTextField(
            value = spendReasonState.value,
            onValueChange = { spendReasonState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Reason") },
            singleLine = true,
        )
        Spacer(Modifier.height(8.dp))
        // Same gating as the goal button, applied to amount and reason. busy disables both buttons
        // but leaves every text field editable.
        val spendEnabled = !spendAmountState.value.isBlank() && !spendReasonState.value.isBlank() && !busy
        Button(
            onClick = { onSpend(spendAmountState.value, spendReasonState.value) },
            modifier = Modifier.fillMaxWidth(),
            enabled = spendEnabled,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) {
            Text("Spend")
        }
    }
}
