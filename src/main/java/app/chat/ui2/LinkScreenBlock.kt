/*
 * Provides one function object that plays six roles, chosen by a private kind code that each
 * public constructor fixes. Every constructor stores its arguments in the same seven untyped
 * slots, and invoke casts them back according to kind. Kind 0 handles new search text, and kinds 1
 * to 4 add items to a LazyListScope. Kind 5 builds a camera preview with barcode analysis bound to
 * a lifecycle. A slot means something different in each kind, so a constructor and its branch in
 * invoke must change together. A mismatch shows up only at run time, as a ClassCastException.
 */
package app.chat.ui2

import android.content.Context
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import app.chat.blocks.ItemBlocks
import app.chat.cells.ContentTypeByIndex
import app.chat.cells.StateItemBlocks
import app.invite2.BarcodeImageAnalyzer
import app.chat.viewmodel.ChatViewModel
import app.ui.common.launchSearchRequest
import com.drarito.chat.data.model.Consultation
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import java.text.SimpleDateFormat

/**
 * The primary constructor is private, so a kind can only be paired with its slot layout through
 * one of the public constructors.
 */
class LinkScreenBlock private constructor(
    private val kind: Int,
    private val stateA: Any?,
    private val stateB: Any?,
    private val contextOrFormat: Any?,
    private val stateC: Any?,
    private val stateD: Any?,
    private val stateE: Any?,
) : (Any?) -> Any? {
    /**
     * Kind 0: stateA holds the query, stateB the scope, contextOrFormat the Context, and stateC to
     * stateE three flags.
     */
    constructor(
        stateA: MutableState<String>,
        stateB: CoroutineScope,
        contextOrFormat: Context,
        stateC: MutableState<Boolean>,
        stateD: MutableState<Boolean>,
        stateE: MutableState<Boolean>
    ) : this(0, stateA, stateB, contextOrFormat, stateC, stateD, stateE)

    /**
     * Kind 5: here stateE holds the LifecycleOwner and contextOrFormat a String, which is passed
     * on to the barcode analyzer.
     */
    constructor(
        stateE: LifecycleOwner,
        stateB: CoroutineScope,
        stateA: MutableState<Boolean>,
        contextOrFormat: String,
        stateC: MutableState<Boolean>,
        stateD: MutableState<Boolean>
    ) : this(5, stateA, stateB, contextOrFormat, stateC, stateD, stateE)

    /**
     * Kind 4: stateA may be null, contextOrFormat holds the action callback, and stateC and stateD
     * are the two section lists.
     */
    constructor(
        stateA: Consultation?,
        stateC: List<*>,
        stateD: List<*>,
        stateE: User,
        stateB: ChatViewModel,
        contextOrFormat: Function2<*, *, *>
    ) : this(4, stateA, stateB, contextOrFormat, stateC, stateD, stateE)

    /**
     * Kind 1: stateB holds the launcher, and the other five slots each hold a Boolean state.
     */
    constructor(
        stateB: ManagedActivityResultLauncher<String, Boolean>,
        stateA: MutableState<Boolean>,
        stateC: MutableState<Boolean>,
        stateD: MutableState<Boolean>,
        stateE: MutableState<Boolean>,
        contextOrFormat: MutableState<Boolean>
    ) : this(1, stateA, stateB, contextOrFormat, stateC, stateD, stateE)

    /**
     * Kind 2: the rows come from stateD, while stateA is read only for its emptiness.
     */
    constructor(
        stateD: List<*>,
        stateA: MutableState<out List<*>>,
        stateE: String,
        stateB: List<*>,
        stateC: MutableState<Boolean>,
        contextOrFormat: SimpleDateFormat
    ) : this(2, stateA, stateB, contextOrFormat, stateC, stateD, stateE)

    /**
     * Kind 3: stateC holds the ItemHolder whose items become rows, and stateE holds the row
     * callback.
     */
    constructor(
        stateC: ItemHolder,
        stateD: String,
        stateE: Function2<*, *, *>,
        stateB: User,
        contextOrFormat: SimpleDateFormat,
        stateA: MutableState<Boolean>
    ) : this(3, stateA, stateB, contextOrFormat, stateC, stateD, stateE)

    /**
     * The argument is a String for kind 0, a LazyListScope for kinds 1 to 4, and a Context
     * otherwise. Every branch returns Unit except the last, which returns the PreviewView.
     */
    override fun invoke(c: Any?): Any? {
        when (kind) {
            0 -> { // updates the query and starts a search
                val s = c as String
                ((stateA) as MutableState<String>).value = s // query.value = s
                val client = stateB as CoroutineScope
                // Despite the local name, this slot holds the Context from the kind-0 constructor.
                val baseUrl = contextOrFormat as Context
                val searching = stateC as MutableState<Boolean>
                val searchError = stateD as MutableState<Boolean>
                val samplesLoading = stateE as MutableState<Boolean>
                // The new text s is passed directly, so the search uses the value just stored
                // rather than reading the state again.
                launchSearchRequest(client, baseUrl, searching, searchError, samplesLoading, s)
                return kotlin.Unit
            }

            1 -> { // LazyColumn items
                val f = c as LazyListScope
                // The local names do not match the types: onLinkFound holds the launcher, and
                // launcher holds a Boolean state.
                val onLinkFound = stateB as ManagedActivityResultLauncher<String, Boolean>
                val launcher = stateA as MutableState<Boolean>
                // The five items appear in the order of these item calls. The first is built from
                // the launcher and a flag, and each later one from a single flag.
                f.item(null, null, composableLambdaInstance(353073235, true, ItemBlocks(1, onLinkFound, launcher)))
                val permit = stateC as MutableState<Boolean>
                f.item(
                    null,
                    null,
                    composableLambdaInstance(
                        1799228618,
                        true,
                        StateItemBlocks(15, permit)
                    )
                )
                val upload = stateD as MutableState<Boolean>
                f.item(
                    null,
                    null,
                    composableLambdaInstance(
                        -1451950709,
                        true,
                        StateItemBlocks(16, upload)
                    )
                )
                val capturing = stateE as MutableState<Boolean>
                f.item(
                    null,
                    null,
                    composableLambdaInstance(
                        -408162740,
                        true,
                        StateItemBlocks(17, capturing)
                    )
                )
                val onCapture = contextOrFormat as MutableState<Boolean>
                f.item(
                    null,
                    null,
                    composableLambdaInstance(
                        635625229,
                        true,
                        StateItemBlocks(18, onCapture)
                    )
                )
                return kotlin.Unit
            }

            2 -> {
                val f = c as LazyListScope
                // The test reads stateA, not the list rendered below. With stateA empty the list
                // is one placeholder plus the footer. Otherwise it is wallets.size rows plus the
                // footer.
                if ((stateA as MutableState<List<*>>).value.isEmpty()) {
                    f.item(content = ListSingletons.emptyItem)
                } else {
                    val wallets = stateD as List<*>
                    // Count, keys and content types all come from the same wallets list. LazyList
                    // requires the keys to be unique, so no two entries may produce the same key.
                    f.items(
                        count = wallets.size,
                        key = KeyByIndex(KeyFunctions(24), wallets, 14),
                        contentType = ContentTypeByIndex(wallets, 26),
                        itemContent = composableLambdaInstance(
                            -632812321,
                            true,
                            ListRow(
                                wallets,
                                stateE as String,
                                stateB as List<*>,
                                stateC as MutableState<Boolean>,
                                contextOrFormat as SimpleDateFormat
                            )
                        )
                    )
                }
                // The footer is appended in both branches.
                f.item(content = ListSingletons.footerItem)
                return kotlin.Unit
            }

            3 -> {
                val f = c as LazyListScope
                val backups = stateC as ItemHolder
                // An empty backups.items adds nothing, because this kind has no placeholder or
                // footer.
                f.items(
                    count = backups.items.size,
                    key = KeyByIndex(KeyFunctions(25), backups.items, 13),
                    contentType = ContentTypeByIndex(backups.items, 25),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        HolderItemRow(
                            backups.items,
                            stateD as String,
                            stateE as Function2<*, *, *>,
                            stateB as User,
                            contextOrFormat as SimpleDateFormat,
                            stateA as MutableState<Boolean>
                        )
                    )
                )
                return kotlin.Unit
            }

            4 -> {
                val f = c as LazyListScope
                val viewModel = stateB as ChatViewModel
                val user = stateE as User
                // The order is fixed: the user header, the consultation item if one exists, then
                // each section's header and rows. For example, no consultation, 3 cards and an
                // empty section2 give 1 + 1 + 3 = 5 items.
                f.item(null, null, composableLambdaInstance(-347141845, true, ItemBlocks(7, user, viewModel)))
                val consultation = stateA as Consultation?
                consultation?.let {
                    val onAction = contextOrFormat as Function2<*, *, *>
                    f.item(
                        null, null, composableLambdaInstance(
                            1420760752, true, ConsultationItem(viewModel, it, onAction, 0),
                        )
                    )
                }
                val cards = stateC as List<*>
                // Each section and its header are skipped entirely when the list is empty.
                if (cards.isNotEmpty()) {
                    f.item(
                        content = CallSingletons.firstSectionHeader
                    )
                    f.items(
                        count = cards.size,
                        key = RecordKeyByIndex(16, RecordKeyFunctions(8), cards),
                        contentType = RecordContentTypeByIndex(cards, 18),
                        itemContent = composableLambdaInstance(
                            -632812321,
                            true,
                            CardRow(cards, viewModel, 11)
                        )
                    )
                }
                val section2 = stateD as List<*>
                if (section2.isNotEmpty()) {
                    f.item(
                        content = CallSingletons.secondSectionHeader
                    )
                    f.items(
                        count = section2.size,
                        key = RecordKeyByIndex(17, RecordKeyFunctions(9), section2),
                        contentType = RecordContentTypeByIndex(section2, 19),
                        itemContent = composableLambdaInstance(
                            -632812321,
                            true,
                            SectionRow(section2, 19)
                        )
                    )
                }
                return kotlin.Unit
            }

            else -> { // AndroidView factory PreviewView
                // Any kind other than 0 to 4 lands here, which in practice is kind 5 from its
                // constructor.
                val context = c as Context
                val previewView = PreviewView(context)
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                // get() waits for the provider future to complete on the calling thread.
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                // Camera frames are drawn into previewView through its surface provider.
                preview.setSurfaceProvider(previewView.surfaceProvider)

                val cameraSelector = androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA
                val scanner = app.chat.local.I0_2.p()

                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so each
                // analysis sees the newest frame.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build().apply {
                        // The analyzer runs on an executor backed by the IO dispatcher, off the
                        // main thread, and gets the scope, the String and three flags.
                        setAnalyzer(
                            Dispatchers.IO.asExecutor(),
                            BarcodeImageAnalyzer(scanner, stateB as CoroutineScope, stateA as MutableState<Boolean>, contextOrFormat as String, stateC as MutableState<Boolean>, stateD as MutableState<Boolean>)
                        )
                    }

                try {
                    // unbindAll first removes use cases bound earlier through this provider.
                    // Binding to the LifecycleOwner makes CameraX start and stop the camera with
                    // that lifecycle.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        stateE as androidx.lifecycle.LifecycleOwner,
                        cameraSelector,
                        preview,
                        imageAnalysis
                    )
                } catch (e: Exception) {
                    // On failure only a log entry is written, and the view is still returned
                    // without camera output.
                    Log.e("LinkDesktop", "Camera bind failed", e)
                }
                return previewView
            }
        }
    }
}
