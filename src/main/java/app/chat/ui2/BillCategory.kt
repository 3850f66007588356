package app.chat.ui2

import androidx.compose.runtime.MutableState

/**
 * A bill category of the bills route (airtime, electricity, ...): its [id] as the backend knows it,
 * its name and icon, and the providers that its dropdown offers (none for an institution's fees).
 */
class BillCategory(val id: String, val name: String, val icon: String, val providers: List<BillProvider>)

/**
 * A provider picked in a bill category's dropdown, as BillPaymentCard does it: [selected] takes the
 * provider, the validation flag, customer name and details, plan and amount are cleared, so that no
 * result of the previous provider carries over, and the menu closes.
 */
@Suppress("UNCHECKED_CAST")
fun selectProvider(
    provider: BillProvider,
    selected: MutableState<*>,
    isValidated: MutableState<*>,
    customerName: MutableState<*>,
    customerDetails: MutableState<*>,
    plan: MutableState<*>,
    amount: MutableState<*>,
    menuExpanded: MutableState<*>,
) {
    (selected as MutableState<Any?>).value = provider
    (isValidated as MutableState<Boolean>).value = false
    (customerName as MutableState<String?>).value = null
    (customerDetails as MutableState<String?>).value = null
    (plan as MutableState<Any?>).value = null
    (amount as MutableState<Double>).value = 0.0
    (menuExpanded as MutableState<Boolean>).value = false
}
