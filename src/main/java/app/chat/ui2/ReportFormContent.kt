/*
 * Draws a report form as a composable lambda: a column with a heading, a note, five text fields, a
 * photo box and a row of two buttons. Each text field shows its state's String and writes edits
 * back through a change callback obtained from L(). When L() returns D0.l_2.a, the callback is
 * built anew and passed to f0. Clicking the photo box runs a LaunchPickerAction over
 * pickerLauncher. The submit button runs a SubmitReportAction over every field state, the view
 * model and onPhotoClick. viewModel.isBusy drives both the photo box content and whether submit is
 * enabled.
 */
package app.chat.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.common.LaunchPickerAction
import app.chat.local.ActivityLauncherCallback
import app.chat.local.ComposeIconSpecs
import app.chat.ui.theme.AppColors
import app.chat.viewmodel.ChatViewModel
import coil.compose.SingletonAsyncImageKt

/**
 * Mode 0 draws the report form. Any other mode draws a card that hosts a mode-0 instance of this
 * class. Every field state must hold a String, and viewModel.isBusy must hold a Boolean, because
 * all of them are cast without checks.
 */
class ReportFormContent(
    val pickerLauncher: ActivityLauncherCallback,
    val titleState: MutableState<Any?>,
    val descriptionState: MutableState<Any?>,
    val reasonState: MutableState<Any?>,
    val phoneState: MutableState<Any?>,
    val addressState: MutableState<Any?>,
    val viewModel: ChatViewModel,
    val photoState: MutableState<Any?>,
    val onPhotoClick: () -> Any?,
    val mode: Int
) : (Composer, Int) -> Unit {

    /**
     * Both branches start with the same test: when the low two bits of changed are 2 and C()
     * returns true, P() is called and nothing else runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // modifier is the base that every child modifier in both branches starts from.
        val modifier = P0.n_2.a
        when (mode) {
            0 -> {
                if ((changed and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return
                    }
                }
                // Scrollable column with the header, the fields, the photo box and the buttons
                val columnModifier = androidx.compose.foundation.layout.c_2.k(
                    app.chat.local.H0_2.R(modifier, app.chat.local.H0_2.P(composer)), 20f
                )
                // spacing 12 is used three times: as the gap given to k0.j_2.h for the column, and
                // with q0.e_2.a for the photo box and for the image inside it.
                val spacing = 12f
                val columnPolicy = k0.v_2.a(k0.j_2.h(spacing), P0.b_2.i0, composer, 6)
                val composerImpl = composer as D0.q_2
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnMaterialized = P0.a_2.c(composer, columnModifier)
                val nodeFactory = o1.j_2.b
                // Each node in this form follows the same sequence. Z() comes first, then
                // m(nodeFactory) when O is true or i0() otherwise. Next, X is called for the
                // policy and the locals. Z_2.o handles the key hash, but only when O is true or
                // L() differs from the saved hash. Last, X is called for the modifier. The box,
                // the placeholder column and the button row below repeat it.
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                // The four setter keys and nodeFactory are held in locals because the nested nodes
                // reuse them.
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, columnLocals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    app.chat.ui.Z_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, columnMaterialized)
                // The heading uses size 18 and weight C1.k.X; the note and the placeholder hint
                // use 12 and no weight.
                val titleSize = c5.C_2.O(18)
                val titleWeight = C1.k.X
                z0.i4_2.b(
                    "Report a Suspected Fake", null, AppColors.textPrimary(), titleSize, null, titleWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026
                )
                val noteSize = c5.C_2.O(12)
                z0.i4_2.b(
                    "This goes to an admin for review before it's ever shown to other users. For anything urgent, also contact NAFDAC directly using the numbers in the Verify tab.",
                    null, AppColors.textSecondary(), noteSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 3078, 0, 131058
                )

                val title = titleState.value as String
                val titleModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // Each text field's callback sits in its own group, opened by V with a fixed key
                // and ended by q(false). Only when L() returns D0.l_2.a is a new one created, so
                // later passes reuse the first instance.
                composerImpl.V(-2072624660)
                var onTitleChange = composerImpl.L()
                val emptyValue = D0.l_2.a
                if (onTitleChange == emptyValue) {
                    // The title uses TextValueChange with 29; description, reason, phone and
                    // address use ReportFieldChange with 0, 1, 2 and 3 in that order.
                    onTitleChange = TextValueChange(29, titleState)
                    composerImpl.f0(onTitleChange)
                }
                // q(false) ends the V group whether or not a new callback was stored.
                composerImpl.q(false)
                // The eighteenth argument is true for title, description, phone and address. Only
                // the reason field passes false there, and its last two numbers are 0 and 8388536
                // instead of 12582912 and 8257464.
                z0.j2_2.a(
                    title, onTitleChange as (String) -> Unit, titleModifier, false, false, null,
                    TextComposables2.composable2, null, null, null, null, null, null, false, null, null, null, true,
                    0, 0, null, null, composer, 1573296, 12582912, 8257464
                )

                val description = descriptionState.value as String
                val descriptionModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-2072618096)
                var onDescriptionChange = composerImpl.L()
                if (onDescriptionChange == emptyValue) {
                    onDescriptionChange = ReportFieldChange(0, descriptionState)
                    composerImpl.f0(onDescriptionChange)
                }
                composerImpl.q(false)
                z0.j2_2.a(
                    description, onDescriptionChange as (String) -> Unit, descriptionModifier, false, false, null,
                    TextComposables2.composable4, null, null, null, null, null, null, false, null, null, null, true,
                    0, 0, null, null, composer, 1573296, 12582912, 8257464
                )

                val reason = reasonState.value as String
                // The reason field's modifier also goes through d_2.h with 100, as the photo box's
                // does with 120.
                val reasonModifier = androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 100f
                )
                composerImpl.V(-2072611153)
                var onReasonChange = composerImpl.L()
                if (onReasonChange == emptyValue) {
                    onReasonChange = ReportFieldChange(1, reasonState)
                    composerImpl.f0(onReasonChange)
                }
                composerImpl.q(false)
                z0.j2_2.a(
                    reason, onReasonChange as (String) -> Unit, reasonModifier, false, false, null,
                    TextComposables2.composable5, null, null, null, null, null, null, false, null, null, null, false,
                    0, 0, null, null, composer, 1573296, 0, 8388536
                )

                val phone = phoneState.value as String
                val phoneModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-2072604559)
                var onPhoneChange = composerImpl.L()
                if (onPhoneChange == emptyValue) {
                    onPhoneChange = ReportFieldChange(2, phoneState)
                    composerImpl.f0(onPhoneChange)
                }
                composerImpl.q(false)
                z0.j2_2.a(
                    phone, onPhoneChange as (String) -> Unit, phoneModifier, false, false, null,
                    TextComposables2.composable7, null, null, null, null, null, null, false, null, null, null, true,
                    0, 0, null, null, composer, 1573296, 12582912, 8257464
                )

                val address = addressState.value as String
                val addressModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-2072597553)
                var onAddressChange = composerImpl.L()
                if (onAddressChange == emptyValue) {
                    onAddressChange = ReportFieldChange(3, addressState)
                    composerImpl.f0(onAddressChange)
                }
                composerImpl.q(false)
                z0.j2_2.a(
                    address, onAddressChange as (String) -> Unit, addressModifier, false, false, null,
                    TextComposables2.composable8, null, null, null, null, null, null, false, null, null, null, true,
                    0, 0, null, null, composer, 1573296, 12582912, 8257464
                )

                // Clickable box that opens the photo picker
                val photoBoxModifier = androidx.compose.foundation.a_2.b(
                    a.a_2.x(
                        androidx.compose.foundation.layout.d_2.h(
                            androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 120f
                        ),
                        q0.e_2.a(spacing)
                    ),
                    AppColors.surfaceMuted(),
                    W0.S_2.a
                )
                composerImpl.V(-2072588292)
                val launcher = pickerLauncher
                // Unlike the text callbacks, the picker action is rebuilt whenever i(launcher)
                // returns true, not only when nothing is stored yet. It gets mode 5.
                val launcherChanged = composerImpl.i(launcher)
                var pickPhoto = composerImpl.L()
                if (launcherChanged || pickPhoto == emptyValue) {
                    pickPhoto = LaunchPickerAction(launcher, 5)
                    composerImpl.f0(pickPhoto)
                }
                composerImpl.q(false)
                val clickableModifier = androidx.compose.foundation.a_2.f(
                    photoBoxModifier, false, null, pickPhoto as () -> Any?, 7
                )
                // The box reuses nodeFactory and the column's setter keys. Its node stays open
                // until the q(true) after the content choice.
                val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.n()
                val boxMaterialized = P0.a_2.c(composer, clickableModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, boxPolicy)
                D0.d_2.X(composer, setLocals, boxLocals)
                if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                    app.chat.ui.Z_2.o(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, boxMaterialized)
                val busyState = viewModel.isBusy
                // busyState.value is read again for canSubmit, so the box content and the submit
                // button follow the same flag.
                val isBusy = busyState.value as Boolean
                // Content order in the box: while isBusy is true, the size-24 element is shown
                // even if a photo is set. Otherwise a non-blank photoState shows the image, and a
                // blank one shows the placeholder.
                if (isBusy) {
                    // Each of the three content branches opens V with its own key and closes with
                    // q(false).
                    composerImpl.V(275928318)
                    z0.v2_2.a(
                        androidx.compose.foundation.layout.d_2.n(modifier, 24f), 0L, 0.0f, 0L, 0, composer, 6, 30
                    )
                    composerImpl.q(false)
                } else if (!(photoState.value as String).isBlank()) {
                    composerImpl.V(276070949)
                    SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                        photoState.value as String, null,
                        a.a_2.x(androidx.compose.foundation.layout.d_2.c, q0.e_2.a(spacing)), null, null, null,
                        m1.i_2.a, 0.0f, null, 0, false, null, composer, 1572912, 0, 4024
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.V(276335472)
                    // Placeholder: icon above a hint text
                    val hintAlignment = P0.b_2.j0
                    val hintPolicy = k0.v_2.a(k0.j_2.c, hintAlignment, composer, 48)
                    val hintKeyHash = composerImpl.P
                    val hintLocals = composerImpl.n()
                    val hintMaterialized = P0.a_2.c(composer, modifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, hintPolicy)
                    D0.d_2.X(composer, setLocals, hintLocals)
                    if (composerImpl.O || composerImpl.L() != hintKeyHash) {
                        app.chat.ui.Z_2.o(hintKeyHash, composerImpl, hintKeyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, hintMaterialized)
                    z0.e1_2.b(ComposeIconSpecs.getAddAPhotoIcon(), null, null, AppColors.textSecondary(), composer, 48, 4)
                    val hintSize = c5.C_2.O(12)
                    z0.i4_2.b(
                        "Add a photo (optional)", null, AppColors.textSecondary(), hintSize, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058
                    )
                    // q(true) matches the placeholder column's Z(), then q(false) matches
                    // V(276335472).
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
                // This q(true) matches the box's Z(), so the button row below is a sibling of the
                // box in the column.
                composerImpl.q(true)

                // Row with the two buttons
                val rowArrangement = k0.j_2.h(10f)
                // The row's gap is 10, against 12 for the column.
                val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val rowPolicy = k0.r0_2.b(rowArrangement, P0.b_2.f0, composer, 6)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowMaterialized = P0.a_2.c(composer, rowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                D0.d_2.X(composer, setLocals, rowLocals)
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    app.chat.ui.Z_2.o(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, rowMaterialized)
                val rowScope = k0.u0_2.a
                val secondaryModifier = rowScope.b(modifier, 1.0f)
                // The first button runs onPhotoClick directly, with
                // TextComposables2.secondaryButtonLabel as its label. It does not depend on isBusy
                // or on the title.
                z0.m1_2.i(
                    onPhotoClick, secondaryModifier, false, null, null, null, null,
                    TextComposables2.secondaryButtonLabel, composer, 805306368, 508
                )
                // Submit is enabled only when isBusy is false and the title has a non-whitespace
                // character. For example, a title of "   " disables it. Description, reason,
                // phone, address and photo are optional.
                val canSubmit = !(busyState.value as Boolean) && !(titleState.value as String).isBlank()
                val submitModifier = rowScope.b(modifier, 1.0f)
                val submitColors = z0.D_2.a(AppColors.accent, 0L, 0L, 0L, composer, 14)
                composerImpl.V(-1515087062)
                // Kotlin's or does not short-circuit, so i(viewModel) and g(onPhotoClick) are both
                // called on every pass. A true from either rebuilds the submit action.
                val submitChanged = composerImpl.i(viewModel) or composerImpl.g(onPhotoClick)
                var onSubmit = composerImpl.L()
                if (submitChanged || onSubmit == emptyValue) {
                    // SubmitReportAction takes viewModel first and photoState before phoneState
                    // and addressState, unlike this class's constructor. Match positions when
                    // editing either signature.
                    onSubmit = SubmitReportAction(
                        viewModel, titleState, descriptionState, reasonState, photoState, phoneState,
                        addressState, onPhotoClick
                    )
                    composerImpl.f0(onSubmit)
                }
                composerImpl.q(false)
                // The label slot is SubmitLabelContent with mode 4 over the view model, wrapped by
                // L0.e_2.b under its own key.
                z0.m1_2.b(
                    onSubmit as () -> Any?, submitModifier, canSubmit, null, submitColors, null, null, null,
                    L0.e_2.b(-904410097, SubmitLabelContent(viewModel, 4), composer), composer, 805306368, 488
                )
                // The two q(true) calls match the row's Z() and then the column's Z(), in that
                // order.
                composerImpl.q(true)
                composerImpl.q(true)
            }
            else -> {
                // The card branch makes its own skip test because it never reaches the mode-0
                // code. The nested form then runs its own test when invoked.
                if ((changed and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return
                    }
                }
                // Card that hosts the form (mode 0)
                val cardModifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 16f, 0.0f, 2
                )
                // cardShape comes from q0.e_2.a with 24, where the form inside uses 12.
                val cardShape = q0.e_2.a(24f)
                val cardColor = AppColors.cardBackground()
                // The card content is a new ReportFormContent with the same arguments and mode 0,
                // so the card branch never nests a second card.
                z0.F3_2.a(
                    cardModifier, cardShape, cardColor, 0L, 0.0f, 0.0f, null,
                    L0.e_2.b(
                        -958246971,
                        ReportFormContent(
                            pickerLauncher, titleState, descriptionState, reasonState, phoneState,
                            addressState, viewModel, photoState, onPhotoClick, 0
                        ),
                        composer
                    ),
                    composer, 12582918, 120
                )
            }
        }
    }
}
