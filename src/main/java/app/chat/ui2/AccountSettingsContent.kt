/*
 * Draws parts of an account settings screen as Compose content from one callable class, whose
 * variant field picks one of three bodies. The rows body emits a fixed sequence of item cards for
 * account, notifications, merchant, desktop pairing, invitation, language and night mode, with all
 * but the last followed by a call padded 56.dp from the start, and it remembers one click action
 * per card in its own keyed group. The section body builds a variant-0 instance from its own
 * fields and hands it to CallScreenUi.SettingsSection, so the section and its rows share the same
 * states and callbacks. The bank details body opens a column node and nests a box node for the
 * bank picker and its menu, closes the box, then adds the account number field, the verify button
 * and an optional error surface before closing the column. Three row icons are built only while
 * their shared static field is still null, and the result is stored there for later passes.
 */
package app.chat.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.emoji.DelegatingAction
import app.chat.call.CallScreenKt
import app.chat.components.StateContentLambda
import app.chat.compose.NodeUpdates
import app.chat.compose.StateUpdateAction
import app.chat.icons.AccountIcons
import app.chat.invite.InviteIcons
import app.chat.local.AppHelpers
import app.chat.local.AppUiUtils
import app.chat.local.CallScreenUi
import app.chat.AppSettings
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.units.TextUnits
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User

/**
 * Draws one part of the account settings screen, chosen by [variant]:
 * 0 draws the rows of the account section, 1 wraps those rows in the section,
 * any other value draws the bank details card.
 */
class AccountSettingsContent : (Any?, Any?, Any?) -> Unit {
    /**
     * Set by the caller in the rows constructor and fixed to 2 by the bank details constructor;
     * invoke routes 0 and 1 to their own bodies and every other value to the bank details body.
     */
    val variant: Int

    // Rows variants: the user and the merchant, desktop and invite callbacks.
    // Bank details variant: the app.handlers.O0_2 handle, the E8.e_2 handed to the verify action,
    // the account number state and the loading state.
    val subject: Any?
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val viewModel: ChatViewModel
    /**
     * Rows variants: bound into the remembered account action. Bank details variant: the selected
     * bank, read as a nullable Pair whose second element is shown as the bank name.
     */
    val firstState: MutableState<*>
    /**
     * Rows variants: passed to CallScreenUi.isEnabled to pick the notifications subtitle. Bank
     * details variant: the expanded flag read as a Boolean to open the bank menu.
     */
    val secondState: MutableState<*>
    /**
     * Rows variants: bound into the remembered notifications action. Bank details variant: the
     * bank list state, handed only to BankMenuItems.
     */
    val thirdState: MutableState<*>
    /**
     * Rows variants: bound into the remembered language action. Bank details variant: the error
     * state, whose non-null value shows the error surface and which the input, menu and verify
     * actions also receive.
     */
    val fourthState: MutableState<*>

    /**
     * Serves both the rows and the section variants. The section body calls it again with variant
     * 0 and the same arguments. The three callbacks are kept as Any? and cast back to () -> Unit
     * where they are used.
     */
    constructor(
        user: User?,
        onMerchantClick: () -> Unit,
        onDesktopClick: () -> Unit,
        onInviteClick: () -> Unit,
        viewModel: ChatViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        variant: Int
    ) {
        this.variant = variant
        subject = user
        primary = onMerchantClick
        secondary = onDesktopClick
        tertiary = onInviteClick
        this.viewModel = viewModel
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    /**
     * Always yields variant 2. Arguments are not stored in parameter order: the scope goes to
     * primary, the account number state to secondary and the loading state to tertiary, while the
     * other four states fill firstState to fourthState. The bank details body reads them back from
     * those slots.
     */
    constructor(
        controller: app.handlers.O0_2?,
        viewModel: ChatViewModel,
        scope: E8.e_2,
        selectedBankState: MutableState<*>,
        expandedState: MutableState<*>,
        bankListState: MutableState<*>,
        errorState: MutableState<*>,
        accountNumberState: MutableState<*>,
        loadingState: MutableState<*>
    ) {
        variant = 2
        subject = controller
        this.viewModel = viewModel
        primary = scope
        firstState = selectedBankState
        secondState = expandedState
        thirdState = bankListState
        fourthState = errorState
        secondary = accountNumberState
        tertiary = loadingState
    }

    /**
     * composerArg must be a Composer and changedArg a Number holding the change flags. Each branch
     * returns after emitting its content.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the flags masked with 0x11 equal 16 and the composer reports it may skip,
                // the body jumps to the end of its group and reuses the earlier output, so none of
                // the cards below are emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val accountIcon = AccountIcons.accountIcon()
                val accountTitle = StringResources.get("settings_account")
                val accountSubtitle = StringResources.get("sub_account")
                val surfaceColor = ChatTheme.surfaceColor
                // Each keyed replaceable group holds one remembered click action. Composer.Empty
                // marks a slot with no value yet, so this ClickAction is created only on the first
                // composition and keeps the firstState instance it saw then.
                composer.startReplaceableGroup(-1797674227)
                var onAccountClick = composer.rememberedValue()
                if (onAccountClick === Composer.Empty) {
                    onAccountClick = ClickAction(22, firstState)
                    composer.updateRememberedValue(onAccountClick)
                }
                composer.endReplaceableGroup()
                CallScreenUi.ItemCard(accountIcon, accountTitle, accountSubtitle, surfaceColor, onAccountClick as () -> Unit, composer, 27648)
                val accountDividerColor = ChatTheme.dividerColor()
                // One inset shared by every padded call that follows a card in this body.
                val dividerInset = 56.dp
                z0.m1_2.f(Modifier.padding(start = dividerInset), 0.0f, accountDividerColor, composer, 6, 2)

                val notificationsIcon = AppUiUtils.getNotificationsIcon()
                val notificationsTitle = StringResources.get("settings_notifications")
                // Only the string key changes. A true result from isEnabled selects the on
                // subtitle, and a false one the muted subtitle.
                val notificationsSubtitle = StringResources.get(if (CallScreenUi.isEnabled(secondState)) "sub_notif_on" else "sub_notif_muted")
                val editColor = ChatTheme.editColor
                composer.startReplaceableGroup(-1797661845)
                var onNotificationsClick = composer.rememberedValue()
                if (onNotificationsClick === Composer.Empty) {
                    // Created once, like the account action, and bound to thirdState.
                    onNotificationsClick = ClickAction(23, thirdState)
                    composer.updateRememberedValue(onNotificationsClick)
                }
                composer.endReplaceableGroup()
                CallScreenUi.ItemCard(notificationsIcon, notificationsTitle, notificationsSubtitle, editColor, onNotificationsClick as () -> Unit, composer, 27648)
                val notificationsDividerColor = ChatTheme.dividerColor()
                z0.m1_2.f(Modifier.padding(start = dividerInset), 0.0f, notificationsDividerColor, composer, 6, 2)

                val storefrontIcon = AppHelpers.getStorefrontIcon()
                // The subtitle is chosen from the user. A User whose isMerchant is true gets the
                // business management text. A null user or a non-merchant gets the setup text.
                val user = subject as User?
                val merchantSubtitle = if (user != null && user.isMerchant) "Manage your business & QR code"
                    else "Set up a business account"
                val textPrimaryColor = ChatTheme.textPrimaryColor
                composer.startReplaceableGroup(-1797649484)
                val onMerchantClick = primary as () -> Unit
                // Unlike the fixed-state actions above, this wrapper is rebuilt whenever
                // composer.changed finds the merchant callback unequal to the remembered one, so a
                // new callback from the caller replaces the old DelegatingAction on the next pass.
                val merchantChanged = composer.changed(onMerchantClick)
                var merchantClick = composer.rememberedValue()
                if (merchantChanged || merchantClick === Composer.Empty) {
                    merchantClick = DelegatingAction(onMerchantClick, 25)
                    composer.updateRememberedValue(merchantClick)
                }
                composer.endReplaceableGroup()
                CallScreenUi.ItemCard(storefrontIcon, "Merchant Dashboard", merchantSubtitle, textPrimaryColor, merchantClick as () -> Unit, composer, 3120)
                val merchantDividerColor = ChatTheme.dividerColor()
                z0.m1_2.f(Modifier.padding(start = dividerInset), 0.0f, merchantDividerColor, composer, 6, 2)

                // The desktop icon is built once and cached.
                var desktopIcon = CallScreenKt.desktopIcon
                // Null only until some composition builds the vector. Storing the result back into
                // CallScreenKt.desktopIcon lets later passes, of this or any other instance, skip
                // the construction.
                if (desktopIcon == null) {
                    val builder = c1.e_2("Filled.DesktopWindows", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = W0.a0_2(W0.x_2.b)
                    val path = K6.n0_2(3, 0.toByte())
                    path.q(20.0f, 3.0f)
                    path.m(4.0f)
                    path.j(2.9f, 3.0f, 2.0f, 3.9f, 2.0f, 5.0f)
                    path.u(10.0f)
                    path.k(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.n(6.0f)
                    path.u(2.0f)
                    path.m(8.0f)
                    path.u(2.0f)
                    path.n(8.0f)
                    path.u(-2.0f)
                    path.n(-2.0f)
                    path.u(-2.0f)
                    path.n(6.0f)
                    path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.t(5.0f)
                    path.j(22.0f, 3.9f, 21.1f, 3.0f, 20.0f, 3.0f)
                    c1.e_2.a(builder, path.b, fill)
                    desktopIcon = builder.b()
                    CallScreenKt.desktopIcon = desktopIcon
                }
                composer.startReplaceableGroup(-1797629938)
                val onDesktopClick = secondary as () -> Unit
                val desktopChanged = composer.changed(onDesktopClick)
                var desktopClick = composer.rememberedValue()
                // Same rebuild rule as the merchant action, keyed on the desktop callback.
                if (desktopChanged || desktopClick === Composer.Empty) {
                    desktopClick = DelegatingAction(onDesktopClick, 26)
                    composer.updateRememberedValue(desktopClick)
                }
                composer.endReplaceableGroup()
                CallScreenUi.ItemCard(desktopIcon, "Link Desktop", "Pair the PC client via QR code", surfaceColor, desktopClick as () -> Unit, composer, 3504)
                val desktopDividerColor = ChatTheme.dividerColor()
                z0.m1_2.f(Modifier.padding(start = dividerInset), 0.0f, desktopDividerColor, composer, 6, 2)

                val inviteIcon = InviteIcons.inviteIcon()
                val highlightColor = ChatTheme.highlightColor
                composer.startReplaceableGroup(-1797615383)
                val onInviteClick = tertiary as () -> Unit
                val inviteChanged = composer.changed(onInviteClick)
                var inviteClick = composer.rememberedValue()
                // Same rebuild rule again, keyed on the invite callback.
                if (inviteChanged || inviteClick === Composer.Empty) {
                    inviteClick = DelegatingAction(onInviteClick, 27)
                    composer.updateRememberedValue(inviteClick)
                }
                composer.endReplaceableGroup()
                CallScreenUi.ItemCard(inviteIcon, "Invite Friends", "Share your code — you both get ₦10,000 free transfers", highlightColor, inviteClick as () -> Unit, composer, 3504)
                val inviteDividerColor = ChatTheme.dividerColor()
                z0.m1_2.f(Modifier.padding(start = dividerInset), 0.0f, inviteDividerColor, composer, 6, 2)

                // The language icon is built once and cached.
                var languageIcon = TextUnits.languageIcon
                // Same build-once rule as the desktop icon, cached in TextUnits.languageIcon.
                if (languageIcon == null) {
                    val builder = c1.e_2("Filled.Language", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = W0.a0_2(W0.x_2.b)
                    val path = IconPaths.startAt(11.99f, 2.0f)
                    path.j(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.s(4.47f, 10.0f, 9.99f, 10.0f)
                    path.j(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
                    path.r(17.52f, 2.0f, 11.99f, 2.0f)
                    path.i()
                    path.q(18.92f, 8.0f)
                    path.n(-2.95f)
                    path.k(-0.32f, -1.25f, -0.78f, -2.45f, -1.38f, -3.56f)
                    path.k(1.84f, 0.63f, 3.37f, 1.91f, 4.33f, 3.56f)
                    path.i()
                    path.q(12.0f, 4.04f)
                    path.k(0.83f, 1.2f, 1.48f, 2.53f, 1.91f, 3.96f)
                    path.n(-3.82f)
                    path.k(0.43f, -1.43f, 1.08f, -2.76f, 1.91f, -3.96f)
                    path.i()
                    path.q(4.26f, 14.0f)
                    path.j(4.1f, 13.36f, 4.0f, 12.69f, 4.0f, 12.0f)
                    path.s(0.1f, -1.36f, 0.26f, -2.0f)
                    path.n(3.38f)
                    path.k(-0.08f, 0.66f, -0.14f, 1.32f, -0.14f, 2.0f)
                    path.k(0.0f, 0.68f, 0.06f, 1.34f, 0.14f, 2.0f)
                    path.o(4.26f, 14.0f)
                    path.i()
                    path.q(5.08f, 16.0f)
                    path.n(2.95f)
                    path.k(0.32f, 1.25f, 0.78f, 2.45f, 1.38f, 3.56f)
                    path.k(-1.84f, -0.63f, -3.37f, -1.9f, -4.33f, -3.56f)
                    path.i()
                    path.q(8.03f, 8.0f)
                    path.o(5.08f, 8.0f)
                    path.k(0.96f, -1.66f, 2.49f, -2.93f, 4.33f, -3.56f)
                    path.j(8.81f, 5.55f, 8.35f, 6.75f, 8.03f, 8.0f)
                    path.i()
                    path.q(12.0f, 19.96f)
                    path.k(-0.83f, -1.2f, -1.48f, -2.53f, -1.91f, -3.96f)
                    path.n(3.82f)
                    path.k(-0.43f, 1.43f, -1.08f, 2.76f, -1.91f, 3.96f)
                    path.i()
                    path.q(14.34f, 14.0f)
                    path.o(9.66f, 14.0f)
                    path.k(-0.09f, -0.66f, -0.16f, -1.32f, -0.16f, -2.0f)
                    path.k(0.0f, -0.68f, 0.07f, -1.35f, 0.16f, -2.0f)
                    path.n(4.68f)
                    path.k(0.09f, 0.65f, 0.16f, 1.32f, 0.16f, 2.0f)
                    path.k(0.0f, 0.68f, -0.07f, 1.34f, -0.16f, 2.0f)
                    path.i()
                    path.q(14.59f, 19.56f)
                    path.k(0.6f, -1.11f, 1.06f, -2.31f, 1.38f, -3.56f)
                    path.n(2.95f)
                    path.k(-0.96f, 1.65f, -2.49f, 2.93f, -4.33f, 3.56f)
                    path.i()
                    path.q(16.36f, 14.0f)
                    path.k(0.08f, -0.66f, 0.14f, -1.32f, 0.14f, -2.0f)
                    path.k(0.0f, -0.68f, -0.06f, -1.34f, -0.14f, -2.0f)
                    path.n(3.38f)
                    path.k(0.16f, 0.64f, 0.26f, 1.31f, 0.26f, 2.0f)
                    path.s(-0.1f, 1.36f, -0.26f, 2.0f)
                    path.n(-3.38f)
                    path.i()
                    c1.e_2.a(builder, path.b, fill)
                    languageIcon = builder.b()
                    TextUnits.languageIcon = languageIcon
                }
                val languageTitle = StringResources.get("settings_language")
                // The subtitle is the fontName of the current language setting, looked up each
                // time this body runs rather than remembered.
                val languageName = AppSettings.getLanguage().fontName
                composer.startReplaceableGroup(-1797591468)
                var onLanguageClick = composer.rememberedValue()
                if (onLanguageClick === Composer.Empty) {
                    // Created once and bound to fourthState, like the account and notifications
                    // actions.
                    onLanguageClick = ClickAction(24, fourthState)
                    composer.updateRememberedValue(onLanguageClick)
                }
                composer.endReplaceableGroup()
                CallScreenUi.ItemCard(languageIcon, languageTitle, languageName, surfaceColor, onLanguageClick as () -> Unit, composer, 27648)
                val languageDividerColor = ChatTheme.dividerColor()
                z0.m1_2.f(Modifier.padding(start = dividerInset), 0.0f, languageDividerColor, composer, 6, 2)

                // Three-way choice on the stored string. "on" gives the night_mode_on text and
                // "off" gives night_mode_off. Any other value, null included, falls through to
                // night_mode_auto.
                val nightMode = AppSettings.nightMode.value as String?
                val nightModeLabel = if (nightMode == "on") StringResources.get("night_mode_on")
                    else if (nightMode == "off") StringResources.get("night_mode_off")
                    else StringResources.get("night_mode_auto")
                // The night mode icon is built once and cached.
                var nightsStayIcon = AppHelpers.nightsStayIcon
                // Unlike the other icons, two paths, each with its own fill, are added to the same
                // builder before builder.b() runs. The result is cached in
                // AppHelpers.nightsStayIcon.
                if (nightsStayIcon == null) {
                    val builder = c1.e_2("Filled.NightsStay", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val black = W0.x_2.b
                    val fill = W0.a0_2(black)
                    val path = IconPaths.startAt(11.1f, 12.08f)
                    path.j(8.77f, 7.57f, 10.6f, 3.6f, 11.63f, 2.01f)
                    path.j(6.27f, 2.2f, 1.98f, 6.59f, 1.98f, 12.0f)
                    path.k(0.0f, 0.14f, 0.02f, 0.28f, 0.02f, 0.42f)
                    path.j(2.62f, 12.15f, 3.29f, 12.0f, 4.0f, 12.0f)
                    path.k(1.66f, 0.0f, 3.18f, 0.83f, 4.1f, 2.15f)
                    path.j(9.77f, 14.63f, 11.0f, 16.17f, 11.0f, 18.0f)
                    path.k(0.0f, 1.52f, -0.87f, 2.83f, -2.12f, 3.51f)
                    path.k(0.98f, 0.32f, 2.03f, 0.5f, 3.11f, 0.5f)
                    path.k(3.5f, 0.0f, 6.58f, -1.8f, 8.37f, -4.52f)
                    path.j(18.0f, 17.72f, 13.38f, 16.52f, 11.1f, 12.08f)
                    path.i()
                    c1.e_2.a(builder, path.b, fill)
                    val secondFill = W0.a0_2(black)
                    val secondPath = K6.n0_2(3, 0.toByte())
                    secondPath.q(7.0f, 16.0f)
                    secondPath.p(-0.18f, 0.0f)
                    secondPath.j(6.4f, 14.84f, 5.3f, 14.0f, 4.0f, 14.0f)
                    secondPath.k(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    secondPath.s(1.34f, 3.0f, 3.0f, 3.0f)
                    secondPath.k(0.62f, 0.0f, 2.49f, 0.0f, 3.0f, 0.0f)
                    secondPath.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    secondPath.j(9.0f, 16.9f, 8.1f, 16.0f, 7.0f, 16.0f)
                    secondPath.i()
                    c1.e_2.a(builder, secondPath.b, secondFill)
                    nightsStayIcon = builder.b()
                    AppHelpers.nightsStayIcon = nightsStayIcon
                }
                val nightModeTitle = StringResources.get("night_mode_title")
                val darkSurface = ChatTheme.darkSurface
                composer.startReplaceableGroup(-1797563083)
                val model = viewModel
                // changedInstance compares by identity, so a different ChatViewModel object
                // rebuilds the action even when it would compare equal.
                val modelChanged = composer.changedInstance(model)
                var onNightModeClick = composer.rememberedValue()
                if (modelChanged || onNightModeClick === Composer.Empty) {
                    onNightModeClick = ChatViewModelAction(model, 25)
                    composer.updateRememberedValue(onNightModeClick)
                }
                composer.endReplaceableGroup()
                // Last card of the section, so no padded call follows it.
                CallScreenUi.ItemCard(nightsStayIcon, nightModeTitle, nightModeLabel, darkSurface, onNightModeClick as () -> Unit, composer, 3072)
                return
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val sectionTitle = StringResources.get("section_account_notif")
                // The casts of primary, secondary and tertiary to () -> Unit only hold for an
                // instance made by the rows constructor. Passing the same four states keeps the
                // rows bound to the state objects the caller owns.
                CallScreenUi.SettingsSection(
                    sectionTitle,
                    L0.e_2.b(
                        1133836886,
                        AccountSettingsContent(
                            subject as User?, primary as () -> Unit, secondary as () -> Unit, tertiary as () -> Unit,
                            viewModel, firstState, secondState, thirdState, fourthState, 0
                        ),
                        composer
                    ),
                    composer,
                    48
                )
                return
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same skip check as the rows body.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Column node holding the whole card.
                val columnModifier = Modifier.padding(16.dp)
                val spacing = 12f
                // The same spacing value of 12 goes to this column policy and to each q0.e_2.a
                // shape call below, for both fields and the button.
                val columnPolicy = k0.v_2.a(k0.j_2.h(spacing), P0.b_2.i0, composer, 6)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnContentModifier = P0.a_2.c(composer, columnModifier)
                val nodeFactory = o1.j_2.b
                // On insertion a fresh node is created from nodeFactory; on recomposition useNode
                // reuses the existing one. The node stays open until the last endNode in this
                // body, so everything emitted in between, including the box, lands inside the
                // column.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = o1.j_2.f
                // Measure policy, locals and modifier are applied through the same setter helper
                // for both nodes; the column uses the setter references captured here and the box
                // reuses them.
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, columnLocals)
                val setKeyHash = o1.j_2.g
                // The key hash is written only on insertion or when the remembered value differs
                // from the current compound hash, so a steady recomposition does not rewrite it.
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    NodeUpdates.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, columnContentModifier)

                val titleSize = TextUnits.sp(15)
                val titleWeight = C1.k.X
                z0.i4_2.b("Institution Bank Details", null, ChatTheme.onSurfaceColor(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 196614, 0, 131026)

                // Box node holding the bank picker and its menu.
                val boxPolicy = k0.o_2.e(P0.b_2.a, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContentModifier = P0.a_2.c(composer, Modifier)
                // Same node sequence as the column. This node is closed by the endNode right after
                // the menu, which ends the box before the account number field is emitted into the
                // column.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                D0.d_2.X(composer, setMeasurePolicy, boxPolicy)
                D0.d_2.X(composer, setLocals, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    NodeUpdates.applyCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, boxContentModifier)
                val selectedBankState = firstState
                val selectedBank = selectedBankState.value as Pair<*, *>?
                val bankName = (selectedBank?.second as String?) ?: ""
                val bankFieldModifier = Modifier.fillMaxWidth()
                composer.startReplaceableGroup(1422742363)
                var onBankFieldClick = composer.rememberedValue()
                val expandedState = secondState
                if (onBankFieldClick === Composer.Empty) {
                    // Created once and bound to expandedState. It is attached through clickable on
                    // the field modifier, so a tap on the field runs it.
                    onBankFieldClick = SetStateAction(21, expandedState)
                    composer.updateRememberedValue(onBankFieldClick)
                }
                composer.endReplaceableGroup()
                val clickableBankField = bankFieldModifier.clickable(onClick = onBankFieldClick as () -> Unit)
                val bankFieldShape = q0.e_2.a(spacing)
                val bankTextSize = TextUnits.sp(16)
                val bankTextColor = ChatTheme.onSurfaceColor()
                val bankTextStyle = x1.K_2(bankTextColor, bankTextSize, null, null, 0L, null, 0, 0L, 16777212)
                val borderColor = ChatTheme.borderColor
                val bankDividerColor = ChatTheme.dividerColor()
                val bankFieldColors = z0.c2_2.c(0L, 0L, ChatTheme.inputContainerColor(), ChatTheme.inputContainerColor(), 0L, borderColor, bankDividerColor,
                    0L, 0L, 0L, 0L, 0L, composer, 2147477455)
                composer.startReplaceableGroup(1422736094)
                var onBankNameChange = composer.rememberedValue()
                if (onBankNameChange === Composer.Empty) {
                    // Created once and captures no state. It is the value-change callback for the
                    // bank name field, whose shown text comes only from the selected bank state.
                    onBankNameChange = ValueChangeAction(15)
                    composer.updateRememberedValue(onBankNameChange)
                }
                composer.endReplaceableGroup()
                // The trailing content is keyed content built from StateContentLambda over
                // expandedState.
                z0.j2_2.a(bankName, onBankNameChange as (String) -> Unit, clickableBankField, false, true, bankTextStyle, BankFieldLambda.bankLabel, null, null,
                    L0.e_2.b(2065324019, StateContentLambda(19, expandedState), composer), null, null, null, false, null, null, null,
                    false, 0, 0, bankFieldShape, bankFieldColors, composer, 806903856, 0, 2096520)
                // Read each time the body runs. The menu below shows this value, and the
                // remembered dismiss action is also bound to expandedState.
                val expanded = expandedState.value as Boolean
                composer.startReplaceableGroup(1422774012)
                var onMenuDismiss = composer.rememberedValue()
                if (onMenuDismiss === Composer.Empty) {
                    onMenuDismiss = SetStateAction(22, expandedState)
                    composer.updateRememberedValue(onMenuDismiss)
                }
                composer.endReplaceableGroup()
                val errorState = fourthState
                // The menu gets 0.9 of the available width. Its items come from BankMenuItems,
                // which receives the bank list, the selected bank, the error state and the
                // expanded state.
                z0.m_2.a(expanded, onMenuDismiss as () -> Unit, Modifier.fillMaxWidth(0.9f), 0L, null, null,
                    null, 0L, 0.0f, 0.0f, L0.e_2.b(-2100072699, BankMenuItems(thirdState, selectedBankState, errorState, expandedState, 0), composer), composer,
                    432, 2040)
                // Closes the box node opened for the bank picker. The column is still open.
                composer.endNode()

                val accountNumberState = secondary as MutableState<*>
                // Read as a nullable String and passed straight to the field as its text.
                val accountNumber = accountNumberState.value as String?
                val keyboardOptions = r0.a0_2(3, 0, 123)
                val accountFieldModifier = Modifier.fillMaxWidth()
                val accountFieldShape = q0.e_2.a(spacing)
                val accountTextSize = TextUnits.sp(16)
                val accountTextColor = ChatTheme.onSurfaceColor()
                val accountTextStyle = x1.K_2(accountTextColor, accountTextSize, null, null, 0L, null, 0, 0L, 16777212)
                val accountDividerColor = ChatTheme.dividerColor()
                val accountFieldColors = z0.c2_2.c(0L, 0L, ChatTheme.inputContainerColor(), ChatTheme.inputContainerColor(), 0L, borderColor, accountDividerColor,
                    0L, 0L, 0L, 0L, 0L, composer, 2147477455)
                composer.startReplaceableGroup(-405829336)
                var onAccountNumberChange = composer.rememberedValue()
                if (onAccountNumberChange === Composer.Empty) {
                    // Created once, capturing both the account number state and the error state,
                    // so typing in the field goes through this one action on every pass.
                    onAccountNumberChange = StateUpdateAction(accountNumberState, errorState, 8)
                    composer.updateRememberedValue(onAccountNumberChange)
                }
                composer.endReplaceableGroup()
                z0.j2_2.a(accountNumber, onAccountNumberChange as (String) -> Unit, accountFieldModifier, false, false, accountTextStyle,
                    BankFieldLambda.accountNumberLabel, BankFieldLambda.accountNumberPlaceholder, null, null, null, null, null, false,
                    null, keyboardOptions, null, true, 0, 0, accountFieldShape, accountFieldColors, composer, 14156208, 12779520, 1933080)

                // Verifying needs a bank, at least 10 digits and no request in flight.
                val currentBank = selectedBankState.value as Pair<*, *>?
                val loadingState = tertiary as MutableState<*>
                // The && chain stops early, so the account number cast is only reached once a bank
                // is chosen. Example: a bank, "0123456789" (10 characters) and loading false give
                // true. "012345678" (9 characters) or loading true give false.
                val canVerify = currentBank != null && (accountNumberState.value as String).length >= 10
                    && !(loadingState.value as Boolean)
                val buttonModifier = Modifier.fillMaxWidth()
                val buttonShape = q0.e_2.a(spacing)
                val buttonColors = z0.D_2.a(ChatTheme.surfaceColor, 0L, ChatTheme.disabledColor(), 0L, composer, 10)
                composer.startReplaceableGroup(-405791514)
                val controller = subject as app.handlers.O0_2?
                val controllerChanged = composer.changed(controller)
                val model = viewModel
                // Plain or is used instead of || so all three change checks run on every pass and
                // each one reads its own remembered slot whatever the earlier checks found.
                // controller is compared with changed (equality), while viewModel and scope use
                // changedInstance (identity).
                val modelChanged = controllerChanged or composer.changedInstance(model)
                val scope = primary as E8.e_2
                val anyChanged = modelChanged or composer.changedInstance(scope)
                var onVerifyClick = composer.rememberedValue()
                if (anyChanged || onVerifyClick === Composer.Empty) {
                    // Rebuilt only when one of those three inputs differs. The four states are
                    // captured directly, since their instances are not part of the check.
                    onVerifyClick = VerifyAccountAction(controller, model, scope, selectedBankState, accountNumberState, loadingState, errorState)
                    composer.updateRememberedValue(onVerifyClick)
                }
                composer.endReplaceableGroup()
                // The button is enabled from canVerify. Its content is keyed content from
                // VerifyButtonContent, which reads the loading and error states.
                z0.m1_2.b(onVerifyClick as () -> Unit, buttonModifier, canVerify, buttonShape, buttonColors, null, null, null,
                    L0.e_2.b(460383328, VerifyButtonContent(loadingState, errorState, 1), composer), composer, 805306416, 480)

                // The group is always started and ended, whether or not the error surface appears,
                // so the slots that follow keep the same position in both cases.
                composer.startReplaceableGroup(-405689110)
                // Shown only while errorState holds a non-null value. Its text comes from
                // StateContentLambda over the same state.
                if (errorState.value != null) {
                    z0.F3_2.a(Modifier.fillMaxWidth(), q0.e_2.a(10f), ChatTheme.errorSurfaceColor(), 0L,
                        0.0f, 0.0f, android.support.v4.media.session.b_2.e(W0.x_2.c(ChatTheme.textPrimaryColor, 0.3f), 1),
                        L0.e_2.b(2096876634, StateContentLambda(20, errorState), composer), composer, 14155782, 56)
                }
                composer.endReplaceableGroup()
                // Closes the column node opened at the top of this body. Every child from the
                // title to the error surface lies inside it.
                composer.endNode()
                return
            }
        }
    }
}
