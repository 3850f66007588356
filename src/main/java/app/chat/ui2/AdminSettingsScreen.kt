package app.chat.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.chat.local.ItemCard
import app.chat.local.SectionHeader
import app.chat.local.CardScope
import app.helpers.AppHelpersKt
import app.chat.local.AdminIcons
import app.chat.local.SettingsWidgets
import app.chat.ThemeHolder
import app.chat.ChatTheme
import app.chat.StringResources
import app.core.CoreIcons

/* ── Admin Settings Sections ────────────────────────── */

/**
 * Renders the admin entries of the settings screen:
 *  - kind 0: the admin navigation items — Flagged Transactions, Stakeholders,
 *    Transaction Beneficiaries, Financial Dashboard, FAQ Management, User
 *    Management, Role Assignment, Backend Tools and Support Console.
 *  - any other kind: a [SectionHeader] titled with the "section_admin" string
 *    that contains those same items.
 *
 * @param onFaqClick      navigate to FAQ Management overlay
 * @param onUsersClick    navigate to User Management overlay
 * @param onRolesClick    navigate to Role Assignment overlay
 * @param flaggedState    toggle flag for Flagged Transactions overlay
 * @param stakeholdersState toggle flag for Stakeholders overlay
 * @param beneficiariesState toggle flag for Transaction Beneficiaries overlay
 * @param dashboardState  toggle flag for Financial Dashboard overlay
 * @param backendToolsState toggle flag for Backend Tools overlay
 * @param supportConsoleState toggle flag for Support Console overlay
 */
internal class AdminSettingsScreen(
    private val kind: Int,
    private val onFaqClick: () -> Unit,
    private val onUsersClick: () -> Unit,
    private val onRolesClick: () -> Unit,
    private val flaggedState: MutableState<Boolean>,
    private val stakeholdersState: MutableState<Boolean>,
    private val beneficiariesState: MutableState<Boolean>,
    private val dashboardState: MutableState<Boolean>,
    private val backendToolsState: MutableState<Boolean>,
    private val supportConsoleState: MutableState<Boolean>,
) {

    /**
     * Entry point for the card. Only kind 0 renders the items bare; every other value wraps them
     * in the admin section header.
     */
    @Composable
    fun CardScope.invoke() {
        when (kind) {
            0 -> SettingsSection()
            else -> AdminItem()
        }
    }

    private @Composable
    /**
     * Cards render in this order. Four cards flip a Boolean overlay flag, so a second tap sets it
     * back to false; FAQ, Users and Roles hand off to the caller's callbacks instead.
     */
    fun CardScope.SettingsSection() {
        ItemCard(
            icon = AppHelpersKt.getShieldIcon(),
            title = StringResources.get("settings_flagged_transactions"),
            subtitle = StringResources.get("sub_flagged"),
            iconTint = ChatTheme.infoColor,
            onClick = { flaggedState.value = !flaggedState.value },
        )
        ItemCard(
            icon = AdminIcons.getAccountBalanceIcon(),
            title = "Stakeholders",
            subtitle = "Register and manage stakeholder investments",
            iconTint = ChatTheme.highlightColor,
            onClick = { stakeholdersState.value = !stakeholdersState.value },
        )
        ItemCard(
            icon = CoreIcons.getBeneficiariesIcon(),
            title = "Transaction Beneficiaries",
            subtitle = "Manage who shares in the ₦3 wallet-to-wallet transfer fee",
            iconTint = ChatTheme.highlightColor,
            onClick = { beneficiariesState.value = !beneficiariesState.value },
        )
        ItemCard(
            icon = ThemeHolder.getDashboardIcon(),
            title = "Financial Dashboard",
            subtitle = "Wallet balances, P2P volume, withdrawals & user credit/debit",
            iconTint = ChatTheme.surfaceColor,
            onClick = { dashboardState.value = !dashboardState.value },
        )
        // faqIcon() builds the vector only on first use; later compositions reuse the copy held in
        // AdminIcons.
        ItemCard(
            icon = faqIcon(),
            title = "FAQ Management",
            subtitle = "Create and manage support bot FAQ entries",
            iconTint = ChatTheme.surfaceColor,
            onClick = onFaqClick,
        )
        ItemCard(
            icon = ThemeHolder.getUsersIcon(),
            title = "User Management",
            subtitle = "View users, search contacts, real-time counts",
            iconTint = ChatTheme.surfaceColor,
            onClick = onUsersClick,
        )
        // This card reuses the same shield icon as Flagged Transactions, so the two are told apart
        // by title and tint.
        ItemCard(
            icon = AppHelpersKt.getShieldIcon(),
            title = "Role Assignment",
            subtitle = "Assign admin and super_admin roles to users",
            iconTint = ChatTheme.surfaceColor,
            onClick = onRolesClick,
        )
        // This tint is a fixed colour, so unlike the other cards it does not follow ChatTheme.
        ItemCard(
            icon = SettingsWidgets.getBuildIcon(),
            title = "Backend Tools",
            subtitle = "Server health, balance migration, backfill & dev credit",
            iconTint = Color(0xFF5C6BC0),
            onClick = { backendToolsState.value = !backendToolsState.value },
        )
        ItemCard(
            icon = AdminIcons.getSupportAgentIcon(),
            title = "Support Console",
            subtitle = "Complaints: user lookup, OTP unblock, freeze, KYC override — fully audited",
            iconTint = ChatTheme.surfaceColor,
            onClick = { supportConsoleState.value = !supportConsoleState.value },
        )
    }

    private @Composable
    /**
     * SectionHeader takes SettingsSection as its content, so both kinds show exactly the same
     * items.
     */
    fun CardScope.AdminItem() = SectionHeader(
        title = StringResources.get("section_admin"),
    ) {
        SettingsSection()
    }

    // Material "Filled.QuestionAnswer" icon, built once and cached in AdminIcons.
    private fun faqIcon(): ImageVector {
        // Returns the cached vector when present, skipping the builder below.
        AdminIcons.questionAnswerIcon?.let { return it }
        val icon = ImageVector.Builder(
            name = "Filled.QuestionAnswer",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).path(fill = SolidColor(Color.Black)) {
            // Two closed subpaths follow, each finished by close(); both are filled with the
            // single black fill above.
            moveTo(21f, 6f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(9f)
            lineTo(6f, 15f)
            verticalLineToRelative(2f)
            curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
            horizontalLineToRelative(11f)
            lineToRelative(4f, 4f)
            lineTo(22f, 7f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
            close()
            moveTo(17f, 12f)
            lineTo(17f, 3f)
            curveToRelative(0f, -0.55f, -0.45f, -1f, -1f, -1f)
            lineTo(3f, 2f)
            curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
            verticalLineToRelative(14f)
            lineToRelative(4f, -4f)
            horizontalLineToRelative(10f)
            curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
            close()
        }.build()
        // Stored so that later calls return at the cache check instead of rebuilding the paths.
        AdminIcons.questionAnswerIcon = icon
        return icon
    }
}
