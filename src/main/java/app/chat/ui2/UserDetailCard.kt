/*
 * Renders an admin panel for looking up one user account and acting on it. A search row sends
 * query edits and lookup taps back through callbacks, and the caller supplies the resulting user,
 * an optional message and the owner flag. When a user is present, a card shows their name, email,
 * verification badge, status pill, wallet balance and optional virtual account. Admin buttons
 * below the card are chosen by the user's status string, and a list of up to 100 transactions
 * follows. The composable keeps no state of its own, so every change comes from the caller
 * recomposing it with new arguments.
 */
package app.chat.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme

/**
 * Stateless composable whose query text lives in the caller, which must feed each onQueryChange
 * value back in as query for the field to update. Every action button only invokes its callback;
 * none of them changes user here, so status-dependent buttons change only after the caller passes
 * a new user.
 */
@Composable
fun UserDetailCard(
    subtitle: String?,
    user: UserAccountInfo?,
    query: String,
    onQueryChange: (String) -> Unit,
    onLookup: () -> Unit,
    isOwner: Boolean,
    onFreeze: () -> Unit,
    onUnfreeze: () -> Unit,
    onDeactivate: () -> Unit,
    onDeactivateIcon: () -> Unit,
    onActivate: () -> Unit,
    onRestore: () -> Unit
) {
    // isBlank treats whitespace-only input as empty, so a query of "   " keeps the lookup button
    // disabled just like "".
    val isSearchEmpty = query.isBlank()

    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = "🔍 User Lookup & Wallet Management",
            fontWeight = FontWeight.Bold,
            color = ChatTheme.TextPrimary,
            fontSize = 16.sp
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The text field takes weight(1f) so it absorbs all width left after the lookup button's
        // natural size.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Lookup Textfield
            OutlinedTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text("Email or User ID...", fontSize = 11.sp) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = ChatTheme.Primary,
                    unfocusedBorderColor = ChatTheme.Border
                )
            )

            // The button is enabled only when the query has non-whitespace text and isOwner is
            // false; either condition alone disables it.
            Button(
                onClick = onLookup,
                enabled = !isSearchEmpty && !isOwner,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.Primary)
            ) {
                Text("Lookup Profile", fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            }
        }

        // The message is drawn in the error colour whenever it is non-null, independent of user,
        // so a message and a user card can both appear at once.
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = subtitle,
                fontSize = 12.sp,
                color = ChatTheme.Error
            )
        }

        // Main card for user context
        if (user != null) {
            Spacer(modifier = Modifier.height(16.dp))

            // Card container; spacedBy(8.dp) puts uniform gaps between the header row, divider,
            // wallet rows and action rows without separate spacers.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(ChatTheme.CardBackground)
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Account Name section
                    Column(modifier = Modifier) {
                        // Blank name parts are dropped before joining, so ("Ada", "") gives "Ada",
                        // ("Ada", "Lee") gives "Ada Lee", and two blank parts fall back to "User
                        // Account".
                        val accountTitle = listOf(user.firstName, user.lastName)
                            .filter { !it.isBlank() }
                            .joinToString(" ")
                            .ifBlank { "User Account" }
                        Text(
                            text = accountTitle,
                            fontWeight = FontWeight.Bold,
                            color = ChatTheme.TextPrimary,
                            fontSize = 16.sp
                        )
                        Text(
                            text = user.email,
                            fontSize = 12.sp,
                            color = ChatTheme.TextSecondary
                        )
                    }

                    // The badge background and text colour both switch on isVerified, giving a
                    // success style when true and a warning style when false.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (user.isVerified) ChatTheme.SuccessBackground else ChatTheme.WarningBackground)
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = if (user.isVerified) "Verified ✅" else "Unverified ⚠️",
                            fontSize = 11.sp,
                            color = if (user.isVerified) ChatTheme.Success else ChatTheme.Warning,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // Status pill
                    val statusColor = when (user.accountStatus) {
                        "active" -> ChatTheme.Success
                        "frozen" -> ChatTheme.Warning
                        "deactivated" -> ChatTheme.Error
                        "deleted" -> ChatTheme.TextSecondary
                        else -> ChatTheme.Success
                    }

                    // The background follows the same accountStatus values as statusColor, with
                    // "active" and any unrecognised value falling to the success background.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                when (user.accountStatus) {
                                    "frozen" -> ChatTheme.WarningBackground
                                    "deactivated" -> ChatTheme.Error.copy(alpha = 0.12f)
                                    "deleted" -> ChatTheme.CardBackground
                                    else -> ChatTheme.SuccessBackground
                                }
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        // The role is appended only when it is not "user": status "frozen" with
                        // role "admin" shows "● frozen · admin", while role "user" shows just "●
                        // frozen".
                        Text(
                            text = "● ${user.status}${if (user.role != "user") " · ${user.role}" else ""}",
                            fontSize = 11.sp,
                            color = statusColor,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

                HorizontalDivider(thickness = 0.5.dp, color = ChatTheme.Border)

                // Wallet details section
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Wallet Balance",
                        fontSize = 12.sp,
                        color = ChatTheme.TextSecondary
                    )

                    // The balance goes through formatAmount and is drawn larger and heavier than
                    // the other card text.
                    Text(
                        text = formatAmount(user.walletBalance),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                        color = ChatTheme.Accent
                    )
                }

                // The row appears only when the account number is neither null nor blank;
                // isNullOrBlank alone already covers the null case.
                if (user.virtualAccountNumber != null && !user.virtualAccountNumber.isNullOrBlank()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Flutterwave Virtual Acc",
                            fontSize = 12.sp,
                            color = ChatTheme.TextSecondary
                        )
                        // The account number is followed by the bank name in parentheses, with a
                        // fixed label used when bankName is null, so "1234567890" with a null
                        // bankName shows the number plus that label. The ?: "" branch cannot be
                        // reached here because the enclosing check has already excluded null.
                        val bankStr = user.virtualAccountNumber?.plus(" (${user.bankName ?: "Wema Bank"})") ?: ""
                        Text(
                            text = bankStr,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = ChatTheme.Info
                        )
                    }
                }

                Spacer(modifier = Modifier.height(4.dp))

                // Admin actions
                // Row 1: Freeze / Unfreeze
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Button(
                        onClick = onFreeze,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.Accent),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text("🥶 Freeze", fontSize = 9.sp, fontWeight = FontWeight.Bold)
                    }
                    Button(
                        onClick = onUnfreeze,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.SecondaryAccent),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text("🔥 Unfreeze", fontSize = 9.sp, fontWeight = FontWeight.Bold)
                    }
                }

                // Every button in this row has weight(1f), so its count sets the widths. "active"
                // gives three buttons of one third each, "frozen" or "deactivated" gives two
                // halves, any other status except "deleted" gives a full-width restore button, and
                // "deleted" leaves the row empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Only the exact lowercase string "active" shows the two deactivate buttons,
                    // since the comparison is case-sensitive.
                    if (user.status == "active") {
                        Button(
                            onClick = onDeactivate,
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.Danger),
                            modifier = Modifier.weight(1f)
                        ) {
                            Text("Deactivate", fontSize = 8.sp, fontWeight = FontWeight.Bold)
                        }
                        OutlinedButton(
                            onClick = onDeactivateIcon,
                            shape = RoundedCornerShape(10.dp),
                            border = BorderStroke(1.dp, ChatTheme.SecondaryAccent),
                            modifier = Modifier.weight(1f)
                        ) {
                            Text("Deactivate (Icon Only)", fontSize = 8.sp)
                        }
                    } else if (user.status == "frozen" || user.status == "deactivated") {
                        // Activation is offered only for "frozen" or "deactivated"; an "active"
                        // user never sees it because the branches are exclusive.
                        Button(
                            onClick = onActivate,
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.Positive),
                            modifier = Modifier.weight(1f)
                        ) {
                            Text("🟢 Activate User Account", fontSize = 8.sp, fontWeight = FontWeight.Bold)
                        }
                    }

                    // This check is separate from the if/else above, so restore is added next to
                    // whichever branch ran for every status except "deleted".
                    if (user.status != "deleted") {
                        OutlinedButton(
                            onClick = onRestore,
                            shape = RoundedCornerShape(10.dp),
                            border = BorderStroke(1.dp, ChatTheme.SecondaryAccent),
                            modifier = Modifier.weight(1f)
                        ) {
                            Text("🔄 Restore Account", fontSize = 8.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }

            // Gap between the card and the transaction section; this and the section below are
            // rendered only while user is non-null.
            Spacer(modifier = Modifier.height(16.dp))

            // Transaction history
            Text(
                text = "Transaction History (Last ${user.transactions.size})",
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                color = ChatTheme.TextPrimary
            )

            // The header above reports the full list size, while the rows below are capped, so 150
            // transactions show "Last 150" with 100 rows.
            Spacer(modifier = Modifier.height(8.dp))

            // An empty list shows a one-line message instead of an empty column.
            if (user.transactions.isEmpty()) {
                Text(
                    text = "No transaction history found for this user.",
                    fontSize = 12.sp,
                    color = ChatTheme.TextSecondary,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            } else {
                // A plain Column composes every row at once, and take(100) caps how many rows that
                // can be. Each row is drawn by TransactionRow in list order.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // At most 100 transactions are shown
                    user.transactions.take(100).forEach { txn ->
                        TransactionRow(transaction = txn)
                    }
                }
            }
        }
    }
}
