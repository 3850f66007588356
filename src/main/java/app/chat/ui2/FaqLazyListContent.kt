/*
 * Adds FAQ rows to a lazy list, plus an optional footer that shows loading or the end of the list.
 * Selecting a row and editing it go through two shared states: selectedId marks the row and
 * editorState holds a copy of its item for editing. Delete only records the row's id in
 * pendingDeleteId, and nothing is removed here. The footer reads the view model's isLoading and
 * isEmpty flags.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * This is an extension on LazyListScope, so it has to be called inside a lazy list's content block
 * and emits items rather than a composable tree.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
private fun LazyListScope.FaqLazyListContent(
    items: List<AdminFaqItem>,
    viewModel: ChatViewModel,
    selectedId: MutableState<String?>,
    editorState: MutableState<AdminFaqItem?>,
    scope: CoroutineScope,
    listState: LazyListState,
    pendingDeleteId: MutableState<String?>
) {
    // Rows are keyed by item id, so a row keeps its identity and state when the list is reordered
    // or grows. The lazy list requires these keys to be unique, so two items with the same id are
    // not allowed.
    items(
        count = items.size,
        key = { index -> items[index].id }
    ) { index ->
        val item = items[index]
        // A row is highlighted when its id equals selectedId.
        FaqListItemRow(
            item = item,
            isSelected = item.id == selectedId.value,
            onSelect = {
                if (item.id == selectedId.value) {
                    // Tapping the row that is already selected deselects it and closes the editor.
                    selectedId.value = null
                    editorState.value = null
                } else {
                    selectedId.value = item.id
                    // The editor gets a separate instance made with copy(), so changing the editor
                    // value does not change the item held in the list. onEdit below always selects
                    // and never toggles.
                    editorState.value = item.copy()
                }
            },
            onEdit = {
                selectedId.value = item.id
                editorState.value = item.copy()
            },
            onDelete = {
                pendingDeleteId.value = item.id
            }
        )
    }

    // The footer is added only when loading or when the view model reports no more items.
    // Otherwise the list ends at the last row.
    if (viewModel.isLoading.value || viewModel.isEmpty.value) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The indicator appears only while loading. The spacer is always present, so the
                // text is indented even without it.
                if (viewModel.isLoading.value) {
                    ContainedLoadingIndicator(indicatorColor = ChatTheme.ColorPrimary)
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Loading wins over empty: if both flags are true, the footer shows the indicator
                // with "Loading...".
                Text(
                    text = if (viewModel.isLoading.value) "Loading..." else "No more items",
                    style = ChatTheme.TextBody.copy(color = ChatTheme.ColorTextMuted)
                )
            }
        }
    }
}
