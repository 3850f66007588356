/*
 * Draws a profile screen inside a box: a full-size item list, then a series of dialogs, sheets and
 * effects, each shown or run only while its own state flag is true or while a view-model value is
 * set. The class holds every callback, state holder, launcher and client the body needs. Its
 * invoke method drives a Compose Composer directly, opening and closing numbered replace groups
 * and caching callbacks and effects with rememberedValue and updateRememberedValue. Data flows
 * from the view model and the boolean states into the dialog content objects, and dismiss actions
 * built from those same states flow back out. The group calls, remembered reads and branches must
 * keep their current order and pairing, because the composer matches slots by position on every
 * recomposition.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chat.common.ComposerSteps
import app.chat.common.SelectionCallback
import app.chat.common.ViewModelDialogContent
import app.chat.components.ChatDialog
import app.chat.components.SelectionSheet
import app.chat.dialogs.SharedDialogContent
import app.chat.flow.ApiClient
import app.chat.media.LauncherDialogContent
import app.chat.model.UserDetails
import app.chat.viewmodel.ChatViewModel
import app.core.RememberSteps
import app.handlers.ActivityLauncher
import app.handlers.ActivityLauncherCallback
import app.ui.dialog.DialogProps
import app.ui.effects.runEffect
import app.ui.effects.runKeyedEffect
import app.ui.layout.systemInsetsPadding
import app.ui.lists.ItemList
import app.ui.theme.screenBackgroundColor
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a function of BoxScope, Composer and change bits, so an instance can be passed
 * anywhere such box content is expected. Every MutableState is star-projected and cast where it is
 * used. Each show flag must therefore hold a non-null Boolean and langState a String, or the cast
 * throws ClassCastException.
 */
class ProfileScreenContent(
    val onLoadMore: () -> Unit,
    val onRefresh: () -> Unit,
    val viewModel: ChatViewModel,
    val session: MutableState<*>,
    val onSignOut: () -> Unit,
    val searchQuery: MutableState<*>,
    val onTap: () -> Unit,
    val onSettle: () -> Unit,
    val onCancel: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val showSheet: MutableState<*>,
    val showLoading: MutableState<*>,
    val showReels: MutableState<*>,
    val showPhoto: MutableState<*>,
    val showTerms: MutableState<*>,
    val showScanner: MutableState<*>,
    val amountState: MutableState<*>,
    val nameState: MutableState<*>,
    val notesState: MutableState<*>,
    val pinState: MutableState<*>,
    val walletState: MutableState<*>,
    val sendState: MutableState<*>,
    val payState: MutableState<*>,
    val reelState: MutableState<*>,
    val storyState: MutableState<*>,
    val viewerState: MutableState<*>,
    val tabState: MutableState<*>,
    val likeState: MutableState<*>,
    val dialogState: MutableState<*>,
    val emailState: MutableState<*>,
    val phoneState: MutableState<*>,
    val codeState: MutableState<*>,
    val launcher: ActivityLauncher,
    val avatarBitmap: Bitmap?,
    val appContext: Context,
    val langState: MutableState<*>,
    val regionState: MutableState<*>,
    val currencyState: MutableState<*>,
    val apiClient: ApiClient,
    val cameraLauncher: ActivityLauncherCallback,
    val galleryLauncher: ActivityLauncherCallback,
    val locationState: MutableState<*>,
) : (BoxScope, Composer, Int) -> Unit {

    // Runs one composition pass: it may skip entirely, then emits the list and walks each block in
    // a fixed order, ending with the edit-user dialog. Each conditional block sits in its own
    // replace group, so turning one flag on or off adds or drops only that block's slots and
    // leaves the slots of later blocks where they were.
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: BoxScope, composer: Composer, changed: Int) {
        // The body is skipped only when the change bits masked with 0x11 equal 16, meaning bit 4
        // is set and bit 0 is clear, and the composer also reports that it may skip. For example,
        // changed = 16 with skipping true returns at once, while changed = 17 always runs the
        // body.
        if (changed and 0x11 == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Built fresh on each pass: it fills the box, paints the theme background as a plain
        // rectangle, then applies system-inset padding, so the background also covers the inset
        // area.
        val listModifier = Modifier.fillMaxSize()
            .background(screenBackgroundColor(), RectangleShape)
            .systemInsetsPadding()
        // Applies 100 dp on all four sides of the list content.
        val contentPadding = PaddingValues(100.dp)

        composer.startReplaceGroup(2083305410)
        // changed compares by equality and changedInstance by identity. Because infix or does not
        // short-circuit, all ten checks always run, which keeps this group's slot reads the same
        // on every pass.
        val listInvalid = composer.changed(onLoadMore) or composer.changed(onRefresh) or
            composer.changedInstance(viewModel) or composer.changed(session) or composer.changed(onSignOut) or
            composer.changed(searchQuery) or composer.changed(onTap) or composer.changed(onSettle) or
            composer.changed(onCancel) or composer.changed(onSelect)
        // Holds Composer.Empty on first composition; after that it holds the stored list content,
        // which is reused unless listInvalid is true.
        var listContent = composer.rememberedValue()
        if (listInvalid || listContent == Composer.Empty) {
            // Only the ten values checked above trigger a rebuild. The flag and amount states
            // passed here are not checked, so an instance carrying different state objects reuses
            // the cached content until one of the ten changes.
            listContent = ProfileListContent(
                onSignOut, onLoadMore, showSheet, viewModel, onRefresh, showLoading, showReels, showPhoto,
                session, showTerms, showScanner, searchQuery, amountState, onTap, onSettle, onCancel, onSelect,
            )
            composer.updateRememberedValue(listContent)
        }
        composer.endReplaceGroup()
        // The cached content is cast to a one-argument function and handed to ItemList with the
        // modifier and padding built above.
        ItemList(
            listModifier, null, contentPadding, null, null, null, false,
            listContent as (Any?) -> Unit, composer, 384, 250,
        )

        composer.startReplaceGroup(2084035724)
        // The reel block runs a load effect, then shows a dialog whose content receives eleven of
        // the form and flag states plus the view model.
        if (showReels.value as Boolean) {
            composer.startReplaceGroup(2084032491)
            // Only a different viewModel instance rebuilds the effect object, and runEffect
            // receives Unit as its key.
            val reelsInvalid = composer.changedInstance(viewModel)
            var reelsEffect = composer.rememberedValue()
            if (reelsInvalid || reelsEffect == Composer.Empty) {
                reelsEffect = ReelsLoadEffect(viewModel, null)
                composer.updateRememberedValue(reelsEffect)
            }
            composer.endReplaceGroup()
            runEffect(composer, reelsEffect as suspend CoroutineScope.() -> Unit, Unit)
            composer.startReplaceGroup(2084034843)
            var onDismiss = composer.rememberedValue()
            // Nothing invalidates this action, so it is created once each time the block appears
            // and kept for as long as the block stays shown.
            if (onDismiss == Composer.Empty) {
                onDismiss = DismissAction(11, showReels, nameState, notesState)
                composer.updateRememberedValue(onDismiss)
            }
            val properties = DialogProps.fullWidth(composer, false, false, 3)
            ChatDialog(
                onDismiss as () -> Unit,
                properties,
                rememberComposableLambda(
                    37048374,
                    true,
                    SheetDialogContent(
                        showLoading, nameState, notesState, pinState, walletState, sendState, showReels,
                        payState, reelState, storyState, viewModel,
                    ),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2084256499)
        // The pay dialog's dismiss action is built on payState alone, while its content receives
        // viewerState, payState and tabState.
        val showPay = payState.value as Boolean
        if (showPay) {
            composer.startReplaceGroup(2084253080)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = ClearFlagAction(24, payState)
                composer.updateRememberedValue(onDismiss)
            }
            val properties = DialogProps.fullWidth(composer, false, false, 3)
            ChatDialog(
                onDismiss as () -> Unit,
                properties,
                rememberComposableLambda(593277983, true, PaymentDialogContent(2, viewerState, payState, tabState), composer),
                composer,
                438,
                0,
            )
        }
        // The user-details block runs when the Boolean that ComposerSteps.nextGroupValue returns
        // for tabState is true.
        if (ComposerSteps.nextGroupValue(composer, false, 2084424156, tabState) as Boolean) {
            composer.startReplaceGroup(2084415691)
            // Two effects run in order, a details load and then a details refresh, and each is
            // rebuilt only when viewModel changes identity.
            val loadInvalid = composer.changedInstance(viewModel)
            var loadEffect = composer.rememberedValue()
            if (loadInvalid || loadEffect == Composer.Empty) {
                loadEffect = UserDetailsLoadEffect(viewModel, null)
                composer.updateRememberedValue(loadEffect)
            }
            composer.endReplaceGroup()
            runEffect(composer, loadEffect as suspend CoroutineScope.() -> Unit, Unit)
            composer.startReplaceGroup(2084417860)
            val refreshInvalid = composer.changedInstance(viewModel)
            var refreshEffect = composer.rememberedValue()
            if (refreshInvalid || refreshEffect == Composer.Empty) {
                refreshEffect = UserDetailsRefreshEffect(viewModel, null)
                composer.updateRememberedValue(refreshEffect)
            }
            composer.endReplaceGroup()
            runEffect(composer, refreshEffect as suspend CoroutineScope.() -> Unit, Unit)
            // The current user is read on every pass of this block, whether or not the dialog is
            // drawn.
            val user: User = viewModel.currentUser()
            // userDetails may still be null in the pass that tabState turns true. The dialog is
            // built once the details have been loaded.
            val details = viewModel.userDetails.value as UserDetails?
            composer.startReplaceGroup(2084424133)
            // The dismiss action is remembered before the null check, so its slot stays in the
            // same position whether or not the details have arrived.
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = ClearFlagAction(25, tabState)
                composer.updateRememberedValue(onDismiss)
            }
            if (details != null) {
                ChatDialog(
                    onDismiss as () -> Unit,
                    DialogProps.fullWidth(composer, false, false, 3),
                    rememberComposableLambda(1251660862, true, UserDialogContent(viewModel, details, user, tabState, 12), composer),
                    composer,
                    438,
                    0,
                )
            }
        }
        composer.endReplaceGroup()
        // A pending notice has no dialog to show it; any value fails the cast.
        if (viewModel.pendingNotice.value != null) {
            throw ClassCastException()
        }
        composer.startReplaceGroup(2084758326)
        composer.endReplaceGroup()

        composer.startReplaceGroup(2084924947)
        // Remembered outside the reelState branch, so the same instance survives the form dialog
        // being opened and closed. It is rebuilt only when viewModel changes identity, even though
        // it also captures likeState, dialogState, emailState and phoneState.
        val submitInvalid = composer.changedInstance(viewModel)
        var submitAction = composer.rememberedValue()
        if (submitInvalid || submitAction == Composer.Empty) {
            submitAction = ViewModelStateAction(viewModel, likeState, dialogState, emailState, phoneState, 5)
            composer.updateRememberedValue(submitAction)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(2084959367)
        // The form dialog receives the launcher, the submit action above, the view model and seven
        // form states.
        if (reelState.value as Boolean) {
            composer.startReplaceGroup(2084950097)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                // The dismiss action is built from reelState together with the amount, code, like,
                // phone and email inputs.
                onDismiss = ResetFormAction(reelState, amountState, codeState, likeState, phoneState, emailState, 0)
                composer.updateRememberedValue(onDismiss)
            }
            val properties = DialogProps.fullWidth(composer, false, false, 3)
            ChatDialog(
                onDismiss as () -> Unit,
                properties,
                rememberComposableLambda(
                    1910043741,
                    true,
                    FormDialogContent(
                        launcher, submitAction as () -> Unit, viewModel, amountState, likeState, phoneState,
                        emailState, dialogState, codeState, reelState,
                    ),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2085305493)
        if (showPhoto.value as Boolean) {
            // The composition's local Context is read only while the photo dialog is shown, and it
            // is passed alongside appContext, so the content receives both contexts.
            val context = composer.consume(LocalContext) as Context
            composer.startReplaceGroup(2085305144)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = ClearFlagAction(26, showPhoto)
                composer.updateRememberedValue(onDismiss)
            }
            val properties = DialogProps.fullWidth(composer, false, false, 3)
            ChatDialog(
                onDismiss as () -> Unit,
                properties,
                rememberComposableLambda(
                    -1726540676,
                    true,
                    SharedDialogContent(viewModel, context, avatarBitmap, appContext, showPhoto, 4),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2085422712)
        val showStory = storyState.value as Boolean
        // Under structural equality, writing an equal value does not count as a change. The policy
        // is created before the story branch because the edit-user amount input near the end uses
        // it too.
        val policy = structuralEqualityPolicy<Any?>()
        if (showStory) {
            composer.startReplaceGroup(2085414910)
            val storyInvalid = composer.changedInstance(viewModel)
            var storyEffect = composer.rememberedValue()
            if (storyInvalid || storyEffect == Composer.Empty) {
                storyEffect = StoryLoadEffect(viewModel, null)
                composer.updateRememberedValue(storyEffect)
            }
            composer.endReplaceGroup()
            runEffect(composer, storyEffect as suspend CoroutineScope.() -> Unit, Unit)
            composer.startReplaceGroup(2085416647)
            // checkedState starts false and both text inputs start empty. All three are stored
            // inside the story branch, so closing the story dialog drops them and reopening it
            // starts again from these values.
            var checkedState = composer.rememberedValue()
            if (checkedState == Composer.Empty) {
                checkedState = mutableStateOf<Any?>(false, policy)
                composer.updateRememberedValue(checkedState)
            }
            var firstInput = RememberSteps.nextGroupRemembered(composer, false, 2085418788)
            if (firstInput == Composer.Empty) {
                firstInput = mutableStateOf<Any?>("", policy)
                composer.updateRememberedValue(firstInput)
            }
            var secondInput = RememberSteps.nextGroupRemembered(composer, false, 2085420772)
            if (secondInput == Composer.Empty) {
                secondInput = mutableStateOf<Any?>("", policy)
                composer.updateRememberedValue(secondInput)
            }
            composer.endReplaceGroup()
            // lang and firstText are read on every pass and handed to runKeyedEffect. The effect
            // object itself is rebuilt only when viewModel changes, and it reads langState and
            // firstInput through the holders it was built with.
            val lang = langState.value as String
            val firstText = (firstInput as MutableState<*>).value as String
            composer.startReplaceGroup(2085423704)
            val syncInvalid = composer.changedInstance(viewModel)
            var syncEffect = composer.rememberedValue()
            if (syncInvalid || syncEffect == Composer.Empty) {
                syncEffect = StorySyncEffect(viewModel, langState, firstInput, null)
                composer.updateRememberedValue(syncEffect)
            }
            composer.endReplaceGroup()
            runKeyedEffect(lang, firstText, syncEffect as suspend CoroutineScope.() -> Unit, composer)
            composer.startReplaceGroup(2085427353)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = ClearFlagAction(27, storyState)
                composer.updateRememberedValue(onDismiss)
            }
            val properties = DialogProps.fullWidth(composer, false, false, 3)
            ChatDialog(
                onDismiss as () -> Unit,
                properties,
                rememberComposableLambda(
                    -1068157797,
                    true,
                    StoryDialogContent(
                        viewModel, regionState, firstInput, checkedState as MutableState<*>, langState,
                        secondInput as MutableState<*>, sendState, storyState, 2,
                    ),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2085724821)
        // Unlike the other blocks, visibility here comes from the view model's
        // selectionSheetVisible, and the options are read directly from
        // viewModel.selectionOptions.
        if (viewModel.selectionSheetVisible.value as Boolean) {
            composer.startReplaceGroup(2085728956)
            val selectInvalid = composer.changedInstance(viewModel)
            var onOptionSelected = composer.rememberedValue()
            if (selectInvalid || onOptionSelected == Composer.Empty) {
                onOptionSelected = SelectionCallback(viewModel, 20)
                composer.updateRememberedValue(onOptionSelected)
            }
            // Whether the dismiss command is rebuilt depends on the Boolean that
            // ComposerSteps.nextGroupChangedInstance returns for viewModel; the option callback
            // above is rebuilt whenever viewModel changes identity.
            val dismissInvalid = ComposerSteps.nextGroupChangedInstance(composer, false, 2085731532, viewModel)
            var onDismiss = composer.rememberedValue()
            if (dismissInvalid || onDismiss == Composer.Empty) {
                onDismiss = ViewModelCommand(viewModel, 18)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            SelectionSheet(
                viewModel.selectionOptions,
                onOptionSelected as (Any?) -> Unit,
                onDismiss as () -> Unit,
                composer,
                0,
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2085739413)
        // The currency sheet passes currencyState into its content and builds its dismiss action
        // on showSheet.
        val sheetVisible = showSheet.value as Boolean
        if (sheetVisible) {
            composer.startReplaceGroup(2085737340)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = ClearFlagAction(28, showSheet)
                composer.updateRememberedValue(onDismiss)
            }
            ChatDialog(
                onDismiss as () -> Unit,
                DialogProps.fullWidth(composer, false, false, 3),
                rememberComposableLambda(248607961, true, ViewModelDialogContent(viewModel, currencyState, showSheet, 2), composer),
                composer,
                438,
                0,
            )
        }
        if (ComposerSteps.nextGroupValue(composer, false, 2085862243, currencyState) as Boolean) {
            // Each label is paired with a day count, such as "Last 30 days" with 30L. The list is
            // rebuilt on each pass while the block runs and goes to SharedDialogContent together
            // with apiClient and appContext.
            val ranges = listOf(
                Pair("Last 7 days", 7L),
                Pair("Last 30 days", 30L),
                Pair("Last 90 days", 90L),
                Pair("All time", 3650L),
            )
            composer.startReplaceGroup(2085866377)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = ClearFlagAction(29, currencyState)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            // Passes null properties where every other dialog here passes DialogProps.fullWidth,
            // so this dialog gets whatever ChatDialog uses when properties are null.
            ChatDialog(
                onDismiss as () -> Unit,
                null,
                rememberComposableLambda(
                    906990840,
                    true,
                    SharedDialogContent(ranges, viewModel, apiClient, appContext, currencyState, 5),
                    composer,
                ),
                composer,
                390,
                2,
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2085962519)
        // The terms block uses CloseDialogAction rather than ClearFlagAction for dismissal, and
        // its content receives both the camera and gallery launchers.
        if (showTerms.value as Boolean) {
            composer.startReplaceGroup(2085961274)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = CloseDialogAction(0, showTerms)
                composer.updateRememberedValue(onDismiss)
            }
            val properties = DialogProps.fullWidth(composer, false, false, 3)
            ChatDialog(
                onDismiss as () -> Unit,
                properties,
                rememberComposableLambda(
                    1565373719,
                    true,
                    LauncherDialogContent(cameraLauncher, galleryLauncher, showTerms, 8),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2086061046)
        // The scanner content receives the composition's Context, appContext, the avatar bitmap
        // and locationState.
        if (showScanner.value as Boolean) {
            val context = composer.consume(LocalContext) as Context
            composer.startReplaceGroup(2086059765)
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = CloseDialogAction(1, showScanner)
                composer.updateRememberedValue(onDismiss)
            }
            val properties = DialogProps.fullWidth(composer, false, false, 3)
            ChatDialog(
                onDismiss as () -> Unit,
                properties,
                rememberComposableLambda(
                    -2120229793,
                    true,
                    ScannerDialogContent(viewModel, locationState, avatarBitmap, appContext, context, showScanner),
                    composer,
                ),
                composer,
                438,
                0,
            )
        }
        composer.endReplaceGroup()

        val message = viewModel.message.value as String?
        composer.startReplaceGroup(2086198703)
        if (message != null) {
            composer.startReplaceGroup(-2007939809)
            // The effect is rebuilt when viewModel changes identity or the message text changes by
            // equality, and message rather than Unit is passed to runEffect. For example, going
            // from "Saved" to "Deleted" builds a new MessageEffect, and a null message runs no
            // effect at all.
            val messageInvalid = composer.changedInstance(viewModel) or composer.changed(message)
            var messageEffect = composer.rememberedValue()
            if (messageInvalid || messageEffect == Composer.Empty) {
                messageEffect = MessageEffect(null, message, viewModel)
                composer.updateRememberedValue(messageEffect)
            }
            composer.endReplaceGroup()
            runEffect(composer, messageEffect as suspend CoroutineScope.() -> Unit, message)
        }
        composer.endReplaceGroup()

        // With no user being edited, the pass ends here. With one, the edit dialog is always
        // shown, because no separate flag guards it.
        val editingUser = viewModel.editingUser.value as User? ?: return
        composer.startReplaceGroup(-2007935217)
        var amountInput = composer.rememberedValue()
        val editingAmount = viewModel.editingUserAmount
        if (amountInput == Composer.Empty) {
            // Seeded once from editingUserAmount, so 250 becomes "250" and null becomes empty
            // text. Later changes to the amount in the view model do not rewrite this input, while
            // hasAmount below is reread on every pass.
            amountInput = mutableStateOf<Any?>((editingAmount.value as Long?)?.toString() ?: "", policy)
            composer.updateRememberedValue(amountInput)
        }
        composer.endReplaceGroup()
        val hasAmount = (editingAmount.value as Long?) != null
        composer.startReplaceGroup(-2007929691)
        val dismissInvalid = composer.changedInstance(viewModel)
        var onDismiss = composer.rememberedValue()
        if (dismissInvalid || onDismiss == Composer.Empty) {
            // Dismissing the edit dialog calls a view-model command, which is rebuilt only when
            // viewModel changes identity.
            onDismiss = ViewModelCommand(viewModel, 19)
            composer.updateRememberedValue(onDismiss)
        }
        ChatDialog(
            onDismiss as () -> Unit,
            DialogProps.fullWidth(composer, false, false, 3),
            rememberComposableLambda(
                -474322485,
                true,
                EditUserDialogContent(editingUser, hasAmount, amountInput as MutableState<*>, viewModel),
                composer,
            ),
            composer,
            432,
            0,
        )
    }
}
