/*
 * Renders one row of a lazy list as a grouped call history entry, a chat message or a support
 * contact. Each secondary constructor fixes a kind code and packs its arguments into the shared
 * owner, extra and aux slots. invoke reads items at the requested index, casts the slots back
 * according to kind, and hands them to the matching private composable. The slot layout differs
 * per kind: the view model sits in aux for messages but in owner for support rows. A constructor
 * and its invoke branch must therefore change together. Click handlers are remembered action
 * objects, and several of them capture the shared callback.
 */
package app.chat.ui2

import actions.StateAction
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneInTalk
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.Message
import commerce.CatalogCard
import commerce.GroupBuyCard
import commerce.TreasuryCard
import components.UserAvatar
import reels.ReelCard
import theme.AccentColor
import theme.AppFontFamily
import theme.BaseFontSize
import theme.CardBackground
import theme.DeclinedColor
import theme.DividerColor
import theme.PhoneIconTint
import theme.TextPrimary
import theme.TextSecondary
import viewmodel.AppViewModel
import java.text.SimpleDateFormat
import java.util.Date

// Item content for three lazy lists; `kind` selects the list and how the captured values are read.
class ChatItemContent private constructor(
    val kind: Int,
    val items: List<*>,
    val owner: Any?,
    val extra: Any?,
    val callback: D0.f0_2,
    val aux: Any?,
) {
    // Call history rows.
    constructor(
        items: List<*>,
        currentUid: String,
        users: List<*>,
        callback: D0.f0_2,
        format: SimpleDateFormat,
    ) : this(0, items, currentUid, users, callback, format)

    // Chat message rows.
    constructor(
        items: List<*>,
        currentUid: String,
        viewModel: AppViewModel,
        messages: List<*>,
        callback: D0.f0_2,
    ) : this(1, items, currentUid, messages, callback, viewModel)

    // Support contact rows.
    constructor(
        items: List<*>,
        scope: z8.E_2,
        viewModel: AppViewModel,
        callback: D0.f0_2,
        extraState: D0.f0_2,
    ) : this(2, items, viewModel, scope, callback, extraState)

    /**
     * Called once per list index, and the LazyItemScope argument is ignored. The casts are not
     * checked against kind, so a slot holding the wrong type throws ClassCastException during
     * composition. An index outside items throws as well.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any kind other than 0 or 1 takes the support branch, and only the third constructor
        // produces that case, with kind 2.
        when (kind) {
            // For kind 0, owner holds the current uid, extra holds the users list and aux holds
            // the date format.
            0 -> CallHistoryItem(
                group = items[index] as CallGroup,
                currentUid = owner as String,
                users = extra as List<*>,
                format = aux as SimpleDateFormat,
            )
            // For kind 1, extra holds the messages list and aux holds the view model, which is the
            // reverse of the constructor's parameter order.
            1 -> MessageItem(
                message = items[index] as Message,
                currentUid = owner as String,
                viewModel = aux as AppViewModel,
                messages = extra as List<*>,
            )
            else -> SupportItem(
                contact = items[index] as SupportContact,
                scope = extra as z8.E_2,
                viewModel = owner as AppViewModel,
                extraState = aux as D0.f0_2,
            )
        }
    }

    /**
     * Direction, status, timestamp and media type all come from the group's first call, and
     * first() throws if the group has no calls.
     */
    @Composable
    private fun CallHistoryItem(group: CallGroup, currentUid: String, users: List<*>, format: SimpleDateFormat) {
        val call = group.calls.first()
        // The row counts as outgoing only when the current user placed that first call.
        val isOutgoing = call.callerUid == currentUid
        // Someone other than the current user declined one of the calls in this group.
        val declinedByOther = group.calls.any { it.callerUid != currentUid && it.status == "declined" }
        // Only an incoming first call can mark the row as declined, so an outgoing call with
        // status "declined" keeps the normal text colours. For example, a first call from another
        // user with status "declined" tints the name and the direction icon with DeclinedColor.
        val isDeclined = !isOutgoing && call.status == "declined"
        // The name, emoji and photo shown for the other party come from findCallPeer, looked up
        // over the users list.
        val other = findCallPeer(currentUid, users, group)
        // A click dispatches a StateAction built with code 7, the group and the shared callback.
        // It is remembered per group, so recomposition reuses it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(group) { StateAction(7, group, callback) })
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // The avatar colour checks every call in the group, while the text colours check
                // only the first call. The avatar can therefore show DeclinedColor while the name
                // stays TextPrimary.
                UserAvatar(other.emoji, if (declinedByOther) DeclinedColor else AccentColor, other.photoUrl, 48)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = other.name,
                    color = if (isDeclined) DeclinedColor else TextPrimary,
                    fontSize = (BaseFontSize - 1f).sp,
                    fontWeight = C1.k.f,
                    fontFamily = AppFontFamily,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The outgoing case is tested first, then the declined case, and any other
                    // incoming call gets the third icon.
                    val directionIcon = if (isOutgoing) j7.a_2.v() else if (isDeclined) o7.B_2.x() else y5.d_2.D()
                    Icon(
                        imageVector = directionIcon,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = if (isDeclined) DeclinedColor else TextSecondary,
                    )
                    // A createdAtMillis of zero or below shows an empty label instead of a
                    // formatted epoch date.
                    val date = if (call.createdAtMillis > 0L) format.format(Date(call.createdAtMillis)) else ""
                    Text(
                        text = date,
                        color = TextSecondary,
                        fontSize = (BaseFontSize - 5f).sp,
                        fontFamily = AppFontFamily,
                    )
                }
            }
            // VIDEO calls get one icon, and every other call type gets the other.
            val icon = if (call.type == CallKind.VIDEO) x0.g_2.b() else j7.a_2.u()
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = AccentColor)
        }
        // The divider is drawn under each row and is inset from the start, so it begins past the
        // avatar area.
        HorizontalDivider(modifier = Modifier.padding(start = 82.dp), thickness = 0.5.dp, color = DividerColor)
    }

    /**
     * Messages sent by the current user are aligned to the end and all others to the start.
     * Because the branches match enum ordinals, reordering the message type enum changes which
     * renderer a message gets.
     */
    @Composable
    private fun MessageItem(message: Message, currentUid: String, viewModel: AppViewModel, messages: List<*>) {
        val isMine = message.senderId == currentUid
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start,
        ) {
            // Branches follow the MessageType ordinals.
            when (message.type.ordinal) {
                // Poll messages receive a handler built with code 1. Their per-message state is
                // looked up by id and is null when no entry exists.
                5 -> PollMessage(
                    message,
                    isMine,
                    currentUid,
                    remember(viewModel, message) { MessageValueAction(viewModel, message, 1) },
                    viewModel.messageStates[message.id],
                )
                // For this type the whole message acts as one tap target, wired to a MessageAction
                // over the message and the view model.
                7 -> TappableMessage(
                    message,
                    isMine,
                    remember(message, viewModel) { MessageAction(message, viewModel) },
                )
                // When treasuryName is blank, the card shows the sender's name instead.
                9 -> TreasuryCard(
                    message.treasuryKind,
                    message.treasuryAmountKobo,
                    if (message.treasuryName.isBlank()) message.senderName else message.treasuryName,
                    message.text,
                    isMine,
                )
                // A blank catalog description falls back to the message text. The purchase handler
                // also carries the shared callback.
                10 -> CatalogCard(
                    message.catalogTitle,
                    if (message.catalogDescription.isBlank()) message.text else message.catalogDescription,
                    message.catalogPriceKobo,
                    message.catalogImageUrl,
                    isMine,
                    remember(message, viewModel) { CatalogAction(message, viewModel, callback) },
                )
                11 -> {
                    // The lookup yields null while no group-buy data exists for this id, and in
                    // that case the defaults below fill every field.
                    val gb = viewModel.paymentsByBuyId.value[message.groupBuyId]
                    // Joined when a participant carries the current user's name.
                    val alreadyJoined = gb?.participants?.any { it.name == viewModel.currentUser()?.name } ?: false
                    // Without data the card shows a minimum count of 2, no tiers, 0 participants
                    // and status "OPEN". The deadline becomes the message timestamp plus
                    // 86,400,000 ms, so a message at t ms gets a deadline of t + 86,400,000, one
                    // day later. The two handlers differ only in their codes, 3 and 4.
                    GroupBuyCard(
                        message.catalogTitle,
                        message.catalogPriceKobo,
                        gb?.minCount ?: 2,
                        gb?.tiers ?: emptyList(),
                        gb?.participantCount ?: 0,
                        gb?.status ?: "OPEN",
                        gb?.deadlineMs ?: (message.timestamp.toDate().time + 86_400_000L),
                        alreadyJoined,
                        isMine,
                        remember(viewModel, message) { MessageAction(viewModel, message, 3) },
                        remember(viewModel, message) { MessageAction(viewModel, message, 4) },
                    )
                }
                // This handler is keyed only on the view model, so every reel row can share one
                // action built with code 7.
                12 -> ReelCard(
                    message.text,
                    message.reelId,
                    message.senderName,
                    remember(viewModel) { ViewModelAction(viewModel, 7) },
                )
                else -> MessageBubble(message, isMine, messages, viewModel.messageStates[message.id])
            }
        }
    }

    @Composable
    private fun SupportItem(contact: SupportContact, scope: z8.E_2, viewModel: AppViewModel, extraState: D0.f0_2) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(CardBackground)
                .clickable(onClick = remember(scope, viewModel, contact) {
                    // The action captures the contact, the scope, the view model, the shared
                    // callback and extraState. Only the first three are remember keys, so a new
                    // callback or extraState alone keeps the earlier action.
                    SupportItemAction(contact, scope, viewModel, callback, extraState)
                })
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.PhoneInTalk,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = PhoneIconTint,
            )
            // Giving the text column weight 1 makes it take the leftover width, which pins the
            // trailing icon to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = contact.title, color = TextPrimary, fontSize = 14.sp, fontWeight = C1.k.e)
                Text(text = contact.subtitle, color = TextSecondary, fontSize = 11.sp)
            }
            // A fixed trailing icon is drawn the same way for every contact.
            Icon(
                imageVector = c5.C_2.C(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = TextSecondary,
            )
        }
    }
}
