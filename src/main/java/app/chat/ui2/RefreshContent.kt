/*
 * Renders a screen body as a pull-to-refresh, vertically scrolling column of three cards: summary,
 * details and footer. ScaffoldContent is the entry point, called with scaffold padding, and it
 * nests RefreshBoxContent inside a PullToRefreshBox whose indicator follows isRefreshing and whose
 * pull gesture calls refreshData. The class only reads and passes along the MutableState holders
 * it is given, so refreshData and the card composables share state through those same objects.
 */
package app.chat.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Keeps no state of its own; a write to any holder by refreshData or a card shows up wherever that
 * holder is read, such as isRefreshing.value driving the spinner.
 */
class RefreshContent(
    private val apiClient: ApiClient,
    private val backendClient: BackendClient?,
    private val isRefreshing: MutableState<Boolean>,
    private val indicatorState: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val backgroundColor: Long,
    private val refreshStatus: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val items: List<Post>,
    private val sortState: MutableState<Boolean>,
    private val filterState: MutableState<Boolean>,
    private val scrollPositionState: MutableState<Boolean>,
    private val selectionState: MutableState<Boolean>,
    private val searchState: MutableState<Boolean>,
    private val paddingState: MutableState<Boolean>,
    private val detailsState: MutableState<Boolean>
) {
    // Scaffold body: wraps the scrollable cards in a pull-to-refresh container.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ScaffoldContent(padding: PaddingValues) {
        // remember keeps one refresh lambda across recompositions while apiClient and
        // backendClient stay the same, and builds a new one when either changes.
        PullToRefreshBox(
            isRefreshing = isRefreshing.value,
            onRefresh = remember(apiClient, backendClient) {
                { refreshData(apiClient, backendClient, isRefreshing, indicatorState) }
            }
        ) {
            // RefreshBoxContent is a BoxScope extension, so it can only be called inside this box,
            // which supplies the receiver.
            RefreshBoxContent(padding)
        }
    }

    @Composable
    private fun BoxScope.RefreshBoxContent(paddingValues: PaddingValues) {
        // Both paddings come before verticalScroll, so the insets stay fixed while content scrolls
        // inside them; scaffold top padding of 64dp plus 16dp puts content 80dp below the box top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
            ) {
                SummaryCardContent(backgroundColor, refreshStatus, indicatorState)
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp)
            ) {
                // indicatorState is passed here and to refreshData, so both work on the same
                // holder.
                DetailsCardContent(
                    apiClient,
                    backendClient,
                    loadingState,
                    errorState,
                    items,
                    sortState,
                    filterState,
                    scrollPositionState,
                    refreshStatus,
                    selectionState,
                    searchState,
                    paddingState,
                    detailsState,
                    indicatorState
                )
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // Takes no arguments, so no state from this class reaches the footer.
                FooterCardContent()
            }
            // With the 16dp gap before it, this leaves 48dp of scrollable space below the last
            // card.
            Spacer(Modifier.height(32.dp))
        }
    }
}
