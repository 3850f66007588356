/*
 * Builds an admin screen in Jetpack Compose. It loads a platform overview and the pending
 * transactions, looks up a user by phone, changes account status, credits or debits a wallet, and
 * searches and acts on transaction records. AccountActionSheet keeps all screen state as
 * remembered MutableState values and passes values and callbacks down to stateless cards such as
 * OverviewCard, UserLookupCard, RecordSearchCard and PendingTransactionsCard. Every network call
 * in the file goes through postJson, which sends an authenticated JSON POST on the IO dispatcher
 * and throws on any non-success status. The loaders and inline handlers catch that exception, set
 * their loading and error flags and write parsed results back into state, while amounts travel as
 * whole kobo and are shown through formatNaira.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import theme.AdminAccent
import theme.AdminAmber
import theme.AdminAmberSoft
import theme.AdminCard
import theme.AdminGreen
import theme.AdminGreenSoft
import theme.AdminRed
import theme.AdminRedSoft
import theme.AdminSurface
import theme.AdminTextMuted
import theme.AdminTextPrimary
import theme.AdminTextSecondary
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A single OkHttp client, created on the first postJson call and then reused by every request in
 * this file, so all admin calls share its connection pool.
 */
private val httpClient by lazy { OkHttpClient() }

/**
 * Hosts the whole admin screen. It keeps all state locally and starts the first overview and
 * pending loads once. It draws the account-action and record-action confirm dialogs above a
 * Scaffold holding a scrolling list of cards, and shows the credit or debit dialog when one is
 * requested for a found user. accessToken goes out as a bearer token on every call, onClose is
 * wired to the back arrow and onSaved to the settings icon.
 */
@Composable
fun AccountActionSheet(
    accessToken: String,
    onSaved: () -> Unit = {},
    baseUrl: String = "https://api.messenger.example",
    onClose: () -> Unit,
) {
    // Scope tied to this composition. Every load and action below launches into it, so work still
    // running is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Each data area uses the same trio of value, loading flag and error text. The loaders set the
    // flag and clear the error before calling the server, and they leave the old value in place
    // when a call fails.
    val overview = remember { mutableStateOf<AdminOverview?>(null) }
    val overviewLoading = remember { mutableStateOf(false) }
    val overviewError = remember { mutableStateOf<String?>(null) }
    val pendingTxns = remember { mutableStateOf<List<AdminPendingTxn>>(emptyList()) }
    val pendingLoading = remember { mutableStateOf(false) }
    val pendingError = remember { mutableStateOf<String?>(null) }
    val phoneInput = remember { mutableStateOf("") }
    val foundUser = remember { mutableStateOf<AdminUser?>(null) }
    val userLoading = remember { mutableStateOf(false) }
    val userError = remember { mutableStateOf<String?>(null) }
    // Name of the account action waiting for confirmation; the callbacks below only ever set
    // activate, suspend, deactivate or delete. A non-null value opens the account dialog, and the
    // same name becomes the last path segment of the request.
    val pendingAction = remember { mutableStateOf<String?>(null) }
    val actionRunning = remember { mutableStateOf(false) }
    val actionError = remember { mutableStateOf<String?>(null) }
    // Becomes true after the first tap on a delete confirmation. Every way of opening or closing
    // the account dialog resets it to false, so the two-step check always starts over.
    val confirmSecond = remember { mutableStateOf(false) }
    val recordQuery = remember { mutableStateOf("") }
    val records = remember { mutableStateOf<List<TransactionItem>>(emptyList()) }
    val recordsLoading = remember { mutableStateOf(false) }
    val recordsError = remember { mutableStateOf<String?>(null) }
    // Full action path of the record request in flight, or null. RecordSearchCard compares it with
    // each row to hide that row's buttons.
    val processingRecord = remember { mutableStateOf<String?>(null) }
    // Pending record action held as a path and prompt pair, for example
    // "/api/admin/transactions/R1/refund" with "Refund ₦5.00 for R1?". A non-null value opens the
    // record confirm dialog.
    val recordConfirm = remember { mutableStateOf<Pair<String, String>?>(null) }
    // Flags for the credit and debit dialogs; each dialog only shows while foundUser is also
    // non-null.
    val showCredit = remember { mutableStateOf(false) }
    val showDebit = remember { mutableStateOf(false) }
    // Amount text and note shared by both wallet dialogs. The credit and debit callbacks clear
    // them before opening either dialog, so values never carry over from one to the other.
    val adjustAmount = remember { mutableStateOf("") }
    val adjustNote = remember { mutableStateOf("") }
    val adjustSubmitting = remember { mutableStateOf(false) }
    // Reference of the pending transaction whose approve or reject call is running. It is compared
    // with each row's reference to decide where spinners show.
    val processingTxnId = remember { mutableStateOf<String?>(null) }

    // Keyed on Unit, so this runs once when the screen first enters composition. Each loader
    // launches its own coroutine into scope, so the two requests run side by side rather than one
    // after the other.
    LaunchedEffect(Unit) {
        loadOverview(scope, baseUrl, accessToken, overviewLoading, overviewError, overview)
        loadPendingTransactions(scope, baseUrl, accessToken, pendingLoading, pendingError, pendingTxns)
    }

    // Because the state is read during composition, the dialog appears and disappears on
    // recomposition whenever pendingAction changes.
    val action = pendingAction.value
    if (action != null) {
        val user = foundUser.value
        // Any name other than the first three gets the delete wording, so delete sits in the else
        // branch.
        val title = when (action) {
            "activate" -> "Activate Account"
            "suspend" -> "Suspend Account"
            "deactivate" -> "Deactivate Account"
            else -> "Delete Account"
        }
        // The prompt text differs per action and names the phone of the user currently held in
        // foundUser.
        val prompt = when (action) {
            "activate" -> "Restore ${user?.phone}? The user will be able to log in and transact again."
            "suspend" -> "Temporarily lock out ${user?.phone}? The user immediately loses access to chat, calls and wallet. Reversible via Activate."
            "deactivate" -> "Deactivate ${user?.phone}? Same lockout as suspend, intended for longer-term disablement. Reversible via Activate."
            else -> "Permanently delete ${user?.phone}? Personal identifiers are removed and the phone number is freed. Financial records are kept for integrity. This cannot be undone."
        }
        // Back presses and outside taps are ignored while a request is running, so the dialog
        // cannot close mid-call and drop its running or error state.
        AlertDialog(
            onDismissRequest = {
                if (!actionRunning.value) {
                    pendingAction.value = null
                    actionError.value = null
                    confirmSecond.value = false
                }
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        // Deleting asks for a second confirmation before the request is sent
                        if (action == "delete" && !confirmSecond.value) {
                            // The first tap on delete only flips this flag, which changes the
                            // button label; the request goes out on the next tap.
                            confirmSecond.value = true
                        } else {
                            // The target is read at tap time, so the request uses whichever user
                            // is found when Confirm is pressed. With no user, nothing is sent.
                            val target = foundUser.value
                            if (target != null) {
                                // actionRunning disables both buttons and blocks dismissal until
                                // the finally block clears it, whether the call succeeds or
                                // throws.
                                scope.launch {
                                    actionRunning.value = true
                                    actionError.value = null
                                    try {
                                        // The body is an empty JSON object and the action name is
                                        // the final path segment, for example
                                        // /api/admin/users/42/suspend. A non-success reply throws
                                        // and jumps straight to the catch, which leaves the dialog
                                        // open.
                                        postJson(baseUrl, accessToken, "/api/admin/users/${target.id}/$action", JSONObject())
                                        // The dialog closes before the snackbar. showSnackbar
                                        // suspends until the snackbar goes away, and only then do
                                        // the lines after it run.
                                        pendingAction.value = null
                                        confirmSecond.value = false
                                        snackbarHostState.showSnackbar("Account updated")
                                        // A deleted account is no longer looked up, so the found
                                        // user is cleared. For the other actions the user is
                                        // fetched again by phone, so the card shows the server's
                                        // current record.
                                        if (action == "delete") {
                                            foundUser.value = null
                                        } else {
                                            // lookupUser launches its own coroutine and returns at
                                            // once, so actionRunning is cleared before that lookup
                                            // finishes.
                                            lookupUser(scope, userError, baseUrl, accessToken, userLoading, foundUser, target.phone)
                                        }
                                    } catch (e: Exception) {
                                        // The message shows inside the dialog under the prompt,
                                        // and pendingAction stays set so the admin can retry or
                                        // cancel.
                                        actionError.value = e.message ?: "Action failed"
                                    } finally {
                                        actionRunning.value = false
                                    }
                                }
                            }
                        }
                    },
                    enabled = !actionRunning.value,
                ) {
                    // The label follows the two-step delete: Continue before the first tap and
                    // Confirm after it. The other actions show Confirm straight away.
                    Text(if (action == "delete" && !confirmSecond.value) "Continue" else "Confirm", color = AdminRed)
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        pendingAction.value = null
                        actionError.value = null
                        confirmSecond.value = false
                    },
                    enabled = !actionRunning.value,
                ) { Text("Cancel") }
            },
            title = { Text(title, fontWeight = FontWeight.Bold) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(prompt)
                    // The error line only appears after a failed request. Reopening or cancelling
                    // the dialog clears it.
                    val error = actionError.value
                    if (error != null) {
                        Text(error, color = AdminRed, fontSize = 12.sp)
                    }
                }
            },
        )
    }

    val confirm = recordConfirm.value
    if (confirm != null) {
        // The path doubles as the in-progress marker. RecordSearchCard shows "Processing..." on
        // the row whose reference is the path's reference segment.
        val (path, message) = confirm
        // Unlike the account dialog, this one closes as soon as Confirm is tapped and can always
        // be dismissed. Progress shows on the record row instead.
        AlertDialog(
            onDismissRequest = { recordConfirm.value = null },
            confirmButton = {
                TextButton(onClick = {
                    recordConfirm.value = null
                    scope.launch {
                        // Set before the request, so the matching row in RecordSearchCard swaps
                        // its buttons for Processing... until the finally block clears it.
                        processingRecord.value = path
                        try {
                            // The path already carries the reference and the action, so the body
                            // is empty.
                            postJson(baseUrl, accessToken, path, JSONObject())
                            snackbarHostState.showSnackbar("Done")
                            // After a successful action, the search runs again so the row shows
                            // its new status. It starts only once the Done snackbar has gone,
                            // because showSnackbar suspends until then.
                            recordsLoading.value = true
                            recordsError.value = null
                            try {
                                // Same search request as the card's onSearch handler. It reads
                                // recordQuery now, so edits made in the field since the last
                                // search are used.
                                val json = postJson(
                                    baseUrl,
                                    accessToken,
                                    "/api/admin/transactions/search",
                                    JSONObject().put("query", recordQuery.value.trim()),
                                )
                                // A reply without a transactions array gives an empty list instead
                                // of failing.
                                val array = json.optJSONArray("transactions")
                                records.value = if (array == null) {
                                    emptyList()
                                } else {
                                    List(array.length()) { TransactionItem.fromJson(array.getJSONObject(it)) }
                                }
                            } catch (e: Exception) {
                                // A failed reload shows in the card's error text. The action
                                // itself has already succeeded at this point.
                                recordsError.value = e.message ?: "Search failed"
                            } finally {
                                recordsLoading.value = false
                            }
                        } catch (e: Exception) {
                            // Action failures go to a snackbar rather than the card, and the
                            // result list is left as it was.
                            snackbarHostState.showSnackbar(e.message ?: "Action failed")
                        } finally {
                            // Cleared whether the action or the reload succeeded or failed, which
                            // brings the row's buttons back.
                            processingRecord.value = null
                        }
                    }
                }) { Text("Confirm") }
            },
            dismissButton = {
                TextButton(onClick = { recordConfirm.value = null }) { Text("Cancel") }
            },
            title = { Text("Confirm", fontWeight = FontWeight.Bold) },
            text = { Text(message) },
        )
    }

    // Scaffold supplies the top bar, the snackbar host used by every handler here, and padding
    // that the list applies so its content sits below the bar.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onClose) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Close", tint = AdminTextPrimary)
                }
                Text(
                    "Admin",
                    modifier = Modifier.weight(1f),
                    color = AdminTextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Refreshes everything at once: the overview, the pending list, and the found user
                // if there is one. The user is fetched again by its stored phone, not the text
                // field, so an edited field does not change which user is reloaded.
                IconButton(onClick = {
                    loadOverview(scope, baseUrl, accessToken, overviewLoading, overviewError, overview)
                    loadPendingTransactions(scope, baseUrl, accessToken, pendingLoading, pendingError, pendingTxns)
                    val user = foundUser.value
                    if (user != null) {
                        lookupUser(scope, userError, baseUrl, accessToken, userLoading, foundUser, user.phone)
                    }
                }) {
                    Icon(Icons.Filled.Refresh, contentDescription = "Refresh", tint = AdminTextPrimary)
                }
                // The settings icon calls onSaved, which defaults to doing nothing.
                IconButton(onClick = onSaved) {
                    Icon(Icons.Filled.Settings, contentDescription = null, tint = AdminTextPrimary)
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AdminSurface,
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each card sits in its own LazyColumn item, in a fixed order: overview, user lookup,
            // record search, pending transactions.
            item {
                OverviewCard(
                    overview = overview.value,
                    isLoading = overviewLoading.value,
                    error = overviewError.value,
                    onRefresh = {
                        loadOverview(scope, baseUrl, accessToken, overviewLoading, overviewError, overview)
                    },
                )
            }
            item {
                // Each account button clears any old error and the second-step flag before naming
                // its action, so the dialog always opens fresh. Credit and debit reset the shared
                // amount and note before showing their dialog.
                UserLookupCard(
                    phone = phoneInput.value,
                    onPhoneChange = { phoneInput.value = it },
                    onSearch = {
                        lookupUser(scope, userError, baseUrl, accessToken, userLoading, foundUser, phoneInput.value)
                    },
                    user = foundUser.value,
                    isLoading = userLoading.value,
                    error = userError.value,
                    onSuspend = {
                        actionError.value = null
                        confirmSecond.value = false
                        pendingAction.value = "suspend"
                    },
                    onDeactivate = {
                        actionError.value = null
                        confirmSecond.value = false
                        pendingAction.value = "deactivate"
                    },
                    onActivate = {
                        actionError.value = null
                        confirmSecond.value = false
                        pendingAction.value = "activate"
                    },
                    onDelete = {
                        actionError.value = null
                        confirmSecond.value = false
                        pendingAction.value = "delete"
                    },
                    onCredit = {
                        adjustAmount.value = ""
                        adjustNote.value = ""
                        showCredit.value = true
                    },
                    onDebit = {
                        adjustAmount.value = ""
                        adjustNote.value = ""
                        showDebit.value = true
                    },
                )
            }
            item {
                // Search trims the query before sending it. The refund, resolve and reject
                // callbacks only queue a confirm pair built from the row's reference and formatted
                // amount; nothing is sent until the dialog is confirmed.
                RecordSearchCard(
                    query = recordQuery.value,
                    onQueryChange = { recordQuery.value = it },
                    onSearch = {
                        scope.launch {
                            // While loading, the search button shows its busy label and is
                            // disabled. An error from an earlier search is cleared first.
                            recordsLoading.value = true
                            recordsError.value = null
                            try {
                                val json = postJson(
                                    baseUrl,
                                    accessToken,
                                    "/api/admin/transactions/search",
                                    JSONObject().put("query", recordQuery.value.trim()),
                                )
                                val array = json.optJSONArray("transactions")
                                // If the search fails, the previous results stay in the list next
                                // to the error text.
                                records.value = if (array == null) {
                                    emptyList()
                                } else {
                                    List(array.length()) { TransactionItem.fromJson(array.getJSONObject(it)) }
                                }
                            } catch (e: Exception) {
                                recordsError.value = e.message ?: "Search failed"
                            } finally {
                                recordsLoading.value = false
                            }
                        }
                    },
                    records = records.value,
                    isLoading = recordsLoading.value,
                    error = recordsError.value,
                    processingPath = processingRecord.value,
                    onRefund = { reference, amount ->
                        recordConfirm.value = "/api/admin/transactions/$reference/refund" to "Refund $amount for $reference?"
                    },
                    onResolve = { reference, amount ->
                        recordConfirm.value = "/api/admin/transactions/$reference/resolve" to "Mark $amount for $reference as resolved?"
                    },
                    onReject = { reference, amount ->
                        recordConfirm.value = "/api/admin/transactions/$reference/reject" to "Reject $amount for $reference?"
                    },
                )
            }
            item {
                // Shared approve and reject handler. The decision string becomes the last path
                // segment; approve on reference R1, for example, posts to
                // /api/admin/transactions/R1/approve.
                val decide: (AdminPendingTxn, String) -> Unit = { txn, decision ->
                    scope.launch {
                        // Matches a row's reference in PendingTransactionsCard, which disables
                        // both of that row's buttons and shows spinners in them.
                        processingTxnId.value = txn.reference
                        try {
                            postJson(baseUrl, accessToken, "/api/admin/transactions/${txn.reference}/$decision", JSONObject())
                            // Both reloads start only once this snackbar has gone, since
                            // showSnackbar suspends. The overview reloads too because it shows a
                            // pending count and a pending amount.
                            snackbarHostState.showSnackbar("Transaction updated")
                            loadPendingTransactions(scope, baseUrl, accessToken, pendingLoading, pendingError, pendingTxns)
                            loadOverview(scope, baseUrl, accessToken, overviewLoading, overviewError, overview)
                        } catch (e: Exception) {
                            snackbarHostState.showSnackbar(e.message ?: "Action failed")
                        } finally {
                            processingTxnId.value = null
                        }
                    }
                }
                // processingId marks which row shows spinners, and onApprove and onReject both go
                // through decide.
                PendingTransactionsCard(
                    transactions = pendingTxns.value,
                    isLoading = pendingLoading.value,
                    error = pendingError.value,
                    processingId = processingTxnId.value,
                    onApprove = { decide(it, "approve") },
                    onReject = { decide(it, "reject") },
                    onRefresh = {
                        loadPendingTransactions(scope, baseUrl, accessToken, pendingLoading, pendingError, pendingTxns)
                    },
                )
            }
        }
    }

    // The non-null check in this condition is what the !! reads below rely on. If foundUser is
    // cleared, the dialog hides but showCredit stays true, so the dialog reappears once a user is
    // found again.
    if (showCredit.value && foundUser.value != null) {
        // fullName joins first and last name with a space and trims the result, so a blank last
        // name leaves no trailing space. onSubmit sends nothing when the amount text does not
        // parse as a number, so the dialog just stays open.
        WalletAdjustDialog(
            isCredit = true,
            phone = foundUser.value!!.phone,
            fullName = (foundUser.value!!.firstName + " " + foundUser.value!!.lastName).trim(),
            amount = adjustAmount.value,
            onAmountChange = { adjustAmount.value = it },
            note = adjustNote.value,
            onNoteChange = { adjustNote.value = it },
            isSubmitting = adjustSubmitting.value,
            onSubmit = {
                val target = foundUser.value
                val value = adjustAmount.value.trim().toDoubleOrNull()
                if (target != null && value != null) {
                    scope.launch {
                        adjustSubmitting.value = true
                        try {
                            // The amount goes out in whole kobo. The naira figure is shifted two
                            // decimal places and truncated toward zero, so 12.345 becomes 1234.5
                            // and then 1234. BigDecimal.valueOf uses the double's shortest decimal
                            // form, so 0.29 gives exactly 29 rather than the 28 that multiplying
                            // the double by 100 would give. The note is trimmed.
                            postJson(
                                baseUrl,
                                accessToken,
                                "/api/admin/users/${target.id}/wallet/credit",
                                JSONObject().put("amount", BigDecimal.valueOf(value).movePointRight(2).setScale(0, RoundingMode.DOWN).toLong()).put("note", adjustNote.value.trim()),
                            )
                            // The dialog closes only on success. On failure it stays open with the
                            // entered values for another try.
                            showCredit.value = false
                            snackbarHostState.showSnackbar("Wallet credited")
                            // These run after the snackbar has gone: the user, the overview and
                            // the pending list each reload in their own coroutine, so every card
                            // reflects the change.
                            lookupUser(scope, userError, baseUrl, accessToken, userLoading, foundUser, target.phone)
                            loadOverview(scope, baseUrl, accessToken, overviewLoading, overviewError, overview)
                            loadPendingTransactions(scope, baseUrl, accessToken, pendingLoading, pendingError, pendingTxns)
                        } catch (e: Exception) {
                            snackbarHostState.showSnackbar(e.message ?: "Credit failed")
                        } finally {
                            adjustSubmitting.value = false
                        }
                    }
                }
            },
            onDismiss = { showCredit.value = false },
        )
    }
    // Mirror of the credit dialog that posts to the debit route. Amount handling, reload order and
    // failure handling are the same.
    if (showDebit.value && foundUser.value != null) {
        WalletAdjustDialog(
            isCredit = false,
            phone = foundUser.value!!.phone,
            fullName = (foundUser.value!!.firstName + " " + foundUser.value!!.lastName).trim(),
            amount = adjustAmount.value,
            onAmountChange = { adjustAmount.value = it },
            note = adjustNote.value,
            onNoteChange = { adjustNote.value = it },
            isSubmitting = adjustSubmitting.value,
            onSubmit = {
                val target = foundUser.value
                val value = adjustAmount.value.trim().toDoubleOrNull()
                if (target != null && value != null) {
                    scope.launch {
                        adjustSubmitting.value = true
                        try {
                            // Same kobo conversion as the credit path; an amount of 5, for
                            // example, is sent as 500.
                            postJson(
                                baseUrl,
                                accessToken,
                                "/api/admin/users/${target.id}/wallet/debit",
                                JSONObject().put("amount", BigDecimal.valueOf(value).movePointRight(2).setScale(0, RoundingMode.DOWN).toLong()).put("note", adjustNote.value.trim()),
                            )
                            showDebit.value = false
                            snackbarHostState.showSnackbar("Wallet debited")
                            lookupUser(scope, userError, baseUrl, accessToken, userLoading, foundUser, target.phone)
                            loadOverview(scope, baseUrl, accessToken, overviewLoading, overviewError, overview)
                            loadPendingTransactions(scope, baseUrl, accessToken, pendingLoading, pendingError, pendingTxns)
                        } catch (e: Exception) {
                            snackbarHostState.showSnackbar(e.message ?: "Debit failed")
                        } finally {
                            adjustSubmitting.value = false
                        }
                    }
                }
            },
            onDismiss = { showDebit.value = false },
        )
    }
}

/**
 * Stateless credit or debit form. The amount and note text live in the caller, and isSubmitting
 * disables both buttons and changes the submit label. It does no validation itself; the caller's
 * onSubmit decides whether the amount text is usable.
 */
@Composable
fun WalletAdjustDialog(
    isCredit: Boolean,
    phone: String,
    fullName: String,
    amount: String,
    onAmountChange: (String) -> Unit,
    note: String,
    onNoteChange: (String) -> Unit,
    isSubmitting: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A back press or an outside tap calls onDismiss even while a submit is running; only the
    // Cancel button is disabled then.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = AdminCard),
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    if (isCredit) "Credit Wallet" else "Debit Wallet",
                    color = AdminTextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(fullName, color = AdminTextPrimary, fontSize = 14.sp)
                Text(phone, color = AdminTextSecondary, fontSize = 12.sp)
                // The amount is free text in naira, not kobo; the caller does the conversion.
                OutlinedTextField(
                    value = amount,
                    onValueChange = onAmountChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Amount (₦)") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = note,
                    onValueChange = onNoteChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Reason") },
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                ) {
                    TextButton(onClick = onDismiss, enabled = !isSubmitting) { Text("Cancel") }
                    Button(onClick = onSubmit, enabled = !isSubmitting) {
                        Text(if (isSubmitting) "Saving..." else if (isCredit) "Credit" else "Debit")
                    }
                }
            }
        }
    }
}

/**
 * Draws the transaction search form and its result rows. Each row shows a WalletEntryRow, then
 * either refund, resolve and reject buttons or a Processing... line when processingPath belongs to
 * that row. The callbacks receive the row's reference and its formatted amount.
 */
@Composable
fun RecordSearchCard(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    records: List<TransactionItem>,
    isLoading: Boolean,
    error: String?,
    processingPath: String?,
    onRefund: (String, String) -> Unit,
    onResolve: (String, String) -> Unit,
    onReject: (String, String) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AdminCard),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("Transactions", color = AdminTextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Reference or phone") },
                    singleLine = true,
                )
                // Disabled while loading, with the label cut down to an ellipsis.
                Button(onClick = onSearch, enabled = !isLoading) { Text(if (isLoading) "..." else "Search") }
            }
            if (error != null) {
                Text(error, color = AdminRed, fontSize = 12.sp)
            }
            records.forEach { item ->
                WalletEntryRow(item)
                // Formatted once per row, so the same text goes into every callback's prompt;
                // 50000 kobo, for example, becomes ₦500.00.
                val amount = formatNaira(item.amountKobo)
                // Matching checks that the reference is the segment before the action in the
                // in-flight action path, for example "/api/admin/transactions/R1/refund". Only one
                // path is tracked at a time.
                if (processingPath != null && processingPath.startsWith("/api/admin/transactions/${item.reference}/")) {
                    Text("Processing...", color = AdminTextSecondary, fontSize = 12.sp)
                } else {
                    // The three buttons appear on every row, whatever its status.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = { onRefund(item.reference, amount) }) { Text("Refund") }
                        TextButton(onClick = { onResolve(item.reference, amount) }) { Text("Resolve") }
                        TextButton(onClick = { onReject(item.reference, amount) }) { Text("Reject", color = AdminRed) }
                    }
                }
            }
        }
    }
}

/**
 * Shows one pending transaction: title, subtitle and amount on top, then kind, status badge and
 * time, then the reference cut to one line. Approve and reject buttons appear only for withdrawal
 * kinds. The Approve button calls onDismiss and the Reject button calls onConfirm, and both are
 * disabled and show spinners while isProcessing is true.
 */
@Composable
fun TransactionDetailCard(
    txn: AdminPendingTxn,
    isProcessing: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AdminSurface)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(txn.title, color = AdminTextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(txn.subtitle, color = AdminTextSecondary, fontSize = 12.sp)
            }
            Text(formatNaira(txn.amountKobo), color = AdminTextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The kind is shown with underscores turned into spaces and a capital first
                // letter, so bank_withdrawal reads Bank withdrawal.
                Text(
                    txn.kind.replace("_", " ").replaceFirstChar { it.uppercase(Locale.ROOT) },
                    color = AdminAccent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                StatusBadge(txn.status)
            }
            Text(formatTimestamp(txn.createdAt), color = AdminTextSecondary, fontSize = 11.sp)
        }
        Text(
            "Ref: ".plus(txn.reference),
            color = AdminTextMuted,
            fontSize = 10.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Only withdrawals can be approved or rejected from here
        if (txn.kind.lowercase(Locale.ROOT).contains("withdrawal")) {
            // The kind check is case-insensitive and matches a substring, so BANK_WITHDRAWAL and
            // withdrawal_request both get buttons.
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Green Approve button wired to onDismiss, which PendingTransactionsCard maps to
                // onApprove.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    enabled = !isProcessing,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AdminGreen),
                ) {
                    // Both buttons show a spinner while the row is processing, not just the one
                    // tapped, because there is a single flag per row.
                    if (isProcessing) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                    } else {
                        Text("Approve")
                    }
                }
                // Amber Reject button wired to onConfirm, which PendingTransactionsCard maps to
                // onReject.
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    enabled = !isProcessing,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AdminAmber),
                ) {
                    if (isProcessing) {
                        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                    } else {
                        Text("Reject")
                    }
                }
            }
        }
    }
}

/**
 * Lists pending transactions under a header with a refresh button. The error text and the list can
 * show together, because the loader keeps the old list when a call fails.
 */
@Composable
fun PendingTransactionsCard(
    transactions: List<AdminPendingTxn>,
    isLoading: Boolean,
    error: String?,
    processingId: String?,
    onApprove: (AdminPendingTxn) -> Unit,
    onReject: (AdminPendingTxn) -> Unit,
    onRefresh: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AdminCard),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Pending Transactions", color = AdminTextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                TextButton(onClick = onRefresh, enabled = !isLoading) { Text(if (isLoading) "Loading..." else "Refresh") }
            }
            if (error != null) {
                Text(error, color = AdminRed, fontSize = 12.sp)
            }
            // The empty message waits until loading ends, so it does not flash during a load.
            if (transactions.isEmpty() && !isLoading) {
                Text("No pending transactions", color = AdminTextSecondary, fontSize = 12.sp)
            }
            // A row counts as processing when its reference equals processingId, so at most one
            // row at a time shows spinners.
            transactions.forEach { txn ->
                TransactionDetailCard(
                    txn = txn,
                    isProcessing = processingId == txn.reference,
                    onDismiss = { onApprove(txn) },
                    onConfirm = { onReject(txn) },
                )
            }
        }
    }
}

/**
 * Colours a status pill. Matching uses the lower-cased status, so SUCCESS and Success both turn
 * green. Any status not listed, an empty one included, gets the neutral surface colours.
 */
@Composable
fun StatusBadge(status: String) {
    val text = status.lowercase(Locale.ROOT)
    val (background, foreground) = when (text) {
        "success", "completed", "resolved" -> AdminGreenSoft to AdminGreen
        "failed", "refunded", "rejected" -> AdminRedSoft to AdminRed
        "pending", "processing" -> AdminAmberSoft to AdminAmber
        else -> AdminSurface to AdminTextSecondary
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(background)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        // Shows the lower-cased text with its first letter raised, so PENDING reads Pending.
        Text(
            text.replaceFirstChar { it.uppercase(Locale.ROOT) },
            color = foreground,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * One summary tile: a small round icon beside a title, then a count with a simple plural, then a
 * one-line value. The caller's modifier comes first in the chain, so a weight set by the parent
 * applies before the clip, background and padding.
 */
@Composable
fun SummaryRow(
    modifier: Modifier,
    icon: ImageVector,
    title: String,
    count: Int,
    value: String,
    background: Color,
    iconColor: Color,
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .padding(12.dp),
    ) {
        Column {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(AdminCard),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = iconColor)
                }
                Text(
                    title,
                    color = AdminAccent,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(Modifier.height(8.dp))
            // Only a count of exactly 1 takes the singular: 0 gives "0 items", 1 gives "1 item"
            // and 2 gives "2 items".
            Text(
                "$count item" + (if (count == 1) "" else "s"),
                color = AdminTextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                value,
                color = AdminTextSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Shows a header with a refresh button, an error line if there is one, and the two tiles once an
 * overview exists. Before the first successful load only the header and any error show. After a
 * failed refresh the last overview stays visible.
 */
@Composable
fun OverviewCard(
    overview: AdminOverview?,
    isLoading: Boolean,
    error: String?,
    onRefresh: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AdminCard),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Overview", color = AdminTextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                TextButton(onClick = onRefresh, enabled = !isLoading) { Text(if (isLoading) "Loading..." else "Refresh") }
            }
            if (error != null) {
                Text(error, color = AdminRed, fontSize = 12.sp)
            }
            if (overview != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    SummaryRow(
                        modifier = Modifier.weight(1f),
                        icon = Icons.Filled.Person,
                        title = "Users",
                        count = overview.totalUsers,
                        value = "Registered accounts",
                        background = AdminSurface,
                        iconColor = AdminAccent,
                    )
                    // The pending tile shows the count and the total in naira; a pendingKobo of
                    // 250000, for example, reads ₦2,500.00.
                    SummaryRow(
                        modifier = Modifier.weight(1f),
                        icon = Icons.Filled.Warning,
                        title = "Pending",
                        count = overview.pendingCount,
                        value = formatNaira(overview.pendingKobo),
                        background = AdminSurface,
                        iconColor = AdminAmber,
                    )
                }
            }
        }
    }
}

/**
 * Phone search form that, once a user is found, also shows the name, the phone and six action
 * buttons. Each button only calls its callback, and the caller decides what to confirm or open.
 * The buttons show for any found user, whatever the account's state.
 */
@Composable
fun UserLookupCard(
    phone: String,
    onPhoneChange: (String) -> Unit,
    onSearch: () -> Unit,
    user: AdminUser?,
    isLoading: Boolean,
    error: String?,
    onSuspend: () -> Unit,
    onDeactivate: () -> Unit,
    onActivate: () -> Unit,
    onDelete: () -> Unit,
    onCredit: () -> Unit,
    onDebit: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AdminCard),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("Find User", color = AdminTextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = phone,
                    onValueChange = onPhoneChange,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Phone number") },
                    singleLine = true,
                )
                Button(onClick = onSearch, enabled = !isLoading) { Text(if (isLoading) "..." else "Search") }
            }
            if (error != null) {
                Text(error, color = AdminRed, fontSize = 12.sp)
            }
            // The name is first plus a space plus last, trimmed, so a blank last name leaves no
            // dangling space.
            if (user != null) {
                Text(
                    (user.firstName + " " + user.lastName).trim(),
                    color = AdminTextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(user.phone, color = AdminTextSecondary, fontSize = 12.sp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    OutlinedButton(onClick = onSuspend, modifier = Modifier.weight(1f)) { Text("Suspend") }
                    OutlinedButton(onClick = onDeactivate, modifier = Modifier.weight(1f)) { Text("Deactivate") }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    OutlinedButton(onClick = onActivate, modifier = Modifier.weight(1f)) { Text("Activate") }
                    OutlinedButton(onClick = onDelete, modifier = Modifier.weight(1f)) { Text("Delete", color = AdminRed) }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Button(
                        onClick = onCredit,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = AdminGreen),
                    ) { Text("Credit") }
                    Button(
                        onClick = onDebit,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = AdminAmber),
                    ) { Text("Debit") }
                }
            }
        }
    }
}

/**
 * One record row: type label, time and optional reference on the left, and a signed, coloured
 * amount above the status on the right. The direction comes from the type name alone.
 */
@Composable
fun WalletEntryRow(item: TransactionItem) {
    val creditKinds = setOf(
        "credit",
        "topup",
        "deposit",
        "receive",
        "refund"
    )
    // The type is lower-cased before the set check, so TOPUP counts as a credit. Any type outside
    // the set, such as transfer, shows a minus sign in red.
    val isCredit = item.type.lowercase(Locale.ROOT) in creditKinds
    val prefix = if (isCredit) "+" else "-"
    val tone = if (isCredit) {
        AdminGreen
    } else {
        AdminRed
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AdminSurface)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                item.type.replace("_", " ").replaceFirstChar { it.uppercase(Locale.ROOT) },
                color = AdminTextPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(formatTimestamp(item.createdAt), color = AdminTextSecondary, fontSize = 11.sp)
            // A blank reference is hidden instead of showing an empty Ref: line.
            if (!item.reference.isBlank()) {
                Text(
                    "Ref: ".plus(item.reference),
                    color = AdminTextMuted,
                    fontSize = 10.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // The sign comes from the type, not the stored number; a refund of 1500 kobo, for
            // example, shows +₦15.00.
            Text(prefix + formatNaira(item.amountKobo), color = tone, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            StatusBadge(item.status)
        }
    }
}

/**
 * Loads the overview in a new coroutine and returns at once, so callers can start it alongside
 * other loaders. The loading and error flags are set inside the coroutine.
 */
fun loadOverview(
    scope: CoroutineScope,
    baseUrl: String,
    token: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    overview: MutableState<AdminOverview?>,
) {
    scope.launch {
        loading.value = true
        error.value = null
        try {
            val json = postJson(baseUrl, token, "/api/admin/overview", JSONObject())
            // Replaced only on success, so a failed refresh leaves the old figures on screen.
            overview.value = AdminOverview.fromJson(json)
        } catch (e: Exception) {
            // Uses the server message carried by postJson's exception, or a fixed fallback when
            // the exception has none.
            error.value = e.message ?: "Failed to load overview"
        } finally {
            loading.value = false
        }
    }
}

/**
 * Same pattern as loadOverview, applied to the pending list: launch, set loading, clear the error,
 * fetch, parse, then clear loading.
 */
fun loadPendingTransactions(
    scope: CoroutineScope,
    baseUrl: String,
    token: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    transactions: MutableState<List<AdminPendingTxn>>,
) {
    scope.launch {
        loading.value = true
        error.value = null
        try {
            val json = postJson(baseUrl, token, "/api/admin/transactions/pending", JSONObject())
            // A missing transactions key gives an empty list. Each element is parsed with
            // AdminPendingTxn.fromJson and kept in server order.
            val array = json.optJSONArray("transactions")
            transactions.value = if (array == null) {
                emptyList()
            } else {
                List(array.length()) { AdminPendingTxn.fromJson(array.getJSONObject(it)) }
            }
        } catch (e: Exception) {
            error.value = e.message ?: "Failed to load transactions"
        } finally {
            loading.value = false
        }
    }
}

/**
 * Looks up one user by trimmed phone. A blank phone sets the error at once and sends nothing,
 * leaving the loading flag and the current user as they were. Otherwise the request runs in a
 * launched coroutine and the function returns immediately.
 */
fun lookupUser(
    scope: CoroutineScope,
    errorMessage: MutableState<String?>,
    baseUrl: String,
    token: String,
    loading: MutableState<Boolean>,
    user: MutableState<AdminUser?>,
    phoneInput: String,
) {
    val phone = phoneInput.trim()
    if (phone.isBlank()) {
        errorMessage.value = "Please enter a phone number"
        return
    }
    scope.launch {
        loading.value = true
        errorMessage.value = null
        try {
            val json = postJson(baseUrl, token, "/api/admin/users/lookup", JSONObject().put("phone", phone))
            // Replaced only on success, so a failed lookup keeps the previous user on screen with
            // the error above it.
            user.value = AdminUser.fromJson(json)
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "Lookup failed"
        } finally {
            loading.value = false
        }
    }
}

/**
 * Sends body as a JSON POST to the joined URL with a bearer token and returns the parsed reply. It
 * switches to Dispatchers.IO, so callers on the main thread can call it directly. Failures surface
 * as exceptions: an IOException from OkHttp, a JSONException for a non-JSON body, or an
 * IllegalStateException for any non-2xx status.
 */
suspend fun postJson(baseUrl: String, token: String, path: String, body: JSONObject): JSONObject =
    withContext(Dispatchers.IO) {
        // The URL is built by joinApiPath and then passed through app.api.resolveBaseUrl before
        // the request is made.
        val request = Request.Builder()
            .url(app.api.resolveBaseUrl(joinApiPath(baseUrl, path)))
            .header("Authorization", "Bearer $token")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response, and with it the body, on every path, including the throw below.
        httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // An empty or whitespace body counts as an empty object, so a bodiless success returns
            // {} and a bodiless failure falls back to the status-code message.
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            if (!response.isSuccessful) {
                // The server's message field is used first; a 403 with no message, for example,
                // gives "Request failed (403)".
                throw IllegalStateException(json.optString("message", "Request failed (${response.code})"))
            }
            json
        }
    }

/**
 * Joins a base and a route with exactly one slash between them. For example, base "x/api/" and
 * route "/api/admin/overview" trim to "x/api" and "/api/admin/overview", the route's leading
 * "/api" is dropped, and the result is "x/api/admin/overview".
 */
fun joinApiPath(base: String, route: String): String {
    // Every trailing slash is removed, not just one.
    val normalized = base.trimEnd('/')
    // A route without a leading slash gets one, so "admin/overview" and "/admin/overview" join the
    // same way.
    val aPath = if (route.startsWith("/")) route else "/" + route
    // Avoid a doubled "/api" when the base already ends with it
    if (normalized.endsWith("/api") && aPath.startsWith("/api/")) {
        // substring(4) drops exactly the four characters of "/api" and keeps the slash after them.
        // Since the check needs "/api/", a route such as "/apix" is left alone.
        return normalized + aPath.substring(4)
    }
    return normalized + aPath
}

/**
 * Thin alias that returns the same text as formatNaira for a kobo amount.
 */
fun formatNairaAmount(amount: Long): String {
    return formatNaira(amount)
}

/**
 * Turns a server time into display text. Numeric strings are epoch values, other strings are tried
 * against four patterns read as UTC, and blank input gives N/A.
 */
fun formatTimestamp(value: String): String {
    if (value.isBlank()) return "N/A"
    val millis = value.toLongOrNull()
    if (millis != null) {
        // For example, 1500000000 is below the cutoff and becomes 1500000000000 milliseconds,
        // while a 13-digit value is used as is. Output uses the device's locale and default time
        // zone.
        val output = SimpleDateFormat("MMM d, yyyy HH:mm", Locale.getDefault())
        // Values below 10^10 are taken as seconds
        val epoch = if (millis < 10000000000L) millis * 1000 else millis
        return output.format(Date(epoch))
    }
    // Patterns are tried from most to least specific. DateFormat.parse(String) ignores text left
    // over after the pattern, so a fuller value also matches a shorter pattern, and the order
    // decides which pattern wins.
    val formats = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
    )
    for (pattern in formats) {
        try {
            // A fresh parser is made for each attempt. UTC is set for all four patterns, so a
            // value with no zone mark is also read as UTC.
            val parser: DateFormat = SimpleDateFormat(pattern, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // parse throws a ParseException on a mismatch, and the empty catch below swallows it
            // so the next pattern is tried.
            val parsed = parser.parse(value) ?: continue
            val output = SimpleDateFormat("MMM d, yyyy HH:mm", Locale.getDefault())
            return output.format(parsed)
        } catch (_: Exception) {
        }
    }
    // Text that no pattern fits is shown unchanged rather than hidden.
    return value
}

/**
 * Converts whole kobo to naira text with two decimals and comma grouping. Locale.US keeps the
 * separators the same on every device. 123456 gives ₦1,234.56, 5 gives ₦0.05, and -500 gives
 * ₦-5.00 because the minus follows the sign.
 */
fun formatNaira(amountKobo: Long): String {
    return String.format(Locale.US, "₦%,.2f", amountKobo / 100.0)
}
