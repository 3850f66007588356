/*
 * Builds the group-buy creation form as a composable lambda whose behaviour is picked by stage. A
 * non-zero stage draws a rounded card whose content is a stage-0 copy of this object, and stage 0
 * lays out the form inside that card. Stage 0 emits a column with headings, text fields bound to
 * the String states, two rows of paired fields, a row of hour chips bound to dealHoursState, and a
 * row of two buttons. Each field's change callback is a TextStateSetter, and each chip's callback
 * is an IntStateSetter, holding that field's own state object. The create button passes all the
 * states to ListingFormSubmit and is gated by priceCap, participants and isLoading.
 */
package app.chat.ui2

import app.chat.common.ComposerHelpers
import app.chat.common.IntStateSetter
import app.chat.ChatTheme

/**
 * Holds the states by reference, so the card level and the form level read the same objects.
 * priceCap, participants, isLoading, onPublish and stage are fixed when the instance is built and
 * do not follow later edits to the form.
 */
class GroupBuyFormContent(
    val titleState: D0.f0_2<String>,
    val descriptionState: D0.f0_2<String>,
    val minQuantityState: D0.f0_2<String>,
    val priceState: D0.f0_2<String>,
    val discountTierOneState: D0.f0_2<String>,
    val discountTierTwoState: D0.f0_2<String>,
    val dealStartState: D0.f0_2<String>,
    val dealEndState: D0.f0_2<String>,
    val dealHoursState: D0.f0_2<Int>,
    val submitAction: () -> Unit,
    val priceCap: Long,
    val participants: Int,
    val isLoading: Boolean,
    val onPublish: h7.s_2,
    val stage: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 is cast to the composer and p2 to a Number of flags in every branch, so any other
     * argument types end in a ClassCastException rather than an empty render.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = P0.n_2.a
        // Only stage 0 renders the form body; every other value, not just 1, falls to the else
        // branch and draws the card.
        when (stage) {
            0 -> {
                val composer = p1 as D0.m_2
                // Skip when the group can be skipped during recomposition
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // The column uses 20f in its modifier and 10f between children; most rows below
                // use rowSpacing 8f, but the button row reuses this 10f.
                val columnModifier = androidx.compose.foundation.layout.c_2.k(modifier, 20f)
                val spacing = 10f
                val columnPolicy = k0.v_2.a(k0.j_2.h(spacing), P0.b_2.i0, composer, 6)
                val composerImpl = composer as D0.q_2
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnMaterialized = P0.a_2.c(composer, columnModifier)
                val nodeFactory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, columnLocals)
                val setCompositeKeyHash = o1.j_2.g
                // updateCompositeKeyHash is called only when composerImpl.O is true or the value
                // read back differs from columnHash. Each row below repeats this test with its own
                // hash.
                if (composerImpl.O || composerImpl.L() != columnHash) {
                    ComposerHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setCompositeKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, columnMaterialized)
                // Headings use sizes 18 for the title, 12 for the subtitle and 13 for the two
                // section headings, which also share sectionWeight.
                val titleFontSize = c5.C_2.O(18)
                val titleWeight = C1.k.X
                z0.i4_2.b("🛒 Create Group Buy", null, ChatTheme.secondaryTextColor(), titleFontSize, null, titleWeight,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                val subtitleFontSize = c5.C_2.O(12)
                z0.i4_2.b("The more people that join, the cheaper it gets for everyone", null,
                    ChatTheme.typingStatusColor(), subtitleFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, composer, 3078, 0, 131058)
                val dateFormat = ChatFormatUtils.dateFormat
                // Every remembered callback below is compared with this sentinel. A callback is
                // constructed and passed to f0 only when the read-back value equals it, and
                // otherwise the earlier object is reused.
                val empty = D0.l_2.a

                // Title
                val titleValue = titleState.value
                val titleModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-107590205)
                var titleChange = composerImpl.L()
                if (titleChange == empty) {
                    // Each field passes a different first argument, 9 through 16, to
                    // TextStateSetter together with its own state, so reordering fields must keep
                    // each number with its state.
                    titleChange = TextStateSetter(9, titleState)
                    composerImpl.f0(titleChange)
                }
                val onTitleChange = titleChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(titleValue, onTitleChange, titleModifier, false, false, null, GroupBuyComposables.titleLabel,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573296, 12582912, 8257464)

                // Description
                val descriptionValue = descriptionState.value
                val descriptionModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-107583966)
                var descriptionChange = composerImpl.L()
                if (descriptionChange == empty) {
                    descriptionChange = TextStateSetter(10, descriptionState)
                    composerImpl.f0(descriptionChange)
                }
                val onDescriptionChange = descriptionChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(descriptionValue, onDescriptionChange, descriptionModifier, false, false, null,
                    GroupBuyComposables.descriptionLabel, null, null, null, null, null, null, false, null, null, null,
                    false, 0, 0, null, null, composer, 1573296, 0, 8388536)

                // Min participants
                val minQuantityValue = minQuantityState.value
                val minQuantityModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-107578425)
                var minQuantityChange = composerImpl.L()
                if (minQuantityChange == empty) {
                    minQuantityChange = TextStateSetter(11, minQuantityState)
                    composerImpl.f0(minQuantityChange)
                }
                val onMinQuantityChange = minQuantityChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(minQuantityValue, onMinQuantityChange, minQuantityModifier, false, false, null,
                    GroupBuyComposables.participantsLabel, null, null, null, null, null, null, false, null, null, null,
                    true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)

                // Price
                val priceValue = priceState.value
                val priceModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                composerImpl.V(-107571739)
                var priceChange = composerImpl.L()
                if (priceChange == empty) {
                    priceChange = TextStateSetter(12, priceState)
                    composerImpl.f0(priceChange)
                }
                val onPriceChange = priceChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(priceValue, onPriceChange, priceModifier, false, false, null, GroupBuyComposables.priceLabel,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer,
                    1573296, 12582912, 8257464)
                // Drawn with ChatTheme.dividerColor(), this sits between the required price field
                // and the optional tier heading.
                z0.m1_2.f(null, 0.0f, ChatTheme.dividerColor(), composer, 0, 3)

                // Discount tiers
                val sectionFontSize = c5.C_2.O(13)
                val sectionWeight = C1.k.f
                z0.i4_2.b("Discount tiers (optional)", null, ChatTheme.secondaryTextColor(), sectionFontSize, null,
                    sectionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                val rowSpacing = 8f
                val tierArrangement = k0.j_2.h(rowSpacing)
                val tierRowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // The tier, deal, hours and button rows all use this alignment.
                val topAlignment = P0.b_2.f0
                val tierRowPolicy = k0.r0_2.b(tierArrangement, topAlignment, composer, 6)
                val tierRowHash = composerImpl.P
                val tierRowLocals = composerImpl.n()
                val tierRowMaterialized = P0.a_2.c(composer, tierRowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, tierRowPolicy)
                D0.d_2.X(composer, setLocals, tierRowLocals)
                if (composerImpl.O || composerImpl.L() != tierRowHash) {
                    ComposerHelpers.updateCompositeKeyHash(tierRowHash, composerImpl, tierRowHash, setCompositeKeyHash)
                }
                D0.d_2.X(composer, setModifier, tierRowMaterialized)
                // Both fields in each row get the same rowScope.b(modifier, 1.0f) argument, so the
                // two fields in a row are configured alike.
                val rowScope = k0.u0_2.a
                val tierOneValue = discountTierOneState.value
                val tierOneModifier = rowScope.b(modifier, 1.0f)
                composerImpl.V(1222196996)
                var tierOneChange = composerImpl.L()
                if (tierOneChange == empty) {
                    tierOneChange = TextStateSetter(13, discountTierOneState)
                    composerImpl.f0(tierOneChange)
                }
                val onTierOneChange = tierOneChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(tierOneValue, onTierOneChange, tierOneModifier, false, false, null,
                    GroupBuyComposables.tierOneLabel, null, null, null, null, null, null, false, null, null, null,
                    true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                val tierTwoValue = discountTierTwoState.value
                val tierTwoModifier = rowScope.b(modifier, 1.0f)
                composerImpl.V(1222203140)
                var tierTwoChange = composerImpl.L()
                if (tierTwoChange == empty) {
                    tierTwoChange = TextStateSetter(14, discountTierTwoState)
                    composerImpl.f0(tierTwoChange)
                }
                val onTierTwoChange = tierTwoChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(tierTwoValue, onTierTwoChange, tierTwoModifier, false, false, null,
                    GroupBuyComposables.tierTwoLabel, null, null, null, null, null, null, false, null, null, null,
                    true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                composerImpl.q(true)

                // Deal start and end
                val dealArrangement = k0.j_2.h(rowSpacing)
                val dealRowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val dealRowPolicy = k0.r0_2.b(dealArrangement, topAlignment, composer, 6)
                val dealRowHash = composerImpl.P
                val dealRowLocals = composerImpl.n()
                val dealRowMaterialized = P0.a_2.c(composer, dealRowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, dealRowPolicy)
                D0.d_2.X(composer, setLocals, dealRowLocals)
                if (composerImpl.O || composerImpl.L() != dealRowHash) {
                    ComposerHelpers.updateCompositeKeyHash(dealRowHash, composerImpl, dealRowHash, setCompositeKeyHash)
                }
                D0.d_2.X(composer, setModifier, dealRowMaterialized)
                val dealStartValue = dealStartState.value
                val dealStartModifier = rowScope.b(modifier, 1.0f)
                composerImpl.V(1222213380)
                var dealStartChange = composerImpl.L()
                if (dealStartChange == empty) {
                    dealStartChange = TextStateSetter(15, dealStartState)
                    composerImpl.f0(dealStartChange)
                }
                val onDealStartChange = dealStartChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(dealStartValue, onDealStartChange, dealStartModifier, false, false, null,
                    GroupBuyComposables.dealStartLabel, null, null, null, null, null, null, false, null, null, null,
                    true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                val dealEndValue = dealEndState.value
                val dealEndModifier = rowScope.b(modifier, 1.0f)
                composerImpl.V(1222219524)
                var dealEndChange = composerImpl.L()
                if (dealEndChange == empty) {
                    dealEndChange = TextStateSetter(16, dealEndState)
                    composerImpl.f0(dealEndChange)
                }
                val onDealEndChange = dealEndChange as (String) -> Unit
                composerImpl.q(false)
                z0.j2_2.a(dealEndValue, onDealEndChange, dealEndModifier, false, false, null,
                    GroupBuyComposables.dealEndLabel, null, null, null, null, null, null, false, null, null, null,
                    true, 0, 0, null, null, composer, 1572912, 12582912, 8257464)
                composerImpl.q(true)

                // Deal window
                val windowFontSize = c5.C_2.O(13)
                z0.i4_2.b("Deal window", null, ChatTheme.secondaryTextColor(), windowFontSize, null, sectionWeight, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                val hoursRowPolicy = k0.r0_2.b(k0.j_2.h(rowSpacing), topAlignment, composer, 6)
                val hoursRowHash = composerImpl.P
                val hoursRowLocals = composerImpl.n()
                // Unlike the other rows, the hours row is materialized from the bare modifier
                // rather than from d_2.f(modifier, 1.0f).
                val hoursRowMaterialized = P0.a_2.c(composer, modifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, setMeasurePolicy, hoursRowPolicy)
                D0.d_2.X(composer, setLocals, hoursRowLocals)
                if (composerImpl.O || composerImpl.L() != hoursRowHash) {
                    ComposerHelpers.updateCompositeKeyHash(hoursRowHash, composerImpl, hoursRowHash, setCompositeKeyHash)
                }
                D0.d_2.X(composer, setModifier, hoursRowMaterialized)
                composerImpl.V(1222232461)
                // The options are fixed pairs of an hour count and its label. The first value
                // drives selection and the callback, and the second becomes the chip text.
                val hourOptions = arrayOf(
                    U6.j_2<Int, String>(6, "6h"),
                    U6.j_2<Int, String>(12, "12h"),
                    U6.j_2<Int, String>(24, "24h"),
                    U6.j_2<Int, String>(48, "48h"),
                )
                val iterator = V6.r_2.s0(hourOptions).iterator()
                val hoursState = dealHoursState
                while (iterator.hasNext()) {
                    val option = iterator.next() as U6.j_2<Int, String>
                    val hours = option.a.toInt()
                    val label = option.b
                    // Selection is exact equality with dealHoursState.value. With 24 only the 24h
                    // chip is selected, while a value such as 36 leaves all four unselected.
                    val selected = hoursState.value == hours
                    composerImpl.V(1489860736)
                    // Unlike the field callbacks, this one is rebuilt whenever
                    // composerImpl.e(hours) reports true, not only on an empty slot. Each chip
                    // therefore carries an IntStateSetter built with its own hours value and the
                    // shared hoursState.
                    val hoursChanged = composerImpl.e(hours)
                    var selectHours = composerImpl.L()
                    if (hoursChanged || selectHours == empty) {
                        selectHours = IntStateSetter(hours, hoursState, 1)
                        composerImpl.f0(selectHours)
                    }
                    val onSelectHours = selectHours as () -> Unit
                    composerImpl.q(false)
                    z0.g0_2.c(selected, onSelectHours, L0.e_2.b(-1309014064, LabelTextContent(label, 15), composer), null,
                        false, null, null, null, null, composer, 384, 4088)
                }
                composerImpl.q(false)
                composerImpl.q(true)

                // Action buttons
                val buttonArrangement = k0.j_2.h(spacing)
                val buttonRowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                val buttonRowPolicy = k0.r0_2.b(buttonArrangement, topAlignment, composer, 6)
                val buttonRowHash = composerImpl.P
                val buttonRowLocals = composerImpl.n()
                val buttonRowMaterialized = P0.a_2.c(composer, buttonRowModifier)
                // The button row reads o1.j_2 fields directly instead of the earlier locals. These
                // are the same fields as nodeFactory, setMeasurePolicy, setLocals,
                // setCompositeKeyHash and setModifier, so the node is set up the same way.
                val buttonRowFactory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(buttonRowFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, buttonRowPolicy)
                D0.d_2.X(composer, o1.j_2.e, buttonRowLocals)
                val buttonRowSetHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != buttonRowHash) {
                    ComposerHelpers.updateCompositeKeyHash(buttonRowHash, composerImpl, buttonRowHash, buttonRowSetHash)
                }
                D0.d_2.X(composer, o1.j_2.d, buttonRowMaterialized)
                val cancelModifier = rowScope.b(modifier, 1.0f)
                val cancelContent = GroupBuyComposables.cancelButtonContent
                // This button runs submitAction directly and shows cancelButtonContent. It passes
                // false in the third position, where the create button passes canCreate.
                z0.m1_2.i(submitAction, cancelModifier, false, null, null, null, null, cancelContent, composer, 805306368,
                    508)
                val titleBlank = y8.g_2.D(titleState.value)
                val priceCap = this.priceCap
                val participants = this.participants
                val isLoading = this.isLoading
                // canCreate is true only when titleBlank is false, priceCap is above 0,
                // participants is at least 2 and isLoading is false. For example, priceCap 1500
                // with participants 1 gives false. The gate reads the constructor values priceCap
                // and participants, not the text in priceState or minQuantityState.
                val canCreate = !titleBlank && priceCap > 0L && participants >= 2 && !isLoading
                val createModifier = rowScope.b(modifier, 1.0f)
                val buttonPadding = z0.D_2.a
                val buttonColors = z0.D_2.a(ChatTheme.primaryColor, 0L, 0L, 0L, composer, 14)
                composerImpl.V(1222247295)
                val onPublish = this.onPublish
                // On Booleans, `or` does not short-circuit, so the checks on onPublish, priceCap
                // and participants all run on every pass. ListingFormSubmit is rebuilt if any of
                // them reports true or the slot is empty.
                val inputsChanged = composerImpl.g(onPublish) or composerImpl.f(priceCap) or composerImpl.e(participants)
                var createClick = composerImpl.L()
                if (inputsChanged || createClick == empty) {
                    // The states go in as objects, not as their current values, so the contents
                    // ListingFormSubmit can read are those present when it runs, not those at
                    // composition.
                    createClick = ListingFormSubmit(onPublish, priceCap, participants, titleState, descriptionState,
                        discountTierOneState, discountTierTwoState, dealStartState, dealEndState, hoursState)
                    composerImpl.f0(createClick)
                }
                val onCreate = createClick as () -> Unit
                composerImpl.q(false)
                // isLoading reaches the button twice: through canCreate, which it forces to false,
                // and through LoadingButtonContent, which is built from the same flag.
                z0.m1_2.b(onCreate, createModifier, canCreate, null, buttonColors, null, null, null,
                    L0.e_2.b(737431995, LoadingButtonContent(isLoading, 7), composer), composer, 805306368, 488)
                composerImpl.q(true)
                composerImpl.q(true)
                return Unit
            }
            else -> {
                val composer = p1 as D0.m_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // The card modifier starts from the full-width d_2.f(modifier, 1.0f) form with
                // 16f. The shape is built from 20 and the colour from successColorValue.
                val cardModifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 16f, 0.0f, 2)
                val shape = q0.e_2.a(20)
                val containerColor = ChatTheme.successColorValue()
                z0.F3_2.a(cardModifier, shape, containerColor, 0L, 0.0f, 0.0f, null,
                    L0.e_2.b(817551544,
                        GroupBuyFormContent(titleState, descriptionState, minQuantityState, priceState,
                            discountTierOneState, discountTierTwoState, dealStartState, dealEndState, dealHoursState,
                            submitAction, priceCap, participants, isLoading, onPublish, 0), composer),
                    composer, 12582918, 120)
                return Unit
            }
        }
    }
}
