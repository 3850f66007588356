/*
 * Draws one row of a lazy list for one of five item kinds, picked by the kind field, as the
 * four-argument function that the list calls for each index. A call gets a scope, an item index, a
 * composer and change flags, then works out dirty bits, skips when those allow it, and otherwise
 * casts items[index] to that kind's model and builds the layout. The fields auxiliary, state and
 * helper are cast differently in each branch, so the constructor used fixes the types they must
 * have. Each branch caches its click action through the composer and rebuilds it only when its
 * inputs change.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.chat.ChatTheme
import app.chat.actions.TxnAction
import app.chat.avatar.UserAvatarKt
import app.chat.helpers.ComposeHelpers
import app.chat.firebase.FlaggedTxn
import app.chat.viewmodel.ChatViewModel
import coil.compose.SingletonAsyncImageKt
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * Item content for several lazy lists; [kind] selects which list the item belongs to.
 */
class ChatListItemRenderer(
    val items: List<Any?>,
    val auxiliary: Any?,
    val state: Any?,
    val helper: Any?,
    val kind: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 3 renderer by passing each argument by name into the primary constructor. Kind
     * 3 later casts state, helper and auxiliary to D0.f0_2, which matches these parameter types.
     * The arguments arrive in a different order than the primary constructor expects.
     */
    constructor(items: List<Any?>, state: D0.f0_2, helper: D0.f0_2, auxiliary: D0.f0_2) :
        this(items, auxiliary, state, helper, 3)

    /**
     * Builds a kind 1 renderer, which later casts auxiliary to Function1, helper to ChatViewModel
     * and state to D0.f0_2, the types declared here. Kinds 0, 2 and any other value can only be
     * set through the primary constructor, and their casts must then match the values passed.
     */
    constructor(items: List<Any?>, auxiliary: Function1<*, *>, helper: ChatViewModel, state: D0.f0_2) :
        this(items, auxiliary, state, helper, 1)

    /**
     * Returns Unit in every case, and only draws through the composer. Any kind other than 0 to 3
     * falls into the else branch and is treated as an avatar choice, so a wrong kind shows up as a
     * ClassCastException on items[index].
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, itemIndex: Any?, composer: Any?, changedFlags: Any?): Any? {
        when (kind) {
            0 -> {
                val lazyScope = scope as androidx.compose.foundation.lazy.a_2
                val index = (itemIndex as Number).toInt()
                val composerImpl = composer as D0.q_2
                val changed = (changedFlags as Number).toInt()
                var dirty = changed
                // Each of the two two-bit fields is filled only when the caller left it at zero.
                // The scope field becomes 4 or 2 depending on g(lazyScope), and the index field
                // becomes 32 or 16 depending on e(index). Caller bits that are already set are
                // kept unchanged.
                if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.g(lazyScope)) 4 else 2)
                if ((changed and 48) == 0) dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
                // 147 is 128+16+2+1, so skipping needs bits 2, 16 and 128 set, bit 1 clear, and
                // C() true. This method never sets 128, so only the caller's flags can make it
                // skip. For example, changed = 0 with g and e false gives dirty = 18, and 18 and
                // 147 is 18, not 146, so the body runs. changed = 146 gives dirty = 146, which can
                // skip.
                if ((dirty and 147) == 146 && composerImpl.C()) composerImpl.P() else {
                    // The index is not range-checked, so an index past the end of items throws. An
                    // element that is not a FlaggedTxn fails the cast.
                    val txn = items[index] as FlaggedTxn
                    composerImpl.V(1270668509)
                    val modifierCompanion = P0.n_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    // The value 14 is used twice, as the rounded-corner argument to q0.e_2.a and
                    // as the second argument to c_2.k for the card.
                    val cornerRadius = 14f
                    val clipped = a.a_2.x(fillWidth, q0.e_2.a(cornerRadius))
                    val cardModifier = androidx.compose.foundation.layout.c_2.k(
                        androidx.compose.foundation.a_2.b(clipped, ChatTheme.cardBackground(), W0.S_2.a),
                        cornerRadius
                    )

                    // Outer column node
                    val columnPolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composerImpl, 0)
                    // Every layout node in this method follows the same order: read P as a hash,
                    // read n(), turn the modifier into a value with P0.a_2.c, call Z, then
                    // m(constructor) when O is true or i0() when it is false. After that, X sets
                    // the policy, the locals and, last of all, the modifier. The hash and locals
                    // must be read before Z, because later reads could return other values.
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnModifier = P0.a_2.c(composerImpl, cardModifier)
                    val constructor = o1.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocalMap = o1.j_2.e
                    D0.d_2.X(composerImpl, setLocalMap, columnLocals)
                    val setKeyHash = o1.j_2.g
                    // The key-hash helper runs only when O is true or when L() differs from the
                    // hash read before Z. This keeps the stored hash from being rewritten when it
                    // already matches.
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        ComposeHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composerImpl, setModifier, columnModifier)

                    // Header row: type and amount
                    val headerModifier = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    val spaceBetween = k0.j_2.g
                    val centerVertically = P0.b_2.f0
                    // The header row is a nested node built with the same steps as the card
                    // column, reusing the constructor and setter values read above. It closes with
                    // the q(true) after the two texts.
                    val headerPolicy = k0.r0_2.b(spaceBetween, centerVertically, composerImpl, 6)
                    val headerHash = composerImpl.P
                    val headerLocals = composerImpl.n()
                    val headerMaterialized = P0.a_2.c(composerImpl, headerModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, setMeasurePolicy, headerPolicy)
                    D0.d_2.X(composerImpl, setLocalMap, headerLocals)
                    if (composerImpl.O || composerImpl.L() != headerHash) {
                        ComposeHelpers.updateCompositeKeyHash(headerHash, composerImpl, headerHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, setModifier, headerMaterialized)

                    // Every underscore becomes a space and only the first character is uppercased.
                    // For example, "card_top_up" becomes "Card top up", and "REFUND" stays
                    // unchanged.
                    z0.i4_2.b(
                        txn.type.replace("_", " ")
                            .replaceFirstChar { it.uppercase() },
                        null, ChatTheme.darkSurface(), c5.C_2.O(14), null, C1.k.X, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 196608, 0, 131026
                    )
                    // Amount
                    z0.i4_2.b(
                        "NGN " + "%,d".format(txn.amountKobo / 100),
                        null, ChatTheme.darkSurface(), c5.C_2.O(15), null, C1.k.Y, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 196608, 0, 131026
                    )
                    composerImpl.q(true)

                    // Flag reason if flagged
                    composerImpl.V(51317087)
                    // A null flagReason adds no text, but V(51317087) and q(false) run on both
                    // paths, so the calls stay balanced either way.
                    val flagReason = txn.flagReason
                    if (flagReason != null) {
                        z0.i4_2.b(
                            flagReason,
                            androidx.compose.foundation.layout.c_2.o(modifierCompanion, 0.0f, 2f, 0.0f, 0.0f, 13),
                            ChatTheme.infoColor, c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composerImpl, 432, 0, 131056
                        )
                    }
                    composerImpl.q(false)

                    z0.i4_2.b(
                        "uid: ?",
                        androidx.compose.foundation.layout.c_2.o(modifierCompanion, 0.0f, 4f, 0.0f, 0.0f, 13),
                        ChatTheme.typingStatusColor(), c5.C_2.O(11), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composerImpl, 48, 0, 131056
                    )

                    val createdAt = txn.createdAtMillis
                    // auxiliary must be a SimpleDateFormat for this kind. It is cast only when
                    // createdAtMillis is above zero, so a zero or negative time shows no date text
                    // and never touches auxiliary.
                    val dateText = if (createdAt > 0L) (auxiliary as SimpleDateFormat).format(Date(createdAt)) else ""
                    z0.i4_2.b(
                        dateText, null, ChatTheme.typingStatusColor(), c5.C_2.O(11), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131058
                    )
                    val gap = 8f
                    // The same gap of 8 is passed here to d_2.h and then to k0.j_2.h for the
                    // action row, so changing it affects both.
                    k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifierCompanion, gap))

                    // Action row
                    composerImpl.V(1591853443)
                    // The action row reuses centerVertically from the header row. Its node is
                    // built from the unmodified companion instead of the card modifier.
                    val actionPolicy = k0.r0_2.b(k0.j_2.h(gap), centerVertically, composerImpl, 6)
                    val actionHash = composerImpl.P
                    val actionLocals = composerImpl.n()
                    val actionMaterialized = P0.a_2.c(composerImpl, modifierCompanion)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, setMeasurePolicy, actionPolicy)
                    D0.d_2.X(composerImpl, setLocalMap, actionLocals)
                    if (composerImpl.O || composerImpl.L() != actionHash) {
                        ComposeHelpers.updateCompositeKeyHash(actionHash, composerImpl, actionHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, setModifier, actionMaterialized)

                    composerImpl.V(-1370186945)
                    // g(txn) decides whether the cached value from L() is reused. A new TxnAction
                    // is built and stored with f0 only when g reports a change or L() returns the
                    // sentinel D0.l_2.a. state and helper are read only at that moment, so a
                    // cached action keeps the ones it was built with.
                    val changedItems = composerImpl.g(txn)
                    var onClick = composerImpl.L()
                    if (changedItems || onClick === D0.l_2.a) {
                        onClick = TxnAction(txn, state as D0.f0_2, helper as D0.f0_2, 4)
                        composerImpl.f0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composerImpl.q(false)
                    // The button gets the cached action, a size argument of 36 through d_2.h, and
                    // the shared ListItemLambdas.actionButtonContent as its content.
                    z0.m1_2.i(
                        action, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 36f), false, null, null,
                        null, null, ListItemLambdas.actionButtonContent, composerImpl, 805306416, 508
                    )
                    // In the shown branches, each Z-opened node ends with a q(true) and each V
                    // call with a q(false), innermost first. Here they close the action row, the
                    // V(1591853443) call, the card column and the V(1270668509) call. Adding or
                    // removing a node means keeping this pairing.
                    composerImpl.q(true)
                    composerImpl.q(false)
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
            }

            // The dirty-flag and skip logic is the same as in kind 0. Only the model and the
            // cached action differ.
            1 -> {
                val lazyScope = scope as androidx.compose.foundation.lazy.a_2
                val index = (itemIndex as Number).toInt()
                val composerImpl = composer as D0.q_2
                val changed = (changedFlags as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.g(lazyScope)) 4 else 2)
                if ((changed and 48) == 0) dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
                if ((dirty and 147) == 146 && composerImpl.C()) {
                    composerImpl.P()
                } else {
                    // A conversation row for the list whose selection lives in state. The value of
                    // state must be a Number for the comparison below.
                    val conv = items[index] as Conversation
                    composerImpl.V(130189205)
                    composerImpl.V(-1796913095)
                    val onSelect = auxiliary as Function1<*, *>
                    // The action is rebuilt when any of three checks reports a change: g on
                    // onSelect, i on the conversation, or i on the view model. Unlike kind 0, the
                    // selection state is not checked, so a cached action keeps the state it was
                    // built with.
                    var changedAny = composerImpl.g(onSelect) or composerImpl.i(conv)
                    val viewModel = helper as ChatViewModel
                    changedAny = changedAny or composerImpl.i(viewModel)
                    var onClick = composerImpl.L()
                    val selectedState = state as D0.f0_2
                    if (changedAny || onClick === D0.l_2.a) {
                        // The last argument 3 is passed through unchanged to ItemClickAction, as
                        // in the kind 0 TxnAction call.
                        val clickAction = ItemClickAction(onSelect, conv, viewModel, selectedState, 3)
                        composerImpl.f0(clickAction)
                        onClick = clickAction
                    }
                    val action = onClick as () -> Unit
                    composerImpl.q(false)
                    // The selected flag is true only when selectedState.value, as an Int, equals
                    // 1. For example, 1.0 becomes 1 and counts as selected, while 0 or 2 do not.
                    ConversationRowKt.ConversationRow(
                        conv, action, (selectedState.value as Number).toInt() == 1, composerImpl, 0, 0
                    )
                    // The divider after every row starts from a fresh P0.n_2.a, not the row's
                    // modifier. The 82 is the first argument to c_2.o, and 0.5 is its thickness
                    // argument.
                    z0.m1_2.f(
                        androidx.compose.foundation.layout.c_2.o(P0.n_2.a, 82f, 0.0f, 0.0f, 0.0f, 14),
                        0.5f, ChatTheme.dividerColor(), composerImpl, 54, 0
                    )
                    composerImpl.q(false)
                }
            }

            2 -> {
                val lazyScope = scope as androidx.compose.foundation.lazy.a_2
                val index = (itemIndex as Number).toInt()
                val composerImpl = composer as D0.q_2
                val changed = (changedFlags as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.g(lazyScope)) 4 else 2)
                if ((changed and 48) == 0) dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
                if ((dirty and 147) == 146 && composerImpl.C()) {
                    composerImpl.P()
                } else {
                    val conversation = items[index] as Conversation
                    composerImpl.V(-854584717)
                    val name: String
                    // For one-to-one chats, auxiliary must be a list of User and helper a nullable
                    // String that is compared with each uid. For groups, neither is read.
                    if (!conversation.isGroup) {
                        val currentUid = helper as String?
                        // First other participant found in the user list
                        val otherUser = (auxiliary as List<*>).firstOrNull { candidate ->
                            val user = candidate as User
                            user.uid != currentUid && conversation.participantIds.contains(user.uid)
                        } as User?
                        val otherName = otherUser?.name
                        if (otherName != null) {
                            name = otherName
                        } else {
                            val otherId = conversation.participantIds.firstOrNull { it != currentUid }
                            name = "Chat"
                        }
                    } else {
                        val groupName = conversation.groupName
                        // A blank group name, including one of only spaces, shows "Group".
                        name = if (groupName.isBlank()) "Group" else groupName
                    }
                    val lastMessage = conversation.lastMessage
                    // A blank lastMessage shows "No messages yet". Otherwise the text is shown as
                    // stored, limited later by the text call's arguments.
                    val preview = if (lastMessage.isBlank()) "No messages yet" else lastMessage

                    val centerVertically = P0.b_2.g0
                    val modifierCompanion = P0.n_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                    val cornerRadius = 12f
                    val clipped = a.a_2.x(fillWidth, q0.e_2.a(cornerRadius))
                    composerImpl.V(1080832578)
                    val onOpen = state as Function1<*, *>
                    // The open action depends only on onOpen, which is state cast to Function1,
                    // and on the conversation. The 4 passed to ConversationOpenAction is forwarded
                    // as is.
                    val openChanged = composerImpl.g(onOpen) or composerImpl.i(conversation)
                    var onClick = composerImpl.L()
                    if (openChanged || onClick === D0.l_2.a) {
                        onClick = ConversationOpenAction(onOpen, conversation, 4)
                        composerImpl.f0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composerImpl.q(false)
                    // The click is added to the clipped modifier before c_2.l is applied with 4
                    // and 10. Reordering these calls changes which modifier the click is attached
                    // to.
                    val rowModifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.a_2.f(clipped, false, null, action, 7), 4f, 10f
                    )

                    // Row node
                    val rowPolicy = k0.r0_2.b(k0.j_2.a, centerVertically, composerImpl, 48)
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowMaterialized = P0.a_2.c(composerImpl, rowModifier)
                    val constructor = o1.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composerImpl, setMeasurePolicy, rowPolicy)
                    val setLocalMap = o1.j_2.e
                    D0.d_2.X(composerImpl, setLocalMap, rowLocals)
                    val setKeyHash = o1.j_2.g
                    if (composerImpl.O || composerImpl.L() != rowHash) {
                        ComposeHelpers.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composerImpl, setModifier, rowMaterialized)

                    // Avatar box
                    val avatarModifier = androidx.compose.foundation.a_2.b(
                        a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifierCompanion, 40f), q0.e_2.a),
                        ChatTheme.avatarBackground, W0.S_2.a
                    )
                    // The avatar box reuses the constructor and setters read for the row. Its
                    // modifier uses the same q0.e_2.a shape with no radius, then a 40 size and a
                    // fill with ChatTheme.avatarBackground.
                    val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxMaterialized = P0.a_2.c(composerImpl, avatarModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, setMeasurePolicy, boxPolicy)
                    D0.d_2.X(composerImpl, setLocalMap, boxLocals)
                    if (composerImpl.O || composerImpl.L() != boxHash) {
                        ComposeHelpers.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, setModifier, boxMaterialized)
                    // Group chats show their own groupEmoji. Other chats show a fixed escaped
                    // string. Each path opens its own V and closes it with q(false) before the box
                    // closes with q(true).
                    if (conversation.isGroup) {
                        composerImpl.V(-893997933)
                        z0.i4_2.b(
                            conversation.groupEmoji, null, 0L, c5.C_2.O(18), null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, composerImpl, 3072, 0, 131062
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.V(-893995352)
                        z0.i4_2.b(
                            "\ud83d\udcac", null, 0L, c5.C_2.O(18), null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, composerImpl, 3078, 0, 131062
                        )
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                    // cornerRadius, which is 12, is reused here as the argument to d_2.r after the
                    // avatar, so changing the corner value also changes this call.
                    k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.r(modifierCompanion, cornerRadius))

                    // Text column taking the remaining width
                    val weight = 1.0f
                    // The weight is a literal 1.0, so the require check and the clamp to
                    // Float.MAX_VALUE both pass it through unchanged. They only matter if weight
                    // becomes a variable, where zero or a negative value would throw
                    // IllegalArgumentException.
                    require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
                    val weightElement = LayoutWeightElement(
                        if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true
                    )
                    val columnPolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composerImpl, 0)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnMaterialized = P0.a_2.c(composerImpl, weightElement)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, setMeasurePolicy, columnPolicy)
                    D0.d_2.X(composerImpl, setLocalMap, columnLocals)
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        ComposeHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, setModifier, columnMaterialized)
                    val boldWeight = C1.k.f
                    val textColor = W0.x_2.e
                    // The name and preview share textColor. The preview passes it through W0.x_2.c
                    // with 0.6. Both calls pass 2 and 1 in the same argument slots.
                    z0.i4_2.b(
                        name, null, textColor, c5.C_2.O(14), null, boldWeight, null, 0L, null, null, 0L, 2, false,
                        1, 0, null, composerImpl, 200064, 3120, 120786
                    )
                    z0.i4_2.b(
                        preview, null, W0.x_2.c(textColor, 0.6f), c5.C_2.O(12), null, null, null, 0L, null, null,
                        0L, 2, false, 1, 0, null, composerImpl, 3456, 3120, 120818
                    )
                    // The text column, the row and the V(-854584717) call are all opened without a
                    // direct q in this branch. This helper call with true, true, false is the only
                    // place where they end.
                    ComposeHelpers.endGroups(composerImpl, true, true, false)
                }
            }

            3 -> {
                val lazyScope = scope as androidx.compose.foundation.lazy.a_2
                val index = (itemIndex as Number).toInt()
                val composerImpl = composer as D0.q_2
                val changed = (changedFlags as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.g(lazyScope)) 4 else 2)
                if ((changed and 48) == 0) dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
                if ((dirty and 147) == 146 && composerImpl.C()) {
                    composerImpl.P()
                } else {
                    // Kind 3 draws a user cell. The action is rebuilt only when i(user) reports a
                    // change, so state, helper and auxiliary are taken from whichever build is
                    // cached.
                    val user = items[index] as User
                    composerImpl.V(-1875453142)
                    val centerHorizontally = P0.b_2.j0
                    val spacing = k0.j_2.h(6f)
                    val modifierCompanion = P0.n_2.a
                    // The sizes nest from outside in: a cell argument of 66, a ring box of 56 with
                    // c_2.k at 2, and an avatar size of 52 passed to UserAvatar.
                    val cellModifier = androidx.compose.foundation.layout.d_2.r(modifierCompanion, 66f)
                    composerImpl.V(1602075528)
                    val userChanged = composerImpl.i(user)
                    var onClick = composerImpl.L()
                    if (userChanged || onClick === D0.l_2.a) {
                        // Here ItemClickAction gets the user and three D0.f0_2 values, a different
                        // argument list from the one used in kind 1.
                        onClick = ItemClickAction(user, state as D0.f0_2, helper as D0.f0_2, auxiliary as D0.f0_2)
                        composerImpl.f0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composerImpl.q(false)
                    val clickableCell = androidx.compose.foundation.a_2.f(cellModifier, false, null, action, 7)

                    // Column node
                    val columnPolicy = k0.v_2.a(spacing, centerHorizontally, composerImpl, 54)
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnMaterialized = P0.a_2.c(composerImpl, clickableCell)
                    val constructor = o1.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = o1.j_2.f
                    D0.d_2.X(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocalMap = o1.j_2.e
                    D0.d_2.X(composerImpl, setLocalMap, columnLocals)
                    val setKeyHash = o1.j_2.g
                    if (composerImpl.O || composerImpl.L() != columnHash) {
                        ComposeHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    val setModifier = o1.j_2.d
                    D0.d_2.X(composerImpl, setModifier, columnMaterialized)

                    // Avatar with ring
                    val ringModifier = androidx.compose.foundation.layout.c_2.k(
                        androidx.compose.foundation.a_2.a(
                            a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifierCompanion, 56f), q0.e_2.a),
                            ChatTheme.avatarRingBrush(), null, 6
                        ),
                        2f
                    )
                    val boxPolicy = k0.o_2.e(P0.b_2.a, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxMaterialized = P0.a_2.c(composerImpl, ringModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, setMeasurePolicy, boxPolicy)
                    D0.d_2.X(composerImpl, setLocalMap, boxLocals)
                    if (composerImpl.O || composerImpl.L() != boxHash) {
                        ComposeHelpers.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, setModifier, boxMaterialized)
                    UserAvatarKt.UserAvatar(
                        user.emoji, ChatTheme.avatarFallbackColor, user.photoUrl, 52f, false, null, composerImpl,
                        3120, 48
                    )
                    composerImpl.q(true)

                    // First word of the name
                    val firstName = user.name.split(" ").first()
                    z0.i4_2.b(
                        firstName, null, ChatTheme.labelColor(), c5.C_2.O(12), null, C1.k.f, null, 0L, null,
                        I1.i_2(3), 0L, 0, false, 1, 0, null, composerImpl, 196608, 3072, 122322
                    )
                    // Closes the user column and then the V(-1875453142) call, after the ring box
                    // was closed with q(true) above.
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
            }

            else -> {
                val lazyScope = scope as androidx.compose.foundation.lazy.a_2
                val index = (itemIndex as Number).toInt()
                val composerImpl = composer as D0.q_2
                val changed = (changedFlags as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) dirty = dirty or (if (composerImpl.g(lazyScope)) 4 else 2)
                if ((changed and 48) == 0) dirty = dirty or (if (composerImpl.e(index)) 32 else 16)
                if ((dirty and 147) == 146 && composerImpl.C()) {
                    composerImpl.P()
                } else {
                    // The else branch draws a 60-sized tile for an AvatarChoice, filled with the
                    // choice's own color and given a border of 2 in ChatTheme.borderColor.
                    // auxiliary, state and helper must be N0.u_2, D0.f0_2 and D0.d0_2.
                    val choice = items[index] as AvatarChoice
                    composerImpl.V(-84481933)
                    val tileSize = androidx.compose.foundation.layout.d_2.n(P0.n_2.a, 60f)
                    val cornerRadius = 8f
                    val tileModifier = a9.d_2.i(
                        androidx.compose.foundation.a_2.b(
                            a.a_2.x(tileSize, q0.e_2.a(cornerRadius)), choice.color, W0.S_2.a
                        ),
                        2f, ChatTheme.borderColor, q0.e_2.a(cornerRadius)
                    )
                    composerImpl.V(-279812064)
                    // The action is rebuilt based on the index flags instead of a check on the
                    // choice. If dirty and 0x70 is 32, the second test is true. If it is 16, then
                    // 16 xor 48 is 32, which is not above 32, and 16 is not 32, so the result is
                    // false. Only values above 32 after the xor, which need bit 64 from the
                    // caller, call e(index) again.
                    val indexChanged =
                        ((dirty and 0x70) xor 0x30) > 32 && composerImpl.e(index) || (dirty and 0x30) == 32
                    var onClick = composerImpl.L()
                    if (indexChanged || onClick === D0.l_2.a) {
                        // The index is captured at build time, so a cached action keeps pointing
                        // at the position it was built for.
                        onClick = SelectChoiceAction(auxiliary as N0.u_2, index, state as D0.f0_2, helper as D0.d0_2)
                        composerImpl.f0(onClick)
                    }
                    val action = onClick as () -> Unit
                    composerImpl.q(false)
                    val clickableTile = androidx.compose.foundation.a_2.f(tileModifier, false, null, action, 7)

                    // Box node
                    val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxMaterialized = P0.a_2.c(composerImpl, clickableTile)
                    val constructor = o1.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, o1.j_2.f, boxPolicy)
                    D0.d_2.X(composerImpl, o1.j_2.e, boxLocals)
                    val setKeyHash = o1.j_2.g
                    if (composerImpl.O || composerImpl.L() != boxHash) {
                        ComposeHelpers.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, o1.j_2.d, boxMaterialized)
                    // A non-blank imageUrl loads the image through Coil's AsyncImage, filling the
                    // box with the contentScale m1.i_2.a. A blank or whitespace-only URL shows
                    // text instead.
                    if (!choice.imageUrl.isBlank()) {
                        composerImpl.V(1749233240)
                        val contentScale = m1.i_2.a
                        val fillMax: FillElement = androidx.compose.foundation.layout.d_2.c
                        SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                            choice.imageUrl, null, fillMax, null, null, null, contentScale, 0.0f, null, 0, false,
                            null, composerImpl, 1573296, 0, 4024
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.V(1749498383)
                        // Shows up to the first two characters of the label. For example, "Lion"
                        // gives "Li", and "A" gives "A". An empty label shows a fixed escaped
                        // string.
                        val initials = choice.label.take(2)
                        z0.i4_2.b(
                            if (initials.length == 0) "\ud83d\ude0a" else initials, null, 0L, c5.C_2.O(20), null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 131062
                        )
                        composerImpl.q(false)
                    }
                    // Closes the tile box, then the V(-84481933) call, in the same order as the
                    // other branches.
                    composerImpl.q(true)
                    composerImpl.q(false)
                }
            }
        }
        // Every branch ends here and returns Unit, whether it skipped or drew content.
        return Unit
    }
}
