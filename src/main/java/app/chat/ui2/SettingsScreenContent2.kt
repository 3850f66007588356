/*
 * Draws several settings and payment screens from one reusable composable function object: the
 * integer kind picks which layout invoke renders, and three MutableState slots carry the values
 * that layout reads and hands to its handlers. The same slot holds different types per kind, such
 * as a String amount in kind 2, an Int tab index in kind 1 and a Boolean dropdown flag in the chat
 * settings panel, so callers must fill each slot with the type that kind casts to. Field and click
 * handlers are callback objects created through remember and given the same state objects, and
 * every value shown is read back from those slots or from ChatAppearance on each recomposition.
 * Kinds 3 and 4 share one private panel that edits chat appearance.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.common.FieldChangeCallbacks
import app.chat.core.ChatAppearance
import app.chat.StringResources
import app.chat.core.accent
import app.chat.core.accentSurface
import app.chat.core.borderColor
import app.chat.core.errorColor
import app.chat.core.fontScaleOptions
import app.chat.core.iconTint
import app.chat.core.labelColor
import app.chat.core.sheetColor
import app.chat.core.surfaceCard
import app.chat.core.surfaceColor
import app.chat.core.textMuted
import app.chat.core.textPrimary
import app.chat.viewmodel.ChatViewModel

@OptIn(ExperimentalMaterial3Api::class)
class SettingsScreenContent2(
    // Selects which piece of content this instance draws.
    @JvmField val kind: Int,
    @JvmField val selectedChoice: MutableState<*>,
    @JvmField val firstInput: MutableState<*>,
    @JvmField val secondInput: MutableState<*>,
) : @Composable () -> Unit {

    /**
     * Always builds the kind 0 form, so all three states must hold Strings: the first text field,
     * the numeric amount and the last field, in that order.
     */
    constructor(
        selectedChoice: MutableState<*>,
        firstInput: MutableState<*>,
        secondInput: MutableState<*>,
        viewModel: ChatViewModel,
    ) : this(0, selectedChoice, firstInput, secondInput)

    /**
     * Renders one branch per kind; any kind other than 0 to 5, negative values included, falls
     * through to the confirm button at the end.
     */
    @Composable
    override fun invoke() {
        when (kind) {
            // Kind 0: two free-text fields around a number-keyboard amount field, followed by a
            // live formatted preview of that amount.
            0 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = selectedChoice.value as String,
                    onValueChange = remember { ValueChangeCallbacks(24, selectedChoice) },
                    modifier = Modifier.fillMaxWidth(),
                    label = FormFieldComposables.firstFieldLabel,
                    placeholder = FormFieldComposables.firstFieldPlaceholder,
                    singleLine = true,
                )

                // The number keyboard only shapes the on-screen keyboard; the value stays a String
                // and is parsed for the preview below.
                OutlinedTextField(
                    value = firstInput.value as String,
                    onValueChange = remember { ValueChangeCallbacks(25, firstInput) },
                    modifier = Modifier.fillMaxWidth(),
                    label = FormFieldComposables.amountFieldLabel,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )

                OutlinedTextField(
                    value = secondInput.value as String,
                    onValueChange = remember { ValueChangeCallbacks(26, secondInput) },
                    modifier = Modifier.fillMaxWidth(),
                    label = FormFieldComposables.lastFieldLabel,
                    singleLine = true,
                )

                // The preview parses the raw amount text. Empty, non-digit or out-of-Long-range
                // input such as "12a" becomes null and shows formatAmount(0), while "2500" is
                // formatted as 2500L.
                Text(
                    text = ChatViewModel.formatAmount((firstInput.value as String).toLongOrNull() ?: 0L),
                    color = textMuted(),
                    fontSize = 12.sp,
                )
            }

            // Kind 1: three tabs driven by an Int index in selectedChoice. A tab is selected when
            // the index equals its position, so a value outside 0..2 leaves none selected and a
            // non-Int value throws.
            1 -> {
                Tab(
                    selected = (selectedChoice.value as Int) == 0,
                    onClick = remember { TabSelectCallbacks(0, selectedChoice) },
                    text = TabComposables.firstTabText,
                )

                // The second and third tab labels are built from firstInput and secondInput, so
                // those states feed label content, not selection.
                Tab(
                    selected = (selectedChoice.value as Int) == 1,
                    onClick = remember { TabSelectCallbacks(1, selectedChoice) },
                    text = TabLabelContents(12, firstInput),
                )

                Tab(
                    selected = (selectedChoice.value as Int) == 2,
                    onClick = remember { TabSelectCallbacks(2, selectedChoice) },
                    text = TabLabelContents(13, secondInput),
                )
            }

            // Kind 2: an add-money card. selectedChoice holds the amount text, and firstInput and
            // secondInput are passed to the payment-method handlers.
            2 -> Box(
                modifier = k0.b_2.h(Modifier.fillMaxWidth().padding(horizontal = 20.dp))
                    .surfaceCard(24.dp, W0.x_2.c(W0.x_2.e, 0.97f), W0.x_2.c(W0.x_2.e, 0.94f)),
            ) {
                // Scroll is applied before padding, so the 24.dp inset lies inside the scrolled
                // content and moves with it.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()).padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    Text(
                        text = "\u2795 " + StringResources.get("add_money"),
                        color = textPrimary(),
                        fontSize = 22.sp,
                        fontWeight = C1.k.Y,
                    )

                    Text(
                        text = StringResources.get("pay_choose_amount"),
                        color = textMuted(),
                        fontSize = 14.sp,
                    )

                    // This field shares its String state with the preset chips below, and each
                    // chip is highlighted by comparing against whatever text the field holds.
                    OutlinedTextField(
                        value = selectedChoice.value as String,
                        onValueChange = remember { AmountChangeCallbacks(27, selectedChoice) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = textPrimary(), fontSize = 18.sp, fontWeight = C1.k.X),
                        label = AddMoneyComposables.amountLabel,
                        prefix = AddMoneyComposables.amountPrefix,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(14.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = surfaceColor(),
                            unfocusedContainerColor = surfaceColor(),
                            focusedBorderColor = accent,
                            unfocusedBorderColor = borderColor(),
                        ),
                    )

                    // The chip row is rebuilt on every recomposition, so the highlighted chip
                    // always reflects the current amount text.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Presets are plain digit strings, so a chip matches the field only by
                        // exact string equality: typing 5000 highlights the 5000 chip, but 05000
                        // or 5,000 highlights none.
                        for (preset in listOf("1000", "5000", "10000", "50000")) {
                            // weight(1f) gives the four chips equal widths; clip comes before
                            // background so the fill follows the rounded corners.
                            Box(
                                modifier = Modifier.weight(1f)
                                    .clip(RoundedCornerShape(10.dp))
                                    .border(
                                        1.dp,
                                        if (selectedChoice.value == preset) accent else borderColor(),
                                        RoundedCornerShape(10.dp),
                                    )
                                    .background(if (selectedChoice.value == preset) accentSurface() else surfaceColor())
                                    .clickable(onClick = remember(preset) {
                                        // Keyed by preset, so each chip's callback stays bound to
                                        // its own amount; without the key, a changed list would
                                        // keep old amounts at each position.
                                        PresetSelectCallbacks(10, selectedChoice, preset)
                                    })
                                    .padding(vertical = 10.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The label groups digits with the default locale's separator, for
                                // example 50000 becomes 50,000 in an English locale. Text, border
                                // and fill switch to the accent colors together when the chip
                                // matches.
                                Text(
                                    text = "\u20a6" + "%,d".format(preset.toLong()),
                                    color = if (selectedChoice.value == preset) accent else textMuted(),
                                    fontSize = 12.sp,
                                    fontWeight = C1.k.f,
                                )
                            }
                        }
                    }

                    // Each entry destructures into an icon, a canonical method name and a
                    // localized subtitle; the click handler receives the canonical name, not the
                    // localized title.
                    for ((icon, canonical, subtitle) in listOf(
                        Triple("\ud83c\udfe6", "Bank Transfer", StringResources.get("pay_method_bank_transfer_sub")),
                        Triple("\ud83d\udd12", "My Account Number", StringResources.get("pay_method_dedicated_sub")),
                    )) {
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .border(1.dp, borderColor(), RoundedCornerShape(12.dp))
                                .background(surfaceColor())
                                .clickable(onClick = remember(canonical) { PaymentMethodActions(firstInput, secondInput, canonical, 6) })
                                .padding(14.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(text = icon, fontSize = 24.sp)

                            Column(modifier = Modifier.weight(1f)) {
                                // Canonical method names are shown localized; unknown ones as they are.
                                val title = when (canonical) {
                                    "Bank Transfer" -> StringResources.get("pay_method_bank_transfer")
                                    "Debit/Credit Card" -> StringResources.get("pay_method_card")
                                    "My Account Number" -> StringResources.get("pay_method_dedicated")
                                    else -> canonical
                                }

                                Text(
                                    text = title,
                                    color = textPrimary(),
                                    fontSize = 15.sp,
                                    fontWeight = C1.k.f,
                                )

                                Text(
                                    text = subtitle,
                                    color = textMuted(),
                                    fontSize = 12.sp,
                                )
                            }

                            // contentDescription null marks the trailing icon as decorative for
                            // accessibility services.
                            Icon(c5.C_2.C(), contentDescription = null, tint = iconTint())
                        }
                    }

                    // The submit button hands the amount state and firstInput to
                    // PaymentMethodActions; unlike the method rows, it passes no method name.
                    Button(
                        onClick = remember { PaymentMethodActions(firstInput, selectedChoice, 7) },
                        modifier = Modifier.fillMaxWidth().height(52.dp),
                        shape = RoundedCornerShape(14.dp),
                        content = AddMoneyComposables.submitButtonContent,
                    )
                }
            }

            // Kind 3 draws the chat settings panel directly, filling the caller's space.
            3 -> ChatSettingsPanel()

            // Kind 4 wraps the same panel in a rounded, shadowed sheet capped at 85% of the
            // available height after horizontal padding; the panel's own scroll handles content
            // taller than that.
            4 -> Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).fillMaxHeight(0.85f),
                shape = RoundedCornerShape(24.dp),
                color = sheetColor(),
                shadowElevation = 24.dp,
            ) {
                ChatSettingsPanel()
            }

            // Kind 5: profile name and handle fields. selectedChoice and secondInput hold the
            // field texts, and firstInput is a nullable error message, not a field.
            5 -> Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(
                    text = "Your legal name appears on your deposit account and locks to your BVN after verification. Your @username is how friends send you money on Fundly.",
                    color = textMuted(),
                    fontSize = 13.sp,
                )

                // Both edit callbacks are given the error state along with the field they edit.
                OutlinedTextField(
                    value = selectedChoice.value as String,
                    onValueChange = remember { FieldChangeCallbacks(selectedChoice, firstInput, 18) },
                    modifier = Modifier.fillMaxWidth(),
                    label = SettingsComposables.profileNameLabel,
                    singleLine = true,
                )

                OutlinedTextField(
                    value = secondInput.value as String,
                    onValueChange = remember { FieldChangeCallbacks(secondInput, firstInput, 19) },
                    modifier = Modifier.fillMaxWidth(),
                    label = SettingsComposables.profileHandleLabel,
                    prefix = SettingsComposables.profileHandlePrefix,
                    singleLine = true,
                )

                // A null error hides the message; an empty string still renders an empty Text, and
                // the column still spaces for it.
                val error = firstInput.value as String?
                if (error != null) {
                    Text(
                        text = error,
                        color = errorColor,
                        fontSize = 13.sp,
                    )
                }
            }

            else -> TextButton(
                onClick = remember { SubmitActions(14, selectedChoice, firstInput, secondInput) },
                enabled = !FormChecks.isIncomplete(selectedChoice),
                content = ConfirmComposables.buttonContent,
            )
        }
    }

    /**
     * Chat appearance panel shared by kinds 3 and 4. selectedChoice goes only to the close button,
     * and firstInput and secondInput are the expanded flags of the font and font-size dropdowns,
     * so both must hold Booleans. The preview, size label and switch read ChatAppearance directly.
     * Padding comes before verticalScroll here, so the inset stays fixed while the content scrolls
     * inside it.
     */
    @Composable
    private fun ChatSettingsPanel() {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringResources.get("settings_chat_settings"),
                    color = textPrimary(),
                    fontSize = 20.sp,
                    fontWeight = C1.k.Y,
                )

                IconButton(
                    onClick = remember { StateActions(17, selectedChoice) },
                    content = SettingsComposables.closeIconContent,
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = StringResources.get("chat_settings_font"),
                    color = labelColor(),
                    fontSize = 14.sp,
                    fontWeight = C1.k.f,
                )

                // Each dropdown has its own Boolean state, so opening one does not close the
                // other.
                ExposedDropdownMenuBox(
                    expanded = firstInput.value as Boolean,
                    onExpandedChange = remember { ToggleCallbacks(27, firstInput) },
                    content = DropdownContents(27, firstInput),
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = StringResources.get("chat_settings_font_size"),
                    color = labelColor(),
                    fontSize = 14.sp,
                    fontWeight = C1.k.f,
                )

                // Maps the current scale back to its label by exact equality on each option's
                // second value. A scale that matches an option shows that option's first; a scale
                // with no exact match shows Normal.
                val fontSizeLabel = fontScaleOptions
                    .firstOrNull { it.second == ChatAppearance.fontScale() }?.first ?: "Normal"

                ExposedDropdownMenuBox(
                    expanded = secondInput.value as Boolean,
                    onExpandedChange = remember { ToggleCallbacks(28, secondInput) },
                    content = LabeledDropdownContents(1, secondInput, fontSizeLabel),
                )

                // The preview sizes its text at the current scale in sp and uses the chosen font
                // family, so it shows the effect of both dropdowns.
                Text(
                    text = StringResources.get("chat_settings_preview"),
                    color = textPrimary(),
                    fontSize = ChatAppearance.fontScale().sp,
                    fontFamily = ChatAppearance.fontFamily(),
                )
            }

            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = StringResources.get("chat_settings_wallpaper"),
                    color = labelColor(),
                    fontSize = 14.sp,
                    fontWeight = C1.k.f,
                )

                // The wallpaper choices come from one content object built once through remember
                // for this panel's composition.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    content = remember { ListContents(29) },
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(
                        text = StringResources.get("chat_settings_floating_bar"),
                        color = textPrimary(),
                        fontSize = 14.sp,
                        fontWeight = C1.k.f,
                    )

                    Text(
                        text = StringResources.get("chat_settings_floating_bar_sub"),
                        color = textMuted(),
                        fontSize = 12.sp,
                    )
                }

                // The switch reads the floating bar flag from ChatAppearance, not from this
                // instance's states, and that value must be a Boolean.
                Switch(
                    checked = ChatAppearance.floatingBar.value as Boolean,
                    onCheckedChange = remember { SwitchCallbacks(0) },
                )
            }
        }
    }
}
