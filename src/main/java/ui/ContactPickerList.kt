/*
 * Builds the items of a lazy contact-picker list each time it is invoked with an l0.f_2 scope.
 * Contacts come from viewModel.contactsState and lose any uid in hiddenContactIds. The search
 * query may narrow them further, and then only those sharing a non-group two-person conversation
 * are kept. One ordered list then drives the selected divider, the row indexes, the keys, the
 * content types and the item content. Items are appended in a fixed order: an optional search
 * header, the list header, then either the rows or an empty state, and a closing spacer.
 */
package ui

import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import common.ItemContentTypeFunction
import common.UserKeySelector
import components.EmptyStateContent
import sorting.ThenComparator
import app.chat.viewmodel.ChatViewModel

/**
 * Every input is a constructor property, so invoke keeps no state between calls; a null
 * conversations list lets no contact through the one-to-one filter, which leads to the empty-state
 * item.
 */
class ContactPickerList(
    val viewModel: ChatViewModel,
    val onSearchChange: () -> Unit,
    val contacts: List<User>,
    val onSelectContact: (User) -> Unit,
    val conversations: List<Conversation>?,
    val selectedIds: Set<String>,
    val contactNames: Map<String, String>,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
    val currentQuery: String,
    val onItemClick: (User) -> Unit,
    val onLongClick: (User) -> Unit,
    val onHeaderClick: (User) -> Unit,
    val onRetry: (User, Int) -> Unit
) : (l0.f_2) -> Unit {
    override fun invoke(scope: l0.f_2) {
        val `$this$LazyColumn` = scope
        val viewModel = this.viewModel
        val openShareSheetRequest = viewModel.contactSearchQuery
        // The search header is added only when y8.g_2.D returns true for the query text, and
        // because it is appended before ContactListHeader it comes first.
        if (y8.g_2.D((openShareSheetRequest.value as String))) {
            l0.f_2.W(
                `$this$LazyColumn`,
                null,
                L0.d_2(
                    SearchHeaderContent(viewModel, onSearchChange, contacts, onSelectContact, 4),
                    true,
                    301044559
                ),
                3
            )
        }

        // The same test picks the gathering path: on true only hidden uids are removed, on false
        // the query also filters what remains.
        val isBlank = y8.g_2.D(openShareSheetRequest.value as String)
        val productSheetItem = viewModel.hiddenContactIds
        val availableContactsMixed = viewModel.contactsState
        val availableContacts = if (isBlank) {
            // contactsState.a must be a C8.U_2 whose value holds Users; any other holder type
            // makes the cast throw ClassCastException.
            val iterableResult = (availableContactsMixed.a as C8.U_2<*>).value as Iterable<User>
            val filteredList = ArrayList<User>()
            for (o1 in iterableResult) {
                if (!productSheetItem.contains(o1.uid)) {
                    filteredList.add(o1)
                }
            }
            filteredList
        } else {
            val iterableResult = (availableContactsMixed.a as C8.U_2<*>).value as Iterable<User>
            val listOfAvailable = ArrayList<User>()
            for (o1 in iterableResult) {
                if (!productSheetItem.contains(o1.uid)) {
                    listOfAvailable.add(o1)
                }
            }

            val queryFilteredList = ArrayList<User>()
            for (item in listOfAvailable) {
                val user = item
                // A contact passes when y8.g_2.s matches the query against its name with the flag
                // true or, failing that, against its phone with the flag false; || skips the phone
                // test once the name matches.
                if (y8.g_2.s(user.name, (openShareSheetRequest.value as String), true) ||
                    y8.g_2.s(user.phone, (openShareSheetRequest.value as String), false)) {
                    queryFilteredList.add(item)
                }
            }
            queryFilteredList
        }

        // Keep only contacts that share a one-to-one conversation.
        val filteredConversations = ArrayList<User>()
        val chatConversations = this.conversations
        for (element in availableContacts) {
            if (chatConversations != null && !chatConversations.isEmpty()) {
                var matchConv = false
                val conversationIterator = chatConversations!!.iterator()
                while (conversationIterator.hasNext()) {
                    val conv = conversationIterator.next() as Conversation
                    // For example a non-group conversation with two participant ids including A
                    // admits A, while one with three ids is ignored even if it holds A; the break
                    // means A is added once however many conversations match.
                    if (!conv.isGroup && conv.participantIds.size == 2 &&
                        conv.participantIds.contains(element.uid)) {
                        matchConv = true
                        break
                    }
                }
                if (matchConv) {
                    filteredConversations.add(element)
                }
            }
        }

        // SelectionComparator over selectedIds sits innermost, wrapped by ThenComparator with
        // contactNames and then with conversations; V6.q_2.m1 gets the outermost one and the
        // filtered list.
        val opComparator = SelectionComparator(0, selectedIds)
        val baseListComparator = ThenComparator(opComparator, contactNames, 1)
        val sortComparator = ThenComparator(baseListComparator, chatConversations, 2)
        val combinedContacts = V6.q_2.m1(sortComparator, filteredConversations) as List<User>

        val onHeader = ContactListHeader(viewModel, onDismiss, 1)
        l0.f_2.W(
            `$this$LazyColumn`,
            null,
            L0.d_2(onHeader, true, -1602762166),
            3
        )

        if (combinedContacts.isNotEmpty()) {
            // firstSelectedIndex only decides whether the selected divider is added; it stays -1
            // when no contact uid is in selectedIds.
            var firstSelectedIndex = -1
            var indexCounter = 0
            for (item in combinedContacts) {
                if (selectedIds.contains(item.uid)) {
                    firstSelectedIndex = indexCounter
                    break
                }
                indexCounter++
            }

            if (firstSelectedIndex >= 0) {
                val divider = ContactListSingletons.selectedHeader
                l0.f_2.W(
                    `$this$LazyColumn`,
                    null,
                    divider,
                    3
                )
            }

            // targetIndex is the first unselected contact present in contactNames and matchIndex
            // the first unselected one absent from it; for [A selected, B named, C unnamed] they
            // are 1 and 2, and either stays -1 when nothing qualifies.
            var targetIndex = -1
            indexCounter = 0
            for (u in combinedContacts) {
                if (contactNames.containsKey(u.uid) && !selectedIds.contains(u.uid)) {
                    targetIndex = indexCounter
                    break
                }
                indexCounter++
            }

            var matchIndex = -1
            indexCounter = 0
            for (u in combinedContacts) {
                if (!contactNames.containsKey(u.uid) && !selectedIds.contains(u.uid)) {
                    matchIndex = indexCounter
                    break
                }
                indexCounter++
            }

            // Count, keys and content types all derive from combinedContacts, so row positions
            // match the indexes found above.
            val opItemContent = UserKeySelector(3)
            val explicitItemCount = combinedContacts.size
            val gridKey = ItemKeyFunction(opItemContent, combinedContacts, 12)
            val contentTypeHash = ItemContentTypeFunction(combinedContacts, 24)

            `$this$LazyColumn`.X(
                explicitItemCount,
                gridKey,
                contentTypeHash,
                L0.d_2(
                    ContactItemContent(
                        combinedContacts,
                        targetIndex,
                        matchIndex,
                        chatConversations,
                        currentQuery,
                        onSelectContact,
                        onItemClick,
                        onLongClick,
                        onHeaderClick,
                        selectedIds,
                        viewModel,
                        contactNames,
                        onRetry
                    ),
                    true,
                    -1091073711
                )
            )
        } else {
            // Reached when combinedContacts is empty; onConfirm and onCancel are used only here.
            l0.f_2.W(
                `$this$LazyColumn`,
                null,
                L0.d_2(EmptyStateContent(4, onConfirm, onCancel), true, 620204216),
                3
            )
        }

        val spacer = ContactListSingletons.bottomSpacer
        // The spacer is appended after both branches, so it always follows the rows or the empty
        // state.
        l0.f_2.W(
            `$this$LazyColumn`,
            null,
            spacer,
            3
        )
    }
}
