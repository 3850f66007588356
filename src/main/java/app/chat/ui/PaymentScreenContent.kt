/*
 * Renders one of ten Compose blocks, chosen by caseIndex, from three untyped values fixed at
 * construction: firstValue, secondValue and holder. invoke branches on caseIndex, and each branch
 * casts those values to the types it needs. A caller must therefore pair each caseIndex with
 * matching values, or the cast throws ClassCastException during composition. The branches cover
 * step navigation, a titled section, an admin button grid with progress and result feedback, a
 * user row, a currency account card, a payment details form, a user card, a link card, a send
 * button with a notice, and a face capture caption. Where a branch reads MutableState values
 * during composition, changing those states recomposes it.
 */
package app.chat.ui

import android.content.Context
import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui2.ChatActionLauncher
import app.chat.cards.LinkCardContent
import app.chat.firebase.BdcRate
import app.chat.flow.FlowCoordinator
import app.chat.steps.StepNavigation
import app.chat.theme.AppStrings
import app.chat.ChatTheme
import app.chat.ui2.AdminToolAction
import app.chat.ui2.AdminToolLabels
import app.chat.ui2.AdminToolSnackbarAction
import app.chat.ui2.AdminUserItem
import app.chat.ui2.CurrencyCardLabels
import app.chat.ui2.InstitutionInfoLambda
import app.chat.ui2.InstitutionPlaceholder
import app.chat.ui2.PaymentFieldLabels
import app.chat.ui2.ResultMessageContent
import app.chat.ui2.StateSetter
import app.chat.ui2.UserCardContent
import app.chat.ui2.VerificationLabels
import app.chat.wallet.WalletIcons
import app.tasks.BackHandler
import com.drarito.chat.data.model.User

// caseIndex selects which content block this instance renders.
@Suppress("UNCHECKED_CAST")
class PaymentScreenContent : @Composable (Any?, Any?, Any?) -> Unit {
    /**
     * Selects the invoke branch. Values 0 to 8 each have their own block, and any other value,
     * including a negative one, falls to the else branch.
     */
    @JvmField val caseIndex: Int
    @JvmField val firstValue: Any?
    @JvmField val secondValue: Any?
    @JvmField val holder: Any?

    constructor(caseIndex: Int, firstValue: MutableState<*>, secondValue: MutableState<*>, holder: Any?) {
        // Takes the two MutableState arguments first, so a caller passing states gets them checked
        // at the call site. The else branch and branches 0, 5, 6 and 8 all cast firstValue and
        // secondValue back to MutableState.
        this.caseIndex = caseIndex
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.holder = holder
    }

    /**
     * Takes the caseIndex last and accepts any value types, for branches such as 1, 3, 4 and 7
     * that read plain strings, icons, lambdas or a Context. The result is the same as the other
     * constructor; only the argument order and typing differ.
     */
    constructor(holder: Any?, firstValue: Any?, secondValue: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.holder = holder
        this.firstValue = firstValue
        this.secondValue = secondValue
    }

    /**
     * Reads both states' values during composition, so any write through the remembered
     * StateSetter lambdas recomposes the two fields with the new text. The card, composer and
     * flags parameters are received from invoke and not read here. holder must be an
     * InstitutionInfoLambda, which is wrapped as the placeholder of the account name field.
     */
    @Composable
    private fun renderPaymentCard(card: Any?, composer: Any?, flags: Any?) {
        val firstState = firstValue as MutableState<String>
        val accountNumber = firstState.value
        val secondState = secondValue as MutableState<String>
        val accountName = secondState.value

        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
                modifier = Modifier,
                text = "Payment Details",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            // remember has no key here, so the setter keeps the firstState captured on the first
            // composition even if this instance later carries a different state.
            val onAccountNumberChange = remember { StateSetter(14, firstState) }
            // The Number keyboard type only changes the soft keyboard shown. The value still flows
            // through onAccountNumberChange unfiltered as far as this code shows.
            OutlinedTextField(
                value = accountNumber,
                onValueChange = onAccountNumberChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
                label = PaymentFieldLabels.accountNumberLabel,
                leadingIcon = PaymentFieldLabels.accountNumberIcon,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = ChatTheme.fieldBackground(),
                    unfocusedContainerColor = ChatTheme.fieldBackground(),
                    focusedBorderColor = ChatTheme.accentColor,
                    unfocusedBorderColor = ChatTheme.borderColor()
                )
            )

            // Like the account number setter, this is remembered without a key, so it stays bound
            // to the secondState from the first composition.
            val onAccountNameChange = remember { StateSetter(15, secondState) }
            OutlinedTextField(
                value = accountName,
                onValueChange = onAccountNameChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = ChatTheme.secondaryTextColor(),
                    fontSize = 14.sp
                ),
                label = PaymentFieldLabels.accountNameLabel,
                placeholder = InstitutionPlaceholder(holder as InstitutionInfoLambda, 1),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = ChatTheme.fieldBackground(),
                    unfocusedContainerColor = ChatTheme.fieldBackground(),
                    focusedBorderColor = ChatTheme.accentColor,
                    unfocusedBorderColor = ChatTheme.borderColor()
                )
            )
        }
    }

    /**
     * Dispatches on caseIndex. p1, p2 and p3 reach only branch 5, which forwards them to
     * renderPaymentCard. Every other branch draws purely from the constructor values and the
     * composition-local state it remembers.
     */
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val stepState = firstValue as MutableState<Int>
                val currentStep = stepState.value
                // onBack is remembered without a key, while onNext is keyed on coordinator. A new
                // coordinator therefore rebuilds only the forward callback; the back callback
                // keeps its first stepState.
                val onBack = remember { StateCallback(3, stepState) }
                val coordinator = holder as FlowCoordinator
                val onNext = remember(coordinator) {
                    // The forward callback receives the step state, secondValue cast to
                    // MutableState, and the coordinator. Any of these that a new instance supplies
                    // is not seen until coordinator changes and the remember block reruns.
                    StatePairCallback(3, stepState, secondValue as MutableState<*>, coordinator)
                }
                StepNavigation(currentStep, onBack, onNext)
            }
            1 -> {
                // After the icon and title row, holder is invoked as a ColumnScope extension. Its
                // content therefore stacks below the header inside this same column with 8dp gaps.
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = (firstValue as ImageVector),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Text(
                            modifier = Modifier,
                            text = (secondValue as String),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    (holder as @Composable ColumnScope.() -> Unit)()
                }
            }
            2 -> {
                // These three states are remembered in this composition and handed to every action
                // callback below. That lets the progress row, the result surface and every
                // button's enabled flag respond together.
                val footerMsg = remember { mutableStateOf<String?>(null) }
                val loading = remember { mutableStateOf(false) }
                val currentAction = remember { mutableStateOf("") }
                // The progress row shows only while loading is true, and its label is built from
                // currentAction. For example, currentAction "sync" reads "Running: sync...".
                if (loading.value) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            modifier = Modifier,
                            text = "Running: " + currentAction.value + "...",
                            fontSize = 13.sp
                        )
                    }
                }
                val message = footerMsg.value
                // A null footerMsg hides the result surface and its spacer entirely, and any
                // non-null string, even an empty one, shows it.
                if (message != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        color = Color(4280163870L),
                        content = ResultMessageContent(message, 3)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                val launcher = holder as ChatActionLauncher
                val targetId = firstValue as String
                // secondValue is passed only to the AdminToolSnackbarAction callbacks. The two
                // AdminToolAction buttons do not receive it.
                val snackbarHost = secondValue as z0.r3_2
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each callback is keyed on launcher and targetId only. A changed
                    // snackbarHost, or a changed state object, is not picked up until one of those
                    // two keys changes.
                    val onFirst = remember(launcher, targetId) {
                        AdminToolSnackbarAction(launcher, snackbarHost, loading, currentAction, footerMsg, targetId, 2)
                    }
                    Button(
                        onClick = onFirst,
                        enabled = !loading.value,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(4279592384L)),
                        content = AdminToolLabels.firstLabel
                    )
                    val onSecond = remember(launcher, targetId) {
                        AdminToolSnackbarAction(launcher, snackbarHost, loading, currentAction, footerMsg, targetId, 3)
                    }
                    Button(
                        onClick = onSecond,
                        enabled = !loading.value,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(4281236786L)),
                        content = AdminToolLabels.secondLabel
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val onThird = remember(launcher, targetId) {
                        AdminToolSnackbarAction(launcher, snackbarHost, loading, currentAction, footerMsg, targetId, 4)
                    }
                    Button(
                        onClick = onThird,
                        enabled = !loading.value,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(4291176488L)),
                        content = AdminToolLabels.thirdLabel
                    )
                    val onFourth = remember(launcher, targetId) {
                        // This button uses AdminToolAction with the same shared states but no
                        // snackbar host, and it keeps the default button colours.
                        AdminToolAction(launcher, loading, currentAction, footerMsg, targetId, 0)
                    }
                    Button(
                        onClick = onFourth,
                        enabled = !loading.value,
                        content = AdminToolLabels.fourthLabel
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    val onFifth = remember(launcher, targetId) {
                        AdminToolAction(launcher, loading, currentAction, footerMsg, targetId, 1)
                    }
                    Button(
                        onClick = onFifth,
                        enabled = !loading.value,
                        content = AdminToolLabels.fifthLabel
                    )
                    val onSixth = remember(launcher, targetId) {
                        AdminToolSnackbarAction(launcher, snackbarHost, loading, currentAction, footerMsg, targetId, 5)
                    }
                    Button(
                        onClick = onSixth,
                        enabled = !loading.value,
                        colors = ButtonDefaults.buttonColors(containerColor = Color(4293880832L)),
                        content = AdminToolLabels.sixthLabel
                    )
                }
            }
            3 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(Color(4278244522L).copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = BackHandler.avatarIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(4278233220L)
                        )
                    }
                    // weight(1f) lets this text column take all width left after the 44dp avatar
                    // and the right-hand balance column. Long text therefore cannot push the
                    // balance off screen.
                    Column(modifier = Modifier.weight(1.0f)) {
                        val adminUserItem = holder as AdminUserItem
                        // isEmpty checks for zero length only, so a phone value made of spaces is
                        // shown as is rather than as the fallback text.
                        val phoneDisplay = if (adminUserItem.phone.isEmpty()) "No phone number" else adminUserItem.phone
                        Text(
                            modifier = Modifier,
                            text = phoneDisplay,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            modifier = Modifier,
                            text = "Joined: " + (firstValue as String),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp
                        )
                    }
                    // secondValue must be a String and is shown as given, with no number
                    // formatting applied here.
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            text = secondValue as String,
                            color = Color(4278233220L),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = WalletIcons.wallet(),
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = Color.LightGray
                            )
                            Text(
                                modifier = Modifier,
                                text = "Wallet",
                                color = Color.LightGray,
                                fontSize = 10.sp
                            )
                        }
                    }
                }
            }
            4 -> {
                val symbol = firstValue as String
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Draws a 36dp element from symbol before the title column.
                        b_2.h(symbol, 36.dp)
                        Column {
                            Text(
                                modifier = Modifier,
                                text = symbol + " Domiciliary Account",
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                            val rate = secondValue as BdcRate?
                            val statusText = if (rate == null) "Hold & trade $symbol" else "Rate: " + '\u20A6' + "%,.2f".format(rate.buyRate)
                            Text(
                                modifier = Modifier,
                                text = statusText,
                                color = ChatTheme.mutedTextColor(),
                                fontSize = 12.sp
                            )
                        }
                    }
                    // holder is cast to a no-argument lambda and used directly as the click
                    // handler. Each recomposition therefore passes whatever lambda this instance
                    // holds.
                    Button(
                        onClick = holder as () -> Unit,
                        shape = RoundedCornerShape(10.dp),
                        contentPadding = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp),
                        content = CurrencyCardLabels.actionLabel
                    )
                }
            }
            // Forwards the invoke arguments to renderPaymentCard, which builds the form from
            // firstValue, secondValue and holder.
            5 -> this.renderPaymentCard(p1, p2, p3)
            // Delegates the card body to UserCardContent, passing holder as a User and the two
            // states unchanged. This block supplies only the padded, elevated surface.
            6 -> Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                shape = RoundedCornerShape(14.dp),
                color = ChatTheme.cardBackground(),
                shadowElevation = 1.dp,
                content = UserCardContent(holder as User, firstValue as MutableState<*>, secondValue as MutableState<*>, 0)
            )
            // Delegates the body to LinkCardContent with holder as the link text, firstValue as a
            // click lambda and secondValue as a Context.
            7 -> Surface(
                shape = RoundedCornerShape(14.dp),
                color = ChatTheme.cardBackground(),
                content = LinkCardContent(holder as String, firstValue as () -> Unit, secondValue as Context, 4)
            )
            8 -> {
                val firstInput = firstValue as MutableState<String>
                val secondInput = secondValue as MutableState<String>
                // isBlank also treats whitespace-only input as empty. For example, first "4" and
                // second " " leaves the button disabled until the second field holds a non-space
                // character.
                val bothDigitsFilled = !firstInput.value.isBlank() && !secondInput.value.isBlank()
                val context = holder as Context
                // Keyed on context only, so the callback keeps the two input states it captured
                // until the Context changes. It reads their values when it runs, not when it is
                // created.
                val onSend = remember(context) { StatePairCallback(16, firstInput, secondInput, context) }
                Button(
                    onClick = onSend,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    enabled = bothDigitsFilled,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.buttonColor),
                    content = VerificationLabels.sendLabel
                )
                Text(
                    modifier = Modifier.padding(top = 6.dp),
                    text = "This opens your own messaging app with the PIN ready to send \u2014 Chatwell hands off to it rather than sending SMS itself. NAFDAC's reply arrives as a normal text message; check your messages app for it.",
                    color = ChatTheme.mutedTextColor(),
                    fontSize = 11.sp
                )
            }
            else -> {
                // While the Boolean state is true, a white spinner replaces the caption. Once it
                // turns false, the caption returns.
                if ((firstValue as MutableState<Boolean>).value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    val currentIndex = (secondValue as MutableState<Int>).value
                    // lastIndex is one less than the list size. With three items, index 2 shows
                    // the final caption and indexes 0 and 1 show the regular one. An empty list
                    // gives -1, so only a currentIndex of -1 would show the final caption.
                    val lastIndex = (holder as MutableState<List<*>>).value.size - 1
                    Text(
                        modifier = Modifier,
                        text = if (currentIndex == lastIndex) AppStrings.get("face_capture_final") else AppStrings.get("face_capture"),
                        color = Color.White,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}
