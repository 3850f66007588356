package app.chat.ui

import androidx.navigation.NavController

/**
 * Opens one feature route of the home tabs, chosen by id (ids 10 to 29, as NavGraphSetup hands
 * them out). The health tab gets 10, 11 and 17; the pay tab 13 to 16, 24 and 28; the reels tab
 * 24, 25 and 27; the profile tab 18 to 22; the chat tab 10, 12, 23, 24, 26, 28 and 29.
 */
class FeatureNavigation(
  @JvmField val navigator: NavController,
  @JvmField val id: Int,
) : () -> Unit {
  override fun invoke() {
    val route = when (id) {
      10 -> "telemedicine"
      11 -> "drug_safety"
      12 -> "groups"
      13 -> "fx"
      14 -> "bdc"
      15 -> "nqr"
      16 -> "usd_swap"
      17 -> "telemedicine_subscription"
      18 -> "invite_screen"
      19 -> "link_desktop"
      20 -> "help_faq"
      21 -> "support_bot"
      22 -> "admin_faq"
      23 -> "channels"
      24 -> "kyc"
      25 -> "reels"
      26 -> "admin_financial"
      27 -> "ads"
      28 -> "savings_circles"
      else -> "admin_users"
    }
    navigator.navigate(route)
  }
}
