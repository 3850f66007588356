/*
 * Draws one of three Compose column bodies from a single class whose private constructor stores
 * every input in six untyped slots plus an integer kind. Each public constructor fixes the kind
 * and places its arguments into those slots in its own order. The composable invoke switches on
 * the kind, casts the slots back to the types that constructor stored, and emits the matching UI.
 * The card and the sheet only show data and pass clicks on: the card sets a caller-owned Boolean
 * state, and the sheet calls two supplied lambdas. The menu variant clears a caller-owned Boolean
 * and then asks the ChatViewModel to change or delete the conversation.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.ChatIcons
import app.chat.ChatTheme
import app.chat.firebase.BdcSignalsResult
import app.chat.firebase.BdcSignalsSubscription
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation

/**
 * Column content for three places: the AI signals card (kind 0), the premium
 * signals sheet (kind 1) and a conversation's dropdown menu (kind 2).
 * [kind] selects which one [invoke] draws.
 */
class SubscriptionContent2 private constructor(
  val kind: Int,
  val subscription: Any?,
  val isActive: Boolean,
  val state: Any?,
  val loading: Any?,
  val payload: Any?
) {
  /**
   * Kind 1 slot mapping: the account subscription goes to subscription, canManage to isActive,
   * onStartTrial to state, onDismiss to loading, and the String parameter named subscription to
   * payload, where the sheet reads it as the price. Any change here must be mirrored by the casts
   * in branch 1 of invoke, or they fail at runtime.
   */
  constructor(
    accountSub: BdcSignalsSubscription?,
    canManage: Boolean,
    onStartTrial: () -> Unit,
    onDismiss: () -> Unit,
    subscription: String
  ) : this(1, accountSub, canManage, onStartTrial, onDismiss, subscription)
  /**
   * Kind 2 slot mapping: senderName goes to subscription, isPrivate to isActive, the MutableState
   * to state, the ChatViewModel (named canManage) to loading and the Conversation to payload. The
   * else branch of invoke casts these slots back in the same arrangement.
   */
  constructor(
    isPrivate: Boolean,
    canManage: ChatViewModel,
    store: Conversation,
    senderName: String,
    clsViewModel: MutableState<Boolean>
  ) : this(2, senderName, isPrivate, clsViewModel, canManage, store)
  /**
   * Kind 0 keeps the slots under matching names, so state, loading, payload and subscription are
   * read back directly by branch 0.
   */
  constructor(
    state: MutableState<Boolean>,
    isActive: Boolean,
    payload: BdcSignalsResult?,
    subscription: BdcSignalsSubscription?,
    loading: MutableState<Boolean>
  ) : this(0, subscription, isActive, state, loading, payload)

  @Composable
  public operator fun invoke(scope: ColumnScope) {
    // Only the three constructors set kind, so the else branch is reached only for kind 2.
    when (this.kind) {
      0 -> {
        // These casts are unchecked and rely on the slot order chosen by the kind 0 constructor.
        val state = this.state as MutableState<Boolean>
        val isActive = this.isActive
        val payload = this.payload as BdcSignalsResult?
        val subscription = this.subscription as BdcSignalsSubscription?
        val loading = this.loading as MutableState<Boolean>
        // Remembered with no keys, so the lambda built on first composition is reused on every
        // recomposition. A tap anywhere on the card only sets the caller's flag to true; acting on
        // that flag is left to the caller.
        val onClick = remember { { state.value = true } }
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
          Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
          ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
              Icon(
                imageVector = ChatIcons.AiSignals,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = ChatTheme.surfaceColor
              )
              Spacer(modifier = Modifier.width(8.dp))
              Text(
                "AI Trading Signals",
                color = ChatTheme.secondaryTextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
              )
            }
            when {
              // The first matching badge wins: an active subscription shows ACTIVE even when its
              // status is "trialing". A null subscription with isActive true renders "ACTIVE · 0d
              // left".
              isActive -> {
                val daysLeft = subscription?.daysLeft ?: 0
                Text(
                  text = "ACTIVE · ${daysLeft}d left",
                  modifier = Modifier
                    .background(ChatTheme.activeBadgeBackground(), RoundedCornerShape(20))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                  color = ChatTheme.borderColor,
                  fontSize = 11.sp,
                  fontWeight = FontWeight.SemiBold
                )
              }
              // Reached only when isActive is false; a null subscription compares null to
              // "trialing", which is false, and so falls through to PREMIUM.
              subscription?.status == "trialing" -> {
                Text(
                  text = "TRIAL",
                  modifier = Modifier
                    .background(ChatTheme.dangerColor.copy(alpha = 0.12f), RoundedCornerShape(20))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                  color = ChatTheme.dangerColor,
                  fontSize = 11.sp,
                  fontWeight = FontWeight.SemiBold
                )
              }
              else -> {
                Text(
                  text = "PREMIUM",
                  modifier = Modifier
                    .background(ChatTheme.premiumBadgeBackground(), RoundedCornerShape(20))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                  color = ChatTheme.surfaceColor,
                  fontSize = 11.sp,
                  fontWeight = FontWeight.SemiBold
                )
              }
            }
          }
          // While loading is true, neither the signal preview nor the trial pitch is drawn.
          if (loading.value) {
            Text(
              text = "Loading AI market analysis…",
              fontSize = 12.sp,
              color = ChatTheme.typingStatusColor()
            )
          } else {
            val signals = payload?.signals
            // The preview needs all three conditions: an active user whose payload is null or
            // whose signal list is empty gets the trial pitch below. take(3) caps the rows, so
            // five signals show three rows and two signals show two.
            if (isActive && signals != null && signals.isNotEmpty()) {
              // Active subscriber with signals: preview the first three.
              for (sig in signals.take(3)) {
                val ai = sig.ai
                // AI fields win when sig.ai is present; if ai is null, or ai.buyerAction is null,
                // the row falls back to the signal's own buyerSignal, and confidence falls back
                // the same way.
                val action = ai?.buyerAction ?: sig.buyerSignal
                val conf = ai?.confidence ?: sig.confidence
                Row(
                  modifier = Modifier.fillMaxWidth(),
                  horizontalArrangement = Arrangement.SpaceBetween,
                  verticalAlignment = Alignment.CenterVertically
                ) {
                  Text(
                    "${sig.currency}/NGN",
                    fontSize = 13.sp,
                    color = ChatTheme.secondaryTextColor(),
                    fontWeight = FontWeight.SemiBold
                  )
                  Row(verticalAlignment = Alignment.CenterVertically) {
                    // The colour is chosen by exact string match, so only "BUY NOW" and "SELL NOW"
                    // get the border and danger colours; any other action text uses the surface
                    // colour.
                    Text(
                      action,
                      fontSize = 11.sp,
                      fontWeight = FontWeight.SemiBold,
                      color = when (action) {
                        "BUY NOW" -> ChatTheme.borderColor
                        "SELL NOW" -> ChatTheme.dangerColor
                        else -> ChatTheme.surfaceColor
                      }
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                      text = "$conf%",
                      fontSize = 11.sp,
                      color = ChatTheme.typingStatusColor()
                    )
                  }
                }
              }
              Text(
                text = "Tap for the full AI analysis →",
                fontSize = 11.sp,
                color = ChatTheme.typingStatusColor()
              )
            } else {
              Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // With no subscription the copy reads "3-day free trial"; a subscription with
                // trialDays 7 makes it "7-day". The price in this line is fixed text, unlike the
                // sheet, which takes its price from the caller.
                val trialDays = subscription?.trialDays ?: 3
                Text(
                  text = "AI-powered FX timing guidance for USD, GBP " +
                      "& EUR — weighing real BDC rate history. " +
                      "\u20A62,000/month after a ${trialDays}-day free trial.",
                  fontSize = 12.sp,
                  color = ChatTheme.typingStatusColor()
                )
                Text(
                  text = "Tap to start your free trial →",
                  fontSize = 12.sp,
                  color = ChatTheme.surfaceColor,
                  fontWeight = FontWeight.SemiBold
                )
              }
            }
          }
        }
      }
      1 -> {
        val accountSub = this.subscription as BdcSignalsSubscription?
        val canManage = this.isActive
        val onStartTrial = this.state as () -> Unit
        val onDismiss = this.loading as () -> Unit
        // Interpolated after the naira sign, so a value of "2,000" renders "₦2,000 / month".
        val pricePerPeriod = this.payload as String
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
          Text(
            "Premium FX Signals",
            color = ChatTheme.secondaryTextColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
          )
          Text(
            text = "AI-generated timing guidance for USD, GBP and EUR — " +
                "the AI weighs real BDC rate history " +
                "(moving averages, momentum, volatility) and tells " +
                "both sides of the market when to move.",
            fontSize = 12.sp,
            color = ChatTheme.typingStatusColor()
          )
          Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(
              text = "\u20A6${pricePerPeriod} / month",
              fontSize = 14.sp,
              color = ChatTheme.surfaceColor,
              fontWeight = FontWeight.SemiBold
            )
            // RowScope.align puts this smaller caption at the bottom of the row, and the 2dp
            // bottom padding raises it slightly beside the 14sp price.
            Text(
              text = "after the free trial",
              modifier = Modifier
                .align(Alignment.Bottom)
                .padding(bottom = 2.dp),
              fontSize = 11.sp,
              color = ChatTheme.typingStatusColor()
            )
          }
          // The Subscribe button appears only when an account subscription exists and allows
          // renewal. Like the Start button, it is disabled whenever canManage is true.
          if (accountSub != null && accountSub.renewAllowed) {
            Button(
              onClick = onStartTrial,
              modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
              enabled = !canManage,
              shape = RoundedCornerShape(12.dp),
              colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.surfaceColor)
            ) { Text("Subscribe") }
          }
          // Always shown, and its onClick invokes the lambda stored in the loading slot
          // (onDismiss), not onStartTrial.
          Button(
            onClick = onDismiss,
            modifier = Modifier
              .fillMaxWidth()
              .height(46.dp),
            enabled = !canManage,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.secondaryButtonColor)
          ) { Text("Start") }
          Text(
            text = "Charged to your Lumen wallet. Cancel anytime — access " +
                "runs to the end of the paid period.",
            fontSize = 10.sp,
            color = ChatTheme.typingStatusColor()
          )
        }
      }
      else -> {
        val canManage = this.loading as ChatViewModel
        val store = this.payload as Conversation
        val senderName = this.subscription as String
        val clsViewModel = this.state as MutableState<Boolean>
        val isPrivate = this.isActive
        // The item offers the opposite of the current state: a private conversation gets "Make
        // public", which passes false to setConversationPrivate, and a public one gets "Make
        // private", which passes true.
        if (isPrivate) {
          DropdownMenuItem(
            text = { Text("Make public") },
            onClick = remember(canManage, store, senderName) {
              {
                // The shared Boolean is set to false before the view model call, and every item in
                // this menu does the same.
                clsViewModel.value = false
                canManage.setConversationPrivate(store, senderName, false)
              }
            }
          )
        } else {
          DropdownMenuItem(
            text = { Text("Make private") },
            onClick = remember(canManage, store, senderName) {
              {
                clsViewModel.value = false
                canManage.setConversationPrivate(store, senderName, true)
              }
            }
          )
        }
        // Delete is offered whatever the privacy state, and it passes the same conversation and
        // senderName pair to deleteConversation.
        DropdownMenuItem(
          text = { Text("Delete chat") },
          onClick = remember(canManage, store, senderName) {
            {
              clsViewModel.value = false
              canManage.deleteConversation(store, senderName)
            }
          }
        )
      }
    }
  }
}
