/*
 * Draws one of several Compose fragments, picked by an integer kind: an incoming video-switch
 * prompt with a text reply, a wallet self-credit form, a refresh button, dropdown items for a list
 * of options, a user card, an account menu, an amount entry card and an SOS sender. Each secondary
 * constructor fixes the kind and puts its arguments into six untyped slots in its own order.
 * invoke casts those slots back to the types its branch expects, so a constructor and its branch
 * must agree slot by slot. UI state lives in MutableState holders the caller passes in. Branches
 * read them to draw and write them from click handlers, which recomposes whatever reads them. Work
 * beyond the screen goes to WalletViewModel, helper functions or caller callbacks.
 */
package app.chat.ui2

import android.content.Context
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sos.SosAccent
import sos.SosText
import sos.SosTextMuted
import theme.AccentColor
import theme.CardColor
import theme.HintColor
import viewmodel.WalletViewModel

/**
 * Composable content shared by several screens; [kind] selects which one is drawn.
 * The meaning of the captured values depends on [kind].
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda3 private constructor(
    val kind: Int,
    val subject: Any?,
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val onPrimaryClick: Any?,
    val onSecondaryClick: Any?,
    val onCallback: Any?,
) {
    /**
     * Builds kind 5, the account menu. The slots are filled in a different order from the
     * parameter list: the first argument becomes primaryState, which the branch treats as the
     * menu's expanded flag. The third argument, passed as subject, becomes the Wallet flag. The
     * second goes to secondaryState, the Profile flag, and the last three feed Settings, Help and
     * Log out.
     */
    constructor(
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        subject: MutableState<*>,
        onPrimaryClick: MutableState<*>,
        onSecondaryClick: MutableState<*>,
        onCallback: MutableState<*>,
    ) : this(5, subject, primaryState, secondaryState, onPrimaryClick, onSecondaryClick, onCallback)

    /**
     * Builds kind 1, the self-credit form. amount and loading go into primaryState and
     * secondaryState. The scope and SnackbarHostState go into the two click slots, which branch 1
     * casts back to CoroutineScope and SnackbarHostState. The message state goes into onCallback.
     */
    constructor(
        scope: CoroutineScope,
        uid: String,
        amount: MutableState<*>,
        snackbarHostState: SnackbarHostState,
        loading: MutableState<*>,
        message: MutableState<*>,
    ) : this(1, uid, amount, loading, scope, snackbarHostState, message)

    /**
     * Lets the caller choose kind for branches whose slots line up with the primary order. The
     * only rule is that each slot holds what that kind's branch casts it to. For example, kind 6
     * needs a WalletViewModel in subject and String and Boolean states in the two state slots.
     */
    constructor(
        subject: Any?,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        onPrimaryClick: MutableState<*>,
        onSecondaryClick: MutableState<*>,
        onCallback: MutableState<*>,
        kind: Int,
    ) : this(kind, subject, primaryState, secondaryState, onPrimaryClick, onSecondaryClick, onCallback)

    /**
     * Same as the previous constructor, except that context takes the onPrimaryClick slot. Branch
     * 2 reads it back as a Context and casts subject to a CoroutineScope.
     */
    constructor(
        subject: Any?,
        context: Context,
        primaryState: MutableState<*>,
        secondaryState: MutableState<*>,
        onSecondaryClick: MutableState<*>,
        onCallback: MutableState<*>,
        kind: Int,
    ) : this(kind, subject, primaryState, secondaryState, context, onSecondaryClick, onCallback)

    /**
     * Builds kind 0, the video-switch prompt. replying and replyText become the two state slots.
     * The decline, accept and send-reply lambdas fill the three callback slots, in that order.
     */
    constructor(
        callerName: String,
        replying: MutableState<*>,
        onDecline: () -> Unit,
        onAccept: () -> Unit,
        replyText: MutableState<*>,
        onSendReply: (String) -> Unit,
    ) : this(0, callerName, replying, replyText, onDecline, onAccept, onSendReply)

    /**
     * Builds kind 7, the SOS sender. Note the reordering: message and selected become the two
     * states, emergencyIds goes into onPrimaryClick, onSend into onSecondaryClick and
     * onToggleEmergency into onCallback, matching the casts in the else branch.
     */
    constructor(
        contacts: List<User>,
        emergencyIds: List<String>,
        onSend: (String, List<String>) -> Unit,
        message: MutableState<*>,
        onToggleEmergency: (User) -> Unit,
        selected: MutableState<*>,
    ) : this(7, contacts, message, selected, emergencyIds, onSend, onToggleEmergency)

    /**
     * Kind 6 body. It shares amount and loading with WalletViewModel.fundWallet and also passes
     * the three remaining slots through as states. The view model decides what those three hold
     * and when loading changes.
     */
    @Composable
    private fun amountCard() {
        val viewModel = subject as WalletViewModel
        val amount = primaryState as MutableState<String>
        val loading = secondaryState as MutableState<Boolean>
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Enter Amount (NGN)",
                color = Color.LightGray,
                fontSize = 14.sp,
            )
            Spacer(Modifier.height(8.dp))
            // Each keystroke replaces amount.value. The number keyboard is only a hint, so the
            // text is not validated here, and non-digits can still arrive by paste.
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("0") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                shape = RoundedCornerShape(12.dp),
            )
            Spacer(Modifier.height(16.dp))
            // The button is live only when nothing is in flight and the field has non-whitespace
            // text. For example, "  " is blank and disables it, and "500" with loading false
            // enables it.
            val showHint = !loading.value && !amount.value.isBlank()
            Button(
                onClick = {
                    viewModel.fundWallet(
                        amount,
                        loading,
                        onPrimaryClick as MutableState<*>,
                        onSecondaryClick as MutableState<*>,
                        onCallback as MutableState<*>,
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = showHint,
                shape = RoundedCornerShape(12.dp),
            ) {
                // While loading is true the label becomes a spinner. The button is also disabled
                // then, so repeated taps cannot start a second fundWallet call.
                if (loading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp))
                } else {
                    Text(text = "Continue")
                }
            }
        }
    }

    /**
     * Picks the fragment by kind on every recomposition. Kinds 0 to 6 have their own branches;
     * every other value, including 7 from the SOS constructor, falls to the SOS branch. Casts like
     * subject as String throw at once on a wrong type. Casts to MutableState with a type argument
     * only check the holder, so a wrong element type surfaces later when its value is used.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            // Video-switch prompt. replying chooses between two layouts: accept, decline or start
            // a reply, versus typing a short reply.
            0 -> {
                val callerName = subject as String
                val replying = primaryState as MutableState<Boolean>
                val replyText = secondaryState as MutableState<String>
                val onDecline = onPrimaryClick as () -> Unit
                val onAccept = onSecondaryClick as () -> Unit
                val onSendReply = onCallback as (String) -> Unit
                Column(
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A tinted rounded box behind the camera icon. The icon has no content
                    // description, so the caller-name text below carries the meaning for
                    // accessibility.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(18.dp))
                            .background(AccentColor.copy(alpha = 0.18f))
                            .padding(14.dp),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Videocam,
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = AccentColor,
                        )
                    }
                    Text(
                        text = "${callerName} wants to switch to video",
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    // Default layout. Decline and Accept each take half the row through equal
                    // weights, and the callbacks are passed straight through, so any follow-up is
                    // the caller's.
                    if (!replying.value) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            Button(
                                onClick = onDecline,
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(14.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFF2A2A44),
                                    contentColor = Color.White,
                                ),
                            ) {
                                Text(text = "Decline")
                            }
                            Button(
                                onClick = onAccept,
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(14.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = AccentColor,
                                    contentColor = Color.White,
                                ),
                            ) {
                                Text(text = "Accept")
                            }
                        }
                        // Only flips replying. The next recomposition swaps the buttons for the
                        // reply field, and replyText keeps whatever it held before.
                        TextButton(
                            onClick = { replying.value = true },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(text = "Reply with a message")
                        }
                    } else {
                        // Reply mode. The field grows to at most 3 lines and writes every edit
                        // back into replyText, so the Send button below reads the latest text.
                        val text = replyText.value
                        OutlinedTextField(
                            value = text,
                            onValueChange = { replyText.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("Type a message") },
                            maxLines = 3,
                            shape = RoundedCornerShape(14.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = Color.White,
                                unfocusedTextColor = Color.White,
                                cursorColor = AccentColor,
                                focusedBorderColor = AccentColor,
                                unfocusedBorderColor = Color.White.copy(alpha = 0.25f),
                                focusedPlaceholderColor = HintColor,
                                unfocusedPlaceholderColor = HintColor,
                            ),
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            // Cancel leaves reply mode and clears the draft. Without the clear,
                            // reopening the reply field would show the old text.
                            TextButton(
                                onClick = {
                                    replying.value = false
                                    replyText.value = ""
                                },
                                modifier = Modifier.weight(1f),
                            ) {
                                Text(text = "Cancel")
                            }
                            // Send is disabled while the text is blank, so onSendReply never gets
                            // an empty or whitespace-only reply from this button. It leaves
                            // replying and replyText as they are, so any reset happens inside
                            // onSendReply.
                            Button(
                                onClick = { onSendReply(replyText.value) },
                                modifier = Modifier.weight(1f),
                                enabled = !replyText.value.isBlank(),
                                shape = RoundedCornerShape(14.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = AccentColor,
                                    contentColor = Color.White,
                                ),
                            ) {
                                Text(text = "Send")
                            }
                        }
                    }
                }
            }
            // Self-credit form. The uid is fixed at construction, while amount, loading and
            // message are shared states the branch both reads and writes.
            1 -> {
                val uid = subject as String
                val amount = primaryState as MutableState<String>
                val loading = secondaryState as MutableState<Boolean>
                val coroutineScope = onPrimaryClick as CoroutineScope
                val snackbarHostState = onSecondaryClick as SnackbarHostState
                val message = onCallback as MutableState<String?>
                Text(
                    text = "Credit your own wallet for testing. Only works in dev/sandbox mode.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedTextField(
                        value = amount.value,
                        onValueChange = { amount.value = it },
                        modifier = Modifier.weight(1f),
                        label = { Text("Amount") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    // The button is enabled only when no request is running and the amount has
                    // non-whitespace text, the same rule as the amount card.
                    Button(
                        onClick = {
                            coroutineScope.launch {
                                // Sets loading first so the button shows a spinner and disables
                                // itself before the credit call runs. The coroutine runs in the
                                // caller's scope, so it ends if that scope is cancelled.
                                loading.value = true
                                // Stores whatever creditOwnWallet returns for uid and the raw
                                // amount text. That value drives both the result line below and
                                // the snackbar.
                                message.value = creditOwnWallet(uid, amount.value)
                                loading.value = false
                                // loading is cleared before showSnackbar because showSnackbar
                                // suspends until the snackbar is dismissed. Clearing it afterwards
                                // would keep the spinner up while the snackbar is on screen. A
                                // null result shows an empty snackbar.
                                snackbarHostState.showSnackbar(message.value.orEmpty())
                            }
                        },
                        enabled = !loading.value && !amount.value.isBlank(),
                    ) {
                        if (loading.value) {
                            CircularProgressIndicator(modifier = Modifier.size(18.dp))
                        } else {
                            Text(text = "Credit")
                        }
                    }
                }
                // The result line appears only after message holds a non-null value. Before the
                // first credit attempt nothing is drawn here.
                val result = message.value
                if (result != null) {
                    ResultMessage(result)
                }
            }
            // Refresh button. Each tap launches a new coroutine in the captured scope that calls
            // refreshData with the context and four state holders. Taps are not debounced here, so
            // fast taps start overlapping refreshes.
            2 -> {
                val coroutineScope = subject as CoroutineScope
                val context = onPrimaryClick as Context
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            refreshData(
                                context,
                                primaryState,
                                secondaryState,
                                onSecondaryClick as MutableState<*>,
                                onCallback as MutableState<*>,
                            )
                        }
                    },
                ) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = "Refresh")
                }
            }
            // Menu items for a drop-down. Picking one stores it as selected and then collapses the
            // menu through expanded.
            3 -> {
                val options = subject as SnapshotStateList<MenuOption>
                val expanded = primaryState as MutableState<Boolean>
                val selected = secondaryState as MutableState<MenuOption?>
                // Iterating the SnapshotStateList reads it as state, so adding or removing options
                // recomposes this menu. Items appear in list order, and an empty list draws no
                // items.
                for (option in options) {
                    DropdownMenuItem(
                        text = { Text(text = option.label) },
                        onClick = {
                            selected.value = option
                            expanded.value = false
                        },
                    )
                }
            }
            // A rounded card showing only the user's name, inset 14dp on each side.
            4 -> {
                val user = subject as User
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                    shape = RoundedCornerShape(14.dp),
                    color = CardColor,
                    shadowElevation = 1.dp,
                ) {
                    Text(
                        text = user.name,
                    )
                }
            }
            // Account menu. Each item first sets expanded to false and then raises its own flag to
            // true. Both writes happen in one click, so the menu closes and the target opens in
            // the same frame. Items never reset a flag to false; that is left to whoever reads it.
            5 -> {
                val expanded = primaryState as MutableState<Boolean>
                DropdownMenuItem(
                    text = { Text("Profile") },
                    onClick = {
                        expanded.value = false
                        (secondaryState as MutableState<Boolean>).value = true
                    },
                )
                DropdownMenuItem(
                    text = { Text("Wallet") },
                    onClick = {
                        expanded.value = false
                        (subject as MutableState<Boolean>).value = true
                    },
                )
                DropdownMenuItem(
                    text = { Text("Settings") },
                    onClick = {
                        expanded.value = false
                        (onPrimaryClick as MutableState<Boolean>).value = true
                    },
                )
                DropdownMenuItem(
                    text = { Text("Help") },
                    onClick = {
                        expanded.value = false
                        (onSecondaryClick as MutableState<Boolean>).value = true
                    },
                )
                DropdownMenuItem(
                    text = { Text("Log out") },
                    onClick = {
                        expanded.value = false
                        (onCallback as MutableState<Boolean>).value = true
                    },
                )
            }
            // Delegates to amountCard, which does its own casts of subject, the two states and the
            // three click slots.
            6 -> {
                amountCard()
            }
            else -> {
                // SOS sender. The selected set lives in a state holder, but emergencyIds is a
                // plain list read as it was when this object was built.
                val contacts = subject as List<User>
                val emergencyIds = onPrimaryClick as List<String>
                val onSend = onSecondaryClick as (String, List<String>) -> Unit
                val onToggleEmergency = onCallback as (User) -> Unit
                val message = primaryState as MutableState<String>
                val selected = secondaryState as MutableState<Set<String>>
                // verticalScroll keeps long contact lists reachable. The second padding sits after
                // the scroll, so the 32dp bottom gap lies inside the scrolled content rather than
                // outside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 32.dp),
                ) {
                    Text(
                        text = "Send SOS 🆘",
                        color = SosAccent,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "Your live location will be sent to the contacts you pick.",
                        color = SosTextMuted,
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.height(12.dp))
                    OutlinedTextField(
                        value = message.value,
                        onValueChange = { message.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Message (optional)") },
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = "⭐ Emergency contacts (up to 3)",
                        color = SosText,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = "Always alerted instantly by every SOS — even the one-tap quick button.",
                        color = SosTextMuted,
                        fontSize = 11.5.sp,
                    )
                    Spacer(Modifier.height(4.dp))
                    // Only the first 15 contacts get an emergency row; with fewer, all are shown.
                    // The same cap is used for the checkbox list below, so both lists show the
                    // same people.
                    for (user in contacts.take(15)) {
                        // Emergency status is checked by uid, so a contact counts as an emergency
                        // contact when its uid appears anywhere in emergencyIds.
                        val isEmergency = emergencyIds.contains(user.uid)
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The star is the toggle. Tapping it calls onToggleEmergency with the
                            // user, and the star reflects the change only once this object is
                            // given an updated emergencyIds.
                            Text(
                                text = if (isEmergency) "⭐" else "☆",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .clickable { onToggleEmergency(user) },
                                color = if (isEmergency) SosAccent else SosTextMuted,
                                fontSize = 20.sp,
                            )
                            Text(text = user.emoji, fontSize = 18.sp)
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = user.name,
                                color = SosText,
                                fontSize = 14.sp,
                                fontWeight = if (isEmergency) FontWeight.SemiBold else FontWeight.Normal,
                            )
                            if (isEmergency) {
                                Spacer(Modifier.width(8.dp))
                                Text(
                                    text = "Emergency",
                                    color = SosAccent,
                                    fontSize = 10.sp,
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = "Also alert in this SOS:",
                        color = SosTextMuted,
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.height(6.dp))
                    // The checkbox list marks extra recipients for this SOS only. It is separate
                    // from the emergency list, and the same person can be in both.
                    for (user in contacts.take(15)) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Checked means the uid is in the selected set. Checking adds the uid
                            // and unchecking removes it. Both produce a new Set, so the state
                            // holder sees a changed value; adding a uid that is already there
                            // leaves the set unchanged.
                            val checked = selected.value.contains(user.uid)
                            Checkbox(
                                checked = checked,
                                onCheckedChange = { isChecked ->
                                    selected.value = if (isChecked) {
                                        selected.value + user.uid
                                    } else {
                                        selected.value - user.uid
                                    }
                                },
                            )
                            Spacer(Modifier.width(6.dp))
                            Text(text = user.emoji, fontSize = 18.sp)
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = user.name,
                                color = SosText,
                                fontSize = 14.sp,
                            )
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    // Recipients are the emergency uids followed by the selected ones, with
                    // duplicates dropped and first-seen order kept. For example, emergencyIds [a,
                    // b] and selected {b, c} send to [a, b, c]. The button is enabled only when at
                    // least one checkbox is ticked, so emergency contacts alone do not enable it.
                    Button(
                        onClick = { onSend(message.value, (emergencyIds + selected.value).distinct()) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = selected.value.isNotEmpty(),
                        colors = ButtonDefaults.buttonColors(containerColor = SosAccent),
                    ) {
                        Text(text = "Send SOS")
                    }
                    Spacer(Modifier.height(14.dp))
                }
            }
        }
    }
}
