/*
 * Renders one of three card bodies with Jetpack Compose: a two-step BVN check, a two-step NIN
 * check, or a currency conversion form. A single class holds eleven MutableState holders plus
 * kind, scope, owner and source. The two public constructors fill these same fields in different
 * orders, and invoke picks the body from kind. Each body casts owner, source and the state values
 * to the types it expects, then renames the shared fields for the role they play in that layout.
 * Click handlers are action objects built with remember and given the state holders themselves
 * rather than their current values.
 */
package app.chat.ui2

import actions.SubmitBvnAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import verification.VerificationViewModel
import wallet.WalletViewModel

/**
 * Card content for the BVN (kind 0) and NIN (kind 1) verification cards and the
 * currency conversion card (kind 2). The state holders are shared between the
 * three layouts; each content function gives them local names for its own use.
 */
class VerificationScreen private constructor(
    val kind: Int,
    val scope: E8.e_2,
    val owner: Any,
    val source: Any,
    val step: MutableState<Any?>,
    val input: MutableState<Any?>,
    val busy: MutableState<Any?>,
    val message: MutableState<Any?>,
    val reference: MutableState<Any?>,
    val contact: MutableState<Any?>,
    val detail: MutableState<Any?>,
    val dismissed: MutableState<Any?>,
    val entry: MutableState<Any?>,
    val code: MutableState<Any?>,
    val pending: MutableState<Any?>,
) {

    /**
     * Builds a conversion card (kind 2) by moving each argument into a generic field.
     * walletViewModel becomes owner and currencies becomes source. The states map as
     * fromMenuExpanded to step, fromCurrency to input, quoted to busy, statusMessage to message,
     * amount to reference, toCurrency to contact, toMenuExpanded to detail, convertedAmount to
     * dismissed, rate to entry, isLoading to code and result to pending. ConvertContent undoes
     * this mapping with its local names, so changing the order on one side without the other mixes
     * up the states.
     */
    constructor(
        scope: E8.e_2,
        walletViewModel: WalletViewModel,
        fromMenuExpanded: MutableState<Any?>,
        fromCurrency: MutableState<Any?>,
        currencies: List<String>,
        quoted: MutableState<Any?>,
        statusMessage: MutableState<Any?>,
        amount: MutableState<Any?>,
        toCurrency: MutableState<Any?>,
        toMenuExpanded: MutableState<Any?>,
        convertedAmount: MutableState<Any?>,
        rate: MutableState<Any?>,
        isLoading: MutableState<Any?>,
        result: MutableState<Any?>,
    ) : this(
        2,
        scope,
        walletViewModel,
        currencies,
        fromMenuExpanded,
        fromCurrency,
        quoted,
        statusMessage,
        amount,
        toCurrency,
        toMenuExpanded,
        convertedAmount,
        rate,
        isLoading,
        result,
    )

    /**
     * Builds a BVN or NIN card. kind comes last here but first in the primary constructor, and the
     * handler object is stored as owner while the view model is stored as source. Only kinds 0 and
     * 1 lead to the verification layouts. invoke sends any other kind to ConvertContent, whose
     * casts expect a WalletViewModel owner and a list source, which only the conversion
     * constructor supplies.
     */
    constructor(
        owner: app.handlers.O0_2,
        viewModel: VerificationViewModel,
        scope: E8.e_2,
        step: MutableState<Any?>,
        input: MutableState<Any?>,
        busy: MutableState<Any?>,
        message: MutableState<Any?>,
        reference: MutableState<Any?>,
        contact: MutableState<Any?>,
        detail: MutableState<Any?>,
        dismissed: MutableState<Any?>,
        entry: MutableState<Any?>,
        code: MutableState<Any?>,
        pending: MutableState<Any?>,
        kind: Int,
    ) : this(
        kind,
        scope,
        owner,
        viewModel,
        step,
        input,
        busy,
        message,
        reference,
        contact,
        detail,
        dismissed,
        entry,
        code,
        pending,
    )

    /**
     * kind is a val, so a given instance always draws the same layout. Only kind decides which
     * body is composed.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Kinds 0 and 1 pick the verification bodies. Every other value, not only 2, falls through
        // to the conversion body.
        when (kind) {
            0 -> BvnContent()
            1 -> NinContent()
            else -> ConvertContent()
        }
    }

    /**
     * Draws the BVN card. Step 0 asks for an 11-character number, and step 1 asks for a
     * 6-character OTP, with Back and Resend buttons. The casts below require that step holds a
     * Number, that input and code hold non-null Strings, and that busy, dismissed and pending hold
     * Booleans. Otherwise composition throws ClassCastException or NullPointerException.
     */
    @Composable
    private fun BvnContent() {
        // owner and source are cast before anything is drawn. A card built through the conversion
        // constructor with kind 0 therefore fails here, before any UI appears.
        val keyboardOwner = owner as app.handlers.O0_2
        val viewModel = source as VerificationViewModel
        // Here bvnName, otp and resending are detail, code and pending. NinContent gives code and
        // pending different roles, so these aliases hold only for kind 0.
        val bvnName = detail
        val otp = code
        val resending = pending
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = f6.s_2.p(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.primary,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Verify BVN",
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The Number cast accepts any numeric type before toInt. A step other than 0 or 1
            // draws nothing in this section, leaving only the header and any error text.
            when ((step.value as Number).toInt()) {
                0 -> {
                    Text(
                        text = "Enter your 11-digit Bank Verification Number to unlock Tier 2 (\u20a6200,000/day limit, bank transfers, and withdrawals).",
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                    )
                    // The change handler is remembered without keys. The same instance is
                    // therefore reused on every recomposition and stays bound to the input holder
                    // it first received.
                    OutlinedTextField(
                        value = input.value as String,
                        onValueChange = remember { InputStateSetter(3, input) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp),
                        label = { Text("BVN") },
                        placeholder = { Text("Enter BVN") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = AppColors.inputBackground,
                            unfocusedContainerColor = AppColors.inputBackground,
                            focusedBorderColor = AppColors.focusedBorder,
                            unfocusedBorderColor = AppColors.border,
                        ),
                    )
                    // The button is enabled only when input has exactly 11 characters and busy is
                    // false. For example, 10 characters, or a request still in flight, keep it
                    // disabled. KeyboardType.Number only asks for a numeric keyboard, so this
                    // check counts characters and does not test for digits. The action is rebuilt
                    // only when keyboardOwner, viewModel or scope changes.
                    Button(
                        onClick = remember(keyboardOwner, viewModel, scope) {
                            // The holders are passed as objects, so later writes to them need no
                            // new action. bvnName here is the detail holder.
                            SubmitBvnAction(
                                keyboardOwner, viewModel, scope, input, busy, message, reference, contact,
                                step, bvnName, dismissed, entry,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = (input.value as String).length == 11 && !(busy.value as Boolean),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.primary,
                            disabledContainerColor = AppColors.disabled,
                        ),
                    ) {
                        // While busy, a 20dp spinner replaces the label inside the same button.
                        // The button is disabled then, so it cannot be clicked again until busy
                        // returns to false.
                        if (busy.value as Boolean) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                        } else {
                            Text("Continue")
                        }
                    }
                }
                1 -> {
                    // contact is read as nullable, so a missing number reads "your phone" instead
                    // of printing null.
                    val phone = contact.value as String?
                    Text(
                        text = "An OTP has been sent to " + (phone ?: "your phone") +
                            ". Enter the 6-digit code to complete BVN verification.",
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                    )
                    // The name line appears only for a non-null, non-blank value. For example, ""
                    // or "   " hides it.
                    val name = bvnName.value as String?
                    if (name != null && !name.isBlank()) {
                        Text(
                            text = "BVN Name: " + (bvnName.value as String?),
                            color = AppColors.highlight,
                            fontSize = 12.sp,
                        )
                    }
                    // The OTP is typed into code, through the otp alias, using its own remembered
                    // handler. This keeps it separate from the step-0 input holder.
                    OutlinedTextField(
                        value = otp.value as String,
                        onValueChange = remember { InputStateSetter(4, otp) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp),
                        label = { Text("OTP") },
                        placeholder = { Text("Enter 6-digit code") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = AppColors.inputBackground,
                            unfocusedContainerColor = AppColors.inputBackground,
                            focusedBorderColor = AppColors.focusedBorder,
                            unfocusedBorderColor = AppColors.border,
                        ),
                    )
                    // Back has weight 1 and Verify has weight 1.5. Verify therefore gets 1.5 / 2.5
                    // = 60% of the row width left after the 8dp gap.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // StateResetAction receives step, otp, reference and message plus 4. It is
                        // remembered without keys, so it keeps the holders from the first
                        // composition.
                        OutlinedButton(
                            onClick = remember { StateResetAction(step, otp, reference, message, 4) },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(12.dp),
                        ) {
                            Text("Back")
                        }
                        // Verify is enabled only with exactly 6 characters in otp and busy false.
                        // Its action is keyed like Continue's.
                        Button(
                            onClick = remember(keyboardOwner, viewModel, scope) {
                                // The BVN card gives VerifyAction the OTP holder, bvnName and a
                                // trailing 0. NinContent builds the same class at its first step
                                // with input, detail and a trailing 1.
                                VerifyAction(
                                    keyboardOwner, viewModel, scope, otp, busy, message, reference, dismissed,
                                    entry, bvnName, step, 0,
                                )
                            },
                            modifier = Modifier.weight(1.5f),
                            enabled = (otp.value as String).length == 6 && !(busy.value as Boolean),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.primary,
                                disabledContainerColor = AppColors.disabled,
                            ),
                        ) {
                            if (busy.value as Boolean) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text("Verify")
                            }
                        }
                    }
                    // Keyed only on scope and viewModel, because keyboardOwner is not passed to
                    // ResendCodeAction.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        TextButton(
                            onClick = remember(scope, viewModel) {
                                ResendCodeAction(scope, resending, viewModel, reference, contact, 1)
                            },
                            enabled = !(resending.value as Boolean),
                        ) {
                            // The label follows resending. Because the button is disabled while
                            // resending is true, repeated taps do nothing until the flag clears.
                            Text(if (resending.value as Boolean) "Resending..." else "Resend OTP")
                        }
                    }
                }
                else -> {}
            }
            // `as` binds tighter than `!=`, so this tests the cast value for null. The error line
            // shows only while message is non-null and dismissed is false. Writing either state on
            // a later recomposition hides or shows it.
            if (message.value as String? != null && !(dismissed.value as Boolean)) {
                Text(
                    text = message.value as String,
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.error,
                    fontSize = 13.sp,
                )
            }
        }
    }

    /**
     * Draws the NIN card with the same two-step shape as the BVN card, using the accent color.
     * Step 0 takes an 11-character number, and step 1 takes a 6-character OTP. The shared fields
     * take different roles here, so the Boolean and String casts land on different holders than in
     * BvnContent.
     */
    @Composable
    private fun NinContent() {
        val keyboardOwner = owner as app.handlers.O0_2
        val viewModel = source as VerificationViewModel
        // Here otp is entry, resending is code and showError is pending. In BvnContent, code holds
        // the OTP text and pending holds the resend flag.
        val otp = entry
        val resending = code
        val showError = pending
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = f6.s_2.p(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.accent,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Verify NIN",
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Same step handling as the BVN card: values other than 0 and 1 draw nothing here.
            when ((step.value as Number).toInt()) {
                0 -> {
                    Text(
                        text = "Enter your 11-digit National Identification Number to unlock Tier 3 (\u20a65,000,000/day limit and full access to all features).",
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                    )
                    OutlinedTextField(
                        value = input.value as String,
                        onValueChange = remember { InputStateSetter(5, input) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp),
                        label = { Text("NIN") },
                        placeholder = { Text("Enter NIN") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = AppColors.inputBackground,
                            unfocusedContainerColor = AppColors.inputBackground,
                            focusedBorderColor = AppColors.focusedBorder,
                            unfocusedBorderColor = AppColors.border,
                        ),
                    )
                    // The button is enabled when input has exactly 11 characters and busy is
                    // false. For example, "123" or a request in flight keep it disabled.
                    Button(
                        onClick = remember(keyboardOwner, viewModel, scope) {
                            // At this step VerifyAction gets input, contact, step, detail and
                            // dismissed, with 1 as its last argument.
                            VerifyAction(
                                keyboardOwner, viewModel, scope, input, busy, message, reference, contact,
                                step, detail, dismissed, 1,
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = (input.value as String).length == 11 && !(busy.value as Boolean),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.accent,
                            disabledContainerColor = AppColors.disabled,
                        ),
                    ) {
                        if (busy.value as Boolean) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                        } else {
                            Text("Continue")
                        }
                    }
                }
                1 -> {
                    val phone = contact.value as String?
                    Text(
                        text = "An OTP has been sent to " + (phone ?: "your phone") +
                            ". Enter the 6-digit code to complete NIN verification.",
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                    )
                    // The OTP text is stored in entry through its own remembered handler.
                    OutlinedTextField(
                        value = otp.value as String,
                        onValueChange = remember { InputStateSetter(6, otp) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 16.sp),
                        label = { Text("OTP") },
                        placeholder = { Text("Enter 6-digit code") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = AppColors.inputBackground,
                            unfocusedContainerColor = AppColors.inputBackground,
                            focusedBorderColor = AppColors.focusedBorder,
                            unfocusedBorderColor = AppColors.border,
                        ),
                    )
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // StateResetAction receives step, entry as otp, reference and message plus
                        // 5.
                        OutlinedButton(
                            onClick = remember { StateResetAction(step, otp, reference, message, 5) },
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(12.dp),
                        ) {
                            Text("Back")
                        }
                        // Verify needs exactly 6 characters in entry and busy false.
                        // LaunchSubmitAction receives the OTP holder together with detail,
                        // dismissed and step.
                        Button(
                            onClick = remember(keyboardOwner, viewModel, scope) {
                                LaunchSubmitAction(
                                    keyboardOwner, viewModel, scope, otp, busy, message, reference, detail,
                                    dismissed, step,
                                )
                            },
                            modifier = Modifier.weight(1.5f),
                            enabled = (otp.value as String).length == 6 && !(busy.value as Boolean),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.accent,
                                disabledContainerColor = AppColors.disabled,
                            ),
                        ) {
                            if (busy.value as Boolean) {
                                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            } else {
                                Text("Verify")
                            }
                        }
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        // ResendCodeAction gets code as its resending flag and 2 as its last
                        // argument. It is keyed on scope and viewModel only.
                        TextButton(
                            onClick = remember(scope, viewModel) {
                                ResendCodeAction(scope, resending, viewModel, reference, contact, 2)
                            },
                            enabled = !(resending.value as Boolean),
                        ) {
                            Text(if (resending.value as Boolean) "Resending..." else "Resend OTP")
                        }
                    }
                }
                else -> {}
            }
            // The NIN error needs three conditions: message non-null, detail false and showError
            // true. For kind 1, detail must therefore hold a Boolean, while BvnContent reads the
            // same field as a nullable String.
            if (message.value as String? != null && !(detail.value as Boolean) && (showError.value as Boolean)) {
                Text(
                    text = message.value as String,
                    modifier = Modifier.padding(top = 4.dp),
                    color = AppColors.error,
                    fontSize = 13.sp,
                )
            }
        }
    }

    /**
     * Draws the conversion form. The user picks source and target currencies, enters a whole
     * amount and asks for a quote. The converted value and rate are shown only while quoted is
     * true. A Withdraw to Bank button appears for NGN quotes, and a status card shows messages.
     */
    @Composable
    private fun ConvertContent() {
        // Both casts match the conversion constructor's argument order. The list cast is
        // unchecked, so a wrong element type would fail only when an item is read as a String.
        val walletViewModel = owner as WalletViewModel
        @Suppress("UNCHECKED_CAST")
        val currencies = source as List<String>
        // These aliases reverse the conversion constructor's mapping one for one. For example,
        // step is the source menu's expanded flag and pending is the result holder.
        val fromMenuExpanded = step
        val fromCurrency = input
        val quoted = busy
        val statusMessage = message
        val amount = reference
        val toCurrency = contact
        val toMenuExpanded = detail
        val convertedAmount = dismissed
        val rate = entry
        val isLoading = code
        val result = pending
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(text = "Convert", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box {
                    // The button label is the current source currency. Separate remembered
                    // toggles, built with 3 and 4, handle click and dismissal.
                    OutlinedButton(onClick = remember { MenuToggleAction(3, fromMenuExpanded) }) {
                        Text(fromCurrency.value as String)
                    }
                    DropdownMenu(
                        expanded = fromMenuExpanded.value as Boolean,
                        onDismissRequest = remember { MenuToggleAction(4, fromMenuExpanded) },
                    ) {
                        // Picking a currency stores it, closes the menu, and clears both quoted
                        // and the status. Clearing quoted blanks the converted field and hides the
                        // rate line and the withdraw button until a new quote sets quoted again.
                        currencies.forEach { currency ->
                            DropdownMenuItem(
                                text = { Text(currency) },
                                onClick = {
                                    fromCurrency.value = currency
                                    fromMenuExpanded.value = false
                                    quoted.value = false
                                    statusMessage.value = null
                                },
                            )
                        }
                    }
                }
                // The field has no keyboard options, so any text can be typed. AmountInputSetter
                // also receives quoted and statusMessage alongside amount.
                OutlinedTextField(
                    value = amount.value as String,
                    onValueChange = remember { AmountInputSetter(3, amount, quoted, statusMessage) },
                    modifier = Modifier.weight(1f),
                    label = { Text("Amount") },
                    singleLine = true,
                )
            }
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The swap handler is given both currency holders, quoted and statusMessage, plus
                // 3. It is remembered without keys.
                IconButton(
                    onClick = remember { StateResetAction(fromCurrency, toCurrency, quoted, statusMessage, 3) },
                ) {
                    Icon(imageVector = Icons.Default.SwapVert, contentDescription = "Swap")
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box {
                    // The target picker mirrors the source picker, with its own toggles built with
                    // 5 and 6.
                    OutlinedButton(onClick = remember { MenuToggleAction(5, toMenuExpanded) }) {
                        Text(toCurrency.value as String)
                    }
                    DropdownMenu(
                        expanded = toMenuExpanded.value as Boolean,
                        onDismissRequest = remember { MenuToggleAction(6, toMenuExpanded) },
                    ) {
                        // As on the source side, choosing a target drops the current quote and
                        // status so no stale figure stays on screen.
                        currencies.forEach { currency ->
                            DropdownMenuItem(
                                text = { Text(currency) },
                                onClick = {
                                    toCurrency.value = currency
                                    toMenuExpanded.value = false
                                    quoted.value = false
                                    statusMessage.value = null
                                },
                            )
                        }
                    }
                }
                // The field stays blank unless a current quote has set convertedAmount. "%,.2f" groups thousands and
                // rounds to two places using the default locale. For example, 1234567.891 shows as
                // "1,234,567.89" in an English locale and "1.234.567,89" in a German one.
                val converted = if (quoted.value as Boolean) convertedAmount.value as Double? else null
                // The field is read-only and its change handler is remembered once. Its text comes
                // only from convertedAmount while quoted holds.
                OutlinedTextField(
                    value = if (converted != null) "%,.2f".format(converted.toDouble()) else "",
                    onValueChange = remember { IgnoreInput(6) },
                    modifier = Modifier.weight(1f),
                    readOnly = true,
                    label = { Text("Converted") },
                    singleLine = true,
                )
            }
            // The rate line shows only when quoted is true and rate is non-null. "%.6f" prints six
            // decimals in the default locale. For example, from NGN with rate 0.00065 it reads
            // "Rate: 1 NGN = 0.000650" followed by the target code.
            if ((quoted.value as Boolean) && rate.value as Double? != null) {
                Text(
                    text = "Rate: 1 ${fromCurrency.value as String} = ${"%.6f".format(rate.value as Double?)} ${toCurrency.value as String}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
            // Convert is enabled only when not loading and amount parses as a Long above 0. "250"
            // enables it. "0", "-5", "12.5", "1,000", "" and digits beyond Long range all fail
            // toLongOrNull or the > 0 test and leave it disabled. The action is keyed on scope and
            // walletViewModel and gets isLoading, both currencies, amount, rate, convertedAmount,
            // quoted and result.
            Button(
                onClick = remember(scope, walletViewModel) {
                    LaunchSubmitAction(
                        scope, walletViewModel, isLoading, fromCurrency, toCurrency, amount, rate,
                        convertedAmount, quoted, result,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !(isLoading.value as Boolean) &&
                    (amount.value as String).toLongOrNull() != null &&
                    (amount.value as String).toLong() > 0L,
            ) {
                // While isLoading is true, the spinner replaces the label and the button is
                // disabled.
                if (isLoading.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text("Convert")
                }
            }
            // The comparison is exact and case-sensitive. The withdraw button appears only for a
            // current quote whose source is "NGN", so "ngn" or any other source never shows it.
            if ((quoted.value as Boolean) && fromCurrency.value as String == "NGN") {
                // The button is disabled while isLoading is true. NgnConvertAction gets amount,
                // isLoading, both currencies and statusMessage, keyed on scope and
                // walletViewModel.
                Button(
                    onClick = remember(scope, walletViewModel) {
                        NgnConvertAction(scope, amount, walletViewModel, isLoading, fromCurrency, toCurrency, statusMessage)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !(isLoading.value as Boolean),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary),
                ) {
                    Text("Withdraw to Bank")
                }
            }
            // The status is read once into a local, so the null check smart-casts it for the card.
            // Text starting with "Failed", checked case-sensitively, gets the error container
            // color, and any other text gets the secondary container.
            val status = statusMessage.value as String?
            if (status != null) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = if (status.startsWith("Failed")) {
                            MaterialTheme.colorScheme.errorContainer
                        } else {
                            MaterialTheme.colorScheme.secondaryContainer
                        },
                    ),
                ) {
                    Text(text = status, modifier = Modifier.padding(12.dp))
                }
            }
        }
    }
}
