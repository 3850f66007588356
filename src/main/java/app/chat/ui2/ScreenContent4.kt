/*
 * Provides two composable bodies behind one invoke, and the constructor used sets kind to choose
 * between them. Kind 0 fills the screen with a list whose ContactListContent is kept in a composer
 * slot and rebuilt only when one of its fifteen inputs changes. Kind 1 emits a padded column
 * holding a tab row and, below it, a lookup, summary or list body picked by the selected tab's
 * value, with callbacks cached the same way. The fields are untyped slots whose meaning depends on
 * kind, so in kind 1 most of them hold states unrelated to their names.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.chat.ui.EncoderHelpers
import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import org.json.JSONObject

/**
 * All fields are Any? and are cast inside invoke. The primary constructor is private, so kind is
 * only 0 or 1, and each branch casts fields to the types its own constructor accepted.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent4 private constructor(private val kind: Int, private val viewModel: Any?, private val context: Any?, private val selectedTab: Any?, private val unreadCount: Any?, private val isActive: Any?, private val title: Any?, private val subtitle: Any?, private val onSelect: Any?, private val tags: Any?, private val stats: Any?, private val searchQuery: Any?, private val onDismiss: Any?, private val conversations: Any?, private val filters: Any?, private val onRefresh: Any?) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 puts viewModel and the lambdas into same-named fields, although the arguments arrive
     * in a different order from the primary list.
     */
    constructor(viewModel: ChatViewModel, context: () -> Any?, conversations: List<*>, onRefresh: (Any?) -> Any?, filters: List<*>, tags: Set<*>, stats: Map<*, *>, selectedTab: () -> Any?, unreadCount: () -> Any?, isActive: () -> Any?, searchQuery: String, title: (Any?) -> Any?, subtitle: (Any?) -> Any?, onSelect: (Any?) -> Any?, onDismiss: (Any?, Any?) -> Any?) : this(0, viewModel, context, selectedTab, unreadCount, isActive, title, subtitle, onSelect, tags, stats, searchQuery, onDismiss, conversations, filters, onRefresh)

    /**
     * Kind 1 stores the scope in the viewModel field and each state in its same-named field.
     * invoke then reads them under other roles; for example, conversations holds the summary
     * error.
     */
    constructor(scope: E8.e_2, context: Context, selectedTab: D0.f0_2, unreadCount: D0.f0_2, isActive: D0.f0_2, conversations: D0.f0_2, filters: D0.f0_2, onRefresh: D0.f0_2, title: D0.f0_2, subtitle: D0.f0_2, onSelect: D0.f0_2, tags: D0.f0_2, stats: D0.f0_2, searchQuery: D0.f0_2, onDismiss: D0.f0_2) : this(1, scope, context, selectedTab, unreadCount, isActive, title, subtitle, onSelect, tags, stats, searchQuery, onDismiss, conversations, filters, onRefresh)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as D0.m_2
                val changed = (p3 as Number).toInt()
                // The skip test needs bit 0x10 set and bit 0x01 clear, and C() is asked only when
                // that holds. For example, changed = 16 with C() true calls P() and draws nothing.
                if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
                    (composer as D0.q_2).P()
                } else {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                    val composerImpl = composer as D0.q_2
                    // Each V call in this method is closed by q(false) before the next sibling
                    // step, so any new code placed between them should keep these pairs matched.
                    composerImpl.V(-1700921437)
                    val model = viewModel as ChatViewModel
                    // Boolean or does not short-circuit, so all fifteen i and g checks run in the
                    // same order on every pass, even after an earlier check returns true.
                    val inputsChanged = composerImpl.i(model) or composerImpl.g(context) or composerImpl.i(conversations) or composerImpl.g(onRefresh) or composerImpl.i(filters) or composerImpl.i(tags) or composerImpl.i(stats) or composerImpl.g(selectedTab) or composerImpl.g(unreadCount) or composerImpl.g(isActive) or composerImpl.g(searchQuery) or composerImpl.g(title) or composerImpl.g(subtitle) or composerImpl.g(onSelect) or composerImpl.g(onDismiss)
                    var listContent = composerImpl.L()
                    // The content is rebuilt when any input changed or when L() returned the
                    // D0.l_2.a object. The new value is written back with f0 so that later passes
                    // reuse it.
                    if (inputsChanged || listContent === D0.l_2.a) {
                        val created = ContactListContent(model, context as () -> Any?, conversations as List<*>, onRefresh as (Any?) -> Any?, filters as List<*>, tags as Set<*>, stats as Map<*, *>, selectedTab as () -> Any?, unreadCount as () -> Any?, isActive as () -> Any?, searchQuery as String, title as (Any?) -> Any?, subtitle as (Any?) -> Any?, onSelect as (Any?) -> Any?, onDismiss as (Any?, Any?) -> Any?)
                        composerImpl.f0(created)
                        listContent = created
                    }
                    composerImpl.q(false)
                    J.g_2.g(fillMaxSize, null, null, null, null, null, false, listContent as (l0.f_2) -> Unit, composerImpl, 6, 254)
                }
                return Unit
            }
            else -> {
                val padding = p1 as k0.m0_2
                val composer = p2 as D0.m_2
                val changed = (p3 as Number).toInt()
                // When changed has neither bit 2 nor bit 4 set, one of them is added from
                // g(padding). For example, changed = 16 with g false gives dirty = 18, which then
                // meets the skip test; with g true it gives 20, and drawing goes ahead.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as D0.q_2).g(padding)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && (composer as D0.q_2).C()) {
                    (composer as D0.q_2).P()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.d_2.c, padding)
                    val measurePolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composer, 0)
                    val composerImpl = composer as D0.q_2
                    // Emit the column's layout node
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = P0.a_2.c(composer, columnModifier)
                    val nodeFactory = o1.j_2.b
                    composerImpl.Z()
                    // When O is true the node is created with m(nodeFactory); otherwise i0() is
                    // called. The measure policy, locals and modifier are set in both cases.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composer, o1.j_2.f, measurePolicy)
                    D0.d_2.X(composer, o1.j_2.e, locals)
                    val setKeyHash = o1.j_2.g
                    // The key hash is applied only when O is true or the slot value differs from
                    // keyHash.
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        EncoderHelpers.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    D0.d_2.X(composer, o1.j_2.d, materialized)

                    // From here the fields are read by role. selectedTab holds the tab index;
                    // unreadCount, isActive and conversations hold the summary value, loading flag
                    // and error; filters, onRefresh and title hold the same three for the list.
                    val tabState = selectedTab as D0.f0_2
                    val tabIndex = AdminToolsScreens.tabIndexOf(tabState)
                    val tabRowColor = ChatTheme.tabRowColor()
                    val scope = viewModel as E8.e_2
                    val ctx = context as Context
                    val summaryState = unreadCount as D0.f0_2
                    val summaryLoading = isActive as D0.f0_2
                    val summaryError = conversations as D0.f0_2
                    val listState = filters as D0.f0_2
                    val listLoading = onRefresh as D0.f0_2
                    val listError = title as D0.f0_2
                    // The tab row gets its index from AdminToolsScreens.tabIndexOf and an
                    // AdminTabRow built from the scope, the context, the tab state and both state
                    // triples.
                    z0.b4_2.c(tabIndex, null, tabRowColor, 0L, null, null,
                        L0.e_2.b(22992428, AdminTabRow(scope, ctx, tabState, summaryState, summaryLoading, summaryError, listState, listLoading, listError), composer), composer, 1572864, 58)
                    // tabState.value must be a Number. A value of 0 selects lookup, 1 selects
                    // summary and 2 selects list; any other value emits only an empty V and
                    // q(false) pair.
                    val currentTab = (tabState.value as Number).toInt()
                    val empty = D0.l_2.a
                    when (currentTab) {
                        0 -> {
                            composerImpl.V(-412619051)
                            // In the lookup tab, subtitle holds the query, onSelect the searching
                            // flag, tags the error, stats the result, searchQuery the history and
                            // onDismiss the selected entry.
                            val queryState = subtitle as D0.f0_2
                            val query = queryState.value as String?
                            composerImpl.V(-412617070)
                            var onQueryChange = composerImpl.L()
                            // The query setter is created only when the slot returned the D0.l_2.a
                            // object, with no change check, so it keeps the queryState it first
                            // captured. The selection callback below follows the same rule.
                            if (onQueryChange === empty) {
                                onQueryChange = StateUpdater(26, queryState)
                                composerImpl.f0(onQueryChange)
                            }
                            composerImpl.q(false)
                            composerImpl.V(-412615400)
                            val lookupChanged = composerImpl.i(scope) or composerImpl.i(ctx)
                            var onLookup = composerImpl.L()
                            val searchingState = onSelect as D0.f0_2
                            val searchErrorState = tags as D0.f0_2
                            val resultState = stats as D0.f0_2
                            val historyState = searchQuery as D0.f0_2
                            // onLookup is rebuilt only when scope or ctx changes. The query,
                            // searching, error, result and history states it captures are not part
                            // of that check.
                            if (lookupChanged || onLookup === empty) {
                                onLookup = LookupAction(queryState, scope, ctx, searchingState, searchErrorState, resultState, historyState)
                                composerImpl.f0(onLookup)
                            }
                            composerImpl.q(false)
                            val searching = searchingState.value as Boolean
                            val searchError = searchErrorState.value as String?
                            val result = resultState.value as LookupResult?
                            val history = historyState.value as List<*>?
                            composerImpl.V(-412609707)
                            var onEntrySelected = composerImpl.L()
                            if (onEntrySelected === empty) {
                                val selectionState = onDismiss as D0.f0_2
                                onEntrySelected = StateUpdater(27, selectionState)
                                composerImpl.f0(onEntrySelected)
                            }
                            composerImpl.q(false)
                            AdminToolsScreens.LookupTab(query, onQueryChange as (String) -> Unit, onLookup as () -> Unit, searching, searchError, result, history, onEntrySelected as (Any?) -> Unit, composer, 12582960)
                            composerImpl.q(false)
                        }
                        1 -> {
                            composerImpl.V(-412607579)
                            val summary = summaryState.value as JSONObject?
                            val loading = summaryLoading.value as Boolean
                            val error = summaryError.value as String?
                            composerImpl.V(-412603505)
                            val loaderChanged = composerImpl.i(scope) or composerImpl.i(ctx)
                            var onLoad = composerImpl.L()
                            if (loaderChanged || onLoad === empty) {
                                // Both data tabs pass the loading, error and value states to
                                // TabDataLoader in that order. The final argument is 0 here and 1
                                // in the list tab.
                                val loader = TabDataLoader(scope, ctx, summaryLoading, summaryError, summaryState, 0)
                                composerImpl.f0(loader)
                                onLoad = loader
                            }
                            composerImpl.q(false)
                            AdminToolsScreens.SummaryTab(summary, loading, error, onLoad as () -> Unit, composer, 0)
                            composerImpl.q(false)
                        }
                        2 -> {
                            composerImpl.V(-412601562)
                            val entries = listState.value as List<*>?
                            val loading = listLoading.value as Boolean
                            val error = listError.value as String?
                            composerImpl.V(-412597426)
                            val loaderChanged = composerImpl.i(scope) or composerImpl.i(ctx)
                            var onLoad = composerImpl.L()
                            if (loaderChanged || onLoad === empty) {
                                val loader = TabDataLoader(scope, ctx, listLoading, listError, listState, 1)
                                composerImpl.f0(loader)
                                onLoad = loader
                            }
                            composerImpl.q(false)
                            AdminToolsScreens.ListTab(entries, loading, error, onLoad as () -> Unit, composer, 0)
                            composerImpl.q(false)
                        }
                        else -> {
                            // Other tab values draw no body but still open and close a V pair
                            // before q(true).
                            composerImpl.V(94427843)
                            composerImpl.q(false)
                        }
                    }
                    // q(true) runs after whichever tab body was drawn, on every pass that was not
                    // skipped.
                    composerImpl.q(true)
                }
                return Unit
            }
        }
    }
}
