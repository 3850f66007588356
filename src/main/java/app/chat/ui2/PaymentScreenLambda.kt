/*
 * Draws two payment forms from one two-argument function object: a sell-listing form (variant 0),
 * a card around that form (variant 1), and a send-money screen (variant 2). invoke casts its first
 * argument to the composer type and tests the low two bits of the second. It then emits nested
 * containers, text fields, chips and buttons, using the same fixed sequence of composer calls for
 * every container. The current form values come from D0.f0_2 holders that the caller supplies. The
 * change and click lambdas receive those same holders, and the enable flags are recomputed on
 * every pass from their values. The ten fields carry different holders depending on the variant,
 * so each branch casts them to the types it expects.
 */
package app.chat.ui2

import app.chat.local.AppHelpers
import app.chat.local.AppUiUtils
import app.chat.local.UiHelpers
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.ui.ActionCallback
import app.chat.ui.CallActionLambda
import app.chat.ui.EncoderHelpers
import app.chat.viewmodel.ChatViewModel
import app.core.ValueHelpers
import app.emoji.EmojiComposables
import app.layout.NodeHelpers
import app.text.TextHelpers
import com.drarito.chat.data.model.User

/**
 * Implements Function2 so the instance can be handed to L0.e_2.b as composable content. The result
 * is always Unit; the two arguments are the composer and an Int-like change mask.
 */
class PaymentScreenLambda : Function2<Any?, Any?, Any?> {
    // 0 = sell dialog body, 1 = sell dialog card, 2 = send money screen
    @JvmField val variant: Int

    /**
     * In variant 2 the second constructor gives these fields other roles. recipientPhone holds the
     * preset recipient, read through UiHelpers.userOf. recipientName holds the typed phone text
     * and noteText the looked-up User or null. memoText holds the error text or null, and
     * amountInput a Boolean read as the searching flag. amount holds the amount text, and latitude
     * is passed to the reset and send actions. In variants 0 and 1, memoText holds the price text
     * and amount holds a Boolean that is passed to z0.m_2.a.
     */
    @JvmField val recipientPhone: D0.f0_2
    @JvmField val recipientName: D0.f0_2
    @JvmField val noteText: D0.f0_2
    @JvmField val memoText: D0.f0_2
    @JvmField val amountInput: D0.f0_2
    @JvmField val amount: D0.f0_2
    @JvmField val latitude: D0.f0_2
    /**
     * Typed Any because the second constructor stores an app.handlers.O0_2 here, while the first
     * stores a D0.f0_2. Variants 0 and 1 cast it to D0.f0_2 and variant 2 casts it to O0_2, so an
     * instance built by the wrong constructor fails with ClassCastException.
     */
    @JvmField val longitude: Any
    @JvmField val wallet: ChatViewModel
    /**
     * Holds a D0.f0_2 from the first constructor and a Function0 from the second. Variants 0 and 1
     * cast it to D0.f0_2, and variant 2 casts it to () -> Unit.
     */
    @JvmField val onAction: Any

    // Sell dialog card and its body
    constructor(
        recipientPhone: D0.f0_2,
        recipientName: D0.f0_2,
        noteText: D0.f0_2,
        memoText: D0.f0_2,
        amountInput: D0.f0_2,
        amount: D0.f0_2,
        latitude: D0.f0_2,
        longitude: D0.f0_2,
        wallet: ChatViewModel,
        onAction: D0.f0_2,
        variant: Int
    ) {
        // Callers pass 0 or 1 here. Any other value reaches the else branch of invoke, which casts
        // longitude to O0_2 and would throw for the D0.f0_2 stored by this constructor.
        this.variant = variant
        this.recipientPhone = recipientPhone
        this.recipientName = recipientName
        this.noteText = noteText
        this.memoText = memoText
        this.amountInput = amountInput
        this.amount = amount
        this.latitude = latitude
        this.longitude = longitude
        this.wallet = wallet
        this.onAction = onAction
    }

    // Send money screen
    constructor(
        activityLauncher: app.handlers.O0_2,
        onAction: Function0<Unit>,
        wallet: ChatViewModel,
        recipientPhone: D0.f0_2,
        recipientName: D0.f0_2,
        noteText: D0.f0_2,
        memoText: D0.f0_2,
        amountInput: D0.f0_2,
        amount: D0.f0_2,
        latitude: D0.f0_2
    ) {
        // Fixed at 2 so invoke always takes the send-money branch. The activityLauncher lands in
        // the field named longitude.
        this.variant = 2
        this.longitude = activityLauncher
        this.onAction = onAction
        this.wallet = wallet
        this.recipientPhone = recipientPhone
        this.recipientName = recipientName
        this.noteText = noteText
        this.memoText = memoText
        this.amountInput = amountInput
        this.amount = amount
        this.latitude = latitude
    }

    /**
     * Chooses the branch by variant and always returns Unit. Every holder is read through .value
     * with a cast, so each holder must contain the type its branch expects: String, Boolean,
     * Number or User?.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // P0.n_2.a is the starting value that every modifier chain in all three branches is built
        // from.
        val modifier = P0.n_2.a
        when (variant) {
            0 -> {
                val composerBase = composerArg as D0.m_2
                // Nothing to recompose: skip the whole group
                if (((changed as Number).toInt() and 3) == 2 && (composerBase as D0.q_2).C()) {
                    (composerBase as D0.q_2).P()
                } else {
                    // The outer column of the sell form. It receives the 24f value first and then
                    // AppUiUtils.applyBackground with a scroll value from
                    // AppUiUtils.rememberScroll, so the whole form is one scrolling column.
                    val columnModifier = AppUiUtils.applyBackground(androidx.compose.foundation.layout.c_2.k(modifier, 24f), AppUiUtils.rememberScroll(composerBase))
                    val dp14 = 14f
                    // dp14 serves as the column spacing and is reused as the corner value for
                    // every field shape in this branch.
                    val columnPolicy = k0.v_2.a(k0.j_2.h(dp14), P0.b_2.i0, composerBase, 6)
                    val composer = composerBase as D0.q_2
                    // Each container in this branch follows the same order. First it reads P and
                    // n(), then builds the materialized modifier, then calls Z(). Next it calls
                    // m(nodeFactory) when O is true or i0() otherwise. Finally it calls X for the
                    // measure policy, the locals, the hash (only when needed) and the modifier.
                    // Later containers copy this order; a new container should too, or it will not
                    // line up with the q(true) that closes it.
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = P0.a_2.c(composer, columnModifier)
                    val nodeFactory = o1.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = o1.j_2.e
                    D0.d_2.X(composer, setLocals, columnLocals)
                    val setKeyHash = o1.j_2.g
                    // The hash setter runs only when O is true or when L() no longer equals the
                    // hash read earlier. On other passes the stored hash is left as it is.
                    if (composer.O || composer.L() != columnHash) {
                        EncoderHelpers.updateKeyAndCall(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composer, setModifier, columnMaterialized)
                    // The title text comes from StringResources under the key
                    // shop_sell_dialog_title, and titleWeight is reused for the submit label at
                    // the end of this branch.
                    val title = StringResources.get("shop_sell_dialog_title")
                    val titleSize = c5.C_2.O(20)
                    val titleWeight = C1.k.Y
                    z0.i4_2.b(title, null, ChatTheme.secondaryTextColor(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026)
                    val dp10 = 10f
                    val rowArrangement = k0.j_2.h(dp10)
                    val topAlignment = P0.b_2.f0
                    // This row holds the phone field, width fixed by d_2.r with 90f, and the name
                    // field, sized by rowScope.b with 1.0f. The row stays open until q(true) after
                    // the name field.
                    val rowPolicy = k0.r0_2.b(rowArrangement, topAlignment, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = P0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
                    D0.d_2.X(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowHash) {
                        EncoderHelpers.updateKeyAndCall(rowHash, composer, rowHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, rowMaterialized)
                    val rowScope = k0.u0_2.a
                    val recipientPhoneState = this.recipientPhone
                    // The cast requires recipientPhone to hold a String; any other value throws
                    // before the field is emitted.
                    val recipientPhoneValue = recipientPhoneState.value as String
                    val phoneModifier = androidx.compose.foundation.layout.d_2.r(modifier, 90f)
                    val phoneShape = q0.e_2.a(dp14)
                    // This is the first of several lambda groups. Each V(key) is matched by
                    // q(false). Inside the group, L() is compared by identity with the sentinel
                    // D0.l_2.a. Only on a match is a new lambda built and passed to f0. Otherwise
                    // whatever L() returned is reused, so the lambda keeps the holder it captured
                    // the first time.
                    composer.V(717614313)
                    var phoneSetter = composer.L()
                    val empty = D0.l_2.a
                    if (phoneSetter === empty) {
                        phoneSetter = StateUpdateLambda(17, recipientPhoneState)
                        composer.f0(phoneSetter)
                    }
                    val phoneChange = phoneSetter as (String) -> Unit
                    composer.q(false)
                    // The phone field gets the cached setter and
                    // LiveStreamScreens.leadingFieldLabel. The shape is built with dp14, like
                    // every field in this form.
                    z0.j2_2.a(recipientPhoneValue, phoneChange, phoneModifier, false, false, null, LiveStreamScreens.leadingFieldLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, phoneShape, null, composer, 1573296, 12582912, 6160312)
                    val recipientNameState = recipientName
                    val recipientNameValue = recipientNameState.value as String
                    val nameModifier = rowScope.b(modifier, 1.0f)
                    val nameShape = q0.e_2.a(dp14)
                    composer.V(717623841)
                    var nameSetter = composer.L()
                    if (nameSetter === empty) {
                        // Same pattern as the phone setter, with selector 18 and the name holder.
                        // The name value also drives canSubmit, because a blank name disables
                        // submission.
                        nameSetter = StateUpdateLambda(18, recipientNameState)
                        composer.f0(nameSetter)
                    }
                    val nameChange = nameSetter as (String) -> Unit
                    composer.q(false)
                    z0.j2_2.a(recipientNameValue, nameChange, nameModifier, false, false, null, LiveStreamScreens.nameFieldLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, nameShape, null, composer, 1572912, 12582912, 6160312)
                    // q(true) closes the row that holds the phone and name fields.
                    composer.q(true)
                    val noteState = noteText
                    val noteValue = noteState.value as String
                    val noteModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val noteShape = q0.e_2.a(dp14)
                    composer.V(285558721)
                    var noteSetter = composer.L()
                    if (noteSetter === empty) {
                        noteSetter = StateUpdateLambda(19, noteState)
                        composer.f0(noteSetter)
                    }
                    val noteChange = noteSetter as (String) -> Unit
                    composer.q(false)
                    // The note field passes false and 3 in the positions where the other fields
                    // pass true and 0. Its value is handed to ListingSubmitAction through
                    // noteState.
                    z0.j2_2.a(noteValue, noteChange, noteModifier, false, false, null, LiveStreamScreens.descriptionFieldLabel, null, null, null, null, null, null, false, null, null, null, false, 3, 0, noteShape, null, composer, 1573296, 100663296, 6029240)
                    // memoText holds the price text. The submit step parses it with toLongOrNull,
                    // and the parsed price is also the key that decides when the submit lambda is
                    // rebuilt.
                    val memoState = this.memoText
                    val memoValue = memoState.value as String
                    val memoModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val memoKeyboard = r0.a0_2(3, 0, 123)
                    val memoShape = q0.e_2.a(dp14)
                    composer.V(285567710)
                    var memoSetter = composer.L()
                    if (memoSetter === empty) {
                        memoSetter = StateUpdateLambda(20, memoState)
                        composer.f0(memoSetter)
                    }
                    val memoChange = memoSetter as (String) -> Unit
                    composer.q(false)
                    // Unlike the other fields, the price field also passes
                    // LiveStreamScreens.priceFieldPrefix and memoKeyboard.
                    z0.j2_2.a(memoValue, memoChange, memoModifier, false, false, null, LiveStreamScreens.priceFieldLabel, null, null, null, LiveStreamScreens.priceFieldPrefix, null, null, false, null, memoKeyboard, null, true, 0, 0, memoShape, null, composer, 1573296, 12779526, 6126520)
                    val topStart = P0.b_2.a
                    // This box holds the category field and the z0.m_2.a element that follows it;
                    // q(true) closes both together.
                    val boxPolicy = k0.o_2.e(topStart, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = P0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, boxPolicy)
                    D0.d_2.X(composer, setLocals, boxLocals)
                    if (composer.O || composer.L() != boxHash) {
                        EncoderHelpers.updateKeyAndCall(boxHash, composer, boxHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, boxMaterialized)
                    val amountInputState = this.amountInput
                    // The category field shows AppHelpers.displayLabel of amountInput rather than
                    // the raw string. amountInput reaches no change lambda here; it is handed only
                    // to MenuContentLambda and ListingSubmitAction.
                    val categoryLabel = AppHelpers.displayLabel(amountInputState.value as String)
                    val categoryModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    composer.V(717664779)
                    var openMenu = composer.L()
                    // amount is read as a Boolean (menuExpanded). ActionLambda(19) is attached to
                    // clicks on the category field, and ActionLambda(20) is passed to z0.m_2.a;
                    // both capture this same holder.
                    val amountState = amount
                    if (openMenu === empty) {
                        openMenu = ActionLambda(19, amountState)
                        composer.f0(openMenu)
                    }
                    val openMenuAction = openMenu as () -> Unit
                    composer.q(false)
                    val categoryClickable = androidx.compose.foundation.a_2.f(categoryModifier, false, null, openMenuAction, 7)
                    val categoryShape = q0.e_2.a(dp14)
                    composer.V(717658962)
                    var ignoreInput = composer.L()
                    if (ignoreInput === empty) {
                        // SelectorLambda(18) is the field's change callback. It captures no
                        // holder, so typed input does not reach any of the holders passed in.
                        ignoreInput = SelectorLambda(18)
                        composer.f0(ignoreInput)
                    }
                    val ignoreChange = ignoreInput as (String) -> Unit
                    composer.q(false)
                    z0.j2_2.a(categoryLabel, ignoreChange, categoryClickable, false, true, null, LiveStreamScreens.categoryFieldLabel, null, null, LiveStreamScreens.categoryTrailingIcon, null, null, null, false, null, null, null, true, 0, 0, categoryShape, null, composer, 806903856, 12582912, 6159784)
                    val menuExpanded = amountState.value as Boolean
                    composer.V(717673868)
                    var closeMenu = composer.L()
                    if (closeMenu === empty) {
                        closeMenu = ActionLambda(20, amountState)
                        composer.f0(closeMenu)
                    }
                    val closeMenuAction = closeMenu as () -> Unit
                    composer.q(false)
                    // z0.m_2.a receives the Boolean from amount, the ActionLambda(20) callback,
                    // and content built by L0.e_2.b under key 1266375974. That content comes from
                    // MenuContentLambda with amountInput, amount and selector 3.
                    z0.m_2.a(menuExpanded, closeMenuAction, null, 0L, null, null, null, 0L, 0.0f, 0.0f, L0.e_2.b(1266375974, MenuContentLambda(amountInputState, amountState, 3), composer), composer, 48, 2044)
                    composer.q(true)
                    // The notice modifier is layered from the inside out: a clip with a 10f shape,
                    // a notice background, a 1f outline in ChatTheme.noticeColor at 0.3 alpha, and
                    // then the outer 12f.
                    val noticeModifier = androidx.compose.foundation.layout.c_2.k(
                        a9.d_2.i(
                            androidx.compose.foundation.a_2.b(a.a_2.x(modifier, q0.e_2.a(dp10)), ChatTheme.noticeBackground(), W0.S_2.a),
                            1f,
                            W0.x_2.c(ChatTheme.noticeColor, 0.3f),
                            q0.e_2.a(dp10)
                        ),
                        12f
                    )
                    val noticePolicy = k0.o_2.e(topStart, false)
                    val noticeHash = composer.P
                    val noticeLocals = composer.n()
                    val noticeMaterialized = P0.a_2.c(composer, noticeModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, noticePolicy)
                    D0.d_2.X(composer, setLocals, noticeLocals)
                    if (composer.O || composer.L() != noticeHash) {
                        EncoderHelpers.updateKeyAndCall(noticeHash, composer, noticeHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, noticeMaterialized)
                    val feeNotice = StringResources.get("shop_fee_notice")
                    val feeSize = c5.C_2.O(13)
                    z0.i4_2.b(feeNotice, null, ChatTheme.mutedTextColor(), feeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131058)
                    // q(true) closes the notice box after its single text.
                    composer.q(true)
                    val centerVertically = P0.b_2.g0
                    // This row holds the location icon and text, centred vertically with 6f
                    // spacing. It passes 54 where the other row policies pass 6.
                    val locationPolicy = k0.r0_2.b(k0.j_2.h(6f), centerVertically, composer, 54)
                    val locationHash = composer.P
                    val locationLocals = composer.n()
                    val locationMaterialized = P0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, locationPolicy)
                    D0.d_2.X(composer, setLocals, locationLocals)
                    if (composer.O || composer.L() != locationHash) {
                        EncoderHelpers.updateKeyAndCall(locationHash, composer, locationHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, locationMaterialized)
                    val locationIcon = AppHelpers.locationIcon()
                    val iconTint = ChatTheme.hintTextColor()
                    z0.e1_2.b(locationIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, 16f), iconTint, composer, 432, 0)
                    val latitudeState = latitude
                    val latitudeValue = (latitudeState.value as Number).toDouble()
                    val longitudeState = longitude as D0.f0_2
                    // The pending text appears only when both coordinates are exactly 0.0. For
                    // example, latitude 0.0 with longitude 3.4 already shows the pickup-set text.
                    // The cast requires longitude to hold a Number in this variant.
                    val locationText = if (latitudeValue == 0.0 && (longitudeState.value as Number).toDouble() == 0.0)
                        "Getting your current location for pickup\u2026"
                    else
                        "Pickup location set \u2014 buyers choosing delivery will be priced from here"
                    val locationSize = c5.C_2.O(11)
                    z0.i4_2.b(locationText, null, ChatTheme.hintTextColor(), locationSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131058)
                    composer.q(true)
                    // This row holds the cancel button and the submit box. Both use rowScope.b
                    // with 1.0f, so they share the width equally.
                    val actionsPolicy = k0.r0_2.b(k0.j_2.h(dp10), topAlignment, composer, 6)
                    val actionsHash = composer.P
                    val actionsLocals = composer.n()
                    val actionsMaterialized = P0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, actionsPolicy)
                    D0.d_2.X(composer, setLocals, actionsLocals)
                    if (composer.O || composer.L() != actionsHash) {
                        EncoderHelpers.updateKeyAndCall(actionsHash, composer, actionsHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, actionsMaterialized)
                    composer.V(717720552)
                    var cancel = composer.L()
                    // The onAction holder is captured both by the cancel ActionLambda(21) and by
                    // ListingSubmitAction.
                    val onActionState = this.onAction as D0.f0_2
                    if (cancel === empty) {
                        cancel = ActionLambda(21, onActionState)
                        composer.f0(cancel)
                    }
                    val cancelAction = cancel as () -> Unit
                    composer.q(false)
                    z0.m1_2.i(cancelAction, rowScope.b(modifier, 1.0f), false, q0.e_2.a(dp14), null, null, null, LiveStreamScreens.cancelButtonContent, composer, 805306374, 500)
                    // Text that does not parse as a Long counts as 0. For example, "1500" gives
                    // 1500, while "15.00" or "" give 0, which makes canSubmit false.
                    val price = (memoState.value as String).toLongOrNull() ?: 0L
                    val nameBlank = (recipientNameState.value as String).isBlank()
                    val viewModel = this.wallet
                    // Submission needs a non-blank name, a price above 0 and viewModel.isListing()
                    // false. For example, a name "Chair" with price "0" stays disabled.
                    val canSubmit = !nameBlank && price > 0L && !viewModel.isListing()
                    val submitModifier = a.a_2.x(androidx.compose.foundation.layout.d_2.h(rowScope.b(modifier, 1.0f), 52f), q0.e_2.a(dp14))
                    val submitBrush: W0.I_2
                    if (canSubmit) {
                        submitBrush = ChatTheme.primaryGradient()
                    } else {
                        // When disabled, the brush is made of two identical disabledColor stops,
                        // so it looks like a flat colour while keeping the W0.I_2 brush type that
                        // the enabled gradient uses.
                        val disabledColors = listOf(W0.x_2(ChatTheme.disabledColor()), W0.x_2(ChatTheme.disabledColor()))
                        submitBrush = W0.I_2(disabledColors, null, 0L, 9187343241974906880L)
                    }
                    val submitBackground = androidx.compose.foundation.a_2.a(submitModifier, submitBrush, null, 6)
                    composer.V(717740739)
                    // The two change checks are joined with or, which does not short-circuit, so
                    // i(viewModel) and f(price) both run on every pass. The lambda is rebuilt when
                    // either check reports a change or when L() returns the sentinel.
                    val submitChanged = composer.i(viewModel) or composer.f(price)
                    var submit = composer.L()
                    if (submitChanged || submit === empty) {
                        // price is captured as a plain Long, which is why it is one of the rebuild
                        // keys; the other arguments are holder objects, not their current values.
                        // For example, changing the price text from "100" to "250" produces a new
                        // ListingSubmitAction holding 250.
                        submit = ListingSubmitAction(viewModel, price, recipientNameState, noteState, recipientPhoneState, amountInputState, latitudeState, longitudeState, onActionState)
                        composer.f0(submit)
                    }
                    val submitAction = submit as () -> Unit
                    composer.q(false)
                    // The click is enabled only when canSubmit is true, so a disabled brush and a
                    // disabled click always go together here.
                    val submitClickable = androidx.compose.foundation.a_2.f(submitBackground, canSubmit, null, submitAction, 6)
                    val submitPolicy = k0.o_2.e(P0.b_2.e, false)
                    val submitHash = composer.P
                    val submitLocals = composer.n()
                    val submitMaterialized = P0.a_2.c(composer, submitClickable)
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    D0.d_2.X(composer, setMeasurePolicy, submitPolicy)
                    D0.d_2.X(composer, setLocals, submitLocals)
                    if (composer.O || composer.L() != submitHash) {
                        EncoderHelpers.updateKeyAndCall(submitHash, composer, submitHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, submitMaterialized)
                    // While isListing() is true, the box shows z0.v2_2 instead of the list label.
                    // canSubmit is false at the same time, so the box also ignores clicks.
                    if (viewModel.isListing()) {
                        composer.V(-845075598)
                        z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(modifier, 20f), W0.x_2.e, 2f, 0L, 0, composer, 438, 24)
                        composer.q(false)
                    } else {
                        composer.V(-427407328)
                        val listLabel = StringResources.get("shop_list_item")
                        val listSize = c5.C_2.O(15)
                        z0.i4_2.b(listLabel, null, W0.x_2.e, listSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131026)
                        composer.q(false)
                    }
                    // At this point the submit box, the actions row and the outer column are still
                    // open. This call, with three true flags, is the last composer call in the
                    // branch.
                    EncoderHelpers.endNodes(composer, true, true, true)
                }
                // Both the skip path and the full path end here with Unit, as the Function2
                // contract requires.
                return Unit
            }
            1 -> {
                val composerBase = composerArg as D0.m_2
                // Same skip test as variant 0: when the low two bits of changed equal 2 and C()
                // returns true, P() is called and nothing else is emitted.
                if (((changed as Number).toInt() and 3) == 2) {
                    val skipping = composerBase as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return Unit
                    }
                }
                // The card gets full width from d_2.f with 1.0f and 20f from c_2.m with mask 2.
                // The 24f value serves as the corner shape and as the sixth argument of z0.F3_2.a.
                val cardModifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 20f, 0.0f, 2)
                val dp24 = 24f
                val cardShape = q0.e_2.a(dp24)
                val cardColor = ChatTheme.cardColor()
                val viewModel = this.wallet
                val onActionState = onAction as D0.f0_2
                // The card body is a new PaymentScreenLambda carrying the same holders with
                // variant 0, wrapped by L0.e_2.b under key 851775237. Because longitude and
                // onAction are cast to D0.f0_2 here, this variant also needs the first
                // constructor.
                z0.F3_2.a(
                    cardModifier, cardShape, cardColor, 0L, 0.0f, dp24, null,
                    L0.e_2.b(851775237, PaymentScreenLambda(this.recipientPhone, recipientName, noteText, this.memoText, this.amountInput, amount, latitude, longitude as D0.f0_2, viewModel, onActionState, 0), composerBase),
                    composerBase, 12779526, 88
                )
                return Unit
            }
            else -> {
                // Any variant other than 0 or 1 lands here. Only the second constructor stores the
                // O0_2 and Function0 values that this branch casts.
                val composerBase = composerArg as D0.m_2
                if (((changed as Number).toInt() and 3) == 2) {
                    val skipping = composerBase as D0.q_2
                    if (skipping.C()) {
                        skipping.P()
                        return Unit
                    }
                }
                val fullWidth = androidx.compose.foundation.layout.d_2.g(modifier)
                val dp20 = 20f
                val paddedModifier = androidx.compose.foundation.layout.c_2.m(fullWidth, dp20, 0.0f, 2)
                // The background is drawn by ChatTheme.glassBackground. Its two stops are the same
                // W0.S_2.r() colour at 0.97 and 0.94 alpha, with the 24f corner value.
                val glassTop = W0.x_2.c(W0.S_2.r(), 0.97f)
                val glassBottom = W0.x_2.c(W0.S_2.r(), 0.94f)
                val dp24 = 24f
                val glassModifier = ChatTheme.glassBackground(paddedModifier, dp24, glassTop, glassBottom, 0.0f, 248)
                val outerPolicy = k0.o_2.e(P0.b_2.a, false)
                // This branch uses D0.d_2.H, y() and B() where variant 0 uses P, n() and O, but it
                // keeps the same order of steps for every container.
                val outerHash = D0.d_2.H(composerBase)
                val composer = composerBase as D0.q_2
                val outerLocals = composer.y()
                val outerMaterialized = P0.a_2.c(composer, glassModifier)
                // The outer box gets its node factory from NodeHelpers.startNode, and the nested
                // column gets it from o1.j_2.a() followed by Z(). Each container here is closed by
                // s(), and the four s() calls at the end close what is still open.
                val outerFactory = NodeHelpers.startNode(o1.k.c0, composer)
                if (composer.B()) {
                    composer.m(outerFactory)
                } else {
                    composer.i0()
                }
                val outerSetHash = NodeHelpers.setBoxNode(composer, outerPolicy, composer, outerLocals)
                if (composer.B() || composer.L() != outerHash) {
                    EncoderHelpers.updateKeyAndCall(outerHash, composer, outerHash, outerSetHash)
                }
                D0.d_2.X(composer, o1.j_2.b(), outerMaterialized)
                // The column fills the box through k0.b_2.h and scrolls through
                // AppUiUtils.rememberScroll, with 24f applied around it.
                val columnModifier = androidx.compose.foundation.layout.c_2.k(AppUiUtils.applyBackground(k0.b_2.h(modifier), AppUiUtils.rememberScroll(composer)), dp24)
                val dp14 = 14f
                val columnArrangement = k0.j_2.h(dp14)
                val start = P0.b_2.i0
                val columnPolicy = k0.v_2.a(columnArrangement, start, composer, 6)
                val columnHash = D0.d_2.H(composer)
                val columnLocals = composer.y()
                val columnMaterialized = P0.a_2.c(composer, columnModifier)
                val columnFactory = o1.j_2.a()
                composer.Z()
                if (composer.B()) {
                    composer.m(columnFactory)
                } else {
                    composer.i0()
                }
                val columnSetHash = ValueHelpers.setColumnNode(composer, columnPolicy, composer, columnLocals)
                if (composer.B() || composer.L() != columnHash) {
                    EncoderHelpers.updateKeyAndCall(columnHash, composer, columnHash, columnSetHash)
                }
                D0.d_2.X(composer, o1.j_2.b(), columnMaterialized)
                val title = StringResources.get("pay_send_money_title")
                val titleSize = ChatTheme.scaledSp(22)
                val titleWeight = UiHelpers.titleWeight()
                z0.i4_2.b(title, null, ChatTheme.secondaryTextColor(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026)
                val dp8 = 8f
                val infoShape = q0.e_2.a(dp8)
                val infoColor = W0.x_2.c(ChatTheme.accentColor(), 0.08f)
                // The info card has a fixed 8f shape, the accent colour at 0.08 alpha, and its
                // content comes from LiveLiteralKeys.infoCardContent.
                z0.F3_2.a(androidx.compose.foundation.layout.d_2.g(modifier), infoShape, infoColor, 0L, 0.0f, 0.0f, null, LiveLiteralKeys.infoCardContent, composer, 12583302, 120)
                val presetRecipientState = this.recipientPhone
                // When UiHelpers.userOf finds a user in the recipientPhone holder, the screen
                // shows that user's card. Otherwise it shows the phone lookup form.
                val presetRecipient = UiHelpers.userOf(presetRecipientState)
                val centerVertically = P0.b_2.g0
                val center = P0.b_2.e
                val rowScope = k0.u0_2.a
                val empty = D0.l_2.a
                // longitude holds the O0_2 here under the local name keyboard. It is captured by
                // CallActionLambda, ActionCallback and SendMoneyAction, and it is checked with g()
                // so those lambdas are rebuilt when it changes.
                val keyboard = longitude as app.handlers.O0_2
                val phoneState = recipientName
                val foundUserState = noteText
                val errorState = this.memoText
                if (presetRecipient != null) {
                    composer.V(-1836781101)
                    val cardModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.a_2.c(a.a_2.x(androidx.compose.foundation.layout.d_2.g(modifier), q0.e_2.a(dp14)), ChatTheme.surfaceColor()), dp14)
                    val rowPolicy = k0.r0_2.b(k0.j_2.h(12f), centerVertically, composer, 54)
                    val rowHash = D0.d_2.H(composer)
                    val rowLocals = composer.y()
                    val rowMaterialized = P0.a_2.c(composer, cardModifier)
                    val rowFactory = o1.j_2.a()
                    composer.Z()
                    if (composer.B()) {
                        composer.m(rowFactory)
                    } else {
                        composer.i0()
                    }
                    val rowSetHash = ValueHelpers.setRowNode(composer, rowPolicy, composer, rowLocals)
                    if (composer.B() || composer.L() != rowHash) {
                        EncoderHelpers.updateKeyAndCall(rowHash, composer, rowHash, rowSetHash)
                    }
                    D0.d_2.X(composer, o1.j_2.b(), rowMaterialized)
                    // userOf is called again with !! for each of emoji, photo, name and phone.
                    // This relies on the holder still yielding a user within this pass, as the
                    // check above found.
                    val emojiUser = UiHelpers.userOf(presetRecipientState)!!
                    val emoji = emojiUser.emoji
                    val avatarColor = ChatTheme.primaryColor()
                    val photoUser = UiHelpers.userOf(presetRecipientState)!!
                    EmojiComposables.avatar(emoji, avatarColor, photoUser.photoUrl, 44f, false, null, composer, 3120, 48)
                    val detailsModifier = k0.t0_2.a(rowScope, modifier, 1.0f)
                    val detailsPolicy = k0.v_2.a(k0.j_2.c, start, composer, 0)
                    val detailsHash = D0.d_2.H(composer)
                    val detailsLocals = composer.y()
                    val detailsMaterialized = P0.a_2.c(composer, detailsModifier)
                    val detailsFactory = o1.j_2.a()
                    composer.Z()
                    if (composer.B()) {
                        composer.m(detailsFactory)
                    } else {
                        composer.i0()
                    }
                    val detailsSetHash = ValueHelpers.setColumnNode(composer, detailsPolicy, composer, detailsLocals)
                    if (composer.B() || composer.L() != detailsHash) {
                        EncoderHelpers.updateKeyAndCall(detailsHash, composer, detailsHash, detailsSetHash)
                    }
                    D0.d_2.X(composer, o1.j_2.b(), detailsMaterialized)
                    val nameUser = UiHelpers.userOf(presetRecipientState)!!
                    val name = nameUser.name
                    val nameSize = ChatTheme.scaledSp(16)
                    val nameWeight = UiHelpers.nameWeight()
                    z0.i4_2.b(name, null, ChatTheme.secondaryTextColor(), nameSize, null, nameWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026)
                    val phoneUser = UiHelpers.userOf(presetRecipientState)!!
                    val phone = phoneUser.phone
                    val phoneSize = ChatTheme.scaledSp(13)
                    z0.i4_2.b(phone, null, ChatTheme.hintTextColor(), phoneSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131058)
                    // The first s() closes the name and phone column; the second closes the card
                    // row. t() then ends the V(-1836781101) group.
                    composer.s()
                    z0.i4_2.b("\u2705", null, 0L, ChatTheme.scaledSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062)
                    composer.s()
                    composer.t()
                } else {
                    composer.V(-1835835725)
                    val phoneValue = phoneState.value as String
                    val phoneModifier = androidx.compose.foundation.layout.d_2.g(modifier)
                    val phoneSize = ChatTheme.scaledSp(16)
                    val phoneWeight = UiHelpers.inputWeight()
                    val phoneColor = ChatTheme.secondaryTextColor()
                    val phoneStyle = x1.K_2(phoneColor, phoneSize, phoneWeight, null, 0L, null, 0, 0L, 16777208)
                    // The phone field uses style x1.K_2 with size 16 and UiHelpers.inputWeight.
                    // Its keyboard comes from r0.a0_2(4, 3, 115) and its actions from r0.Z_2
                    // around the done lambda.
                    val phoneKeyboard = r0.a0_2(4, 3, 115)
                    composer.V(-1860316954)
                    val keyboardChanged = composer.g(keyboard)
                    val action = onAction as () -> Unit
                    // Both g() checks run on every pass because or does not short-circuit.
                    // CallActionLambda(keyboard, action, phoneState, 14) is rebuilt when either
                    // value changes or when L() returns the sentinel.
                    val doneChanged = keyboardChanged or composer.g(action)
                    var onDone = composer.L()
                    if (doneChanged || onDone === empty) {
                        onDone = CallActionLambda(keyboard, action, phoneState, 14)
                        composer.f0(onDone)
                    }
                    val onDoneAction = onDone as (Any?) -> Unit
                    composer.t()
                    val phoneActions = r0.Z_2(null, onDoneAction, null, 47)
                    val phoneShape = q0.e_2.a(dp14)
                    val phoneAccent = ChatTheme.primaryColor()
                    val phoneBorder = ChatTheme.disabledColor()
                    val phoneColors = z0.c2_2.c(0L, 0L, ChatTheme.fieldColor(), ChatTheme.fieldColor(), 0L, phoneAccent, phoneBorder, 0L, 0L, 0L, 0L, 0L, composer, 2147477455)
                    composer.V(-1860334503)
                    var phoneSetter = composer.L()
                    if (phoneSetter === empty) {
                        // Built only once. The phone setter captures the phone, found-user and
                        // error holders together, so a single change callback is handed all three.
                        phoneSetter = ValueSetterLambda(4, phoneState, foundUserState, errorState)
                        composer.f0(phoneSetter)
                    }
                    val phoneChange = phoneSetter as (String) -> Unit
                    composer.t()
                    z0.j2_2.a(phoneValue, phoneChange, phoneModifier, false, false, phoneStyle, LiveLiteralKeys.phoneFieldLabel, null, null, null, null, null, null, false, null, phoneKeyboard, phoneActions, true, 0, 0, phoneShape, phoneColors, composer, 1573296, 12779520, 1867672)
                    composer.V(-1860299651)
                    // Find button only while a number is typed and no user has been found yet
                    if (!(phoneState.value as String).isBlank() && (foundUserState.value as User?) == null) {
                        // The find button sits at 52f height and full width, is clipped to the
                        // dp14 shape and has a secondary gradient. It exists only while the phone
                        // text is not blank and no user has been found.
                        val findModifier = a.a_2.x(androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.g(modifier), 52f), q0.e_2.a(dp14))
                        val findBrush = ChatTheme.secondaryGradient()
                        val findBackground = androidx.compose.foundation.a_2.a(findModifier, findBrush, null, 6)
                        val searchingState = this.amountInput
                        // The button is enabled only while amountInput holds false. For example,
                        // true disables the click and, inside the box, swaps the label for
                        // z0.v2_2.
                        val findEnabled = !(searchingState.value as Boolean)
                        composer.V(-1860291087)
                        val findChanged = composer.g(keyboard) or composer.g(action)
                        var find = composer.L()
                        if (findChanged || find === empty) {
                            // ActionCallback(21) captures the same keyboard and action pair as the
                            // done lambda, and it is rebuilt under the same two change checks.
                            find = ActionCallback(21, keyboard, action)
                            composer.f0(find)
                        }
                        val findAction = find as () -> Unit
                        composer.t()
                        val findClickable = androidx.compose.foundation.a_2.f(findBackground, findEnabled, null, findAction, 6)
                        val findPolicy = k0.o_2.e(center, false)
                        val findHash = D0.d_2.H(composer)
                        val findLocals = composer.y()
                        val findMaterialized = P0.a_2.c(composer, findClickable)
                        val findFactory = o1.j_2.a()
                        composer.Z()
                        if (composer.B()) {
                            composer.m(findFactory)
                        } else {
                            composer.i0()
                        }
                        val findSetHash = NodeHelpers.setBoxNode(composer, findPolicy, composer, findLocals)
                        if (composer.B() || composer.L() != findHash) {
                            EncoderHelpers.updateKeyAndCall(findHash, composer, findHash, findSetHash)
                        }
                        D0.d_2.X(composer, o1.j_2.b(), findMaterialized)
                        if (searchingState.value as Boolean) {
                            composer.V(5218753)
                            z0.v2_2.a(androidx.compose.foundation.layout.d_2.n(modifier, dp20), W0.S_2.r(), 2f, 0L, 0, composer, 438, 24)
                            composer.t()
                        } else {
                            composer.V(161946606)
                            val findLabel = StringResources.get("pay_find_recipient")
                            val findSize = ChatTheme.scaledSp(15)
                            val findWeight = UiHelpers.titleWeight()
                            z0.i4_2.b(findLabel, null, W0.S_2.r(), findSize, null, findWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131026)
                            composer.t()
                        }
                        // s() closes the find box, before t() ends the group that wraps the whole
                        // conditional button.
                        composer.s()
                    }
                    composer.t()
                    val foundUser = foundUserState.value as User?
                    composer.V(-1860269871)
                    // The found user's card reads emoji, photoUrl, name and phone from a single
                    // User value read once, unlike the preset branch, which calls userOf again for
                    // each property.
                    if (foundUser != null) {
                        val cardModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.a_2.c(a.a_2.x(androidx.compose.foundation.layout.d_2.g(modifier), q0.e_2.a(dp14)), ChatTheme.surfaceColor()), dp14)
                        val rowPolicy = k0.r0_2.b(k0.j_2.h(12f), centerVertically, composer, 54)
                        val rowHash = D0.d_2.H(composer)
                        val rowLocals = composer.y()
                        val rowMaterialized = P0.a_2.c(composer, cardModifier)
                        val rowFactory = o1.j_2.a()
                        composer.Z()
                        if (composer.B()) {
                            composer.m(rowFactory)
                        } else {
                            composer.i0()
                        }
                        val rowSetHash = ValueHelpers.setRowNode(composer, rowPolicy, composer, rowLocals)
                        if (composer.B() || composer.L() != rowHash) {
                            EncoderHelpers.updateKeyAndCall(rowHash, composer, rowHash, rowSetHash)
                        }
                        D0.d_2.X(composer, o1.j_2.b(), rowMaterialized)
                        EmojiComposables.avatar(foundUser.emoji, ChatTheme.primaryColor(), foundUser.photoUrl, 44f, false, null, composer, 3120, 48)
                        val detailsModifier = k0.t0_2.a(rowScope, modifier, 1.0f)
                        val detailsPolicy = k0.v_2.a(k0.j_2.c, start, composer, 0)
                        val detailsHash = D0.d_2.H(composer)
                        val detailsLocals = composer.y()
                        val detailsMaterialized = P0.a_2.c(composer, detailsModifier)
                        val detailsFactory = o1.j_2.a()
                        composer.Z()
                        if (composer.B()) {
                            composer.m(detailsFactory)
                        } else {
                            composer.i0()
                        }
                        val detailsSetHash = ValueHelpers.setColumnNode(composer, detailsPolicy, composer, detailsLocals)
                        if (composer.B() || composer.L() != detailsHash) {
                            EncoderHelpers.updateKeyAndCall(detailsHash, composer, detailsHash, detailsSetHash)
                        }
                        D0.d_2.X(composer, o1.j_2.b(), detailsMaterialized)
                        val name = foundUser.name
                        val nameSize = ChatTheme.scaledSp(16)
                        val nameWeight = UiHelpers.nameWeight()
                        z0.i4_2.b(name, null, ChatTheme.secondaryTextColor(), nameSize, null, nameWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026)
                        val phone = foundUser.phone
                        val foundPhoneSize = ChatTheme.scaledSp(13)
                        z0.i4_2.b(phone, null, ChatTheme.hintTextColor(), foundPhoneSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131058)
                        // s() closes the details column; the next s() closes the card row after
                        // the check mark text.
                        composer.s()
                        z0.i4_2.b("\u2705", null, 0L, ChatTheme.scaledSp(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062)
                        composer.s()
                    }
                    composer.t()
                    // The error text is drawn only when the holder is non-null. An empty string
                    // still produces a text element with no visible characters.
                    val error = errorState.value as String?
                    if (error != null) {
                        val errorSize = ChatTheme.scaledSp(14)
                        z0.i4_2.b(error, null, ChatTheme.errorColor(), errorSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131058)
                    }
                    composer.t()
                }
                val amountTextState = amount
                // The amount field's value is read through UiHelpers.textOf and written back
                // through StateUpdateLambda(22), which captures the same amount holder.
                val amountText = UiHelpers.textOf(amountTextState)
                val amountModifier = androidx.compose.foundation.layout.d_2.g(modifier)
                val amountSize = ChatTheme.scaledSp(18)
                val amountWeight = UiHelpers.nameWeight()
                val amountColor = ChatTheme.secondaryTextColor()
                val amountStyle = x1.K_2(amountColor, amountSize, amountWeight, null, 0L, null, 0, 0L, 16777208)
                // Size 18, weight UiHelpers.nameWeight and keyboard r0.a0_2(3, 6, 115) set this
                // field apart from the phone field, which otherwise shares its colour setup.
                val amountKeyboard = r0.a0_2(3, 6, 115)
                val amountShape = q0.e_2.a(dp14)
                val amountAccent = ChatTheme.primaryColor()
                val amountBorder = ChatTheme.disabledColor()
                val amountColors = z0.c2_2.c(0L, 0L, ChatTheme.fieldColor(), ChatTheme.fieldColor(), 0L, amountAccent, amountBorder, 0L, 0L, 0L, 0L, 0L, composer, 2147477455)
                composer.V(-1860235452)
                var amountSetter = composer.L()
                if (amountSetter === empty) {
                    amountSetter = StateUpdateLambda(22, amountTextState)
                    composer.f0(amountSetter)
                }
                val amountChange = amountSetter as (String) -> Unit
                composer.t()
                z0.j2_2.a(amountText, amountChange, amountModifier, false, false, amountStyle, LiveLiteralKeys.amountFieldLabel, null, null, null, LiveLiteralKeys.amountFieldPrefix, null, null, false, null, amountKeyboard, null, true, 0, 0, amountShape, amountColors, composer, 1573296, 12779526, 1932184)
                val presetArrangement = k0.j_2.h(dp8)
                val top = P0.b_2.f0
                // The preset row uses 8f spacing. Each chip inside it takes a k0.t0_2.a share of
                // 1.0f, so the four chips split the width evenly.
                val presetPolicy = k0.r0_2.b(presetArrangement, top, composer, 6)
                val presetHash = D0.d_2.H(composer)
                val presetLocals = composer.y()
                val presetMaterialized = P0.a_2.c(composer, modifier)
                val presetFactory = o1.j_2.a()
                composer.Z()
                if (composer.B()) {
                    composer.m(presetFactory)
                } else {
                    composer.i0()
                }
                val presetSetHash = ValueHelpers.setRowNode(composer, presetPolicy, composer, presetLocals)
                if (composer.B() || composer.L() != presetHash) {
                    EncoderHelpers.updateKeyAndCall(presetHash, composer, presetHash, presetSetHash)
                }
                D0.d_2.X(composer, o1.j_2.b(), presetMaterialized)
                composer.V(5300563)
                // Quick amount chips
                for (preset in listOf("500", "1000", "5000", "20000")) {
                    // A chip counts as selected only when the amount text equals its preset string
                    // exactly. For example, "1000" highlights the 1000 chip, while "01000" or
                    // "1,000" highlight none. The text is compared separately for the border, the
                    // fill and the label colour.
                    val weighted = k0.t0_2.a(rowScope, modifier, 1.0f)
                    val dp10 = 10f
                    val clipped = a.a_2.x(weighted, q0.e_2.a(dp10))
                    val borderWidth = 1f
                    val chipModifier = androidx.compose.foundation.a_2.c(
                        a9.d_2.i(clipped, borderWidth,
                            if (UiHelpers.textOf(amountTextState) == preset) ChatTheme.primaryColor() else ChatTheme.disabledColor(), q0.e_2.a(dp10)),
                        if (UiHelpers.textOf(amountTextState) == preset) ChatTheme.selectedChipColor() else ChatTheme.fieldColor()
                    )
                    composer.V(-1367289076)
                    // g(preset) is the rebuild key, so each chip keeps an ErrorResult(9,
                    // amountTextState, preset) tied to its own preset string. All four chips share
                    // the group key -1367289076.
                    val presetChanged = composer.g(preset)
                    var select = composer.L()
                    if (presetChanged || select === empty) {
                        select = ErrorResult(9, amountTextState, preset)
                        composer.f0(select)
                    }
                    val selectAction = select as () -> Unit
                    composer.t()
                    val chipClickable = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.a_2.f(chipModifier, false, null, selectAction, 7), 0.0f, dp10, 1)
                    val chipPolicy = k0.o_2.e(center, false)
                    val chipHash = D0.d_2.H(composer)
                    val chipLocals = composer.y()
                    val chipMaterialized = P0.a_2.c(composer, chipClickable)
                    val chipFactory = NodeHelpers.startNode(o1.k.c0, composer)
                    if (composer.B()) {
                        composer.m(chipFactory)
                    } else {
                        composer.i0()
                    }
                    val chipSetHash = NodeHelpers.setBoxNode(composer, chipPolicy, composer, chipLocals)
                    if (composer.B() || composer.L() != chipHash) {
                        EncoderHelpers.updateKeyAndCall(chipHash, composer, chipHash, chipSetHash)
                    }
                    D0.d_2.X(composer, o1.j_2.b(), chipMaterialized)
                    // The preset is converted to a Long and formatted with "%,d". In a locale that
                    // groups digits with commas, 20000 becomes "20,000", passed together with the
                    // currency symbol argument.
                    val chipLabel = ValueHelpers.formatAmount(arrayOf<Any?>(preset.toLong()), 1, "%,d", "\u20a6")
                    val chipSize = ChatTheme.scaledSp(12)
                    val chipColor = if (UiHelpers.textOf(amountTextState) == preset) ChatTheme.primaryColor() else ChatTheme.hintTextColor()
                    z0.i4_2.b(chipLabel, null, chipColor, chipSize, null, UiHelpers.chipWeight(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026)
                    // s() closes each chip box inside the loop. The t() and s() after the loop end
                    // the preset group and close the row.
                    composer.s()
                }
                composer.t()
                composer.s()
                // The preset recipient wins; the looked-up User is used only when userOf returns
                // null.
                var recipient = UiHelpers.userOf(presetRecipientState)
                if (recipient == null) {
                    recipient = foundUserState.value as User?
                }
                val amountBlank = UiHelpers.textOf(amountTextState).isBlank()
                val canSend: Boolean
                // Sending needs a positive parsed amount plus either a recipient or non-blank
                // phone text. For example, "500" with phone "080" and no found user gives true,
                // while "abc" parses to null, which counts as 0 and gives false.
                if (!amountBlank) {
                    val parsed = UiHelpers.textOf(amountTextState).toLongOrNull()
                    canSend = (parsed ?: 0L) > 0L && (recipient != null || !(phoneState.value as String).isBlank())
                } else {
                    canSend = false
                }
                val viewModel = this.wallet
                // walletBalance() is compared against the typed amount multiplied by 100, so the
                // two are expected to be in the same smaller unit.
                val balance = viewModel.walletBalance()
                // Balance is compared against the typed amount times 100
                val requested = UiHelpers.textOf(amountTextState).toLongOrNull()
                // The multiplication by 100 is guarded against Long overflow. Any value above
                // Long.MAX_VALUE / 100 (92233720368547758) becomes Long.MAX_VALUE. For example,
                // "500" gives 50000, while "abc" or "" give 0, so blank or invalid text never
                // exceeds the balance.
                val requestedTotal = if ((requested ?: 0L) > Long.MAX_VALUE / 100) Long.MAX_VALUE else (requested ?: 0L) * 100
                composer.V(-1860166181)
                // The warning card appears when balance is below the total and the text is not
                // blank. For example, balance 40000 with "500" (total 50000) shows it.
                if (balance < requestedTotal && !UiHelpers.textOf(amountTextState).isBlank()) {
                    z0.F3_2.a(null, q0.e_2.a(10f), ChatTheme.warningColor(), 0L, 0.0f, 0.0f, null, LiveLiteralKeys.insufficientBalanceContent, composer, 12582912, 121)
                }
                composer.t()
                val buttonsPolicy = k0.r0_2.b(k0.j_2.h(12f), top, composer, 6)
                val buttonsHash = D0.d_2.H(composer)
                val buttonsLocals = composer.y()
                val buttonsMaterialized = P0.a_2.c(composer, modifier)
                val buttonsFactory = NodeHelpers.startNode(o1.k.c0, composer)
                if (composer.B()) {
                    composer.m(buttonsFactory)
                } else {
                    composer.i0()
                }
                val buttonsSetHash = ValueHelpers.setRowNode(composer, buttonsPolicy, composer, buttonsLocals)
                if (composer.B() || composer.L() != buttonsHash) {
                    EncoderHelpers.updateKeyAndCall(buttonsHash, composer, buttonsHash, buttonsSetHash)
                }
                D0.d_2.X(composer, o1.j_2.b(), buttonsMaterialized)
                composer.V(5353062)
                var reset = composer.L()
                val latitudeState = latitude
                if (reset === empty) {
                    // The reset lambda is built only once. It captures the latitude, preset,
                    // amount, phone, found-user and error holders with the final argument 1, and
                    // it serves as the click action of the cancel button.
                    reset = ResetStateAction3(latitudeState, presetRecipientState, amountTextState, phoneState, foundUserState, errorState, 1)
                    composer.f0(reset)
                }
                val resetAction = reset as () -> Unit
                composer.t()
                val cancelModifier = k0.t0_2.a(rowScope, modifier, 1.0f)
                val dp54 = 54f
                z0.m1_2.i(resetAction, androidx.compose.foundation.layout.d_2.h(cancelModifier, dp54), false, q0.e_2.a(dp14), null, null, null, LiveLiteralKeys.cancelButtonContent, composer, 805306374, 500)
                val sendModifier = a.a_2.x(androidx.compose.foundation.layout.d_2.h(k0.t0_2.a(rowScope, modifier, 1.0f), dp54), q0.e_2.a(dp14))
                val sendBrush: W0.I_2
                // The gradient is used only when canSend holds and the balance covers the total.
                // Otherwise two identical disabledColor stops give a flat brush of the same W0.I_2
                // type.
                if (canSend && balance >= requestedTotal) {
                    sendBrush = W0.I_2(ChatTheme.primaryGradientColors, null, 0L, 9187343241974906880L)
                } else {
                    val disabledColors = listOf(W0.x_2.a(ChatTheme.disabledColor()), W0.x_2.a(ChatTheme.disabledColor()))
                    sendBrush = W0.I_2(disabledColors, null, 0L, 9187343241974906880L)
                }
                val sendBackground = androidx.compose.foundation.a_2.a(sendModifier, sendBrush, null, 6)
                // Unlike the brush and the label colour, clicks also require isSending() to be
                // false. While a send is running, the button keeps its enabled look but ignores
                // taps.
                val sendEnabled = canSend && balance >= requestedTotal && !viewModel.isSending()
                composer.V(5377754)
                // recipient is captured as a value rather than a holder, so it is part of the key
                // set. When the preset or found user changes, SendMoneyAction is rebuilt with the
                // new recipient, and all three checks run because or does not short-circuit.
                val sendChanged = composer.g(keyboard) or composer.i(recipient) or composer.i(viewModel)
                var send = composer.L()
                if (sendChanged || send === empty) {
                    send = SendMoneyAction(keyboard, recipient, viewModel, phoneState, amountTextState, latitudeState, presetRecipientState, foundUserState, 3)
                    composer.f0(send)
                }
                val sendAction = send as () -> Unit
                composer.t()
                val sendClickable = androidx.compose.foundation.a_2.f(sendBackground, sendEnabled, null, sendAction, 6)
                val sendPolicy = k0.o_2.e(center, false)
                val sendHash = D0.d_2.H(composer)
                val sendLocals = composer.y()
                val sendMaterialized = P0.a_2.c(composer, sendClickable)
                val sendFactory = o1.j_2.a()
                composer.Z()
                if (composer.B()) {
                    composer.m(sendFactory)
                } else {
                    composer.i0()
                }
                val sendSetHash = NodeHelpers.setBoxNode(composer, sendPolicy, composer, sendLocals)
                if (composer.B() || composer.L() != sendHash) {
                    EncoderHelpers.updateKeyAndCall(sendHash, composer, sendHash, sendSetHash)
                }
                D0.d_2.X(composer, o1.j_2.b(), sendMaterialized)
                // The label falls back to "0" for blank or non-numeric text. For example, "12000"
                // gives the send text followed by " NGN 12,000" where the locale groups digits
                // with commas, and "12a" gives " NGN 0".
                val sendLabel = TextHelpers.concat(
                    StringResources.get("pay_send_button"), " NGN ",
                    if (!UiHelpers.textOf(amountTextState).isBlank())
                        UiHelpers.textOf(amountTextState).toLongOrNull()?.let { String.format("%,d", it) } ?: "0"
                    else
                        "0"
                )
                val sendSize = ChatTheme.scaledSp(16)
                val sendWeight = UiHelpers.titleWeight()
                val sendColor: Long
                // The label colour follows the same condition as the brush, so text and background
                // always switch together.
                if (canSend && balance >= requestedTotal) {
                    sendColor = W0.S_2.r()
                } else {
                    sendColor = ChatTheme.hintTextColor()
                }
                z0.i4_2.b(sendLabel, null, sendColor, sendSize, null, sendWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026)
                // These four s() calls close, in order, the send box, the buttons row, the main
                // column and the outer glass box.
                composer.s()
                composer.s()
                composer.s()
                composer.s()
                // Both the skip path and the full send-money path return Unit.
                return Unit
            }
        }
    }
}
