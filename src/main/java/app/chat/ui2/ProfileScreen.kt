/*
 * Builds two Compose screens that keep no state of their own: a side drawer of account actions and
 * a bank withdrawal form. Both read from ChatViewModel and write to MutableState flags and fields
 * owned by the caller. The drawer turns a tap into a pair of writes: it closes itself and raises
 * the flag for the chosen dialog, so the caller decides what each flag shows. The form gathers a
 * bank, a ten-digit account number and an amount, shows the view model's account lookup result and
 * balance check, and calls withdrawToBank only once every input passes. A successful withdrawal
 * resets the caller's fields through the callback the form hands to the view model.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.components.Avatar
import app.chat.Accent
import app.chat.AvatarGradientColors as AvatarBackground
import app.chat.BorderColor
import app.chat.SurfaceColor as DrawerBackground
import app.chat.BrandRed as ErrorRed
import app.chat.DeepNavy as HeaderGradientStart
import app.chat.StringResources as I18n
import app.chat.PrimaryContainerColor as InfoSurface
import app.chat.SurfaceVariantColor as InputBackground
import app.chat.GlassGradientBrush as PrimaryGradient
import app.chat.SuccessContainerColor as SuccessSurface
import app.chat.TextPrimary
import app.chat.AppSettings as ThemeSettings
import app.chat.glassPanelDefault as glassBackground
import app.chat.viewmodel.ChatViewModel

/**
 * Renders only while the caller keeps drawerOpen true. Every menu action except the night mode
 * toggle first writes false to drawerOpen and then true to one show flag, so the drawer is already
 * closing when the caller reacts to that flag. The view model is read directly during composition,
 * so the header and labels reflect its current values.
 */
@Composable
fun ChatDrawer(
    viewModel: ChatViewModel,
    drawerOpen: MutableState<Boolean>,
    showInvite: MutableState<Boolean>,
    showFindByPhone: MutableState<Boolean>,
    showCreateGroup: MutableState<Boolean>,
    showNotifications: MutableState<Boolean>,
    showPrivacy: MutableState<Boolean>,
    showLogoutConfirm: MutableState<Boolean>
) {
    // Dimmed backdrop; tapping outside the drawer closes it
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable { drawerOpen.value = false },
        contentAlignment = Alignment.TopEnd
    ) {
        // A fixed 280 dp panel that fills the full height and sits on the end edge because of the
        // backdrop's TopEnd alignment; its shadow sets it apart from the dimmed area.
        Surface(
            modifier = Modifier.width(280.dp).fillMaxHeight(),
            color = DrawerBackground,
            shadowElevation = 16.dp
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Header band with a vertical gradient behind the user's avatar, name and phone.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(HeaderGradientStart, Color(0xFF2A2560))))
                        .padding(24.dp)
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each header value falls back to a fixed literal when currentUser is
                        // null, so the drawer can render before a user is loaded.
                        Avatar(
                            viewModel.currentUser?.emoji ?: "\ud83d\ude0a",
                            AvatarBackground,
                            viewModel.currentUser?.photoUrl ?: "",
                            70.dp
                        )
                        Text(
                            viewModel.currentUser?.name ?: "Sunnychat User",
                            color = Color.White,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            viewModel.currentUser?.phone ?: "",
                            color = Color.White.copy(alpha = 0.65f),
                            fontSize = 13.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))

                DrawerItem("\ud83d\udcf2", "Invite Friends", {
                    drawerOpen.value = false
                    showInvite.value = true
                })
                DrawerItem("\u2795", "Find by Phone", {
                    drawerOpen.value = false
                    showFindByPhone.value = true
                })
                // Only this label goes through I18n.get; the other item labels are fixed English
                // strings.
                DrawerItem("\ud83d\udc65", I18n.get("create_group"), {
                    drawerOpen.value = false
                    showCreateGroup.value = true
                })
                DrawerItem("\ud83d\udd14", "Notifications", {
                    drawerOpen.value = false
                    showNotifications.value = true
                })
                DrawerItem("\ud83d\udd12", "Privacy & Security", {
                    drawerOpen.value = false
                    showPrivacy.value = true
                })
                // Maps the stored setting to a label. "on" and "off" must match exactly, and any
                // other value, including one the code does not list, reads as Auto.
                val nightModeLabel = when (ThemeSettings.nightMode.value) {
                    "on" -> "\ud83c\udf19 Night Mode: On"
                    "off" -> "\u2600\ufe0f Night Mode: Off"
                    else -> "\ud83c\udf17 Night Mode: Auto"
                }
                // Unlike the other items, this one leaves the drawer open and only calls
                // cycleNightMode. If that changes the setting read above, the label updates in
                // place on the next recomposition.
                DrawerItem("\ud83c\udf17", nightModeLabel, { viewModel.cycleNightMode() })
                // These two items hand off to view model methods rather than to a caller flag,
                // after closing the drawer.
                DrawerItem("\ud83c\udf10", "AI Translation", {
                    drawerOpen.value = false
                    viewModel.openTranslationSettings()
                })
                DrawerItem("\u2139\ufe0f", "About Sunnychat", {
                    drawerOpen.value = false
                    viewModel.showAbout()
                })

                // The weighted spacer takes all leftover height, which pushes the divider and the
                // log out row to the bottom of the panel.
                Spacer(modifier = Modifier.weight(1f))
                HorizontalDivider(color = BorderColor)
                // clickable comes before padding, so the whole padded row is the touch target. A
                // tap only asks for confirmation through showLogoutConfirm; it does not log out by
                // itself.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            drawerOpen.value = false
                            showLogoutConfirm.value = true
                        }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // No content description is set because the text next to the icon already
                    // labels the row.
                    Icon(
                        Icons.AutoMirrored.Filled.Logout,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = ErrorRed
                    )
                    Text("Log Out", color = ErrorRed, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * ExperimentalMaterial3Api is needed for ExposedDropdownMenuBox and menuAnchor. The caller owns
 * every field and flag, so their values outlive recomposition of this form and can be reset from
 * outside. The view model owns the bank list, the lookup result and error, the wallet balance and
 * the in-progress flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithdrawToBankForm(
    viewModel: ChatViewModel,
    bankQuery: MutableState<String>,
    selectedBankCode: MutableState<String>,
    bankMenuExpanded: MutableState<Boolean>,
    accountNumber: MutableState<String>,
    amount: MutableState<String>,
    showWithdrawSheet: MutableState<Boolean>,
    withdrawSuccess: MutableState<Boolean>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .glassBackground(24.dp, Color.White.copy(alpha = 0.97f), Color.White.copy(alpha = 0.94f))
    ) {
        // imePadding keeps the column clear of the on-screen keyboard, and verticalScroll lets the
        // fields scroll when space runs short. The padding is inside the scroll, so it scrolls
        // with the content.
        Column(
            modifier = Modifier.imePadding().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Text(
                I18n.get("pay_withdraw_to_bank"),
                color = TextPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            // Only filter while the user is typing and no bank has been picked yet
            val filteredBanks = remember(viewModel.banks, bankQuery.value, selectedBankCode.value) {
                // The remember keys recompute the list only when the bank list, the query or the
                // selected code changes. For example, with no bank picked and the query "first",
                // only banks whose names contain that text in any case remain. Once a bank is
                // picked, the query equals its name and the full list returns.
                if (selectedBankCode.value.isBlank() && !bankQuery.value.isBlank()) {
                    viewModel.banks.filter { it.name.contains(bankQuery.value, ignoreCase = true) }
                } else {
                    viewModel.banks
                }
            }

            // Opening the menu while no banks are loaded calls loadBanks. The list is therefore
            // requested on first use, and again on any later open while it is still empty.
            ExposedDropdownMenuBox(
                expanded = bankMenuExpanded.value,
                onExpandedChange = { expanded ->
                    bankMenuExpanded.value = expanded
                    if (expanded && viewModel.banks.isEmpty()) viewModel.loadBanks()
                }
            ) {
                // Any edit clears the selected code. Typing after a pick discards that choice and
                // blocks submit until a bank is chosen from the menu again. The edit also reopens
                // the menu to show matches.
                OutlinedTextField(
                    value = bankQuery.value,
                    onValueChange = {
                        bankQuery.value = it
                        selectedBankCode.value = ""
                        bankMenuExpanded.value = true
                    },
                    modifier = Modifier.fillMaxWidth().menuAnchor(),
                    label = { Text("Bank") },
                    singleLine = true
                )
                // The menu stays hidden while the filtered list is empty, even when
                // bankMenuExpanded is true, so an empty popup never shows.
                ExposedDropdownMenu(
                    expanded = bankMenuExpanded.value && filteredBanks.isNotEmpty(),
                    onDismissRequest = { bankMenuExpanded.value = false }
                ) {
                    // Picking a bank writes its name into the field and its code into
                    // selectedBankCode, then calls clearAccountLookup. The lookup state is
                    // therefore reset whenever the bank changes.
                    filteredBanks.forEach { bank ->
                        DropdownMenuItem(
                            text = { Text(bank.name) },
                            onClick = {
                                bankQuery.value = bank.name
                                selectedBankCode.value = bank.code
                                bankMenuExpanded.value = false
                                viewModel.clearAccountLookup()
                            }
                        )
                    }
                }
            }

            // Keeps only digits and at most ten of them; pasting "0123-456-7890" stores
            // "0123456789". Submit later requires exactly ten digits.
            OutlinedTextField(
                value = accountNumber.value,
                onValueChange = { accountNumber.value = it.filter { c -> c.isDigit() }.take(10) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = TextPrimary, fontSize = 16.sp),
                label = { Text("Account number") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = InputBackground,
                    unfocusedContainerColor = InputBackground,
                    focusedBorderColor = Accent,
                    unfocusedBorderColor = BorderColor
                )
            )

            // The view model fills resolvedAccountName; this form only displays it, and submit
            // stays disabled while it is null.
            val resolvedName = viewModel.resolvedAccountName.value
            if (resolvedName != null) {
                Surface(shape = RoundedCornerShape(10.dp), color = SuccessSurface) {
                    Text(
                        "\u2713 $resolvedName",
                        modifier = Modifier.padding(12.dp),
                        color = TextPrimary,
                        fontSize = 14.sp
                    )
                }
            }

            val lookupError = viewModel.accountLookupError.value
            if (lookupError != null) {
                Text(lookupError, color = ErrorRed, fontSize = 13.sp)
            }

            // Keeps digits only, with no length cap, so the text can be longer than a Long can
            // hold.
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it.filter { c -> c.isDigit() } },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
                label = { Text("Amount") },
                prefix = { Text("\u20a6") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = InputBackground,
                    unfocusedContainerColor = InputBackground,
                    focusedBorderColor = Accent,
                    unfocusedBorderColor = BorderColor
                )
            )

            Surface(shape = RoundedCornerShape(10.dp), color = InfoSurface) {
                Text(
                    "A \u20a650 fee is added to every withdrawal.",
                    modifier = Modifier.padding(12.dp),
                    color = TextPrimary,
                    fontSize = 13.sp
                )
            }

            // toLongOrNull turns an empty field, or a digit string too large for a Long, into 0.
            // The checks below treat 0 as no amount.
            val amountValue = amount.value.toLongOrNull() ?: 0L
            // Amount plus the fixed fee of 50, in minor currency units
            val totalCost = if (amountValue <= 0L) 0L
                else if (amountValue > Long.MAX_VALUE / 100 - 50) Long.MAX_VALUE
                else (amountValue + 50) * 100
            // Example: an amount of 1000 gives (1000 + 50) * 100 = 105000, which is compared with
            // walletBalance. Amounts above Long.MAX_VALUE / 100 - 50 become Long.MAX_VALUE instead
            // of overflowing, so they exceed any smaller balance. The warning appears only for a
            // positive amount.
            if (amountValue > 0L && totalCost > viewModel.walletBalance) {
                Text(
                    I18n.format("pay_insufficient_withdraw_fee", amountValue),
                    color = ErrorRed,
                    fontSize = 13.sp
                )
            }

            // All six conditions must hold: a ten-digit account, a bank picked from the menu, a
            // resolved account name, an amount of at least 100 before the fee, a total cost within
            // the balance, and no withdrawal already running. An amount of 99 therefore keeps the
            // button disabled without showing any message.
            val canSubmit = accountNumber.value.length == 10 &&
                !selectedBankCode.value.isBlank() &&
                viewModel.resolvedAccountName.value != null &&
                amountValue >= 100L &&
                totalCost <= viewModel.walletBalance &&
                !viewModel.isWithdrawing

            // The disabled look is a flat gradient of the border color, and clickable(enabled =
            // canSubmit) ignores taps then. The grey look and the inert state both come from the
            // same flag.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(
                        if (canSubmit) PrimaryGradient
                        else Brush.linearGradient(listOf(BorderColor, BorderColor))
                    )
                    .clickable(enabled = canSubmit) {
                        // toLong cannot fail here, because canSubmit already required a parsed
                        // amount of at least 100. The amount is sent without the fee. The trailing
                        // lambda is handed to the view model to run on success.
                        viewModel.withdrawToBank(
                            amount.value.toLong(),
                            accountNumber.value,
                            selectedBankCode.value
                        ) {
                            // When run, it closes the sheet, raises the success flag and empties
                            // the caller's fields, so the next opening of the form starts blank.
                            showWithdrawSheet.value = false
                            withdrawSuccess.value = true
                            amount.value = ""
                            accountNumber.value = ""
                            selectedBankCode.value = ""
                            bankQuery.value = ""
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // isWithdrawing also makes canSubmit false, so the spinner appears on a button
                // that cannot be tapped again.
                if (viewModel.isWithdrawing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        I18n.get("pay_submit_withdrawal"),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/** One row of [ChatDrawer]: its emoji and label; a tap runs [onClick]. */
@Composable
private fun DrawerItem(emoji: String, label: String, onClick: () -> Unit) {
    // As in the log out row, clickable comes before padding, so the padded area is part of the
    // touch target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(emoji, fontSize = 18.sp)
        Text(label, color = TextPrimary, fontSize = 15.sp)
    }
}
