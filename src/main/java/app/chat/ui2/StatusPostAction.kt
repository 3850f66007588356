/*
 * Handles status actions, and the stage set by the chosen constructor picks one of three branches:
 * voice note playback toggling, adding a composed status draft to a review list, or posting every
 * draft in that list. Generic fields hold different types for each stage and are cast back in
 * invoke. The three stages share a flow over the same Compose state: the add branch fills a
 * SnapshotStateList of StatusDraft and switches a screen holder to review. The post branch then
 * walks that list, launches upload jobs on the view model's scope, clears the list and resets the
 * picker holders.
 */
package app.chat.ui2

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.PostImageStatusJob
import app.chat.viewmodel.PostMusicStatusJob
import app.chat.viewmodel.PostVideoStatusJob
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.StatusType
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.UUID

class StatusPostAction : () -> Any? {
    constructor(
        stepState: MutableState<Any?>,
        scope: CoroutineScope,
        inputState: MutableState<Any?>,
        nameState: MutableState<Any?>,
        context: Context,
        message: Message,
        chatEvents: ChatViewModel,
        textState: MutableState<Any?>,
        mediaState: MutableState<Any?>
    ) {
        // Stage 0: stepState holds the MediaPlayer or null and inputState the playing flag. extra
        // holds the Context, callback the Message and extra3 the ChatViewModel.
        this.stage = 0
        this.stepState = stepState
        this.payload = scope
        this.inputState = inputState
        this.nameState = nameState
        this.extra = context
        this.callback = message
        this.extra3 = chatEvents
        this.textState = textState
        this.mediaState = mediaState
    }

    constructor(
        list: SnapshotStateList<StatusDraft>,
        chatEvents: ChatViewModel,
        stepState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        nameState: MutableState<Any?>,
        textState: MutableState<Any?>,
        mediaState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        callbackState: MutableState<Any?>
    ) {
        // Stage 2 runs the else branch in invoke. payload is the draft list, extra3 the view model
        // and stepState a Number of video seconds. extra and callback are holders handed to
        // resetPickerState.
        this.stage = 2
        this.payload = list
        this.extra3 = chatEvents
        this.stepState = stepState
        this.inputState = inputState
        this.nameState = nameState
        this.textState = textState
        this.mediaState = mediaState
        this.extra = extraState
        this.callback = callbackState
    }

    constructor(
        user: User?,
        list: SnapshotStateList<StatusDraft>,
        stepState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        nameState: MutableState<Any?>,
        textState: MutableState<Any?>,
        mediaState: MutableState<Any?>,
        callbackState: MutableState<Any?>,
        screenState: MutableState<Any?>
    ) {
        // Stage 1: payload is the User, extra the draft list, callback the music URL holder and
        // extra3 the screen holder. stepState holds a StatusDraftType, inputState the music title,
        // nameState the caption or note, textState a Uri and mediaState a Color.
        this.stage = 1
        this.payload = user
        this.extra = list
        this.stepState = stepState
        this.inputState = inputState
        this.nameState = nameState
        this.textState = textState
        this.mediaState = mediaState
        this.callback = callbackState
        this.extra3 = screenState
    }

    override fun invoke(): Any? {
        when (this.stage) {
            // Toggles voice note playback, preparing the player on first use
            0 -> {
                val intState = this.stepState.value as MediaPlayer?
                val booleanOrNull = this.inputState
                // With a player present, the flag picks the direction: true pauses and stores
                // false, and false starts and stores true, so the flag tracks the last command.
                if (intState != null) {
                    val pauseButton = booleanOrNull.value as Boolean
                    if (pauseButton) {
                        intState.pause()
                        booleanOrNull.value = false
                    } else {
                        intState.start()
                        booleanOrNull.value = true
                    }
                } else {
                    // With no player yet, nameState is set to true and VoiceNotePlayer gets the
                    // same holders. Later calls take the toggle path only once stepState holds a
                    // MediaPlayer.
                    this.nameState.value = true
                    (this.payload as CoroutineScope).launch(
                        block = VoiceNotePlayer(
                            this.extra as Context,
                            this.callback as Message,
                            this.extra3 as ChatViewModel,
                            this.stepState,
                            this.textState,
                            this.nameState,
                            this.inputState,
                            this.mediaState,
                            null
                        )
                    )
                }
                return Unit
            }

            // Adds the composed status to the review list
            1 -> {
                // With a null user nothing is added and no state changes.
                val user = this.payload as User?
                if (user != null) {
                    val now = Calendar.getInstance()
                    // The time is zero-padded 24-hour clock time, for example 09:05 in the morning
                    // and 21:05 in the evening.
                    val time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
                    // A music caption joins a prefix, the title, and a separator plus the note
                    // when the note is not blank. An empty title becomes Music, but a
                    // whitespace-only title is kept as typed. For example, an empty title with a
                    // blank note gives the prefix plus Music. Other types use nameState as the
                    // caption.
                    val caption = when (this.stepState.value as StatusDraftType) {
                        StatusDraftType.MUSIC -> {
                            val title = this.inputState.value as String
                            val shownTitle = if (title.length == 0) "Music" else title
                            val suffix = if (!(this.nameState.value as String).isBlank())
                                " \u00b7 " + (this.nameState.value as String) else ""
                            "\ud83c\udfb5 " + shownTitle + suffix
                        }

                        else -> this.nameState.value as String
                    }
                    val id = UUID.randomUUID().toString()
                    val type = this.stepState.value as StatusDraftType
                    // A null Uri is stored as an empty string, and the posting branch treats an
                    // empty string as no media.
                    val uri = (this.textState.value as Uri?)?.toString() ?: ""
                    val color = this.mediaState.value as Color
                    val musicTitle = this.inputState.value as String
                    val musicUrlState = this.callback as MutableState<Any?>
                    val musicUrl = musicUrlState.value as String
                    // For types other than music, the same nameState text becomes both the caption
                    // and the note.
                    val note = this.nameState.value as String
                    val draft = StatusDraft(id, user, type, caption, uri, color, time, musicTitle, musicUrl, note)
                    (this.extra as SnapshotStateList<StatusDraft>).add(draft)
                    // The draft is built before this reset. Only the text, Uri, title and music
                    // URL are cleared, so the type in stepState and the color in mediaState carry
                    // over to the next draft while the screen switches to review.
                    this.nameState.value = ""
                    this.textState.value = null
                    this.inputState.value = ""
                    musicUrlState.value = ""
                    (this.extra3 as MutableState<Any?>).value = "review"
                }
                return Unit
            }

            // Posts every reviewed status and resets the picker
            else -> {
                val drafts = this.payload as SnapshotStateList<StatusDraft>
                val viewModel = this.extra3 as ChatViewModel
                // Each draft is posted by its type. A draft that fails a check is skipped with no
                // message, except for an over-long video.
                for (draft in drafts) {
                    val mediaUri = draft.mediaUri
                    var caption = draft.caption
                    when (draft.type) {
                        StatusDraftType.TEXT -> viewModel.postStatus(caption, StatusType.TEXT)

                        StatusDraftType.IMAGE -> {
                            // An image needs a non-blank Uri and a non-blank current user id. The
                            // upload runs on Dispatchers.IO in the view model's scope.
                            if (!mediaUri.isBlank()) {
                                val uri = Uri.parse(mediaUri)
                                val userId = viewModel.getCurrentUserId()
                                if (!userId.isBlank()) {
                                    viewModel.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = PostImageStatusJob(null, uri, userId, caption, viewModel)
                                    )
                                }
                            }
                        }

                        StatusDraftType.VIDEO -> {
                            if (!mediaUri.isBlank()) {
                                val uri = Uri.parse(mediaUri)
                                // The duration comes from stepState, not from the draft, so every
                                // video draft in one pass is checked against the same number. A
                                // value of 60 posts, and 61 shows the limit message instead.
                                val seconds = (this.stepState.value as Number).toInt()
                                val userId = viewModel.getCurrentUserId()
                                if (!userId.isBlank()) {
                                    if (seconds > 60) {
                                        viewModel.showMessage(
                                            "Video statuses can be at most 60 seconds \u2014 this one is " + seconds + "s"
                                        )
                                    } else {
                                        viewModel.viewModelScope.launch(
                                            Dispatchers.IO,
                                            block = PostVideoStatusJob(null, uri, userId, caption, viewModel)
                                        )
                                    }
                                }
                            }
                        }

                        StatusDraftType.MUSIC -> {
                            // With a music URL, a non-blank title replaces the caption, and the
                            // job launches only when both the user id and the resulting caption
                            // are non-blank.
                            val musicUrl = draft.musicUrl
                            if (!musicUrl.isBlank()) {
                                val musicTitle = draft.musicTitle
                                if (!musicTitle.isBlank()) {
                                    caption = musicTitle
                                }
                                val note = draft.note
                                val userId = viewModel.getCurrentUserId()
                                if (!userId.isBlank() && !caption.isBlank()) {
                                    viewModel.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = PostMusicStatusJob(viewModel, caption, note, userId, musicUrl, null)
                                    )
                                }
                            } else {
                                // A music draft with no URL is posted as a plain MUSIC status
                                // carrying its caption, with no user id or blank check.
                                viewModel.postStatus(caption, StatusType.MUSIC)
                            }
                        }
                    }
                }
                // The list is cleared after the loop. The launched jobs already received their
                // Uri, caption and other values as constructor arguments rather than reading the
                // list.
                drafts.clear()
                // resetPickerState receives the picker holders, including the two stored in extra
                // and callback. stepState is not passed.
                MediaPickerScreen.resetPickerState(
                    this.inputState,
                    this.nameState,
                    this.textState,
                    this.mediaState,
                    this.extra as MutableState<Any?>,
                    this.callback as MutableState<Any?>
                )
                return Unit
            }
        }
    }

    private val callback: Any?
    private val extra: Any?
    private val extra3: Any?
    private val inputState: MutableState<Any?>
    private val mediaState: MutableState<Any?>
    private val nameState: MutableState<Any?>
    private val payload: Any?
    private val stage: Int
    private val stepState: MutableState<Any?>
    private val textState: MutableState<Any?>
}
