/*
 * Emits one lazy-list row for the entry at a given index, drawing an FAQ row, a user conversation
 * row or a reel card depending on kind. The seven extra slots are untyped, and each branch casts
 * them to the types it expects, so the caller must fill them in the order that branch reads them.
 * Each branch first uses the changed flags to decide whether the row can be skipped. It then wraps
 * each callback in its own replace group and remembers it, rebuilding it only when the values it
 * captures change.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.components.AdminFaqRow
import app.chat.flow.ApiClient
import app.chat.theme.ChatScreens
import app.chat.viewmodel.ChatViewModel
import app.helpers.AssignableLambda
import app.helpers.Function0Fn
import com.drarito.chat.data.model.Reel
import com.drarito.chat.data.model.User

/** Item content for a lazy list; [kind] selects which row layout is emitted for each entry of [items]. */
internal class LazyItemsContent(
    val items: List<*>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /**
     * Puts apiClient in first, context in second and the three states in third to fifth, then
     * fourthState in sixth and snackbarHostState in seventh, with kind 0. The last two parameters
     * are stored in the reverse of their parameter order, which matches what the kind 0 branch
     * casts sixth and seventh to.
     */
    constructor(
        items: List<*>,
        apiClient: ApiClient,
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        snackbarHostState: SnackbarHostState,
        fourthState: MutableState<*>,
    ) : this(items, apiClient, context, firstState, secondState, thirdState, fourthState, snackbarHostState, 0)

    /**
     * The lazy list calls this for each visible item; index selects the entry of items and must
     * lie within its bounds, or the list lookup throws.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Value 0 draws FAQ rows and 1 draws user rows; every other value falls through to reel
        // cards, so an unexpected kind is treated as reels.
        when (kind) {
            0 -> {
                // Skip recomposition when neither the scope nor the index changed.
                val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                // Mask 0x93 keeps the force bit and one bit per argument slot, and the row is
                // skipped only when these read exactly 146 and the composer allows skipping. For
                // example, changed = 128 with scope and index unchanged gives dirty 128 | 2 | 16 =
                // 146, so the old row is kept; a changed index adds 32 instead of 16, which gives
                // 130 after masking and recomposes the row.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 0 expects each entry to be an AdminFaqItem; any other entry type makes
                    // this cast throw.
                    val item = items[index] as AdminFaqItem
                    // This outer group is closed only after AdminFaqRow, and every start on this
                    // path must be matched by an end, or the composer's group structure stops
                    // lining up.
                    composer.startReplaceGroup(-331523395)
                    composer.startReplaceGroup(1236233629)
                    val itemChanged = composer.changed(item)
                    var rememberedOpen = composer.rememberedValue()
                    // Composer.Empty marks a slot with nothing stored yet, so the handler is built
                    // on first composition and built again whenever the item differs from the one
                    // seen last time.
                    if (itemChanged || rememberedOpen === Composer.Empty) {
                        rememberedOpen = AssignableLambda(item, third as MutableState<*>, fourth as MutableState<*>, 2)
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val onOpen = rememberedOpen as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1236238992)
                    val itemChangedAgain = composer.changed(item)
                    var rememberedSecondary = composer.rememberedValue()
                    if (itemChangedAgain || rememberedSecondary === Composer.Empty) {
                        rememberedSecondary = Function0Fn(4, item, fifth as MutableState<*>)
                        composer.updateRememberedValue(rememberedSecondary)
                    }
                    val onSecondary = rememberedSecondary as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1236241828)
                    val apiClient = first as ApiClient
                    // The checks are joined with the non-short-circuit or so that every changed
                    // call runs; each call reads its own slot, and skipping one would shift every
                    // later read.
                    val invalid = composer.changedInstance(apiClient) or
                        composer.changedInstance(second as Context) or
                        composer.changed(item)
                    var rememberedAction = composer.rememberedValue()
                    if (invalid || rememberedAction === Composer.Empty) {
                        val state = sixth as MutableState<*>
                        val context = second as Context
                        val snackbarHostState = seventh as SnackbarHostState
                        // The detail action captures the client, the context, the item, the
                        // snackbar host and the sixth state. It is rebuilt when the client or
                        // context instance changes or when the item changes.
                        val handler = OpenFaqDetailAction(apiClient, context, item, snackbarHostState, state, 0)
                        composer.updateRememberedValue(handler)
                        rememberedAction = handler
                    }
                    val onAction = rememberedAction as Function1<*, *>
                    composer.endReplaceGroup()
                    AdminFaqRow(item, onOpen, onSecondary, onAction, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                // Skip recomposition when neither the scope nor the index changed.
                val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val user = items[index] as User
                    composer.startReplaceGroup(554754250)
                    val uid = user.uid
                    // first must hold a Set of uids, and a row is selected when the set contains
                    // this user's uid; a user whose uid is absent is drawn unselected.
                    val selected = (first as Set<*>).contains(uid)
                    composer.startReplaceGroup(-1367574555)
                    val addPhoneBookContact = fourth as Function1<*, *>
                    // changedInstance compares by identity, so a new User object that is equal to
                    // the old one still rebuilds the select callback, as does a change of the
                    // function held in fourth.
                    val selectInvalid = composer.changed(addPhoneBookContact) or composer.changedInstance(user)
                    var rememberedSelect = composer.rememberedValue()
                    if (selectInvalid || rememberedSelect === Composer.Empty) {
                        rememberedSelect = UserCallback(addPhoneBookContact, user, 3)
                        composer.updateRememberedValue(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1367572858)
                    val verifyUser = fifth as Function1<*, *>
                    val openInvalid = composer.changed(verifyUser) or composer.changedInstance(user)
                    var rememberedOpen = composer.rememberedValue()
                    if (openInvalid || rememberedOpen === Composer.Empty) {
                        rememberedOpen = UserCallback(verifyUser, user, 4)
                        composer.updateRememberedValue(rememberedOpen)
                    }
                    val onOpen = rememberedOpen as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1367571149)
                    // The no-op handler is stored once and never replaced, because it captures
                    // nothing that can change.
                    var rememberedNoop = composer.rememberedValue()
                    if (rememberedNoop === Composer.Empty) {
                        rememberedNoop = ChatActionHandler.noop
                        composer.updateRememberedValue(rememberedNoop)
                    }
                    val onAction = rememberedNoop as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1367562350)
                    val session = sixth as ChatViewModel
                    val sessionChanged = composer.changedInstance(session)
                    var rememberedSession = composer.rememberedValue()
                    if (sessionChanged || rememberedSession === Composer.Empty) {
                        rememberedSession = ViewModelCallback(session, 1)
                        composer.updateRememberedValue(rememberedSession)
                    }
                    val onSessionAction = rememberedSession as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1367560317)
                    // The long-press handler depends on session, user and the function in seventh;
                    // all three checks run before the remembered value is read.
                    val pressInvalid = composer.changedInstance(session) or composer.changedInstance(user)
                    val onLongPress = seventh as Function2<*, *, *>
                    val longPressInvalid = pressInvalid or composer.changed(onLongPress)
                    var rememberedLongPress = composer.rememberedValue()
                    if (longPressInvalid || rememberedLongPress === Composer.Empty) {
                        rememberedLongPress = UserAction(session, user, onLongPress, 0)
                        composer.updateRememberedValue(rememberedLongPress)
                    }
                    val onPress = rememberedLongPress as Function0<*>
                    composer.endReplaceGroup()
                    // second must hold a String or null and third a one-argument function, or
                    // these casts throw.
                    ConversationItem(
                        user, null, 0, second as String?, third as Function1<*, *>, onSelect, onOpen, onAction,
                        selected, onSessionAction, false, false, onPress, composer, 12583344, 6, 2048
                    )
                    val color = ChatScreens.tickReadColor()
                    // Draws a divider after every user row, starting 82 dp from the leading edge,
                    // 0.5 dp thick and in the colour returned by tickReadColor.
                    HorizontalDivider(Modifier.padding(start = 82.dp), 0.5.dp, color, composer, 54, 0)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                // Skip recomposition when neither the scope nor the index changed.
                val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val reel = items[index] as Reel
                    composer.startReplaceGroup(765347675)
                    // Finds the reel's author by matching uids in the user list held in third;
                    // author is null when no user matches, and every list element must be a User
                    // for the cast to succeed.
                    val author = ((third as MutableState<*>).value as List<*>)
                        .firstOrNull { (it as User).uid == reel.authorUid } as User?
                    val session = first as ChatViewModel
                    val userId = session.getSignedInUser()
                    // A reel is active only when its index equals the number held in fourth and
                    // the flag in fifth is true. For example, with fourth at 3 and fifth true, the
                    // item at index 3 is active and the item at index 2 is not.
                    val isActive = index == ((fourth as MutableState<*>).value as Number).toInt() &&
                        (fifth as MutableState<*>).value as Boolean
                    val isVisible = (sixth as MutableState<*>).value as Boolean
                    // When no author matches, an empty string is passed as the photo URL.
                    val photoUrl = author?.photoUrl ?: ""
                    composer.startReplaceGroup(1548723085)
                    val reelChanged = composer.changedInstance(reel)
                    var rememberedLike = composer.rememberedValue()
                    // The like handler captures the reel and the seventh state, and it is rebuilt
                    // only when a different Reel instance appears at this position.
                    if (reelChanged || rememberedLike === Composer.Empty) {
                        rememberedLike = Function0Fn(12, reel, seventh as MutableState<*>)
                        composer.updateRememberedValue(rememberedLike)
                    }
                    val onLike = rememberedLike as Function0<*>
                    composer.endReplaceGroup()
                    val modifier = androidx.compose.foundation.lazy.a_2.a(scope)
                    LiveReelCard(
                        reel, session, userId, isActive, isVisible, photoUrl, onLike,
                        second as Function2<*, *, *>, author, modifier, composer, 0
                    )
                    // Closes the group opened for this reel row; it must stay paired with the
                    // start at the top of the branch.
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
