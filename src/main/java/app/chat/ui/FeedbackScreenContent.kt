/*
 * Draws one of several dialog bodies, chosen by the index the instance was built with: a star
 * rating with a feedback field and two buttons, a list panel fed by the view model's
 * userRepository, and a viewer list with a count. The object is itself the composable lambda, so
 * Compose calls invoke() wherever an instance is passed as content. The two wrapping branches
 * build a fresh instance around the same valueState and textState, so the inner part reads and
 * writes the same state as the outer one. Each click or edit callback is an action object built
 * from these states or the view model. valueState must hold a Number for parts 0 and 1 and a List
 * for parts 3 and the default.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import app.chat.ui2.ComposableLambdas
import app.chat.ui2.FieldUpdateLambda
import app.chat.ui2.LazyListBuilder
import app.chat.ui2.PanelComposableLambdas
import app.chat.ui2.StateUpdateAction
import app.chat.ui2.ToggleStateAction

// screenIndex picks the dialog part this instance draws; 1 and the default wrap parts 0 and 3 in a surface.
internal class FeedbackScreenContent(
    private val valueState: MutableState<Any?>,
    private val textState: MutableState<String>,
    private val viewModel: ChatViewModel,
    private val screenIndex: Int,
) : @Composable () -> Unit {
    /**
     * Same fields in a different parameter order, with the view model first; the default branch
     * below builds its inner instance through this form.
     */
    constructor(
        viewModel: ChatViewModel,
        valueState: MutableState<Any?>,
        textState: MutableState<String>,
        screenIndex: Int,
    ) : this(valueState, textState, viewModel, screenIndex)

    @Composable
    override fun invoke() {
        // Only 0 to 3 have their own branch, so any other index, negative ones included, falls to
        // the default branch and draws part 3 inside a surface.
        when (screenIndex) {
            0 -> {
                // The cast throws if valueState holds null or a non-number, so a caller of part 0
                // or 1 must seed it with a number first; toInt() truncates, so 3.7 fills three
                // stars.
                val rating = (valueState.value as Number).toInt()
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(
                        text = "⭐ Rate drariTo",
                        color = ChatTheme.secondaryTextColor(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "Your feedback goes straight to our team.",
                        color = ChatTheme.typingStatusColor(),
                        fontSize = 14.sp,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // Worked example: with rating 3, stars 1 to 3 are filled in warningColor
                        // and stars 4 and 5 are hollow in the accent colour; 0 leaves all five
                        // hollow and any value above 5 fills all five.
                        for (starIndex in 1..5) {
                            val star = if (starIndex <= rating) "★" else "☆"
                            val starColor = if (starIndex <= rating) ChatTheme.warningColor else ChatTheme.accentColorValue()
                            // Each star's click action is built with its own 1-based position and
                            // valueState, so the stars differ only in the number they carry.
                            Text(
                                text = star,
                                modifier =
                                    Modifier.clickable(
                                        onClick =
                                            StateSetAction(
                                            starIndex,
                                            valueState,
                                            0,
                                        ),
                                    ),
                                color = starColor,
                                fontSize = 32.sp,
                            )
                        }
                    }
                    // The field is controlled: it shows only textState.value, so typed text
                    // appears only once the change handler writes back into textState and a
                    // recomposition follows.
                    TextField(
                        value = textState.value,
                        onValueChange =
                            InputChangeHandler(
                            0,
                            textState,
                        ),
                        modifier = Modifier.fillMaxWidth().height(120.dp),
                        shape = RoundedCornerShape(14.dp),
                        placeholder = FeedbackComposables.feedbackPlaceholder,
                    )
                    // Both buttons take weight 1f, so they split the row width equally after the
                    // 10dp gap.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // This action gets only the view model and a fixed code, so it cannot see
                        // the rating or the typed text.
                        OutlinedButton(
                            onClick =
                                CallControlAction(
                                viewModel,
                                17,
                            ),
                            modifier = Modifier.weight(1f),
                            content = FeedbackComposables.feedbackSecondaryButtonContent,
                        )
                        // Unlike the outlined button, the submit action is built with the view
                        // model and both states.
                        Button(
                            onClick =
                                ChatActionHandler2(
                                viewModel,
                                valueState,
                                textState,
                                0,
                            ),
                            modifier = Modifier.weight(1f),
                            colors =
                                ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor),
                            content = FeedbackComposables.feedbackSubmitButtonContent,
                        )
                    }
                }
            }
            // A new inner instance with index 0 is built on each recomposition, but it shares both
            // states, so the rating and text carry across. The surface adds only the 20dp rounded
            // shape, with a transparent colour and no elevation.
            1 ->
                Surface(
                    shape = RoundedCornerShape(20.dp),
                    color = Color.Transparent,
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp,
                    content = FeedbackScreenContent(valueState, textState, viewModel, 0),
                )
            2 -> {
                // The panel fills the width and 85% of the available height, leaving the rest of
                // the screen visible around it.
                val panel =
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.85f)
                        .padding(horizontal = 12.dp, vertical = 24.dp)
                val panelColor = Color.Transparent
                // glassPanelDefault returns the modifier for the box, built on top of the panel
                // modifier above.
                Box(
                    modifier =
                        ChatTheme.glassPanelDefault(
                            modifier = panel,
                            cornerRadius = 24.dp,
                            fillColor = panelColor.copy(alpha = 0.97f),
                            borderColor = panelColor.copy(alpha = 0.94f),
                        ),
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(20.dp),
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The title comes from StringResources by key; SpaceBetween pushes it
                            // to the left and the icon pair to the right.
                            Text(
                                text = StringResources.getString("pay_transaction_history"),
                                color = ChatTheme.secondaryTextColor(),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Row {
                                // The two icon actions carry different codes, one built with
                                // valueState and one with textState.
                                IconButton(
                                    onClick =
                                        StateUpdateAction(
                                        13,
                                        valueState,
                                    ),
                                    content = PanelComposableLambdas.historyLeadingActionIcon,
                                )
                                IconButton(
                                    onClick =
                                        StateUpdateAction(
                                        14,
                                        textState,
                                    ),
                                    content = PanelComposableLambdas.historyTrailingActionIcon,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // The repository is read during composition, and its emptiness picks
                        // between a centred message and the scrolling list.
                        val userRepository = viewModel.userRepository
                        if (userRepository.isEmpty()) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = StringResources.getString("pay_no_transactions"),
                                    color = ChatTheme.typingStatusColor(),
                                    fontSize = 14.sp,
                                )
                            }
                        } else {
                            // Rows are produced by LazyListBuilder from the repository, the view
                            // model and a fixed mode value, so this branch's row layout is not
                            // defined here.
                            LazyColumn(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                content =
                                    LazyListBuilder(
                                        userRepository,
                                        viewModel,
                                        1,
                                    ),
                            )
                        }
                    }
                }
            }
            // The height cap of 480dp keeps a long viewer list scrolling inside the LazyColumn
            // instead of stretching the dialog.
            3 ->
                Column(
                    modifier = Modifier.padding(20.dp).heightIn(max = 480.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "Viewed by",
                            color = ChatTheme.secondaryTextColor(),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The count comes straight from the list held in valueState. For example,
                        // four entries show "4". The cast throws if a non-list is held, and this
                        // header is drawn even while loading.
                        Text(
                            text = (valueState.value as List<Any>).size.toString(),
                            color = ChatTheme.typingStatusColor(),
                            fontSize = 14.sp,
                        )
                    }
                    // Reading isProcessing.value during composition means a change to it
                    // recomposes this part, swapping between the loading text and the list.
                    val loading = viewModel.isProcessing.value
                    if (loading) {
                        Text(
                            text = "Loading…",
                            modifier = Modifier.padding(vertical = 24.dp),
                            color = ChatTheme.typingStatusColor(),
                            fontSize = 14.sp,
                        )
                    } else {
                        // The list is read again here, so the header count and the rows come from
                        // the same value in one pass.
                        val viewers = valueState.value as List<Any>
                        // An empty list shows the placeholder column instead of an empty
                        // LazyColumn.
                        if (viewers.isEmpty()) {
                            Column(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(
                                    text = "👀",
                                    color = Color.Unspecified,
                                    fontSize = 40.sp,
                                )
                                Text(
                                    text = "No views yet",
                                    color = ChatTheme.typingStatusColor(),
                                    fontSize = 15.sp,
                                )
                            }
                        } else {
                            // Row content comes from FieldUpdateLambda built with a fixed code and
                            // valueState.
                            LazyColumn(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                content = FieldUpdateLambda(
                                    21,
                                    valueState,
                                ),
                            )
                        }
                    }
                    // The bottom button is drawn in every state, loading, empty or filled, and its
                    // action is built with textState.
                    TextButton(
                        onClick =
                            ToggleStateAction(
                                13,
                                textState,
                            ),
                        modifier = Modifier.fillMaxWidth(),
                        content = ComposableLambdas.badgeLambda,
                    )
                }
            else ->
                Surface(
                    shape = RoundedCornerShape(20.dp),
                    color = ChatTheme.successColorValue(),
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp,
                    content = FeedbackScreenContent(viewModel, valueState, textState, 3),
                )
        }
    }
}
