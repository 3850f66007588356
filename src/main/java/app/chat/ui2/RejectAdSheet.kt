/*
 * Compose sheet for rejecting an ad. Kind 0 draws the content: a title, a reason field bound to
 * `reasonState`, and two equally weighted buttons. Any other kind wraps that same content in a
 * rounded Surface by building a fresh kind-0 sheet. The same state objects go to the inner sheet,
 * the text field and both button handlers, so the typed reason and submitting flag are shared by
 * all of them.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Ad

class RejectAdSheet(
    private val ad: Ad,
    private val reasonState: MutableState<String>,
    private val api: ChatViewModel,
    private val submittingState: MutableState<Boolean>,
    private val kind: Int
) {
    @Composable
    fun Render() {
        when (kind) {
            0 -> {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title quotes the ad title inside literal double quotes, for example
                    // Reject "Bike".
                    Text(
                        text = "Reject \"${ad.title}\"",
                        color = ChatTheme.secondaryTextColor(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.X
                    )
                    // The field shows `reasonState` on every recomposition, while the remembered
                    // change handler is created once and reused afterwards.
                    TextField(
                        value = reasonState.value,
                        onValueChange = remember { InputChangeHandler(24, reasonState) },
                        modifier = Modifier.fillMaxWidth(),
                        label = ThemeTokens2.displayEmphasis
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The remember here has no keys, so the handler keeps the
                        // `submittingState` it first received even if a different state object is
                        // passed in later.
                        z0.m1_2.i(
                            onClick = remember { ResetStateAction2(23, submittingState) },
                            modifier = Modifier.weight(1.0f),
                            content = ThemeTokens2.headlineEmphasis
                        )
                        z0.m1_2.b(
                            onClick = remember(api, ad) {
                                UiActionHandler(api, ad, reasonState, submittingState, 8)
                            },
                            modifier = Modifier.weight(1.0f),
                            colors = ButtonDefaults.a(ChatTheme.infoColor),
                            content = ThemeTokens2.titleEmphasis
                        )
                    }
                }
            }
            else -> {
                // The recursion stops after one level because the inner sheet is always built with
                // kind 0.
                Surface(
                    shape = q0.e_2.a(20),
                    color = ChatTheme.successColorValue(),
                    content = {
                        RejectAdSheet(ad, reasonState, api, submittingState, 0).Render()
                    }
                )
            }
        }
    }
}
