/*
 * Draws several unrelated pieces of chat UI from one callable class: a card, a confirm button, a
 * send button, a settings list, a photo-source sheet, a group-call screen, a pay-QR card and a
 * spaces sheet, with the integer kind picking which one. Each constructor decides which values go
 * into four untyped slots and two state slots. invoke later casts those slots back to the types
 * its branch expects, so a constructor and its branch must agree on slot order. Every branch emits
 * layout nodes through the same sequence: start, create or reuse, set properties, then end. Click
 * handlers are cached in remembered slots that are rebuilt only when the values they are keyed on
 * change. Node and group starts are closed by end calls placed after their children, so the order
 * and nesting of composer calls must stay the same on every pass.
 */
package app.chat.ui2

import android.content.Context
import android.graphics.Bitmap
import app.chat.viewmodel.ChatViewModel
import async.TaskScope
import audio.SpeakerIcon
import border.BorderModifiers
import brush.Brushes
import camera.CameraIcon
import com.drarito.chat.data.model.GroupCallInfo
import com.drarito.chat.data.model.User
import components.CommonViews
import composeutil.ComposerSteps
import draw.ClipModifiers
import graphics.AndroidImageBitmap
import graphics.Color
import graphics.GraphicsDefaults
import graphics.LinearGradient
import grid.FixedCells
import icons.MediaIcons
import input.KeyboardOptions
import lambda.ComposableLambdas
import launch.ResultLauncher
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.GridModifiers
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Spacers
import material.ButtonStyles
import material.Components
import material.IconViews
import material.MessageHostState
import material.ProgressIndicators
import material.TextFields
import material.Texts
import node.NodeOps
import refresh.RefreshBox
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.MutableStateImpl
import runtime.Updater
import screens.CaptureAction
import screens.ComposeNodes
import screens.ContextUserAction
import screens.ContextViewModelAction
import screens.IndexedAction
import shape.Shapes
import text.FontWeight
import theme.AppColors
import theme.AppType
import theme.Strings
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import units.TextUnits
import vectors.CallEndIcon
import voice.MicIcon
import java.util.Locale

/**
 * Composable content blocks shared by several screens; [kind] selects which block runs.
 * The first argument is the composer, the second the "changed" bit mask.
 */
class ComposeScreenLambda : Function2<Any?, Any?, Unit> {

    /**
     * Branch selector read at each call of invoke. Values 0 through 6 each have a branch, and 5
     * delegates to renderCallScreen. The constructors that hard-code a kind set 0, 1, 4, 5, 6 or
     * 7. Kind 7, and any other value not in 0 to 6, reaches the final else branch, which draws the
     * spaces sheet. Only the constructor that takes kind as a parameter can produce a value the
     * others never set.
     */
    @JvmField val kind: Int
    /**
     * Untyped slots whose meaning depends on kind; invoke casts them back without checks, so a
     * wrong type fails with an exception during composition. As invoke reads it, primary holds the
     * title String for 0, a DialogTarget for 1, a TaskScope for 2 and 7, a User for 3, a Context
     * for 4, the subtitle String for 5 and a ChatViewModel for 6. secondary and tertiary follow
     * the mapping set in each constructor below.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val primaryState: MutableStateImpl<*>
    /**
     * extra holds the MessageHostState for 1, a fourth state for 2 and 3, the gallery launcher for
     * 4, the ChatViewModel for 5, the sharing Context for 6 and the refreshing-flag state for 7.
     * primaryState and secondaryState are the two states that every constructor supplies, and they
     * are non-null in all of them.
     */
    @JvmField val extra: Any?
    @JvmField val secondaryState: MutableStateImpl<*>

    /**
     * Setup for kind 1, the confirm button. Both states and the host state reach the cached
     * confirm action, but only target, scope and context decide when that action is rebuilt.
     */
    constructor(
        firstState: MutableStateImpl<*>,
        secondState: MutableStateImpl<*>,
        scope: TaskScope,
        context: Context,
        target: DialogTarget,
        hostState: MessageHostState,
    ) {
        this.kind = 1
        this.primary = target
        this.secondary = scope
        this.tertiary = context
        this.primaryState = firstState
        this.extra = hostState
        this.secondaryState = secondState
    }

    /**
     * Setup for kind 7. The close callback goes into secondary and the view model into tertiary,
     * the reverse of the parameter order. The else branch of invoke depends on this layout: it
     * passes secondary to the header icon button as its handler and casts tertiary to
     * ChatViewModel for refreshing.
     */
    constructor(
        scope: TaskScope,
        viewModel: ChatViewModel,
        onClose: () -> Unit,
        firstState: MutableStateImpl<*>,
        secondState: MutableStateImpl<*>,
        refreshingState: MutableStateImpl<*>,
    ) {
        this.kind = 7
        this.primary = scope
        this.tertiary = viewModel
        this.secondary = onClose
        this.primaryState = firstState
        this.secondaryState = secondState
        this.extra = refreshingState
    }

    /**
     * Setup for kind 4, the photo-source sheet. The context and the photo and permission launchers
     * together key the take-photo action's cache. The gallery launcher alone keys the gallery
     * action.
     */
    constructor(
        context: Context,
        photoLauncher: ResultLauncher,
        permissionLauncher: ResultLauncher,
        galleryLauncher: ResultLauncher,
        firstState: MutableStateImpl<*>,
        secondState: MutableStateImpl<*>,
    ) {
        this.kind = 4
        this.primary = context
        this.secondary = photoLauncher
        this.tertiary = permissionLauncher
        this.extra = galleryLauncher
        this.primaryState = firstState
        this.secondaryState = secondState
    }

    /**
     * Setup for kind 5, read by renderCallScreen. The subtitle goes into primary and the call info
     * into secondary. The participants list keys the remembered grid content, and the view model
     * keys all three button actions.
     */
    constructor(
        callInfo: GroupCallInfo,
        subtitle: String,
        participants: List<*>,
        viewModel: ChatViewModel,
        muteState: MutableStateImpl<*>,
        speakerState: MutableStateImpl<*>,
    ) {
        this.kind = 5
        this.secondary = callInfo
        this.primary = subtitle
        this.tertiary = participants
        this.extra = viewModel
        this.primaryState = muteState
        this.secondaryState = speakerState
    }

    /**
     * Shared setup for kinds 2 and 3, and the only constructor whose kind the caller chooses. For
     * kind 2, value must be a TaskScope and firstState must hold a String. For kind 3, value must
     * be a User and firstState must hold a Boolean. In both, secondary is the Context, and the
     * third and fourth states go into tertiary and extra.
     */
    constructor(
        value: Any?,
        context: Context,
        firstState: MutableStateImpl<*>,
        secondState: MutableStateImpl<*>,
        thirdState: MutableStateImpl<*>,
        fourthState: MutableStateImpl<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = value
        this.secondary = context
        this.primaryState = firstState
        this.secondaryState = secondState
        this.tertiary = thirdState
        this.extra = fourthState
    }

    /**
     * Setup for kind 0. All six values are forwarded unchanged into the card's content lambda, so
     * their slot positions matter only for where invoke finds them again.
     */
    constructor(
        title: String,
        firstState: MutableStateImpl<*>,
        onFirst: () -> Unit,
        onSecond: () -> Unit,
        secondState: MutableStateImpl<*>,
        onChange: (Any?) -> Unit,
    ) {
        this.kind = 0
        this.primary = title
        this.primaryState = firstState
        this.secondary = onFirst
        this.tertiary = onSecond
        this.secondaryState = secondState
        this.extra = onChange
    }

    /**
     * Setup for kind 6, the pay-QR card. qrBitmap may be null, in which case a progress indicator
     * takes the image's place. context keys the image tap action, shareContext keys the share
     * action, and amountState holds the typed amount as a String.
     */
    constructor(
        viewModel: ChatViewModel,
        amountState: MutableStateImpl<*>,
        qrBitmap: Bitmap?,
        context: Context,
        shareContext: Context,
        secondState: MutableStateImpl<*>,
    ) {
        this.kind = 6
        this.primary = viewModel
        this.primaryState = amountState
        this.secondary = qrBitmap
        this.tertiary = context
        this.extra = shareContext
        this.secondaryState = secondState
    }

    /**
     * Draws kind 5: a gradient root box holding a column. The column contains a spacer, the title,
     * the subtitle, a participant grid and a row of three circular Mute, Speaker and Leave
     * buttons, each above a label. The fields are read directly here rather than through invoke's
     * local copies. Every startNode below is paired with one end(true), inner nodes closing before
     * outer ones, and every startGroup with one end(false).
     */
    private fun renderCallScreen(p1: Any?, p2: Any?) {
        // p1 must be the composer and p2 a Number; any other type fails these casts before
        // anything is drawn.
        val composer = p1 as Composer
        // Skip when nothing changed and the composer allows skipping.
        if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping()) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // Base modifier that unpadded children start from; the three button columns use it
            // unchanged as their own modifier.
            val modifier = ModifierRoot.INSTANCE
            val fillMaxSize = androidx.compose.foundation.layout.d_2.c
            // The bottom colour is listed twice, so two of the three gradient stops are the bottom
            // colour and the top colour appears only in the first.
            val topColor = AppColors.BACKGROUND_TOP
            val bottomColor = AppColors.BACKGROUND_BOTTOM
            val background = androidx.compose.foundation.a_2.a(
                fillMaxSize,
                Brushes.gradient(listOf(Color(topColor), Color(bottomColor), Color(bottomColor))),
                null,
                6
            )
            val rootPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
            // Every ComposerImpl method below goes through this cast, so p1 has to be that
            // implementation and not merely some Composer.
            val impl = composer as ComposerImpl
            // Key hash and locals are read before startNode, the same order every node block in
            // this class uses, and are pushed into the node once it is open.
            val rootHash = impl.compoundKeyHash
            val rootLocals = impl.currentLocals()
            val rootModifier = ModifierMaterializer.materialize(impl, background)
            val factory = NodeOps.CONSTRUCTOR
            // Node protocol used throughout. Open the node, create it only while the composer is
            // inserting new content, and otherwise reuse the existing one. Then push measure
            // policy, locals, key hash and modifier into it.
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setPolicy = NodeOps.SET_MEASURE_POLICY
            Updater.set(impl, setPolicy, rootPolicy)
            val setLocals = NodeOps.SET_LOCALS
            Updater.set(impl, setLocals, rootLocals)
            val setKeyHash = NodeOps.SET_KEY_HASH
            // The key hash is pushed only on first insertion or when the remembered value differs
            // from the current hash. Because || short-circuits, rememberedValue is read only when
            // the node already existed.
            if (impl.inserting || impl.rememberedValue() != rootHash) {
                ComposeNodes.setKeyHash(rootHash, impl, rootHash, setKeyHash)
            }
            val setModifier = NodeOps.SET_MODIFIER
            Updater.set(impl, setModifier, rootModifier)
            // 20f is used twice: in building the column's modifier and as the spacing between grid
            // lines further down.
            val outerPadding = 20f
            val columnModifier = androidx.compose.foundation.layout.c_2.k(fillMaxSize, outerPadding)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, impl, 0)
            val columnHash = impl.compoundKeyHash
            val columnLocals = impl.currentLocals()
            val columnMaterialized = ModifierMaterializer.materialize(impl, columnModifier)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, columnPolicy)
            Updater.set(impl, setLocals, columnLocals)
            if (impl.inserting || impl.rememberedValue() != columnHash) {
                ComposeNodes.setKeyHash(columnHash, impl, columnHash, setKeyHash)
            }
            Updater.set(impl, setModifier, columnMaterialized)
            Spacers.spacer(impl, androidx.compose.foundation.layout.d_2.h(modifier, 40f))
            val groupName = (secondary as GroupCallInfo).groupName
            // A blank name, including one made only of spaces, falls back to the literal title.
            // For example, "   " shows Group Call, while "Team" shows Team.
            val title = if (groupName.isBlank()) "Group Call" else groupName
            // Both sizes come from the theme's base size. With a base of 16, the title gets 21 and
            // the subtitle below gets 13.
            val titleSize = TextUnits.pack(4294967296L, AppType.baseSize() + 5.0f)
            val titleFamily = AppType.fontFamily()
            val bold = FontWeight.BOLD
            val white = Color.WHITE
            Texts.text(title, null, white, titleSize, null, bold, titleFamily, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 196992, 0, 130962)
            val subtitleSize = TextUnits.pack(4294967296L, AppType.baseSize() - 3.0f)
            val subtitleFamily = AppType.fontFamily()
            val subtitleColor = AppColors.SUBTITLE
            // The subtitle is the String the kind 5 constructor stored in primary, drawn in the
            // theme's subtitle colour.
            Texts.text(primary as String, null, subtitleColor, subtitleSize, null, null, subtitleFamily, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 384, 0,
                    130994)
            val sectionGap = 24f
            Spacers.spacer(impl, androidx.compose.foundation.layout.d_2.h(modifier, sectionGap))
            // The grid is built with FixedCells(3); 16f separates its items and the 20f
            // outerPadding separates its lines.
            val gridCells = FixedCells(3)
            val gridModifier = GridModifiers.grid(modifier)
            val itemSpacing = Arrangements.spacedBy(16f)
            val lineSpacing = Arrangements.spacedBy(outerPadding)
            // The grid content is remembered and rebuilt only when changedInstance reports a
            // different participants list instance. Passing the same list object again keeps the
            // cached content.
            impl.startGroup(-887029291)
            val participants = tertiary as List<*>
            val participantsChanged = impl.changedInstance(participants)
            var gridContent = impl.rememberedValue()
            val empty = ComposerDefaults.EMPTY
            // ComposerDefaults.EMPTY marks a slot that has never been written, so this branch also
            // runs on the first composition.
            if (participantsChanged || gridContent === empty) {
                gridContent = ParticipantGridContent(participants, 4)
                impl.updateRememberedValue(gridContent)
            }
            val gridItems = gridContent as (Any?) -> Unit
            // end(false) closes the plain remember group opened above; these groups never close a
            // node.
            impl.end(false)
            android.support.v4.media.session.b_2.p(gridCells, gridModifier, null, null, lineSpacing, itemSpacing, null, false, gridItems, impl, 1769472, 412)
            val buttonRowModifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                    0.0f, sectionGap, 1)
            // The three button columns are spread evenly across the row. Each follows the same
            // pattern: a column with an 8f gap, holding a clickable circular box that centres one
            // icon, followed by a 12 sp caption.
            val buttonRowPolicy = RowPolicies.rowPolicy(Arrangements.SPACE_EVENLY, Alignments.TOP, impl, 6)
            val buttonRowHash = impl.compoundKeyHash
            val buttonRowLocals = impl.currentLocals()
            val buttonRowMaterialized = ModifierMaterializer.materialize(impl, buttonRowModifier)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, buttonRowPolicy)
            Updater.set(impl, setLocals, buttonRowLocals)
            if (impl.inserting || impl.rememberedValue() != buttonRowHash) {
                ComposeNodes.setKeyHash(buttonRowHash, impl, buttonRowHash, setKeyHash)
            }
            Updater.set(impl, setModifier, buttonRowMaterialized)
            val centerHorizontally = Alignments.CENTER_HORIZONTALLY
            val labelGap = 8f
            val muteColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(labelGap), centerHorizontally, impl, 54)
            val muteColumnHash = impl.compoundKeyHash
            val muteColumnLocals = impl.currentLocals()
            val muteColumnMaterialized = ModifierMaterializer.materialize(impl, modifier)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, muteColumnPolicy)
            Updater.set(impl, setLocals, muteColumnLocals)
            if (impl.inserting || impl.rememberedValue() != muteColumnHash) {
                ComposeNodes.setKeyHash(muteColumnHash, impl, muteColumnHash, setKeyHash)
            }
            Updater.set(impl, setModifier, muteColumnMaterialized)
            // All three buttons are 56f circles. The clip is applied before the background, so the
            // fill follows the circle.
            val buttonSize = 56f
            val muteSizeModifier = androidx.compose.foundation.layout.d_2.n(modifier, buttonSize)
            val circle = Shapes.CIRCLE
            val muteClipped = ClipModifiers.clip(muteSizeModifier, circle)
            val muteState = primaryState
            // A true mute state gives a solid white button with the muted-mic icon tinted black. A
            // false state gives white at 15 percent alpha with the plain mic icon tinted white.
            val muteBackground = if (muteState.value as Boolean) {
                white
            } else {
                Color.copyAlpha(white, 0.15f)
            }
            val rectangle = GraphicsDefaults.RECTANGLE
            val muteButtonBackground = androidx.compose.foundation.a_2.b(muteClipped, muteBackground, rectangle)
            // The mute click handler is cached per view model instance. muteState is captured into
            // it, but only the view model decides when the handler is rebuilt.
            impl.startGroup(-1491045958)
            val viewModel = extra as ChatViewModel
            val muteViewModelChanged = impl.changedInstance(viewModel)
            var muteClick = impl.rememberedValue()
            if (muteViewModelChanged || muteClick === empty) {
                // The mute and speaker handlers are both ViewModelStateAction instances, told
                // apart only by the trailing integer and the state they capture.
                muteClick = ViewModelStateAction(viewModel, muteState, 19)
                impl.updateRememberedValue(muteClick)
            }
            val muteAction = muteClick as () -> Unit
            impl.end(false)
            val muteClickable = androidx.compose.foundation.a_2.f(muteButtonBackground, false, null, muteAction, 7)
            val center = Alignments.CENTER
            val muteBoxPolicy = BoxPolicies.boxPolicy(center, false)
            val muteBoxHash = impl.compoundKeyHash
            val muteBoxLocals = impl.currentLocals()
            val muteBoxMaterialized = ModifierMaterializer.materialize(impl, muteClickable)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, muteBoxPolicy)
            Updater.set(impl, setLocals, muteBoxLocals)
            if (impl.inserting || impl.rememberedValue() != muteBoxHash) {
                ComposeNodes.setKeyHash(muteBoxHash, impl, muteBoxHash, setKeyHash)
            }
            Updater.set(impl, setModifier, muteBoxMaterialized)
            IconViews.icon(if (muteState.value as Boolean) MediaIcons.mutedMic() else MicIcon.get(), null, null,
                    if (muteState.value as Boolean) Color.BLACK else white, impl, 48, 4)
            // Closes the mute box node; the end(true) after the caption closes the mute column.
            impl.end(true)
            val muteLabelSize = TextUnits.sp(12)
            Texts.text("Mute", null, Color.copyAlpha(white, 0.8f), muteLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    impl, 390, 0, 131058)
            impl.end(true)
            val speakerColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(labelGap), centerHorizontally, impl, 54)
            val speakerColumnHash = impl.compoundKeyHash
            val speakerColumnLocals = impl.currentLocals()
            val speakerColumnMaterialized = ModifierMaterializer.materialize(impl, modifier)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, speakerColumnPolicy)
            Updater.set(impl, setLocals, speakerColumnLocals)
            if (impl.inserting || impl.rememberedValue() != speakerColumnHash) {
                ComposeNodes.setKeyHash(speakerColumnHash, impl, speakerColumnHash, setKeyHash)
            }
            Updater.set(impl, setModifier, speakerColumnMaterialized)
            val speakerClipped = ClipModifiers.clip(androidx.compose.foundation.layout.d_2.n(modifier, buttonSize), circle)
            val speakerState = secondaryState
            // Speaker uses the same on/off colouring as mute. It keeps the same speaker icon in
            // both states and only swaps the icon's tint between black and white.
            val speakerBackground = if (speakerState.value as Boolean) {
                white
            } else {
                Color.copyAlpha(white, 0.15f)
            }
            val speakerButtonBackground = androidx.compose.foundation.a_2.b(speakerClipped, speakerBackground, rectangle)
            impl.startGroup(-1491017432)
            // Same caching rule as mute: the view model instance alone triggers a rebuild, and
            // speakerState is only captured.
            val speakerViewModelChanged = impl.changedInstance(viewModel)
            var speakerClick = impl.rememberedValue()
            if (speakerViewModelChanged || speakerClick === empty) {
                speakerClick = ViewModelStateAction(viewModel, speakerState, 20)
                impl.updateRememberedValue(speakerClick)
            }
            val speakerAction = speakerClick as () -> Unit
            impl.end(false)
            val speakerClickable = androidx.compose.foundation.a_2.f(speakerButtonBackground, false, null, speakerAction, 7)
            val speakerBoxPolicy = BoxPolicies.boxPolicy(center, false)
            val speakerBoxHash = impl.compoundKeyHash
            val speakerBoxLocals = impl.currentLocals()
            val speakerBoxMaterialized = ModifierMaterializer.materialize(impl, speakerClickable)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, speakerBoxPolicy)
            Updater.set(impl, setLocals, speakerBoxLocals)
            if (impl.inserting || impl.rememberedValue() != speakerBoxHash) {
                ComposeNodes.setKeyHash(speakerBoxHash, impl, speakerBoxHash, setKeyHash)
            }
            Updater.set(impl, setModifier, speakerBoxMaterialized)
            IconViews.icon(SpeakerIcon.get(), null, null, if (speakerState.value as Boolean) Color.BLACK else white, impl, 48, 4)
            impl.end(true)
            val speakerLabelSize = TextUnits.sp(12)
            Texts.text("Speaker", null, Color.copyAlpha(white, 0.8f), speakerLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, impl, 390, 0, 131058)
            impl.end(true)
            val leaveColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(labelGap), centerHorizontally, impl, 54)
            val leaveColumnHash = impl.compoundKeyHash
            val leaveColumnLocals = impl.currentLocals()
            val leaveColumnMaterialized = ModifierMaterializer.materialize(impl, modifier)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, leaveColumnPolicy)
            Updater.set(impl, setLocals, leaveColumnLocals)
            if (impl.inserting || impl.rememberedValue() != leaveColumnHash) {
                ComposeNodes.setKeyHash(leaveColumnHash, impl, leaveColumnHash, setKeyHash)
            }
            Updater.set(impl, setModifier, leaveColumnMaterialized)
            // Leave has no toggle state. Its circle is always filled with the danger colour, and
            // its icon is always white.
            val leaveButtonBackground = androidx.compose.foundation.a_2.b(ClipModifiers.clip(androidx.compose.foundation.layout.d_2.n(modifier, buttonSize),
                    circle), AppColors.DANGER, rectangle)
            impl.startGroup(-1490993157)
            val leaveViewModelChanged = impl.changedInstance(viewModel)
            var leaveClick = impl.rememberedValue()
            if (leaveViewModelChanged || leaveClick === empty) {
                // ViewModelAction captures only the view model, so this handler has no state to
                // carry and is keyed on the view model alone.
                leaveClick = ViewModelAction(viewModel, 8)
                impl.updateRememberedValue(leaveClick)
            }
            val leaveAction = leaveClick as () -> Unit
            impl.end(false)
            val leaveClickable = androidx.compose.foundation.a_2.f(leaveButtonBackground, false, null, leaveAction, 7)
            val leaveBoxPolicy = BoxPolicies.boxPolicy(center, false)
            val leaveBoxHash = impl.compoundKeyHash
            val leaveBoxLocals = impl.currentLocals()
            val leaveBoxMaterialized = ModifierMaterializer.materialize(impl, leaveClickable)
            impl.startNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater.set(impl, setPolicy, leaveBoxPolicy)
            Updater.set(impl, setLocals, leaveBoxLocals)
            if (impl.inserting || impl.rememberedValue() != leaveBoxHash) {
                ComposeNodes.setKeyHash(leaveBoxHash, impl, leaveBoxHash, setKeyHash)
            }
            Updater.set(impl, setModifier, leaveBoxMaterialized)
            IconViews.icon(CallEndIcon.get(), null, null, white, impl, 3120, 4)
            impl.end(true)
            val leaveLabelSize = TextUnits.sp(12)
            Texts.text("Leave", null, Color.copyAlpha(white, 0.8f), leaveLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    impl, 390, 0, 131058)
            // These four ends close, in order, the leave column, the button row, the main column
            // and the root box. Removing one would leave the composer's node structure unbalanced.
            impl.end(true)
            impl.end(true)
            impl.end(true)
            impl.end(true)
        }
    }

    /**
     * Fields are copied into locals once, and then the branch for kind casts them. Kinds 0 to 4, 6
     * and the fallback build their layout inline, while 5 hands the untouched arguments to
     * renderCallScreen.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val secondState = secondaryState
        val firstState = primaryState
        val modifier = ModifierRoot.INSTANCE
        // Sentinel compared by identity against remembered slots; a match means the slot has never
        // held a value.
        val empty = ComposerDefaults.EMPTY
        val first = primary
        val extraValue = extra
        val third = tertiary
        val second = secondary
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Same skip test as renderCallScreen, repeated in every branch. Returning after
                // skipToGroupEnd ends the call without emitting anything new.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val cardModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.f(modifier,
                        1.0f), 8f)
                val cardShape = Shapes.rounded(24f)
                // The card colour comes from a fixed packed colour constant rather than from
                // AppColors, unlike most branches here.
                val cardColors = Components.cardColors(GraphicsDefaults.color(4279637550L), composer, 6)
                val title = first as String
                val onChange = extraValue as (Any?) -> Unit
                val onFirst = second as () -> Unit
                val onSecond = third as () -> Unit
                // The card body is a composable lambda created with a fixed key around
                // InviteCardContent, which receives all six constructor values. This branch itself
                // remembers nothing.
                Components.card(cardModifier, cardShape, cardColors, null, null,
                        ComposableLambdas.create(1112513716, InviteCardContent(title, firstState, onFirst, onSecond, secondState, onChange), composer), composer,
                        196614, 24)
                return
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val impl = composer as ComposerImpl
                // target is checked with changed while scope and context are checked with
                // changedInstance. The non-short-circuit or evaluates every check on every pass,
                // so the same sequence of composer calls is made whether or not an earlier check
                // reported a change.
                impl.startGroup(1392732067)
                val target = first as DialogTarget
                val targetChanged = impl.changed(target)
                val scope = second as TaskScope
                val changed = targetChanged or impl.changedInstance(scope) or impl.changedInstance(third as Context)
                var onConfirm = impl.rememberedValue()
                // The confirm action is rebuilt only when one of those three inputs changed or the
                // slot is new. Both states and the host state are captured at build time.
                if (changed || onConfirm === empty) {
                    val context = third as Context
                    val hostState = extraValue as MessageHostState
                    val action = ConfirmDialogAction(firstState, secondState, scope, context, target, hostState)
                    impl.updateRememberedValue(action)
                    onConfirm = action
                }
                val confirmAction = onConfirm as () -> Unit
                impl.end(false)
                val contentPadding = ButtonStyles.CONTENT_PADDING
                // The button tints with another fixed packed colour, and its label comes from the
                // shared ActionButtonContent.CONTENT.
                Components.button(confirmAction, null, false, null, ButtonStyles.colors(GraphicsDefaults.color(4294916956L), 0L, 0L, 0L, impl, 14), null, null,
                        null, ActionButtonContent.CONTENT, impl, 805306368, 494)
                return
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The send icon button exists only while the text is non-empty. A single space
                // counts, since only length is checked. When the text is empty, its group is never
                // started and nothing is emitted.
                if ((firstState.value as String).length > 0) {
                    val impl = composer as ComposerImpl
                    impl.startGroup(1283200840)
                    val scope = first as TaskScope
                    // The cached send action is keyed on the scope and the context. The three
                    // states are captured when it is built, but their identity never triggers a
                    // rebuild.
                    val changed = impl.changedInstance(scope) or impl.changedInstance(second as Context)
                    var onSend = impl.rememberedValue()
                    if (changed || onSend === empty) {
                        val fourthState = extraValue as MutableStateImpl<*>
                        val context = second as Context
                        val thirdState = third as MutableStateImpl<*>
                        val action = ScopedStateAction(firstState, scope, context, secondState, thirdState, fourthState, 1)
                        impl.updateRememberedValue(action)
                        onSend = action
                    }
                    val sendAction = onSend as () -> Unit
                    impl.end(false)
                    Components.iconButton(sendAction, null, false, null, IconButtonContent.CONTENT, impl, 196608, 30)
                }
                return
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // A plain column holds four settings rows separated by three dividers; the
                // end(true) just before return closes it.
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val impl = composer as ComposerImpl
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = NodeOps.CONSTRUCTOR
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, NodeOps.SET_MEASURE_POLICY, columnPolicy)
                Updater.set(composer, NodeOps.SET_LOCALS, columnLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    ComposeNodes.setKeyHash(columnHash, impl, columnHash, setKeyHash)
                }
                Updater.set(composer, NodeOps.SET_MODIFIER, columnMaterialized)
                // Status text and colour are worked out separately. The text goes through
                // CommonViews.isEnabled, while the colour reads the Boolean directly: true gives
                // the success colour and false the danger colour.
                val status = if (CommonViews.isEnabled(firstState)) "On" else "Muted"
                val statusColor = if (firstState.value as Boolean) AppColors.SUCCESS else AppColors.DANGER
                // The notifications, starred and encryption handlers are remembered with no
                // compared inputs. Each is created on the first pass and then reused for as long
                // as the slot lives, holding whichever state object it captured first.
                impl.startGroup(-359569449)
                var onNotifications = impl.rememberedValue()
                if (onNotifications === empty) {
                    onNotifications = StateClickAction(9, secondState)
                    impl.updateRememberedValue(onNotifications)
                }
                val notificationsAction = onNotifications as () -> Unit
                impl.end(false)
                CommonViews.settingsRow("\ud83d\udd14", "Notification Settings", status, 0L, statusColor, notificationsAction, composer, 196662, 8)
                val firstDividerColor = AppColors.divider()
                // Each divider is built from the same 52f value and the theme's divider colour, so
                // all three line up under the rows' labels consistently.
                val dividerIndent = 52f
                Components.divider(androidx.compose.foundation.layout.c_2.o(modifier, dividerIndent, 0.0f, 0.0f, 0.0f, 14), 0.0f, firstDividerColor, composer, 6,
                        2)
                impl.startGroup(-359557063)
                var onStarred = impl.rememberedValue()
                if (onStarred === empty) {
                    val thirdState = third as MutableStateImpl<*>
                    onStarred = StateClickAction(10, thirdState)
                    impl.updateRememberedValue(onStarred)
                }
                val starredAction = onStarred as () -> Unit
                impl.end(false)
                CommonViews.settingsRow("\u2b50", "Starred Messages", "View", 0L, 0L, starredAction, composer, 197046, 24)
                val secondDividerColor = AppColors.divider()
                Components.divider(androidx.compose.foundation.layout.c_2.o(modifier, dividerIndent, 0.0f, 0.0f, 0.0f, 14), 0.0f, secondDividerColor, composer, 6,
                        2)
                val activeColor = AppColors.SUCCESS
                impl.startGroup(-359542439)
                var onEncryption = impl.rememberedValue()
                if (onEncryption === empty) {
                    val fourthState = extraValue as MutableStateImpl<*>
                    onEncryption = StateClickAction(11, fourthState)
                    impl.updateRememberedValue(onEncryption)
                }
                val encryptionAction = onEncryption as () -> Unit
                impl.end(false)
                // The encryption row always shows the fixed Active status text in the success
                // colour; nothing in this branch varies it.
                CommonViews.settingsRow("\ud83d\udd10", "End-to-End Encryption", "Active \u2705", 0L, activeColor, encryptionAction, composer, 221622, 8)
                val thirdDividerColor = AppColors.divider()
                Components.divider(androidx.compose.foundation.layout.c_2.o(modifier, dividerIndent, 0.0f, 0.0f, 0.0f, 14), 0.0f, thirdDividerColor, composer, 6,
                        2)
                impl.startGroup(-359529579)
                // Export is the only row whose handler has keyed inputs. It is rebuilt when the
                // User or the Context instance changes.
                val user = first as User
                val userChanged = impl.changedInstance(user)
                val context = second as Context
                val changed = userChanged or impl.changedInstance(context)
                var onExport = impl.rememberedValue()
                if (changed || onExport === empty) {
                    onExport = ContextUserAction(12, context, user)
                    impl.updateRememberedValue(onExport)
                }
                val exportAction = onExport as () -> Unit
                impl.end(false)
                CommonViews.settingsRow("\ud83d\udce4", "Export Chat", "Share", 0L, 0L, exportAction, composer, 438, 24)
                // Closes the settings column opened at the top of this branch.
                impl.end(true)
                return
            }
            // A glassSurface box holds a column with two tappable rows, Take Photo and Choose from
            // Gallery, each an icon beside a 15 sp semi-bold label.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val white = Color.WHITE
                val surfaceTop = Color.copyAlpha(white, 0.97f)
                val surfaceBottom = Color.copyAlpha(white, 0.94f)
                // 12f is reused in building the sheet modifier, the column's modifier and the
                // rows' rounded clip.
                val cornerRadius = 12f
                val sheetModifier = AppColors.glassSurface(modifier, 20f, surfaceTop, surfaceBottom, cornerRadius, 184)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
                val impl = composer as ComposerImpl
                val boxHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(composer, sheetModifier)
                val factory = NodeOps.CONSTRUCTOR
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.SET_MEASURE_POLICY
                Updater.set(composer, setPolicy, boxPolicy)
                val setLocals = NodeOps.SET_LOCALS
                Updater.set(composer, setLocals, boxLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    ComposeNodes.setKeyHash(boxHash, impl, boxHash, setKeyHash)
                }
                val setModifier = NodeOps.SET_MODIFIER
                Updater.set(composer, setModifier, boxMaterialized)
                val columnModifier = androidx.compose.foundation.layout.c_2.k(modifier, cornerRadius)
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(4f), Alignments.START, composer, 6)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, columnPolicy)
                Updater.set(composer, setLocals, columnLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    ComposeNodes.setKeyHash(columnHash, impl, columnHash, setKeyHash)
                }
                Updater.set(composer, setModifier, columnMaterialized)
                val photoModifier = ClipModifiers.clip(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), Shapes.rounded(cornerRadius))
                // The take-photo action is keyed on the context and both launchers. firstState and
                // secondState are only captured.
                impl.startGroup(619370685)
                val context = first as Context
                val contextChanged = impl.changedInstance(context)
                val photoLauncher = second as ResultLauncher
                val photoChanged = contextChanged or impl.changedInstance(photoLauncher)
                val permissionLauncher = third as ResultLauncher
                val anyChanged = photoChanged or impl.changedInstance(permissionLauncher)
                var onTakePhoto = impl.rememberedValue()
                if (anyChanged || onTakePhoto === empty) {
                    onTakePhoto = CaptureAction(context, photoLauncher, permissionLauncher, firstState, secondState)
                    impl.updateRememberedValue(onTakePhoto)
                }
                val takePhotoAction = onTakePhoto as () -> Unit
                impl.end(false)
                val photoClickable = androidx.compose.foundation.a_2.f(photoModifier, false, null, takePhotoAction, 7)
                // 16f and 14f build the rows' modifiers; 14f is also the spacing between icon and
                // label within each row.
                val horizontalPadding = 16f
                val verticalPadding = 14f
                val photoRowModifier = androidx.compose.foundation.layout.c_2.l(photoClickable, horizontalPadding, verticalPadding)
                val centerVertically = Alignments.CENTER_VERTICALLY
                val photoRowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(verticalPadding), centerVertically, composer, 54)
                val photoRowHash = impl.compoundKeyHash
                val photoRowLocals = impl.currentLocals()
                val photoRowMaterialized = ModifierMaterializer.materialize(composer, photoRowModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, photoRowPolicy)
                Updater.set(composer, setLocals, photoRowLocals)
                if (impl.inserting || impl.rememberedValue() != photoRowHash) {
                    ComposeNodes.setKeyHash(photoRowHash, impl, photoRowHash, setKeyHash)
                }
                Updater.set(composer, setModifier, photoRowMaterialized)
                IconViews.icon(CameraIcon.get(), null, null, AppColors.ACCENT, composer, 3120, 4)
                val photoLabelSize = TextUnits.sp(15)
                val optionWeight = FontWeight.SEMI_BOLD
                Texts.text("Take Photo", null, AppColors.textPrimary(), photoLabelSize, null, optionWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199686, 0, 131026)
                // Closes the photo row before the gallery row is opened next to it in the same
                // column.
                impl.end(true)
                val galleryModifier = ClipModifiers.clip(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), Shapes.rounded(cornerRadius))
                impl.startGroup(619422775)
                val galleryLauncher = extraValue as ResultLauncher
                // The gallery action depends only on the gallery launcher instance; it shares
                // firstState with the take-photo action.
                val launcherChanged = impl.changedInstance(galleryLauncher)
                var onGallery = impl.rememberedValue()
                if (launcherChanged || onGallery === empty) {
                    onGallery = LauncherStateAction(galleryLauncher, firstState, 1)
                    impl.updateRememberedValue(onGallery)
                }
                val galleryAction = onGallery as () -> Unit
                impl.end(false)
                val galleryRowModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.a_2.f(galleryModifier,
                        false, null, galleryAction, 7), horizontalPadding, verticalPadding)
                val galleryRowPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(verticalPadding), centerVertically, composer, 54)
                val galleryRowHash = impl.compoundKeyHash
                val galleryRowLocals = impl.currentLocals()
                val galleryRowMaterialized = ModifierMaterializer.materialize(composer, galleryRowModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, galleryRowPolicy)
                Updater.set(composer, setLocals, galleryRowLocals)
                if (impl.inserting || impl.rememberedValue() != galleryRowHash) {
                    ComposeNodes.setKeyHash(galleryRowHash, impl, galleryRowHash, setKeyHash)
                }
                Updater.set(composer, setModifier, galleryRowMaterialized)
                IconViews.icon(MediaIcons.gallery(), null, null, AppColors.SUCCESS, composer, 3120, 4)
                val galleryLabelSize = TextUnits.sp(15)
                Texts.text("Choose from Gallery", null, AppColors.textPrimary(), galleryLabelSize, null, optionWeight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 199686, 0, 131026)
                // Three nodes are still open here: the gallery row, the column and the box. The
                // three true flags match that count, so adding or removing a wrapper means
                // changing them too.
                ComposeNodes.endNodes(impl, true, true, true)
                return
            }
            5 -> renderCallScreen(p1, p2)
            // A glassSurface card with a centred column: title, amount field, optional notice, QR
            // box, handle text and a row of two equally weighted buttons.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val cardModifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.d_2.f(modifier,
                        1.0f), 20f, 0.0f, 2)
                val white = Color.WHITE
                val surfaceTop = Color.copyAlpha(white, 0.97f)
                val surfaceBottom = Color.copyAlpha(white, 0.94f)
                val cardRadius = 24f
                val glassModifier = AppColors.glassSurface(cardModifier, cardRadius, surfaceTop, surfaceBottom, 0.0f, 248)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
                val impl = composer as ComposerImpl
                val boxHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(composer, glassModifier)
                val factory = NodeOps.CONSTRUCTOR
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.SET_MEASURE_POLICY
                Updater.set(composer, setPolicy, boxPolicy)
                val setLocals = NodeOps.SET_LOCALS
                Updater.set(composer, setLocals, boxLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    ComposeNodes.setKeyHash(boxHash, impl, boxHash, setKeyHash)
                }
                val setModifier = NodeOps.SET_MODIFIER
                Updater.set(composer, setModifier, boxMaterialized)
                val columnModifier = androidx.compose.foundation.layout.c_2.k(modifier, cardRadius)
                val centerHorizontally = Alignments.CENTER_HORIZONTALLY
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.spacedBy(16f), centerHorizontally, composer, 54)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, columnPolicy)
                Updater.set(composer, setLocals, columnLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    ComposeNodes.setKeyHash(columnHash, impl, columnHash, setKeyHash)
                }
                Updater.set(composer, setModifier, columnMaterialized)
                val title = Strings.get("pay_your_pay_qr")
                val titleSize = TextUnits.sp(22)
                val titleWeight = FontWeight.EXTRA_BOLD
                Texts.text(title, null, AppColors.textPrimary(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        196608, 0, 131026)
                val amount = firstState.value as String
                val fieldModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val keyboardOptions = KeyboardOptions(3, 0, 123)
                val fieldRadius = 14f
                val fieldShape = Shapes.rounded(fieldRadius)
                impl.startGroup(-1859277259)
                // The amount change handler is built around firstState once and never rebuilt. The
                // field shows firstState's current String on each pass.
                var onAmountChange = impl.rememberedValue()
                if (onAmountChange === empty) {
                    onAmountChange = StateUpdate(25, firstState)
                    impl.updateRememberedValue(onAmountChange)
                }
                val amountChange = onAmountChange as (Any?) -> Unit
                impl.end(false)
                TextFields.outlinedField(amount, amountChange, fieldModifier, false, false, null, PayQrContents.FIELD_LABEL, PayQrContents.FIELD_PLACEHOLDER, null, null, PayQrContents.FIELD_TRAILING, null, null, false,
                        null, keyboardOptions, null, true, 0, 0, fieldShape, null, composer, 14156208, 12779526, 6126392)
                // A fixed group wraps the notice whether or not it is shown, so the slots after it
                // keep their positions.
                impl.startGroup(-1859258701)
                // The notice is shown only for an amount that parses as a positive Long. "250"
                // shows it; "0", "-5", "12.5" and "" do not. The raw String, not the parsed
                // number, is what gets formatted into the message.
                val amountValue = (firstState.value as String).toLongOrNull()
                if (amountValue != null && amountValue > 0L) {
                    val notice = Strings.format("pay_qr_fixed_charge_notice", firstState.value as String)
                    val noticeSize = TextUnits.sp(11)
                    Texts.text(notice, null, AppColors.textSecondary(), noticeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131058)
                }
                impl.end(false)
                // The QR box is 160f with a 148f image inside. It has a white background and a
                // border of the primary colour at 30 percent alpha, both rounded by 12f.
                val qrBoxSize = androidx.compose.foundation.layout.d_2.n(modifier, 160f)
                val innerSpacing = 12f
                val qrBackground = androidx.compose.foundation.a_2.b(ClipModifiers.clip(qrBoxSize, Shapes.rounded(innerSpacing)), white, GraphicsDefaults.RECTANGLE)
                val primaryColor = AppColors.PRIMARY
                val qrBorder = BorderModifiers.border(qrBackground, 2f, Color.copyAlpha(primaryColor, 0.3f), Shapes.rounded(innerSpacing))
                val center = Alignments.CENTER
                val qrBoxPolicy = BoxPolicies.boxPolicy(center, false)
                val qrBoxHash = impl.compoundKeyHash
                val qrBoxLocals = impl.currentLocals()
                val qrBoxMaterialized = ModifierMaterializer.materialize(composer, qrBorder)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, qrBoxPolicy)
                Updater.set(composer, setLocals, qrBoxLocals)
                if (impl.inserting || impl.rememberedValue() != qrBoxHash) {
                    ComposeNodes.setKeyHash(qrBoxHash, impl, qrBoxHash, setKeyHash)
                }
                Updater.set(composer, setModifier, qrBoxMaterialized)
                // A null bitmap shows a 28f circular progress indicator instead. The two cases
                // start different group keys, so their slots are kept apart when the bitmap
                // arrives.
                val bitmap = second as Bitmap?
                if (bitmap != null) {
                    impl.startGroup(194111307)
                    val image = AndroidImageBitmap(bitmap)
                    val imageSize = androidx.compose.foundation.layout.d_2.n(modifier, 148f)
                    impl.startGroup(6273903)
                    val context = third as Context
                    // The tap action is keyed on both the context and the bitmap instance, so a
                    // newly supplied bitmap gets a new action.
                    val changed = impl.changedInstance(context) or impl.changedInstance(bitmap)
                    var onImageClick = impl.rememberedValue()
                    if (changed || onImageClick === empty) {
                        onImageClick = BitmapAction(context, bitmap, 1)
                        impl.updateRememberedValue(onImageClick)
                    }
                    val imageClick = onImageClick as () -> Unit
                    // The long-press handler's slot value comes from ComposerSteps.nextGroupValue.
                    // As with the other slots, a new IndexedAction is built only when that value
                    // is the EMPTY sentinel.
                    var onImageLongClick = ComposerSteps.nextGroupValue(impl, false, 6272131)
                    if (onImageLongClick === empty) {
                        onImageLongClick = IndexedAction(1)
                        impl.updateRememberedValue(onImageLongClick)
                    }
                    val imageLongClick = onImageLongClick as () -> Unit
                    impl.end(false)
                    CommonViews.image(image, "Your Nimbus Pay QR code", androidx.compose.foundation.a_2.h(imageSize, imageClick, imageLongClick), null,
                            composer, 48, 248)
                    impl.end(false)
                } else {
                    impl.startGroup(194634618)
                    ProgressIndicators.circular(androidx.compose.foundation.layout.d_2.n(modifier, 28f), primaryColor, 0.0f, 0L, 0, composer, 54, 28)
                    impl.end(false)
                }
                // Closes the QR box node; the column and outer box stay open for the handle and
                // buttons.
                impl.end(true)
                val viewModel = first as ChatViewModel
                // The name is lowercased with the root locale, spaces become underscores, and the
                // result is cut to 16 characters. For example, "Blue Sky Team One" becomes
                // "blue_sky_team_on". A missing user or name gives "me". The @ prefix is added in
                // every case.
                val user = viewModel.currentUser()
                val name = user?.name
                val handle = if (name != null) {
                    val lowerName = name.lowercase(Locale.ROOT)
                    lowerName.replace(" ", "_").take(16)
                } else {
                    "me"
                }
                Texts.text("@" + handle, null, primaryColor, TextUnits.sp(15), null, FontWeight.BOLD, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 196992, 0, 131026)
                val buttonsPolicy = RowPolicies.rowPolicy(Arrangements.spacedBy(innerSpacing), Alignments.TOP, composer, 6)
                val buttonsHash = impl.compoundKeyHash
                val buttonsLocals = impl.currentLocals()
                val buttonsMaterialized = ModifierMaterializer.materialize(composer, modifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, buttonsPolicy)
                Updater.set(composer, setLocals, buttonsLocals)
                if (impl.inserting || impl.rememberedValue() != buttonsHash) {
                    ComposeNodes.setKeyHash(buttonsHash, impl, buttonsHash, setKeyHash)
                }
                Updater.set(composer, setModifier, buttonsMaterialized)
                val rowScope = RowScopeImpl.INSTANCE
                // The secondary button's toggle is remembered once around secondState. Both
                // buttons get weight 1.0f in the row and the same 52f value in their height
                // modifier.
                impl.startGroup(6293777)
                var onSecondary = impl.rememberedValue()
                if (onSecondary === empty) {
                    onSecondary = StateToggle(16, secondState)
                    impl.updateRememberedValue(onSecondary)
                }
                val secondaryAction = onSecondary as () -> Unit
                impl.end(false)
                val weighted = rowScope.weight(modifier, 1.0f)
                val buttonHeight = 52f
                Components.outlinedButton(secondaryAction, androidx.compose.foundation.layout.d_2.h(weighted, buttonHeight), false, Shapes.rounded(fieldRadius), null, null,
                        null, PayQrContents.BUTTON_CONTENT, composer, 805306374, 500)
                val shareClipped = ClipModifiers.clip(androidx.compose.foundation.layout.d_2.h(rowScope.weight(modifier, 1.0f), buttonHeight), Shapes.rounded(fieldRadius))
                val gradientColors = AppColors.BUTTON_GRADIENT
                val shareBackground = androidx.compose.foundation.a_2.a(shareClipped, LinearGradient(gradientColors, null, 0L, 9187343241974906880L),
                        null, 6)
                impl.startGroup(6305407)
                // The share action is rebuilt when either the view model or the sharing context
                // changes; the same view model also supplied the handle above.
                val viewModelChanged = impl.changedInstance(viewModel)
                val shareContext = extraValue as Context
                val shareChanged = viewModelChanged or impl.changedInstance(shareContext)
                var onShare = impl.rememberedValue()
                if (shareChanged || onShare === empty) {
                    onShare = ContextViewModelAction(4, shareContext, viewModel)
                    impl.updateRememberedValue(onShare)
                }
                val shareAction = onShare as () -> Unit
                impl.end(false)
                val shareClickable = androidx.compose.foundation.a_2.f(shareBackground, false, null, shareAction, 7)
                val shareBoxPolicy = BoxPolicies.boxPolicy(center, false)
                val shareBoxHash = impl.compoundKeyHash
                val shareBoxLocals = impl.currentLocals()
                val shareBoxMaterialized = ModifierMaterializer.materialize(composer, shareClickable)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, shareBoxPolicy)
                Updater.set(composer, setLocals, shareBoxLocals)
                if (impl.inserting || impl.rememberedValue() != shareBoxHash) {
                    ComposeNodes.setKeyHash(shareBoxHash, impl, shareBoxHash, setKeyHash)
                }
                Updater.set(composer, setModifier, shareBoxMaterialized)
                Texts.text(Strings.get("pay_share_qr"), null, white, TextUnits.sp(15), null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 196992, 0, 131026)
                // These four ends close the share box, the button row, the column and the outer
                // glass box, innermost first.
                impl.end(true)
                impl.end(true)
                impl.end(true)
                impl.end(true)
                return
            }
            else -> {
                // Kind 7 and any unlisted kind draw a glassSurface sheet: a header row, a create
                // button, then either an empty message or a RefreshBox listing spaces.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val sheetModifier = androidx.compose.foundation.layout.d_2.c(androidx.compose.foundation.layout.d_2.f(modifier,
                        1.0f), 0.92f)
                // 12f builds the sheet modifier and is reused for both spacers below; 20f builds
                // the sheet modifier and the content column's modifier.
                val horizontalPadding = 12f
                val verticalPadding = 20f
                val paddedSheet = androidx.compose.foundation.layout.c_2.l(sheetModifier, horizontalPadding, verticalPadding)
                val white = Color.WHITE
                val glassModifier = AppColors.glassSurface(paddedSheet, 24f, Color.copyAlpha(white, 0.97f), Color.copyAlpha(white, 0.94f), 18f, 184)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.TOP_START, false)
                val impl = composer as ComposerImpl
                val boxHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(composer, glassModifier)
                val factory = NodeOps.CONSTRUCTOR
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.SET_MEASURE_POLICY
                Updater.set(composer, setPolicy, boxPolicy)
                val setLocals = NodeOps.SET_LOCALS
                Updater.set(composer, setLocals, boxLocals)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (impl.inserting || impl.rememberedValue() != boxHash) {
                    ComposeNodes.setKeyHash(boxHash, impl, boxHash, setKeyHash)
                }
                val setModifier = NodeOps.SET_MODIFIER
                Updater.set(composer, setModifier, boxMaterialized)
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                val contentModifier = androidx.compose.foundation.layout.c_2.k(fillMaxSize, verticalPadding)
                val top = Arrangements.TOP
                val start = Alignments.START
                val columnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val columnHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(composer, contentModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, columnPolicy)
                Updater.set(composer, setLocals, columnLocals)
                if (impl.inserting || impl.rememberedValue() != columnHash) {
                    ComposeNodes.setKeyHash(columnHash, impl, columnHash, setKeyHash)
                }
                Updater.set(composer, setModifier, columnMaterialized)
                val headerModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // The header row puts a two-line title column and the close icon button at
                // opposite ends, both centred vertically.
                val headerPolicy = RowPolicies.rowPolicy(Arrangements.SPACE_BETWEEN, Alignments.CENTER_VERTICALLY, composer, 54)
                val headerHash = impl.compoundKeyHash
                val headerLocals = impl.currentLocals()
                val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, headerPolicy)
                Updater.set(composer, setLocals, headerLocals)
                if (impl.inserting || impl.rememberedValue() != headerHash) {
                    ComposeNodes.setKeyHash(headerHash, impl, headerHash, setKeyHash)
                }
                Updater.set(composer, setModifier, headerMaterialized)
                val titlePolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val titleHash = impl.compoundKeyHash
                val titleLocals = impl.currentLocals()
                val titleMaterialized = ModifierMaterializer.materialize(composer, modifier)
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updater.set(composer, setPolicy, titlePolicy)
                Updater.set(composer, setLocals, titleLocals)
                if (impl.inserting || impl.rememberedValue() != titleHash) {
                    ComposeNodes.setKeyHash(titleHash, impl, titleHash, setKeyHash)
                }
                Updater.set(composer, setModifier, titleMaterialized)
                val titleSize = TextUnits.sp(20)
                val titleWeight = FontWeight.EXTRA_BOLD
                Texts.text("\ud83c\udf99\ufe0f Spaces", null, AppColors.textPrimary(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 199686, 0, 131026)
                val subtitleSize = TextUnits.sp(12)
                Texts.text("Live audio & video rooms", null, AppColors.textSecondary(), subtitleSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 3078, 0, 131058)
                impl.end(true)
                val headerButton = SpacesContents.HEADER_BUTTON
                // The close callback is taken straight from secondary without being remembered, so
                // the lambda the constructor received is passed in on every pass.
                Components.iconButton(second as () -> Unit, null, false, null, headerButton, composer, 196608, 30)
                impl.end(true)
                Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.h(modifier, horizontalPadding))
                impl.startGroup(-1982053442)
                var onCreate = impl.rememberedValue()
                if (onCreate === empty) {
                    // The create handler is remembered once around firstState, with no keyed
                    // inputs.
                    onCreate = StateShowAction(0, firstState)
                    impl.updateRememberedValue(onCreate)
                }
                val createAction = onCreate as () -> Unit
                impl.end(false)
                val buttonModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val buttonShape = Shapes.rounded(14f)
                val contentPadding = ButtonStyles.CONTENT_PADDING
                Components.button(createAction, buttonModifier, false, buttonShape, ButtonStyles.colors(AppColors.BACKGROUND_BOTTOM, 0L, 0L, 0L, composer, 14), null, null, null, SpacesContents.PRIMARY_BUTTON, composer,
                        805306422, 484)
                Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.h(modifier, horizontalPadding))
                // The list state picks the body: an empty list shows a centred message, and
                // anything else shows the RefreshBox. Each path opens its own group key and closes
                // it with end(false).
                if ((secondState.value as List<*>).isEmpty()) {
                    impl.startGroup(-1313738154)
                    val emptyPolicy = BoxPolicies.boxPolicy(Alignments.CENTER, false)
                    val emptyHash = impl.compoundKeyHash
                    val emptyLocals = impl.currentLocals()
                    val emptyMaterialized = ModifierMaterializer.materialize(composer, fillMaxSize)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composer, setPolicy, emptyPolicy)
                    Updater.set(composer, setLocals, emptyLocals)
                    if (impl.inserting || impl.rememberedValue() != emptyHash) {
                        ComposeNodes.setKeyHash(emptyHash, impl, emptyHash, setKeyHash)
                    }
                    Updater.set(composer, setModifier, emptyMaterialized)
                    val emptyTextSize = TextUnits.sp(14)
                    Texts.text("No live spaces right now", null, AppColors.textSecondary(), emptyTextSize, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
                    impl.end(true)
                    impl.end(false)
                } else {
                    impl.startGroup(-1313423876)
                    val refreshingState = extraValue as MutableStateImpl<*>
                    // The refreshing flag is read on every pass and passed to RefreshBox. The
                    // refresh action is rebuilt only when the scope or the view model changes;
                    // refreshingState is just captured.
                    val refreshing = refreshingState.value as Boolean
                    impl.startGroup(-1982029419)
                    val scope = first as TaskScope
                    val scopeChanged = impl.changedInstance(scope)
                    val viewModel = third as ChatViewModel
                    val changed = scopeChanged or impl.changedInstance(viewModel)
                    var onRefresh = impl.rememberedValue()
                    if (changed || onRefresh === empty) {
                        onRefresh = ScopedRefreshAction(scope, viewModel, refreshingState, 2)
                        impl.updateRememberedValue(onRefresh)
                    }
                    val refreshAction = onRefresh as () -> Unit
                    impl.end(false)
                    // The list body is a composable lambda created with a fixed key over the list
                    // state and the view model.
                    RefreshBox.refreshBox(refreshing, refreshAction, null, null, null, null, ComposableLambdas.create(1038566450, SpacesListContent(secondState, viewModel), composer),
                            composer, 1572864)
                    impl.end(false)
                }
                // Closes the content column and then the glass box opened at the top of this
                // branch.
                impl.end(true)
                impl.end(true)
                return
            }
        }
    }
}
