/*
 * Draws one of four chat and wallet views from a single object that Compose can call as a
 * (Composer, Int) content block. The `variant` value picks the view: 0 is a card around
 * GroupCreateContent2, 1 is a full-screen image viewer with close and save buttons, 2 is a
 * four-dot PIN keypad sheet, and 3 or any other value is a confirm button. Each public constructor
 * fixes `variant` and fills only the fields its branch reads, leaving the rest null, so a branch's
 * `!!` reads succeed only on an instance built by the matching constructor. Calling invoke runs
 * body, which runs GroupContent. State holders are read during composition and are also handed to
 * the click-handler objects built under remember.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.media.ImageViewerContent
import app.chat.pay.PinKeyAction
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import kotlinx.coroutines.CoroutineScope

// One composable body shared by four call sites; `variant` selects which one is drawn.
class WalletContentLambda2 private constructor(
    val variant: Int,
    val `$state`: SnapshotStateList<*>? = null,
    val `$pinContext`: List<*>? = null,
    val `$actionState`: MutableState<String>? = null,
    val `$pinDigits`: MutableState<String>? = null,
    val `$pinOptions`: List<*>? = null,
    val `$pinError`: MutableState<Boolean>? = null,
    val `$hasWrongPin`: MutableState<Boolean>? = null,
    val `$errorMessage`: MutableState<String?>? = null,
    val `$onTogglePin`: (() -> Unit)? = null,
    val `$currentUser`: User? = null,
    val `$onValidationChange`: ((String) -> Unit)? = null,
    val `$scope`: CoroutineScope? = null,
    val `$context`: Context? = null,
    val `$bitmap`: MutableState<Bitmap?>? = null,
    val `$loadFailed`: MutableState<Boolean>? = null,
    val `$density`: Density? = null,
    val `$imageScale`: MutableState<*>? = null,
    val `$imageOffsetX`: MutableState<*>? = null,
    val `$imageOffsetY`: MutableState<*>? = null,
    val `$onClose`: (() -> Unit)? = null,
    val `$onSaved`: ((String) -> Unit)? = null,
    val `$isSaving`: MutableState<Boolean>? = null,
    val `$pinAction`: MutableState<String>? = null,
    val `$pinInput`: MutableState<String>? = null,
    val `$pinWrong`: MutableState<Boolean>? = null,
    val `$pinVerifying`: MutableState<Boolean>? = null,
    val `$pinErrorText`: MutableState<String?>? = null,
    val `$viewModel`: ChatViewModel? = null,
    val `$pendingAmount`: MutableState<*>? = null,
    val `$pinSheetVisible`: MutableState<*>? = null,
    val `$pendingTarget`: MutableState<*>? = null,
    val `$pendingNote`: MutableState<*>? = null,
    val `$pendingResult`: MutableState<*>? = null,
    val `$confirmTarget`: MutableState<*>? = null,
    val `$confirmAmount`: MutableState<*>? = null,
    val `$code`: MutableState<String>? = null,
    val `$isSubmitting`: MutableState<Boolean>? = null,
    val `$confirmError`: MutableState<*>? = null,
    val `$confirmResult`: MutableState<*>? = null,
    val `$confirmVisible`: MutableState<*>? = null,
    val `$confirmStatus`: MutableState<*>? = null,
    val `$snackbarHostState`: SnackbarHostState? = null,
) : Function2<Composer, Int, Unit> {

    // Builds the PIN keypad sheet (variant 2). The sheet never draws pendingAmount, pendingTarget,
    // pendingNote or pendingResult; it passes them to every key's PinKeyAction, and
    // pinSheetVisible also goes to the cancel action.
    constructor(
        pinAction: MutableState<String>,
        pinInput: MutableState<String>,
        pinWrong: MutableState<Boolean>,
        pinVerifying: MutableState<Boolean>,
        pinErrorText: MutableState<String?>,
        pendingAmount: MutableState<*>,
        pinSheetVisible: MutableState<*>,
        pendingTarget: MutableState<*>,
        pendingNote: MutableState<*>,
        pendingResult: MutableState<*>,
        viewModel: ChatViewModel,
    ) : this(
        variant = 2,
        `$pinAction` = pinAction,
        `$pinInput` = pinInput,
        `$pinWrong` = pinWrong,
        `$pinVerifying` = pinVerifying,
        `$pinErrorText` = pinErrorText,
        `$viewModel` = viewModel,
        `$pendingAmount` = pendingAmount,
        `$pinSheetVisible` = pinSheetVisible,
        `$pendingTarget` = pendingTarget,
        `$pendingNote` = pendingNote,
        `$pendingResult` = pendingResult,
    )

    // Builds the confirm button (variant 3). Every argument is passed on to ConfirmAction, and
    // code and isSubmitting are also read directly to decide whether the button is enabled and how
    // its label looks.
    constructor(
        confirmTarget: MutableState<*>,
        confirmAmount: MutableState<*>,
        code: MutableState<String>,
        isSubmitting: MutableState<Boolean>,
        confirmError: MutableState<*>,
        confirmResult: MutableState<*>,
        confirmVisible: MutableState<*>,
        confirmStatus: MutableState<*>,
        scope: CoroutineScope,
        context: Context,
        snackbarHostState: SnackbarHostState,
    ) : this(
        variant = 3,
        `$scope` = scope,
        `$context` = context,
        `$confirmTarget` = confirmTarget,
        `$confirmAmount` = confirmAmount,
        `$code` = code,
        `$isSubmitting` = isSubmitting,
        `$confirmError` = confirmError,
        `$confirmResult` = confirmResult,
        `$confirmVisible` = confirmVisible,
        `$confirmStatus` = confirmStatus,
        `$snackbarHostState` = snackbarHostState,
    )

    // Builds the image viewer (variant 1). Its scope and context fill the same fields variant 3
    // uses, which works because an instance only ever holds one variant's values. imageScale and
    // the two offsets go both to ImageViewerContent and to SaveImageAction.
    constructor(
        bitmap: MutableState<Bitmap?>,
        loadFailed: MutableState<Boolean>,
        density: Density,
        imageScale: MutableState<*>,
        imageOffsetX: MutableState<*>,
        imageOffsetY: MutableState<*>,
        onClose: () -> Unit,
        scope: CoroutineScope,
        context: Context,
        onSaved: (String) -> Unit,
        isSaving: MutableState<Boolean>,
    ) : this(
        variant = 1,
        `$scope` = scope,
        `$context` = context,
        `$bitmap` = bitmap,
        `$loadFailed` = loadFailed,
        `$density` = density,
        `$imageScale` = imageScale,
        `$imageOffsetX` = imageOffsetX,
        `$imageOffsetY` = imageOffsetY,
        `$onClose` = onClose,
        `$onSaved` = onSaved,
        `$isSaving` = isSaving,
    )

    // Builds the group-creation card (variant 0). All eleven arguments are forwarded in the same
    // order to GroupCreateContent2 and are not read anywhere else in this class.
    constructor(
        state: SnapshotStateList<*>,
        pinContext: List<*>,
        actionState: MutableState<String>,
        pinDigits: MutableState<String>,
        pinOptions: List<*>,
        pinError: MutableState<Boolean>,
        hasWrongPin: MutableState<Boolean>,
        errorMessage: MutableState<String?>,
        onTogglePin: () -> Unit,
        currentUser: User,
        onValidationChange: (String) -> Unit,
    ) : this(
        variant = 0,
        `$state` = state,
        `$pinContext` = pinContext,
        `$actionState` = actionState,
        `$pinDigits` = pinDigits,
        `$pinOptions` = pinOptions,
        `$pinError` = pinError,
        `$hasWrongPin` = hasWrongPin,
        `$errorMessage` = errorMessage,
        `$onTogglePin` = onTogglePin,
        `$currentUser` = currentUser,
        `$onValidationChange` = onValidationChange,
    )

    // Holds the composable entry point as a lambda so that invoke can hand it the caller's
    // composer. It only calls GroupContent, which reads `variant` at composition time.
    private val body: @Composable () -> Unit = { GroupContent() }

    // Lets the object stand wherever Compose expects a (Composer, Int) -> Unit content block. Both
    // arguments are forwarded untouched, so the caller's change flags reach body as given.
    override operator fun invoke(`$composer`: Composer, `$changed`: Int) {
        // A compiled @Composable lambda takes the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        val block = body as Any as Function2<Composer, Int, Unit>
        block.invoke(`$composer`, `$changed`)
    }

    // Picks the branch from `variant` on every composition. Because `variant` is a val, a given
    // instance always draws the same branch.
    @Composable
    private fun GroupContent() {
        when (variant) {
            0 -> {
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(20),
                    color = ChatTheme.cardColor(),
                    shadowElevation = 16.dp,
                ) {
                    // Runs the nested content with this composition's composer and 0 as its change
                    // flags, inside the padded, elevated card drawn by the enclosing Surface.
                    GroupCreateContent2(
                        `$state`!!,
                        `$pinContext`!!,
                        `$actionState`!!,
                        `$pinDigits`!!,
                        `$pinOptions`!!,
                        `$pinError`!!,
                        `$hasWrongPin`!!,
                        `$errorMessage`!!,
                        `$onTogglePin`!!,
                        `$currentUser`!!,
                        `$onValidationChange`!!
                    ).invoke(currentComposer, 0)
                }
            }
            1 -> {
                // The bitmap and saving holders are unwrapped once, because the loading check, the
                // save action and both button enablements below all read them.
                val bitmapState = `$bitmap`!!
                val savingState = `$isSaving`!!
                Box(Modifier.fillMaxSize().background(Color.Black)) {
                    val bitmap = bitmapState.value
                    val failed = `$loadFailed`!!.value
                    // The failure flag is checked before the null bitmap, so a failed load shows
                    // the message instead of an endless spinner. For example, failed = true with
                    // bitmap = null gives the text, and failed = false with bitmap = null gives
                    // the spinner.
                    if (failed) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text("Couldn't load this image", color = Color.White)
                        }
                    } else if (bitmap == null) {
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = Color.White)
                        }
                    } else {
                        // Gives ImageViewerContent the constraints scope of the full-screen box
                        // along with the shared scale and offset holders; the trailing 5 is
                        // forwarded as given.
                        BoxWithConstraints(Modifier.fillMaxSize()) {
                            ImageViewerContent(
                                `$density`!!,
                                bitmap,
                                `$imageScale`!!,
                                `$imageOffsetX`!!,
                                `$imageOffsetY`!!,
                                5
                            ).invoke(this, currentComposer, 0)
                        }
                    }
                    // The button row is declared after the content in the same Box and aligned to
                    // the bottom, so it overlays the image, the spinner and the error text alike.
                    Row(
                        Modifier.align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 32.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Close is disabled while a save runs, so the viewer cannot be dismissed
                        // mid-save. It stays enabled when loading failed or is still in progress.
                        TextButton(
                            onClick = `$onClose`!!,
                            enabled = !savingState.value,
                            content = ImageViewerSingletons.closeButtonContent,
                        )
                        val scope = `$scope`!!
                        val context = `$context`!!
                        val onSaved = `$onSaved`!!
                        // The keys 1.0f and 720 are constants, so the save action is rebuilt only
                        // when scope, context or onSaved change. The state holders inside it are
                        // the ones captured on that build.
                        val onSave = remember(scope, 1.0f, 720, context, onSaved) {
                            SaveImageAction(
                                scope,
                                bitmapState,
                                savingState,
                                context,
                                `$imageScale`!!,
                                `$imageOffsetX`!!,
                                `$imageOffsetY`!!,
                                onSaved
                            )
                        }
                        // Enabled only with a loaded bitmap and no save in progress; either bitmap
                        // = null or isSaving = true disables it.
                        Button(
                            onClick = onSave,
                            enabled = !savingState.value && bitmapState.value != null,
                            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor),
                        ) {
                            // The label content receives savingState, so it can change when a save
                            // starts or ends; the 10 is forwarded as given.
                            SaveButtonLabel(10, savingState).invoke(this, currentComposer, 0)
                        }
                    }
                }
            }
            2 -> {
                // Unwraps the variant-2 holders once. pendingAmount, pendingTarget, pendingNote
                // and pendingResult are unwrapped only when a key handler is first built.
                val pinAction = `$pinAction`!!
                val pinInput = `$pinInput`!!
                val pinWrong = `$pinWrong`!!
                val pinVerifying = `$pinVerifying`!!
                val pinErrorText = `$pinErrorText`!!
                val pinSheetVisible = `$pinSheetVisible`!!
                val viewModel = `$viewModel`!!
                Box(
                    ChatTheme.glassBackground(
                        Modifier.fillMaxWidth().padding(horizontal = 20.dp).navigationBarsPadding(),
                        24.dp,
                        Color.White.copy(alpha = 0.97f),
                        Color.White.copy(alpha = 0.94f)
                    )
                ) {
                    Column(
                        Modifier.padding(28.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            Modifier.size(64.dp).clip(CircleShape).background(ChatTheme.accentBrush()),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text("\ud83d\udd10", fontSize = 30.sp)
                        }
                        Text(
                            StringResources.get("pay_wallet_pin"),
                            color = ChatTheme.textPrimary(),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // Unknown or empty actions fall back to the default prompt. For example,
                        // "withdraw" selects the withdraw prompt, while "transfer" or "" selects
                        // the default one.
                        val prompt = when (pinAction.value) {
                            "send" -> StringResources.get("pay_pin_prompt_send")
                            "add" -> StringResources.get("pay_pin_prompt_add")
                            "withdraw" -> StringResources.get("pay_pin_prompt_withdraw")
                            else -> StringResources.get("pay_pin_prompt_default")
                        }
                        Text(
                            prompt,
                            color = ChatTheme.textSecondary(),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center,
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                            // Always draws four dots whatever the input length. Dot i is filled
                            // when i < length, so input "12" fills dots 0 and 1, and a fifth digit
                            // would add no dot.
                            for (index in 0 until 4) {
                                val dotBrush = if (index < pinInput.value.length) {
                                    // A wrong PIN recolours only the filled dots with the error
                                    // gradient; empty dots keep the neutral border-to-muted
                                    // gradient.
                                    if (pinWrong.value) {
                                        Brush.linearGradient(listOf(ChatTheme.errorColor, ChatTheme.errorColorDark))
                                    } else {
                                        ChatTheme.accentBrush()
                                    }
                                } else {
                                    Brush.linearGradient(listOf(ChatTheme.borderColor(), ChatTheme.mutedColor()))
                                }
                                Box(Modifier.size(20.dp).clip(CircleShape).background(dotBrush))
                            }
                        }
                        // The spinner shows while pinVerifying is true and sits between the dots
                        // and any error text, so the layout shifts down while it is visible.
                        if (pinVerifying.value) {
                            CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
                        }
                        // A specific error text takes priority over the generic wrong-PIN string.
                        // Neither one shows unless pinWrong is true, even if pinErrorText still
                        // holds a message.
                        if (pinWrong.value && pinErrorText.value != null) {
                            Text(
                                pinErrorText.value!!,
                                color = ChatTheme.errorColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                            )
                        } else if (pinWrong.value) {
                            Text(
                                StringResources.get("pay_wrong_pin"),
                                color = ChatTheme.errorColor,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            // Three rows of digits and a bottom row holding a blank slot, 0 and
                            // the erase key. The list order is the on-screen order.
                            val keyRows = listOf(
                                listOf("1", "2", "3"),
                                listOf("4", "5", "6"),
                                listOf("7", "8", "9"),
                                listOf("", "0", "\u232b")
                            )
                            for (keyRow in keyRows) {
                                Row(
                                    Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                ) {
                                    for (key in keyRow) {
                                        // The blank slot gets no fill, no border and no label, but
                                        // it is still a weighted, clickable box. That keeps 0
                                        // centred under 8, and its handler receives the empty key.
                                        val keyBackground = if (key.isEmpty()) {
                                            Color.Transparent
                                        } else if (key == "\u232b") {
                                            ChatTheme.deleteKeyColor()
                                        } else {
                                            ChatTheme.keyColor()
                                        }
                                        val borderWidth = if (key.isEmpty()) 0.dp else 1.dp
                                        val borderColor = if (key == "\u232b") {
                                            ChatTheme.errorColor.copy(alpha = 0.2f)
                                        } else {
                                            ChatTheme.borderColor()
                                        }
                                        // One handler is built per key and remembered by key and
                                        // viewModel. The handler, not this layout, decides what
                                        // each key does to pinInput and the other holders it
                                        // receives.
                                        val onKey = remember(key, viewModel) {
                                            PinKeyAction(
                                                key,
                                                viewModel,
                                                pinInput,
                                                pinVerifying,
                                                pinWrong,
                                                pinErrorText,
                                                `$pendingAmount`!!,
                                                pinSheetVisible,
                                                pinAction,
                                                `$pendingTarget`!!,
                                                `$pendingNote`!!,
                                                `$pendingResult`!!
                                            )
                                        }
                                        // weight(1f) splits each row into three equal columns.
                                        // clip comes before background so the fill follows the
                                        // 16.dp corners, and the border uses the same shape.
                                        Box(
                                            Modifier.weight(1f)
                                                .height(58.dp)
                                                .clip(RoundedCornerShape(16.dp))
                                                .background(keyBackground)
                                                .border(borderWidth, borderColor, RoundedCornerShape(16.dp))
                                                .clickable(onClick = onKey),
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            if (key.isNotEmpty()) {
                                                Text(
                                                    key,
                                                    color = if (key == "\u232b") ChatTheme.errorColor else ChatTheme.textPrimary(),
                                                    fontSize = 24.sp,
                                                    fontWeight = FontWeight.SemiBold,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A notice panel whose content comes fixed from PinSheetSingletons, placed
                        // between the keypad and the cancel button.
                        Surface(
                            shape = RoundedCornerShape(10.dp),
                            color = ChatTheme.noticeColor(),
                            content = PinSheetSingletons.infoContent,
                        )
                        // This remember has no keys, so the cancel action built on first
                        // composition is kept even if new holders are passed later; the 12 is
                        // forwarded as given.
                        val onCancel = remember { CancelPinAction(12, pinSheetVisible, pinInput, pinWrong) }
                        OutlinedButton(
                            onClick = onCancel,
                            modifier = Modifier.fillMaxWidth().height(52.dp),
                            shape = RoundedCornerShape(14.dp),
                            content = PinSheetSingletons.cancelButtonContent,
                        )
                    }
                }
            }
            else -> {
                // The confirm branch. Any variant other than 0, 1 or 2 also lands here, though
                // only the variant-3 constructor fills the fields it reads.
                val scope = `$scope`!!
                val context = `$context`!!
                // ConfirmAction is rebuilt only when scope or context change; the other holders it
                // uses come from the build that created it.
                val onConfirm = remember(scope, context) {
                    ConfirmAction(
                        `$confirmTarget`!!,
                        `$confirmAmount`!!,
                        `$code`!!,
                        `$isSubmitting`!!,
                        `$confirmError`!!,
                        `$confirmResult`!!,
                        `$confirmVisible`!!,
                        `$confirmStatus`!!,
                        scope,
                        context,
                        `$snackbarHostState`!!
                    )
                }
                // Reading code.value here makes the button recompose as the user types. Trimming
                // means spaces at the ends do not count, so " 123 " is 3 characters and leaves the
                // button disabled, while "1234" can enable it.
                val codeLength = `$code`!!.value.trim().length
                val submitting = `$isSubmitting`!!
                // Enabled only when the trimmed code has at least four characters and
                // ValueHelpers.isTrue does not report the submitting holder as true.
                TextButton(
                    onClick = onConfirm,
                    enabled = codeLength >= 4 && !ValueHelpers.isTrue(submitting),
                ) {
                    // The label receives the submitting holder so it can follow the submission
                    // state; the 3 is forwarded as given.
                    ConfirmButtonLabel(3, submitting).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
