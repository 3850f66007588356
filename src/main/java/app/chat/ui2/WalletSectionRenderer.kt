/*
 * Renders the wallet and chat UI sections as Jetpack Compose content chosen by a single integer.
 * WalletSectionRenderer is invoked like a composable with a Composer and an int, and it dispatches
 * on kind to one of eleven private composables. Before calling, each branch casts payload and
 * extra to the types that branch needs, so callers must pair each kind with matching objects or
 * composition fails with a ClassCastException. The sections include bank account cards, a swap
 * history row, a doctor booking row, a doctor's availability and earnings panel, a referral share
 * card and a few small controls. No state is held between calls; every value shown or changed
 * comes from the two constructor arguments.
 */
package app.chat.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.Doctor
import app.api.RosterSlot
import app.chat.firebase.FlwVirtualAccountResult
import app.chat.firebase.PsaAccountResult
import app.chat.firebase.ReferralStatus
import app.chat.ui3.ChatScreens
import app.chat.ChatTheme
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * kind picks the section; payload is the primary object and extra is a second value whose meaning
 * depends on the branch (state, callback, user, font, context or view model).
 */
class WalletSectionRenderer(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : Function2<Composer, Int, Any> {

    /**
     * The casts sit inside the lambda, so a wrong payload or extra type is only detected when the
     * section actually composes, not when the renderer is built; the int argument is passed
     * through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerParam: Composer, i: Int): Any {
        val b = payload
        val c = extra
        // The section is run as a composable lambda on the caller's composer.
        val content: @Composable () -> Unit = {
            when (kind) {
                // Kind 0 needs a MessageList payload and a MutableState<Boolean> extra, in that
                // order; swapping them fails the cast.
                0 -> invoke1(b as MessageList, c as MutableState<Boolean>)
                1 -> invoke2(b as ChatViewModel, c as () -> Unit)
                2 -> invoke3(b as PsaAccountResult, c as User?)
                3 -> invoke4(b as FlwVirtualAccountResult, c as User?)
                4 -> invoke5(b as String, c as FontFamily?)
                5 -> invoke6(b as AuthViewModel, c as MutableState<Long>)
                6 -> invoke7(b as String, c as @Composable ColumnScope.() -> Unit)
                7 -> invoke8(b as JSONObject, c as String?)
                8 -> invoke9(b as ChatViewModel, c as Doctor)
                // Kind 9 is the last explicit case, so any other value, such as 10 or -1, falls to
                // the else branch and must carry a ReferralStatus and a Context.
                9 -> invokeEarnings(b as RosterSlot, c as ChatViewModel)
                else -> invoke11(b as ReferralStatus, c as Context)
            }
        }
        (content as Function2<Composer, Int, Unit>).invoke(composerParam, i)
        // invoke is declared to return Any, so Unit is returned once the content has been
        // composed.
        return Unit
    }

    /**
     * Shows a microphone icon that flips the shared boolean on each tap; the click is disabled
     * while vmChat reports it is empty, so the state cannot toggle then.
     */
    @Composable
    private fun invoke1(vmChat: MessageList, messagesState: MutableState<Boolean>) {
        Icon(
            Icons.Filled.Mic,
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    enabled = !vmChat.isEmpty(),
                    onClick = { messagesState.value = !messagesState.value }
                ),
        )
    }

    /**
     * Back control that forwards its tap to the onBack callback passed as extra; vmChat is not
     * read.
     */
    @Composable
    private fun invoke2(vmChat: ChatViewModel, onBack: () -> Unit) {
        IconButton(
            onClick = { onBack() },
        ) {
            Text("Back")
        }
    }

    /**
     * Centered card showing the bank name, account number and holder name from a PsaAccountResult;
     * the number uses large, widely spaced digits.
     */
    @Composable
    private fun invoke3(acct: PsaAccountResult, user: User?) {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = acct.bankName,
                fontSize = 14.sp,
                color = ChatTheme.mutedTextColor
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = acct.accountNumber,
                fontSize = 28.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 2.sp,
                color = ChatTheme.textPrimaryColor
            )
            Spacer(modifier = Modifier.height(6.dp))
            // When the user is null, a fixed name from the literal is shown instead.
            Text(
                text = user?.name ?: "Brightmoor User",
                fontSize = 13.sp,
                color = ChatTheme.mutedTextColor
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "Dedicated to you — never expires",
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                color = ChatTheme.successColor
            )
        }
    }

    /**
     * Same layout as the card above, for a FlwVirtualAccountResult; only the footer line differs.
     */
    @Composable
    private fun invoke4(acct: FlwVirtualAccountResult, user: User?) {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = acct.bankName,
                fontSize = 14.sp,
                color = ChatTheme.mutedTextColor
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = acct.accountNumber,
                fontSize = 28.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 2.sp,
                color = ChatTheme.textPrimaryColor
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = user?.name ?: "Brightmoor User",
                fontSize = 13.sp,
                color = ChatTheme.mutedTextColor
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "Persistent — never expires",
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                color = ChatTheme.successColor
            )
        }
    }

    /**
     * Plain text whose font family may be null, in which case Text falls back to its default font.
     */
    @Composable
    private fun invoke5(title: String, fontFamily: FontFamily?) {
        Text(
            text = title,
            fontFamily = fontFamily
        )
    }

    /**
     * Login button that calls vm.login(); it stays enabled only while vm.isOtpSent() returns
     * false, which prevents a second send once a code is out.
     */
    @Composable
    private fun invoke6(vm: AuthViewModel, otpCountdown: MutableState<Long>) {
        TextButton(
            onClick = { vm.login() },
            enabled = !vm.isOtpSent(),
            shape = RoundedCornerShape(10),
        ) {
            Text("Login")
        }
    }

    @Composable
    private fun invoke7(label: String, content: @Composable ColumnScope.() -> Unit) {
        // Locale.ROOT keeps the uppercasing independent of the device language, so "balance"
        // always becomes "BALANCE" even under locales with special casing rules.
        val displayText: String = label.uppercase(Locale.ROOT)
        Column(
            modifier = Modifier.padding(14.dp)
        ) {
            Text(
                text = displayText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                color = ChatTheme.labelColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The caller's content runs inside this Column after the label and an 8dp gap, so it
            // is stacked vertically with ColumnScope as its receiver.
            content()
        }
    }

    /**
     * One swap history row built from a JSON record: a title and an amount/date line on the left,
     * and a colored status on the right.
     */
    @Composable
    private fun invoke8(o: JSONObject, side: String?) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // A null or any other side value fails this comparison, so the row is labelled as
                // a swap to the destination account; a missing account number leaves only the
                // "Swap → " prefix.
                val isCutStatus: Boolean = "owner_cut" == side
                val transferDestAcct = "Swap → " + o.optString("dest_account_number")
                Text(
                    text = if (isCutStatus) "Your cut" else transferDestAcct,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = ChatTheme.textPrimaryColor
                )
                // Both amounts default to 0 when their keys are absent, so a partial record still
                // renders zero amounts instead of failing.
                val amtUsd = WalletUtils.formatDollars(o.optLong("usd_cents", 0L))
                val amtNgn = WalletUtils.formatNaira(o.optLong("ngn_expected_kobo", 0L))
                val raw = o.optString("created_at")
                // Falls back to the raw timestamp when it cannot be parsed.
                val displayText = try {
                    // The stored time is read as UTC, while the output format uses the device's
                    // default zone and locale, so the shown time shifts to local time.
                    val srcFmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    val dstFmt  = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
                    // Only the first 19 characters are parsed, which drops any fractional seconds
                    // or zone suffix; a shorter value such as the empty string from a missing key
                    // throws and takes the raw fallback.
                    srcFmt.parse(raw.substring(0, 19))?.let { dstFmt.format(it) } ?: raw
                } catch (e: Exception) { raw }
                Text(
                    text = amtUsd + " → " + amtNgn + " · " + displayText,
                    fontSize = 12.sp,
                    color = ChatTheme.mutedTextColor
                )
            }
            val statusText = o.optString("status")
            // Capitalizes only the first letter, e.g. "settled" becomes "Settled"; an empty status
            // stays empty.
            val display1 = statusText.replaceFirstChar { it.uppercase(Locale.ROOT) }
            // Only these three status values get a distinct color; every other value, including
            // empty, is muted.
            val color = when (statusText) {
                "settled" -> ChatTheme.successColor
                "sent" -> ChatTheme.accentColor
                "failed" -> ChatTheme.errorColor
                else -> ChatTheme.mutedTextColor
            }
            Text(
                text = display1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = color
            )
        }
    }

    /**
     * Doctor row with a booking button. The fee divides feeKobo by 100 with integer division, so
     * 250050 kobo shows as 2,500, with the grouping separator taken from the default locale.
     */
    @Composable
    private fun invoke9(vmChat: ChatViewModel, doctor: Doctor) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "🩺",
                fontSize = 22.sp,
            )
            Spacer(
                modifier = Modifier.width(10.dp)
            )
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = doctor.name,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = ChatScreens.colorBrand
                )
                // The fee is held in kobo and shown in naira.
                Text(
                    text = (doctor.specialty + " • ₦%,d").format(doctor.feeKobo / 100),
                    fontSize = 12.sp,
                    color = ChatScreens.colorMuted
                )
            }
            // Booking is delegated entirely to vmChat.bookConsult with the doctor shown in this
            // row.
            Button(
                onClick = { vmChat.bookConsult(doctor) },
                colors = ButtonDefaults.buttonColors(containerColor = ChatScreens.colorAccent),
            ) {
                Text("Book")
            }
        }
    }

    /**
     * Referral card that shows the invite code and its message, with a button to share the code as
     * plain text.
     */
    @Composable
    private fun invoke11(referral: ReferralStatus, context: Context) {
        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Your invite code",
                fontSize = 14.sp,
                color = ChatTheme.mutedTextColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = referral.code,
                fontSize = 34.sp,
                fontWeight = FontWeight.Black,
                letterSpacing = 3.sp,
                color = ChatTheme.accentColor
            )
            Spacer(modifier = Modifier.height(14.dp))
            // ACTION_SEND with a text/plain type and the code as EXTRA_TEXT, wrapped in a chooser
            // with no title so the user can pick the receiving app.
            Button(
                onClick = {
                    val send = Intent(Intent.ACTION_SEND)
                    send.type = "text/plain"
                    send.putExtra(Intent.EXTRA_TEXT, referral.code)
                    context.startActivity(Intent.createChooser(send, null))
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor),
            ) {
                Text("Share")
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = referral.message,
                fontSize = 12.sp,
                color = ChatTheme.mutedTextColor
            )
        }
    }

    /**
     * Availability panel for a doctor. The payout is computed by multiplying before dividing:
     * 500000 kobo × 9 = 4500000, then / 10 = 450000, then / 100 = 4500 naira. Doing the divisions
     * first would lose more to integer truncation; the %% in the pattern prints a literal percent
     * sign.
     */
    @Composable
    private fun invokeEarnings(rosterSlot: RosterSlot, vmChat: ChatViewModel) {
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = rosterSlot.name,
                        fontWeight = FontWeight.SemiBold,
                        color = ChatScreens.colorBrand,
                        fontSize = 14.sp
                    )
                    Text(
                        text = (rosterSlot.specialty + " • ₦%,d per consult").format(rosterSlot.feeKobo / 100),
                        color = ChatScreens.colorMuted,
                        fontSize = 12.sp
                    )
                }
                // The switch is controlled by rosterSlot.available, so it only appears to flip
                // once the caller recomposes with an updated slot after setAvailable runs.
                Switch(
                    checked = rosterSlot.available,
                    onCheckedChange = { vmChat.setAvailable(it) },
                )
            }
            // The doctor keeps 90% of the fee.
            Text(
                text = if (rosterSlot.available)
                    "Taking consultations — you receive ₦%,d per completed consult (10%% platform fee)".format(rosterSlot.feeKobo * 9 / 10 / 100)
                else
                    "Paused — patients can't book you right now",
                color = ChatScreens.colorMuted,
                fontSize = 11.sp
            )
        }
    }
}
