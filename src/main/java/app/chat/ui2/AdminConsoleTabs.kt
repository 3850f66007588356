package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLEncoder

private const val SUPPORT_API = "https://api.service.example"

/**
 * The admin console's tabs under its top bar: the client lookup (tab 0), the server health
 * snapshot and the audit trail. The health and audit tabs load when opened and on Refresh; an
 * action button of the lookup only names the action in [pendingAction], which the screen's
 * confirmation dialog runs.
 */
@Composable
fun AdminConsoleTabs(
    padding: PaddingValues,
    scope: CoroutineScope,
    context: Context,
    selectedTab: MutableState<Int>,
    health: MutableState<JSONObject?>,
    healthLoading: MutableState<Boolean>,
    healthError: MutableState<String?>,
    auditEntries: MutableState<List<JSONObject>>,
    auditLoading: MutableState<Boolean>,
    auditError: MutableState<String?>,
    query: MutableState<String>,
    clientLoading: MutableState<Boolean>,
    clientError: MutableState<String?>,
    client: MutableState<ClientDetail?>,
    transactions: MutableState<List<ClientTransaction>>,
    pendingAction: MutableState<String?>
) {
    val loadHealth = { scope.launch { SystemSnapshotLoader(context, healthLoading, healthError, health)(this) } }
    val loadAudit = { scope.launch { loadAuditTrail(context, auditLoading, auditError, auditEntries) } }
    Column(Modifier.fillMaxSize().padding(padding)) {
        TabRow(selectedTab.readInt()) {
            listOf("Client", "Server", "Audit").forEachIndexed { i, title ->
                Tab(selectedTab.readInt() == i, { selectedTab.value = i }, text = { Text(title) })
            }
        }
        when (selectedTab.readInt()) {
            0 -> ClientLookupSection(
                query.value, { query.value = it },
                { scope.launch { loadClient(context, query.value.trim(), clientLoading, clientError, client, transactions) } },
                clientLoading.readBoolean(), clientError.value, client.value, transactions.value
            ) { pendingAction.value = it }
            1 -> {
                LaunchedEffect(Unit) { loadHealth() }
                HealthSection(health.value, healthLoading.readBoolean(), healthError.value) { loadHealth() }
            }
            else -> {
                LaunchedEffect(Unit) { loadAudit() }
                AuditTrailSection(auditEntries.value, auditLoading.readBoolean(), auditError.value) { loadAudit() }
            }
        }
    }
}

/**
 * Runs the action the confirmation dialog shows for the looked-up client, with the typed reason
 * (and tier for kyc_verify); on success the dialog closes and the client is loaded again, on
 * failure the dialog stays open and the snackbar tells why.
 */
fun runPendingAction(
    pendingAction: MutableState<String?>,
    client: MutableState<ClientDetail?>,
    reason: MutableState<String>,
    actionBusy: MutableState<Boolean>,
    kycTier: MutableState<String>,
    clientLoading: MutableState<Boolean>,
    clientError: MutableState<String?>,
    transactions: MutableState<List<ClientTransaction>>,
    scope: CoroutineScope,
    context: Context,
    snackbarHostState: SnackbarHostState
) {
    val action = pendingAction.value ?: return
    val id = client.value?.account?.optString("id") ?: return
    scope.launch {
        actionBusy.value = true
        val message = try {
            val body = JSONObject().put("reason", reason.value.trim())
            if (action == "kyc_verify") body.put("tier", kycTier.value.trim())
            val answer = fetchHealthSnapshot(context, SUPPORT_API, "/wallet/admin/support/users/${enc(id)}/$action", "POST", body)
            pendingAction.value = null
            reason.value = ""
            loadClient(context, id, clientLoading, clientError, client, transactions)
            answer.optString("result", "Done")
        } catch (e: Exception) {
            e.message ?: "Action failed"
        } finally {
            actionBusy.value = false
        }
        snackbarHostState.showSnackbar(message)
    }
}

private fun enc(s: String): String = URLEncoder.encode(s, "UTF-8").replace("+", "%20")

/** Loads the client [id] with its recent transactions; a failure keeps the previous client under the error. */
private suspend fun loadClient(
    context: Context,
    id: String,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    client: MutableState<ClientDetail?>,
    transactions: MutableState<List<ClientTransaction>>
) {
    loading.value = true
    error.value = null
    try {
        val json = fetchHealthSnapshot(context, SUPPORT_API, "/wallet/admin/support/users/${enc(id)}", "GET", null)
        fun section(name: String) = json.optJSONObject(name) ?: JSONObject()
        client.value = ClientDetail(
            json.optString("status", "active"), section("account"), section("wallet"), section("kyc"),
            section("device"), section("otp"), section("compliance")
        )
        val arr = json.optJSONArray("transactions")
        transactions.value = (0 until (arr?.length() ?: 0)).mapNotNull { arr!!.optJSONObject(it) }.map {
            ClientTransaction(it.optString("type"), formatNaira(it.optLong("amount_kobo")), it.optLong("at"))
        }
    } catch (e: Exception) {
        error.value = e.message ?: "Lookup failed"
    } finally {
        loading.value = false
    }
}

/** Loads the newest 100 audit entries; a failure keeps the earlier ones under the error. */
private suspend fun loadAuditTrail(
    context: Context,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    entries: MutableState<List<JSONObject>>
) {
    loading.value = true
    error.value = null
    try {
        val arr = fetchHealthSnapshot(context, SUPPORT_API, "/wallet/admin/support/audit?limit=100", "GET", null).optJSONArray("entries")
        entries.value = (0 until (arr?.length() ?: 0)).mapNotNull { arr!!.optJSONObject(it) }
    } catch (e: Exception) {
        error.value = e.message ?: "Audit load failed"
    } finally {
        loading.value = false
    }
}
