/*
 * Shows a bill-payment card where the user picks a provider, then a meter type for electricity or
 * a plan for cable TV, types a customer number and presses one button that reads "Validate" or
 * "Pay". The card keeps no state of its own: every value lives in the MutableState objects and
 * plan list the caller passes in, and the card only reads and writes them. Changing the provider,
 * meter type, plan or customer number clears the validation flag and the fetched customer name, so
 * the button goes back to "Validate". The button runs viewModel.processBillPayment in the caller's
 * scope and passes the validation and customer states so the view model can write them back. A
 * green panel shows the customer name and details once the card is validated and a name is set.
 */
package app.chat.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every parameter that holds state is a MutableState or SnapshotStateList owned by the caller. The
 * caller must remember them across recompositions, or each selection and typed digit is lost on
 * the next frame. The opt-in covers the experimental Material 3 APIs used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillPaymentCard(
    service: BillCategory,
    keyboardType: KeyboardType,
    keyboardController: SoftwareKeyboardController?,
    viewModel: ChatViewModel,
    inputLabel: String,
    scope: CoroutineScope,
    selectedProvider: MutableState<BillProvider>,
    providerMenuExpanded: MutableState<Boolean>,
    isValidatedState: MutableState<Boolean>,
    customerNameState: MutableState<String?>,
    customerDetailsState: MutableState<String?>,
    selectedPlan: MutableState<CablePlan?>,
    amountState: MutableState<Double>,
    meterType: MutableState<String>,
    plans: SnapshotStateList<CablePlan>,
    planMenuExpanded: MutableState<Boolean>,
    customerNumberState: MutableState<String>,
    inputPlaceholder: String,
    isProcessingState: MutableState<Boolean>
) {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "Select Provider",
                color = ChatTheme.ColorTextPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            // Provider picker
            Box {
                // The field is read-only and its onValueChange ignores input. It only displays the
                // selected provider's name, and a new provider can only come from the menu below.
                TextField(
                    value = selectedProvider.value.name,
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { providerMenuExpanded.value = true },
                    readOnly = true,
                    textStyle = TextStyle(
                        color = ChatTheme.ColorTextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(expanded = providerMenuExpanded.value)
                    },
                    shape = RoundedCornerShape(12.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = ChatTheme.ColorSurface,
                        unfocusedContainerColor = ChatTheme.ColorSurface,
                        focusedIndicatorColor = ChatTheme.ColorAccent,
                        unfocusedIndicatorColor = ChatTheme.ColorBorder
                    )
                )
                // The text field takes a tap for itself, so the tap that opens the menu lands on a
                // cover over it.
                Box(Modifier.matchParentSize().clickable { providerMenuExpanded.value = true })
                // The menu is anchored to the surrounding Box, so it opens under the field.
                // Tapping outside it calls onDismissRequest, which closes it without changing the
                // provider.
                DropdownMenu(
                    expanded = providerMenuExpanded.value,
                    onDismissRequest = { providerMenuExpanded.value = false }
                ) {
                    // A pick resets everything tied to the old provider: validation, customer name
                    // and details, the chosen plan and the amount, which goes back to 0.0. If
                    // these were not reset, a customer validated against one provider could be
                    // paid through another. The meter type and the customer number are kept.
                    service.providers.forEach { provider ->
                        DropdownMenuItem(
                            text = { Text(provider.name) },
                            onClick = {
                                selectedProvider.value = provider
                                isValidatedState.value = false
                                customerNameState.value = null
                                customerDetailsState.value = null
                                selectedPlan.value = null
                                amountState.value = 0.0
                                providerMenuExpanded.value = false
                            }
                        )
                    }
                }
            }

            // The meter-type chips appear only when service.id is exactly "electricity".
            if (service.id == "electricity") {
                Text(
                    text = "Meter Type",
                    color = ChatTheme.ColorTextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Exactly one of the two chips is shown as selected, the one equal to
                    // meterType.value. Switching type clears validation and the customer name and
                    // details, because the same meter number is checked again under the other
                    // type. The plan and the amount are left alone.
                    listOf("prepaid", "postpaid").forEach { type ->
                        FilterChip(
                            selected = meterType.value == type,
                            onClick = {
                                meterType.value = type
                                isValidatedState.value = false
                                customerNameState.value = null
                                customerDetailsState.value = null
                            },
                            label = { Text(type) },
                            shape = RoundedCornerShape(10.dp)
                        )
                    }
                }
            }

            // The plan picker appears only when service.id is exactly "cable_tv".
            if (service.id == "cable_tv") {
                Box {
                    // The label is chosen in this order: the chosen plan's name, then "Loading
                    // plans…" while the list is empty, then "Select Plan". An empty list is always
                    // shown as loading. For example, if no plan is selected and the list holds 3
                    // plans, the label reads "Select Plan".
                    val label = if (selectedPlan.value != null) {
                        selectedPlan.value!!.name
                    } else if (plans.isEmpty()) {
                        "Loading plans…"
                    } else {
                        "Select Plan"
                    }

                    // While plans is empty, the field, its click handler and the cover box are all
                    // disabled, so the menu cannot open on an empty list.
                    TextField(
                        value = label,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !plans.isEmpty()) { planMenuExpanded.value = true },
                        enabled = !plans.isEmpty(),
                        readOnly = true,
                        textStyle = TextStyle(
                            color = ChatTheme.ColorTextPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        ),
                        trailingIcon = {
                            if (plans.isEmpty()) {
                                // The spinner takes the place of the dropdown arrow for as long as
                                // the list stays empty.
                                CircularProgressIndicator(modifier = Modifier.size(18.dp))
                            } else {
                                // The arrow flips to match planMenuExpanded.
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = planMenuExpanded.value)
                            }
                        },
                        shape = RoundedCornerShape(12.dp),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = ChatTheme.ColorSurface,
                            unfocusedContainerColor = ChatTheme.ColorSurface,
                            focusedIndicatorColor = ChatTheme.ColorAccent,
                            unfocusedIndicatorColor = ChatTheme.ColorBorder
                        )
                    )
                    // This is the same tap-catching cover as the one on the provider field, and it
                    // is also disabled while no plans are loaded.
                    Box(Modifier.matchParentSize().clickable(enabled = !plans.isEmpty()) { planMenuExpanded.value = true })
                    DropdownMenu(
                        expanded = planMenuExpanded.value,
                        onDismissRequest = { planMenuExpanded.value = false }
                    ) {
                        // A plan sets the amount: a plan with amountNaira 5000 makes amountState
                        // 5000.0. It also clears validation and the customer name, and with the
                        // name null the success panel stays hidden.
                        plans.forEach { plan ->
                            DropdownMenuItem(
                                text = { Text(plan.name) },
                                onClick = {
                                    selectedPlan.value = plan
                                    amountState.value = plan.amountNaira.toDouble()
                                    isValidatedState.value = false
                                    customerNameState.value = null
                                    planMenuExpanded.value = false
                                }
                            )
                        }
                    }
                }
            }

            // Every keystroke clears validation and the customer name, so any edited number must
            // be validated again before "Pay" comes back. The keyboard type, label and placeholder
            // come from the caller for each service.
            TextField(
                value = customerNumberState.value,
                onValueChange = {
                    customerNumberState.value = it
                    isValidatedState.value = false
                    customerNameState.value = null
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = ChatTheme.ColorTextPrimary,
                    fontSize = 16.sp
                ),
                label = { Text(inputLabel) },
                placeholder = { Text(inputPlaceholder) },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = ChatTheme.ColorSurface,
                    unfocusedContainerColor = ChatTheme.ColorSurface,
                    focusedIndicatorColor = ChatTheme.ColorAccent,
                    unfocusedIndicatorColor = ChatTheme.ColorBorder
                )
            )

            // The keyboard is hidden before the coroutine starts, so it is already closing while
            // the request runs.
            Button(
                onClick = {
                    keyboardController?.hide()
                    scope.launch {
                        // The processing flag is set before the call, so the button is disabled
                        // and shows a spinner. This stops a second tap from launching a second
                        // call.
                        isProcessingState.value = true
                        // Provider, number, meter type, plan and amount are read once, at the
                        // moment of the tap. The validation and customer states are passed as
                        // MutableState objects so the view model can update them, which flips the
                        // button label and the success panel.
                        viewModel.processBillPayment(
                            service = service,
                            provider = selectedProvider.value,
                            customerNumber = customerNumberState.value,
                            meterType = meterType.value,
                            plan = selectedPlan.value,
                            inputLabel = inputLabel,
                            isValidated = isValidatedState,
                            customerName = customerNameState,
                            customerDetails = customerDetailsState,
                            amount = amountState.value
                        )
                        // The flag is cleared only after processBillPayment returns, which enables
                        // the button again.
                        isProcessingState.value = false
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !customerNumberState.value.isBlank() && !isProcessingState.value,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ChatTheme.ColorPrimary,
                    disabledContainerColor = ChatTheme.ColorDisabled
                )
            ) {
                // While processing, the spinner replaces the label entirely.
                if (isProcessingState.value) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp))
                } else {
                    // The label follows isValidatedState: "Validate" until the view model sets it,
                    // then "Pay".
                    Text(if (isValidatedState.value) "Pay" else "Validate")
                }
            }

            // The panel needs both a true validation flag and a non-null name. Any of the resets
            // above hides it right away.
            if (isValidatedState.value && customerNameState.value != null) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(10.dp),
                    color = ChatTheme.ColorSuccessBackground,
                    border = BorderStroke(1.dp, ChatTheme.ColorSuccess.copy(alpha = 0.3f))
                ) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        // The elvis fallback only satisfies the nullable type, because the
                        // surrounding check already requires a non-null name.
                        Text(text = customerNameState.value ?: "")
                        // The details line is drawn only when details are present, so a name alone
                        // gives a one-line panel.
                        customerDetailsState.value?.let { Text(text = it) }
                    }
                }
            }
        }
    }
}
