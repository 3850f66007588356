/*
 * Renders one of four small Compose layouts, chosen by an integer kind fixed at construction: an
 * email log-in and sign-up card, a send-money card for a user, a one-line phone input with a send
 * button, and an order row with escrow actions. Each public constructor packs its arguments into
 * the same five private fields, so what a field means depends on kind; inEscrow, for example,
 * carries canSubmit, fixedPrice or isLoading. The content lambda unpacks the fields with casts and
 * draws the matching layout. invoke forwards the caller's Composer to that lambda. Input state is
 * read from, and written back to, the MutableState objects and view models passed in, so edits
 * show on the next recomposition.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarito.chat.data.model.User
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.core.AppFonts
import app.chat.ChatTheme
import app.chat.StringResources
import app.emoji.EmojiComposables
import app.orders.OrderColors
import app.shop.ShopAction

/**
 * Private, so only the four constructors below can build an instance. That keeps each kind paired
 * with the field types its branch casts to; a mismatched pair would throw ClassCastException
 * during composition.
 */
class AppScreenContent private constructor(
    private val kind: Int,
    private val state: Any?,
    private val inEscrow: Boolean,
    private val handler: Any?,
    private val slot: Any?
) : (Composer, Int) -> Unit {

    // Auth card: sign-up toggle, auth view model, submit callback, whether the form may be submitted.
    constructor(signUp: MutableState<Boolean>, onSubmit: (Boolean) -> Unit, auth: AuthViewModel, canSubmit: Boolean) :
        this(0, auth, canSubmit, onSubmit, signUp)

    // Send-money card for a user.
    constructor(user: User, fixedPrice: Boolean, amount: MutableState<String>, vm: ChatViewModel) :
        this(1, user, fixedPrice, vm, amount)

    // Single-line input with a send button.
    constructor(text: String, onTextChange: (String) -> Unit, onSend: () -> Unit, isLoading: Boolean) :
        this(2, text, isLoading, onTextChange, onSend)

    // Order row with escrow actions.
    constructor(inEscrow: Boolean, order: ShopAction, onRelease: (ShopAction) -> Unit, onDispute: (ShopAction, String) -> Unit) :
        this(3, order, inEscrow, onRelease, onDispute)

    /**
     * Created once when the instance is initialised, but it reads the fields every time it runs.
     * The when picks the layout from kind, and any kind other than 0, 1 or 2 falls to the order
     * row.
     */
    private val content: @Composable () -> Unit = {
        when (kind) {
            // These casts mirror the first constructor: state is the AuthViewModel, slot is the
            // sign-up toggle, handler is the submit callback, and inEscrow carries canSubmit.
            0 -> {
                val auth = state as AuthViewModel
                @Suppress("UNCHECKED_CAST")
                val signUp = slot as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val onSubmit = handler as (Boolean) -> Unit
                // Gives the boolean a local name so the checks below read as what the flag means
                // for this kind.
                val canSubmit = inEscrow
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The heading and the subtitle both switch on the shared sign-up toggle, so
                    // tapping a tab rewrites them on the next recomposition.
                    Text(
                        text = if (signUp.value) "Create your account" else "Welcome back",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.primaryFamily()
                    )
                    Text(
                        text = if (signUp.value) "Sign up with email and password" else "Log in with email and password",
                        color = ChatTheme.textSecondaryColor,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    // Segmented control for choosing between log-in and sign-up. The outer clip
                    // rounds the tinted track, and the inner boxes are clipped on their own so the
                    // selected highlight has its own corners.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.White.copy(alpha = 0.06f), RectangleShape)
                            .padding(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Each pair is (toggle value, label). Tapping a tab writes its value into
                        // signUp, and a tab counts as selected when the toggle equals its value.
                        // Because the toggle is a Boolean, exactly one of the two tabs is
                        // highlighted at any time.
                        listOf(false to "Log In", true to "Create Account").forEach {
                            val value = it.first
                            val label = it.second
                            val selected = signUp.value == value
                            // weight(1f) on both boxes splits the row width equally between the
                            // two tabs.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(9.dp))
                                    .background(
                                        if (selected) ChatTheme.accentColor.copy(alpha = 0.28f) else Color.Transparent,
                                        RectangleShape
                                    )
                                    .clickable { signUp.value = value }
                                    .padding(vertical = 10.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = label,
                                    color = if (selected) Color.White else ChatTheme.textSecondaryColor,
                                    fontSize = 13.sp,
                                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                    fontFamily = AppFonts.primaryFamily()
                                )
                            }
                        }
                    }
                    // The email text comes from the view model's getter and goes back through its
                    // setter, so the view model, not this composable, owns the value.
                    // ImeAction.Next moves focus on to the next field.
                    OutlinedTextField(
                        value = auth.getEmailInput(),
                        onValueChange = { value: String -> auth.setEmailInput(value) },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = ChatTheme.inputTextColor,
                            fontSize = AppFonts.bodyFontSize().sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.primaryFamily()
                        ),
                        placeholder = { Text("Email") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent
                        )
                    )
                    // The phone field appears only in sign-up mode. Its text lives in
                    // auth.phoneInput, and nothing here clears it when the user switches back to
                    // log-in.
                    if (signUp.value) {
                        OutlinedTextField(
                            value = auth.phoneInput.value,
                            onValueChange = { value: String -> auth.phoneInput.value = value },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = ChatTheme.inputTextColor,
                                fontSize = AppFonts.bodyFontSize().sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = AppFonts.primaryFamily()
                            ),
                            placeholder = { Text("Phone number") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                            singleLine = true,
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent
                            )
                        )
                    }
                    // The input is masked by PasswordVisualTransformation. Pressing Done on the
                    // keyboard submits with the current toggle value, under the same condition as
                    // the submit button: canSubmit is true and the view model is not loading.
                    OutlinedTextField(
                        value = auth.getPhotoUrlInput(),
                        onValueChange = { value: String -> auth.photoUrlInput.value = value },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = ChatTheme.inputTextColor,
                            fontSize = AppFonts.bodyFontSize().sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = AppFonts.primaryFamily()
                        ),
                        placeholder = { Text("Password") },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            if (canSubmit && !auth.isLoading()) onSubmit(signUp.value)
                        }),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = Color.White,
                            unfocusedContainerColor = Color.White,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent
                        )
                    )
                    // Sign-up mode shows only a fixed hint about password length. Log-in mode
                    // instead shows either the reset notice or the forgot-password link, depending
                    // on errorState.
                    if (signUp.value) {
                        Text(
                            text = "Password must be at least 6 characters",
                            color = ChatTheme.textSecondaryColor.copy(alpha = 0.6f),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        // A non-null errorState value switches the link to a notice, and the
                        // notice text embeds that same value, read again from errorState. A null
                        // value shows the link.
                        val resetStatus = auth.errorState.value
                        if (resetStatus != null) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(ChatTheme.accentColor.copy(alpha = 0.12f), RectangleShape)
                                    .padding(horizontal = 14.dp, vertical = 12.dp),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Decorative mail icon, tinted with the accent colour so it
                                // matches the notice's background.
                                Icon(
                                    imageVector = Icons.Filled.MailOutline,
                                    contentDescription = "Email sent",
                                    modifier = Modifier.size(18.dp),
                                    tint = ChatTheme.accentColor
                                )
                                Text(
                                    text = "Reset link sent to " + auth.errorState.value +
                                        ". Check your inbox (and spam folder) to choose a new password.",
                                    color = ChatTheme.textSecondaryColor,
                                    fontSize = 12.sp,
                                    lineHeight = 16.sp
                                )
                            }
                        } else {
                            // The link is disabled while auth.isLoading() is true, so a new
                            // sendPasswordReset call cannot be started from here while a request
                            // is running.
                            Text(
                                text = "Forgot password?",
                                modifier = Modifier.clickable(enabled = !auth.isLoading()) { auth.sendPasswordReset() },
                                color = ChatTheme.accentColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    // Computed once and used for both the background brush and clickability, so
                    // the button never looks enabled while ignoring taps, or the other way round.
                    val submitEnabled = canSubmit && !auth.isLoading()
                    // Custom submit button: a Box with a gradient brush and clickable, rather than
                    // a Button. Taps call onSubmit with the current toggle, so true means sign-up
                    // and false means log-in.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(
                                if (submitEnabled) {
                                    // Enabled state: a gradient between the theme's two gradient
                                    // colours.
                                    Brush.linearGradient(listOf(ChatTheme.gradientStartColor(), ChatTheme.gradientEndColor()))
                                } else {
                                    // Both stops are the same colour, so the gradient draws a flat
                                    // translucent fill. This lets the background call keep taking
                                    // a Brush in both branches.
                                    Brush.linearGradient(listOf(Color.White.copy(alpha = 0.1f), Color.White.copy(alpha = 0.1f)))
                                }
                            )
                            .clickable(enabled = submitEnabled) { onSubmit(signUp.value) },
                        contentAlignment = Alignment.Center
                    ) {
                        // While loading, a spinner and a wait message replace the label. The Box
                        // is also not clickable then, because submitEnabled is false.
                        if (auth.isLoading()) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                                Text(
                                    text = "Please wait\u2026",
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        } else {
                            // The label colour checks only canSubmit, because this branch runs
                            // only when the view model is not loading.
                            Text(
                                text = if (signUp.value) "Create Account" else "Log In",
                                color = if (canSubmit) Color.White else ChatTheme.disabledTextColor(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.primaryFamily()
                            )
                        }
                    }
                }
            }
            // These casts mirror the second constructor: state is the User, inEscrow carries
            // fixedPrice, handler is the ChatViewModel, and slot holds the amount text.
            1 -> {
                val user = state as User
                val fixedPrice = inEscrow
                val vm = handler as ChatViewModel
                @Suppress("UNCHECKED_CAST")
                val amount = slot as MutableState<String>
                // glassCard receives the padded modifier, a 24 dp corner radius and two
                // near-opaque white colours, and the column below sits inside the card it returns.
                Box(
                    modifier = ChatTheme.glassCard(
                        Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        24.dp,
                        Color.White.copy(alpha = 0.97f),
                        Color.White.copy(alpha = 0.94f)
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = StringResources.get("pay_send_money_title2"),
                            color = ChatTheme.textPrimaryColor(),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                        EmojiComposables.EmojiImage(user.emoji, ChatTheme.primaryColor, user.photoUrl, 72)
                        // isBlank also treats a name of only whitespace as empty, so "   " shows
                        // the fallback "Chat User".
                        val name = user.name
                        Text(
                            text = if (name.isBlank()) "Chat User" else name,
                            color = ChatTheme.textPrimaryColor(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // With a fixed price, only a notice is added. The amount field below stays
                        // editable in both cases.
                        if (fixedPrice) {
                            Text(
                                text = StringResources.get("pay_fixed_price_shop_notice"),
                                color = ChatTheme.primaryColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        // The amount is kept as raw text in the shared MutableState.
                        // KeyboardType.Number is only a keyboard hint, so the text is parsed below
                        // rather than assumed to be numeric.
                        OutlinedTextField(
                            value = amount.value,
                            onValueChange = { amount.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(StringResources.get("pay_amount_label")) },
                            prefix = { Text("\u20a6") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            shape = RoundedCornerShape(14.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedContainerColor = ChatTheme.inputBackgroundColor(),
                                unfocusedContainerColor = ChatTheme.inputBackgroundColor(),
                                focusedBorderColor = ChatTheme.primaryColor,
                                unfocusedBorderColor = ChatTheme.mutedColor()
                            )
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            // Cancel only calls setShowSendMoneyDialog(false) on the view model.
                            // The typed amount is left in its state.
                            OutlinedButton(
                                onClick = { vm.setShowSendMoneyDialog(false) },
                                modifier = Modifier.weight(1f).height(52.dp),
                                shape = RoundedCornerShape(14.dp)
                            ) {
                                Text(StringResources.get("pay_cancel"))
                            }
                            // Parsing examples: "1500" gives 1500. An empty string, "1.5", "abc"
                            // or a number beyond the Long range gives null, which becomes 0. "-5"
                            // gives -5. Only the first of these can enable sending.
                            val amountValue = amount.value.toLongOrNull() ?: 0L
                            // Sending needs a positive amount and vm.isEscrow() to be false. For
                            // example, "1500" enables the button only while isEscrow() is false.
                            val canSend = amountValue > 0L && !vm.isEscrow()
                            // Tapping calls vm.sendMoney with the user and the parsed amount,
                            // exactly the whole number typed, with no scaling.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(52.dp)
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(
                                        if (canSend) {
                                            ChatTheme.primaryGradient()
                                        } else {
                                            Brush.linearGradient(listOf(ChatTheme.mutedColor(), ChatTheme.mutedColor()))
                                        }
                                    )
                                    .clickable(enabled = canSend) { vm.sendMoney(user, amountValue) },
                                contentAlignment = Alignment.Center
                            ) {
                                // The spinner replaces the label whenever isEscrow() is true. This
                                // is also exactly when canSend is false for a positive amount.
                                if (vm.isEscrow()) {
                                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                                } else {
                                    Text(
                                        text = StringResources.get("pay_send_button"),
                                        color = Color.White,
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // These casts mirror the third constructor: state is the text, handler is the change
            // callback, slot is the send callback, and inEscrow carries isLoading. The caller owns
            // the text and must pass the updated value into a new instance, or the field keeps
            // showing the old text.
            2 -> {
                val text = state as String
                @Suppress("UNCHECKED_CAST")
                val onTextChange = handler as (String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onSend = slot as () -> Unit
                val isLoading = inEscrow
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field shows whatever text it was given and reports edits only through
                    // onTextChange, so it holds no text state of its own.
                    OutlinedTextField(
                        value = text,
                        onValueChange = onTextChange,
                        modifier = Modifier.weight(1f),
                        placeholder = { Text("Phone number") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The button is enabled only when the text is not blank and no load is
                    // running. For example, "   " counts as blank and disables it, while "0801"
                    // enables it when isLoading is false.
                    Button(
                        onClick = onSend,
                        enabled = !text.isBlank() && !isLoading,
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.buttonColor)
                    ) {
                        // A small white spinner replaces the label while loading. Because the
                        // button is then also disabled, repeated taps cannot call onSend again.
                        if (isLoading) {
                            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
                        } else {
                            Text("Send")
                        }
                    }
                }
            }
            else -> {
                // These casts mirror the fourth constructor: state is the ShopAction, handler is
                // the release callback, slot is the dispute callback, and inEscrow is the escrow
                // flag itself.
                val order = state as ShopAction
                @Suppress("UNCHECKED_CAST")
                val onRelease = handler as (ShopAction) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onDispute = slot as (ShopAction, String) -> Unit
                Column(modifier = Modifier.padding(12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val title = order.title
                        // Pick an icon from keywords in the item title.
                        val emoji = when {
                            // The tests match substrings, ignore case and run top to bottom, with
                            // the first hit winning. For example, "Running shoe food pack" matches
                            // the shoe test before the food test and gets that icon. Titles that
                            // match nothing get the default icon.
                            title.contains("phone", true) || title.contains("iphone", true) -> "\uD83D\uDCF1"
                            title.contains("laptop", true) || title.contains("pc", true) -> "\uD83D\uDCBB"
                            title.contains("shoe", true) || title.contains("sneaker", true) -> "\uD83D\uDC5F"
                            title.contains("food", true) || title.contains("rice", true) -> "\uD83C\uDF5A"
                            else -> "\uD83D\uDCE6"
                        }
                        Text(text = emoji, fontSize = 16.sp)
                        Spacer(modifier = Modifier.width(8.dp))
                        // The amount is integer-divided by 100 and then formatted with grouping
                        // separators for the default locale. For example, 150050 shows as 1,500,
                        // and the remaining 50 is dropped.
                        Column(modifier = Modifier.weight(1f)) {
                            // The title is limited to two lines, so long item names do not push
                            // the amount line out of the row.
                            Text(
                                text = title,
                                color = OrderColors.title,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium,
                                maxLines = 2
                            )
                            // Amount is stored in kobo.
                            Text(
                                text = String.format("\u20a6%,d", order.amountKobo / 100),
                                color = OrderColors.amount,
                                fontSize = 13.sp
                            )
                        }
                        // The status label and its colour both follow inEscrow, drawing on
                        // OrderColors.escrow and OrderColors.released.
                        Text(
                            text = if (inEscrow) "\uD83D\uDEE1 In escrow" else "\u2705 Released",
                            color = if (inEscrow) OrderColors.escrow else OrderColors.released,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // Action buttons appear only while the order is in escrow. A released order
                    // shows just the title row and its status label.
                    if (inEscrow) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Row {
                            // Confirm passes the whole order to onRelease. This row does not
                            // change inEscrow itself, so the label updates only when the caller
                            // builds a new instance.
                            Button(
                                onClick = { onRelease(order) },
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(containerColor = OrderColors.released)
                            ) {
                                Text("Confirm")
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                            // Dispute calls onDispute with the order and an empty string as the
                            // second argument, so no text is gathered in this row.
                            OutlinedButton(
                                onClick = { onDispute(order, "") },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("Dispute")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the caller's Composer and changed bitmask to content unchanged, so composing this
     * object draws the layout chosen by kind.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is a (Composer, Int) function at runtime.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
