/*
 * Registers the feature routes on the nav graph and draws their content. featureRoutes adds each
 * route with addRoute and a pair of transition objects. Most routes are built from lists, with the
 * content index and the transition numbers computed from each item's position; a few routes have
 * their own lambdas. StatusRouteContent chooses a screen by that index and wires back, navigate
 * and viewModel calls into it. Its fallback, RouteTitle, takes the route's name from statusRoutes,
 * so an index given at registration must match that route's position in the list.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.chat.nav.RouteLambda
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.AccountActionSheet
import app.chat.ui2.BdcScreen
import app.chat.ui2.AdminFaqScreen
import app.chat.ui2.AdminUsersScreen
import app.chat.ui2.ChannelDetailContent
import app.chat.ui2.GroupCreateWizard
import app.chat.ui2.HelpFaqScreen
import app.chat.ui2.showGroupList
import app.chat.ui2.showCategory
import app.chat.ui2.FxScreen
import app.chat.ui2.UsdSwapScreen
import app.chat.ui2.ContactProfileScreen
import app.chat.ui2.ConsultationsScreen
import app.chat.ui2.NqrPaymentScreen
import app.chat.ui2.ReelsScreen
import app.chat.ui2.StatusScreen
import app.chat.ui2.MerchantDashboard
import app.chat.ui2.MerchantsListScreen
import app.chat.ui2.SellersScreen
import app.chat.ui2.StorefrontScreen
import app.chat.ui2.AdsScreen
import app.chat.ui2.AvailableDeliveriesScreen
import app.chat.ui2.MyPurchasesScreen
import app.chat.ui2.ReportsScreen
import app.chat.ui2.SupportChatScreen
import app.chat.ui2.SupportScreen
import app.chat.ui2.VerificationContent
import app.chat.ui2.TelemedSubscriptionScreen
import app.chat.viewmodel.ChatViewModel
import app.helpers.LiveReelScreen
import app.helpers.LiveSetupScreen
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.User
import app.invite.JoinGroupScreen
import app.invite2.DesktopLinkScreen
import app.invite2.InviteScreen
import app.helpers.AjoScreen
import app.ui.common.addRoute
import spaces.SpacesScreen

/**
 * The content shape that addRoute takes for a destination, the same as the lambdas in
 * MainNavGraph.
 */
private typealias RouteContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/**
 * The routes of AppNavGraph besides boot, login, main and profile setup, with the transitions it
 * gives them: permissions, StatusRouteContent's routes by their index, and the feature routes
 * of NavRouteContent, fx and bills.
 */
fun NavGraphBuilder.featureRoutes(viewModel: ChatViewModel, navController: NavHostController, context: Context) {
    // Each call returns a new lambda that passes the index on to StatusRouteContent when the route
    // composes.
    fun status(index: Int): RouteContent = { StatusRouteContent(viewModel, navController, index) }
    fun other(route: String): RouteContent = { RouteTitle(route, navController) }
    val permissions: RouteContent = { PermissionsScreen(context, navController) }
    // Pops one entry and drops popBackStack's Boolean, so this fits the screens' () -> Unit close
    // callbacks.
    val back = { navController.popBackStack(); Unit }
    val invite: RouteContent = { InviteScreen(back) }
    // The admin console needs the backend session; without one the route goes back.
    val adminFinancial: RouteContent = {
        val token = viewModel.xmppToken()
        if (token != null) AccountActionSheet(token, onClose = back) else LaunchedEffect(Unit) { back() }
    }
    val adminFaq: RouteContent = { AdminFaqScreen(back) }
    val adminUsers: RouteContent = { AdminUsersScreen(back) }
    // For example, "bills/data" opens the data category; when no category argument is present,
    // airtime is used.
    val bills: RouteContent = { showCategory(back, it.arguments?.getString("category") ?: "airtime", viewModel) }
    val fx: RouteContent = { FxScreen(viewModel, back) }
    // The USD desk needs the backend session; without one the route goes back.
    val usdSwap: RouteContent = {
        val token = viewModel.xmppToken()
        if (token != null) UsdSwapScreen(token, back) else LaunchedEffect(Unit) { back() }
    }
    addRoute(this, "permissions", null, RouteLambda(20), RouteLambda(21), permissions, 230)
    // The query form makes uid optional, so "status" and "status?uid=abc" both match. Index 5 then
    // reads uid from the current entry's arguments.
    addRoute(this, "status?uid={uid}", listOf(navArgument("uid") { RouteLambda(27)(this) }), RouteLambda(28), RouteLambda(29), status(5), 228)
    // The item at position i gets index 6 + i, so channels is 6 and drug_safety is 19, the same as
    // their places in statusRoutes. Each item's transitions are listed with it rather than
    // computed.
    listOf(
        Triple("channels", ScreenTransitionSpec(0), ScreenTransitionSpec(1)), Triple("savings_circles", ScreenTransitionSpec(2), ScreenTransitionSpec(3)),
        Triple("groups", ScreenTransitionSpec(4), ScreenTransitionSpec(6)), Triple("group_chat", ScreenTransitionSpec(7), ScreenTransitionSpec(8)),
        Triple("join_group", ScreenTransitionSpec(9), ScreenTransitionSpec(10)), Triple("ads", ScreenTransitionSpec(11), ScreenTransitionSpec(12)),
        Triple("storefront", ScreenTransitionSpec(13), ScreenTransitionSpec(14)), Triple("merchant_dashboard", ScreenTransitionSpec(15), ScreenTransitionSpec(17)),
        Triple("verified_sellers_list", ScreenTransitionSpec(18), ScreenTransitionSpec(19)), Triple("merchants_list", ScreenTransitionSpec(20), ScreenTransitionSpec(21)),
        Triple("my_purchases", ScreenTransitionSpec(22), ScreenTransitionSpec(23)), Triple("available_deliveries", ScreenTransitionSpec(24), ScreenTransitionSpec(25)),
        Triple("telemedicine", ScreenTransitionSpec(26), ScreenTransitionSpec(28)), Triple("drug_safety", ScreenTransitionSpec(29), NavGraphLambda(0)),
    ).forEachIndexed { i, (route, enter, exit) -> addRoute(this, route, null, enter, exit, status(6 + i), 230) }
    // fx draws FxScreen directly, so it has no StatusRouteContent index.
    addRoute(this, "fx", null, NavGraphLambda(1), NavGraphLambda(2), fx, 230)
    // Position i gives index 20 + i, from bdc at 20 to nqr at 28. The exit is enter + 1, except
    // for reels and contact_profile, whose exit is enter + 2. For example, reels enters with 7 and
    // exits with 9, while livesetup enters with 10 and exits with 11.
    listOf("bdc" to 3, "telemedicine_subscription" to 5, "reels" to 7, "livesetup" to 10, "livereel" to 12, "spaces" to 14, "conversation" to 16, "contact_profile" to 18, "nqr" to 21)
        .forEachIndexed { i, (route, enter) -> addRoute(this, route, null, NavGraphLambda(enter), NavGraphLambda(if (route == "reels" || route == "contact_profile") enter + 2 else enter + 1), status(20 + i), 230) }
    addRoute(this, "bills/{category}", listOf(navArgument("category") { NavGraphLambda(23)(this) }), NavGraphLambda(24), NavGraphLambda(25), bills, 228)
    addRoute(this, "invite_screen", null, NavGraphLambda(26), NavGraphLambda(27), invite, 230)
    addRoute(this, "link_desktop", null, NavGraphLambda(28), RouteLambda(1), status(0), 230)
    // Index 1 + i with transitions 3 + 2i and 4 + 2i: kyc gets index 1 with 3 and 4, and
    // admin_role_assignment gets index 4 with 9 and 10.
    listOf("kyc", "help_faq", "support_bot", "admin_role_assignment").forEachIndexed { i, route ->
        addRoute(this, route, null, RouteLambda(3 + 2 * i), RouteLambda(4 + 2 * i), status(1 + i), 230)
    }
    // The exit is enter + 1; for example, usd_swap enters with 14 and exits with 15. The when
    // picks each route's own lambda by its name.
    listOf("admin_financial" to 11, "usd_swap" to 14, "admin_faq" to 16, "admin_users" to 18).forEach { (route, enter) ->
        addRoute(this, route, null, RouteLambda(enter), RouteLambda(enter + 1), when (route) { "admin_financial" -> adminFinancial; "usd_swap" -> usdSwap; "admin_faq" -> adminFaq; "admin_users" -> adminUsers; else -> other(route) }, 230)
    }
}

/** The route of each index that AppNavGraph gives StatusRouteContent. */
private val statusRoutes = listOf(
    "link_desktop", "kyc", "help_faq", "support_bot", "admin_role_assignment", "status", "channels", "savings_circles",
    "groups", "group_chat", "join_group", "ads", "storefront", "merchant_dashboard", "verified_sellers_list",
    "merchants_list", "my_purchases", "available_deliveries", "telemedicine", "drug_safety", "bdc",
    "telemedicine_subscription", "reels", "livesetup", "livereel", "spaces", "conversation", "contact_profile", "nqr",
)

/**
 * The content of the routes that AppNavGraph gives StatusRouteContent, by its index: the screen
 * when it is in the build, else the route's title with a way back.
 */
@Composable
fun StatusRouteContent(viewModel: ChatViewModel, navController: NavHostController, index: Int) {
    // The branches are not in index order. Every close callback pops the back stack, so closing a
    // screen returns to the route below it.
    when (index) {
        // Without a backend token, the desktop link screen gets an empty string.
        0 -> DesktopLinkScreen.Content(viewModel.xmppToken().orEmpty()) { navController.popBackStack() }
        1 -> VerificationContent(viewModel) { navController.popBackStack() }
        2 -> HelpFaqScreen(viewModel) { navController.popBackStack() }
        3 -> SupportChatScreen(viewModel) { navController.popBackStack() }
        4 -> SupportScreen(viewModel) { navController.popBackStack() }
        // The uid is read once and kept while this content stays composed. It is null when the
        // route was opened without a uid.
        5 -> StatusScreen(viewModel, remember { navController.currentBackStackEntry?.arguments?.getString("uid") }) { navController.popBackStack() }
        // group_chat (9) uses ConversationScreen with isGroup set; conversation (26) uses it
        // without.
        9 -> ConversationScreen(viewModel, isGroup = true) { navController.popBackStack() }
        6 -> ChannelDetailContent(viewModel) { navController.popBackStack() }
        // groups (8) stacks the join button, the group list and, once requested, the creation
        // wizard.
        8 -> Column {
            val wizard = remember { mutableStateOf(false) }
            // Opening a group, from the list or after the wizard creates one, first sets the
            // conversation in the viewModel and then pushes group_chat.
            val openGroup = { id: String -> viewModel.openConversation(id, null); navController.navigate("group_chat") }
            // Join with invite code opens join_group.
            TextButton(onClick = NavigateAction(navController, 9) as () -> Unit) { Text("Join with invite code") }
            showGroupList(viewModel, openGroup) { wizard.value = true }
            // On success the wizard closes itself before openGroup runs.
            if (wizard.value) GroupCreateWizard(viewModel, { wizard.value = false }) { id -> wizard.value = false; openGroup(id) }
        }
        // telemedicine (18) shows ConsultationsScreen. The joined id is looked up in the patient
        // and doctor lists together.
        18 -> ConsultationsScreen(viewModel, { navController.popBackStack() }) { id, isDoctor ->
            // Joining an accepted consultation calls the other side by video.
            (viewModel.patientConsultations.value + viewModel.doctorConsultations.value).find { it.id == id }?.let {
                // A doctor who joins calls the patient's uid and name, and a patient calls the
                // doctor's. No call starts when no consultation has that id.
                viewModel.startCall(if (isDoctor) User(it.patientUid, it.patientName) else User(it.doctorUid, it.doctorName), CallKind.VIDEO)
            }
        }
        // join_group (10) opens with an empty code, and a joined group opens the same way the
        // group list does.
        10 -> JoinGroupScreen("", { id -> viewModel.openConversation(id, null); navController.navigate("group_chat") }) { navController.popBackStack() }
        11 -> AdsScreen(viewModel) { navController.popBackStack() }
        // drug_safety (19) draws ReportsScreen.
        19 -> ReportsScreen(viewModel) { navController.popBackStack() }
        21 -> TelemedSubscriptionScreen(viewModel) { navController.popBackStack() }
        25 -> SpacesScreen(viewModel) { navController.popBackStack() }
        26 -> ConversationScreen(viewModel) { navController.popBackStack() }
        27 -> ContactProfileScreen(viewModel, { navController.navigate("conversation") }) { navController.popBackStack() }
        // Opening a user from reels sets the selected user, building one from the uid when none is
        // given, and then pushes contact_profile. The fourth callback does nothing.
        22 -> ReelsScreen(viewModel, { navController.popBackStack() }, { uid, user -> viewModel.setSelectedUser(user ?: User(uid = uid)); navController.navigate("contact_profile") },
            {}, { navController.navigate("livereel") }) { navController.navigate("livesetup") }
        7 -> AjoScreen(viewModel) { navController.popBackStack() }
        20 -> BdcScreen { navController.popBackStack() }
        28 -> NqrPaymentScreen(viewModel) { navController.popBackStack() }
        24 -> LiveReelScreen(viewModel) { navController.popBackStack() }
        16 -> MyPurchasesScreen(viewModel) { navController.popBackStack() }
        17 -> AvailableDeliveriesScreen(viewModel) { navController.popBackStack() }
        // After setup, livereel replaces livesetup on the stack, so Back from the live reel skips
        // the setup screen.
        23 -> LiveSetupScreen(viewModel, { navController.popBackStack() }) { navController.navigate("livereel") { popUpTo("livesetup") { inclusive = true } } }
        // A storefront chat opens with a User that holds only the name, then pushes conversation.
        // The merchants list below does the same.
        12 -> StorefrontScreen(viewModel, { id, name -> viewModel.openConversation(id, User(name = name)); navController.navigate("conversation") }) { navController.popBackStack() }
        13 -> MerchantDashboard(viewModel, { viewModel.openMyShop(navController) }) { navController.popBackStack() }
        // The chosen seller goes into viewModel.target before storefront is pushed, so it is
        // already set when the storefront draws.
        14 -> SellersScreen(viewModel, { navController.popBackStack() }) { viewModel.target.value = it; navController.navigate("storefront") }
        15 -> MerchantsListScreen(viewModel, { navController.popBackStack() }) { id, name -> viewModel.openConversation(id, User(name = name)); navController.navigate("conversation") }
        else -> RouteTitle(statusRoutes[index], navController)
    }
}

/** A route whose screen is not in the build: its title and a way back. */
@Composable
fun RouteTitle(route: String, navController: NavHostController) {
    Column(Modifier.fillMaxSize().padding(24.dp)) {
        // The title replaces underscores with spaces and capitalises only the first character:
        // "savings_circles" shows as "Savings circles".
        Text(route.replace('_', ' ').replaceFirstChar { it.uppercase() }, color = AppSettingsColors.primary(), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        TextButton(onClick = { navController.popBackStack() }) { Text("Back") }
    }
}
