/*
 * Renders one row of a lazy list, picking the item from items by the index argument and choosing
 * the layout by caseIndex: a channel card for 0 and a product card for any other value. The
 * channel branch builds a full-width clickable card holding a row with three parts: an emoji
 * avatar, a weighted column of name, description and follower count, and a follow button whose
 * colours depend on whether the channel id is in followedIds. Click and effect lambdas are read
 * back from the composer and rebuilt only when their inputs change or the slot holds empty. Groups
 * opened with V or Z are closed with q in reverse order, so edits must keep those pairs balanced.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope

import com.drarito.chat.data.model.Channel
import com.drarito.chat.data.model.Product

import app.chat.compose.ComposeOutlines
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.ui.TextUnits
import app.chat.viewmodel.ChatViewModel

import kotlin.jvm.internal.Lambda

/**
 * Item content for the channel list (case 0) and the product list (any other case).
 */
class ChatListItemContent(
    val items: List<Any?>,
    val chatStore: ChatViewModel,
    val followedIds: D0.f0_2<*>,
    val caseIndex: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Called with the item scope, the item index, the composer and a change mask; the index must
     * be inside items, and the item there must match the branch's type or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: Any?, index: Any?, composer: Any?, mask: Any?) {
        // A slot read from L() that is identical to this value is handled like a changed input:
        // the lambda is built and stored with f0.
        val empty = D0.l_2.a
        when (this.caseIndex) {
            0 -> {
                lazyItemScope as LazyItemScope
                val itemIndex = (index as Number).toInt()
                composer as D0.m_2
                val rawMask = (mask as Number).toInt()
                var localMask0 = rawMask
                // Bits 6 and 48 carry the scope and index state; when the caller left them at 0,
                // they are filled from the composer: 4 or 32 when it reports a change, otherwise 2
                // or 16.
                if ((rawMask and 6) == 0) {
                    localMask0 = localMask0 or if ((composer as D0.q_2).g(lazyItemScope)) 4 else 2
                }
                if ((rawMask and 48) == 0) {
                    localMask0 = localMask0 or if ((composer as D0.q_2).e(itemIndex)) 32 else 16
                }
                // Skip when nothing changed and the composer allows skipping
                if ((localMask0 and 147) == 146) {
                    // With rawMask 128 and both checks unchanged, the mask is 128|2|16 = 146,
                    // which matches. If the index changed it is 128|2|32 = 162, and 162 and 147 =
                    // 130, so the row is drawn again.
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return
                    }
                }

                // In case 0, items must hold a Channel at this index.
                val channel = this.items[itemIndex] as Channel
                val q = composer as D0.q_2
                q.V(-676002019)

                // followedIds.value is read as a list of ids; membership picks the button colours
                // and is the flag passed to the button content.
                val isFollowed = (this.followedIds.value as List<*>).contains(channel.id)
                val contextKey = channel.id

                q.V(-1268731368)
                // FollowInit is rebuilt when the composer reports chatStore or channel as changed,
                // or the slot holds empty; otherwise the stored instance is reused, so the effect
                // below receives the same lambda.
                val followChanged = q.i(this.chatStore) or q.g(channel)
                var followInit = q.L()
                if (followChanged || followInit === empty) {
                    followInit = FollowInit(this.chatStore, channel, null)
                    q.f0(followInit)
                }
                val followRef = followInit as Function2<Any?, Any?, Any?>
                q.q(false)
                // Effect keyed on the channel id
                D0.d_2.f(q, followRef, contextKey)

                // Channels missing from followerCounts show 0; for example, the text becomes "0 "
                // followed by the ch_followers string.
                val count = this.chatStore.followerCounts[channel.id] ?: 0

                val modifierCompanion = P0.n_2.a
                val fullWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val cornerRadius = 14f
                // The card is full width, clipped with a 14 corner radius and filled with the
                // theme card background; the same 14 is later passed to c_2.k after the clickable
                // is applied.
                val clippedCard = a.a_2.x(fullWidth, q0.e_2.a(cornerRadius))
                val cardColor = ChatTheme.cardBackground()
                val rectangle = W0.S_2.a
                val cardModifier = androidx.compose.foundation.a_2.b(clippedCard, cardColor, rectangle)

                q.V(-1268720219)
                val cardClickChanged = q.i(this.chatStore) or q.g(channel)
                var cardClickRef = q.L()
                if (cardClickChanged || cardClickRef === empty) {
                    // Mode 0 of ChannelCardClickable serves the whole card; the follow button
                    // below uses mode 1 with the same store and channel.
                    cardClickRef = ChannelCardClickable(this.chatStore, channel, 0)
                    q.f0(cardClickRef)
                }
                val cardClick = cardClickRef as () -> Unit
                q.q(false)
                val paddedRow = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.f(cardModifier, false, null, cardClick, 7),
                    cornerRadius,
                )

                // Row: avatar, channel info column and follow button
                val vAlign = P0.b_2.g0
                val rowPolicy = k0.r0_2.b(k0.j_2.h(12f), vAlign, q, 54)
                val rowKeyHash = q.P
                val rowLocals = q.n()
                val rowModifier = P0.a_2.c(q, paddedRow)
                val nodeFactory = o1.j_2.b
                // Z starts a node. When q.O is set, a new node is made from nodeFactory; otherwise
                // the existing one is reused through i0. Measure policy, locals, key hash and
                // modifier are then written in that order, and the avatar box and the column
                // repeat this sequence.
                q.Z()
                if (q.O) {
                    q.m(nodeFactory)
                } else {
                    q.i0()
                }
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(q, setMeasurePolicy, rowPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(q, setLocals, rowLocals)
                val setKeyHash = o1.j_2.g
                // The key hash is written only for a new node or when the stored value differs
                // from rowKeyHash.
                if (q.O || q.L() != rowKeyHash) {
                    ComposeOutlines.applyCompositeKeyHash(rowKeyHash, q, rowKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(q, setModifier, rowModifier)

                // Round emoji avatar
                val avatarRow = a.a_2.x(
                    androidx.compose.foundation.layout.d_2.n(modifierCompanion, 48f),
                    q0.e_2.a,
                )
                val accent = ChatTheme.accent
                // The avatar background passes accent and 0.15 to W0.x_2.c, and the emoji inside
                // is drawn at 22 sp.
                val avatarMod = androidx.compose.foundation.a_2.b(avatarRow, W0.x_2.c(accent, 0.15f), rectangle)
                val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                val boxKeyHash = q.P
                val boxLocals = q.n()
                val boxModifier = P0.a_2.c(q, avatarMod)
                q.Z()
                if (q.O) {
                    q.m(nodeFactory)
                } else {
                    q.i0()
                }
                D0.d_2.X(q, setMeasurePolicy, boxPolicy)
                D0.d_2.X(q, setLocals, boxLocals)
                if (q.O || q.L() != boxKeyHash) {
                    ComposeOutlines.applyCompositeKeyHash(boxKeyHash, q, boxKeyHash, setKeyHash)
                }
                D0.d_2.X(q, setModifier, boxModifier)
                z0.i4_2.b(
                    channel.emoji,
                    null,
                    0L,
                    TextUnits.sp(22),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    q,
                    3072,
                    0,
                    131062,
                )
                // Closes the avatar box node; the row stays open until the follow button has been
                // added.
                q.q(true)

                // The weight must be positive and is capped at Float.MAX_VALUE. With 1.0f and fill
                // set to true, the column takes the row width left over by the avatar and the
                // button.
                if (!(1.0f > 0.0)) {
                    val msg = f0.o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
                    throw IllegalArgumentException(msg.toString())
                }
                val weight = LayoutWeightElement(
                    if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE,
                    true,
                )

                // Column with name, description and follower count
                val columnPolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, q, 0)
                val columnKeyHash = q.P
                val columnLocals = q.n()
                val columnModifier = P0.a_2.c(q, weight)
                q.Z()
                if (q.O) {
                    q.m(nodeFactory)
                } else {
                    q.i0()
                }
                D0.d_2.X(q, setMeasurePolicy, columnPolicy)
                D0.d_2.X(q, setLocals, columnLocals)
                if (q.O || q.L() != columnKeyHash) {
                    ComposeOutlines.applyCompositeKeyHash(columnKeyHash, q, columnKeyHash, setKeyHash)
                }
                D0.d_2.X(q, setModifier, columnModifier)

                val nameUnit = TextUnits.sp(15)
                z0.i4_2.b(
                    channel.name,
                    null,
                    ChatTheme.textPrimary(),
                    nameUnit,
                    null,
                    C1.k.X,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    q,
                    199680,
                    0,
                    131026,
                )

                val description = channel.description
                // Depending on y8.g_2.D(description), the ch_no_description string is shown
                // instead of the description, so the column always draws a second text line.
                val desc = if (y8.g_2.D(description)) {
                    StringResources.get("ch_no_description")
                } else {
                    description
                }
                z0.i4_2.b(
                    desc,
                    null,
                    ChatTheme.textSecondary(),
                    TextUnits.sp(12),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    1,
                    0,
                    null,
                    q,
                    3072,
                    3072,
                    122866,
                )

                // A count of 12 yields "12 " followed by the ch_followers string.
                val followersText = count.toString() + " " + StringResources.get("ch_followers")
                z0.i4_2.b(
                    followersText,
                    null,
                    ChatTheme.textSecondary(),
                    TextUnits.sp(11),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    q,
                    3072,
                    0,
                    131058,
                )

                // Closes the column and opens the group for the follow click handler
                val followClickChanged =
                    ComposeOutlines.closeGroupAndCheckChanged(q, true, -1038433489, this.chatStore) or q.g(channel)
                // Uses the same caching rule as the card click, but the click is built in mode 1
                // for the follow button.
                var followClickRef = q.L()
                if (followClickChanged || followClickRef === empty) {
                    followClickRef = ChannelCardClickable(this.chatStore, channel, 1)
                    q.f0(followClickRef)
                }
                val followClick = followClickRef as () -> Unit
                q.q(false)
                val btnModifier = androidx.compose.foundation.layout.d_2.h(modifierCompanion, 34f)

                val btnColor: z0.C_2
                // Each colour choice opens and closes its own keyed group. The followed style
                // reads a value from the composer with l, while the other passes accent as the
                // second argument to z0.D_2.d.
                if (isFollowed) {
                    q.V(-1038427272)
                    z0.D_2.a
                    btnColor = z0.D_2.c(q.l(z0.j0_2.a) as z0.h0_2)
                    q.q(false)
                } else {
                    q.V(-1038424435)
                    btnColor = z0.D_2.d(0L, accent, 0L, 0L, q, 13)
                    q.q(false)
                }

                // The button runs followClick, applies 34 through d_2.h, and takes its content
                // from ButtonContentLambda built with isFollowed.
                z0.m1_2.i(
                    followClick,
                    btnModifier,
                    false,
                    null,
                    btnColor,
                    null,
                    null,
                    L0.e_2.b(-1322138164, ButtonContentLambda(isFollowed, 6), q),
                    q,
                    805306416,
                    492,
                )
                // Closes the row node, then the group opened with -676002019 at the start of the
                // branch.
                q.q(true)
                q.q(false)
                return
            }
            else -> {
                // Any caseIndex other than 0 lands here, so items must then hold Product values.
                lazyItemScope as LazyItemScope
                val itemIndex = (index as Number).toInt()
                composer as D0.m_2
                val rawMask = (mask as Number).toInt()
                var localMask1 = rawMask
                if ((rawMask and 6) == 0) {
                    localMask1 = localMask1 or if ((composer as D0.q_2).g(lazyItemScope)) 4 else 2
                }
                if ((rawMask and 48) == 0) {
                    localMask1 = localMask1 or if ((composer as D0.q_2).e(itemIndex)) 32 else 16
                }
                // Skip when nothing changed and the composer allows skipping
                if ((localMask1 and 147) == 146) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return
                    }
                }

                val product = this.items[itemIndex] as Product
                val q = composer as D0.q_2
                q.V(2138903220)

                q.V(1177377084)
                val productChanged = q.g(product)
                var productInit = q.L()
                // The tap lambda is keyed only on product, so a change to chatStore alone does not
                // rebuild it. followedIds is captured as the state object itself, not as its
                // current value.
                if (productChanged || productInit === empty) {
                    productInit = ColorSchemeFactory(product, this.followedIds, 2)
                    q.f0(productInit)
                }
                val productTapLambda = productInit as () -> Unit
                q.q(false)

                // ProductCard receives the store, the product and the cached tap lambda; this
                // branch lays out nothing else itself.
                TextUnits.ProductCard(
                    this.chatStore,
                    product,
                    productTapLambda,
                    q,
                    0,
                )
                // Closes the group opened with 2138903220.
                q.q(false)
                return
            }
        }
    }
}
