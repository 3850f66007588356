/*
 * Builds the body of several dialogs with Compose, one chosen per instance by caseIndex: a
 * three-field form with cancel and confirm, a blood sugar entry form, a blood pressure entry form,
 * a bare confirm text button, and a mic or music volume panel. Cases 1, 4 and 6 wrap the same
 * content as 0, 3 and 5 in a rounded Surface card. All input lives in MutableState objects owned
 * by the caller, so each keystroke, chip tap or slider move writes into them and the next
 * recomposition reads the new value back. Cancel buttons only write false into volumeState.
 * Confirm buttons, the text button and the sliders hand the states and controller to
 * DialogConfirmAction or VolumeChangeAction together with a literal int.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.actions.VolumeChangeAction
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import app.chat.widgets.SelectableChip
import app.health.HealthUiUtils

/**
 * An instance is used as a two-argument function, so it can be passed wherever composable content
 * is expected. What each state holds depends on caseIndex. In the form cases, valueState,
 * unitState and typeState hold Strings and volumeState holds a Boolean flag. In the volume panel,
 * valueState holds "mic" or "music", typeState and volumeState hold Numbers, and unitState holds a
 * String. The `as` casts throw if a state holds any other type, null included.
 */
class DialogContent(
    private val valueState: MutableState<Any?>,
    private val unitState: MutableState<Any?>,
    private val typeState: MutableState<Any?>,
    private val controller: ChatViewModel,
    private val volumeState: MutableState<Any?>,
    private val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the controller first and forwards every argument to the primary constructor, so both
     * orders build the same object.
     */
    constructor(
        controller: ChatViewModel,
        valueState: MutableState<Any?>,
        unitState: MutableState<Any?>,
        typeState: MutableState<Any?>,
        volumeState: MutableState<Any?>,
        caseIndex: Int
    ) : this(valueState, unitState, typeState, controller, volumeState, caseIndex)

    /**
     * Renders title, three text fields and a cancel/confirm row. Each field writes straight into
     * its shared state, so the caller sees typed text without any extra callback.
     */
    @Composable
    private fun renderChannelCreateContent() {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = StringResources.get("ch_create_dialog_title"),
                color = ChatTheme.titleColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            // Held at a fixed 90.dp width while the other two fields fill the row. This field and
            // the second are single-line.
            OutlinedTextField(
                value = valueState.value as String,
                onValueChange = { valueState.value = it },
                modifier = Modifier.width(90.dp),
                label = ChannelDialogSlots.firstFieldLabel,
                singleLine = true
            )
            OutlinedTextField(
                value = unitState.value as String,
                onValueChange = { unitState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = ChannelDialogSlots.secondFieldLabel,
                singleLine = true
            )
            // Not marked singleLine, so this field can grow to several lines.
            OutlinedTextField(
                value = typeState.value as String,
                onValueChange = { typeState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = ChannelDialogSlots.thirdFieldLabel
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only clears the shared flag; the text states keep whatever was typed.
                OutlinedButton(
                    onClick = { volumeState.value = false },
                    modifier = Modifier.weight(1f),
                    content = ChannelDialogSlots.cancelContent
                )
                // The three text states are passed in the order unit, type, value, while the
                // health forms pass value, unit, type. DialogConfirmAction receives them by
                // position, so reordering here changes which text reaches each parameter.
                Button(
                    onClick = DialogConfirmAction(controller, unitState, typeState, valueState, volumeState, 0),
                    modifier = Modifier.weight(1f),
                    content = ChannelDialogSlots.confirmContent
                )
            }
        }
    }

    /**
     * Blood sugar form. The number comes from valueState, the unit from unitState, the measurement
     * type from typeState, and a colored status line appears once the number parses.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun renderBloodSugarContent() {
        // imePadding comes before verticalScroll, so the scrollable area ends above the on-screen
        // keyboard. The padding comes after it, so the 24.dp inset scrolls along with the content.
        Column(
            modifier = Modifier.imePadding().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = StringResources.get("health_sugar_dialog_title"),
                color = ChatTheme.titleColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The suffix shows whatever unitState currently holds, so tapping a unit chip below
            // relabels this field immediately.
            OutlinedTextField(
                value = valueState.value as String,
                onValueChange = { valueState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = HealthDialogSlots.sugarValueLabel,
                suffix = { Text(unitState.value as String) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(0xFF8E44AD),
                    unfocusedBorderColor = ChatTheme.borderColor()
                )
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = StringResources.get("health_unit_label"),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ChatTheme.labelColor(),
                    fontSize = 14.sp
                )
                // Each chip is selected only when unitState equals its literal exactly. If the
                // caller seeds unitState with any other string, no chip appears selected until one
                // is tapped.
                for (unit in listOf("mg/dL", "mmol/L")) {
                    FilterChip(
                        selected = unitState.value == unit,
                        onClick = { unitState.value = unit },
                        label = { Text(unit) },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = Color(0xFF8E44AD),
                            selectedLabelColor = Color.White
                        )
                    )
                }
            }
            Text(
                text = StringResources.get("health_measurement_type"),
                color = ChatTheme.labelColor(),
                fontSize = 14.sp
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Same exact-match rule for the measurement type. The chosen string is also what
                // bloodSugarStatus receives as its first argument.
                for (type in listOf("Fasting", "After meal", "Random")) {
                    FilterChip(
                        selected = typeState.value == type,
                        onClick = { typeState.value = type },
                        label = { Text(type) },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = Color(0xFF8E44AD),
                            selectedLabelColor = Color.White
                        )
                    )
                }
            }
            // A blank or non-numeric entry yields null, which hides the status panel. For example
            // "5.5" becomes 5.5f and shows a status, while "abc" shows none.
            val sugar = (valueState.value as String).toFloatOrNull()
            if (sugar != null) {
                // The helper returns a text and a color. The panel paints the color at 10% alpha
                // as background and at full strength for the text.
                val (statusStr, colorVal) = HealthUiUtils.bloodSugarStatus(typeState.value as String, sugar)
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = colorVal.copy(alpha = 0.1f)
                ) {
                    Text(text = statusStr, color = colorVal)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(
                    onClick = { volumeState.value = false },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    content = HealthDialogSlots.sugarCancelContent
                )
                // Enabled whenever the text is not blank, without checking that it parses. So
                // "abc" enables confirm even though no status panel is shown.
                Button(
                    onClick = DialogConfirmAction(controller, valueState, unitState, typeState, volumeState, 3),
                    modifier = Modifier.weight(1f),
                    enabled = (valueState.value as String).isNotBlank(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF8E44AD)),
                    content = HealthDialogSlots.sugarConfirmContent
                )
            }
        }
    }

    /**
     * Blood pressure form. valueState and unitState feed the two side-by-side fields, and
     * typeState feeds a third full-width field. A status line appears only when both of the first
     * two parse as integers.
     */
    @Composable
    private fun renderBloodPressureContent() {
        Column(
            modifier = Modifier.imePadding().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = StringResources.get("health_bp_dialog_title"),
                color = ChatTheme.titleColor(),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Both fields share the row through weight(1f), so each takes half of the width.
                OutlinedTextField(
                    value = valueState.value as String,
                    onValueChange = { valueState.value = it },
                    modifier = Modifier.weight(1f),
                    label = HealthDialogSlots.systolicLabel,
                    suffix = HealthDialogSlots.systolicSuffix,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ChatTheme.accent,
                        unfocusedBorderColor = ChatTheme.borderColor()
                    )
                )
                OutlinedTextField(
                    value = unitState.value as String,
                    onValueChange = { unitState.value = it },
                    modifier = Modifier.weight(1f),
                    label = HealthDialogSlots.diastolicLabel,
                    suffix = HealthDialogSlots.diastolicSuffix,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ChatTheme.accent,
                        unfocusedBorderColor = ChatTheme.borderColor()
                    )
                )
            }
            // This field takes no part in the status or in enabling confirm, so it may be left
            // empty.
            OutlinedTextField(
                value = typeState.value as String,
                onValueChange = { typeState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = HealthDialogSlots.bpThirdFieldLabel,
                suffix = HealthDialogSlots.bpThirdFieldSuffix,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = ChatTheme.accent,
                    unfocusedBorderColor = ChatTheme.borderColor()
                )
            )
            // toIntOrNull rejects decimals and blanks. "120" and "80" give a status, but "120.5"
            // or an empty second field hides it.
            val systolic = (valueState.value as String).toIntOrNull()
            val diastolic = (unitState.value as String).toIntOrNull()
            if (systolic != null && diastolic != null) {
                val (statusStr, colorVal) = HealthUiUtils.bloodPressureStatus(systolic, diastolic)
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = colorVal.copy(alpha = 0.1f)
                ) {
                    Text(text = statusStr, color = colorVal)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(
                    onClick = { volumeState.value = false },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    content = HealthDialogSlots.bpCancelContent
                )
                // Requires both of the first two fields to be non-blank. The third field is not
                // checked.
                Button(
                    onClick = DialogConfirmAction(controller, valueState, unitState, typeState, volumeState, 4),
                    modifier = Modifier.weight(1f),
                    enabled = (valueState.value as String).isNotBlank() && (unitState.value as String).isNotBlank(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accent),
                    content = HealthDialogSlots.bpConfirmContent
                )
            }
        }
    }

    /**
     * p1 must be the Composer and p2 a Number carrying the change flags, so any other argument
     * types throw ClassCastException. The when runs inside the lambda, so the branch is chosen
     * during composition from the fixed caseIndex.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val content: @Composable () -> Unit = {
            when (caseIndex) {
                // Shown without a container of its own. Case 1 renders the same form inside a
                // 20.dp rounded Surface.
                0 -> renderChannelCreateContent()
                1 -> {
                    Surface(
                        shape = RoundedCornerShape(20.dp),
                        color = ChatTheme.dialogColor()
                    ) {
                        renderChannelCreateContent()
                    }
                }
                2 -> {
                    // A single text button whose click goes to DialogConfirmAction with all five
                    // states. No form fields are rendered in this case.
                    TextButton(
                        onClick = DialogConfirmAction(controller, valueState, unitState, typeState, volumeState, 2),
                        content = CableMenuComposables.dialogButtonContent
                    )
                }
                3 -> renderBloodSugarContent()
                4 -> {
                    // A full-width card with 20.dp side margins and a 24.dp shadow around the
                    // sugar form. Case 6 does the same around the pressure form.
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        shape = RoundedCornerShape(24.dp),
                        color = ChatTheme.dialogColor(),
                        shadowElevation = 24.dp
                    ) {
                        renderBloodSugarContent()
                    }
                }
                5 -> renderBloodPressureContent()
                6 -> {
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        shape = RoundedCornerShape(24.dp),
                        color = ChatTheme.dialogColor(),
                        shadowElevation = 24.dp
                    ) {
                        renderBloodPressureContent()
                    }
                }
                else -> {
                    // Any caseIndex other than 0 to 6, negatives included, lands here and renders
                    // the volume panel.
                    Column {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // A chip tap only writes the mode string. The slider shown below
                            // switches on the next recomposition because it reads valueState.
                            SelectableChip(
                                "\uD83C\uDFA4 Mic",
                                valueState.value == "mic",
                                onClick = { valueState.value = "mic" }
                            )
                            // The same non-blank test on unitState that enables the music slider
                            // is passed to this chip.
                            SelectableChip(
                                "\uD83C\uDFB5 Music",
                                valueState.value == "music",
                                (unitState.value as String).isNotBlank(),
                                onClick = { valueState.value = "music" }
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Any value other than "mic", including "music" or an unset value, falls
                        // to the music slider.
                        if (valueState.value == "mic") {
                            // The percentage drops the fraction: a stored 42.7 reads as "42%".
                            Text(
                                text = "Mic volume: ${(typeState.value as Number).toFloat().toInt()}%",
                                fontSize = 13.sp
                            )
                            // The slider reads typeState and VolumeChangeAction receives the same
                            // state, so the position is kept across recompositions. Its range is 0
                            // to 100.
                            Slider(
                                value = (typeState.value as Number).toFloat(),
                                onValueChange = VolumeChangeAction(controller, typeState, 19),
                                valueRange = 0f..100f,
                                colors = SliderDefaults.colors(
                                    thumbColor = ChatTheme.sliderColor,
                                    activeTrackColor = ChatTheme.sliderColor
                                )
                            )
                        } else {
                            Text(
                                text = "Music volume: ${(volumeState.value as Number).toFloat().toInt()}%",
                                fontSize = 13.sp
                            )
                            // Reads and writes volumeState here, unlike the form cases where
                            // volumeState carries the Boolean flag. The slider is disabled while
                            // unitState is blank.
                            Slider(
                                value = (volumeState.value as Number).toFloat(),
                                onValueChange = VolumeChangeAction(controller, volumeState, 20),
                                enabled = (unitState.value as String).isNotBlank(),
                                valueRange = 0f..100f,
                                colors = SliderDefaults.colors(
                                    thumbColor = ChatTheme.sliderColor,
                                    activeTrackColor = ChatTheme.sliderColor
                                )
                            )
                        }
                    }
                }
            }
        }
        // A composable lambda is compiled to a (Composer, Int) function; run it with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(p1 as Composer, (p2 as Number).toInt())
        // The Function2 result is unused, so Unit is returned in every case.
        return Unit
    }
}
