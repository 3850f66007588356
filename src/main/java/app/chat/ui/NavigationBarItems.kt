/*
 * Emits one navigation item for each entry in MainScreenKt.navItems, inside the scope passed as
 * the first argument. A tab counts as selected when selectedTab's value equals it. Each item
 * caches a TabClickAction built from the tab, the view model, the navigator and both tab states.
 * SplashContent supplies the icon and ChatSectionLambda kind 0 supplies the label. Colours come
 * from ChatTheme where given and from the m1_2.r defaults otherwise, and all of them reach Z1_2.b
 * together in one Q1_2.
 */
package app.chat.ui

import app.chat.ChatTheme
import app.chat.viewmodel.ChatViewModel
import z0.Q1_2
import z0.Z1_2
import z0.m1_2

class NavigationBarItems(
    val viewModel: ChatViewModel,
    val navController: androidx.fragment.app.L_2,
    val selectedTab: D0.f0_2,
    val pendingTab: D0.f0_2,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as k0.t0_2
        val composer = p2 as D0.m_2
        val changed = (p3 as Number).toInt()
        // When (changed and 6) is nonzero, changed is kept as it is. Otherwise 4 is ORed in if
        // g(scope) is true and 2 if not, so changed 0 with g false gives 2.
        val flags = if ((changed and 6) == 0) changed or (if ((composer as D0.q_2).g(scope)) 4 else 2) else changed
        // The loop is skipped only when (flags and 0x13) is 18, as for flags 18 or 26, and C() is
        // true.
        if ((flags and 0x13) == 18 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            for (tab in MainScreenKt.navItems) {
                val selectedState = selectedTab
                val selected = (selectedState.value as BaseTab?) == tab
                val impl = composer as D0.q_2
                impl.V(140137500)
                val vm = viewModel
                val vmChanged = impl.i(vm)
                val nav = navController
                // The click action is rebuilt when i or g reports a change in the view model, the
                // navigator or the tab, or when nothing is cached. selectedTab and pendingTab are
                // not checked.
                val inputsChanged = vmChanged or impl.i(nav) or impl.g(tab)
                var onClick = impl.L()
                if (inputsChanged || onClick === D0.l_2.a) {
                    val action = TabClickAction(tab, vm, nav, selectedState, pendingTab, 1)
                    impl.f0(action)
                    onClick = action
                }
                impl.q(false)
                val icon = L0.e_2.b(-1731697893, SplashContent(tab, index, vm, selected), impl)
                val label = L0.e_2.b(1410742456, ChatSectionLambda(tab, selected, 0), impl)
                var selectedText = ChatTheme.primaryColor
                val unselectedIcon = ChatTheme.mutedColor()
                val unselectedText = ChatTheme.mutedColor()
                val indicator = W0.x_2.h
                val disabled = W0.x_2.i
                val defaults = m1_2.r(impl.l(z0.j0_2.a) as z0.h0_2)
                // 16L marks an unspecified colour; those fall back to the theme defaults.
                val selectedIcon = if (selectedText != 16L) selectedText else defaults.a
                if (selectedText == 16L) {
                    selectedText = defaults.b
                }
                val indicatorColor = if (indicator != 16L) indicator else defaults.c
                val unselectedIconColor = if (unselectedIcon != 16L) unselectedIcon else defaults.d
                val unselectedTextColor = if (unselectedText != 16L) unselectedText else defaults.e
                val disabledIconColor = if (disabled != 16L) disabled else defaults.f
                // The single colour W0.x_2.i is used for both the disabled icon and the disabled
                // text, unless it equals 16L.
                val disabledTextColor = if (disabled != 16L) disabled else defaults.g
                Z1_2.b(scope, selected, onClick as () -> Unit, icon, null, false, label, false,
                    Q1_2(selectedIcon, selectedText, indicatorColor, unselectedIconColor, unselectedTextColor, disabledIconColor, disabledTextColor),
                    impl, (flags and 0xe) or 0x180c00)
            }
        }
        return Unit
    }
}
