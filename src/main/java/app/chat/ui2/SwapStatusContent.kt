/*
 * Shows the result of a sent swap, read from a JSON object, either as a body or as the same body
 * inside a rounded surface. The Compose runtime invokes it with a composer and changed flags, and
 * invoke either skips the group or picks a composable by kind. The body adds lines only for the
 * optional customer and cut objects. Its button writes false into the shared nullable Boolean
 * state.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import org.json.JSONObject

/**
 * Composable content shown after a swap was sent: kind 0 is the body, any other kind the body
 * inside a rounded surface.
 */
class SwapStatusContent(
  val swap: JSONObject,
  val state: MutableState<Boolean?>,
  val kind: Int,
) : (Any?, Any?) -> Unit {

  override fun invoke(p1: Any?, p2: Any?) {
    val composer = p1 as Composer
    // Same skip rule as in the chat-user content: flags whose low two bits equal 2 skip when the
    // composer is skipping.
    if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    // Only kind 0 gives the bare body; every other value gives the card.
    if (kind == 0) {
      composer.runContent { SwapStatusBody(this.swap, this.state) }
    } else {
      composer.runContent { SwapStatusCard(this.swap, this.state) }
    }
  }
}

@Composable
private fun SwapStatusBody(swap: JSONObject, state: MutableState<Boolean?>) {
  Column(
    modifier = Modifier.padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text("\u2705", fontSize = 40.sp)
    Text(
      "Swap sent",
      color = ChatTheme.TextPrimary,
      fontSize = 20.sp,
      fontWeight = FontWeight.Bold,
    )
    // Without a customer object the transfer line is left out. Inside it, a missing ngn_kobo is
    // formatted as 0 and a missing id shows the fixed fallback string.
    val customer = swap.optJSONObject("customer")
    if (customer != null) {
      Text(
        "Destination transfer: ${formatKobo(customer.optLong("ngn_kobo", 0L))}\nRef ${customer.optString("id", "\u2014")}",
        color = ChatTheme.TextPrimary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
      )
    }
    val cut = swap.optJSONObject("cut")
    if (cut != null) {
      // optBoolean gives false when failed is absent. So a cut object without that key takes the
      // success branch and formats ngn_kobo, which defaults to 0.
      if (cut.optBoolean("failed")) {
        Text(
          "Your cut stayed in the USD wallet this time \u2014 it'll ride on the next swap.",
          color = ChatTheme.Warning,
          fontSize = 13.sp,
          textAlign = TextAlign.Center,
        )
      } else {
        Text(
          "Your cut ${formatKobo(cut.optLong("ngn_kobo", 0L))} is on its way to your wallet.",
          color = ChatTheme.Success,
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          textAlign = TextAlign.Center,
        )
      }
    }
    Button(
      onClick = { state.value = false },
      modifier = Modifier.fillMaxWidth().height(50.dp),
      shape = RoundedCornerShape(14.dp),
      colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.Success),
    ) {
      SwapDoneLabel()
    }
  }
}

@Composable
private fun SwapStatusCard(swap: JSONObject, state: MutableState<Boolean?>) {
  // Unlike the chat-user card, this surface sets no shadow elevation.
  Surface(
    shape = RoundedCornerShape(20.dp),
    color = ChatTheme.SheetSurface,
  ) {
    SwapStatusBody(swap, state)
  }
}
