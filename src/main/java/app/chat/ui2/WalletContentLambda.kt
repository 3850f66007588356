/*
 * Draws one of three composable bodies from a single function object. The `screen` field is fixed
 * by which constructor runs, and it picks the branch that `invoke` takes on every composition
 * pass. All branches share the three text holders and the `user` and `viewModel` references, but
 * each branch reads them differently. The second holder carries the typed amount on screen 0 and
 * the status text on screen 2, and the last holder carries the note text on screen 0. Screen 1
 * builds a screen-0 instance and passes it as its sheet content, so the scrim and sheet are
 * composed around the form. Every layout node is opened and closed with the same ordered composer
 * calls, and every handler is cached in a composer slot, then rebuilt only when that slot holds
 * the `empty` sentinel or a tracked input reports a change.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.chat.components.Avatars
import app.chat.compose.ComposeHelpers
import app.chat.compose.ContentLambda
import app.chat.theme.AppStrings
import app.chat.theme.AppTheme
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.User
import java.util.Locale

// Composable content for the wallet screen: the send-money sheet (0), the dimmed scrim
// that hosts that sheet (1) and the edit-profile card (2).
class WalletContentLambda private constructor(
    @JvmField val screen: Int,
    @JvmField val displayName: D0.f0_2<*>,
    @JvmField val secondaryInput: D0.f0_2<*>,
    @JvmField val user: User,
    @JvmField val viewModel: ChatViewModel,
    @JvmField val pinInput: D0.f0_2<*>
) : (D0.m_2, Int) -> Unit {

    /**
     * Selects screen 2, the profile card. The three secondary constructors share parameter types
     * and differ only in where `viewModel` and `user` sit, so argument order alone picks the
     * branch. Here the order is (holder, holder, user, viewModel, holder). Each constructor
     * forwards its arguments to fields of the same names, whatever their position.
     */
    constructor(
        displayName: D0.f0_2<*>,
        secondaryInput: D0.f0_2<*>,
        user: User,
        viewModel: ChatViewModel,
        pinInput: D0.f0_2<*>
    ) : this(2, displayName, secondaryInput, user, viewModel, pinInput)

    /**
     * Selects screen 1, the scrim and sheet: `viewModel` comes second and `user` third, between
     * the first holder and the other two.
     */
    constructor(
        displayName: D0.f0_2<*>,
        viewModel: ChatViewModel,
        user: User,
        secondaryInput: D0.f0_2<*>,
        pinInput: D0.f0_2<*>
    ) : this(1, displayName, secondaryInput, user, viewModel, pinInput)

    /**
     * Selects screen 0, the send-money form, with `viewModel` and `user` first. Screen 1 calls
     * this overload to build its sheet content, so the nested form gets the very same holder
     * objects that the scrim branch received.
     */
    constructor(
        viewModel: ChatViewModel,
        user: User,
        displayName: D0.f0_2<*>,
        secondaryInput: D0.f0_2<*>,
        pinInput: D0.f0_2<*>
    ) : this(0, displayName, secondaryInput, user, viewModel, pinInput)

    /**
     * Dispatches on `screen`. The values 0 and 1 have their own branches, and any other value
     * falls to the `else` branch, which is how the 2 from the profile constructor reaches the
     * card. Each unchecked cast below turns a value read back from a composer slot into the
     * handler type that was stored there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: D0.m_2, changed: Int) {
        // These three values are read once per call and shared by all branches. `empty` is the
        // sentinel that every value read back with `L()` is compared against before a handler is
        // created.
        val modifier = P0.n_2.a
        val rectangleShape = W0.S_2.a
        val empty = D0.l_2.a
        when (screen) {
            0 -> {
                // Only the low two bits of `changed` are tested. For example, `changed` = 2
                // (binary 10) reaches the `C()` test, while 0, 1 or 3 always go on to emit
                // content. When the test passes and `C()` returns true, `P()` is called and the
                // method returns without emitting anything.
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                val columnModifier = androidx.compose.foundation.layout.c_2.o(modifier, 0.0f, 0.0f, 0.0f, 32f, 7)
                val columnArrangement = k0.j_2.c
                val startAlignment = P0.b_2.i0
                val columnPolicy = k0.v_2.a(columnArrangement, startAlignment, composer, 0)
                // The composer is cast once and reused for every node in this branch. Like the
                // skip check, this assumes the composer passed in is a `D0.q_2`.
                val composerImpl = composer as D0.q_2
                // The hash `P` is captured before `Z()` opens the node, so the comparison after
                // the node is opened checks against the value from before it.
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnMaterialized = P0.a_2.c(composerImpl, columnModifier)
                val createNode = o1.j_2.b
                // Every node in this file follows this exact order: `Z()`, then `m(createNode)`
                // when `O` is true or `i0()` otherwise, then the measure-policy, locals, hash and
                // modifier setters. Each `Z()` is matched later by one `q(true)`, and these pairs
                // must stay balanced whenever a node is added or removed.
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composerImpl, setMeasurePolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composerImpl, setLocals, columnLocals)
                val setHash = o1.j_2.g
                // The hash setter always runs when `O` is true. Otherwise it runs only when the
                // value read with `L()` differs from the hash captured before the node was opened.
                if (composerImpl.O || composerImpl.L() != columnHash) {
                    ComposeHelpers.setCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composerImpl, setModifier, columnMaterialized)
                val centerAlignment = P0.b_2.j0
                // The handle gets its own alignment element from `centerAlignment`, so this one
                // child is placed differently from the column's start alignment.
                val handleAlign = HorizontalAlignElement(centerAlignment)
                // `spacingMedium` (10) is the handle's top offset, the header's vertical padding
                // and both gaps around the quick-amount chips, so changing it moves all of these
                // together.
                val spacingMedium = 10f
                val handleModifier = androidx.compose.foundation.layout.c_2.o(handleAlign, 0.0f, spacingMedium, 0.0f, 6f, 5)
                // `handleHeight` (4) is also the gap under the formatted amount, so changing it
                // changes both.
                val handleHeight = 4f
                // Drag handle at the top of the sheet
                k0.o_2.a(
                    androidx.compose.foundation.a_2.b(
                        a.a_2.x(androidx.compose.foundation.layout.d_2.o(handleModifier, 36f, handleHeight), q0.e_2.a),
                        W0.S_2.d(4292730333L),
                        rectangleShape
                    ),
                    composerImpl,
                    0
                )
                // The header row is full width and uses the `spaceBetween` arrangement. It holds
                // the title and the close button, and `q(true)` closes it after the button.
                val headerBase = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val horizontalPadding = 20f
                val headerModifier = androidx.compose.foundation.layout.c_2.l(headerBase, horizontalPadding, spacingMedium)
                val spaceBetween = k0.j_2.g
                val centerVertically = P0.b_2.g0
                val headerPolicy = k0.r0_2.b(spaceBetween, centerVertically, composerImpl, 54)
                val headerHash = composerImpl.P
                val headerLocals = composerImpl.n()
                val headerMaterialized = P0.a_2.c(composerImpl, headerModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, headerPolicy)
                D0.d_2.X(composerImpl, setLocals, headerLocals)
                if (composerImpl.O || composerImpl.L() != headerHash) {
                    ComposeHelpers.setCompositeKeyHash(headerHash, composerImpl, headerHash, setHash)
                }
                D0.d_2.X(composerImpl, setModifier, headerMaterialized)
                val titleSize = c5.C_2.O(20)
                val bold = C1.k.Y
                z0.i4_2.b(
                    "\ud83d\udcb8 Send Money", null, AppTheme.textPrimary(), titleSize, null, bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 131026
                )
                // The close handler tracks no inputs. It is built only when the slot read back
                // equals `empty`; otherwise the stored instance is reused.
                composerImpl.V(1758614397)
                var closeAction = composerImpl.L()
                if (closeAction == empty) {
                    // Close and Cancel both build `TripleStateLambda` over the same three holders,
                    // but with the selector values 9 and 10. Whether those two values lead to the
                    // same behaviour is not decided here.
                    closeAction = TripleStateLambda(9, displayName, secondaryInput, pinInput)
                    composerImpl.f0(closeAction)
                }
                val onClose = closeAction as () -> Unit
                composerImpl.q(false)
                z0.m1_2.g(onClose, null, false, null, WalletSingletons.closeIcon, composerImpl, 196614, 30)
                // Closes the header row opened above; the hint text that follows belongs to the
                // outer column.
                composerImpl.q(true)
                val hintSize = c5.C_2.O(13)
                val hintColor = AppTheme.textSecondary()
                z0.i4_2.b(
                    "Secured with Lumo PIN authentication",
                    androidx.compose.foundation.layout.c_2.m(modifier, horizontalPadding, 0.0f, 2), hintColor, hintSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3126, 0, 131056
                )
                // `cornerRadius` (12) is also the height of two spacers, the inner padding of the
                // recipient and amount boxes and the recipient row spacing. Changing it moves all
                // of these together.
                val cornerRadius = 12f
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, cornerRadius))
                val recipientBase = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val sidePadding = 16f
                val recipientModifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.b(
                        a.a_2.x(
                            androidx.compose.foundation.layout.c_2.m(recipientBase, sidePadding, 0.0f, 2),
                            q0.e_2.a(cornerRadius)
                        ),
                        AppTheme.surface(),
                        rectangleShape
                    ),
                    cornerRadius
                )
                // The recipient row spaces its avatar, name column and Change link by
                // `cornerRadius` and centres them vertically.
                val recipientPolicy = k0.r0_2.b(k0.j_2.h(cornerRadius), centerVertically, composerImpl, 54)
                val recipientHash = composerImpl.P
                val recipientLocals = composerImpl.n()
                val recipientMaterialized = P0.a_2.c(composerImpl, recipientModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, recipientPolicy)
                D0.d_2.X(composerImpl, setLocals, recipientLocals)
                if (composerImpl.O || composerImpl.L() != recipientHash) {
                    ComposeHelpers.setCompositeKeyHash(recipientHash, composerImpl, recipientHash, setHash)
                }
                D0.d_2.X(composerImpl, setModifier, recipientMaterialized)
                val rowScope = k0.u0_2.a
                // The same `user` reference feeds the avatar, the display name, the derived handle
                // and later the submit handler's cache check.
                val user = this.user
                val emoji = user.emoji
                val accent = AppTheme.accent
                // The avatar receives the user's emoji, the accent colour and the photo URL, at
                // size 44.
                Avatars.userAvatar(emoji, accent, user.photoUrl, 44, false, null, composerImpl, 3120, 48)
                val infoModifier = rowScope.b(modifier, 1.0f)
                // The name column reuses the outer column's arrangement and start alignment, with
                // a modifier built from the row scope using factor 1.0.
                val infoPolicy = k0.v_2.a(columnArrangement, startAlignment, composerImpl, 0)
                val infoHash = composerImpl.P
                val infoLocals = composerImpl.n()
                val infoMaterialized = P0.a_2.c(composerImpl, infoModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, infoPolicy)
                D0.d_2.X(composerImpl, setLocals, infoLocals)
                if (composerImpl.O || composerImpl.L() != infoHash) {
                    ComposeHelpers.setCompositeKeyHash(infoHash, composerImpl, infoHash, setHash)
                }
                D0.d_2.X(composerImpl, setModifier, infoMaterialized)
                val name = user.name
                val nameSize = c5.C_2.O(16)
                val semiBold = C1.k.X
                z0.i4_2.b(
                    name, null, AppTheme.textPrimary(), nameSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composerImpl, 199680, 0, 131026
                )
                // The handle is derived from the name, not stored. Lowercasing uses `Locale.ROOT`
                // so the result does not depend on the device locale. Only plain spaces become
                // underscores, so "Blue Sky" becomes "@blue_sky", followed by the fixed wallet
                // suffix.
                val lowerName = user.name.lowercase(Locale.ROOT)
                val handle = "@" + lowerName.replace(" ", "_") + " \u00b7 Lumo Wallet"
                val handleSize = c5.C_2.O(12)
                z0.i4_2.b(
                    handle, null, AppTheme.textSecondary(), handleSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composerImpl, 3072, 0, 131058
                )
                // Closes the name column; the `q(true)` that comes after the Change link closes
                // the recipient row.
                composerImpl.q(true)
                val changeSize = c5.C_2.O(13)
                val medium = C1.k.f
                // Unlike the close handler, this handler is rebuilt whenever `i(viewModel)`
                // reports a change, so a different view model instance gets a fresh
                // `ViewModelLambda` with selector 6.
                composerImpl.V(1758664843)
                val viewModel = this.viewModel
                val viewModelChanged = composerImpl.i(viewModel)
                var changeAction = composerImpl.L()
                if (viewModelChanged || changeAction == empty) {
                    changeAction = ViewModelLambda(viewModel, 6)
                    composerImpl.f0(changeAction)
                }
                val onChange = changeAction as () -> Unit
                composerImpl.q(false)
                // The Change link is plain text made clickable through the click modifier wrapping
                // `onChange`, drawn in the accent colour.
                z0.i4_2.b(
                    "Change", androidx.compose.foundation.a_2.f(modifier, false, null, onChange, 7), accent, changeSize,
                    null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 200070, 0, 131024
                )
                composerImpl.q(true)
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, cornerRadius))
                // The amount box is full width with side padding 16 and a rounded clip at
                // `cornerRadius`. It has a surface background and a 2-unit border in the accent
                // colour at 0.4 alpha, then inner padding of 20 by 12.
                val amountModifier = androidx.compose.foundation.layout.c_2.l(
                    a9.d_2.i(
                        androidx.compose.foundation.a_2.b(
                            a.a_2.x(
                                androidx.compose.foundation.layout.c_2.m(
                                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), sidePadding, 0.0f, 2
                                ),
                                q0.e_2.a(cornerRadius)
                            ),
                            AppTheme.surface(),
                            rectangleShape
                        ),
                        2f,
                        W0.x_2.c(accent, 0.4f),
                        q0.e_2.a(cornerRadius)
                    ),
                    horizontalPadding,
                    cornerRadius
                )
                // The amount row holds the currency label, a small spacer and the amount field,
                // all centred vertically.
                val amountPolicy = k0.r0_2.b(k0.j_2.a, centerVertically, composerImpl, 48)
                val amountHash = composerImpl.P
                val amountLocals = composerImpl.n()
                val amountMaterialized = P0.a_2.c(composerImpl, amountModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, amountPolicy)
                D0.d_2.X(composerImpl, setLocals, amountLocals)
                if (composerImpl.O || composerImpl.L() != amountHash) {
                    ComposeHelpers.setCompositeKeyHash(amountHash, composerImpl, amountHash, setHash)
                }
                D0.d_2.X(composerImpl, setModifier, amountMaterialized)
                val currencySize = c5.C_2.O(22)
                z0.i4_2.b(
                    "NGN", null, AppTheme.textSecondary(), currencySize, null, C1.k.c, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 199686, 0, 131026
                )
                val spacingSmall = 8f
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.r(modifier, spacingSmall))
                val quickAmounts = WalletScreen.quickAmounts
                // The holder must contain a `String`; the cast throws if it holds anything else.
                // The same precondition applies to every `.value as String` read in this file.
                val amount = secondaryInput.value as String
                val amountSize = c5.C_2.O(42)
                val amountColor = AppTheme.textPrimary()
                // The amount is drawn at size 42 in the primary text colour, semi-bold, with a
                // cursor brush in the accent colour.
                val amountStyle = x1.K_2(amountColor, amountSize, semiBold, null, 0L, null, 0, 0L, 16777208)
                val keyboardOptions = r0.a0_2(3, 0, 123)
                val cursorBrush = W0.a0_2(accent)
                val fieldModifier = rowScope.b(modifier, 1.0f)
                // The change handler captures only the amount holder, so it is built once and
                // reused across passes.
                composerImpl.V(1758693084)
                var amountChange = composerImpl.L()
                if (amountChange == empty) {
                    amountChange = SingleStateLambda(16, secondaryInput)
                    composerImpl.f0(amountChange)
                }
                val onAmountChange = amountChange as (String) -> Unit
                composerImpl.q(false)
                // The decoration content is a `ContentLambda` with selector 26 over the same
                // amount holder, so the field and its decoration read one source of text.
                r0.j_2.a(
                    amount, onAmountChange, fieldModifier, false, false, amountStyle, keyboardOptions, null, true, 0, 0,
                    null, null, null, cursorBrush,
                    L0.e_2.b(708339787, ContentLambda(26, secondaryInput), composerImpl),
                    composerImpl, 102236208, 221184, 16024
                )
                composerImpl.q(true)
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, spacingMedium))
                // The quick-amount chips use side padding 16 and chip spacing 8 (`spacingSmall`).
                // Their item content is a cached `SingleStateLambda` with selector 17 over the
                // amount holder.
                val chipsPadding = androidx.compose.foundation.layout.c_2.b(sidePadding, 0.0f, 2)
                val chipsArrangement = k0.j_2.h(spacingSmall)
                composerImpl.V(-2104995272)
                var chipsContent = composerImpl.L()
                if (chipsContent == empty) {
                    chipsContent = SingleStateLambda(17, secondaryInput)
                    composerImpl.f0(chipsContent)
                }
                val quickAmountItems = chipsContent as (Any?) -> Unit
                composerImpl.q(false)
                J.g_2.i(null, null, chipsPadding, chipsArrangement, null, null, false, quickAmountItems, composerImpl, 100688256, 235)
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, spacingMedium))
                // On this screen the last holder supplies the note text, which is shown with the
                // note placeholder and written back through `SingleStateLambda` selector 18.
                val note = pinInput.value as String
                val noteModifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), sidePadding, 0.0f, 2
                )
                val noteShape = q0.e_2.a(cornerRadius)
                val border = AppTheme.border()
                val surface = AppTheme.surface()
                val white = W0.x_2.e
                // The note field colours use white, the surface colour, the accent and the border
                // colour from the theme, with zeros in the other slots.
                val noteColors = z0.c2_2.c(
                    0L, 0L, white, surface, 0L, accent, border, 0L, 0L, 0L, 0L, 0L, composerImpl, 2147477455
                )
                composerImpl.V(-2104962206)
                var noteChange = composerImpl.L()
                if (noteChange == empty) {
                    noteChange = SingleStateLambda(18, pinInput)
                    composerImpl.f0(noteChange)
                }
                val onNoteChange = noteChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(
                    note, onNoteChange, noteModifier, false, false, null, null, WalletSingletons.notePlaceholder, null,
                    null, null, null, null, false, null, null, null, true, 0, 0, noteShape, noteColors, composerImpl,
                    12583344, 12582912, 1965944
                )
                val buttonCorner = 14f
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, buttonCorner))
                // Sending is only allowed for a positive whole amount
                val canSend = if (!(secondaryInput.value as String).isBlank()) {
                    // Worked cases: "" or "   " stop at `isBlank` and give false. "500" parses to
                    // 500 > 0 and gives true. "0" and "-20" give false. "12.5", "1,000" or a
                    // number beyond the `Long` range make `toLongOrNull` return null, which is
                    // treated as 0 and gives false.
                    val parsedAmount = (secondaryInput.value as String).toLongOrNull()
                    (parsedAmount ?: 0L) > 0L
                } else {
                    false
                }
                // The `V`/`q(false)` pair wraps the conditional block, so this group is opened and
                // closed whether or not the formatted text is emitted.
                composerImpl.V(-2104938064)
                if (canSend) {
                    // `canSend` is true only when `toLongOrNull` parsed a positive value from this
                    // same holder text earlier in this call. For example, "2500" is passed on as
                    // 2500 to `ChatViewModel.formatAmount`.
                    val formattedAmount = ChatViewModel.formatAmount((secondaryInput.value as String).toLong())
                    val formattedSize = c5.C_2.O(12)
                    val formattedColor = AppTheme.textSecondary()
                    z0.i4_2.b(
                        formattedAmount, androidx.compose.foundation.layout.c_2.m(modifier, sidePadding, 0.0f, 2),
                        formattedColor, formattedSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 3120, 0, 131056
                    )
                    k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, handleHeight))
                }
                composerImpl.q(false)
                val confirmBase = a.a_2.x(
                    androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.layout.c_2.m(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), sidePadding, 0.0f, 2
                        ),
                        54f
                    ),
                    q0.e_2.a(buttonCorner)
                )
                // When sending is allowed, the button uses a two-colour gradient. Otherwise both
                // stops are the border colour, which gives a flat fill. The label colour switches
                // on the same flag further down.
                val confirmBrush: W0.I_2
                if (canSend) {
                    val gradientStart = W0.S_2.d(4279900734L)
                    val gradientEnd = W0.S_2.d(4281150814L)
                    val colors = listOf(W0.x_2(gradientStart), W0.x_2(gradientEnd))
                    confirmBrush = W0.I_2(colors, null, 0L, 9187343241974906880L)
                } else {
                    val gradientStart = AppTheme.border()
                    val gradientEnd = AppTheme.border()
                    val colors = listOf(W0.x_2(gradientStart), W0.x_2(gradientEnd))
                    confirmBrush = W0.I_2(colors, null, 0L, 9187343241974906880L)
                }
                val confirmBackground = androidx.compose.foundation.a_2.a(confirmBase, confirmBrush, null, 6)
                composerImpl.V(-2104912743)
                // `or` is used rather than `||`, so `i(user)` is still called when `i(viewModel)`
                // already reports a change. Both checks run on every pass.
                val confirmInputsChanged = composerImpl.i(viewModel) or composerImpl.i(user)
                var confirmAction = composerImpl.L()
                if (confirmInputsChanged || confirmAction == empty) {
                    // The submit handler receives the holder objects, not their current text, so
                    // typing does not rebuild it. Only a change reported for `viewModel` or
                    // `user`, or an empty slot, creates a new one. The final 0 selects this
                    // handler's mode.
                    confirmAction = SubmitLambda(viewModel, user, secondaryInput, displayName, pinInput, 0)
                    composerImpl.f0(confirmAction)
                }
                val onConfirm = confirmAction as () -> Unit
                composerImpl.q(false)
                // The same `canSend` flag that picks the brush and the label colour is passed to
                // the click modifier here. The other click modifiers in this file pass false with
                // a different trailing value.
                val confirmModifier = androidx.compose.foundation.a_2.f(confirmBackground, canSend, null, onConfirm, 6)
                val confirmPolicy = k0.o_2.e(P0.b_2.e, false)
                val confirmHash = composerImpl.P
                val confirmLocals = composerImpl.n()
                val confirmMaterialized = P0.a_2.c(composerImpl, confirmModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, confirmPolicy)
                D0.d_2.X(composerImpl, setLocals, confirmLocals)
                if (composerImpl.O || composerImpl.L() != confirmHash) {
                    ComposeHelpers.setCompositeKeyHash(confirmHash, composerImpl, confirmHash, setHash)
                }
                D0.d_2.X(composerImpl, setModifier, confirmMaterialized)
                val confirmSize = c5.C_2.O(16)
                // The label is white when sending is allowed and the secondary text colour
                // otherwise.
                z0.i4_2.b(
                    "\ud83d\ude0a  Confirm with Lumo PIN", null, if (!canSend) AppTheme.textSecondary() else white,
                    confirmSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199686, 0,
                    131026
                )
                composerImpl.q(true)
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, spacingSmall))
                val cancelSize = c5.C_2.O(15)
                val cancelColor = AppTheme.textSecondary()
                // The Cancel text gets its own alignment element, then a click modifier, then
                // padding of `spacingSmall`. Its handler is built once, like the close handler.
                val cancelAlign = HorizontalAlignElement(centerAlignment)
                composerImpl.V(-2104886562)
                var cancelAction = composerImpl.L()
                if (cancelAction == empty) {
                    cancelAction = TripleStateLambda(10, displayName, secondaryInput, pinInput)
                    composerImpl.f0(cancelAction)
                }
                val onCancel = cancelAction as () -> Unit
                composerImpl.q(false)
                z0.i4_2.b(
                    "Cancel",
                    androidx.compose.foundation.layout.c_2.k(
                        androidx.compose.foundation.a_2.f(cancelAlign, false, null, onCancel, 7), spacingSmall
                    ),
                    cancelColor, cancelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
                    3078, 0, 131056
                )
                // Closes the outer column, the first node opened in this branch. This balances its
                // `Z()` with the last `q(true)`.
                composerImpl.q(true)
                return
            }
            1 -> {
                // Same two-bit skip test as the other branches; `changed` = 2 with `C()` true
                // returns before the scrim is emitted.
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                // Half-transparent black scrim; tapping it dismisses the sheet
                val scrim = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.c,
                    W0.x_2.c(W0.x_2.b, 0.5f),
                    rectangleShape
                )
                val composerImpl = composer as D0.q_2
                // The scrim's dismiss handler takes only the first holder, through
                // `StateClickLambda` selector 4. The Close and Cancel handlers inside the form
                // take all three holders.
                composerImpl.V(-1796540113)
                var dismissAction = composerImpl.L()
                if (dismissAction == empty) {
                    dismissAction = StateClickLambda(4, displayName)
                    composerImpl.f0(dismissAction)
                }
                val onDismiss = dismissAction as () -> Unit
                composerImpl.q(false)
                val scrimModifier = androidx.compose.foundation.a_2.f(scrim, false, null, onDismiss, 7)
                // The scrim box lays out its child with the alignment value `P0.b_2.Y`. That child
                // is the sheet surface below.
                val scrimPolicy = k0.o_2.e(P0.b_2.Y, false)
                val scrimHash = composerImpl.P
                val scrimLocals = composerImpl.n()
                val scrimMaterialized = P0.a_2.c(composerImpl, scrimModifier)
                val createNode = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, o1.j_2.f, scrimPolicy)
                D0.d_2.X(composerImpl, o1.j_2.e, scrimLocals)
                val setHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != scrimHash) {
                    ComposeHelpers.setCompositeKeyHash(scrimHash, composerImpl, scrimHash, setHash)
                }
                D0.d_2.X(composerImpl, o1.j_2.d, scrimMaterialized)
                val sheetBase = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // The pointer block `SheetPointerLambda(2, null)` is cached once and attached to
                // the sheet with `Unit` as its key argument, so the key never differs between
                // passes.
                composerImpl.V(282624370)
                var pointerBlock = composerImpl.L()
                if (pointerBlock == empty) {
                    pointerBlock = SheetPointerLambda(2, null)
                    composerImpl.f0(pointerBlock)
                }
                val sheetPointerInput = pointerBlock as (Any?, Any?) -> Any?
                composerImpl.q(false)
                val sheetModifier = i1.w_2.a(sheetBase, Unit, sheetPointerInput)
                val sheetCorner = 20f
                // The sheet surface has rounded top corners of 20 and square bottom corners. Its
                // content is the screen-0 form wrapped with its own key.
                z0.F3_2.a(
                    sheetModifier, q0.e_2.c(sheetCorner, sheetCorner, 0.0f, 0.0f, 12), W0.x_2.e, 0L, 0.0f, 0.0f, null,
                    L0.e_2.b(
                        1586644090,
                        WalletContentLambda(viewModel, user, displayName, secondaryInput, pinInput),
                        composerImpl
                    ),
                    composerImpl, 12583296, 120
                )
                // Closes the scrim box, balancing the single `Z()` in this branch.
                composerImpl.q(true)
                return
            }
            else -> {
                // The profile card is reached for any `screen` value other than 0 or 1, after the
                // same two-bit skip test.
                if ((changed and 3) == 2) {
                    val skippingComposer = composer as D0.q_2
                    if (skippingComposer.C()) {
                        skippingComposer.P()
                        return
                    }
                }
                val cardBase = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // `cardPadding` (20) is the card's side padding and also the corner radius of each
                // status chip, so changing it reshapes the chips too.
                val cardPadding = 20f
                val paddedCard = androidx.compose.foundation.layout.c_2.m(cardBase, cardPadding, 0.0f, 2)
                val white = W0.x_2.e
                // The glass card gets white at 0.97 alpha for its first colour and 0.94 alpha for
                // its second, with corner 24.
                val glassTop = W0.x_2.c(white, 0.97f)
                val glassBottom = W0.x_2.c(white, 0.94f)
                // `cardCorner` (24) is also the inner padding of the content column.
                val cardCorner = 24f
                val cardModifier = AppTheme.glassCard(paddedCard, cardCorner, glassTop, glassBottom, 0.0f, 248)
                val topStart = P0.b_2.a
                val cardPolicy = k0.o_2.e(topStart, false)
                // From here on, `composer` and `composerImpl` are the same object. Some calls take
                // the uncast parameter and others take the cast one.
                val composerImpl = composer as D0.q_2
                val cardHash = composerImpl.P
                val cardLocals = composerImpl.n()
                val cardMaterialized = P0.a_2.c(composer, cardModifier)
                val createNode = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, cardPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, cardLocals)
                val setHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != cardHash) {
                    ComposeHelpers.setCompositeKeyHash(cardHash, composerImpl, cardHash, setHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, cardMaterialized)
                val contentModifier = androidx.compose.foundation.layout.c_2.k(modifier, cardCorner)
                // The content column spaces its children by 16 and aligns them with the start
                // value used on screen 0.
                val contentPolicy = k0.v_2.a(k0.j_2.h(16f), P0.b_2.i0, composer, 6)
                val contentHash = composerImpl.P
                val contentLocals = composerImpl.n()
                val contentMaterialized = P0.a_2.c(composer, contentModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, contentPolicy)
                D0.d_2.X(composer, setLocals, contentLocals)
                if (composerImpl.O || composerImpl.L() != contentHash) {
                    ComposeHelpers.setCompositeKeyHash(contentHash, composerImpl, contentHash, setHash)
                }
                D0.d_2.X(composer, setModifier, contentMaterialized)
                // Every label on this card is looked up by key through `AppStrings.get` on each
                // pass, not cached.
                val title = AppStrings.get("edit_profile_title")
                val titleSize = c5.C_2.O(20)
                val bold = C1.k.Y
                z0.i4_2.b(
                    title, null, AppTheme.textPrimary(), titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 199680, 0, 131026
                )
                val nameLabel = AppStrings.get("edit_profile_display_name")
                val labelSize = c5.C_2.O(12)
                val medium = C1.k.f
                z0.i4_2.b(
                    nameLabel, null, AppTheme.textSecondary(), labelSize, null, medium, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 199680, 0, 131026
                )
                // The first holder supplies the display name here and is written back through
                // `ProfileFieldLambda` selector 4. That handler is built once because it tracks no
                // inputs.
                val name = displayName.value as String
                composerImpl.V(1310151971)
                var nameChange = composerImpl.L()
                if (nameChange == empty) {
                    nameChange = ProfileFieldLambda(4, displayName)
                    composerImpl.f0(nameChange)
                }
                val onNameChange = nameChange as (String) -> Unit
                composerImpl.q(false)
                val nameModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val namePlaceholder = ProfileSingletons.displayNamePlaceholder
                val fieldCorner = 14f
                val nameShape = q0.e_2.a(fieldCorner)
                val primary = AppTheme.primary
                val nameBorder = AppTheme.border()
                // The name field uses a rounded shape of 14 and surface-coloured containers, with
                // the primary colour and border colour in the other filled colour slots.
                z0.j2_2.a(
                    name, onNameChange, nameModifier, false, false, null, null, namePlaceholder, null, null, null, null,
                    null, false, null, null, null, true, 0, 0, nameShape,
                    z0.c2_2.c(
                        0L, 0L, AppTheme.surface(), AppTheme.surface(), 0L, primary, nameBorder, 0L, 0L, 0L, 0L, 0L,
                        composer, 2147477455
                    ),
                    composer, 12583344, 12582912, 1965944
                )
                val statusHint = AppStrings.get("edit_profile_others_see")
                val hintSize = c5.C_2.O(13)
                z0.i4_2.b(
                    statusHint, null, AppTheme.textSecondary(), hintSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composer, 3072, 0, 131058
                )
                // On this screen the second holder supplies the status text, written back through
                // `ProfileFieldLambda` selector 5.
                val statusText = secondaryInput.value as String
                composerImpl.V(1310177572)
                var statusChange = composerImpl.L()
                if (statusChange == empty) {
                    statusChange = ProfileFieldLambda(5, secondaryInput)
                    composerImpl.f0(statusChange)
                }
                val onStatusChange = statusChange as (String) -> Unit
                composerImpl.q(false)
                val statusModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val statusPlaceholder = ProfileSingletons.statusPlaceholder
                val statusShape = q0.e_2.a(fieldCorner)
                val statusBorder = AppTheme.border()
                // The status field differs from the name field in two of its trailing arguments:
                // it passes false and 4 where the name field passes true and 0, and it uses
                // different final integer arguments.
                z0.j2_2.a(
                    statusText, onStatusChange, statusModifier, false, false, null, null, statusPlaceholder, null, null,
                    null, null, null, false, null, null, null, false, 4, 0, statusShape,
                    z0.c2_2.c(
                        0L, 0L, AppTheme.surface(), AppTheme.surface(), 0L, primary, statusBorder, 0L, 0L, 0L, 0L, 0L,
                        composer, 2147477455
                    ),
                    composer, 12583344, 100663296, 1834872
                )
                // The counter shows the current length against a fixed 139. For example, "Busy"
                // shows "4/139" and an empty status shows "0/139". `String.length` counts UTF-16
                // units, so one emoji outside the basic plane adds 2.
                val counter = (secondaryInput.value as String).length.toString() + "/139"
                val counterSize = c5.C_2.O(12)
                val counterColor = AppTheme.textTertiary()
                // The counter is placed at the end of the column through its own alignment
                // element.
                val endAlignment = P0.b_2.k0
                z0.i4_2.b(
                    counter, HorizontalAlignElement(endAlignment), counterColor, counterSize, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056
                )
                val presetsModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val presetsArrangement = k0.j_2.h(8f)
                val topAlignment = P0.b_2.f0
                // The preset row spaces its chips by 8 and uses top alignment.
                val presetsPolicy = k0.r0_2.b(presetsArrangement, topAlignment, composer, 6)
                val presetsHash = composerImpl.P
                val presetsLocals = composerImpl.n()
                val presetsMaterialized = P0.a_2.c(composer, presetsModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(createNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, presetsPolicy)
                D0.d_2.X(composer, setLocals, presetsLocals)
                if (composerImpl.O || composerImpl.L() != presetsHash) {
                    ComposeHelpers.setCompositeKeyHash(presetsHash, composerImpl, presetsHash, setHash)
                }
                D0.d_2.X(composer, setModifier, presetsMaterialized)
                // This group wraps the whole loop. Each chip then opens its own inner
                // `V`/`q(false)` pair for its handler slot and its own node.
                composerImpl.V(-330451262)
                // One tappable chip per preset status text
                for (preset in listOf(
                    AppStrings.get("status_preset_available"),
                    AppStrings.get("status_preset_busy"),
                    AppStrings.get("status_preset_at_work"),
                    AppStrings.get("status_preset_dnd"),
                    AppStrings.get("status_preset_sleeping")
                )) {
                    val chipBase = a9.d_2.i(
                        androidx.compose.foundation.a_2.b(
                            a.a_2.x(modifier, q0.e_2.a(cardPadding)),
                            AppTheme.chipBackground(),
                            rectangleShape
                        ),
                        1f,
                        AppTheme.border(),
                        q0.e_2.a(cardPadding)
                    )
                    composerImpl.V(-1795848629)
                    // `g(preset)` compares the chip's text on each pass. When a localized preset
                    // changes, the handler is rebuilt so it captures the new text.
                    val presetChanged = composerImpl.g(preset)
                    var presetAction = composerImpl.L()
                    if (presetChanged || presetAction == empty) {
                        // Tapping a chip runs `StatusPresetLambda` selector 15 with the status
                        // holder and that chip's text.
                        presetAction = StatusPresetLambda(15, secondaryInput, preset)
                        composerImpl.f0(presetAction)
                    }
                    val onPreset = presetAction as () -> Unit
                    composerImpl.q(false)
                    // Each chip has a rounded background and a 1-unit border, then a click
                    // modifier, then padding of 10 by 6.
                    val chipModifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.a_2.f(chipBase, false, null, onPreset, 7), 10f, 6f
                    )
                    val chipPolicy = k0.o_2.e(topStart, false)
                    val chipHash = composerImpl.P
                    val chipLocals = composerImpl.n()
                    val chipMaterialized = P0.a_2.c(composer, chipModifier)
                    val chipCreateNode = o1.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(chipCreateNode)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composer, o1.j_2.f, chipPolicy)
                    D0.d_2.X(composer, o1.j_2.e, chipLocals)
                    val chipSetHash = o1.j_2.g
                    if (composerImpl.O || composerImpl.L() != chipHash) {
                        ComposeHelpers.setCompositeKeyHash(chipHash, composerImpl, chipHash, chipSetHash)
                    }
                    D0.d_2.X(composer, o1.j_2.d, chipMaterialized)
                    val chipTextSize = c5.C_2.O(12)
                    z0.i4_2.b(
                        preset, null, AppTheme.chipText(), chipTextSize, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 3072, 0, 131058
                    )
                    composerImpl.q(true)
                }
                // The `q(false)` closes the loop's group. The `q(true)` after it closes the preset
                // row.
                composerImpl.q(false)
                composerImpl.q(true)
                // The button row spaces the cancel and save buttons by 12.
                val buttonsPolicy = k0.r0_2.b(k0.j_2.h(12f), topAlignment, composer, 6)
                val buttonsHash = composerImpl.P
                val buttonsLocals = composerImpl.n()
                val buttonsMaterialized = P0.a_2.c(composer, modifier)
                val buttonsCreateNode = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(buttonsCreateNode)
                } else {
                    composerImpl.i0()
                }
                val buttonsSetMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, buttonsSetMeasurePolicy, buttonsPolicy)
                val buttonsSetLocals = o1.j_2.e
                D0.d_2.X(composer, buttonsSetLocals, buttonsLocals)
                val buttonsSetHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != buttonsHash) {
                    ComposeHelpers.setCompositeKeyHash(buttonsHash, composerImpl, buttonsHash, buttonsSetHash)
                }
                val buttonsSetModifier = o1.j_2.d
                D0.d_2.X(composer, buttonsSetModifier, buttonsMaterialized)
                val buttonsScope = k0.u0_2.a
                composerImpl.V(-330430224)
                var dismissAction = composerImpl.L()
                if (dismissAction == empty) {
                    // The cancel button's handler takes only the last holder, through
                    // `ProfileDismissLambda` selector 24, and is built once.
                    dismissAction = ProfileDismissLambda(24, pinInput)
                    composerImpl.f0(dismissAction)
                }
                val onDismiss = dismissAction as () -> Unit
                composerImpl.q(false)
                // Both buttons get the same row-scope call with factor 1.0, the same height of 52
                // and the same rounded corner of 14.
                val cancelWeight = buttonsScope.b(modifier, 1.0f)
                val buttonHeight = 52f
                z0.m1_2.i(
                    onDismiss, androidx.compose.foundation.layout.d_2.h(cancelWeight, buttonHeight), false,
                    q0.e_2.a(fieldCorner), null, null, null, ProfileSingletons.cancelContent, composer, 805306374, 500
                )
                val saveBase = a.a_2.x(
                    androidx.compose.foundation.layout.d_2.h(buttonsScope.b(modifier, 1.0f), buttonHeight),
                    q0.e_2.a(fieldCorner)
                )
                // The save button is drawn with a gradient from the theme's primary colour to its
                // variant.
                val gradientStart = AppTheme.primary
                val gradientEnd = AppTheme.primaryVariant
                val saveColors = listOf(W0.x_2(gradientStart), W0.x_2(gradientEnd))
                val saveBackground = androidx.compose.foundation.a_2.a(
                    saveBase,
                    W0.I_2(saveColors, null, 0L, 9187343241974906880L),
                    null,
                    6
                )
                composerImpl.V(-330412572)
                val user = this.user
                val userChanged = composerImpl.i(user)
                val viewModel = this.viewModel
                // As on screen 0, `or` makes both the `user` and the `viewModel` checks run on
                // every pass before the cached save handler is reused.
                val saveInputsChanged = userChanged or composerImpl.i(viewModel)
                var saveAction = composerImpl.L()
                if (saveInputsChanged || saveAction == empty) {
                    // This `SubmitLambda` overload takes all three holders together with `user`
                    // and `viewModel`, in a different order from the send-money one and without a
                    // selector value.
                    saveAction = SubmitLambda(pinInput, displayName, user, viewModel, secondaryInput)
                    composerImpl.f0(saveAction)
                }
                val onSave = saveAction as () -> Unit
                composerImpl.q(false)
                val saveModifier = androidx.compose.foundation.a_2.f(saveBackground, false, null, onSave, 7)
                val savePolicy = k0.o_2.e(P0.b_2.e, false)
                val saveHash = composerImpl.P
                val saveLocals = composerImpl.n()
                val saveMaterialized = P0.a_2.c(composer, saveModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(buttonsCreateNode)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, buttonsSetMeasurePolicy, savePolicy)
                D0.d_2.X(composer, buttonsSetLocals, saveLocals)
                if (composerImpl.O || composerImpl.L() != saveHash) {
                    ComposeHelpers.setCompositeKeyHash(saveHash, composerImpl, saveHash, buttonsSetHash)
                }
                D0.d_2.X(composer, buttonsSetModifier, saveMaterialized)
                // The save label is a localized string, drawn in white at size 15.
                val saveLabel = AppStrings.get("common_save")
                val saveSize = c5.C_2.O(15)
                val saveWeight = C1.k.Y
                z0.i4_2.b(
                    saveLabel, null, W0.x_2.e, saveSize, null, saveWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 200064, 0, 131026
                )
                // These four closes must come in this order: the save box, the button row, the
                // content column and the card box. That balances the four `Z()` calls still open.
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
                composerImpl.q(true)
                return
            }
        }
    }
}
