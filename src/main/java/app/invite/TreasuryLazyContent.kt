/*
 * Implements the LazyListScope function type, so an instance can be passed straight to LazyColumn
 * as its content. Each time the list runs it, this builds a new GroupTreasurySection from the same
 * constructor values and adds it as one item. It then adds either a single placeholder item or one
 * item for each transaction.
 */
package app.invite

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.api.TreasuryInfo

/**
 * Lazy list content of the group treasury sheet: the treasury header item
 * followed by the transaction history.
 */
class TreasuryLazyContent(
    private val walletBalance: Long,
    private val amountInput: MutableState<String>,
    private val recipientInput: MutableState<String>,
    private val noteInput: MutableState<String>,
    private val showGoalCreation: MutableState<Boolean>,
    private val createGoalName: MutableState<String>,
    private val createGoalTarget: MutableState<String>,
    private val createGoalCondition: MutableState<String>,
    private val createGoalUnlockDate: MutableState<String>,
    private val treasuryInfo: TreasuryInfo?,
    private val privateTreasuryAction: () -> Unit,
    private val onTreasuryAction: (String, String) -> Unit,
    private val onCreateGoal: (String, String) -> Unit,
    private val onScheduleUnlock: (String, String) -> Unit,
    private val error: String?,
    private val columnScope: ColumnScope,
    private val isPrivate: Boolean,
    private val isLoading: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val section = GroupTreasurySection(
            walletBalance, amountInput, recipientInput, noteInput, showGoalCreation,
            createGoalName, createGoalTarget, createGoalCondition, createGoalUnlockDate,
            treasuryInfo, privateTreasuryAction, onTreasuryAction, onCreateGoal, onScheduleUnlock,
            error, columnScope, isPrivate, isLoading,
        )
        // The section receives this item's LazyItemScope. All the header widgets sit in this
        // single item, so they scroll as one block.
        scope.item { section(this) }

        // A null treasury falls back to an empty list, which leads to the placeholder below.
        val txns = treasuryInfo?.transactions ?: listOf()

        if (txns.isEmpty()) {
            // Exactly one placeholder item is added when there are no transactions to list.
            scope.item { Text("No transactions yet", fontSize = 13.sp, color = TreasuryMuted) }
        } else {
            // Adds one item per transaction in list order. No keys are given, so the items are
            // tracked by their position.
            scope.items(txns) { tx -> TransactionRow(tx) }
        }
    }
}
