package app.invite

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.TreasuryInfo
import app.api.TreasuryTxn
import java.util.Date

/**
 * The giving sheet's body, under the name GivingSheet calls: the balance and goal progress, the
 * contribution panel, an identity notice, the owner's goal and spend forms and the history.
 * Amounts typed in naira are handed on in kobo.
 */
@Composable
fun GroupTreasurySheet(
    showHistory: Boolean,
    onOpenKyc: () -> Unit,
    info: TreasuryInfo,
    isOwner: Boolean,
    note: String,
    finalAmount: Long,
    onContribute: (Long, String) -> Unit,
    onSetGoal: (String, Long) -> Unit,
    onSpend: (Long, String) -> Unit,
    contributeAmount: MutableState<Long?>,
    customAmount: MutableState<String>,
    transactionNote: MutableState<String>,
    expanded: MutableState<Boolean>,
    adminGoalTitle: MutableState<String>,
    adminGoal: MutableState<String>,
    adminSpendAmount: MutableState<String>,
    adminSpendNote: MutableState<String>,
) {
    val kobo = { naira: String -> Math.round((naira.toDoubleOrNull() ?: 0.0) * 100) }
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp)) {
        item {
            Text("Group Treasury", color = TreasuryHeading, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(formatAmount(info.balanceKobo), color = TreasuryTitle, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold)
            if (info.goalKobo > 0) {
                GroupProgressContent((info.balanceKobo.toFloat() / info.goalKobo).coerceIn(0f, 1f), info.balanceKobo, info.goalKobo, info)()
            }
        }
        item { GroupBuyContent(finalAmount, false, onContribute, contributeAmount, customAmount, transactionNote) }
        if (note.isNotBlank()) {
            item {
                Text(note, color = TreasuryMuted, fontSize = 13.sp)
                Button(onClick = onOpenKyc, content = ActionButtonContents.verifyIdentityNow)
            }
        }
        if (isOwner) {
            item {
                TextButton(onClick = { expanded.value = !expanded.value }) { Text("Manage treasury") }
                if (expanded.value) {
                    Column {
                        OutlinedTextField(adminGoalTitle.value, { adminGoalTitle.value = it }, label = GivingScreenLambda.goalTitleLabel)
                        OutlinedTextField(adminGoal.value, { adminGoal.value = it }, label = GivingScreenLambda.targetGoalLabel,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                        Button(onClick = { onSetGoal(adminGoalTitle.value, kobo(adminGoal.value)) }, content = ActionButtonContents.saveGoal)
                        OutlinedTextField(adminSpendAmount.value, { adminSpendAmount.value = it }, label = GivingScreenLambda.spendAmountLabel,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                        OutlinedTextField(adminSpendNote.value, { adminSpendNote.value = it }, label = GivingScreenLambda.reasonLabel)
                        Button(onClick = { onSpend(kobo(adminSpendAmount.value), adminSpendNote.value) },
                            enabled = adminSpendNote.value.isNotBlank(), content = ActionButtonContents.spendFunds)
                    }
                }
            }
        }
        if (showHistory) {
            val transactions = info.transactions.filterIsInstance<TreasuryTxn>()
            if (transactions.isEmpty()) item(content = ActionButtonContents.noTransactionsYet)
            items(transactions) { tx -> TransactionCard(tx.kind, tx.amountKobo, tx.name, dateFormat.format(Date(tx.createdAtMs)), true) }
        }
    }
}
