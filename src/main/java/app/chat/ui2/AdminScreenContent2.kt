/*
 * Packs the state and callbacks for three different column bodies into one object, reusing eight
 * generically typed fields across modes. Each constructor fixes mode and stores its arguments in
 * its own field mapping, and render dispatches on mode to the matching renderer. Each renderer
 * casts the fields back to the types its own constructor stored, so it only works on an instance
 * built by that constructor. Mode 0 draws bulk and single-phone balance-migration controls, mode 1
 * lists a BillCategory's providers, and mode 2 builds overflow-menu items that run a callback or a
 * ChatViewModel call and then close the menu.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the captured values for one of three column bodies; [mode] picks
 * which one [render] draws.
 */
class AdminScreenContent2 {

    /**
     * Mode 1 constructor. renderDropdownItems later passes the seven states after billCategory to
     * selectProvider in exactly this parameter order, so reordering these parameters or their
     * field assignments changes which state selectProvider receives in each position.
     */
    constructor(
        billCategory: BillCategory,
        errorMessage: MutableState<Boolean>,
        expanded: MutableState<String?>,
        context: MutableState<Boolean>,
        scope: MutableState<String?>,
        balanceMigrationState: MutableState<Boolean>,
        meritBalance: MutableState<String>,
        packageRates: MutableState<Boolean>
    ) { mode = 1
        this.payload = billCategory
        this.usersFlow = errorMessage
        this.phoneFlow = expanded
        this.amountFlow = context
        this.dropdownItems = scope
        this.viewModelRef = balanceMigrationState
        this.callback = meritBalance
        this.onAction = packageRates
    }

    /**
     * Mode 0 constructor. phone and migratingSingle drive the single-user row, while migrateResult
     * and singleResult hold the captions shown under the bulk and single buttons.
     */
    constructor(
        scope: CoroutineScope,
        authToken: String,
        migrating: MutableState<Boolean>,
        snackbarHostState: SnackbarHostState,
        migrateResult: MutableState<String?>,
        phone: MutableState<String>,
        migratingSingle: MutableState<Boolean>,
        singleResult: MutableState<String?>
    ) { mode = 0
        this.payload = scope
        this.callback = authToken
        this.usersFlow = migrating
        this.onAction = snackbarHostState
        this.phoneFlow = migrateResult
        this.amountFlow = phone
        this.dropdownItems = migratingSingle
        this.viewModelRef = singleResult
    }

    /**
     * Mode 2 constructor. The first three lambdas and onRiderAction back menu items, packageRates
     * and adminRewardToast choose item labels, and nonMemberTakeAll is the Boolean state that
     * every item sets false after it runs.
     */
    constructor(
        onDismiss: () -> Unit,
        showConfirm: () -> Unit,
        onMenuAction: () -> Unit,
        viewModel: ChatViewModel,
        onRiderAction: () -> Unit,
        packageRates: MutableState<Boolean>,
        nonMemberTakeAll: MutableState<Boolean>,
        adminRewardToast: MutableState<Boolean>
    ) { mode = 2
        this.payload = onDismiss
        this.callback = showConfirm
        this.dropdownItems = onMenuAction
        this.viewModelRef = viewModel
        this.onAction = onRiderAction
        this.usersFlow = packageRates
        this.phoneFlow = nonMemberTakeAll
        this.amountFlow = adminRewardToast
    }

    // 0: admin balance-migration section, 1: provider dropdown, 2: overflow menu actions
    val mode: Int
    /**
     * Holds the CoroutineScope in mode 0, the BillCategory in mode 1 and the first lambda in mode
     * 2, so every reader must cast it back.
     */
    val payload: Any
    val usersFlow: MutableState<*>
    val onAction: Any
    /**
     * In mode 0 this is the bulk-migration caption, read as String?; in mode 2 it is the Boolean
     * state that each menu item sets to false.
     */
    val phoneFlow: MutableState<*>
    val amountFlow: MutableState<*>
    val dropdownItems: Any
    /**
     * Holds singleResult in mode 0, a state forwarded to selectProvider in mode 1 and the
     * ChatViewModel in mode 2, which is why it is typed Any.
     */
    val viewModelRef: Any
    val callback: Any

    @Composable
    fun ColumnScope.render() {
        // Any mode other than 0 or 1 falls through to the overflow-menu renderer; the constructors
        // only ever set 0, 1 or 2.
        when (mode) {
            0 -> renderAdminSection()
            1 -> renderDropdownItems()
            else -> renderDropdownActions()
        }
    }

    /**
     * Balance-migration card body: bulk migration plus a single-user
     * migration by phone number, each with its own result caption.
     */
    @Composable
    fun ColumnScope.renderAdminSection() {
        val scope = payload as CoroutineScope
        val authToken = callback as String
        val snackbarHostState = onAction as SnackbarHostState
        val migrating = usersFlow as MutableState<Boolean>
        val phone = amountFlow as MutableState<String>
        val migratingSingle = dropdownItems as MutableState<Boolean>
        // This is read during composition, so when migrating turns true the button recomposes and
        // stays disabled until migrating is false again.
        val canSubmit = migrating.value.not()

        Text(
            text = "Pull old balances from Firestore into Postgres. Safe to " +
                "re-run — already-migrated accounts are skipped.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )

        // The call receives the same migrating state that drives the button label and enabled
        // flag, plus phoneFlow as the caption state that is shown below the button when non-null.
        Button(
            onClick = {
                migrateAllBalances(
                    scope,
                    snackbarHostState,
                    migrating,
                    phoneFlow as MutableState<String?>,
                    authToken,
                )
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = canSubmit,
        ) {
            Text(if (migrating.value) "Migrating…" else "Migrate all balances")
        }

        (phoneFlow.value as String?)?.let { message ->
            AdminSectionCaption(message)
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
        Text(
            text = "Migrate a single user by phone number:",
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each keystroke is written into the shared phone state, which also gates the Migrate
            // button and is handed to migrateSingleBalance.
            OutlinedTextField(
                value = phone.value,
                onValueChange = { phone.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Phone number") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
            )

            // This is enabled only while no single migration is running and the phone text
            // contains a non-whitespace character; for example, "   " counts as blank, so the
            // button stays disabled.
            Button(
                onClick = {
                    migrateSingleBalance(
                        scope,
                        snackbarHostState,
                        phone,
                        migratingSingle,
                        viewModelRef as MutableState<String?>,
                        authToken,
                    )
                },
                enabled = !migratingSingle.value && !phone.value.isBlank(),
            ) {
                Text(if (migratingSingle.value) "Migrating…" else "Migrate")
            }
        }

        ((viewModelRef as MutableState<*>).value as String?)?.let { message ->
            AdminSectionCaption(message)
        }
    }

    /**
     * Draws one item per provider in the BillCategory's list order, and an empty providers list
     * draws nothing. A click passes the chosen provider and all seven stored states to
     * selectProvider.
     */
    @Composable
    fun ColumnScope.renderDropdownItems() {
        (payload as BillCategory).providers.forEach { items ->
            DropdownMenuItem(
                text = { Text(items.name) },
                onClick = {
                    selectProvider(
                        items,
                        usersFlow,
                        phoneFlow,
                        amountFlow,
                        dropdownItems as MutableState<*>,
                        viewModelRef as MutableState<*>,
                        callback as MutableState<*>,
                        onAction as MutableState<*>,
                    )
                },
            )
        }
    }

    @Composable
    fun ColumnScope.renderDropdownActions() {
        // In mode 2, this third MutableState argument is what the menu reads; each of the items
        // below sets it to false after running its action.
        val expanded = phoneFlow as MutableState<Boolean>
        val viewModel = viewModelRef as ChatViewModel

        // The label flips only when the state holds exactly true; false or null shows "Show
        // archived".
        DropdownMenuItem(
            text = { Text(if (usersFlow.value == true) "Hide archived" else "Show archived") },
            onClick = {
                (payload as () -> Unit)()
                expanded.value = false
            },
        )
        DropdownMenuItem(
            text = { Text(if (amountFlow.value == true) "Hide muted" else "Show muted") },
            onClick = {
                (callback as () -> Unit)()
                expanded.value = false
            },
        )
        DropdownMenuItem(
            text = { Text("Settings") },
            onClick = {
                (dropdownItems as () -> Unit)()
                expanded.value = false
            },
        )
        // Refresh, mark-all-read and sign-out call the ChatViewModel directly instead of going
        // through a stored lambda.
        DropdownMenuItem(
            text = { Text("Refresh") },
            onClick = {
                viewModel.refreshChats()
                expanded.value = false
            },
        )
        DropdownMenuItem(
            text = { Text("Mark all as read") },
            onClick = {
                viewModel.markAllAsRead()
                expanded.value = false
            },
        )
        DropdownMenuItem(
            text = { Text("Sign out") },
            onClick = {
                viewModel.signOut()
                expanded.value = false
            },
        )
        // If getSignedInUser returns null, the comparison with true is false and the item is not
        // drawn.
        if (viewModel.getSignedInUser()?.isApprovedRider == true) {
            // Only shown to approved riders.
            DropdownMenuItem(
                text = { Text("Approved rider") },
                onClick = {
                    (onAction as () -> Unit)()
                    expanded.value = false
                },
            )
        }
    }
}
