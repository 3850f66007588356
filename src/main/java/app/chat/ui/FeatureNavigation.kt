package app.chat.ui

import androidx.navigation.NavController

/**
 * Opens one feature route, chosen by id. Ids 10 to 29 are, in the order the graph registers them,
 * the routes of AppNavGraph that no other callback of the main screen opens.
 */
class FeatureNavigation(
  @JvmField val navigator: NavController,
  @JvmField val id: Int,
) : () -> Unit {
  override fun invoke() {
    navigator.navigate(featureRoutes[id - 10])
  }
}

val featureRoutes = listOf(
  "channels", "savings_circles", "groups", "ads", "telemedicine", "drug_safety", "fx", "bdc",
  "telemedicine_subscription", "reels", "nqr", "invite_screen", "link_desktop", "kyc", "help_faq",
  "support_bot", "admin_financial", "usd_swap", "admin_faq", "admin_users",
)
