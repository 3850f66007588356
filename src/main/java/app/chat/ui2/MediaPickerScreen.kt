/*
 * Shows a stories screen with the signed-in user's own entry and one row per other user, a
 * bottom-sheet composer for posting text, photo or video stories with a caption and music, and a
 * viewer sheet that plays a list of stories on a timer. Two shared states drive the viewer: a
 * nullable list of stories (null means closed) and an index into it. The helpers at the end of the
 * file change that pair, which keeps the index in range. The composer's fields are cleared
 * together by resetPickerState after posting or dismissing.
 */
package app.chat.ui2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.music.CountryListView
import app.chat.music.rememberMusicPlayer
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel

/**
 * Whole screen as one composable; when initialUserId is not blank, that user's stories are opened
 * automatically once they show up in either list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMediaPicker(
    viewModel: ChatViewModel,
    onDismiss: () -> Unit,
    initialUserId: String
) {
    val callFlow by viewModel.callFlow.collectAsState()
    val signedInUser = viewModel.getSignedInUser()
    val sentItems = remember { mutableStateListOf<MediaItemModel>() }
    val reviewItems = remember { mutableStateListOf<MediaItemModel>() }
    val pickerItems by viewModel.pickerItems.collectAsState()
    // Reruns whenever either flow or the user changes and rebuilds both lists from scratch, so
    // they always mirror the latest emissions.
    LaunchedEffect(callFlow, pickerItems, signedInUser) {
        // Own stories go to one list, everyone else's to the other
        sentItems.clear()
        sentItems.addAll(callFlow.filter { it.user.uid == signedInUser?.uid })
        reviewItems.clear()
        reviewItems.addAll(pickerItems.filter { it.user.uid != signedInUser?.uid })
    }
    // List shown in the viewer, or null while the viewer is closed; paired with the index below
    // and written only through updateItems, advanceItemIndex and the viewer's dismiss handler.
    val selectedPickerIndex = remember { mutableStateOf<List<MediaItemModel>?>(null) }
    val selectedPickerItem = remember { mutableIntStateOf(0) }
    // True once there is nothing left to open for initialUserId
    val initialUserHandled = remember(initialUserId) { mutableStateOf(initialUserId.isBlank()) }
    // Keyed on the list sizes so the lookup retries as data arrives, e.g. an empty first pass does
    // nothing, then three matching stories arriving open the viewer at index 0; the flag then
    // stops later size changes from reopening it.
    LaunchedEffect(initialUserId, reviewItems.size, sentItems.size) {
        if (!initialUserHandled.value) {
            // Own stories come first, so they play before other users' stories when both match.
            val stories = (sentItems + reviewItems).filter { it.user.uid == initialUserId }
            if (stories.isNotEmpty()) {
                initialUserHandled.value = true
                updateItems(selectedPickerIndex, selectedPickerItem, stories, 0)
            }
        }
    }

    val composerVisible = remember { mutableStateOf(false) }
    // "picker" shows the Text/Photo/Video choice and "review" shows the caption, music and Post
    // controls.
    val modelsPickerTab = remember { mutableStateOf("picker") }
    val pickedItems = remember { mutableStateListOf<Uri>() }
    val captionText = remember { mutableStateOf("") }
    // This value and defaultCaptureDurationMs are passed to postStory exactly as initialised here,
    // since nothing in this composable writes to them.
    val backgroundColor = remember { mutableStateOf(ChatTheme.storyBackground) }
    val previewUri = remember { mutableStateOf<Uri?>(null) }
    val mediaType = remember { mutableStateOf(MediaTypeModel.TEXT) }
    val musicTitle = remember { mutableStateOf("") }
    val musicUrl = remember { mutableStateOf("") }
    val musicSearchOpen = remember { mutableStateOf(false) }
    val defaultCaptureDurationMs = remember { mutableStateOf(0) }
    val appContext = LocalContext.current

    // The search overlay stays up while the flag is set; picking a track stores its title and url
    // for the next post and lowers the flag.
    if (musicSearchOpen.value) {
        CountryListView(
            onSearch = viewModel::searchMusic,
            onSelectTrack = { title, url ->
                musicTitle.value = title
                musicUrl.value = url
                musicSearchOpen.setFlag(false)
            },
            onDismiss = { musicSearchOpen.setFlag(false) }
        )
    }

    // GetContent hands back null when the user backs out, in which case the composer stays on the
    // picker tab.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            previewUri.value = uri
            mediaType.value = MediaTypeModel.IMAGE
            modelsPickerTab.value = "review"
        }
    }
    val videoPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            previewUri.value = uri
            mediaType.value = MediaTypeModel.VIDEO
            modelsPickerTab.value = "review"
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(ChatTheme.screenBackground)) {
        TopAppBar(
            title = { Text("Stories") },
            navigationIcon = {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                IconButton(onClick = { pickedItems.openReview(composerVisible, modelsPickerTab) }) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = ChatTheme.topBarBackground)
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                // With no own stories this opens the composer; otherwise it plays a copy of
                // sentItems made by toList, so later changes to sentItems don't alter the list
                // being viewed.
                TextButton(onClick = {
                    if (sentItems.isEmpty()) {
                        pickedItems.openReview(composerVisible, modelsPickerTab)
                    } else {
                        updateItems(selectedPickerIndex, selectedPickerItem, sentItems.toList(), 0)
                    }
                }) {
                    Text(text = "${signedInUser?.uid}")
                }
            }
            // groupBy keeps the order in which each uid first appears, and each row plays that
            // user's stories from the first one.
            items(reviewItems.groupBy { it.user.uid }.toList()) { (uid, stories) ->
                TextButton(onClick = { updateItems(selectedPickerIndex, selectedPickerItem, stories, 0) }) {
                    Text(text = "$uid")
                }
            }
        }
    }

    if (composerVisible.value) {
        // Dismissing clears the caption, preview, music and tab; mediaType is left as is because
        // every button that leads to the review tab sets it again.
        ModalBottomSheet(
            onDismissRequest = {
                resetPickerState(composerVisible, modelsPickerTab, captionText, previewUri, musicTitle, musicUrl)
            },
            sheetState = rememberModalBottomSheetState()
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                if (modelsPickerTab.value == "picker") {
                    TextButton(onClick = {
                        mediaType.value = MediaTypeModel.TEXT
                        modelsPickerTab.value = "review"
                    }) { Text("Text") }
                    TextButton(onClick = { imagePicker.launch("image/*") }) { Text("Photo") }
                    TextButton(onClick = { videoPicker.launch("video/*") }) { Text("Video") }
                } else {
                    OutlinedTextField(
                        value = captionText.value,
                        onValueChange = { captionText.value = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                    TextButton(onClick = { musicSearchOpen.setFlag(true) }) {
                        Text(musicTitle.value.ifEmpty { "Music" })
                    }
                    // Posts with the current composer values, then resets so the next opening
                    // starts blank on the picker tab.
                    Button(onClick = {
                        viewModel.postStory(
                            appContext,
                            mediaType.value,
                            captionText.value,
                            previewUri.value,
                            backgroundColor.value,
                            musicTitle.value,
                            musicUrl.value,
                            defaultCaptureDurationMs.value
                        )
                        resetPickerState(composerVisible, modelsPickerTab, captionText, previewUri, musicTitle, musicUrl)
                    }) { Text("Post") }
                }
            }
        }
    }

    val viewerItems = selectedPickerIndex.value
    if (viewerItems != null) {
        // updateItems never stores an empty list, so lastIndex is at least 0 and the clamp cannot
        // be handed an empty range.
        val index = selectedPickerItem.intValue.coerceIn(0, viewerItems.lastIndex)
        val story = viewerItems[index]
        // Keyed on story.id so each story starts unknown; only a positive value replaces the video
        // default below.
        val videoDurationMs = remember(story.id) { mutableStateOf(0) }
        // Display time per story: e.g. an image gets 5000 ms, and a video with no known duration
        // gets 8000 ms.
        val displayMs = if (story.type == MediaTypeModel.VIDEO && videoDurationMs.value > 0) {
            videoDurationMs.value
        } else if (story.type == MediaTypeModel.VIDEO) {
            8000
        } else {
            5000
        }
        // Keyed on the index and the list so each story's bar starts at 0.
        val progress = remember(index, viewerItems) { Animatable(0f) }
        val isPaused = remember(index) { mutableStateOf(false) }
        val musicPlayer = rememberMusicPlayer()
        val isOwnStory = story.user.uid == signedInUser?.uid
        val showStorySheet = remember(index) { mutableStateOf(false) }
        val showViewersSheet = remember(index) { mutableStateOf(false) }
        val replyText = remember(index) { mutableStateOf("") }
        val storyInfo = remember(index) { mutableStateOf("") }
        val storyViewers by viewModel.storyViewers.collectAsState()
        val isReacting = remember(index) { mutableStateOf(false) }
        // Playback holds while the story is paused or anything is shown on top of it
        val holdPlayback = isPaused.value || showStorySheet.value || showViewersSheet.value || isReacting.value
        // Only other users' stories are reported as viewed, once for each story shown.
        LaunchedEffect(index, story.id) {
            if (!isOwnStory) {
                viewModel.markStoryViewed(story.id)
            }
        }
        // A change in holdPlayback cancels a running animateTo and leaves progress where it
        // stopped; on resume only the rest of the time is used, e.g. paused at 0.4 of 5000 ms
        // gives a 3000 ms tween. When the bar completes, advanceItemIndex moves on or closes the
        // viewer after the last story.
        LaunchedEffect(index, viewerItems, holdPlayback, displayMs) {
            if (!holdPlayback) {
                progress.animateTo(
                    1f,
                    tween(((1f - progress.value) * displayMs).toInt(), easing = LinearEasing)
                )
                advanceItemIndex(selectedPickerIndex, selectedPickerItem)
            }
        }
        // Closing the viewer drops the list and resets the index, so the next opening starts
        // clean.
        ModalBottomSheet(
            onDismissRequest = {
                selectedPickerIndex.value = null
                selectedPickerItem.intValue = 0
            },
            sheetState = rememberModalBottomSheetState()
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                LinearProgressIndicator(progress = { progress.value }, modifier = Modifier.fillMaxWidth())
                Row {
                    TextButton(onClick = { isPaused.setFlag(!isPaused.value) }) {
                        Text(if (isPaused.value) "Play" else "Pause")
                    }
                    // Skips the remaining time; the new index re-keys progress and the other
                    // per-story state.
                    TextButton(onClick = { advanceItemIndex(selectedPickerIndex, selectedPickerItem) }) {
                        Text("Next")
                    }
                    if (isOwnStory) {
                        TextButton(onClick = { showViewersSheet.setFlag(true) }) { Text("Viewers") }
                    }
                    TextButton(onClick = { showStorySheet.setFlag(true) }) { Text("More") }
                }
                Row {
                    // The reaction row is built from quickReactions in list order.
                    quickReactions.forEach { emoji ->
                        TextButton(onClick = { isReacting.setFlag(false) }) { Text(emoji) }
                    }
                }
                // Any non-empty reply text sets isReacting, which holds playback while the user
                // types.
                OutlinedTextField(
                    value = replyText.value,
                    onValueChange = {
                        replyText.value = it
                        isReacting.setFlag(it.isNotEmpty())
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        if (showStorySheet.value) {
            ModalBottomSheet(onDismissRequest = { showStorySheet.setFlag(false) }) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(storyInfo.value)
                }
            }
        }
        // Viewers are loaded once for each story id while this sheet is open, and the list is read
        // from the storyViewers flow collected above.
        if (showViewersSheet.value && isOwnStory) {
            LaunchedEffect(story.id) {
                viewModel.loadStoryViewers(story.id)
            }
            ModalBottomSheet(onDismissRequest = { showViewersSheet.setFlag(false) }) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    storyViewers.forEach { viewer ->
                        Text(text = "$viewer")
                    }
                }
            }
        }
    }
}

/**
 * Puts the composer back to its closed, empty state; mediaType, backgroundColor and the duration
 * are not touched.
 */
fun resetPickerState(
    composerVisible: MutableState<Boolean>,
    modelsPickerTab: MutableState<String>,
    captionText: MutableState<String>,
    previewUri: MutableState<Uri?>,
    musicTitle: MutableState<String>,
    musicUrl: MutableState<String>
) {
    composerVisible.value = false
    modelsPickerTab.value = "picker"
    captionText.value = ""
    previewUri.value = null
    musicTitle.value = ""
    musicUrl.value = ""
}

fun MutableState<Boolean>.setFlag(z: Boolean) {
    this.value = z
}

/**
 * Opens the viewer on a list, ignoring an empty one, and clamps the start index, e.g. 5 with three
 * items becomes 2 and -1 becomes 0.
 */
fun updateItems(
    itemsState: MutableState<List<MediaItemModel>?>,
    indexState: MutableIntState,
    items: List<MediaItemModel>,
    startIndex: Int
) {
    if (items.isEmpty()) return
    itemsState.value = items
    indexState.intValue = startIndex.coerceIn(0, items.lastIndex)
}

/**
 * Moves to the next story or closes the viewer after the last, e.g. with three items index 1
 * becomes 2, and from index 2 the list becomes null and the index 0; it does nothing while the
 * viewer is closed.
 */
fun advanceItemIndex(
    itemsState: MutableState<List<MediaItemModel>?>,
    indexState: MutableIntState
) {
    val items = itemsState.value ?: return
    if (indexState.intValue < items.lastIndex) {
        indexState.intValue++
    } else {
        itemsState.value = null
        indexState.intValue = 0
    }
}

fun getQuickReactions(): List<String> = quickReactions

/**
 * Sets the Boolean to true and picks the tab from the receiver: "picker" when it is empty,
 * otherwise "review".
 */
fun SnapshotStateList<*>.openReview(
    modelsPickerTab: MutableState<Boolean>,
    selectedPickerItem: MutableState<String>
) {
    modelsPickerTab.value = true
    selectedPickerItem.value = if (isEmpty()) "picker" else "review"
}

/**
 * Returns the list currently in the viewer, or null while it is closed.
 */
fun getItems(itemsState: MutableState<List<MediaItemModel>?>): List<MediaItemModel>? = itemsState.value

/**
 * Six reactions shown in a row under a playing story.
 */
internal val quickReactions = listOf("❤️", "😂", "😮", "😢", "👍", "🔥")

/**
 * Larger set of 24 reactions whose first six match quickReactions in the same order.
 */
internal val allReactions = listOf(
    "❤️", "😂", "😮", "😢", "👍", "🔥",
    "😍", "🥰", "👏", "🤩", "🤣", "😮‍💨",
    "🤔", "🙏", "💯", "🎉", "😍‍🔥", "😅",
    "😎", "🥳", "😭", "😒", "🙄", "😬"
)
