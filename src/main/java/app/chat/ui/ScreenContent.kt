/*
 * Stateless Compose pieces for several screens: shop rows, a redial icon, a two-tab pair, status
 * labels, health reading cards, support and audit rows, a rate-quote summary, and balance and
 * referral panels. Most take one model object and draw it with the AppColors theme and Strings.tr
 * lookups. They keep no state of their own; TwoTabs only writes into a MutableIntState that the
 * caller owns and reads. Several status labels turn fixed lowercase strings into colours and use a
 * fallback colour for any other value. Money arrives as plain numbers or minor units and goes to
 * formatters before display.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.MiniShop
import app.api.TreasuryInfo
import app.chat.firebase.Bank
import app.chat.firebase.Beneficiary
import app.chat.firebase.ReferralStatus
import app.chat.firebase.Stake
import app.chat.ui2.AuditEntry
import app.chat.ui2.BillProvider
import app.chat.ui2.CablePlan
import app.chat.ui2.HelpChatMessage
import app.chat.ui2.ReactionPresets
import app.chat.ui2.StatusPill
import app.chat.ui2.SupportCategory
import app.chat.ui2.SupportMessage
import app.chat.ui2.SupportTxn
import app.chat.ui2.TabSlots
import app.chat.ui2.WalletUtils
import com.drarito.chat.data.model.BpReading
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.SugarReading
import com.drarito.chat.data.model.User
import format.Amounts
import glyphs.CallGlyphs
import icons.SupportIcons
import org.json.JSONObject
import symbols.Symbols
import theme.AppColors
import theme.Strings
import util.UiHelpers
import java.text.NumberFormat
import java.util.Locale

@Composable
fun MiniShopRow(shop: MiniShop) {
    // The banner is drawn only when bannerUrl has some non-whitespace text. It is emitted before
    // the Row in whatever layout calls this function, not inside the Row.
    if (shop.bannerUrl.isNotBlank()) {
        MiniShopBanner(shop)
    }
    Row(
        Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(shop.emoji, fontSize = 24.sp)
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the name and tagline column all the width the emoji and trailing glyph
        // leave free, so long names wrap or clip instead of pushing the glyph out of view.
        Column(Modifier.weight(1f)) {
            Text(
                shop.name,
                color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold
            )
            // An empty or whitespace-only tagline falls back to a fixed seller label. maxLines 2
            // caps the height of long taglines.
            Text(
                if (shop.tagline.isBlank()) "Brightmart seller" else shop.tagline,
                color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 2
            )
        }
        Text("\u203a", color = AppColors.muted, fontSize = 20.sp)
    }
}

@Composable
fun RedialIcon(kind: CallKind) {
    // Only CallKind.VIDEO gets the video glyph. Every other kind falls through to the phone icon.
    Icon(
        if (kind == CallKind.VIDEO) CallGlyphs.videocam() else UiHelpers.phoneIcon(),
        "Redial",
        Modifier.size(24.dp),
        tint = Color.White
    )
}

/**
 * Both Tab calls are emitted straight into the caller's layout, so the caller supplies the row
 * container. Selection is read from the shared index: 0 marks the first tab, 1 the second, and any
 * other value leaves both unselected.
 */
@Composable
fun TwoTabs(selectedTab: MutableIntState) {
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = remember { { selectedTab.intValue = 0 } },
        text = TabSlots.firstText,
        icon = TabSlots.firstIcon
    )
    Tab(
        selected = selectedTab.intValue == 1,
        onClick = remember { { selectedTab.intValue = 1 } },
        text = TabSlots.secondText,
        icon = TabSlots.secondIcon
    )
}

@Composable
fun BeneficiaryStatusLabel(beneficiary: Beneficiary) {
    // The raw status string is shown as-is. The colour needs an exact match: "active" is accent,
    // "removed" is error, and anything else, including empty or differently cased text, is muted.
    Text(
        beneficiary.status,
        Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = when (beneficiary.status) {
            "active" -> AppColors.accent
            "removed" -> AppColors.error
            else -> AppColors.muted
        },
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
fun BillProviderRow(provider: BillProvider) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(provider.emoji, fontSize = 18.sp)
        Spacer(Modifier.width(8.dp))
        Text(provider.name, fontSize = 15.sp)
    }
}

@Composable
fun CablePlanInfo(plan: CablePlan) {
    Column {
        Text(plan.name, fontSize = 15.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        // The price uses US digit grouping whatever the device locale is, so 12500 renders as
        // "12,500" after the currency prefix.
        Text(
            "\u20a6" + NumberFormat.getNumberInstance(Locale.US).format(plan.price),
            color = AppColors.textSecondary, fontSize = 12.sp
        )
    }
}

@Composable
fun TranslationLines(translations: Map<String, String>) {
    Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Only the keys "ha", "ig" and "yo" are read, always in that order, and any other keys are
        // ignored. A null or blank value skips its line, so an empty map gives an empty padded
        // column.
        translations["ha"]?.takeIf { it.isNotBlank() }?.let {
            Text("\ud83d\udfe9 Hausa: $it", color = AppColors.textPrimary, fontSize = 12.sp)
        }
        translations["ig"]?.takeIf { it.isNotBlank() }?.let {
            Text("\ud83d\udfe8 Igbo: $it", color = AppColors.textPrimary, fontSize = 12.sp)
        }
        translations["yo"]?.takeIf { it.isNotBlank() }?.let {
            Text("\ud83d\udfe6 Yoruba: $it", color = AppColors.textPrimary, fontSize = 12.sp)
        }
    }
}

@Composable
fun QuickEmojiRow(onPick: (String) -> Unit) {
    Row(
        Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each preset emoji gets a 48dp circular tap target. Spacing is 0dp, so neighbouring
        // targets touch.
        for (emoji in ReactionPresets.quickEmojis) {
            Box(
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable(onClick = remember(onPick, emoji) { { onPick(emoji) } }),
                contentAlignment = Alignment.Center
            ) {
                Text(emoji, fontSize = 26.sp)
            }
        }
    }
}

@Composable
fun DiscoverTabLabel(groups: ArrayList<*>) {
    // Only size is read, which is why any element type is accepted. For example, 7 groups gives
    // the translated title followed by " (7)".
    Text(Strings.tr("grp_tab_discover") + " (" + groups.size + ")")
}

@Composable
fun BpLatestCard(reading: BpReading?) {
    // A fixed three-stop gradient sits behind the card. Its content switches between the latest
    // reading and an empty-state prompt.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    listOf(Color(0xFFFF3B5C), Color(0xFFC0392B), Color(0xFF8E1429))
                )
            )
            .padding(20.dp)
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                Strings.tr("health_latest_reading"),
                color = Color.White.copy(alpha = 0.75f), fontSize = 14.sp
            )
            // A null reading means no reading exists yet. That shows the two translated
            // empty-state lines instead of numbers.
            if (reading != null) {
                // Bottom alignment lines up the smaller slash and unit with the baseline area of
                // the 56sp numbers. The 8dp bottom padding on the unit lifts it slightly.
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
                    Text(
                        reading.systolic.toString(),
                        color = Color.White, fontSize = 56.sp, fontWeight = FontWeight.ExtraBold
                    )
                    Text(
                        "/",
                        Modifier.padding(horizontal = 4.dp),
                        color = Color.White.copy(alpha = 0.7f), fontSize = 32.sp
                    )
                    Text(
                        reading.diastolic.toString(),
                        color = Color.White, fontSize = 56.sp, fontWeight = FontWeight.ExtraBold
                    )
                    Text(
                        " mmHg",
                        Modifier.padding(bottom = 8.dp),
                        color = Color.White.copy(alpha = 0.7f), fontSize = 14.sp
                    )
                }
                // bpStatus returns a pair. Only its first element, the label text, is used here;
                // the second is discarded.
                val (status, _) = UiHelpers.bpStatus(reading.systolic, reading.diastolic)
                Surface(shape = RoundedCornerShape(20.dp), color = Color.White.copy(alpha = 0.2f)) {
                    Text(status, Modifier.padding(horizontal = 12.dp, vertical = 4.dp), color = Color.White)
                }
                // The footer joins the translated pulse label, the pulse value with "bpm", and the
                // reading's date and time. For example, pulse 72 shows as "…: 72 bpm" followed by
                // the date and time.
                Text(
                    "${Strings.tr("health_pulse_label")}: ${reading.pulse} bpm \u00b7 ${reading.date} ${reading.time}",
                    color = Color.White.copy(alpha = 0.65f), fontSize = 14.sp
                )
            } else {
                Text(
                    Strings.tr("health_no_readings"),
                    color = Color.White.copy(alpha = 0.7f), fontSize = 22.sp
                )
                Text(
                    Strings.tr("health_tap_add_bp"),
                    color = Color.White.copy(alpha = 0.5f), fontSize = 14.sp
                )
            }
        }
    }
}

@Composable
fun SugarLatestCard(reading: SugarReading?) {
    // This has the same layout as the blood-pressure card, but with a two-stop gradient and a
    // single level value in place of the systolic/diastolic pair.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(Color(0xFF8E44AD), Color(0xFF5A3ED9))))
            .padding(20.dp)
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                Strings.tr("health_latest_reading"),
                color = Color.White.copy(alpha = 0.75f), fontSize = 14.sp
            )
            if (reading != null) {
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
                    // String.format without a locale uses the device default, so the decimal
                    // separator can vary. It keeps one decimal place, for example 5.46 becomes
                    // "5.5".
                    Text(
                        String.format("%.1f", reading.level),
                        color = Color.White, fontSize = 56.sp, fontWeight = FontWeight.ExtraBold
                    )
                    // The unit string is appended after a single space, exactly as stored on the
                    // reading.
                    Text(
                        " " + reading.unit,
                        Modifier.padding(bottom = 8.dp),
                        color = Color.White.copy(alpha = 0.7f), fontSize = 16.sp
                    )
                }
                // sugarStatus gets both the reading type and the level, so the same level can get
                // a different label depending on type. Only the first element of its result is
                // used.
                val status = UiHelpers.sugarStatus(reading.type, reading.level).first
                Surface(shape = RoundedCornerShape(20.dp), color = Color.White.copy(alpha = 0.2f)) {
                    Text(status, Modifier.padding(horizontal = 12.dp, vertical = 4.dp), color = Color.White)
                }
                Text(
                    reading.type + " \u00b7 " + reading.date + " " + reading.time,
                    color = Color.White.copy(alpha = 0.65f), fontSize = 14.sp
                )
            } else {
                Text(
                    Strings.tr("health_no_readings"),
                    color = Color.White.copy(alpha = 0.7f), fontSize = 22.sp
                )
                Text(
                    Strings.tr("health_tap_add_sugar"),
                    color = Color.White.copy(alpha = 0.5f), fontSize = 14.sp
                )
            }
        }
    }
}

@Composable
fun SupportCategoryRow(category: SupportCategory) {
    Row(
        Modifier.padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.primary.copy(alpha = 0.1f)),
            contentAlignment = Alignment.Center
        ) {
            // Every category gets the same question icon. Its null content description leaves it
            // out of accessibility announcements.
            Icon(SupportIcons.question(), null, Modifier.size(22.dp), tint = AppColors.primary)
        }
        Column(Modifier.weight(1f)) {
            Text(
                category.title,
                color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold
            )
            Text(category.description, color = AppColors.textSecondary, fontSize = 12.sp)
            // The count comes from the size of the category's questions list, shown with a fixed
            // English suffix.
            Text(
                "${category.questions.size} common questions",
                color = AppColors.primary, fontSize = 10.sp
            )
        }
        Icon(Symbols.chevronRight(), null, tint = AppColors.textSecondary)
    }
}

@Composable
fun HelpChatText(message: HelpChatMessage) {
    Text(
        message.text,
        Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
        color = AppColors.textPrimary,
        fontSize = 14.sp,
        lineHeight = 20.sp
    )
}

@Composable
fun BankName(bank: Bank) {
    Text(bank.name)
}

@Composable
fun TipAuthorLabel(reel: Reel) {
    Text("Tip " + reel.authorName, fontWeight = FontWeight.Bold)
}

/**
 * Returns a new lambda that forwards the user and conversation id unchanged to onOpen. Calling it
 * behaves like onOpen, but each call creates a distinct function instance.
 */
fun openChatCallback(onOpen: (User, String) -> Unit): (User, String) -> Unit =
    { user, convId -> onOpen(user, convId) }

/**
 * Gives the caller a ColumnScope that fills the available width and adds no padding or spacing.
 */
@Composable
fun FullWidthColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        content()
    }
}

@Composable
fun StakeStatusLabel(stake: Stake) {
    // Unlike the beneficiary label, the fallback here is error: "active" is accent, "completed" is
    // muted, and any other status shows as error.
    Text(
        stake.status,
        Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = when (stake.status) {
            "active" -> AppColors.accent
            "completed" -> AppColors.muted
            else -> AppColors.error
        },
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
fun SupportMessageText(message: SupportMessage) {
    // Bot messages use the primary text colour. Messages not from the bot use white text.
    Text(
        message.text,
        Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
        color = if (message.fromBot) AppColors.textPrimary else Color.White,
        fontSize = 14.sp
    )
}

@Composable
fun AuditEntryRow(entry: AuditEntry) {
    Row(
        Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    entry.action,
                    color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    "\u00b7 " + (entry.target ?: "\u2014"),
                    color = AppColors.textSecondary, fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )
            }
            Text(
                "\u201c${entry.note}\u201d",
                color = AppColors.textSecondary, fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 2
            )
            Text(
                entry.time + " \u00b7 by " + entry.actor,
                color = AppColors.textSecondary, fontSize = 10.sp
            )
        }
        // A result of "ok" maps to success and "failed" to error. Any other value, for example a
        // pending state, shows in warning colour.
        StatusPill(
            entry.result,
            when (entry.result) {
                "ok" -> AppColors.success
                "failed" -> AppColors.error
                else -> AppColors.warning
            }
        )
    }
}

@Composable
fun SupportTxnRow(txn: SupportTxn) {
    Row(
        Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                txn.title,
                color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium
            )
            Text(
                (txn.reference ?: "") + (if (txn.date != null) " \u00b7 " + txn.date else ""),
                color = AppColors.textSecondary, fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(
                "\u20a6" + String.format(Locale.US, "%,.2f", txn.amount),
                color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold
            )
            Text(
                txn.status,
                color = when (txn.status) {
                    "success" -> AppColors.success
                    "pending" -> AppColors.warning
                    "failed_refunded" -> AppColors.error
                    else -> AppColors.textSecondary
                },
                fontSize = 10.sp
            )
        }
    }
}

@Composable
fun LiveRateSummary(quote: JSONObject) {
    Column(
        Modifier.fillMaxWidth().padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // org.json's optDouble and optLong return the given default when a key is missing or can't
        // be converted. A partial quote therefore shows zeros instead of throwing. The rate uses
        // the device default locale, with two decimals.
        Text(
            "Live rate: \u20a6" + String.format("%.2f", quote.optDouble("rate", 0.0)) + " per \$1",
            color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
        )
        Text(
            "Sender receives: " + WalletUtils.formatNaira(quote.optLong("customer_ngn_kobo", 0L)) +
                "  (" + WalletUtils.formatUsd(quote.optLong("customer_usd_cents", 0L)) + ")",
            color = AppColors.textPrimary, fontSize = 14.sp
        )
        Text(
            "Your cut: " + WalletUtils.formatNaira(quote.optLong("cut_ngn_kobo", 0L)) +
                "  (" + WalletUtils.formatUsd(quote.optLong("cut_usd_cents", 0L)) +
                ") \u2014 auto-wired to your wallet",
            color = AppColors.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun InviteQrImage(qr: ImageBitmap) {
    // The image fills its parent with a 12dp inset, so the parent's size sets the QR code's size.
    Image(
        bitmap = qr,
        contentDescription = "Invite QR Code",
        modifier = Modifier.fillMaxSize().padding(12.dp)
    )
}

@Composable
fun CurrentBalance(treasury: TreasuryInfo?) {
    Column(Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Current Balance", color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
        Spacer(Modifier.height(4.dp))
        // A null treasury, or one with a null balance, shows the formatted balance of 0 instead of
        // an empty field.
        Text(
            Amounts.formatBalance(treasury?.balance ?: 0L),
            color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold
        )
    }
}

@Composable
fun ReferralHowItWorks(status: ReferralStatus) {
    Column(Modifier.padding(16.dp)) {
        Text("How it works", color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(6.dp))
        // The bonus amount in this text is fixed and is not read from the status object.
        Text(
            "When a friend enters your code, you both get \u20a610,000 of fee-free money transfers \u2014 sends and in-chat payments. It sits on top of your normal free balance.",
            color = AppColors.textBody, fontSize = 13.sp, lineHeight = 19.sp
        )
        Spacer(Modifier.height(10.dp))
        Row {
            Text("Friends invited:  ", color = AppColors.textSecondary, fontSize = 13.sp)
            // invitedCount is shown as a plain integer with no grouping.
            Text(
                status.invitedCount.toString(),
                color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.width(16.dp))
            // %,d needs an integral value and groups digits in the default locale. The division by
            // 100 is integer division, so partial naira are dropped: 250,050 kobo shows as 2,500.
            Text("Free transfers left:  ", color = AppColors.textSecondary, fontSize = 13.sp)
            // The free allowance is kept in kobo; shown in whole naira.
            Text(
                "\u20a6" + String.format("%,d", status.freeTransferKobo / 100),
                color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold
            )
        }
    }
}
