/*
 * Hosts the treasury sheet body in a LazyColumn. All inputs are bundled into a TreasuryLazyContent
 * object that is passed as the list content, so that object decides which items exist. The whole
 * object is remembered against the plain values and callbacks so it is rebuilt only when one of
 * them changes.
 */
package app.invite

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.api.TreasuryInfo

class GroupTreasurySheet(
    private val isPrivate: Boolean,
    private val privateTreasuryAction: () -> Unit,
    private val treasuryInfo: TreasuryInfo?,
    private val isLoading: Boolean,
    private val error: String?,
    private val walletBalance: Long,
    private val onTreasuryAction: (String, String) -> Unit,
    private val onCreateGoal: (String, String) -> Unit,
    private val onScheduleUnlock: (String, String) -> Unit,
    private val amountInput: MutableState<String>,
    private val recipientInput: MutableState<String>,
    private val noteInput: MutableState<String>,
    private val showGoalCreation: MutableState<Boolean>,
    private val createGoalName: MutableState<String>,
    private val createGoalTarget: MutableState<String>,
    private val createGoalCondition: MutableState<String>,
    private val createGoalUnlockDate: MutableState<String>,
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Only the plain values and callbacks are keys; the MutableState arguments are left out.
        // The remembered content therefore keeps the state objects it was built with and reads
        // their current values when its items compose.
        val content = remember(
            columnScope, isPrivate, privateTreasuryAction, treasuryInfo, isLoading,
            error, walletBalance, onTreasuryAction, onCreateGoal, onScheduleUnlock,
        ) {
            // This runs again whenever any key changes, such as a new error or loading flag, and
            // hands LazyColumn a fresh content object.
            TreasuryLazyContent(
                walletBalance, amountInput, recipientInput, noteInput, showGoalCreation,
                createGoalName, createGoalTarget, createGoalCondition, createGoalUnlockDate,
                treasuryInfo, privateTreasuryAction, onTreasuryAction, onCreateGoal, onScheduleUnlock,
                error, columnScope, isPrivate, isLoading,
            )
        }

        // The horizontal padding and bottom inset apply to the whole list, including the header
        // section and the history rows.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content,
        )
    }
}
