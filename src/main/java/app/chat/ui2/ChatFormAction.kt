/*
 * Turns one chat form action into a callback with no arguments, and the stage set at construction
 * picks which of four branches runs: bill category selection, group creation, bitmap upload or
 * payment. Each constructor stores its arguments in the same generic fields, so payload, extra and
 * callback hold a different type for each stage and invoke casts them back. The branches read and
 * write the caller's MutableState holders directly, so calling the action updates Compose state.
 * The upload and payment branches also launch coroutines.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import app.chat.ui.ChatCallbackHandler
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SendPaymentJob
import com.google.firebase.Timestamp
import com.drarito.chat.data.model.Group
import com.drarito.chat.data.model.GroupType
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class ChatFormAction : () -> Any? {
    constructor(
        scope: CoroutineScope,
        stepState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        context: Context,
        nameState: MutableState<Any?>,
        textState: MutableState<Any?>,
        mediaState: MutableState<Any?>,
        onResult: Function1<*, *>
    ) {
        // This constructor always gives stage 2, the bitmap upload branch, with payload as the
        // launch scope and extra as the Context.
        this.stage = 2
        this.payload = scope
        this.stepState = stepState
        this.inputState = inputState
        this.extra = context
        this.nameState = nameState
        this.textState = textState
        this.mediaState = mediaState
        this.callback = onResult
    }

    constructor(
        payload: Any?,
        user: User?,
        callback: Any?,
        stepState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        nameState: MutableState<Any?>,
        textState: MutableState<Any?>,
        mediaState: MutableState<Any?>,
        stage: Int
    ) {
        // The caller supplies the stage here. Stage 1 expects payload to be a SnapshotStateList of
        // User and callback to be a (Group) -> Unit. Values other than 0, 1 and 2 expect payload
        // to be a SoftwareKeyboardController or null and callback to be a ChatViewModel.
        this.stage = stage
        this.payload = payload
        this.extra = user
        this.callback = callback
        this.stepState = stepState
        this.inputState = inputState
        this.nameState = nameState
        this.textState = textState
        this.mediaState = mediaState
    }

    constructor(
        category: BillCategory,
        stepState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        nameState: MutableState<Any?>,
        textState: MutableState<Any?>,
        mediaState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        callbackState: MutableState<Any?>
    ) {
        // Stage 0 expects extra and callback to be state holders, which invoke resets to an empty
        // string and false.
        this.stage = 0
        this.payload = category
        this.stepState = stepState
        this.inputState = inputState
        this.nameState = nameState
        this.textState = textState
        this.mediaState = mediaState
        this.extra = extraState
        this.callback = callbackState
    }

    override fun invoke(): Any? {
        when (this.stage) {
            // Selects a category and clears the form
            0 -> {
                this.stepState.value = this.payload as BillCategory
                BillCategories.setFlag(this.inputState, false)
                this.nameState.value = null
                this.textState.value = null
                this.mediaState.value = null
                (this.extra as MutableState<Any?>).value = ""
                (this.callback as MutableState<Any?>).value = false
                return Unit
            }

            // Advances the group creation steps and builds the group on the last one
            1 -> {
                // The step counter advances one step per call. Step 0 always moves to 1, step 1
                // moves to 2 only when the name is given, and step 2 builds the group without
                // changing the step.
                when (ChatListKt.intValueOf(this.stepState)) {
                    0 -> {
                        this.stepState.value = 1
                    }

                    1 -> {
                        // A blank or whitespace-only group name keeps the form on step 1, so
                        // calling again does nothing until text is entered.
                        if (!(this.inputState.value as String).isBlank()) {
                            this.stepState.value = 2
                        }
                    }

                    2 -> {
                        val user = this.extra as User?
                        val members = listOfNotNull(user) + (this.payload as SnapshotStateList<User>)
                        // distinct removes the creator's uid when the selection also contains it.
                        // For creator a and selection [a, b], memberIds is [a, b], creator first.
                        val memberIds = members.map { it.uid }.distinct()
                        val groupId = UUID.randomUUID().toString()
                        // The trimmed input is the group name and the trimmed nameState is the
                        // description. Both holders must contain non-null Strings here or the cast
                        // throws.
                        val groupName = (this.inputState.value as String).trim().toString()
                        val description = (this.nameState.value as String).trim().toString()
                        val imageUrl = this.textState.value as String?
                        val groupType = this.mediaState.value as GroupType?
                        val admins = listOfNotNull(user?.uid)
                        val now = Timestamp.now()
                        // admins holds only the creator's uid, or is empty when user is null. The
                        // finished Group goes to the callback, and the step state stays at 2.
                        val group = Group(groupId, groupName, description, imageUrl, groupType, memberIds, admins, now)
                        (this.callback as (Group) -> Unit).invoke(group)
                    }
                }
                return Unit
            }

            // Uploads the picked bitmap in the background
            2 -> {
                // With no bitmap nothing happens. Otherwise inputState is set to true before the
                // launch, and the same holder is handed to BitmapCropSaver, which runs on
                // Dispatchers.Default.
                val value = this.stepState.value as Bitmap?
                if (value != null) {
                    this.inputState.value = true
                    (this.payload as CoroutineScope).launch(
                        Dispatchers.Default,
                        block = BitmapCropSaver(
                            value,
                            this.extra as Context,
                            this.nameState,
                            this.textState,
                            this.mediaState,
                            this.callback as Function1<*, *>,
                            this.inputState,
                            null
                        )
                    )
                }
                return Unit
            }

            // Sends an amount to the selected recipient
            else -> {
                (this.payload as SoftwareKeyboardController?)?.hide()
                // With no user, the recipient name falls back to the step text and uid falls back
                // to an empty string. That empty uid sends control to the prompt branch below.
                val user = this.extra as User?
                val recipientName = user?.name ?: this.stepState.value as String
                val uid = user?.uid ?: ""
                // inputState must hold a decimal integer string. If it does not, toLong throws
                // NumberFormatException before any form state is cleared.
                val amount = (this.inputState.value as String).toLong()
                this.nameState.value = false
                // The message is read from stepState before the reset below overwrites it with an
                // empty string.
                val message = this.stepState.value as String
                this.textState.value = null
                this.inputState.value = ""
                this.stepState.value = ""
                this.mediaState.value = null
                // A payment job launches on the view model's scope only for a user with a
                // non-blank uid, and its result goes to a ChatCallbackHandler. Otherwise the
                // prompt and the message are passed to MiscHelpers.sendMessage.
                val blank = uid.isBlank()
                val viewModel = this.callback as ChatViewModel
                if (!blank && user != null) {
                    val onSent = ChatCallbackHandler(viewModel, 21)
                    viewModel.viewModelScope.launch(
                        block = SendPaymentJob(viewModel, user, amount, onSent, null)
                    )
                } else {
                    MiscHelpers.sendMessage("Select a valid recipient (search by phone) to send to ", message, viewModel)
                }
                return Unit
            }
        }
    }

    private val stage: Int
    /**
     * The meaning of payload, extra and callback depends on stage, as set by the constructors. A
     * wrong pairing makes the casts in invoke throw ClassCastException.
     */
    private val payload: Any?
    private val extra: Any?
    private val callback: Any?
    private val stepState: MutableState<Any?>
    private val inputState: MutableState<Any?>
    private val nameState: MutableState<Any?>
    private val textState: MutableState<Any?>
    private val mediaState: MutableState<Any?>
}
