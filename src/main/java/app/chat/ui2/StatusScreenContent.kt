/*
 * Builds a status composer that queues several status posts in one list and hands them to the view
 * model in one batch. The string in mode picks the view: "picker" shows the kinds of post,
 * "detail" shows the form for the chosen kind, and any other value shows the queued list. All form
 * values live in MutableState objects owned by the caller, so this composable only reads and
 * writes them and the caller keeps them across recompositions. Items are added in the detail view
 * and removed or posted from the list view, and what reaches viewModel.postStatusItems is a copy
 * made by items.toList().
 */
package app.chat.ui2

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import coil.compose.AsyncImage
import com.drarito.chat.data.model.User
import java.util.UUID

// MARK: - StatusScreenContent
@Composable
fun StatusScreenContent(
    items: SnapshotStateList<StatusPost>,
    mode: MutableState<String>,
    pickerLauncher: ActivityResultLauncher<String>,
    recordLauncher: ActivityResultLauncher<String>,
    context: Context,
    viewModel: ChatViewModel,
    mediaType: MutableState<InputType>,
    captionState: MutableState<String>,
    textState: MutableState<String>,
    mediaUriState: MutableState<Uri?>,
    musicTitleState: MutableState<String>,
    previewUrlState: MutableState<String>,
    playingState: MutableState<Boolean>,
    backgroundColorState: MutableState<Color>,
    currentUser: User?,
    statusState: MutableState<String>
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        shape = RoundedCornerShape(20.dp),
        color = ChatTheme.glassPanelDark(),
        shadowElevation = 16.dp
    ) {
        // Every child of this Column, the LazyColumn below included, gets 14.dp of space between
        // entries, and the weight modifier on that LazyColumn needs this Column scope.
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {

            // Mode is matched on exact strings, so any value other than "picker" or "detail" falls
            // through to the list view.
            if (mode.value == "picker") {
                Text("Add to your status", color = ChatTheme.secondaryTextColor(), fontSize = 20.sp,
                    fontWeight = FontWeight.Bold)
                Text("Add as many photos, videos, music, or text updates as you like — they'll all post together.",
                    color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
                // Each pair is an emoji and a label, and the label text is also the key matched in
                // the click handler below, so renaming a label here needs the same change in that
                // when.
                val options = listOf(
                    Pair("📝", "Text"),
                    Pair("📷", "Photo"),
                    Pair("🎬", "Video"),
                    Pair("🎵", "Music"),
                    Pair("📍", "Location")
                )
                for ((emoji, label) in options) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(ChatTheme.primaryColor.copy(alpha = 0.08f))
                            .clickable {
                                when (label) {
                                    "Text"     -> mediaType.value = InputType.TEXT
                                    "Photo"    -> { mediaType.value = InputType.PHOTO; pickerLauncher.launch("image/*") }
                                    "Video"    -> { mediaType.value = InputType.VIDEO; recordLauncher.launch("video/*") }
                                    "Music"    -> { mediaType.value = InputType.MUSIC }
                                    "Location" -> mediaType.value = InputType.TEXT
                                }
                                // This runs for every row, whatever the when above did, so any row
                                // leads to the detail form.
                                mode.value = "detail"
                            }
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(emoji, fontSize = 20.sp)
                        Text(label, color = ChatTheme.secondaryTextColor(), fontSize = 15.sp,
                            fontWeight = FontWeight.Medium)
                    }
                }
                // Shown only when something is queued; it just switches to the list view, where
                // the posting itself happens.
                if (items.isNotEmpty()) {
                    TextButton(onClick = { mode.value = "list" }, modifier = Modifier.fillMaxWidth()) {
                        Text("Post All (${items.size})")
                    }
                }
                // Cancel drops the form values but keeps the queued items and goes to the list
                // view; with no items that view shows a count of 0 and a disabled Post All, and
                // Add more leads back here.
                OutlinedButton(
                    onClick = {
                        captionState.value = ""
                        textState.value = ""
                        mediaUriState.value = null
                        musicTitleState.value = ""
                        previewUrlState.value = ""
                        mode.value = "list"
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) { Text("Cancel") }

            } else if (mode.value == "detail") {
                // TEXT and every type not named here get the text title.
                val title = when (mediaType.value) {
                    InputType.PHOTO -> "📷 Photo Status"
                    InputType.VIDEO -> "🎬 Video Status"
                    InputType.MUSIC -> "🎵 Music Status"
                    else            -> "📝 Text Status"
                }
                Text(title, color = ChatTheme.secondaryTextColor(), fontSize = 20.sp, fontWeight = FontWeight.Bold)

                // A preview is drawn only when a URI is present and the type is PHOTO or VIDEO, so
                // a URI with type TEXT or MUSIC shows nothing here.
                if (mediaUriState.value != null && mediaType.value == InputType.PHOTO) {
                    AsyncImage(mediaUriState.value, contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(160.dp).clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop)
                } else if (mediaUriState.value != null && mediaType.value == InputType.VIDEO) {
                    // Video gets a fixed dark box with a play icon, not a frame from the file, and
                    // "max 60s" is only a label since no length check happens in this composable.
                    Box(modifier = Modifier.fillMaxWidth().height(160.dp).clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF1A1A2E)), contentAlignment = Alignment.Center) {
                        Column(verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            Icon(Icons.Filled.PlayCircle, contentDescription = null, modifier = Modifier.size(40.dp),
                                tint = Color.White)
                            Text("Video selected — max 60s", color = Color.White.copy(alpha = 0.8f), fontSize = 12.sp)
                        }
                    }
                }

                if (mediaType.value == InputType.MUSIC) {
                    OutlinedTextField(
                        value = musicTitleState.value,
                        onValueChange = { musicTitleState.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Song title") },
                        placeholder = { Text("Artist - Song") },
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = ChatTheme.primaryColor,
                            unfocusedBorderColor = ChatTheme.outlineColor()
                        )
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // Each tap flips playingState, and the button keeps the text "Play" in
                        // both states.
                        OutlinedButton(onClick = { playingState.value = !playingState.value },
                            shape = RoundedCornerShape(12.dp)) {
                            Text("Play")
                        }
                        // The note appears only when previewUrlState holds non-blank text, which
                        // this composable only ever clears.
                        if (previewUrlState.value.isNotBlank()) {
                            Text("🎵 Preview attached", color = ChatTheme.typingStatusColor(), fontSize = 12.sp,
                                fontStyle = FontStyle.Italic)
                        }
                    }
                }

                // One field holds both the body of a text post and the caption of the other types,
                // so textState carries either meaning depending on mediaType.
                OutlinedTextField(
                    value = textState.value,
                    onValueChange = { textState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(if (mediaType.value == InputType.TEXT) "What's on your mind?" else "Caption") },
                    maxLines = 4,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ChatTheme.primaryColor,
                        unfocusedBorderColor = ChatTheme.outlineColor()
                    )
                )

                // The chosen color is kept for the other types as well, because Add always passes
                // backgroundColorState.value into StatusPost.
                if (mediaType.value == InputType.TEXT) {
                    Text("Background:", color = ChatTheme.typingStatusColor(), fontSize = 12.sp)
                    // Colors are compared by value, so if two entries here resolve to the same
                    // color, picking one draws the ring on both.
                    val colors = listOf(ChatTheme.primaryColor, ChatTheme.borderColor, ChatTheme.highlightColor,
                        ChatTheme.darkSurface, Color(0xFF8E44AD), ChatTheme.shadowColor)
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        for (c in colors) {
                            // The selected swatch gets a white ring
                            Box(modifier = Modifier.size(32.dp).clip(CircleShape).background(c)
                                .border(if (backgroundColorState.value == c) 3.dp else 0.dp, Color.White, CircleShape)
                                .clickable { backgroundColorState.value = c })
                        }
                    }
                }

                // Back clears the text, URI and music title but leaves previewUrlState, mediaType
                // and the background color as they are. It goes to the picker when nothing is
                // queued and to the list otherwise, so backing out never lands on an empty list.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedButton(
                        onClick = {
                            textState.value = ""
                            mediaUriState.value = null
                            musicTitleState.value = ""
                            mode.value = if (items.isEmpty()) "picker" else "list"
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp)
                    ) { Text("Back") }
                    // Appends one StatusPost with a fresh random UUID as its id, falls back to a
                    // default User() when currentUser is null, and stores the media URI as a
                    // string or null. The button is enabled when the text, the URI or the music
                    // title has content; for example, a blank text, no URI and the title "Artist -
                    // Song" still enable Add. After adding, the form fields are cleared, but
                    // mediaType and the background color carry over to the next item.
                    Button(
                        onClick = {
                            items.add(StatusPost(UUID.randomUUID().toString(), currentUser ?: User(), mediaType.value, textState.value,
                                mediaUriState.value?.toString(), backgroundColorState.value, null, musicTitleState.value,
                                previewUrlState.value))
                            textState.value = ""
                            mediaUriState.value = null
                            musicTitleState.value = ""
                            previewUrlState.value = ""
                            mode.value = "list"
                        },
                        modifier = Modifier.weight(1f),
                        enabled = textState.value.isNotBlank() || mediaUriState.value != null ||
                            musicTitleState.value.isNotBlank(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor)
                    ) { Text("Add") }
                }

            } else {
                // Status list
                Text("Your status (${items.size})", color = ChatTheme.secondaryTextColor(), fontSize = 20.sp,
                    fontWeight = FontWeight.Bold)
                Text("Everything here posts together, in this order, when you tap Post All.",
                    color = ChatTheme.typingStatusColor(), fontSize = 13.sp)
                // weight(1f, fill = false) lets the list take only the height its rows need,
                // capped at the space left in the Column, so the buttons below stay on screen when
                // many items are queued.
                LazyColumn(Modifier.weight(1f, fill = false), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    itemsIndexed(items) { index, item ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Numbering starts at 1 from the list index, and the row text is the
                            // string form of the StatusPost.
                            Text("${index + 1}. $item", modifier = Modifier.weight(1f),
                                color = ChatTheme.secondaryTextColor(), fontSize = 14.sp)
                            // Removes by the index captured when this row was composed, and once
                            // the last item is gone the view returns to the picker.
                            TextButton(onClick = {
                                items.removeAt(index)
                                if (items.isEmpty()) mode.value = "picker"
                            }) { Text("Remove") }
                        }
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Clears every form value, captionState and previewUrlState included, before
                    // returning to the picker, so the next item starts from an empty form while
                    // queued items stay.
                    OutlinedButton(
                        onClick = {
                            captionState.value = ""
                            textState.value = ""
                            mediaUriState.value = null
                            musicTitleState.value = ""
                            previewUrlState.value = ""
                            mode.value = "picker"
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp)
                    ) { Text("Add more") }
                    // statusState is set to "posting" before the call. The view model gets a copy
                    // from toList() because items is cleared on the next line; passing items
                    // itself would hand over a list that is emptied right away. The form is then
                    // reset and the view goes back to the picker. The button is disabled while the
                    // list is empty, so this button never calls the view model with zero items.
                    Button(
                        onClick = {
                            statusState.value = "posting"
                            viewModel.postStatusItems(items.toList())
                            items.clear()
                            captionState.value = ""
                            textState.value = ""
                            mediaUriState.value = null
                            musicTitleState.value = ""
                            previewUrlState.value = ""
                            mode.value = "picker"
                        },
                        modifier = Modifier.weight(1f),
                        enabled = items.isNotEmpty(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor)
                    ) { Text("Post All (${items.size})") }
                }
            }
        }
    }
}
