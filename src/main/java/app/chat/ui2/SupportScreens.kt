/*
 * Shows the nine support role types as cards listing who is assigned to each, and lets an admin
 * add or remove assignments. SupportScreen holds the state. It loads the role-to-members map from
 * ChatViewModel once on entry, and loads it again after each successful assignment through
 * loadRoleAssignments. AssignRoleDialog sends a typed role type and user id, then calls back so
 * the screen can close it and reload. IssueCard draws one role and reports which member's Remove
 * was tapped. The screen matches that member against the fuller RoleAssignment list before handing
 * the match to RoleAssignmentHandler.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fixed catalogue that sets the card order in the list. Only these nine keys are ever shown, so
 * any map key from the view model outside this list never appears on screen.
 */
val roleTypes = listOf(
    RoleTypeInfo("customer_service", "Customer Service", "General inquiries and account issues"),
    RoleTypeInfo("transfer_issues", "Transfer Issues", "Bank transfers, withdrawals, and reversals"),
    RoleTypeInfo("deposit_issues", "Deposit Issues", "Funding, bank top-ups, and card payments"),
    RoleTypeInfo("p2p_issues", "P2P Issues", "Wallet-to-wallet transfers and escrow"),
    RoleTypeInfo("inchat_issues", "In-Chat Transfer Issues", "In-chat money sends and fees"),
    RoleTypeInfo("ishop_issues", "iShop Issues", "Marketplace purchases, escrow, and delivery"),
    RoleTypeInfo("ihealth_issues", "iHealth Issues", "Subscriptions, telemedicine, and health features"),
    RoleTypeInfo("card_issues", "Card Issues", "Card top-ups, declines, and limits"),
    RoleTypeInfo("bill_issues", "Bill Payment Issues", "Airtime, electricity, cable, and utility bills")
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportScreen(
    viewModel: ChatViewModel,
    onBack: () -> Unit
) {
    // Maps a role key to the member strings shown under it. A card only shows members when its
    // RoleTypeInfo.key equals a key in this map.
    val assignments = remember { mutableStateOf<Map<String, List<String>>>(emptyMap()) }
    val inputText = remember { mutableStateOf("") }
    val showAddDialog = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the load starts once when the screen enters composition, not on each
    // recomposition. The work runs in the screen's remembered scope and is cancelled when the
    // screen leaves composition.
    LaunchedEffect(Unit) {
        loadRoleAssignments(assignments, isLoading, scope, viewModel)
    }
    // The same roles with their ids, which Remove needs to name the assignment it deletes.
    val roles = remember { mutableStateOf<List<RoleAssignment>>(emptyList()) }
    // Remembered once, so the same handler instance, holding these state objects, serves every
    // Remove tap.
    val removeRole = remember { RoleAssignmentHandler(isLoading, assignments, scope, viewModel) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ChatTheme.backgroundColor())
    ) {
        TopAppBar(
            title = { Text(text = "Support Roles", fontWeight = FontWeight.Bold) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                }
            },
            actions = {
                IconButton(onClick = { showAddDialog.value = true }) {
                    Icon(Icons.Default.Add, contentDescription = "Add")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = ChatTheme.darkSurface)
        )

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            shape = RoundedCornerShape(10.dp),
            color = ChatTheme.surfaceColor()
        ) {
            Text(
                text = "Assign support agents to each role type.",
                modifier = Modifier.padding(12.dp),
                color = ChatTheme.secondaryTextColor(),
                fontSize = 12.sp
            )
        }

        Text(
            text = "Role Types",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = ChatTheme.primaryTextColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // A role with no entry in the map gets an empty list, so its card shows just its label
            // and the description line.
            items(roleTypes) { issue ->
                IssueCard(
                    issue = issue,
                    members = assignments.value[issue.key] ?: emptyList(),
                    onRemove = { member ->
                        scope.launch {
                            // load() finishes before the next line runs in this coroutine. The
                            // lookup therefore reads roles only after the loader has run, on every
                            // tap.
                            RoleLoader(viewModel, isLoading, roles).load()
                            // A match needs both the role key and a phone equal to the displayed
                            // member string. With no match nothing happens, and with duplicates
                            // only the first is passed on.
                            roles.value.firstOrNull { it.roleType == issue.key && it.phone == member }?.let(removeRole)
                        }
                    }
                )
            }
        }
    }

    // The Add icon sets the flag, and both callbacks clear it. The reload uses the screen's scope
    // rather than the dialog's, so it keeps running after the dialog leaves composition.
    if (showAddDialog.value) {
        AssignRoleDialog(
            viewModel = viewModel,
            onDismiss = { showAddDialog.value = false },
            onAssigned = {
                showAddDialog.value = false
                loadRoleAssignments(assignments, isLoading, scope, viewModel)
            }
        )
    }
}

/**
 * Reloads the role assignments in the given scope.
 */
fun loadRoleAssignments(
    assignments: MutableState<Map<String, List<String>>>,
    isLoading: MutableState<Boolean>,
    scope: CoroutineScope,
    viewModel: ChatViewModel
) {
    // The flag is raised before the fetch and lowered after the map is replaced, all inside one
    // launched coroutine. The caller returns at once instead of waiting for the data.
    scope.launch {
        isLoading.value = true
        assignments.value = viewModel.fetchSupportRoleAssignments()
        isLoading.value = false
    }
}

/**
 * Collects a free-text role type and user id and submits them through the view model. The role
 * type is typed rather than picked, so it only lands on a card if it equals one of the keys in
 * roleTypes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssignRoleDialog(
    viewModel: ChatViewModel,
    onDismiss: () -> Unit,
    onAssigned: () -> Unit
) {
    val roleId = remember { mutableStateOf("") }
    val userId = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Fills 95% of the available width. Tapping outside or pressing back calls onDismiss, the same
    // as Cancel.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(0.95f)
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = ChatTheme.surfaceColor()
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = "Assign Role",
                    color = ChatTheme.primaryTextColor(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                OutlinedTextField(
                    value = roleId.value,
                    onValueChange = { roleId.value = it },
                    label = { Text("Role Type") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = userId.value,
                    onValueChange = { userId.value = it },
                    label = { Text("User ID") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = onDismiss) {
                        Text("Cancel")
                    }
                    Button(
                        onClick = {
                            isSubmitting.value = true
                            scope.launch {
                                viewModel.assignSupportRole(roleId.value, userId.value)
                                isSubmitting.value = false
                                // This runs last. The caller hides the dialog, which removes it
                                // and cancels this scope, only after the assignment call has
                                // returned and the flag is reset.
                                onAssigned()
                            }
                        },
                        enabled = !isSubmitting.value && roleId.value.isNotBlank() && userId.value.isNotBlank()
                    ) {
                        Text(if (isSubmitting.value) "Assigning..." else "Assign")
                    }
                }
            }
        }
    }
}

/**
 * One card per role: its label, its description, then one row per member. An empty members list
 * leaves just the two text lines.
 */
@Composable
fun IssueCard(
    issue: RoleTypeInfo,
    members: List<String>,
    onRemove: (String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = ChatTheme.cardColor(),
        shadowElevation = 1.dp
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(text = issue.label, color = ChatTheme.primaryTextColor(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            Text(text = issue.description, color = ChatTheme.secondaryTextColor(), fontSize = 11.sp)
            members.forEach { member ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = member,
                        modifier = Modifier.weight(1f),
                        color = ChatTheme.primaryTextColor(),
                        fontSize = 12.sp
                    )
                    // Passes the exact displayed string upward, and the screen uses it as the
                    // phone to match.
                    TextButton(onClick = { onRemove(member) }) {
                        Text("Remove")
                    }
                }
            }
        }
    }
}
