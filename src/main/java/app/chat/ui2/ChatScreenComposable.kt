package app.chat.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.camera.IntStringBuilderFinisher
import app.chat.flow.StringFormatter
import app.chat.local.AppUiUtils
import app.chat.local.CallScreenUi
import app.chat.firebase.FlaggedTxn
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.ui.ChatActionCallback
import app.chat.ui.ChatCallbackHandler
import app.chat.ui.EncoderHelpers
import app.chat.ui3.ChatScreens
import app.chat.ui3.ComposableCache
import app.chat.viewmodel.ChatViewModel
import app.ui.common.ThemedCard
import brush.BrushFactory
import collections.ListUtils2
import com.drarito.chat.data.model.NigerianLanguage
import draw.ClipModifiers
import font.TextWeight
import graphics.ColorKt
import graphics.ColorValue
import layout.Arrangements
import layout.BoxLayout
import layout.BoxLayout2
import layout.PaddingInsets
import layout.RowColumnLayout
import modifier.Alignments
import modifier.ComposedModifierFactory
import modifier.ModifierCompanion
import node.ComposeNodeCompanion
import node.ComposeNodeSetters
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.Updater
import shape.RoundedCorners
import snapshot.MessageListIterator
import strings.ErrorMessages
import units.TextUnits
import widgets.Button
import widgets.ButtonDefaults
import widgets.Icon
import widgets.IconButton
import widgets.ProgressIndicator
import widgets.Text
import widgets.TextField
import widgets.TextFieldDefaults

// Composable content blocks of the chat screens; caseIndex selects which one is drawn.
class ChatScreenComposable(
    @JvmField val viewModel: ChatViewModel,
    @JvmField val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Dispatches on caseIndex, which is fixed at construction, so one instance always draws the
     * same block. Values 0 through 9 each have their own branch. Every other value, negative ones
     * included, falls to the emergency SOS row. composerObject must be a Composer and changedFlags
     * a Number, otherwise the casts throw ClassCastException. Every branch returns Unit, both
     * after drawing and after skipping.
     */
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        // Used only by the final branch, as the weight of its inner column.
        val weight = 1.0f
        val modifierCompanion = ModifierCompanion
        // rememberedValue returns this sentinel when the current slot holds nothing yet. Each
        // remember step below compares against it by identity, so a callback is built on first
        // composition.
        val composerEmpty = ComposerEmpty.marker
        val chatViewModel = viewModel
        val unit = Unit
        when (caseIndex) {
            // Label showing how many entries are waiting in the pending send store.
            0 -> {
                val composer = composerObject as Composer
                // This skip test repeats at the top of every branch. The composer is consulted
                // only when the low two bits of changedFlags equal 2. Only if it then reports
                // isSkipping does the branch jump to its group end and draw nothing. For example,
                // flags 6 (binary 110) give 6 and 3 = 2 and pass the bit test. Flags 7 give 3 and
                // flags 0 give 0, so the block is redrawn without asking.
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                // Read on every pass that is not skipped, so the count reflects the store at that
                // moment.
                val list = chatViewModel.pendingSendStore
                var size: Int
                // An empty store skips iteration entirely and yields 0.
                if (!list.isEmpty()) {
                    val it = list.listIterator()
                    size = 0
                    // Counts entries one by one through the iterator. Each element is cast to
                    // FlaggedTxn, so an element of any other type throws ClassCastException here
                    // instead of being counted.
                    while (true) {
                        val listIterator = it as MessageListIterator
                        if (!listIterator.hasNext()) break
                        (listIterator.next() as FlaggedTxn)::class.java
                        // The counter is incremented before the check. If it wraps past
                        // Int.MAX_VALUE into negative numbers, throwCountOverflow is called
                        // instead of a negative count being shown.
                        if (++size < 0) {
                            ListUtils2.throwCountOverflow()
                        }
                    }
                } else {
                    size = 0
                }
                // The count is combined with the prefix "Flagged (" and the suffix ")". With three
                // pending entries, size is 3 when it reaches this call.
                val text = IntStringBuilderFinisher.wrap(size, "Flagged (", ")")
                val wallpapers = ChatTheme.wallpaperDefault
                // Drawn at 12 sp, with color and the other style slots left at 0L or null.
                Text(text, null, 0L, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131062)
                return unit
            }

            // Rounded search field bound to the bank search state.
            1 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                // The field always shows the current bankSearchState value, which must be a String
                // or the cast throws.
                val value = chatViewModel.bankSearchState.value as String
                val modifier = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 14f, 8f)
                // Corners rounded at 24 percent.
                val shape = RoundedCorners.roundedCornerPercent(24)
                val accentColor = ChatTheme.accentColorValue()
                val primaryColor = ChatTheme.primaryColor
                val warningColor = ChatTheme.warningColorValue()
                // Warning, primary and accent colors from ChatTheme fill their positional slots.
                // Every other color slot stays 0L.
                val colors = TextFieldDefaults.colors(0L, 0L, ChatTheme.warningColorValue(), warningColor, 0L,
                    primaryColor, accentColor, 0L, 0L, 0L, 0L, 0L, composer, 2147477455)
                val composerImpl = composer as ComposerImpl
                // Wraps the remember step in its own replace group. It must be paired with the
                // endGroup(false) below, otherwise the composer's group nesting goes out of
                // balance.
                composerImpl.startReplaceGroup(-2087557896)
                val changed = composerImpl.changedInstance(chatViewModel)
                var rememberedValue = composerImpl.rememberedValue()
                // The handler is rebuilt only on first composition or when a different viewModel
                // instance arrives. On all other passes the stored object is reused, so TextField
                // receives the same callback each time.
                if (changed || rememberedValue === composerEmpty) {
                    rememberedValue = ChatCallbackHandler(chatViewModel, 13)
                    composerImpl.updateValue(rememberedValue)
                }
                val onValueChange = rememberedValue as (String) -> Unit
                composerImpl.endGroup(false)
                // Placeholder and leading icon are taken from SearchFieldSlots. The remembered
                // handler receives each edit as its String argument.
                TextField(value, onValueChange, modifier, false, false, null, null, SearchFieldSlots.placeholder,
                    SearchFieldSlots.leadingIcon, null, null, null, null, false, null, null, null, true, 0, 0, shape,
                    colors, composerImpl, 113246592, 12582912, 1965688)
                return unit
            }

            // Assistant panel: a gradient box holding a header row, a row of language chips and,
            // while isSpeakerOn is true, a thinking row.
            2 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                // Two gradient stops that feed the horizontal gradient brush below, start color
                // first.
                val gradientStart = ColorKt.color(0xDD667EEAL)
                val gradientEnd = ColorKt.color(0xDD764BA2L)
                val gradientColors = arrayOf(ColorValue(gradientStart), ColorValue(gradientEnd))
                val background = androidx.compose.foundation.a_2.a(modifierCompanion,
                    BrushFactory.horizontalGradient(ListUtils2.listOf(gradientColors)), null, 6)
                val largeSpacing = 14f
                val mediumSpacing = 10f
                // largeSpacing (14) and mediumSpacing (10) are applied on top of the gradient
                // modifier. The same two values reappear later for the indicator and the chips.
                val modifierCompanion2 = androidx.compose.foundation.layout.c_2.l(background, largeSpacing, mediumSpacing)
                val topStart = Alignments.topStart
                // The outer box places its single child at top-start.
                val measurePolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val composerImpl = composer as ComposerImpl
                // This node sequence repeats for every layout node in the class. currentGroup and
                // the composition locals are captured, and the modifier is materialized. Then
                // startNode either creates the node (while inserting) or reuses the existing one.
                // Measure policy, locals, key and modifier are then set through Updater. The key
                // setter runs only when inserting or when the remembered value differs from i.
                // Each startNode is matched by a later endGroup(true).
                val i = composerImpl.currentGroup
                val currentCompositionLocals = composerImpl.currentCompositionLocals()
                val modifier = ComposedModifierFactory.modifier(composer, modifierCompanion2)
                ComposeNodeCompanion.instance::class.java
                val constructor = ComposeNodeSetters.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                Updater.set(composer, setMeasurePolicy, measurePolicy)
                val setCompositionLocals = ComposeNodeSetters.setCompositionLocals
                Updater.set(composer, setCompositionLocals, currentCompositionLocals)
                val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != i) {
                    EncoderHelpers.updateKeyAndCall(i, composerImpl, i, setCompositeKeyHash)
                }
                val setModifier = ComposeNodeSetters.setModifier
                Updater.set(composer, setModifier, modifier)
                val spacing = 8f
                // Second node stacks the header, the language row and the optional thinking row,
                // spaced 8 apart.
                val spaceBetween = RowColumnLayout.rowMeasure(Arrangements.spacedBy(spacing), Alignments.start, composer, 6)
                val i2 = composerImpl.currentGroup
                val currentCompositionLocals2 = composerImpl.currentCompositionLocals()
                val modifier2 = ComposedModifierFactory.modifier(composer, modifierCompanion)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(composer, setMeasurePolicy, spaceBetween)
                Updater.set(composer, setCompositionLocals, currentCompositionLocals2)
                if (composerImpl.inserting || composerImpl.rememberedValue() != i2) {
                    EncoderHelpers.updateKeyAndCall(i2, composerImpl, i2, setCompositeKeyHash)
                }
                Updater.set(composer, setModifier, modifier2)
                val fullWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val headerArrangement = Arrangements.spaceBetween
                val centerVertically = Alignments.centerVertically
                // The header row pushes the title and ✕ to opposite ends via spaceBetween and
                // centers them vertically. It is built on the full-width modifier.
                val rowMeasure = BoxLayout2.rowMeasurePolicy(headerArrangement, centerVertically, composer, 54)
                val i3 = composerImpl.currentGroup
                val currentCompositionLocals3 = composerImpl.currentCompositionLocals()
                val modifier3 = ComposedModifierFactory.modifier(composer, fullWidth)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(composer, setMeasurePolicy, rowMeasure)
                Updater.set(composer, setCompositionLocals, currentCompositionLocals3)
                if (composerImpl.inserting || composerImpl.rememberedValue() != i3) {
                    EncoderHelpers.updateKeyAndCall(i3, composerImpl, i3, setCompositeKeyHash)
                }
                Updater.set(composer, setModifier, modifier3)
                val titleSize = TextUnits.sp(14)
                val bold = TextWeight.bold
                val white = ColorValue.white
                Text("🤖 AI Assistant", null, white, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 200070, 0, 131026)
                // The ✕ is white at 60 percent alpha and 16 sp, so it reads quieter than the bold
                // white title.
                val closeColor = ColorValue.withAlpha(white, 0.6f)
                val closeSize = TextUnits.sp(16)
                // The close action is remembered as ViewModelAction(viewModel, 4). It is rebuilt
                // only when the viewModel instance changes.
                composerImpl.startReplaceGroup(-1475006164)
                val closeChanged = composerImpl.changedInstance(chatViewModel)
                var closeAction = composerImpl.rememberedValue()
                if (closeChanged || closeAction === composerEmpty) {
                    closeAction = ViewModelAction(chatViewModel, 4)
                    composerImpl.updateValue(closeAction)
                }
                val onClose = closeAction as () -> Unit
                composerImpl.endGroup(false)
                // The remembered onClose goes into the ✕ text's modifier chain.
                Text("✕", androidx.compose.foundation.a_2.f(modifierCompanion, false, null, onClose, 7), closeColor,
                    closeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131056)
                // Closes the header row node, so the language row that follows is its sibling
                // inside the stacking node.
                composerImpl.endGroup(true)
                // This row aligns children to the top, so the label below centers itself with its
                // own VerticalAlignElement.
                val rowMeasure2 = BoxLayout2.rowMeasurePolicy(Arrangements.spacedBy(spacing), Alignments.top, composer, 6)
                val i4 = composerImpl.currentGroup
                val currentCompositionLocals4 = composerImpl.currentCompositionLocals()
                val modifier4 = ComposedModifierFactory.modifier(composer, modifierCompanion)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(composer, setMeasurePolicy, rowMeasure2)
                Updater.set(composer, setCompositionLocals, currentCompositionLocals4)
                if (composerImpl.inserting || composerImpl.rememberedValue() != i4) {
                    EncoderHelpers.updateKeyAndCall(i4, composerImpl, i4, setCompositeKeyHash)
                }
                Updater.set(composer, setModifier, modifier4)
                val labelSize = TextUnits.sp(12)
                val labelColor = ColorValue.withAlpha(white, 0.8f)
                Text("Translate:", VerticalAlignElement(centerVertically), labelColor, labelSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131056)
                // One replace group encloses the whole chip loop and is closed by endGroup(false)
                // after it. Each iteration emits one chip node, in the order of
                // NigerianLanguage.entries.
                composerImpl.startReplaceGroup(-1474994229)
                for (language in NigerianLanguage.entries) {
                    // The chip is clipped to corners of radius spacing (8). The fill is white at
                    // 25 percent for the language getLanguage() returns and 8 percent for the
                    // rest. Only one chip is highlighted when the current language is one of the
                    // entries.
                    val brush2 = androidx.compose.foundation.a_2.b(
                        ClipModifiers.clip(modifierCompanion, RoundedCorners.roundedCorner(spacing)),
                        if (chatViewModel.getLanguage() == language) ColorValue.withAlpha(ColorValue.white, 0.25f)
                        else ColorValue.withAlpha(ColorValue.white, 0.08f),
                        ColorKt.rectangleShape)
                    composerImpl.startReplaceGroup(-2132606382)
                    // Uses the language as well as the viewModel as a key, because the callback
                    // captures the language. `or` does not short-circuit, so changed(language)
                    // runs on every iteration even when the first check is already true.
                    val changed = composerImpl.changedInstance(chatViewModel) or composerImpl.changed(language)
                    var rememberedValue = composerImpl.rememberedValue()
                    if (changed || rememberedValue === composerEmpty) {
                        // Each chip gets its own ChatActionCallback carrying this loop's language.
                        rememberedValue = ChatActionCallback(13, chatViewModel, language)
                        composerImpl.updateValue(rememberedValue)
                    }
                    val onSelect = rememberedValue as () -> Unit
                    composerImpl.endGroup(false)
                    // The onSelect callback enters the chip's modifier chain, followed by
                    // mediumSpacing and 5f.
                    val chipModifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.a_2.f(brush2, false, null, onSelect, 7), mediumSpacing, 5f)
                    val rowMeasure3 = BoxLayout.boxMeasurePolicy(topStart, false)
                    val i6 = composerImpl.currentGroup
                    val currentCompositionLocals5 = composerImpl.currentCompositionLocals()
                    val modifier5 = ComposedModifierFactory.modifier(composer, chipModifier)
                    ComposeNodeCompanion.instance::class.java
                    val constructor2 = ComposeNodeSetters.constructor
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor2)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, ComposeNodeSetters.setMeasurePolicy, rowMeasure3)
                    Updater.set(composer, ComposeNodeSetters.setCompositionLocals, currentCompositionLocals5)
                    val setCompositeKeyHash2 = ComposeNodeSetters.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != i6) {
                        EncoderHelpers.updateKeyAndCall(i6, composerImpl, i6, setCompositeKeyHash2)
                    }
                    Updater.set(composer, ComposeNodeSetters.setModifier, modifier5)
                    // The label is the entry's flag, a space, then its label. For example, flag F
                    // and label L give "F L".
                    val chipLabel = StringFormatter.format(language.flag, " ", language.label)
                    val chipTextSize = TextUnits.sp(12)
                    // Uses the same selection test as the background. The selected chip gets full
                    // white bold text; the others get 60 percent white at normal weight.
                    Text(chipLabel, null,
                        if (chatViewModel.getLanguage() == language) ColorValue.white
                        else ColorValue.withAlpha(ColorValue.white, 0.6f),
                        chipTextSize, null,
                        if (chatViewModel.getLanguage() == language) TextWeight.bold else TextWeight.normal,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131026)
                    // Closes this chip's node before the next iteration, one open and one close
                    // per entry.
                    composerImpl.endGroup(true)
                }
                composerImpl.endGroup(false)
                // Closes the language row node.
                composerImpl.endGroup(true)
                // The thinking row is emitted only while isSpeakerOn holds true, and that value
                // must be a Boolean. This replace group is not closed here; the call at the end of
                // the branch closes it.
                composerImpl.startReplaceGroup(1067284928)
                if (chatViewModel.isSpeakerOn.value as Boolean) {
                    val spaceBetween2 = BoxLayout2.rowMeasurePolicy(Arrangements.spacedBy(spacing), centerVertically,
                        composer, 54)
                    val i8 = composerImpl.currentGroup
                    val currentCompositionLocals6 = composerImpl.currentCompositionLocals()
                    val modifier6 = ComposedModifierFactory.modifier(composer, modifierCompanion)
                    ComposeNodeCompanion.instance::class.java
                    val constructor3 = ComposeNodeSetters.constructor
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor3)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater.set(composer, ComposeNodeSetters.setMeasurePolicy, spaceBetween2)
                    Updater.set(composer, ComposeNodeSetters.setCompositionLocals, currentCompositionLocals6)
                    val setCompositeKeyHash3 = ComposeNodeSetters.setCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != i8) {
                        EncoderHelpers.updateKeyAndCall(i8, composerImpl, i8, setCompositeKeyHash3)
                    }
                    Updater.set(composer, ComposeNodeSetters.setModifier, modifier6)
                    val indicatorModifier = androidx.compose.foundation.layout.d_2.n(modifierCompanion, largeSpacing)
                    val indicatorColor = ColorValue.white
                    // A white indicator, followed by the label in white at 70 percent alpha.
                    ProgressIndicator(indicatorModifier, indicatorColor, 1.5f, 0L, 0, composer, 438, 24)
                    val thinkingSize = TextUnits.sp(12)
                    Text("AI thinking…", null, ColorValue.withAlpha(indicatorColor, 0.7f), thinkingSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058)
                    // Closes the thinking row node inside the conditional, so its open and close
                    // stay together.
                    composerImpl.endGroup(true)
                }
                // At this point three groups are still open: the speaker replace group, the
                // stacking node and the outer box. The three flags passed here line up with them
                // in that order.
                EncoderHelpers.recordThreeFlags(composerImpl, false, true, true)
                return unit
            }


            // Header icon chosen by the call state.
            3 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                // Uses the close icon when videoEnabled() is true and the back arrow otherwise.
                // Either icon is tinted white.
                Icon(if (chatViewModel.videoEnabled()) AppUiUtils.getCloseIcon() else CallScreenUi.getArrowBackIcon(),
                    null, null, ColorValue.white, composer, 3120, 4)
                return unit
            }


            // Draft preview row: a globe, the draft text in the current language, and a send
            // action.
            4 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val padding = androidx.compose.foundation.layout.c_2.l(modifierCompanion, 14f, 6f)
                val alignment = Alignments.centerVertically
                // Children are spaced 8 apart and centered vertically.
                val rowMeasure = BoxLayout2.rowMeasurePolicy(Arrangements.spacedBy(8f), alignment, composer, 54)
                val composerImpl = composer as ComposerImpl
                val i = composerImpl.currentGroup
                val currentCompositionLocals = composerImpl.currentCompositionLocals()
                val modifier = ComposedModifierFactory.modifier(composer, padding)
                ComposeNodeCompanion.instance::class.java
                val constructor = ComposeNodeSetters.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(composer, ComposeNodeSetters.setMeasurePolicy, rowMeasure)
                Updater.set(composer, ComposeNodeSetters.setCompositionLocals, currentCompositionLocals)
                val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != i) {
                    EncoderHelpers.updateKeyAndCall(i, composerImpl, i, setCompositeKeyHash)
                }
                Updater.set(composer, ComposeNodeSetters.setModifier, modifier)
                Text("🌐", null, 0L, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131062)
                // Shows the current language's label, ": ", then the draft. For example, label L
                // and draft "hi" give "L: hi". draftState must hold a String.
                val draftText = StringFormatter.format(chatViewModel.getLanguage().label, ": ",
                    chatViewModel.draftState.value as String)
                val draftSize = TextUnits.sp(13)
                val primaryColor = ChatTheme.primaryColor
                if (!(1.0f > 0.0)) {
                    val message = ErrorMessages.formatFloat("invalid weight ", "; must be greater than zero", 1.0f)
                    throw IllegalArgumentException(message.toString())
                }
                // LayoutWeightElement with weight 1 and fill true gives the draft text the row's
                // leftover width. As a result, "Send →" keeps its own width at the row's end.
                Text(draftText, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                    primaryColor, draftSize, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, composer,
                    3456, 3072, 122864)
                val sendSize = TextUnits.sp(12)
                val bold = TextWeight.bold
                // The send action is remembered as ViewModelAction(viewModel, 7), keyed on the
                // viewModel instance only.
                composerImpl.startReplaceGroup(-2106159435)
                val changed = composerImpl.changedInstance(chatViewModel)
                var rememberedValue = composerImpl.rememberedValue()
                if (changed || rememberedValue === composerEmpty) {
                    rememberedValue = ViewModelAction(chatViewModel, 7)
                    composerImpl.updateValue(rememberedValue)
                }
                val onSend = rememberedValue as () -> Unit
                composerImpl.endGroup(false)
                // onSend goes into the "Send →" text's modifier chain. The text is drawn bold in
                // the primary color at 12 sp.
                Text("Send →", androidx.compose.foundation.a_2.f(modifierCompanion, false, null, onSend, 7),
                    primaryColor, sendSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    200070, 0, 131024)
                // Closes the preview row node opened above.
                composerImpl.endGroup(true)
                return unit
            }


            // Themed card whose content lambda comes from the viewModel.
            5 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val horizontalPadding = 10f
                val verticalPadding = 5f
                // Horizontal 10 and vertical 5 are passed in alternating order, giving symmetric
                // insets on opposite sides.
                val contentPadding = PaddingInsets(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val arrangement = Arrangements.spacedBy(6f)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(281631714)
                val changed = composerImpl.changedInstance(chatViewModel)
                var rememberedValue = composerImpl.rememberedValue()
                if (changed || rememberedValue === composerEmpty) {
                    // The card's content is a remembered ChatCallbackHandler, rebuilt only when
                    // the viewModel instance changes.
                    rememberedValue = ChatCallbackHandler(chatViewModel, 15)
                    composerImpl.updateValue(rememberedValue)
                }
                val content = rememberedValue as (Any?) -> Unit
                composerImpl.endGroup(false)
                ThemedCard(null, null, contentPadding, arrangement, null, null, false, content, composerImpl, 24960, 235)
                return unit
            }


            // Label for the bank picker.
            6 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                // Shows the loading string while banksLoadingState is true. Otherwise it shows the
                // bank label followed by " — type to search". The state value must be a Boolean.
                val anyStringResource = if (chatViewModel.banksLoadingState.value as Boolean)
                    StringResources.get("pay_loading_banks")
                else
                    StringResources.get("pay_bank_label") + " — type to search"
                val wallpapers = ChatTheme.wallpaperDefault
                Text(anyStringResource, null, 0L, TextUnits.sp(15), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 0, 0, 131062)
                return unit
            }


            // Icon button whose click runs a remembered ViewModelCommand.
            7 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1207491231)
                val changed = composerImpl.changedInstance(chatViewModel)
                var rememberedValue = composerImpl.rememberedValue()
                if (changed || rememberedValue === composerEmpty) {
                    // The command is built with code 2 and reused until the viewModel instance
                    // changes.
                    rememberedValue = ViewModelCommand(chatViewModel, 2)
                    composerImpl.updateValue(rememberedValue)
                }
                val onClick = rememberedValue as () -> Unit
                composerImpl.endGroup(false)
                // The button's content is the shared ChatActionConstants.actionSlot rather than
                // anything built here.
                IconButton(onClick, null, false, null, null, null, ChatActionConstants.actionSlot, composerImpl,
                    805306368, 510)
                return unit
            }


            // About section: labelled rows stacked 8 apart.
            8 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val spaceBetween = RowColumnLayout.rowMeasure(Arrangements.spacedBy(8f), Alignments.start, composer, 6)
                val composerImpl = composer as ComposerImpl
                val i = composerImpl.currentGroup
                val currentCompositionLocals = composerImpl.currentCompositionLocals()
                val modifier = ComposedModifierFactory.modifier(composer, modifierCompanion)
                ComposeNodeCompanion.instance::class.java
                val constructor = ComposeNodeSetters.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(composer, ComposeNodeSetters.setMeasurePolicy, spaceBetween)
                Updater.set(composer, ComposeNodeSetters.setCompositionLocals, currentCompositionLocals)
                val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != i) {
                    EncoderHelpers.updateKeyAndCall(i, composerImpl, i, setCompositeKeyHash)
                }
                Updater.set(composer, ComposeNodeSetters.setModifier, modifier)
                // Only the first row gets true and the viewModel. The five rows after it pass
                // false and null with the same trailing arguments, and each label comes from
                // StringResources.
                CallScreenUi.UpdateCheckSection(StringResources.get("about_version"), "1.0.0", true, this.viewModel, composer, 432, 0)
                CallScreenUi.UpdateCheckSection(StringResources.get("about_built_in"), "Nigeria 🇳🇬", false, null, composer, 48, 12)
                CallScreenUi.UpdateCheckSection(StringResources.get("about_backend"), "Firebase (Google)", false, null, composer, 48, 12)
                CallScreenUi.UpdateCheckSection(StringResources.get("about_ai_layer"), "Claude (Anthropic)", false, null, composer, 48, 12)
                CallScreenUi.UpdateCheckSection(StringResources.get("about_encryption"), "End-to-end, TLS 1.3", false, null, composer, 48, 12)
                CallScreenUi.UpdateCheckSection(StringResources.get("about_developer"), "Northwind Labs", false, null, composer, 48, 12)
                // Closes the node holding the six rows.
                composerImpl.endGroup(true)
                return unit
            }


            // A second icon button, with a different command and content.
            9 -> {
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1064616854)
                val changed = composerImpl.changedInstance(chatViewModel)
                var rememberedValue = composerImpl.rememberedValue()
                if (changed || rememberedValue === composerEmpty) {
                    // Built with code 4 and reused until the viewModel instance changes. The
                    // content is ComposableCache.iconButtonContent.
                    rememberedValue = ViewModelCommand(chatViewModel, 4)
                    composerImpl.updateValue(rememberedValue)
                }
                val onClick = rememberedValue as () -> Unit
                composerImpl.endGroup(false)
                IconButton(onClick, null, false, null, null, null, ComposableCache.iconButtonContent, composerImpl,
                    805306368, 510)
                return unit
            }


            else -> {
                // Emergency SOS row: a weighted text column, then a button tinted with the danger
                // color.
                val composer = composerObject as Composer
                if (((changedFlags as Number).toInt() and 3) == 2) {
                    val skippingComposer = composer as ComposerImpl
                    if (skippingComposer.isSkipping) {
                        skippingComposer.skipToGroupEnd()
                        return unit
                    }
                }
                // Outer row with 12 applied around it; children are arranged from the start and
                // centered vertically.
                val padding = androidx.compose.foundation.layout.c_2.k(modifierCompanion, 12f)
                val alignment = Alignments.centerVertically
                val rowMeasure = BoxLayout2.rowMeasurePolicy(Arrangements.start, alignment, composer, 48)
                val composerImpl = composer as ComposerImpl
                val i = composerImpl.currentGroup
                val currentCompositionLocals = composerImpl.currentCompositionLocals()
                val modifier = ComposedModifierFactory.modifier(composer, padding)
                ComposeNodeCompanion.instance::class.java
                val constructor = ComposeNodeSetters.constructor
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                Updater.set(composer, setMeasurePolicy, rowMeasure)
                val setCompositionLocals = ComposeNodeSetters.setCompositionLocals
                Updater.set(composer, setCompositionLocals, currentCompositionLocals)
                val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != i) {
                    EncoderHelpers.updateKeyAndCall(i, composerImpl, i, setCompositeKeyHash)
                }
                val setModifier = ComposeNodeSetters.setModifier
                Updater.set(composer, setModifier, modifier)
                if (!(1.0f > 0.0)) {
                    val message = ErrorMessages.formatFloat("invalid weight ", "; must be greater than zero", 1.0f)
                    throw IllegalArgumentException(message.toString())
                }
                // The inner column is weighted by the 1.0f held in weight, with fill true. It
                // takes whatever width the button leaves, which keeps the button at the row's end.
                val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                val spaceBetween = RowColumnLayout.rowMeasure(Arrangements.top, Alignments.start, composer, 0)
                val i2 = composerImpl.currentGroup
                val currentCompositionLocals2 = composerImpl.currentCompositionLocals()
                val modifier2 = ComposedModifierFactory.modifier(composer, weightElement)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(composer, setMeasurePolicy, spaceBetween)
                Updater.set(composer, setCompositionLocals, currentCompositionLocals2)
                if (composerImpl.inserting || composerImpl.rememberedValue() != i2) {
                    EncoderHelpers.updateKeyAndCall(i2, composerImpl, i2, setCompositeKeyHash)
                }
                Updater.set(composer, setModifier, modifier2)
                val wallpapers = ChatTheme.wallpaperDefault
                val titleSize = TextUnits.sp(15)
                val anyFontWeight = TextWeight.bold
                // colorDanger serves both the title text and the button's first color slot, so
                // they always match.
                val anyDimen0 = ChatScreens.colorDanger
                Text("Emergency SOS", null, anyDimen0, titleSize, null, anyFontWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 196998, 0, 131026)
                val subtitleSize = TextUnits.sp(12)
                // The subtitle uses the softer colorDangerSoft at 12 sp under the 15 sp bold
                // title.
                Text("Alert your trusted contacts with your live location", null, ChatScreens.colorDangerSoft,
                    subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058)
                // Closes the inner column before the button is emitted, so the button becomes its
                // sibling in the outer row.
                composerImpl.endGroup(true)
                composerImpl.startReplaceGroup(1150874851)
                val changed = composerImpl.changedInstance(chatViewModel)
                var rememberedValue = composerImpl.rememberedValue()
                if (changed || rememberedValue === composerEmpty) {
                    // The SOS command is built with code 5 and reused until the viewModel instance
                    // changes.
                    rememberedValue = ViewModelCommand(chatViewModel, 5)
                    composerImpl.updateValue(rememberedValue)
                }
                val onSos = rememberedValue as () -> Unit
                composerImpl.endGroup(false)
                // The button's content comes from ComposableCache.sosButtonContent. Only the first
                // color slot is set; the other three stay 0L.
                Button(onSos, null, false, null, ButtonDefaults.colors(anyDimen0, 0L, 0L, 0L, composer, 14), null,
                    null, null, ComposableCache.sosButtonContent, composer, 805306368, 494)
                // Closes the outer row node, balancing the first startNode of this branch.
                composerImpl.endGroup(true)
                return unit
            }
        }
    }
}
