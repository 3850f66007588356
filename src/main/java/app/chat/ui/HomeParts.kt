/*
 * Lays out the home screen's parts: the route that wires HomeScreen's callbacks to navigation, the
 * bottom bar, and the content of each bottom tab. It also builds smaller pieces such as shop
 * cards, the in-app banner, the rating dialog and notification-tap handling. A tap on a bar item
 * or TabRow runs a callback that HomeRouteContent built, mostly FeatureNavigation or
 * NavigateAction on the shared NavHostController. State is shared through ChatViewModel and
 * through MutableState objects passed in by the caller, such as the selected tab, the reselect
 * count and the requested tab. Each row's destination depends on which callback HomeRouteContent
 * passed in that argument position, not on the parameter's name.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Consumer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.api.MiniShop
import app.chat.StringResources
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui2.NewChatContent
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.invite2.BarcodeImageAnalyzer
import app.invite2.DesktopLinkScreen
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.drarito.chat.data.model.User
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * The main route: the home screen with the callbacks that lead to the other routes (the source
 * form of NavGraphSetup). The requested tab is the banner payload, cleared once it is shown.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomeRouteContent(
    viewModel: ChatViewModel,
    authViewModel: AuthViewModel,
    navController: NavHostController,
    requestedTab: MutableState<String?>
) {
    // Each call makes a new FeatureNavigation for one id; the ids passed below must match its
    // when, so feature(25), for instance, opens "reels".
    val feature = { id: Int -> FeatureNavigation(navController, id) }
    // Arguments are positional and must follow HomeScreen's parameter order. NavigateAction,
    // NavigateCallback and StateSetterAction are cast to function types, and the UNCHECKED_CAST
    // suppression covers those casts.
    HomeScreen(
        viewModel, authViewModel,
        { id, _ ->
            // The chat opens with its peer, whom its header names; the peer's profile follows once loaded.
            val peer = viewModel.conversations.value.find { it.id == id }?.otherUid(viewModel.currentUid)
            viewModel.openConversation(id, peer?.let { User(uid = it) })
            // findUser answers through its callback, and only a found user replaces the
            // placeholder User(uid) set on the line above.
            peer?.let { viewModel.findUser(it) { user, _ -> if (user != null) viewModel.setSelectedUser(user) } }
            // Navigation happens at once, without waiting for findUser, so the conversation screen
            // can first see only the placeholder peer.
            navController.navigate("conversation")
        },
        feature(12), NavigateCallback(navController, 1) as (String) -> Unit,
        feature(23), feature(24), feature(25), feature(27), feature(28), feature(29),
        { id -> viewModel.openConversation(id, null); navController.navigate("group_chat") },
        feature(26),
        { uid -> viewModel.target.value = User(uid = uid); navController.navigate("storefront") },
        NavigateAction(navController, 0) as () -> Unit, NavigateAction(navController, 1) as () -> Unit,
        NavigateAction(navController, 2) as () -> Unit, NavigateAction(navController, 3) as () -> Unit,
        NavigateAction(navController, 4) as () -> Unit, NavigateAction(navController, 5) as () -> Unit,
        feature(10), feature(11), feature(13), feature(14), feature(15), NavigateCallback(navController, 0) as (String) -> Unit,
        feature(16), feature(17), feature(18), feature(19), feature(20), feature(21), feature(22),
        { uid -> viewModel.setSelectedUser(User(uid = uid)); navController.navigate("contact_profile") },
        requestedTab.value, StateSetterAction(1, requestedTab) as () -> Unit,
        NavigateAction(navController, 25) as () -> Unit
    )
}

/** Label of a tab: its string resource when the key names one, else the key itself. */
fun tabLabel(context: Context, tab: MainTab): String {
    // getIdentifier looks the key up by name at run time and returns 0 when no string resource has
    // that name, in which case the raw key is shown.
    val id = context.resources.getIdentifier(tab.labelKey, "string", context.packageName)
    return if (id != 0) context.getString(id) else tab.labelKey
}

/** The bottom bar; tapping the selected tab again counts a reselect. */
@Composable
fun HomeBottomBar(
    viewModel: ChatViewModel,
    fragmentActivity: FragmentActivity?,
    selectedTab: MutableState<BottomTab>,
    tabReselectCount: MutableState<Int>,
    unreadChats: Int
) {
    val context = LocalContext.current
    NavigationBar {
        // navItems decides which tabs the bar shows and in what order.
        for (tab in navItems) {
            NavigationBarItem(
                selected = selectedTab.value == tab,
                onClick = {
                    if (selectedTab.value == tab) tabReselectCount.value++ else selectedTab.value = tab
                },
                icon = {
                    BadgedBox(badge = { if (tab == BottomTab.chat && unreadChats > 0) Badge { Text("$unreadChats") } }) {
                        Icon(painterResource(tab.iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                    }
                },
                label = { Text(tabLabel(context, tab)) }
            )
        }
    }
}

/** One clickable row of a tab. */
@Composable
private fun TabRow(label: String, onClick: () -> Unit) {
    // clickable comes before padding in the modifier chain, so the touch area covers the padded
    // row across its full width.
    Text(
        label,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        color = AppSettingsColors.primary(),
        fontSize = 16.sp
    )
}

/** The content of the selected tab (the source form of MainContentScreen): each tab offers the routes its screen opens. */
@Composable
fun HomeTabContent(
    innerPadding: PaddingValues,
    viewModel: ChatViewModel,
    onOpenConversation: (String, String) -> Unit,
    onOpenSearch: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenContacts: () -> Unit,
    onOpenShop: (String) -> Unit,
    authViewModel: AuthViewModel,
    onNewChat: () -> Unit,
    onOpenUserProfile: (String) -> Unit,
    onOpenSettings: () -> Unit,
    onCreateGroup: () -> Unit,
    onOpenWallet: () -> Unit,
    onOpenGroup: (String) -> Unit,
    onOpenMyShop: () -> Unit,
    onOpenOrders: () -> Unit,
    onOpenProfile: () -> Unit,
    onOpenProduct: (String) -> Unit,
    onOpenPrivacy: () -> Unit,
    onOpenHelp: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenLink: (String) -> Unit,
    onOpenTipping: () -> Unit,
    onOpenReels: () -> Unit,
    onCreateReel: () -> Unit,
    onOpenMarket: () -> Unit,
    onOpenCart: () -> Unit,
    onEditProfile: () -> Unit,
    onOpenLanguage: () -> Unit,
    onOpenAppearance: () -> Unit,
    onOpenStorage: () -> Unit,
    onOpenDevices: () -> Unit,
    onOpenHealth: () -> Unit,
    onInviteFriends: () -> Unit,
    onSignOut: () -> Unit,
    selectedTab: MutableState<BottomTab>,
    tabReselectCount: MutableState<Int>,
    onOpenSpaces: () -> Unit
) {
    Column(Modifier.fillMaxSize().padding(innerPadding)) {
        // The discover, chat, reels, market and health tabs are matched by name; any other value
        // falls to the else branch.
        when (selectedTab.value) {
            // Only a MiniShop item opens a shop, by its ownerUid; any other item from
            // DiscoverScreen is ignored.
            BottomTab.discover -> DiscoverScreen(viewModel) { shop -> if (shop is MiniShop) onOpenShop(shop.ownerUid) }
            BottomTab.chat -> {
                // collectAsState subscribes to the conversations flow, so the list redraws on each
                // emission.
                val conversations = viewModel.conversations.collectAsState().value
                val chatsTab = chatsTabBar(viewModel)
                // On the calls tab the call log replaces the list; weight(1f) lets the list fill
                // the space left above the rows that follow.
                if (chatsTab.value == CHATS_CALLS_TAB) CallLogList(viewModel) else LazyColumn(Modifier.weight(1f)) {
                    items(conversations) { conversation ->
                        val title = if (conversation.isGroup) conversation.groupName else conversation.lastMessage
                        TabRow(title) {
                            if (conversation.isGroup) onOpenGroup(conversation.id) else onOpenConversation(conversation.id, title)
                        }
                        // The row's count of this user's unread messages.
                        val unread = conversation.unreadCounts[viewModel.currentUid] ?: 0L
                        if (unread > 0) Badge(Modifier.padding(start = 16.dp)) { Text("$unread") }
                    }
                }
                // The new-chat action finds a user by id; Start chat opens the conversation with them.
                val newChat = remember { mutableStateOf(false) }
                TabRow(StringResources.get("new_chat_title")) { newChat.value = true }
                if (newChat.value) Dialog(onDismissRequest = { newChat.value = false }) {
                    // Once the camera is allowed, link_desktop's preview scans above the form; the first code read goes to the view model.
                    val scanning = remember { mutableStateOf(false) }
                    val scope = rememberCoroutineScope()
                    Column {
                        // The analyzer gets a new BarcodeScanning client and the dialog's
                        // coroutine scope. Its callback sets scanning to false first, which
                        // removes the preview on the next composition, and then passes the code
                        // on.
                        if (scanning.value) DesktopLinkScreen.ScanPreview(BarcodeImageAnalyzer(BarcodeScanning.getClient(), scope, remember { mutableStateOf(null) }) { code ->
                            scanning.value = false
                            viewModel.onQrCodeScanned(code)
                        })
                        // The permission result sets scanning directly, so a grant shows the
                        // preview and a denial keeps it hidden.
                        NewChatContent(rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { scanning.value = it }, remember { mutableStateOf("") },
                            remember { mutableStateOf(null) }, remember { mutableStateOf(null) }, viewModel, onOpenConversation, newChat, remember { mutableStateOf(false) })
                    }
                }
                // Opens the user-profile callback with an empty uid.
                TabRow("Status") { onOpenUserProfile("") }
                TabRow("Groups", onNewChat)
                TabRow("Channels", onOpenSettings)
                TabRow("Spaces", onOpenSpaces)
                TabRow("Savings circles", onCreateGroup)
                ChatDrawerHost(viewModel, authViewModel)
            }
            BottomTab.reels -> {
                TabRow("Reels", onOpenNotifications)
                TabRow("Ads", onOpenContacts)
                TabRow("Verify your identity", onOpenSearch)
            }
            BottomTab.market -> {
                TabRow("Merchant dashboard", onOpenOrders)
                TabRow("Verified sellers", onOpenReels)
                TabRow("Merchants", onCreateReel)
                TabRow("My purchases", onOpenMarket)
                TabRow("Deliveries", onOpenCart)
                // Unlike the rows above, this row navigates nowhere; it asks the view model to
                // open the shop sheet.
                TabRow("🏪 Open my Shop") { viewModel.openShopSheet() }
            }
            BottomTab.health -> {
                TabRow("Telemedicine", onOpenProfile)
                TabRow("Drug safety", onEditProfile)
                TabRow("Telemedicine subscription", onOpenLanguage)
                // The three route rows sit above HealthContent in this non-scrolling Column, while
                // HealthContent scrolls its own part.
                HealthContent(viewModel)
            }
            else -> Column(Modifier.verticalScroll(rememberScrollState())) {
                // With no current user, the heading is an empty string.
                Text(viewModel.currentUser?.name ?: "", Modifier.padding(16.dp), color = AppSettingsColors.primary(), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                TabRow("FX desk", onOpenPrivacy)
                TabRow("Bureau de change", onOpenHelp)
                TabRow("NQR payments", onOpenAbout)
                TabRow("USD swap", onOpenTipping)
                // Pay bills sends the fixed key "airtime" through onOpenLink.
                TabRow("Pay bills", { onOpenLink("airtime") })
                TabRow("Invite friends", onOpenAppearance)
                TabRow("Link a desktop", onOpenStorage)
                TabRow("Help & FAQ", onOpenDevices)
                TabRow("Support", onInviteFriends)
                app.chat.ui2.SettingsToolsRows(viewModel, onFaqClick = onSignOut, onUsersClick = onOpenWallet, onRolesClick = onOpenHealth)
                app.chat.ui.wallet.WalletSection(viewModel)
            }
        }
    }
}

/** One shop of the discover list; a tap hands the shop on. */
@Composable
fun DiscoverShopCard(shop: MiniShop, viewModel: ChatViewModel, onItemSelected: (Any?) -> Unit) {
    // clip comes before clickable, so the ripple stays inside the rounded corners; the tap passes
    // the shop itself, typed as Any?.
    Surface(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).clickable { onItemSelected(shop) },
        color = AppSettingsColors.background()
    ) {
        Column {
            MediaPreview(shop)
            Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(shop.emoji, fontSize = 20.sp)
                Column {
                    Text(shop.name, color = AppSettingsColors.primary(), fontWeight = FontWeight.Bold)
                    Text(shop.bio, color = AppSettingsColors.muted(), fontSize = 13.sp)
                }
            }
        }
    }
}

/** The in-app banner; a tap opens the home screen on the tab named by the payload. */
@Composable
fun InAppBanner(navController: NavController, bannerIndex: MutableState<Int>, bannerPayload: MutableState<String?>) {
    Surface(
        modifier = Modifier.padding(16.dp).clip(RoundedCornerShape(16.dp)).clickable {
            // bannerIndex is set to -1 before navigating; bannerPayload is not cleared here, so
            // the main route can still read the tab it names.
            bannerIndex.value = -1
            navController.navigate("main")
        },
        color = AppSettingsColors.accent
    ) {
        // A null payload shows as empty text.
        Text(bannerPayload.value ?: "", Modifier.padding(16.dp))
    }
}

/** Stars and feedback of the rating dialog. */
@Composable
fun RatingDialogContent(rating: MutableState<Int>, feedback: MutableState<String>, viewModel: ChatViewModel) {
    Surface(shape = RoundedCornerShape(20.dp)) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row {
                // A star is filled when its number is at most the rating, so a rating of 3 shows
                // ★★★☆☆ and 0 shows all empty; tapping a star sets the rating to its number.
                for (star in 1..5) {
                    Text(if (star <= rating.value) "★" else "☆", Modifier.clickable { rating.value = star }.padding(4.dp), fontSize = 28.sp)
                }
            }
            OutlinedTextField(feedback.value, { feedback.value = it })
            Row {
                // Not Now only hides the dialog; Submit sends whatever rating and feedback
                // currently hold.
                TextButton(onClick = { viewModel.hideRatingDialog() }) { Text("Not Now") }
                Button(onClick = { viewModel.submitRating(rating.value, feedback.value) }) { Text("Submit") }
            }
        }
    }
}

/**
 * Opens the conversation of each notification tap: the one that started the activity and each
 * that reaches it while it runs (AppRoot opens the conversation named by the tap in the view model).
 */
@Suppress("UNUSED_PARAMETER")
suspend fun observeNotificationTaps(context: Context, navController: NavController, onBanner: (Int) -> Unit) {
    // Only a ComponentActivity offers new-intent listeners; with any other context the function
    // returns at once and no taps are observed.
    val activity = context as? ComponentActivity ?: return
    // The flow first sends the launching intent, then each new intent. collect suspends until the
    // coroutine is cancelled, and awaitClose then removes the listener.
    callbackFlow {
        activity.intent?.let { trySend(it) }
        val listener = Consumer<Intent> { trySend(it) }
        activity.addOnNewIntentListener(listener)
        awaitClose { activity.removeOnNewIntentListener(listener) }
    }.collect { intent ->
        if (intent.getStringExtra("conversationId") != null && !intent.getBooleanExtra("conversationTapHandled", false)) {
            intent.putExtra("conversationTapHandled", true)
            navController.navigate("conversation")
        }
    }
}
