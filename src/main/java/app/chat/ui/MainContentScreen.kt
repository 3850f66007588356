/*
 * Draws the main area for the bottom tab held in selectedState, inside the scaffold padding. A fee
 * notice dialog appears while a SharedPreferences flag is unset, and its two buttons are given the
 * prefs and the showNotice state. Each tab branch hands the view model and some of the constructor
 * callbacks to its screen. Some branches also build remembered actions bound to selectedState.
 * While the view model reports busy, a translucent banner is drawn over the top of the content.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import health.HealthContent
import screens.LiveReelsScreen
import screens.MarketScreen
import screens.SetThreadName
import spaces.SpacesScreen
import tabs.PayScreen
import tabs.ProfileScreen
import app.chat.viewmodel.AuthViewModel
import viewmodel.ChatViewModel

/**
 * Holds the callbacks passed down to the tab screens; selectedState must hold a BaseTab and
 * countState a Number, or the casts in invoke throw.
 */
class MainContentScreen(
  val viewModel: ChatViewModel,
  val onAction: (Any?, Any?) -> Unit,
  val onClose: () -> Unit,
  val onRetry: () -> Unit,
  val onConfirm: () -> Unit,
  val onSelect: (Any?) -> Unit,
  val settings: AuthViewModel,
  val onDismiss: () -> Unit,
  val onItemSelected: (Any?) -> Unit,
  val onBackPress: () -> Unit,
  val onSecondary: () -> Unit,
  val onTertiary: () -> Unit,
  val onPageChange: (Any?) -> Unit,
  val onRefresh: () -> Unit,
  val onCancel: () -> Unit,
  val onNext: () -> Unit,
  val onPrevious: (Any?) -> Unit,
  val onToggle: () -> Unit,
  val onExpand: () -> Unit,
  val onCollapse: () -> Unit,
  val onFilterChange: (Any?) -> Unit,
  val onSearch: () -> Unit,
  val onSort: () -> Unit,
  val onSelectAll: () -> Unit,
  val onClearAll: () -> Unit,
  val onShare: () -> Unit,
  val onCopy: () -> Unit,
  val onDelete: () -> Unit,
  val onEdit: () -> Unit,
  val onHelp: () -> Unit,
  val onInfo: () -> Unit,
  val onLink: () -> Unit,
  val onOpenSettings: () -> Unit,
  val onReport: () -> Unit,
  val selectedState: MutableState<Any>,
  val countState: MutableState<Any>,
) {
  @Composable
  operator fun invoke(innerPadding: PaddingValues) {
    Box(Modifier.fillMaxSize().padding(innerPadding)) {
      val context = LocalContext.current
      // Remembered so the preferences object is looked up once while this composable stays in
      // composition; mode 0 is Context.MODE_PRIVATE.
      val prefs = remember { context.getSharedPreferences("drarito_prefs", 0) }
      // The dialog starts visible only when p2p_fee_notice_shown is false or missing, since a
      // missing key reads as false.
      val showNotice = remember { mutableStateOf(!prefs.getBoolean("p2p_fee_notice_shown", false)) }
      // P2P fee notice dialog
      if (showNotice.value) {
        AlertDialog(
          onDismissRequest = remember { DismissCallback(1) },
          confirmButton = { P2pFeeNoticeContent(prefs, showNotice, 0)(currentComposer, 0) },
          dismissButton = { P2pFeeNoticeContent(prefs, showNotice, 1)(currentComposer, 0) },
          icon = MainComposables.noticeIcon,
          title = MainComposables.noticeTitle,
          text = MainComposables.noticeText
        )
      }
      // A value that is not a BaseTab throws ClassCastException; a BaseTab matching none of the
      // BottomTab branches reaches the else and throws.
      when (selectedState.value as BaseTab) {
        BottomTab.reels -> {
          // remember without keys keeps this one action instance across recompositions, bound to
          // the selectedState seen first.
          val closeReels = remember { StateSetterAction(4, selectedState) }
          LiveReelsScreen(viewModel, closeReels, onAction, onClose, onRetry, onConfirm)
        }
        BottomTab.discover -> {
          DiscoverScreen(viewModel, onSelect)
        }
        BottomTab.chat -> {
          // toInt truncates, so a stored 2.9 passes 2 to the chat screen.
          val count = (countState.value as Number).toInt()
          val onDismissChat = remember { DismissCallback(1) }
          // Keyed on viewModel, so a new callback is built only when a different view model is
          // passed in.
          val onChatEvent = remember(viewModel) { ViewModelCallback(viewModel, 3) }
          val closeChat = remember { StateSetterAction(5, selectedState) }
          val onChatAction = remember(viewModel) { ViewModelAction(viewModel, 18) }
          SetThreadName(
            viewModel,
            settings,
            onAction,
            onDismissChat,
            count,
            onDismiss,
            onChatEvent,
            onItemSelected,
            closeChat,
            onBackPress,
            onClose,
            onChatAction,
            onSecondary,
            onTertiary,
            onPageChange,
            onRefresh,
            onCancel,
            onNext,
            onPrevious
          )
        }
        BottomTab.pay -> {
          PayScreen(
            viewModel,
            onClose,
            onSecondary,
            onToggle,
            onExpand,
            onCollapse,
            onFilterChange,
            onSearch
          )
        }
        BottomTab.market -> {
          MarketScreen(viewModel, onAction, onSelect, onCancel, onSort, onSelectAll, onClearAll, onShare)
        }
        BottomTab.spaces -> {
          val closeSpaces = remember { StateSetterAction(6, selectedState) }
          SpacesScreen(viewModel, closeSpaces)
        }
        BottomTab.ads -> {
        }
        BottomTab.health -> {
          HealthContent(viewModel, onNext, onCopy, onDelete)
        }
        BottomTab.profile -> {
          ProfileScreen(viewModel, settings, onAction, onCancel, onEdit, onHelp, onInfo, onLink, onOpenSettings, onReport)
        }
        else -> throw NoWhenBranchMatchedException()
      }
      // Busy indicator at the top of the content
      if (viewModel.isBusy()) {
        Box(
          k0.b_2.j(Modifier.fillMaxWidth().align(Alignment.TopCenter)).padding(top = 8.dp),
          contentAlignment = Alignment.Center
        ) {
          // RoundedCornerShape(24) rounds the corners by 24 percent of the shorter side, and the
          // colour's alpha byte 0xCC is 204 of 255, about 80 percent opaque.
          Surface(
            modifier = Modifier.padding(horizontal = 20.dp),
            shape = RoundedCornerShape(24),
            color = Color(0xCC0A2540),
            shadowElevation = 12.dp,
            content = MainComposables.busyContent
          )
        }
      }
    }
  }
}
