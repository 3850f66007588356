/*
 * Draws one of nine small Compose UI pieces, chosen by the fixed step value: a floating action
 * button, two tab pairs, a header row with a title and an optional subtitle, a face-check progress
 * prompt, logout and account deletion rows, a single deletion row, a button, and a logout
 * confirmation body. The two MutableState fields carry whatever the chosen branch needs, such as
 * an Int index, nullable Strings, a list of step keys or a Boolean, so what they must hold depends
 * on step. Each branch casts the state values while drawing, so reading them ties recomposition to
 * later changes. Click handlers are action objects built once with remember and handed one or both
 * states, so user input flows back through those same states.
 */
package app.chat.ui2

import actions.PairedStateAction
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import deleteicons.DeleteIcons
import design.AppColors
import design.Strings
import headericons.HeaderIcons
import labels.StateLabelContent
import logouticons.LogoutIcons

/**
 * Composable content shared by several screens; [step] selects which one is drawn.
 */
class FaceVerificationContent(
    private val stepIndex: MutableState<*>,
    private val secondState: MutableState<*>,
    private val step: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Runs as the composable body: changed carries the caller's change bits, and composer is the
     * active Composer that draws or skips the branch's content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // step is fixed per instance, so one object always draws the same branch. Any value
        // outside 0 to 7, negative ones included, falls to the logout confirmation body in else.
        when (step) {

            0 -> {
                // When the low two bits of changed equal 2 and the composer reports skipping,
                // nothing this branch reads is treated as changed, so the whole group is skipped.
                // Every branch repeats this guard before reading state.
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // remember with no keys builds the click action once for this call site and reuses
                // it, so the button keeps one handler across recompositions and it always targets
                // the same two states.
                FloatingActionButton(
                    onClick = remember { PairedStateAction(stepIndex, secondState, 4) },
                    containerColor = Color(0xFF7B5CFA),
                    contentColor = Color.White,
                    content = FabLambdas.fabContent,
                )
            }

            1 -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // stepIndex must hold a Number here or the cast throws. The tab counts as selected
                // only when the value is exactly 0.
                val firstSelected = (stepIndex.value as Number).toInt() == 0
                Tab(
                    selected = firstSelected,
                    onClick = remember { StateAction(29, stepIndex) },
                    text = TabRowLambdas.firstTabText,
                )
                // This tab is selected only at value 1, so at most one tab of the pair shows as
                // selected. A value of 2 or more leaves both unselected.
                val secondSelected = (stepIndex.value as Number).toInt() == 1
                Tab(
                    selected = secondSelected,
                    onClick = remember { TabSelectAction(0, stepIndex) },
                    text = rememberComposableLambda(-114821398, true, StateLabelContent(14, secondState)),
                )
            }

            2 -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = HeaderIcons.headerIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.accent,
                    )
                    Spacer(Modifier.width(10.dp))
                    Column {
                        // In this branch both states hold nullable Strings rather than numbers. A
                        // null title becomes an empty Text, so the row keeps its layout.
                        val title = stepIndex.value as String?
                        Text(
                            text = title ?: "",
                            color = AppColors.primaryText(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The subtitle line is added only when the second state is non-null. With
                        // null, the Column holds just the title.
                        val subtitle = secondState.value as String?
                        if (subtitle != null) {
                            Text(
                                text = subtitle,
                                color = AppColors.secondaryText(),
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }

            3 -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The second tab pair reads stepIndex the same way. Both of its handlers are
                // TabIndexAction, one with 0 and one with 1, matching the index each tab tests
                // for.
                val firstSelected = (stepIndex.value as Number).toInt() == 0
                Tab(
                    selected = firstSelected,
                    onClick = remember { TabIndexAction(0, stepIndex) },
                    text = TabBarLambdas.firstTabText,
                )
                val secondSelected = (stepIndex.value as Number).toInt() == 1
                Tab(
                    selected = secondSelected,
                    onClick = remember { TabIndexAction(1, stepIndex) },
                    text = rememberComposableLambda(-1902511166, true, StateLabelContent(21, secondState)),
                )
            }

            4 -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Here secondState holds the list of step keys and stepIndex the zero-based
                    // position in it.
                    val steps = secondState.value as List<*>
                    val current = (stepIndex.value as Number).toInt()
                    // The counter is one-based. For example, with current 0 and a three-item list,
                    // "face_step_of" is formatted with "1" and "3".
                    Text(
                        text = Strings.format(
                            "face_step_of",
                            (current + 1).toString(),
                            steps.size.toString(),
                        ),
                        color = Color(0xFF7FD1FF),
                        fontSize = 13.sp,
                    )
                    Spacer(Modifier.height(4.dp))
                    // Map the step key to its prompt text; unknown keys are shown as they are.
                    val stepKey = (secondState.value as List<*>)[(stepIndex.value as Number).toInt()] as String
                    // The states are read again to pick the current key, which must be a String.
                    // Five known keys map to string resources. Any other key, such as "nod", is
                    // shown as its raw text.
                    val prompt = when (stepKey) {
                        "turn_left" -> Strings.get("face_prompt_turn_left")
                        "blink" -> Strings.get("face_prompt_blink")
                        "smile" -> Strings.get("face_prompt_smile")
                        "look_up" -> Strings.get("face_prompt_look_up")
                        "turn_right" -> Strings.get("face_prompt_turn_right")
                        else -> stepKey
                    }
                    // The prompt is drawn larger and bold, under the smaller counter line above
                    // it.
                    Text(
                        text = prompt,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            5 -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                Column {
                    // The whole row is clickable across the full width. The padding comes after
                    // clickable, so the padded area also responds to taps.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .clickable(onClick = remember { RowClickAction(11, stepIndex) })
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon sits on a 38dp circle filled with the danger colour at 10
                        // percent alpha, while the icon and text use the full danger colour.
                        Box(
                            modifier = Modifier
                                .size(38.dp)
                                .clip(CircleShape)
                                .background(AppColors.danger.copy(alpha = 0.1f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = LogoutIcons.logoutIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = AppColors.danger,
                            )
                        }
                        Text(
                            text = Strings.get("settings_log_out"),
                            modifier = Modifier.weight(1.0f),
                            color = AppColors.danger,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    HorizontalDivider(color = AppColors.divider())
                    // The second row repeats the first row's layout, but its handler is bound to
                    // secondState rather than stepIndex and it shows the delete icon and text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .clickable(onClick = remember { RowClickAction(12, secondState) })
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(38.dp)
                                .clip(CircleShape)
                                .background(AppColors.danger.copy(alpha = 0.1f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                imageVector = DeleteIcons.deleteIcon(),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = AppColors.danger,
                            )
                        }
                        Text(
                            text = Strings.get("delete_account_row"),
                            modifier = Modifier.weight(1.0f),
                            color = AppColors.danger,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }

            6 -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The single row passes both states, in stepIndex then secondState order, to its
                // click action, unlike the rows in branch 5, which pass only one.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .clickable(onClick = remember { PairedRowClickAction(stepIndex, secondState, 11) })
                        .padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = DeleteIcons.deleteIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.danger,
                    )
                    Text(
                        text = Strings.get("delete_my_account"),
                        color = AppColors.danger,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }

            7 -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // secondState must hold a Boolean here. The button is disabled while that value is
                // true and enabled when it is false.
                Button(
                    onClick = remember { RowClickAction(25, stepIndex) },
                    enabled = !(secondState.value as Boolean),
                    shape = RoundedCornerShape(10.dp),
                    content = ButtonLambdas.buttonContent,
                )
            }

            else -> {
                if ((changed and 3) == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // The body text and the tappable link are stacked 10dp apart and aligned to the
                // start edge.
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = Strings.get("logout_confirm_body"),
                        color = AppColors.secondaryText(),
                        fontSize = 14.sp,
                    )
                    // Only the Text itself is clickable, with no padding added, so the tap area is
                    // just the link's own bounds.
                    Text(
                        text = Strings.get("logout_not_your_phone"),
                        modifier = Modifier.clickable(
                            onClick = remember { PairedRowClickAction(stepIndex, secondState, 12) }
                        ),
                        color = AppColors.link,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
