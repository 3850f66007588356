/*
 * Renders the body of a red-packet bottom sheet from an optional packet plus loading and claimed
 * flags, falling back to default texts and zero counts when the packet is null. A header with
 * sender and greeting is followed by one status area, picked in priority order: spinner, claimed
 * view, closed notice, or OPEN button. The caller owns the claimedSize and openSize scale states
 * and the openTrigger flag, so it drives the animations while this code only reads them. Tapping
 * OPEN sets openTrigger and then calls onOpen. A claims summary, a height-capped scrolling list
 * and a Close button that calls onDismiss end the sheet.
 */
package app.invite

import app.api.RedPacketClaimEntry
import app.api.RedPacketInfo
import app.chat.ChatTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun RedPacketSheetContent(
    packet: RedPacketInfo?, loading: Boolean, claimed: Boolean, onOpen: () -> Unit, message: String?, onDismiss: () -> Unit, userId: Long, claimedSize: State<Float>, openSize: State<Float>, openTrigger: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Always show red envelope visual
        Box(
            modifier = Modifier.size(80.dp)
                .clip(CircleShape)
                .background(
                    Brush.verticalGradient(listOf(ColorBrand, ColorGradientEnd)),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text("\uD83E\uDDE7", fontSize = 42.sp)
        }
        Spacer(Modifier.height(12.dp))

        // Sender + greeting
        val senderName = packet?.senderName?.let { if (it.isBlank()) "Group Member" else it } ?: "Group Red Packet"
        val wallpaper = ChatTheme.wallpaperDefault
        // The sender name has two fallbacks: a blank name gives "Group Member", while a null
        // packet or null name gives "Group Red Packet".
        Text(senderName, fontWeight = FontWeight.Bold, color = ColorPositive, fontSize = 18.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(4.dp))
        // Both a null and a blank greeting show "Best wishes!".
        val greeting = packet?.greeting?.ifBlank { "Best wishes!" } ?: "Best wishes!"
        Text(greeting, color = ColorNeutral, fontSize = 14.sp, textAlign = TextAlign.Center)
        Spacer(Modifier.height(20.dp))

        // Content based on state
        when {
            // Loading is checked first, so while it is true the spinner replaces the claimed view,
            // the closed notice and the OPEN button alike.
            loading -> {
                Box(Modifier.height(100.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = ColorBrand)
                }
            }

            // Claimed comes before the closed checks, so a user who took the last slot of a full
            // packet still sees this view and not the "all claimed" notice.
            claimed -> {
                // Show claimed amount
                val ourClaim = packet?.claims?.filterIsInstance<RedPacketClaimEntry>()?.firstOrNull { it.amountKobo == userId }
                // If the packet is null or no entry matches, the Lucky badge is left out.
                val isLucky = ourClaim?.isLucky ?: false

                // The scale is read from caller-owned state on every recomposition, so an
                // animation the caller runs on claimedSize makes this block grow or shrink.
                Column(
                    modifier = Modifier.scale(claimedSize.value).padding(vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        formatAmount(userId),
                        fontWeight = FontWeight.ExtraBold, fontSize = 32.sp, color = ColorSuccess, textAlign = TextAlign.Center,
                    )
                    if (isLucky) {
                        Spacer(Modifier.height(6.dp))
                        Surface(
                            color = ColorSuccess.copy(alpha = 0.15f), shape = RoundedCornerShape(12.dp),
                        ) {
                            Text(
                                "\u2B50 Lucky!", modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                                color = ColorPositive, fontWeight = FontWeight.Bold, fontSize = 12.sp,
                            )
                        }
                    }
                }
            }

            // A packet counts as closed when its status is "expired" or "refunded", in any letter
            // case, or when it has a positive maxClaims that claimsCount has reached. For example,
            // maxClaims 5 with claimsCount 5 closes it. A maxClaims of 0 skips the full check, so
            // such a packet never closes by count.
            packet != null && (packet.status.equals("expired", ignoreCase = true) || packet.status.equals("refunded", ignoreCase = true) || (packet.maxClaims > 0 && packet.claimsCount >= packet.maxClaims)) -> {
                Box(Modifier.padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
                    // Expired is tested before refunded. A packet that is only full, with some
                    // other status, falls through to the "all claimed" text.
                    val statusText = when {
                        packet.status.equals("expired", ignoreCase = true) -> "This red packet has expired."
                        packet.status.equals("refunded", ignoreCase = true) -> "This red packet was refunded."
                        else -> "All red packets have been claimed!"
                    }
                    Text(statusText, color = ColorNeutral, fontSize = 14.sp, textAlign = TextAlign.Center)
                }
            }

            else -> {
                // Show OPEN button
                val openBtnScale = openSize.value
                // The click lambda is remembered with onOpen as its key, so it is rebuilt only
                // when the caller passes a new onOpen.
                val onOpenClick = remember(onOpen) {
                    {
                        // The trigger flag is set before onOpen runs, so the caller can react to
                        // the tap even before its own open logic starts.
                        openTrigger.value = true
                        onOpen()
                    }
                }
                Box(
                    modifier = Modifier.scale(openBtnScale).size(90.dp)
                        .clip(CircleShape)
                        .background(Brush.verticalGradient(listOf(ColorBrand, ColorGradientEnd)))
                        .clickable(onClick = onOpenClick),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("OPEN", color = Color.White, fontWeight = FontWeight.ExtraBold, fontSize = 20.sp)
                }
            }
        }

        // Message
        if (!message.isNullOrBlank()) {
            // The message is drawn in the theme's error colour and only when it is non-null and
            // not blank.
            Spacer(Modifier.height(10.dp))
            Text(message, color = MaterialTheme.colorScheme.error, fontSize = 13.sp, textAlign = TextAlign.Center)
        }

        Spacer(Modifier.height(20.dp))

        // Claims summary and list
        val claimsCount = packet?.claimsCount ?: 0
        // With a null packet, every count and amount falls back to zero, so the header reads
        // "Claims (0/0)".
        val maxClaims = packet?.maxClaims ?: 0
        val totalKobo = packet?.totalKobo ?: 0L
        val claimedKobo = packet?.claimedKobo ?: 0L

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Claims ($claimsCount/$maxClaims)", fontWeight = FontWeight.Bold, color = ColorPositive, fontSize = 14.sp)
            // The amount pair appears only for a positive total. For example, claimedKobo 1500 and
            // totalKobo 5000 give the two formatted amounts joined by " / ", while a total of 0
            // hides the pair.
            if (totalKobo > 0) {
                val fmt = "${formatAmount(claimedKobo)} / ${formatAmount(totalKobo)}"
                Text(fmt, color = ColorNeutral, fontSize = 12.sp)
            }
        }

        Spacer(Modifier.height(8.dp))

        // Only elements that are RedPacketClaimEntry are kept. A null packet or null claims list
        // becomes empty and shows "No claims yet".
        val claims = packet?.claims?.filterIsInstance<RedPacketClaimEntry>() ?: emptyList()
        if (claims.isEmpty()) {
            Text("No claims yet", color = ColorNeutral, fontSize = 13.sp, modifier = Modifier.padding(vertical = 12.dp))
        } else {
            // The list height is capped at 180dp, so a long list scrolls inside the sheet instead
            // of pushing the Close button down.
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 180.dp)) {
                // The position is part of each key, because LazyColumn throws when two
                // items share a key.
                itemsIndexed(claims, key = { index, it -> "${index}_${it.name}_${it.amountKobo}" }) { _, claim ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp, horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weighted column takes the width left over, and the name is cut to
                        // one ellipsized line, so the amount and badge always stay visible.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                claim.name, color = ColorPositive, fontWeight = FontWeight.Medium, fontSize = 13.sp,
                                maxLines = 1, overflow = TextOverflow.Ellipsis,
                            )
                        }
                        Text(formatAmount(claim.amountKobo), color = ColorSuccess, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                        if (claim.isLucky) {
                            Surface(
                                color = ColorSuccess.copy(alpha = 0.15f),
                                shape = RoundedCornerShape(6.dp),
                                modifier = Modifier.padding(start = 6.dp),
                            ) {
                                Text("\u2B50 Lucky", modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = ColorPositive, fontWeight = FontWeight.Bold, fontSize = 10.sp)
                            }
                        }
                    }
                    // A divider follows every row, including the last one.
                    HorizontalDivider(color = ColorDivider)
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Close is shown in every state, including loading, and passes the tap straight to
        // onDismiss.
        Button(
            onClick = onDismiss,
        ) { Text("Close") }
    }
}
