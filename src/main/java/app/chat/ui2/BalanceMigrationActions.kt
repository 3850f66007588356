package app.chat.ui2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The backend tools' "Migrate all balances" button. */
fun migrateAllBalances(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    migrating: MutableState<Boolean>,
    result: MutableState<String?>,
    authToken: String,
) {
    scope.launch { MigrateAccountsCoroutine(snackbarHostState, migrating, result, authToken).run() }
}

/** The backend tools' "Migrate" button for one user's phone number. */
fun migrateSingleBalance(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    phone: MutableState<String>,
    migrating: MutableState<Boolean>,
    result: MutableState<String?>,
    authToken: String,
) {
    scope.launch { BalanceMigrationJob(snackbarHostState, phone, migrating, result, authToken).run() }
}
