/*
 * Draws Compose action buttons for one chat item, picking one of two layouts by the integer the
 * chosen constructor stores. Each secondary constructor fixes that integer and what goes in extra,
 * which invoke casts back. Click handlers are built once per set of remember keys and handed
 * straight to Button. Busy, visibility and deletion flags are shared MutableState objects passed
 * through to those handlers.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.chat.model.ActionItem
import app.chat.ChatTheme
import app.call.ui.ViewModelActionLambda
import z0.r3_2

/**
 * Action buttons for an item.
 * Variant 0 shows the action button (plus a delete button when allowed) in a row;
 * variant 1 shows a single button for the action named by [extra].
 */
class ItemActionsLambda private constructor(
    val switchIndex: Int,
    val item: ActionItem,
    val title: String,
    val key: String,
    val action: String,
    val selected: MutableState<Boolean>,
    val state: r3_2,
    val isBusy: MutableState<Boolean>,
    val visible: MutableState<Boolean>,
    val expanded: MutableState<Boolean>,
    val canDelete: MutableState<Boolean>,
    val progress: MutableState<Boolean>,
    val extra: Any,
) {

    /**
     * Builds variant 0, storing value as extra so invoke can cast it back to
     * MutableState<Boolean>.
     */
    constructor(
        selected: MutableState<Boolean>,
        isBusy: MutableState<Boolean>,
        visible: MutableState<Boolean>,
        expanded: MutableState<Boolean>,
        canDelete: MutableState<Boolean>,
        progress: MutableState<Boolean>,
        value: MutableState<Boolean>,
        item: ActionItem,
        title: String,
        key: String,
        action: String,
        state: r3_2,
    ) : this(
        0, item, title, key, action, selected, state, isBusy, visible, expanded, canDelete, progress, value,
    )

    /**
     * Builds variant 1, storing screenName as extra for the String cast in invoke.
     */
    constructor(
        selected: MutableState<Boolean>,
        isBusy: MutableState<Boolean>,
        visible: MutableState<Boolean>,
        expanded: MutableState<Boolean>,
        canDelete: MutableState<Boolean>,
        progress: MutableState<Boolean>,
        item: ActionItem,
        title: String,
        key: String,
        action: String,
        screenName: String,
        state: r3_2,
    ) : this(
        1, item, title, key, action, selected, state, isBusy, visible, expanded, canDelete, progress, screenName,
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // The primary constructor is private, so switchIndex is only ever 0 or 1 and else means
        // variant 1.
        when (switchIndex) {
            0 -> {
                // Holds because index 0 comes only from the constructor that puts a
                // MutableState<Boolean> in extra.
                val value = extra as MutableState<Boolean>
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only item, action, title and key are keys, so the handler keeps the state
                    // objects it was first built with until one of these changes.
                    val reset = remember(item, action, title, key) {
                        ViewModelActionLambda(
                            selected, isBusy, visible, expanded, canDelete, progress, value,
                            item, action, title, key, state,
                        )
                    }
                    // Colour follows action: "activate" gives surfaceColor, "suspend" gives
                    // dangerColor, and any other action, such as "delete", falls through both
                    // takeIf checks to infoColor.
                    Button(
                        onClick = reset,
                        enabled = !readFlag(isBusy),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.surfaceColor.takeIf { action == "activate" }
                            ?: ChatTheme.dangerColor.takeIf { action == "suspend" } ?: ChatTheme.infoColor),
                        content = CoroutineUtils(0, isBusy, action)
                    )
                    // Reading canDelete.value here makes the row recompose and show or hide the
                    // second button when that flag changes.
                    if (action == "delete" && canDelete.value) {
                        val right = remember(item, title, key) {
                            DeleteOrSaveAction(
                                item, selected, title, key, state, isBusy, visible, expanded, canDelete,
                                progress, value
                            )
                        }
                        // Disabled while isBusy is true, read directly rather than through
                        // readFlag.
                        Button(
                            onClick = right,
                            enabled = !isBusy.value,
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.infoColor),
                            content = ActionButtonContents.deleteButton
                        )
                    }
                }
            }

            else -> {
                // Holds because index 1 comes only from the constructor that stores screenName in
                // extra.
                val screenName = extra as String
                val memoizedRight = remember(item, title, key, action, screenName) {
                    ViewModelActionLambda(
                        selected, isBusy, visible, expanded, canDelete, progress, item, action, screenName, title, key, state,
                    )
                }
                // No enabled argument is given, so this button stays clickable whatever isBusy
                // holds.
                Button(
                    onClick = memoizedRight,
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.infoColor),
                    content = ActionButtonContents.namedActionButton
                )
            }
        }
    }
}
