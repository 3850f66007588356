/*
 * Packs many small callbacks into one class: each instance holds up to three captured values and a
 * case index, and invoke casts its single argument and the captures to the types that case
 * expects. The branches fill lazy lists and grids, forward image painter states, react to
 * permission results, send call signals and replies, bind CameraX previews and launch auth jobs on
 * a view model's scope. The case index is set at construction and never changes, so an instance
 * always runs the same branch. A capture of the wrong type for its case fails with a
 * ClassCastException only when invoke runs.
 */
package app.chat.ui

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.drarito.chat.data.model.CallInfo
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.Message
import com.drarito.chat.data.model.User
import app.api.AuthOutcome
import app.call.CallSignaling
import app.camera.CameraSetupTask
import app.chat.ui2.ColumnItemContent
import app.chat.ui2.IdKeySelector
import app.chat.ui2.IndexedKeyProvider
import app.chat.ui2.ItemKeyLookup
import app.chat.ui2.ItemKeySelector
import app.chat.ui2.ItemTypeLookup
import app.chat.ui2.ListContentType
import app.chat.ui2.RowItemContent
import app.chat.ui2.readIntState
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.chat.viewmodel.SendReplyJob
import app.chat.viewmodel.ShareReelAction
import app.chat.viewmodel.SignInWithSession
import app.chat.viewmodel.SignUpJob
import app.content.ItemContentAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch

class CallActionLambda : Function1<Any?, Any?>
{
    /**
     * Selects the branch in invoke: 0 through 19 each have a branch, and any other value falls to
     * the sign-up branch at the end.
     */
    val caseIndex: Int
    /**
     * Captures are stored untyped and cast on every invoke, and what each holds depends on the
     * case; for example the first is a list in case 0 but a LifecycleOwner in case 11.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?

    constructor(thirdCapture: Function1<*, *>?, firstCapture: Function1<*, *>?, secondCapture: Function1<*, *>?)
    {
        // This form fixes case 2. Its parameters put thirdCapture first, which is also the order
        // in which that branch hands the three callbacks on.
        caseIndex = 2
        this.thirdCapture = thirdCapture
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * General form: the caller gives the captures in stored order and the case index last.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, thirdCapture: Any?, caseIndex: Int)
    {
        this.caseIndex = caseIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * Same as the general form, except that the view model is typed in the second slot and the
     * third capture is listed before it.
     */
    constructor(firstCapture: Any?, thirdCapture: Any?, secondCapture: ChatViewModel, caseIndex: Int)
    {
        this.caseIndex = caseIndex
        this.secondCapture = secondCapture
        this.firstCapture = firstCapture
        this.thirdCapture = thirdCapture
    }

    /**
     * The when value is the result: Unit for most cases, the new view for the camera cases 11 and
     * 18, and whatever the delegated call returns for cases 2 and 3.
     */
    override fun invoke(p0: Any?): Any? = when (caseIndex)
    {
        0 ->
        {
            val LazyColumn = p0 as LazyListScope
            val emptyGroups = firstCapture as List<*>
            // With an empty list a single placeholder item is added, and the items call below then
            // adds zero rows, so only the placeholder shows; with three groups no placeholder is
            // added and three rows follow.
            if (emptyGroups.isEmpty())
            {
                LazyColumn.item(content = ComposableSingletons.emptyListContent)
            }
            val viewModelCopy = secondCapture as ChatViewModel
            val onGroupSelectedCopy = thirdCapture as (String) -> Unit
            // No key is given, so rows are identified by position. The row content reads the same
            // list by index, together with the view model and the selection callback.
            LazyColumn.items(
                count = emptyGroups.size,
                key = null,
                contentType = ItemContentTypeProvider(emptyGroups, 0),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    ListItemContent(emptyGroups, viewModelCopy, onGroupSelectedCopy)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }

        1 ->
        {
            val grid = p0 as LazyGridScope
            val items = firstCapture as List<*>
            val viewModel = thirdCapture as AuthViewModel
            val label = secondCapture as String
            // One grid cell per item, with no key or span; the label and view model go to every
            // cell's content.
            grid.items(
                count = items.size,
                key = null,
                span = null,
                contentType = ItemContentTypeProvider(items, 1),
                itemContent = composableLambdaInstance(
                    699646206,
                    true,
                    ItemContentAdapter(items, label, viewModel, 1)
                ) as @Composable LazyGridItemScope.(Int) -> Unit
            )
            Unit
        }

        2 ->
        {
            val state = p0 as AsyncImagePainter.State
            // Passes the painter state on with the three optional callbacks; the nullable casts
            // let an absent callback pass through as null.
            UtilsKt.c(
                thirdCapture as ((AsyncImagePainter.State.Loading) -> Unit)?,
                firstCapture as ((AsyncImagePainter.State.Success) -> Unit)?,
                secondCapture as ((AsyncImagePainter.State.Error) -> Unit)?,
                state
            )
        }

        3 ->
        {
            val state = p0 as AsyncImagePainter.State
            // Passes the state on with the three captured painters, any of which may be null.
            UtilsKt.b(
                firstCapture as Painter?,
                secondCapture as Painter?,
                thirdCapture as Painter?,
                state
            )
        }

        4 ->
        {
            val hasAccess = p0 as Boolean
            val viewModel = secondCapture as ChatViewModel
            // If the permission is granted, sharing starts with the call info and context. If it
            // is refused, only a toast is shown, so sharing never begins without the grant.
            if (hasAccess)
                viewModel.startLocationSharing(firstCapture as CallInfo, thirdCapture as Context)
            else
                viewModel.showToast("Location permission is needed to share your location on this call")
            Unit
        }

        5 ->
        {
            val answer = p0 as String
            val viewModel = secondCapture as ChatViewModel
            val callId = firstCapture as String
            val peerUid = thirdCapture as String
            // Input of whitespace only, such as "  ", trims to empty, so nothing is sent and no
            // call state is touched.
            val trimmed = answer.trim()
            if (trimmed.isNotEmpty())
            {
                // Decline the video upgrade before sending the typed reply.
                CallSignaling.sendSignal("video_upgrade_answer", callId, "accepted" to false.toString())
                // Resets the pending error, ring and answer values to null before the reply goes
                // out.
                viewModel.callErrorLive.value = null
                viewModel.callRingLive.value = null
                viewModel.callAnswerLive.value = null
                val uid = viewModel.getCurrentUid2()
                // The reply job needs the sender id, so a blank uid skips only the send; the
                // signal and the resets above have already happened.
                if (uid.isNotBlank())
                {
                    // The reply runs on the IO dispatcher in the view model's scope, so its
                    // lifetime follows that view model rather than this callback.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = SendReplyJob(null, peerUid, uid, trimmed, viewModel)
                    )
                }
            }
            Unit
        }

        6 ->
        {
            val frameLayout = p0 as FrameLayout
            // Read the state so this update runs again when it changes.
            (firstCapture as MutableState<*>).value as Int
            // The safe cast gives null when the first child is missing or is not a SurfaceView,
            // and in that case nothing is attached.
            val surfaceView = frameLayout.getChildAt(0) as? SurfaceView
            if (surfaceView != null)
            {
                val viewModel = secondCapture as ChatViewModel
                val uid = thirdCapture as Int
                // Binds the surface to the video for the captured uid through the call manager.
                viewModel.callManager.attachVideoView(surfaceView, uid)
            }
            Unit
        }

        7 ->
        {
            val LazyColumn = p0 as LazyListScope
            val emptyGroups = firstCapture as List<*>
            val viewModelCopy = secondCapture as ChatViewModel
            val files = thirdCapture as MutableState<Any?>
            // Unlike case 0, each row gets a key derived from its item, and no placeholder is
            // added for an empty list.
            LazyColumn.items(
                count = emptyGroups.size,
                key = IndexedKeyProvider(IdKeySelector(17), emptyGroups, 11),
                contentType = ItemContentTypeProvider(emptyGroups, 22),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    ColumnItemContent(emptyGroups, viewModelCopy, files, 0)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }

        8 ->
        {
            val index = secondCapture as MutableState<Int>
            // Advances the index while it is below the last position. With three items, index 1
            // becomes 2; at index 2 the check fails and the third state is set to null instead.
            if (readIntState(index) < (firstCapture as List<*>).size - 1)
            {
                index.value = readIntState(index) + 1
            } else
            {
                (thirdCapture as MutableState<Any?>).value = null
            }
            Unit
        }

        9 ->
        {
            val perms = p0 as Map<*, *>
            // Audio counts as granted only when its entry is exactly true, so a missing entry is
            // treated as a refusal.
            val resultAudio = perms["android.permission.RECORD_AUDIO"] == true
            // Camera counts as denied only when it was explicitly refused.
            val cameraDenied = perms["android.permission.CAMERA"] == false
            val kindState = thirdCapture as MutableState<CallKind?>
            val kind = kindState.value
            // The pending kind is read and cleared first, so each request is acted on once, and a
            // result that arrives with no pending kind does nothing.
            kindState.value = null
            if (kind != null) {
                val viewModel = secondCapture as ChatViewModel
                if (!resultAudio) {
                    viewModel.showToast("Microphone permission is needed to call")
                } else if (kind == CallKind.VIDEO && cameraDenied) {
                    viewModel.showToast("Camera permission is needed for video calls")
                } else {
                    viewModel.startCall(firstCapture as User, kind)
                }
            }
            Unit
        }

        10 ->
        {
            val emoji = p0 as String
            // Sends the reaction for the captured message's id, then clears the third capture's
            // state.
            val id = (firstCapture as Message).id
            (secondCapture as ChatViewModel).sendReaction(id, emoji)
            (thirdCapture as MutableState<Any?>).value = null
            Unit
        }

        11 ->
        {
            val ctx = p0 as Context
            // The view is returned at once. Camera setup runs later, in the listener on the main
            // executor, once the provider future completes.
            val previewView = PreviewView(ctx)
            val providerFuture = ProcessCameraProvider.getInstance(ctx)
            val cameraUseCase = secondCapture as B.b0_2
            val resultState = thirdCapture as MutableState<Any?>
            val lifecycleOwner = firstCapture as LifecycleOwner
            providerFuture.addListener(
                CameraSetupTask(providerFuture, lifecycleOwner, cameraUseCase, previewView, resultState, 2),
                ContextCompat.getMainExecutor(ctx)
            )
            previewView
        }

        12 ->
        {
            val itemsDefaultIv = p0 as LazyListScope
            val listIv = firstCapture as List<*>
            val selection = thirdCapture as MutableState<Any?>
            val messageIv = secondCapture as SnapshotStateList<Any?>
            // Items are keyed and typed per entry; the row content gets the list, the snapshot
            // list and the selection state.
            itemsDefaultIv.items(
                count = listIv.size,
                key = IndexedKeyProvider(ItemKeySelector(9), listIv, 26),
                contentType = ListContentType(listIv, 16),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    ItemContentAdapter(listIv, messageIv, selection)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }

        13 ->
        {
            val conversationId = p0 as String
            val reel = firstCapture as LiveReel
            // Only the reel's id goes to the share job, together with the conversation id chosen
            // by the caller.
            val liveId = reel.id
            val viewModel = secondCapture as ChatViewModel
            val uid = viewModel.getCurrentUid2()
            // A blank uid does nothing at all: no job, no toast, and the third state keeps its
            // value.
            if (uid.isNotBlank()) {
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ShareReelAction(null, liveId, conversationId, uid, viewModel)
                )
                // The toast and the state change run right after the launch, without waiting for
                // the share job to finish.
                viewModel.showToast("Shared ✓")
                (thirdCapture as MutableState<Boolean?>).value = false
            }
            Unit
        }

        14 ->
        {
            (firstCapture as SoftwareKeyboardController?)?.hide()
            // The keyboard is hidden in every case; the callback then runs only when the text is
            // not blank.
            val text = (thirdCapture as MutableState<String>).value
            if (text.isNotBlank()) (secondCapture as () -> Unit).invoke()
            Unit
        }

        15 ->
        {
            val perms = p0 as Map<*, *>
            // Both entries must be exactly true, so a missing entry counts as refused, unlike case
            // 9, where a missing camera entry is allowed.
            val camOk = perms["android.permission.RECORD_AUDIO"] == true && perms["android.permission.CAMERA"] == true
            if (camOk) {
                (firstCapture as () -> Unit).invoke()
            } else {
                (secondCapture as ChatViewModel).showToast("Camera and microphone permission are required to go live")
                (thirdCapture as MutableState<Boolean?>).value = true
            }
            Unit
        }

        16 ->
        {
            val items = p0 as LazyListScope
            val messagesState = firstCapture as MutableState<List<*>>
            // The list is read once from the state, so the count, keys, types and row content all
            // use the same list for this pass.
            val messages = messagesState.value
            val viewModel = secondCapture as ChatViewModel
            val send = thirdCapture as (String?, String?) -> Unit
            items.items(
                count = messages.size,
                key = ItemKeyLookup(7, ItemKeySelector(28), messages),
                contentType = ItemTypeLookup(messages, 5),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    ItemContentAdapter(messages, viewModel, send, 6)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }

        17 ->
        {
            val it = p0 as LazyListScope
            val groups = firstCapture as SnapshotStateList<Any?>
            val selected = secondCapture as MutableState<Any?>
            val store = thirdCapture as D0.d0_2
            // No key is given, so rows follow position; the same list is passed twice to the row
            // content, along with the selection state and the store.
            it.items(
                count = groups.size,
                key = null,
                contentType = ItemTypeLookup(groups, 13),
                itemContent = composableLambdaInstance(
                    -1091073711,
                    true,
                    RowItemContent(groups, groups, selected, store, 4)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            Unit
        }

        18 ->
        {
            val lifecycleOwner = firstCapture as LifecycleOwner
            val context = p0 as Context
            val previewView = PreviewView(context)
            // The provider future completes asynchronously; binding runs later on the main thread.
            val providerFuture = ProcessCameraProvider.getInstance(context)
            // The preview draws into the PreviewView, and the analysis use case hands frames to
            // the analyzer built from the scanner and the two captured states.
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val selector = CameraSelector.DEFAULT_BACK_CAMERA
            val scanner = BarcodeScanning.getClient()
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            // Frames are analysed off the main thread.
            analysis.setAnalyzer(
                Dispatchers.IO.asExecutor(),
                H.Z_2(scanner, secondCapture as MutableState<Any?>, thirdCapture as MutableState<Any?>, 7)
            )
            providerFuture.addListener(Runnable {
                try {
                    val provider = providerFuture.get()
                    // Unbinding first releases any use cases bound earlier through this provider,
                    // then preview and analysis are bound to the back camera.
                    provider.unbindAll()
                    provider.bindToLifecycle(lifecycleOwner, selector, preview, analysis)
                } catch (e: Exception) {
                    // A failure in get or bind is logged and not rethrown, so the preview view is
                    // still returned.
                    Log.e("GroupInviteJoin", "Camera bind failed", e)
                }
            }, ContextCompat.getMainExecutor(context))
            previewView
        }

        19 ->
        {
            val e = p0 as AuthOutcome
            val viewModel = firstCapture as AuthViewModel
            val application = secondCapture as Application
            val field = thirdCapture as String
            // Main.immediate starts the sign-in job at once if the caller is already on the main
            // thread, instead of waiting for a later dispatch.
            viewModel.viewModelScope.launch(
                Dispatchers.Main.immediate,
                block = SignInWithSession(e, viewModel, application, field, null)
            )
            Unit
        }

        else ->
        {
            val e = p0 as AuthOutcome
            val viewModel = firstCapture as AuthViewModel
            val field = thirdCapture as String
            val label = secondCapture as String
            // Any case index outside 0 to 19 ends here: the sign-up job gets the outcome, the view
            // model, the label and the field.
            viewModel.viewModelScope.launch(
                Dispatchers.Main.immediate,
                block = SignUpJob(e, viewModel, label, field, null)
            )
            Unit
        }
    }

}
