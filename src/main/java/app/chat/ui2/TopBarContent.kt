/*
 * Adds two icon buttons to the caller's row: one that clears an open search or toggles search
 * mode, and one that asks the view model to open its menu. Both click lambdas are remembered, so
 * recompositions with unchanged keys reuse the same instances.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.chat.viewmodel.ChatViewModel

/**
 * Top app bar actions: a search toggle and a menu button.
 */
@Composable
fun RowScope.TopBarContent(
    searchActive: Boolean,
    hasQuery: Boolean,
    viewModel: ChatViewModel,
    onSearchToggle: () -> Unit,
    searchQuery: MutableState<String>
) {
    val onToggleClick: () -> Unit = remember(searchActive, hasQuery, viewModel, onSearchToggle) {
        {
            // When search is open and has text, a tap clears the field and resets the view model's
            // search to an empty query but leaves search open. Only a tap with no query, or with
            // search closed, calls onSearchToggle.
            if (searchActive && hasQuery) {
                searchQuery.value = ""
                viewModel.search("")
            } else {
                onSearchToggle()
            }
        }
    }
    IconButton(onClick = onToggleClick) {
        Icon(
            if (searchActive) Icons.Default.Close else Icons.Default.Search,
            contentDescription = null
        )
    }

    val onMenuClick: () -> Unit = remember(viewModel) {
        { viewModel.openMenu() }
    }
    IconButton(onClick = onMenuClick) {
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
}
