/*
 * Hosts the app's top-level Compose screens: a splash, the Discover shop feed with previews that
 * play on hover or touch, the root container, the home tab shell, and a battery-optimization
 * prompt that is shown only once. AppRoot gets the auth and chat view models and starts their
 * background work in launched effects. It picks the first navigation route from stored session
 * preferences and stacks every modal, call screen and overlay in one Box above the NavHost. Nearly
 * all UI state lives in ChatViewModel: each sheet, dialog and call screen appears only while a
 * flag or state there says so, and the shown callbacks route user input back into that view model.
 * HomeScreen keeps the selected bottom tab locally and hands it, with many navigation callbacks,
 * to the bottom bar and the tab content.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.drarito.chat.data.model.AppUpdateInfo
import com.drarito.chat.data.model.AuthState
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.CallUiState
import com.drarito.chat.data.model.GroupCallUiState
import app.api.MiniShop
import app.chat.core.AppServices
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.chat.ui2.OngoingCallScreen as ActiveVoiceCallScreen
import app.chat.ui.calls.GroupActiveCallScreen
import app.chat.ui.calls.GroupIncomingCallScreen
import app.chat.ui.calls.IncomingVideoCallScreen
import app.chat.ui.calls.IncomingVoiceCallScreen
import app.chat.ui2.CallEndedScreen as NoAnswerScreen
import app.chat.ui2.CallingScreen as OutgoingVoiceCallScreen
import app.chat.ui.calls.VideoCallScreen
import app.chat.ui.groups.CreateGroupDialog
import app.chat.ui.groups.GroupsSheet
import app.emoji.InlineVideoPlayer
import app.chat.ui.sheets.ShareSheet
import app.chat.ui.sheets.ShopFormSheet
import app.chat.ui.theme.AppSettingsColors
import app.chat.ui.theme.brandFontFamily
import app.chat.ui.wallet.AddMoneyDialog
import app.chat.ui.wallet.WalletBalanceDialog
import kotlinx.coroutines.CoroutineScope

// Full-screen brand splash: logo circle with the app name underneath.
@Composable
fun SplashContent() {
    // The gradient fills the whole screen, so the splash fully hides whatever is drawn beneath it
    // when AppRoot uses it as an overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF020B14), Color(0xFF073A5C), Color(0xFF0A4A73), Color(0xFF020B14)))),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Modifiers apply in order: the circle clip comes before the sweep-gradient fill so
            // the fill stays inside the circle. The border is then drawn with the same circle
            // shape.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .clip(CircleShape)
                    .background(Brush.sweepGradient(listOf(Color(0xFF6FD3FF), AppSettingsColors.accent, AppSettingsColors.accentLight)))
                    .border(
                        2.dp,
                        Brush.linearGradient(listOf(Color.White.copy(alpha = 0.6f), AppSettingsColors.highlight.copy(alpha = 0.4f))),
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text("😊", fontSize = 18.sp)
            }
            Text(
                "drariTo",
                style = TextStyle(
                    brush = Brush.linearGradient(listOf(Color.White, AppSettingsColors.accent, AppSettingsColors.highlight)),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = brandFontFamily(),
                    letterSpacing = (-1).sp
                )
            )
        }
    }
}

/**
 * Bottom tabs in list order. HomeScreen matches a requested tab name only against these entries,
 * so a tab missing from this list can never be selected by request.
 */
val navItems = listOf(
    BottomTab.reels,
    BottomTab.discover,
    BottomTab.chat,
    BottomTab.market,
    BottomTab.health,
    BottomTab.profile
)

/**
 * Lists discovered shops under a header. Loading is delegated to the view model, and the list only
 * reflects what discoverShops currently holds, so an empty result leaves just the header.
 */
@Composable
fun DiscoverScreen(
    viewModel: ChatViewModel,
    onItemSelected: (Any?) -> Unit
) {
    // Collecting the flow ties this composable to it, so the list redraws when the loaded shops
    // change.
    val shops = viewModel.discoverShops.collectAsState().value

    // Keyed on Unit, so the load runs once each time this screen enters composition, not on every
    // recomposition. The refresh button below triggers further loads by hand.
    LaunchedEffect(Unit) {
        viewModel.loadDiscoverShops()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppSettingsColors.background())
            .statusBarsPadding()
    ) {
        // Header: title, subtitle and refresh button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppSettingsColors.background())
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Discover",
                    color = AppSettingsColors.primary(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    "People on drariTo selling things you'll love",
                    color = AppSettingsColors.muted(),
                    fontSize = 13.sp
                )
            }
            Text(
                "⟳",
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { viewModel.loadDiscoverShops() }
                    .padding(8.dp),
                color = AppSettingsColors.accent,
                fontSize = 20.sp
            )
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each shop becomes one card. The card gets the view model and the selection callback,
            // so taps are handled there rather than here.
            items(shops) { shop ->
                DiscoverShopCard(shop, viewModel, onItemSelected)
            }
        }
    }
}

/**
 * Shop media box with a fixed 170 dp height. A shop whose media is a video plays inline only while
 * pressed or hovered; any other media type is shown as a cropped image.
 */
@Composable
fun MediaPreview(shop: MiniShop) {
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    // remember keeps the flag across recompositions. Only the press handler below sets and clears
    // it.
    var isTouched by remember { mutableStateOf(false) }
    // Videos play while the preview is touched or hovered.
    val active = isTouched || isHovered

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .hoverable(interactionSource)
            .pointerInput(Unit) {
                // onPress sets the flag, then suspends in tryAwaitRelease until the finger lifts
                // or the gesture is cancelled, and then clears it. The video therefore plays for
                // exactly as long as the press lasts.
                detectTapGestures(onPress = {
                    isTouched = true
                    tryAwaitRelease()
                    isTouched = false
                })
            }
    ) {
        val url = shop.mediaUrl
        // Both conditions must hold. A video type with a blank URL falls through to the image
        // branch below.
        if (shop.mediaType == "video" && url.isNotBlank()) {
            // The player receives active and its negation as two separate arguments, so both flip
            // together whenever touch or hover changes. The poster URL is passed alongside.
            InlineVideoPlayer(
                url,
                active,
                !active,
                Modifier.matchParentSize(),
                true,
                shop.mediaPosterUrl,
                false
            )
            // Drawn after the player inside the same Box, so the badge sits on top of the video.
            // It disappears as soon as playback becomes active.
            if (!active) {
                // Play badge over the paused video
                Box(
                    modifier = Modifier.align(Alignment.Center),
                    contentAlignment = Alignment.Center
                ) {
                    Surface(shape = CircleShape, color = Color(0x66000000)) {
                        Icon(
                            Icons.Default.PlayArrow,
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.padding(8.dp)
                        )
                    }
                }
            }
        } else {
            AsyncImage(
                model = url,
                contentDescription = "Shop media",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Root of the UI: it starts background work, decides the first route, and renders the navigation
 * graph with all global overlays stacked over it. Pending notification data arrives as parameters,
 * and the two handled callbacks tell the caller when each one has been consumed.
 */
@Composable
fun AppRoot(
    services: AppServices,
    pendingConversationId: String?,
    pendingAction: String?,
    pendingConversationTitle: String?,
    onPendingConversationHandled: () -> Unit,
    onPendingActionHandled: () -> Unit
) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so these objects
    // survive recomposition and configuration changes instead of being rebuilt on every pass.
    val authViewModel: AuthViewModel = viewModel()
    val viewModel: ChatViewModel = viewModel()
    val navController = rememberNavController()
    val authState = authViewModel.authState.collectAsState()
    val context = LocalContext.current
    // Null when the hosting context is not a FragmentActivity. It is passed on as-is to the nav
    // graph.
    val fragmentActivity = context as? FragmentActivity

    // Each Unit-keyed effect here runs once when AppRoot enters composition and is cancelled when
    // it leaves.
    LaunchedEffect(Unit) {
        viewModel.startRealtime(context)
    }
    LaunchedEffect(Unit) {
        viewModel.registerPushToken(context)
    }
    // The check at start: a stored session leads on to its user, anything else to login.
    LaunchedEffect(Unit) {
        app.chat.viewmodel.CheckAuthStateWork(authViewModel)()
    }

    // Read as state, so AppRoot recomposes when it changes, and the redirect effect below, which
    // uses it as a key, restarts.
    val sessionRestored = viewModel.sessionRestored.value

    // Opens the conversation a notification pointed at.
    LaunchedEffect(pendingConversationId) {
        // Keyed on the id, so each new id opens a conversation. When a title is present, it is
        // wrapped as a User that holds only a name; a null title passes null.
        if (pendingConversationId != null) {
            viewModel.openConversation(pendingConversationId, pendingConversationTitle?.let { com.drarito.chat.data.model.User(name = it) })
            onPendingConversationHandled()
        }
    }

    // Runs a pending action once the user is signed in.
    LaunchedEffect(pendingAction, authState.value) {
        // Both keys matter. An action that arrives before sign-in is not dropped, because the
        // effect runs again whenever authState changes and fires once the state is Authenticated.
        // The handled callback is called only after the action has run.
        if (pendingAction != null && authState.value is AuthState.Authenticated) {
            viewModel.handlePendingAction(pendingAction, navController)
            onPendingActionHandled()
        }
    }

    LaunchedEffect(Unit, VersionCheckEffect(null, context, viewModel) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit) {
        viewModel.observeConnectivity(context)
    }

    // Mirrors the latest value emitted by signOutEvents. While it is true, the splash covers the
    // whole UI.
    val showSplashOverlay = remember { mutableStateOf(false) }
    // Index of the in-app banner to show. -1 keeps the banner hidden; any value of zero or more
    // makes it visible.
    val bannerIndex = remember { mutableStateOf(-1) }
    val bannerPayload = remember { mutableStateOf<String?>(null) }

    LaunchedEffect(Unit) {
        // The lambda stores each index that observeNotificationTaps hands it, which makes the
        // banner at the end of the Box appear.
        observeNotificationTaps(context, navController) { bannerIndex.value = it }
    }
    LaunchedEffect(Unit) {
        authViewModel.signOutEvents.collect { showSplashOverlay.value = it }
    }
    // Restarts whenever the auth state, the profile-setup flag or the restored-session flag
    // changes, so the redirect is re-evaluated after each of those transitions. A redirect still
    // running is cancelled when any key changes.
    LaunchedEffect(authState.value, isProfileSetupNeeded(viewModel), sessionRestored) {
        AuthRedirectEffect(navController, viewModel, context, sessionRestored, authState, viewModel)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Start at the boot route when a backend session token is stored
        val startContext = LocalContext.current
        // Computed once per context. Mode 0 is MODE_PRIVATE. Any stored token string in the
        // session preferences selects the boot route, otherwise the login route. Only the token's
        // presence is checked, not its value.
        val startScreen = remember(startContext) {
            val session = startContext.applicationContext.getSharedPreferences("drarito_backend_session", 0)
            val hasSession = session.getString("xmpp_token", null) != null
            when {
                hasSession -> "boot"
                else       -> "login"
            }
        }

        // Because startScreen is remembered, recompositions keep the same start destination.
        NavHost(navController = navController, startDestination = startScreen) {
            mainNavGraph(
                sessionRestored,
                authViewModel,
                authState,
                viewModel,
                fragmentActivity,
                context,
                navController,
                bannerPayload,
                services
            )
        }

        // Toast pill above the bottom edge
        val toastMessage = viewModel.toastMessage.value
        // The toast stays while toastMessage is non-null and disappears once the view model clears
        // it. The 90 dp bottom padding lifts the pill away from the bottom edge.
        if (toastMessage != null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 90.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .clip(RoundedCornerShape(28.dp))
                        .background(Brush.linearGradient(listOf(Color(0xF0130F3F), Color(0xF01A1645))))
                        .border(
                            1.dp,
                            Brush.linearGradient(
                                listOf(
                                    AppSettingsColors.primaryAccent().copy(alpha = 0.5f),
                                    AppSettingsColors.secondaryAccent().copy(alpha = 0.3f)
                                )
                            ),
                            RoundedCornerShape(28.dp)
                        )
                ) {
                    Text(
                        toastMessage,
                        modifier = Modifier.padding(horizontal = 23.dp, vertical = 13.dp),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.2.sp
                    )
                }
            }
        }

        // Each sheet and dialog below is shown only while its view-model flag is true. The lambdas
        // only forward user input into the view model, which owns the selection, query and busy
        // state.
        if (viewModel.showShareSheet.value) {
            ShareSheet(
                viewModel.shareTargets.value,
                viewModel.shareSending.value,
                viewModel.shareQuery.value,
                { viewModel.toggleShareTarget(it) },
                { first, second -> viewModel.sendShare(first, second) },
                { viewModel.hideShareSheet() },
                { viewModel.clearShareSelection() }
            )
        }

        if (viewModel.showShopSheet.value) {
            ShopFormSheet(
                viewModel.shopSheetBusy.value,
                viewModel.editingShop.value,
                { first, second, third -> viewModel.saveShop(first, second, third) },
                { viewModel.openMyShop(navController) },
                { viewModel.hideShopSheet() }
            )
        }

        if (viewModel.showGroups.value) {
            GroupsSheet(viewModel, { viewModel.hideGroups() })
        }

        // Holds the id of a just-created group between launching the image picker and receiving
        // its result. Without it, the launcher's callback could not tell which group the picked
        // photo belongs to.
        val pendingGroupPhoto = remember { mutableStateOf<String?>(null) }
        // GetContent yields a null uri when the user backs out of the picker. Both outcomes are
        // forwarded with the stored id, and the id is then cleared so a later result cannot reuse
        // it.
        val groupPhotoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            viewModel.onGroupPhotoPicked(pendingGroupPhoto.value, uri)
            pendingGroupPhoto.value = null
        }

        if (viewModel.showCreateGroup.value) {
            val contacts = viewModel.contactsState.collectAsState().value
            val myName = viewModel.currentUser?.name ?: ""
            CreateGroupDialog(
                contacts,
                myName,
                { name, members, withPhoto, description ->
                    viewModel.createGroup(context, name, members, withPhoto, description) { groupId ->
                        pendingGroupPhoto.value = groupId
                        // The group id is stored on the line above before the picker launches, so
                        // it is already set when the result callback runs.
                        groupPhotoLauncher.launch("image/*")
                    }
                },
                { viewModel.hideCreateGroup() },
                viewModel.selectedGroupMembers.value,
                viewModel::toggleGroupMember
            )
        }

        if (viewModel.showWalletBalance.value) {
            WalletBalanceDialog(
                viewModel.isWalletLoading(),
                { viewModel.hideWalletBalance() },
                { viewModel.openAddMoney() }
            )
        }

        if (viewModel.showAddMoney.value) {
            AddMoneyDialog(
                viewModel.addMoneyAmount.value,
                viewModel.creditBusy.value,
                { amount, method -> viewModel.addMoney(amount, method) },
                { viewModel.hideAddMoney() }
            )
        }

        // Update modal
        val appUpdateInfo: AppUpdateInfo? = viewModel.pendingUpdate.value
        // The update modal stays up while pendingUpdate holds info. Dismissing it goes through
        // hideUpdateModal rather than through local state.
        if (appUpdateInfo != null) {
            Dialog(onDismissRequest = { viewModel.hideUpdateModal() }) {
                AppUpdateDialog(appUpdateInfo, viewModel, context)
            }
        }

        if (viewModel.showRatingDialog.value) {
            // Declared inside the if, so this state is forgotten when the dialog closes. Each new
            // opening starts at a rating of 5 with empty feedback.
            val rating = remember { mutableStateOf(5) }
            val feedback = remember { mutableStateOf("") }
            Dialog(onDismissRequest = { viewModel.hideRatingDialog() }) {
                RatingDialogContent(rating, feedback, viewModel)
            }
        }

        // Incoming call waiting for the permission result before it is answered
        val pendingCallAccept = remember { mutableStateOf<CallUiState.Incoming?>(null) }
        // The permission result is forwarded together with the incoming call stored in
        // pendingCallAccept. That value is cleared afterwards, so a later result never sees a
        // stale call.
        val callPermissionLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                viewModel.onCallPermissionsResult(pendingCallAccept.value, results)
                pendingCallAccept.value = null
            }

        // Both onDismissRequest and the Not now button call the same handler, so tapping outside
        // the dialog counts as declining.
        if (viewModel.showPermissionPrompt.value) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissPermissionPrompt(context) },
                confirmButton = {
                    TextButton(onClick = { viewModel.acceptPermissionPrompt(context) }) { Text("Allow") }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.dismissPermissionPrompt(context) }) { Text("Not now") }
                },
                icon = { Icon(Icons.Default.Info, contentDescription = null) },
                title = { Text("Permission required") },
                text = { Text("Calls and messages need this permission to work.") }
            )
        }

        // Keep the screen on while any call is active
        val inCall = viewModel.callUiState is CallUiState.Active || viewModel.groupCallUiState is GroupCallUiState.Active
        val activity = LocalContext.current as? Activity
        // Keyed on inCall, so the window flag changes only when the in-call condition flips. If no
        // Activity is behind the context, nothing is changed.
        LaunchedEffect(inCall) {
            val window = activity?.window ?: return@LaunchedEffect
            if (inCall) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // Picks the one-to-one call screen by state. Incoming calls choose video or voice from the
        // call's own type, while outgoing and active calls use the isVideoCall flag. Idle draws
        // nothing.
        when (val state = viewModel.callUiState) {
            is CallUiState.Incoming -> {
                // The incoming state is recorded first because acceptCall receives the permission
                // launcher, and the launcher's result callback reads pendingCallAccept.
                val onAccept = {
                    pendingCallAccept.value = state
                    viewModel.acceptCall(context, state, callPermissionLauncher)
                }
                if (state.call.type == CallKind.VIDEO) {
                    IncomingVideoCallScreen(
                        viewModel,
                        state.call,
                        viewModel.localUid.value,
                        onAccept,
                        { viewModel.rejectCall() }
                    )
                } else {
                    IncomingVoiceCallScreen(state.call, onAccept, { viewModel.rejectCall() })
                }
            }
            is CallUiState.Outgoing -> {
                if (viewModel.isVideoCall.value) {
                    VideoCallScreen(viewModel, state.call, state.contact, null, { viewModel.endCall() })
                } else {
                    OutgoingVoiceCallScreen(viewModel, state.call, state.contact, { viewModel.endCall() })
                }
            }
            is CallUiState.Active -> {
                if (viewModel.isVideoCall.value) {
                    VideoCallScreen(viewModel, state.call, state.contact, state.remoteUid, { viewModel.endCall() })
                } else {
                    ActiveVoiceCallScreen(
                        viewModel,
                        state.call,
                        state.contact,
                        state.remoteUid,
                        { viewModel.endCall() },
                        viewModel.networkQuality.value
                    )
                }
            }
            is CallUiState.NoAnswer -> NoAnswerScreen(viewModel, state.contact, state.type, {}, {})
            CallUiState.Idle -> {}
        }

        // Group call (audio_group / video_group)
        val participants by viewModel.contactsState.collectAsState()
        // Group call screens are drawn after the one-to-one screens in the same Box, so a non-idle
        // group state draws over them. The active screen gets the contacts list as its
        // participants.
        when (val groupState = viewModel.groupCallUiState) {
            is GroupCallUiState.Incoming -> GroupIncomingCallScreen(viewModel, groupState.call)
            is GroupCallUiState.Active   -> GroupActiveCallScreen(viewModel, groupState.call, participants)
            GroupCallUiState.Idle -> {}
        }

        // Placed after the call screens, so the splash covers them. It appears with no transition
        // and fades out when the flag turns false.
        AnimatedVisibility(
            visible = showSplashOverlay.value,
            enter = EnterTransition.None,
            exit = fadeOut()
        ) {
            SplashContent()
        }

        // Last child of the Box, so the banner draws above everything else. It is anchored at the
        // bottom center and shows for any index of zero or more.
        AnimatedVisibility(
            visible = bannerIndex.value >= 0,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            InAppBanner(navController, bannerIndex, bannerPayload)
        }
    }
}

/**
 * Reads the view model's state value. Reading .value during composition subscribes the caller,
 * which is why AppRoot can use it as a LaunchedEffect key.
 */
fun isProfileSetupNeeded(viewModel: ChatViewModel): Boolean = viewModel.needsProfileSetup.value

/**
 * Home shell: a Scaffold holding the bottom bar and the tab content. It owns only the selected tab
 * and the reselect counter, and forwards every navigation callback unchanged to HomeTabContent.
 */
@Composable
fun HomeScreen(
    viewModel: ChatViewModel,
    authViewModel: AuthViewModel,
    onOpenConversation: (String, String) -> Unit,
    onNewChat: () -> Unit,
    onOpenUserProfile: (String) -> Unit,
    onOpenSettings: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenContacts: () -> Unit,
    onCreateGroup: () -> Unit,
    onOpenWallet: () -> Unit,
    onOpenGroup: (String) -> Unit,
    onOpenMyShop: () -> Unit,
    onOpenShop: (String) -> Unit,
    onOpenOrders: () -> Unit,
    onOpenReels: () -> Unit,
    onCreateReel: () -> Unit,
    onOpenMarket: () -> Unit,
    onOpenCart: () -> Unit,
    onOpenHealth: () -> Unit,
    onOpenProfile: () -> Unit,
    onEditProfile: () -> Unit,
    onOpenPrivacy: () -> Unit,
    onOpenHelp: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenLink: (String) -> Unit,
    onOpenTipping: () -> Unit,
    onOpenLanguage: () -> Unit,
    onOpenAppearance: () -> Unit,
    onOpenStorage: () -> Unit,
    onOpenDevices: () -> Unit,
    onInviteFriends: () -> Unit,
    onSignOut: () -> Unit,
    onOpenProduct: (String) -> Unit,
    requestedTab: String?,
    onRequestedTabHandled: () -> Unit,
    onOpenSpaces: () -> Unit
) {
    // Chat is the default tab. remember keeps the choice across recompositions but not after
    // HomeScreen leaves composition.
    val selectedTab = remember { mutableStateOf(BottomTab.chat) }
    // Shared by the bottom bar and the tab content; it starts at 0.
    val tabReselectCount = remember { mutableStateOf(0) }

    // Back from any other tab returns to the chat tab
    BackHandler(enabled = selectedTab.value != BottomTab.chat) {
        selectedTab.value = BottomTab.chat
    }

    // Runs again whenever requestedTab changes. A null or unmatched name selects nothing and does
    // not call the handled callback, so only a successful switch is reported.
    LaunchedEffect(requestedTab) {
        val tab = navItems.firstOrNull { it.name == requestedTab }
        if (tab != null) {
            selectedTab.value = tab
            onRequestedTabHandled()
        }
    }

    // Number of conversations with unread messages for the current user
    val conversations by viewModel.conversations.collectAsState()
    val myUid = viewModel.currentUser?.uid ?: ""
    // Each conversation counts once, however many unread messages it holds, and a missing entry
    // for the user counts as zero. Example: unread counts of 3, 0 and no entry give unreadChats =
    // 1.
    val unreadChats = conversations.count { (it.unreadCounts[myUid] ?: 0L) > 0L }

    val context = LocalContext.current
    val fragmentActivity = context as? FragmentActivity

    Box(modifier = Modifier.fillMaxSize()) {
        // The Scaffold passes the padding taken by the bottom bar into the content as
        // innerPadding, so the tab content can keep clear of the bar.
        Scaffold(
            bottomBar = {
                HomeBottomBar(viewModel, fragmentActivity, selectedTab, tabReselectCount, unreadChats)
            },
            containerColor = AppSettingsColors.background()
        ) { innerPadding ->
            HomeTabContent(
                innerPadding,
                viewModel,
                onOpenConversation,
                onOpenSearch,
                onOpenNotifications,
                onOpenContacts,
                onOpenShop,
                authViewModel,
                onNewChat,
                onOpenUserProfile,
                onOpenSettings,
                onCreateGroup,
                onOpenWallet,
                onOpenGroup,
                onOpenMyShop,
                onOpenOrders,
                onOpenProfile,
                onOpenProduct,
                onOpenPrivacy,
                onOpenHelp,
                onOpenAbout,
                onOpenLink,
                onOpenTipping,
                onOpenReels,
                onCreateReel,
                onOpenMarket,
                onOpenCart,
                onEditProfile,
                onOpenLanguage,
                onOpenAppearance,
                onOpenStorage,
                onOpenDevices,
                onOpenHealth,
                onInviteFriends,
                onSignOut,
                selectedTab,
                tabReselectCount,
                onOpenSpaces
            )
        }
    }
}

// Asks once to exempt the app from battery optimizations; failures are only logged.
fun requestBatteryExemption(context: android.content.Context) {
    try {
        // If the service is missing or is not a PowerManager, the function returns early without
        // asking.
        val powerManager = context.getSystemService(android.content.Context.POWER_SERVICE) as? android.os.PowerManager
            ?: return
        // Nothing is asked if the app is already exempt.
        if (!powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            val prefs = context.getSharedPreferences("drarito_prefs", android.content.Context.MODE_PRIVATE)
            if (!prefs.getBoolean("battery_exemption_asked", false)) {
                // The asked flag is written before the settings screen is launched. Even if
                // startActivity throws, later calls will not try the prompt again.
                prefs.edit().putBoolean("battery_exemption_asked", true).apply()
                val intent = android.content.Intent(
                    android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    android.net.Uri.fromParts("package", context.packageName, null)
                )
                context.startActivity(intent)
            }
        }
    } catch (e: Exception) {
        // Any exception from the service lookup, the preferences or the launch is caught and
        // logged here, so callers never see a failure.
        android.util.Log.w("DrariToDiag", "battery exemption request failed (non-fatal): ${e.message}")
    }
}
