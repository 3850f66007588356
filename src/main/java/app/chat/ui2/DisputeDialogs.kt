/*
 * Shows a dispute dialog whose reason list depends on type. Three string states are created with
 * D0.d_2.P("", policy) and stored through f0 on the first pass: selected reason, free text and
 * description. The value from I.o_2.C routes results to an ActivityResultHandler holding the
 * description state. All of these go to DisputeDialogContent inside app.chat.local.H0_2.b. A
 * RecomposeCallback carrying the original arguments is attached to the scope afterwards.
 */
package app.chat.ui2

import app.chat.common.ActivityResultHandler
import app.chat.viewmodel.ChatViewModel

/**
 * Each list ends with "Other".
 */
val purchaseReasons = listOf(
    "Item never arrived",
    "Item not as described",
    "Item damaged/defective",
    "Seller unresponsive",
    "Other",
)

val consultationReasons = listOf(
    "Doctor never joined",
    "Patient never joined",
    "Consultation was inadequate",
    "Other",
)

fun showDisputeDialog(
    viewModel: ChatViewModel,
    type: String,
    relatedId: String,
    onDismiss: () -> Unit,
    m: D0.m_2,
    i: Int,
) {
    val composer = m as D0.q_2
    composer.X(689680499)
    // Only viewModel and relatedId add flags to i. type and onDismiss never do, so the body is
    // skipped only when the mask test matches and C() returns true.
    val dirty = i or (if (composer.i(viewModel)) 4 else 2) or (if (composer.g(relatedId)) 256 else 128)
    if ((dirty and 0x493) == 1170 && composer.C()) {
        composer.P()
    } else {
        composer.V(-1901305716)
        var reasonState = composer.L()
        val empty = D0.l_2.a
        val policy = D0.X_2.f
        if (reasonState === empty) {
            reasonState = D0.d_2.P("", policy)
            composer.f0(reasonState)
        }
        val selectedReason = reasonState as D0.f0_2
        // The description state below is read the same way, each under its own fixed number. A new
        // state is made only when the `empty` marker comes back.
        var freeTextState = A0.d0_2.e(composer, false, -1901303956)
        if (freeTextState === empty) {
            freeTextState = D0.d_2.P("", policy)
            composer.f0(freeTextState)
        }
        val freeText = freeTextState as D0.f0_2
        var descriptionState = A0.d0_2.e(composer, false, -1901302036)
        if (descriptionState === empty) {
            descriptionState = D0.d_2.P("", policy)
            composer.f0(descriptionState)
        }
        val description = descriptionState as D0.f0_2
        composer.q(false)
        // Only an exact "purchase" selects purchaseReasons. Any other value, including a
        // differently cased one, gets consultationReasons.
        val reasons = if (type == "purchase") purchaseReasons else consultationReasons
        val contract = androidx.fragment.app.b0_2(false, 4)
        composer.V(-1901293843)
        val viewModelChanged = composer.i(viewModel)
        var onResult = composer.L()
        if (viewModelChanged || onResult === empty) {
            // Rebuilt only when viewModel changes. It holds the description state object, not its
            // current text.
            onResult = ActivityResultHandler(viewModel, description, 22)
            composer.f0(onResult)
        }
        composer.q(false)
        val launcher = I.o_2.C(contract, onResult as (Any?) -> Unit, composer, 0)
        app.chat.local.H0_2.b(
            onDismiss,
            N1.x_2(false, 3),
            L0.e_2.b(
                -1830682422,
                DisputeDialogContent(
                    reasons,
                    launcher,
                    selectedReason,
                    freeText,
                    viewModel,
                    description,
                    onDismiss,
                    type,
                    relatedId,
                    1
                ),
                composer
            ),
            composer,
            438,
            0
        )
    }
    // Lets the dialog be recomposed on its own when its scope is invalidated.
    val scope = composer.u()
    if (scope != null) {
        // Receives the caller's original i rather than dirty, together with the four arguments.
        scope.d = RecomposeCallback(viewModel, type, relatedId, onDismiss, i, 11)
    }
}
