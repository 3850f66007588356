/*
 * Builds the head of the group treasury sheet as a single composable block. In order it shows the
 * title, an optional private-treasury button, the total raised, a goal progress card when a target
 * exists, loading and error indicators, the action panel, an owner-only goal form and the history
 * heading. Every value and callback arrives through the constructor. The form fields write
 * directly into MutableState objects owned by the caller, so typed text lasts as long as the
 * caller keeps those states. The goal buttons pass the raw field text to their callbacks without
 * parsing it.
 */
package app.invite

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.TreasuryInfo
import app.ui.adaptiveSp

class GroupTreasurySection(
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
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Header
        Text(
            "🏦 Group Treasury",
            fontSize = 18.sp, fontWeight = FontWeight.Bold,
            color = TreasuryTitle,
        )

        Spacer(Modifier.height(16.dp))

        // Shown only for private groups. A tap anywhere on the full-width button runs
        // privateTreasuryAction.
        if (isPrivate) {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFFFFF3E0),
                border = BorderStroke(1.dp, Color(0xFFFFB74D)),
            ) {
                TextButton(onClick = privateTreasuryAction, modifier = Modifier.fillMaxWidth()) {
                    Text("Private treasury", fontSize = 13.sp)
                }
            }
        }

        // Treasury summary
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = TreasuryAccent,
            shadowElevation = 4.dp,
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text("Total Raised", color = Color.White, fontSize = 13.sp)
                // A null treasury shows a total of zero rather than hiding the summary card.
                Text(
                    formatAmount(treasuryInfo?.totalRaised ?: 0L),
                    color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold,
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        // Goal progress, only when a target is set
        val target = treasuryInfo?.goalTarget ?: 0L
        // A target of zero or less skips the card, which also means the division below never runs
        // with a zero divisor.
        if (target > 0L) {
            val raised = treasuryInfo?.totalRaised ?: 0L
            // The ratio is clamped so an overshoot cannot overfill the bar. For example, 7,500
            // raised of 10,000 gives 0.75 (75%), while 12,000 of 10,000 gives 1.2, which is
            // clipped to 1.
            val progress = (raised.toFloat() / target).coerceIn(0f, 1f)
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = Color.White,
                border = BorderStroke(1.dp, TreasuryBorder.copy(alpha = 0.5f)),
            ) {
                // A new instance is built on every pass and invoked immediately; the trailing ()
                // calls its composable invoke.
                GroupProgressContent(progress, raised, target, treasuryInfo)()
            }
            Spacer(Modifier.height(16.dp))
        }

        // The spinner is added above the panels and does not replace them, so the form below stays
        // on screen while loading.
        if (isLoading) {
            CircularProgressIndicator(color = TreasuryAccent)
            Spacer(Modifier.height(12.dp))
        }

        if (!error.isNullOrBlank()) {
            Text(
                error,
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
        }

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
        ) {
            // TreasuryActionContent receives the wallet balance, the loading flag, the action
            // callback and the three input states. It is constructed and invoked in place, the
            // same way as the progress card.
            TreasuryActionContent(walletBalance, isLoading, onTreasuryAction, amountInput, recipientInput, noteInput)()
        }

        // Create new goal form (owner only)
        if (treasuryInfo != null && treasuryInfo.isOwner) {
            Spacer(Modifier.height(16.dp))
            // This lambda is remembered without keys, so it keeps the showGoalCreation object
            // passed on the first composition and flips that object's value on each click.
            val toggleGoalCreation = remember { { showGoalCreation.value = !showGoalCreation.value } }
            Button(onClick = toggleGoalCreation) {
                // The label reads the same state, so the button says Cancel while the form is
                // open.
                Text(if (showGoalCreation.value) "Cancel" else "+ Create Goal", fontSize = 12.sp)
            }
            // The ColumnScope overload animates with a vertical expand and a fade. The state is
            // read here, so toggling it recomposes this block.
            columnScope.AnimatedVisibility(visible = showGoalCreation.value) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text("💰 Create New Goal", fontWeight = FontWeight.Bold, fontSize = 16.sp)
                    // Each field shows its state and writes every keystroke back to it, with no
                    // validation or filtering.
                    OutlinedTextField(
                        value = createGoalName.value,
                        onValueChange = { createGoalName.value = it },
                        label = { Text("Goal name") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = createGoalTarget.value,
                        onValueChange = { createGoalTarget.value = it },
                        label = { Text("Target amount") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = createGoalCondition.value,
                        onValueChange = { createGoalCondition.value = it },
                        label = { Text("Unlock condition") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    OutlinedTextField(
                        value = createGoalUnlockDate.value,
                        onValueChange = { createGoalUnlockDate.value = it },
                        label = { Text("Unlock date") },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Only the name and target go to onCreateGoal. The condition and date are sent
                    // separately through onScheduleUnlock, so each button sends only its own pair
                    // of fields. Both buttons are disabled while isLoading is true.
                    Button(
                        onClick = { onCreateGoal(createGoalName.value, createGoalTarget.value) },
                        enabled = !isLoading,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text("Create Goal") }
                    TextButton(
                        onClick = { onScheduleUnlock(createGoalCondition.value, createGoalUnlockDate.value) },
                        enabled = !isLoading,
                    ) { Text("Set Unlock Condition") }
                }
            }
        }

        // Transaction History (always visible)
        Text(
            "Transaction History",
            modifier = Modifier.fillMaxWidth(),
            color = TreasuryHeading,
            fontSize = Modifier.adaptiveSp(20),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        // The history rows are not part of this block. They follow as separate lazy items added by
        // the list content.
        Spacer(Modifier.height(8.dp))
    }
}
