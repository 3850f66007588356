/*
 * Runs the status route. StatusScreen keeps this user's posts, the other users' groups of posts,
 * and the list now being viewed, and a non-empty viewed list replaces the whole screen with
 * StatusViewer. Both lists are reloaded whenever the own statuses or the user list change, and a
 * requested user's posts are opened once. StatusComposer hosts the composer; in music detail mode
 * it adds a debounced song search, and a picked song fills the title and the preview URL.
 * StatusViewer shows one post at a time, moves on when progress reaches 1, closes after the last
 * post, and lists the viewers of one's own posts in a dialog.
 */
package app.chat.ui2

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.net.Uri
import app.chat.ChatTheme
import app.chat.media.rememberReelMusicPlayer
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.MusicSearchResult
import app.emoji.PaymentsComposeScreen
import app.emoji.SearchDebounceJob
import app.chat.viewmodel.loadStatusViewers
import app.emoji.ReelAudioPlayer

/** The quick reactions of a status page. */
val quickReactionEmojis = listOf("❤️", "😂", "😮", "😢", "👍", "🔥")

/**
 * The status route: "My status" with this user's posts and the composer (StatusScreenContent),
 * the others' statuses of the last day by user, and the story viewer (StatusStoryPage). With a
 * [uid], that user's statuses open in the viewer once they are loaded.
 */
@Composable
fun StatusScreen(viewModel: ChatViewModel, uid: String?, onBack: () -> Unit) {
    // Both lists are handed to StatusListLoader below, together with the view model's own
    // statuses, current user and user list, and the screen draws from them.
    val own = remember { mutableStateListOf<StatusPost>() }
    val others = remember { mutableStateListOf<UserStatusGroup>() }
    // Whether the viewer shows depends only on this list being non-empty (see the early return
    // below), so setting it to an empty list closes the viewer.
    val viewing = remember { mutableStateOf<List<StatusPost>>(emptyList()) }
    // Index into the viewed list. StatusViewer shares it and advances it, so every place that
    // opens the viewer also sets the starting page.
    val page = remember { mutableStateOf(0) }
    // Keeps the requested uid's posts from opening more than once: later reloads leave the viewer
    // closed after the user has left it.
    val opened = remember { mutableStateOf(false) }
    val composing = remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once while the screen is in composition; collect suspends for as
    // long as the flow is live, so the listener must be started before it. Each emitted user list
    // replaces allUsers.value, which restarts the effect below.
    LaunchedEffect(Unit) {
        viewModel.startStatusListener()
        viewModel.chatRepository.observeOtherUsers().collect { viewModel.allUsers.value = it }
    }
    // Because the two values are keys, a change in either cancels any run of this effect in
    // progress and starts it again with the fresh lists.
    LaunchedEffect(viewModel.myStatuses.value, viewModel.allUsers.value) {
        StatusListLoader(viewModel, own, others, viewModel.myStatuses, viewModel.currentUser, viewModel.allUsers)
        // The uid's posts open once: your own list, else the first group of that user.
        val posts = if (uid == viewModel.currentUser?.uid) own.toList() else others.firstOrNull { it.user.uid == uid }?.posts.orEmpty()
        // Opens the viewer only on the first load that finds posts: if uid is null or blank, or if
        // no posts match it, nothing opens and the check runs again on the next reload.
        if (!opened.value && !uid.isNullOrBlank() && posts.isNotEmpty()) {
            // Starts at the first post; filterIsInstance keeps only StatusPost items, since a
            // group's posts are read as a wider type (see the cast below).
            viewing.value = posts.filterIsInstance<StatusPost>()
            page.value = 0
            opened.value = true
        }
    }
    // The viewer takes the whole route, and the list below is not composed while it shows; the
    // lambda empties the list to come back.
    if (viewing.value.isNotEmpty()) {
        StatusViewer(viewModel, viewing.value, page) { viewing.value = emptyList() }
        return
    }
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Status", color = ChatTheme.titleColor(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            TextButton(onClick = onBack) { Text("Back") }
        }
        // A tap on the header turns on composing, which shows StatusComposer below until that
        // composer calls its close callback.
        Column(Modifier.fillMaxWidth().clickable { composing.value = true }) {
            Text("My status", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            // Plural by count, for example 1 gives "1 update posted" and 3 gives "3 updates
            // posted".
            Text(if (own.isEmpty()) "Tap to add a status update" else "${own.size} update" + (if (own.size > 1) "s" else "") + " posted",
                color = ChatTheme.secondaryTextColor(), fontSize = 13.sp)
        }
        // Each row shows its time and its text, or the music title when the text is blank; a tap
        // opens a copy of the own list at that row's index.
        own.forEachIndexed { index, post ->
            Text("${post.time} · ${post.text.ifBlank { post.musicTitle }}", Modifier.fillMaxWidth().clickable { page.value = index; viewing.value = own.toList() },
                color = ChatTheme.secondaryTextColor(), fontSize = 13.sp)
        }
        if (composing.value) StatusComposer(viewModel) { composing.value = false }
        Text("Recent updates", color = ChatTheme.titleColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        others.forEach { group ->
            Column(Modifier.fillMaxWidth().clickable { page.value = 0; viewing.value = group.posts.filterIsInstance<StatusPost>() }) {
                Text(group.user.name, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                // The subtitle counts the group's posts and shows the time of its last post, which
                // is read as a StatusPost.
                Text("${group.posts.size} update" + (if (group.posts.size > 1) "s" else "") + " · " + (group.posts.last() as StatusPost).time,
                    color = ChatTheme.secondaryTextColor(), fontSize = 13.sp)
            }
        }
    }
}

/** StatusScreenContent with its drafts and pickers; posting closes it. */
@Composable
private fun StatusComposer(viewModel: ChatViewModel, onClose: () -> Unit) {
    // The mode starts at "picker"; StatusScreenContent and the loader below both receive it, and
    // the song search only appears when it is "detail".
    val items = remember { mutableStateListOf<StatusPost>() }
    val mode = remember { mutableStateOf("picker") }
    val mediaUri = remember { mutableStateOf<Uri?>(null) }
    // GetContent delivers the chosen content URI, or null when the user cancels, straight into
    // mediaUri.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { mediaUri.value = it }
    // A second content launcher whose result goes to VideoDurationLoader's invoke; that loader was
    // built with the context, mediaUri and mode, so its result can change them.
    val recorder = VideoDurationLoader(viewModel, LocalContext.current, mediaUri, remember { mutableStateOf<Any?>(null) }, remember { mutableStateOf<Any?>(0) }, mode)
        .let { loader -> rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { loader.invoke(it) } }
    val status = remember { mutableStateOf("") }
    // The status string is shared with StatusScreenContent; when it turns to "posting", the
    // composer closes through onClose.
    LaunchedEffect(status.value) { if (status.value == "posting") onClose() }
    val mediaType = remember { mutableStateOf(InputType.TEXT) }
    val musicTitle = remember { mutableStateOf("") }
    val previewUrl = remember { mutableStateOf("") }
    StatusScreenContent(
        items, mode, picker, recorder, LocalContext.current, viewModel, mediaType,
        remember { mutableStateOf("") }, remember { mutableStateOf("") }, mediaUri, musicTitle,
        previewUrl, remember { mutableStateOf(false) }, remember { mutableStateOf(ChatTheme.primaryColor) },
        viewModel.currentUser, status
    )
    // A song's search: each change of the query restarts the debounced search, and a picked song
    // fills the title and attaches its preview.
    if (mode.value == "detail" && mediaType.value == InputType.MUSIC) {
        val query = remember { mutableStateOf("") }
        val searching = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf("") }
        // The results are held as Any? state and only cast to the track list where the panel takes
        // them; the suppression below covers that cast.
        val results = remember { mutableStateOf<Any?>(emptyList<MusicSearchResult>()) }
        LaunchedEffect(query.value) { SearchDebounceJob(viewModel::searchMusic, query, searching, error, results) }
        @Suppress("UNCHECKED_CAST")
        PaymentsComposeScreen.MusicSearchPanel({ track, _ ->
            musicTitle.value = "${track.artist} - ${track.title}"
            // previewUrl and musicTitle are the same states that StatusScreenContent received, so
            // the picked track reaches the composer without any other call.
            previewUrl.value = track.previewUrl
        }, query, searching, error, results as MutableState<List<MusicSearchResult>>)
    }
}

/**
 * The story viewer: one StatusStoryPage at a time; a tap moves on and the last one closes. Your
 * own statuses load their viewers, another's records your view.
 */
@Composable
private fun StatusViewer(viewModel: ChatViewModel, posts: List<StatusPost>, page: androidx.compose.runtime.MutableState<Int>, onClose: () -> Unit) {
    // Back empties the viewed list through onClose, which returns to the status list instead of
    // leaving the route.
    BackHandler(onBack = onClose)
    // Clamps the shared page into range, for example page 5 with 3 posts shows index 2; the list
    // must be non-empty, as it is whenever StatusScreen shows the viewer.
    val post = posts[page.value.coerceIn(posts.indices)]
    // The owner sees who viewed the post; anyone else has their view recorded.
    val mine = post.user.uid == viewModel.currentUser?.uid
    val progress = remember { mutableStateOf(0f) }
    val viewersExpanded = remember { mutableStateOf(false) }
    val music = rememberReelMusicPlayer()
    val audio = remember(music) { ReelAudioPlayer(music) }
    // Keyed on the post id, so each new page resets the progress to 0 and loads or records viewers
    // once for that post.
    LaunchedEffect(post.id) {
        progress.value = 0f
        if (mine) viewModel.loadStatusViewers(post.id) else viewModel.recordStatusView(post.id)
    }
    // Progress is passed to StatusStoryPage; when it reaches 1 the page moves on or the viewer
    // closes. For example, with 3 posts, page 1 goes to 2 and page 2 closes.
    LaunchedEffect(progress.value) {
        if (progress.value >= 1f) if (page.value < posts.size - 1) page.value++ else onClose()
    }
    StatusStoryPage(
        post, page.value, progress, remember { mutableStateOf(0f) }, remember { mutableFloatStateOf(5000f) }, true,
        remember { mutableStateOf("") }, posts, remember { Animatable(0f) }, audio, mine, viewModel._members, viewersExpanded,
        remember { mutableStateOf("") }, viewModel, remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
        remember { mutableStateOf("") }
    )()
    // The viewers dialog reads the same _members state that StatusStoryPage received; it shows
    // their count, and a blank name shows as "Someone".
    if (viewersExpanded.value) {
        AlertDialog(
            onDismissRequest = { viewersExpanded.value = false },
            confirmButton = { TextButton(onClick = { viewersExpanded.value = false }) { Text("Close") } },
            title = { Text("Viewed by ${viewModel._members.value.size}") },
            text = { Column { viewModel._members.value.forEach { Text("${it.name.ifBlank { "Someone" }} ${it.emoji}") } } }
        )
    }
}
