/*
 * Lays out a two-tab exchange screen: a tab row bound to selectedTab, then either a first-load
 * spinner or the content for the chosen tab. Tab 0 hands items, details, the first five history
 * entries and the controller to BdcOverview, together with callbacks that store the picked item in
 * selectedItem and raise one of three dialog flags. Tab 1 hands the full history to BdcHistory.
 * The caller owns every MutableState here and shows the dialogs itself.
 */
package app.backup2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.PrimaryColor as TabBarContentColor
import app.chat.SurfaceColor as TabBarContainerColor
import app.chat.TextSecondary as LoadingTextColor
import app.chat.ui2.BdcHistory
import app.chat.ui2.BdcOverview
import app.exchange.ExchangeController

@Composable
fun ExchangeServicesContent(
    padding: PaddingValues,
    lastUpdated: Long,
    services: List<Any>,
    controller: ExchangeController,
    selectedTab: MutableIntState,
    isLoading: MutableState<Boolean>,
    items: MutableState<List<Any>>,
    details: MutableState<Map<Any, Any>>,
    history: MutableState<List<Any>>,
    selectedItem: MutableState<Any?>,
    showFirstDialog: MutableState<Boolean>,
    showSecondDialog: MutableState<Boolean>,
    showThirdDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            containerColor = TabBarContainerColor,
            contentColor = TabBarContentColor
        ) {
            ExchangeTabs(selectedTab)
        }

        // First load: nothing to show yet
        if (isLoading.value && items.value.isEmpty() && details.value.isEmpty()) {
            // The spinner needs both items and details to be empty, so a reload that still holds
            // earlier data keeps showing that data instead of the spinner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Text(
                        "Loading BDC exchange services...",
                        color = LoadingTextColor,
                        fontSize = 14.sp
                    )
                }
            }
        } else {
            // An index other than 0 or 1 renders nothing below the tab row.
            when (selectedTab.intValue) {
                0 -> {
                    val currentItems = items.value
                    val currentDetails = details.value
                    // Only the first five entries go to the overview; the History tab shows the
                    // whole list.
                    val recentHistory = history.value.take(5)
                    // These remember calls have no keys, so each lambda keeps the selectedItem and
                    // dialog state objects from when this branch entered composition; leaving tab
                    // 0 drops them, and they are rebuilt on return.
                    val onFirstSelect = remember {
                        { item: Any ->
                            selectedItem.value = item
                            showFirstDialog.value = true
                        }
                    }
                    val onSecondSelect = remember {
                        { item: Any ->
                            selectedItem.value = item
                            showSecondDialog.value = true
                        }
                    }
                    val onThirdSelect = remember {
                        { item: Any ->
                            selectedItem.value = item
                            showThirdDialog.value = true
                        }
                    }
                    // Writing 1 is enough to open History, because both the TabRow and the when
                    // above read selectedTab.
                    val onShowHistory = remember { { selectedTab.intValue = 1 } }
                    BdcOverview(
                        lastUpdated,
                        services,
                        currentItems,
                        currentDetails,
                        recentHistory,
                        controller,
                        onFirstSelect,
                        onSecondSelect,
                        onThirdSelect,
                        onShowHistory
                    )
                }
                1 -> BdcHistory(history.value)
            }
        }
    }
}

/** The exchange screen's tabs: Exchange (0) and History (1). */
@Composable
fun ExchangeTabs(selectedTab: MutableIntState) {
    // A tab counts as selected when its list position equals selectedTab, and clicking writes that
    // position back, which also switches the content branch in ExchangeServicesContent.
    listOf("Exchange", "History").forEachIndexed { index, label ->
        Tab(selectedTab.intValue == index, { selectedTab.intValue = index }, text = { Text(label) })
    }
}
