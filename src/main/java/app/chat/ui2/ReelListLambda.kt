/*
 * Adds list entries to the scope it is given, in one of two modes chosen by which constructor
 * built the object. Kind 0 takes plain lists, callbacks, a set and a map. It emits either an
 * empty-state entry or a header plus one keyed row per reel, and then a footer in both cases. Kind
 * 1 reads reels and users from state holders when invoked and drops reels hosted by second. It
 * then emits one keyed card per remaining reel, followed by one row per user. Fields are typed Any
 * because the two constructors store different kinds of value in the same slot, and invoke casts
 * them back according to kind.
 */
package app.chat.ui2

import app.chat.common.UserKeyLambda
import app.chat.list.ReelContentTypeLambda
import app.chat.reels.LiveReelCardContent
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.LiveReel

class ReelListLambda : (l0.f_2) -> Unit {
    // 0: plain reel list with callbacks, 1: live reels and users read from states
    private val kind: Int
    /**
     * In kind 0 this is the reel list itself; in kind 1 it is a state holder whose value is that
     * list.
     */
    private val first: Any
    /**
     * Kind 0 forwards it to every reel row; kind 1 compares it with each reel's hostUid.
     */
    private val second: String
    private val third: ChatViewModel
    /**
     * In kind 0 this is a second list given to every reel row; in kind 1 it is a no-argument
     * callback given to the live reel cards.
     */
    private val fourth: Any
    /**
     * In kind 0 this is a one-argument function for the rows; in kind 1 it is the state holder
     * whose value is the user list.
     */
    private val filters: Any
    private val onAction: Function2<*, *, *>
    /**
     * Together with users, extra, selected and tagMap, this is a state holder forwarded to each
     * user row in kind 1, and a function, set or map forwarded to each reel row in kind 0.
     */
    private val map: Any
    private val users: Any
    private val extra: Any
    private val selected: Any
    private val tagMap: Any

    /**
     * Used for kind 1. Because only state holders are stored, each call to invoke sees whatever
     * those states hold at that moment.
     */
    constructor(
        first: D0.f0_2,
        second: String,
        third: ChatViewModel,
        fourth: Function0<*>,
        filters: D0.f0_2,
        onAction: Function2<*, *, *>,
        map: D0.f0_2,
        users: D0.f0_2,
        extra: D0.f0_2,
        selected: D0.f0_2,
        tagMap: D0.f0_2
    ) {
        kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.filters = filters
        this.onAction = onAction
        this.map = map
        this.users = users
        this.extra = extra
        this.selected = selected
        this.tagMap = tagMap
    }

    /**
     * Used for kind 0. The parameter order differs from the field order; for example, the list for
     * fourth is the second argument.
     */
    constructor(
        first: List<*>,
        fourth: List<*>,
        second: String,
        filters: Function1<*, *>,
        map: Function1<*, *>,
        users: Function1<*, *>,
        extra: Function1<*, *>,
        selected: Set<*>,
        third: ChatViewModel,
        tagMap: Map<*, *>,
        onAction: Function2<*, *, *>
    ) {
        kind = 0
        this.first = first
        this.fourth = fourth
        this.second = second
        this.filters = filters
        this.map = map
        this.users = users
        this.extra = extra
        this.selected = selected
        this.third = third
        this.tagMap = tagMap
        this.onAction = onAction
    }

    override fun invoke(scope: l0.f_2) {
        when (kind) {
            0 -> {
                val reels = first as List<*>
                // An empty list produces only the empty-state entry and the footer, with no
                // header.
                if (reels.isEmpty()) {
                    l0.f_2.W(scope, null, ReelListSingletons.emptyContent, 3)
                } else {
                    l0.f_2.W(scope, null, L0.d_2(ReelHeaderContent(reels, 1), true, -131618850), 3)
                    val keyLambda = MergedLambda(20)
                    scope.X(
                        reels.size,
                        ItemKeyLambda(keyLambda, reels, 19),
                        ItemContentTypeLambda(reels, 3),
                        L0.d_2(
                            ReelRowContent(
                                reels,
                                fourth as List<*>,
                                second,
                                filters as Function1<*, *>,
                                map as Function1<*, *>,
                                users as Function1<*, *>,
                                extra as Function1<*, *>,
                                selected as Set<*>,
                                third,
                                tagMap as Map<*, *>,
                                onAction
                            ),
                            true,
                            -632812321
                        )
                    )
                }
                l0.f_2.W(scope, null, ReelListSingletons.footerContent, 3)
            }
            else -> {
                // Throws ClassCastException if the state's value is not a List.
                val reels = (first as D0.f0_2).value as List<*>
                // Reels hosted by the current user are left out
                val others = ArrayList<Any?>()
                for (reel in reels) {
                    // Each element must be a LiveReel or the cast throws. For example, with second
                    // set to "u1", reels hosted by "u1" are dropped and the rest keep their order.
                    if ((reel as LiveReel).hostUid != second) {
                        others.add(reel)
                    }
                }
                val reelKey = ReelKeyLambda(22)
                // Count, keys and content types all come from the filtered list, so the indexes
                // match the list the cards receive.
                scope.X(
                    others.size,
                    IndexedKeyLambda(5, reelKey, others),
                    ReelContentTypeLambda(7, others),
                    L0.d_2(LiveReelCardContent(others, third, fourth as Function0<*>, 5), true, -632812321)
                )
                // User rows are emitted after all the reel cards and are keyed through
                // UserKeyLambda.
                val userList = (filters as D0.f0_2).value as List<*>
                val userKey = UserKeyLambda(4)
                scope.X(
                    userList.size,
                    IndexedKeyLambda(6, userKey, userList),
                    ItemTypeLambda(userList, 4),
                    L0.d_2(
                        ChatUserRowContent(
                            userList,
                            third,
                            onAction,
                            map as D0.f0_2,
                            users as D0.f0_2,
                            extra as D0.f0_2,
                            selected as D0.f0_2,
                            tagMap as D0.f0_2,
                            2
                        ),
                        true,
                        -1091073711
                    )
                )
            }
        }
    }
}
