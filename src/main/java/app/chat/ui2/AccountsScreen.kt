/*
 * AccountsScreen is a function object that, when invoked with a scope, a composer and flags, emits
 * a padded column of account content. The column holds a balance card, the status and summary
 * blocks, a header row with an add button, one row per entry of accountNames, and, only when
 * recentActivities is non-empty, an activity header with a button and one entry per activity.
 * Every callback handed to a row is wrapped in a CallbackAction or AccountAction that is kept
 * through the composer and reused unless a g() check reports a change. In the code, each V(...)
 * call is later matched by q(false), and each node block begun with Z() ends with q(true), so
 * these calls must stay paired when blocks are added or moved.
 */
package app.chat.ui2

import common.ComposeSupport
import model.Account
import model.AccountStatus
import model.AccountsSummary
import model.BdcActivity
import resources.AppColors

class AccountsScreen(
    val insets: app.core.B0_2,
    val statusByName: Map<String, AccountStatus>,
    val summary: AccountsSummary,
    val accountNames: List<String>,
    val recentActivities: List<BdcActivity>,
    val userId: Long,
    val onAccountSelected: (String) -> Unit,
    val accounts: List<Account>,
    val onAccountLongPress: (String) -> Unit,
    val onAddAccount: (String) -> Unit,
    val onFabClick: () -> Unit
) : (k0.s_2, D0.m_2, Int) -> Unit {
    override fun invoke(scope: k0.s_2, composer: D0.m_2, flags: Int) {
        // Skipping needs bit 16 set and bit 1 clear in flags; for example flags 16 gives 16 and
        // can skip, while 17 gives 17 and always draws; even then P() replaces the body only when
        // C() returns true.
        if ((flags and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            val modifierCompanion = P0.n_2.a
            val modifier = app.chat.local.H0_2.R(androidx.compose.foundation.layout.d_2.c, insets)
            // The same 16f value serves as the column padding here and as the spacing between
            // column children on the next two lines.
            val spacing = 16f
            val padded = androidx.compose.foundation.layout.c_2.k(modifier, spacing)
            val columnPolicy = k0.v_2.a(k0.j_2.h(spacing), P0.b_2.i0, composer, 6)
            val composerImpl = composer as D0.q_2
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnModifier = P0.a_2.c(composer, padded)
            val nodeFactory = o1.j_2.b
            composerImpl.Z()
            // Node setup follows a fixed order: Z(), then m(nodeFactory) when O is set or i0()
            // otherwise, then the measure policy, the locals, the key hash and finally the
            // modifier.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = o1.j_2.f
            D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
            val setLocals = o1.j_2.e
            D0.d_2.X(composer, setLocals, columnLocals)
            val setKeyHash = o1.j_2.g
            // The key hash is written only when O is set or the stored value from L() differs,
            // which avoids repeating an unchanged write.
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                ComposeSupport.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = o1.j_2.d
            D0.d_2.X(composer, setModifier, columnModifier)

            val fullWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
            val cardBackground = AppColors.cardBackground()
            val cornerRadius = 20f
            val card = androidx.compose.foundation.a_2.a(fullWidth, cardBackground, q0.e_2.a(cornerRadius), 4)
            // The 20f radius builds one shape for the card's modifier and a second, equal shape
            // passed as the card's own shape.
            val cardShape = q0.e_2.a(cornerRadius)
            val colors = z0.m1_2.m(W0.x_2.h, composer, 6)
            val cardContent = BalanceCardContent(userId, onAccountSelected, accountNames, accounts, onAccountLongPress)
            z0.m1_2.c(card, cardShape, colors, null, null, L0.e_2.b(895672145, cardContent, composer), composer, 196608, 24)

            // The status map and the summary are emitted after the balance card and before the
            // header, so they appear in that order in the column.
            android.support.v4.media.session.b_2.q(statusByName, composer, 0)
            android.support.v4.media.session.b_2.a(summary, composer, 0)

            // Header row of the domiciliary accounts section
            val headerModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
            val spaceBetween = k0.j_2.g
            val centerVertically = P0.b_2.g0
            val headerPolicy = k0.r0_2.b(spaceBetween, centerVertically, composer, 54)
            val headerKeyHash = composerImpl.P
            val headerLocals = composerImpl.n()
            val headerNodeModifier = P0.a_2.c(composer, headerModifier)
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            D0.d_2.X(composer, setMeasurePolicy, headerPolicy)
            D0.d_2.X(composer, setLocals, headerLocals)
            if (composerImpl.O || composerImpl.L() != headerKeyHash) {
                ComposeSupport.applyKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, headerNodeModifier)
            z0.i4_2.b(
                "Domiciliary Accounts", null, AppColors.textPrimary(), c5.C_2.O(18), null, C1.k.X, null, 0L, null, null,
                0L, 0, false, 0, 0, null, composer, 196614, 0, 131026
            )
            composerImpl.V(-1846118298)
            val addAccount = onAddAccount
            val addChanged = composerImpl.g(addAccount)
            // L() returns the value cached for this slot; a new CallbackAction is built and stored
            // with f0 only when onAddAccount changed or nothing has been stored yet.
            var addAction = composerImpl.L()
            val empty = D0.l_2.a
            if (addChanged || addAction == empty) {
                addAction = CallbackAction(0, addAccount)
                composerImpl.f0(addAction)
            }
            val onClick0 = addAction as () -> Unit
            composerImpl.q(false)
            z0.m1_2.l(onClick0, null, false, null, null, null, AccountsComposables.accountsButtonContent, composer, 805306368, 510)
            composerImpl.q(true)

            composerImpl.V(-999051233)
            // Rows follow the order of accountNames, not accounts, so a name listed twice produces
            // two rows.
            accountNames.forEach { accountName ->
                val acctData = accounts.firstOrNull {
                    it.name.equals(accountName, ignoreCase = true)
                }
                // The status lookup uses the exact key, so "usd" finds an entry only under "usd";
                // a null status is passed on unchanged.
                val status = statusByName[accountName]

                if (acctData != null) {
                    composerImpl.V(-1394574347)
                    composerImpl.V(-1846097276)
                    // `or` rather than `||` makes both g() checks run on every pass.
                    val selectChanged = composerImpl.g(onAccountSelected) or composerImpl.g(accountName)
                    var selectAction = composerImpl.L()
                    if (selectChanged || selectAction == empty) {
                        // Select, long press and add actions are built with codes 0, 1 and 2, each
                        // bound to the current accountName.
                        selectAction = AccountAction(0, accountName, onAccountSelected)
                        composerImpl.f0(selectAction)
                    }
                    val onSelect = selectAction as () -> Unit
                    composerImpl.q(false)
                    composerImpl.V(-1846095419)
                    val longPressChanged = composerImpl.g(onAccountLongPress) or composerImpl.g(accountName)
                    var longPressAction = composerImpl.L()
                    if (longPressChanged || longPressAction == empty) {
                        longPressAction = AccountAction(1, accountName, onAccountLongPress)
                        composerImpl.f0(longPressAction)
                    }
                    val onLongPress = longPressAction as () -> Unit
                    composerImpl.q(false)
                    android.support.v4.media.session.b_2.j(acctData, status, onSelect, onLongPress, composer, 0)
                    composerImpl.q(false)
                } else {
                    // Names without account data are offered for adding
                    composerImpl.V(-1394311622)
                    composerImpl.V(-1846088215)
                    val missingChanged = composerImpl.g(addAccount) or composerImpl.g(accountName)
                    var missingAction = composerImpl.L()
                    if (missingChanged || missingAction == empty) {
                        missingAction = AccountAction(2, accountName, addAccount)
                        composerImpl.f0(missingAction)
                    }
                    val onAdd = missingAction as () -> Unit
                    composerImpl.q(false)
                    android.support.v4.media.session.b_2.l(accountName, status, onAdd, composer, 0)
                    composerImpl.q(false)
                }
            }
            composerImpl.q(false)

            composerImpl.V(-999027383)
            // With an empty list the spacer, header and entries are all left out, but the group
            // opened just above is still closed afterwards.
            if (recentActivities.isNotEmpty()) {
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 8f))

                val activityModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val activityPolicy = k0.r0_2.b(k0.j_2.g, centerVertically, composer, 54)
                val activityKeyHash = composerImpl.P
                val activityLocals = composerImpl.n()
                val activityNodeModifier = P0.a_2.c(composer, activityModifier)
                val activityNodeFactory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(activityNodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, activityPolicy)
                D0.d_2.X(composer, o1.j_2.e, activityLocals)
                val setActivityKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != activityKeyHash) {
                    ComposeSupport.applyKeyHash(activityKeyHash, composerImpl, activityKeyHash, setActivityKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, activityNodeModifier)
                z0.i4_2.b(
                    "Recent BDC Activity", null, AppColors.textPrimary(), c5.C_2.O(18), null, C1.k.X, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 196614, 0, 131026
                )
                // onFabClick goes to the button directly, without the cached wrapping that the
                // other callbacks get.
                z0.m1_2.l(onFabClick, null, false, null, null, null, AccountsComposables.activityButtonContent, composer, 805306368, 510)
                composerImpl.q(true)

                recentActivities.forEach { activity ->
                    android.support.v4.media.session.b_2.A(activity, composer, 0)
                }
            }
            composerImpl.q(false)
            // The final q(true) closes the outer column begun at the top of the else branch.
            composerImpl.q(true)
        }
    }
}
