/*
 * Dispatches one invoke call to one of four behaviours, chosen by the constructor that built the
 * instance. Three of them cast the argument to l0.f_2 and call X or W on it. The fourth receives a
 * new conversation id and hands a built Conversation to a callback. All eight fields are untyped,
 * and each mode casts them back to that constructor's parameter types, so what a field holds
 * depends on the mode. Mode 1 sorts users into lettered sections. Mode 3 picks a roster, an
 * empty-state item or neither before a trailing item.
 */
package app.chat.ui2

import android.content.Context
import app.chat.keys.KeySelector
import app.chat.lazy.ItemAccessor
import app.chat.lists.IndexedContentType
import app.chat.rows.ShowQrPersonalId2
import app.chat.sorting.KeyComparator
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import java.util.Locale

/**
 * Holds one of several list callbacks; [mode] selects which one [invoke] runs.
 * Modes 0, 1 and 3 fill a lazy list, mode 2 builds a new group conversation.
 */
class ChatListBuilder : (Any?) -> Any? {

    /**
     * Each constructor sets this to a fixed value (3, 0, 2 or 1) that never changes, so every
     * invoke on an instance takes the same branch.
     */
    val mode: Int
    /**
     * Mode 3 stores a N0.u_2 here and casts it back in invoke; the other modes use it as a plain
     * list.
     */
    val items: List<Any?>
    /**
     * Holds an E8.e_2 in mode 0, a Set in mode 1, a String appended to items in mode 2 and a
     * N0.u_2 in mode 3.
     */
    val groups: Any?
    val myHandle: Any?
    val onAvatarClick: Any?
    val onSelectToggle: Any?
    val onShowDetails: Any?
    val cloudinaryUploader: Any?
    val onMediaClick: Any?

    constructor(
        items: N0.u_2<Any?>,
        groups: N0.u_2<Any?>,
        myHandle: N0.u_2<Any?>,
        onAvatarClick: D0.f0_2<*>,
        onSelectToggle: D0.f0_2<*>,
        user: User,
        onShowDetails: D0.f0_2<*>,
        onMediaClick: D0.d0_2,
    ) {
        mode = 3
        this.items = items
        this.groups = groups
        this.myHandle = myHandle
        this.onAvatarClick = onAvatarClick
        this.onSelectToggle = onSelectToggle
        cloudinaryUploader = user
        this.onShowDetails = onShowDetails
        this.onMediaClick = onMediaClick
    }

    /**
     * Used for mode 0; myHandle must be a Context and onMediaClick a z0.r3_2, matching the casts
     * in branch 0.
     */
    constructor(
        items: List<Any?>,
        groups: E8.e_2,
        myHandle: Context,
        onAvatarClick: D0.f0_2<*>,
        onSelectToggle: D0.f0_2<*>,
        onShowDetails: D0.f0_2<*>,
        onMediaClick: z0.r3_2,
        cloudinaryUploader: D0.f0_2<*>,
    ) {
        mode = 0
        this.items = items
        this.groups = groups
        this.myHandle = myHandle
        this.onAvatarClick = onAvatarClick
        this.onSelectToggle = onSelectToggle
        this.onShowDetails = onShowDetails
        this.onMediaClick = onMediaClick
        this.cloudinaryUploader = cloudinaryUploader
    }

    /**
     * Used for mode 2: groups becomes the appended id, and myHandle, onSelectToggle, onShowDetails
     * and cloudinaryUploader become the title, subtitle, avatarUrl and status Strings.
     */
    constructor(
        items: List<Any?>,
        groups: String,
        myHandle: String,
        onSelectToggle: String,
        onShowDetails: String,
        cloudinaryUploader: String,
        onMediaClick: (Any?) -> Any?,
        onAvatarClick: D0.f0_2<Boolean>,
    ) {
        mode = 2
        this.items = items
        this.groups = groups
        this.myHandle = myHandle
        this.onSelectToggle = onSelectToggle
        this.onShowDetails = onShowDetails
        this.cloudinaryUploader = cloudinaryUploader
        this.onMediaClick = onMediaClick
        this.onAvatarClick = onAvatarClick
    }

    /**
     * Used for mode 1; onMediaClick is the only two-argument callback, and every section adapter
     * receives the ChatViewModel.
     */
    constructor(
        items: List<Any?>,
        groups: Set<Any?>,
        myHandle: String,
        onAvatarClick: (Any?) -> Any?,
        onSelectToggle: (Any?) -> Any?,
        onShowDetails: (Any?) -> Any?,
        cloudinaryUploader: ChatViewModel,
        onMediaClick: (Any?, Any?) -> Any?,
    ) {
        mode = 1
        this.items = items
        this.groups = groups
        this.myHandle = myHandle
        this.onAvatarClick = onAvatarClick
        this.onSelectToggle = onSelectToggle
        this.onShowDetails = onShowDetails
        this.cloudinaryUploader = cloudinaryUploader
        this.onMediaClick = onMediaClick
    }

    /**
     * value must match the mode, an l0.f_2 for modes 0, 1 and 3 and a String for mode 2, or the
     * cast throws ClassCastException. Every branch returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val lazyListScope = value as l0.f_2

                val keySelector = KeySelector(27)
                val list = items
                // The size is read once here, so X receives the list's size at the time of this
                // call.
                val count = list.size
                val key = ItemAccessor(24, keySelector, list)
                val type = IndexedContentType(list, 3)
                val scope = groups as E8.e_2
                // In this mode cloudinaryUploader holds a D0.f0_2, which becomes the adapter's
                // last argument.
                val lastState = cloudinaryUploader as D0.f0_2<*>
                val context = myHandle as Context
                val firstState = onAvatarClick as D0.f0_2<*>
                val secondState = onSelectToggle as D0.f0_2<*>
                val thirdState = onShowDetails as D0.f0_2<*>
                val host = onMediaClick as z0.r3_2
                val adapter = ListItemAdapter(list, scope, context, firstState, secondState, thirdState, host, lastState)
                lazyListScope.X(count, key, type, L0.d_2(adapter, true, -632812321))
            }

            1 -> {
                val lazyListScope2 = value as l0.f_2

                // The same set feeds both the sort key mapper and every section adapter below.
                val set1 = groups as Set<*>
                val itemContextMapper = ItemContextMapper(1, set1)
                // sortedWith returns a new list and leaves items untouched; the section order
                // below follows this sorted order.
                val sortedWith = items.sortedWith(KeyComparator(itemContextMapper, 6))

                // Group the sorted users by the upper-cased first letter of their name, "#" when it is empty.
                val indexed = LinkedHashMap<String, ArrayList<Any?>>()
                for (cached1 in sortedWith) {
                    val item = cached1 as User

                    // Names "bob", "Ben" and "" give the keys "B", "B" and "#". Locale.ROOT keeps
                    // the result independent of the device locale.
                    val firstChar = item.name.firstOrNull()
                    val key1 = firstChar?.let { it.uppercase(Locale.ROOT) } ?: "#"

                    val list2 = indexed[key1]
                    // A key's list is created when that key first appears. Because the map is a
                    // LinkedHashMap, sections keep the order in which their first user was met.
                    val list3 = if (list2 == null) {
                        val newList = ArrayList<Any?>()
                        indexed[key1] = newList
                        newList
                    } else {
                        list2
                    }
                    list3.add(cached1)
                }

                val entries = indexed.entries
                for (entry in entries) {
                    val key2 = entry.key
                    val member = entry.value
                    // Example: section "B" gets the header key "header_B", and "#" gets
                    // "header_#".
                    val head = "header_$key2"
                    val materializeHeader = MaterializeCall(key2, 0)
                    l0.f_2.W(lazyListScope2, head, L0.d_2(materializeHeader, true, 723844642), 2)

                    val contactKeySelector = ContactKeySelector(18)
                    // sz is this section's own size, so each X call receives only that section's
                    // count and member list.
                    val sz = member.size
                    val thisKey = SectionItemKey(contactKeySelector, member, 15)
                    val thisIndex = IndexedContentType(member, 28)
                    val handle = myHandle as String
                    val viewModel = cloudinaryUploader as ChatViewModel
                    val named = onMediaClick as (Any?, Any?) -> Any?
                    val bind2 = onAvatarClick as (Any?) -> Any?
                    val bind3 = onSelectToggle as (Any?) -> Any?
                    val bind4 = onShowDetails as (Any?) -> Any?
                    val thisTrailing = ListItemAdapter(member, set1, handle, bind2, bind3, bind4, viewModel, named, 1)
                    lazyListScope2.X(sz, thisKey, thisIndex, L0.d_2(thisTrailing, true, -632812321))
                }

                // Added after all sections. With an empty items list no header or section is
                // produced, and this is the only W call.
                l0.f_2.W(lazyListScope2, null, ComposableTesting2.footer, 3)
            }

            2 -> {
                val newId = value as String
                // The flag is set to false before the Conversation is built, so it stays false
                // even if the callback throws.
                val mutableVal = onAvatarClick as D0.f0_2<Boolean>
                mutableVal.value = false

                val cx = groups as String
                // Example: items ["u1", "u2"] and groups "u3" give list4 ["u1", "u2", "u3"] and
                // singleMember ["u3"]; items itself is not modified.
                val list4 = items + cx
                val singleMember = listOf(cx)
                val title = myHandle as String
                val subtitle = onSelectToggle as String
                val avatarUrl = onShowDetails as String
                val status = cloudinaryUploader as String
                // The fixed nulls and true, and the order of the String fields, must match
                // Conversation's positional parameters.
                val conversation = Conversation(newId, list4, null, null, null, true,
                    title, subtitle, avatarUrl, null, status, singleMember)

                // onMediaClick receives the built Conversation, and its return value is ignored.
                val inv = onMediaClick as (Any?) -> Any?
                inv.invoke(conversation)
            }

            else -> {
                // Any mode other than 0, 1 and 2 reaches this branch; only the first constructor
                // selects it, with mode 3.
                val lazyListScope3 = value as l0.f_2

                val firstList = groups as N0.u_2<*>
                val secondList = myHandle as N0.u_2<*>
                val firstState = onAvatarClick as D0.f0_2<*>
                val secondState = onSelectToggle as D0.f0_2<*>
                // In mode 3 cloudinaryUploader holds the User passed to the first constructor.
                val meUser = cloudinaryUploader as User
                val thirdState = onShowDetails as D0.f0_2<*>
                val counter = onMediaClick as D0.d0_2
                val sub = ConversationListScope(firstList, secondList, firstState, secondState, meUser, thirdState, counter)
                // This W call runs before the roster check, so its content comes first in every
                // outcome.
                l0.f_2.W(lazyListScope3, null, L0.d_2(sub, true, 756109704), 3)

                val roster = items as N0.u_2<*>
                // There are three outcomes. A non-empty roster adds sendIcons and its rows. An
                // empty roster with an empty firstList adds the empty-state item. An empty roster
                // with a non-empty firstList adds neither.
                if (!roster.isEmpty()) {
                    l0.f_2.W(lazyListScope3, null, ChatListScope.sendIcons, 3)

                    val rowKeySelector = RowKeySelector(6)
                    val len = roster.size
                    val thisKey2 = TransitionsMulticast(15, rowKeySelector, roster)
                    val thisIdx = ItemAdapter(roster, 15)
                    // thirdState and counter are the same holders passed to ConversationListScope
                    // above, so both read the same state.
                    val comp = ShowQrPersonalId2(roster, thirdState, counter, 7)
                    lazyListScope3.X(len, thisKey2, thisIdx, L0.d_2(comp, true, -632812321))
                } else if (firstList.isEmpty()) {
                    // Both lists are empty: show the empty-state item.
                    val cmp = contentLambda(secondList, firstState, secondState, 1)
                    l0.f_2.W(lazyListScope3, null, L0.d_2(cmp, true, 1690325508), 3)
                }

                // Added in every outcome of the check above, always as the last W call of this
                // branch.
                l0.f_2.W(lazyListScope3, null, ChatListScope.content, 3)
            }
        }
        return Unit
    }
}
