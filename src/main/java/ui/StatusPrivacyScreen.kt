/*
 * Draws composable bodies for a status-privacy settings list and a searchable option picker, with
 * kind choosing which body invoke runs. Kind 3 wraps a kind-2 instance, which draws four setting
 * rows with dividers, in a titled section. The last branch draws a text field bound to query plus
 * a popup whose content is a kind-4 instance; that instance filters an option list by the same
 * text. Kinds 0 and 1 draw a list of pair items and a titled column. The four D0.f0_2 states are
 * shared by every kind, yet each kind casts them to different types. Click callbacks are created
 * only when the composer's L() read returns D0.l_2.a and are then handed to f0.
 */
package ui

import common.ComposeOutlines
import app.chat.ui.ServiceFactory
import settings.ButtonComposables2
import settings.ImageVectorDefaults
import app.chat.local.UiHelpers
import app.chat.StringResources
import theme.ThemeToken

/**
 * The four states have no fixed role: kind 0 reads query as a list of String pairs, kind 4 reads
 * it as the filter String and visibilityState as the option list, and the last branch reads
 * videoQualityState as a Boolean, so callers must order them to match the kind.
 */
class StatusPrivacyScreen(
    val query: D0.f0_2<*>,
    val visibilityState: D0.f0_2<*>,
    val imageQualityState: D0.f0_2<*>,
    val videoQualityState: D0.f0_2<*>,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts its own scope, composer and changed value because the arguments are
     * untyped; a scope of the wrong type for the kind throws ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val visibilityState = this.visibilityState
        val query = this.query
        val imageQualityState = this.imageQualityState
        val videoQualityState = this.videoQualityState
        val modifier = P0.n_2.a
        val empty = D0.l_2.a
        return when (this.kind) {
            0 -> {
                val menuScope = scope as k0.y_2
                val composer = composerArg as D0.m_2
                // changed and 0x11 equals 16 only when bit 0x10 is set and bit 0x01 clear: changed
                // 16 gives 16 and may skip, while 17 gives 17 and always draws.
                val changed = (changedArg as Number).toInt()
                // Skip when nothing changed and the composer allows it.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // Each pair's second element is the shown text, and both elements go to
                // StateValueSetter with tag 0 together with visibilityState and the two quality
                // states.
                for (pair in query.value as List<Pair<*, *>>) {
                    val value = pair.first as String
                    val text = pair.second as String
                    val itemText = L0.e_2.b(1439716686, TextContent2(text, 10), composer)
                    val composerImpl = composer as D0.q_2
                    composerImpl.V(112913082)
                    // or, unlike ||, evaluates both g calls on every pass, so each key is always
                    // handed to the composer; a new setter is built when either reports true or
                    // the slot read returns D0.l_2.a.
                    val keysChanged = composerImpl.g(value) or composerImpl.g(text)
                    var onClick = composerImpl.L()
                    if (keysChanged || onClick === empty) {
                        val action = StateValueSetter(value, text, visibilityState, imageQualityState, videoQualityState, 0)
                        composerImpl.f0(action)
                        onClick = action
                    }
                    composerImpl.q(false)
                    z0.m_2.b(itemText, onClick as Function0<Unit>, null, false, null, null, composerImpl, 6)
                }

                Unit
            }
            1 -> {
                val item = scope as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as D0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // The first three padding arguments are 16 and the fourth is 8; k0.j_2.h receives
                // 12 for the column and 16 later for the row arrangement.
                val padding = 16f
                val columnModifier = androidx.compose.foundation.layout.c_2.n(modifier, padding, padding, padding, 8)
                val measurePolicy = k0.v_2.a(k0.j_2.h(12f), P0.b_2.i0, composer, 6)
                val composerImpl = composer as D0.q_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materializedModifier = P0.a_2.c(composer, columnModifier)
                val constructor = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composer, o1.j_2.f, measurePolicy)
                D0.d_2.X(composer, o1.j_2.e, localMap)
                val setKeyHash = o1.j_2.g
                // applyCompositeKeyHash runs when composerImpl.O is set or the value read by L()
                // differs from the keyHash captured above, so an unchanged hash skips it.
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    ComposeOutlines.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, materializedModifier)
                val title = StringResources.get("pay_send_to_contacts")
                val fontSize = c5.C_2.O(18)
                val fontWeight = C1.k.Y
                z0.i4_2.b(
                    title, null, ThemeToken.textPrimary(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 196608, 0, 131026
                )
                val rowArrangement = k0.j_2.h(padding)
                composerImpl.V(3920679)
                val contactsState = this.query
                // This callback is keyed on the query state object: passing a different state
                // rebuilds UserSearchCallback with tag 1, otherwise the stored one is reused.
                val stateChanged = composerImpl.g(contactsState)
                var rowContent = composerImpl.L()
                if (stateChanged || rowContent === empty) {
                    rowContent = UserSearchCallback(contactsState, visibilityState, imageQualityState, videoQualityState, 1)
                    composerImpl.f0(rowContent)
                }
                composerImpl.q(false)
                J.g_2.i(
                    null, null, null, rowArrangement, null, null, false, rowContent as Function1<Any?, Unit>,
                    composer, 24576, 239
                )
                composerImpl.q(true)

                Unit
            }
            2 -> {
                val section = scope as k0.y_2
                val composer = composerArg as D0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // Build the circle icon once and cache it.
                var icon = ImageVectorDefaults.circle
                // The vector, named Filled.Circle, is built only on the first pass; afterwards
                // ImageVectorDefaults.circle is non-null and the builder is skipped.
                if (icon == null) {
                    val builder = c1.e_2("Filled.Circle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillColor = W0.x_2.b
                    val fill = W0.a0_2(fillColor)
                    val pathNodes = ArrayList<Any>(32)
                    pathNodes.add(c1.n_2(12.0f, 2.0f))
                    pathNodes.add(c1.k(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f))
                    pathNodes.add(c1.x_2(4.47f, 10.0f, 10.0f, 10.0f))
                    pathNodes.add(c1.x_2(10.0f, -4.47f, 10.0f, -10.0f))
                    pathNodes.add(c1.p_2(17.53f, 2.0f, 12.0f, 2.0f))
                    pathNodes.add(c1.j_2.c)
                    c1.e_2.a(builder, pathNodes, fill)
                    icon = builder.b()
                    ImageVectorDefaults.circle = icon
                }
                val title = StringResources.get("settings_status_settings")
                val subtitle = StringResources.get("sub_status_settings")
                val accent = ThemeToken.accent
                val composerImpl = composer as D0.q_2
                composerImpl.V(-1797339852)
                // Each of the four rows keeps its action under its own V key and builds it only
                // when the slot read returns D0.l_2.a; with no key checks, the first
                // BooleanStateAction2 and the query state it captured stay in use even if a later
                // instance passes another state.
                var onStatusClick = composerImpl.L()
                if (onStatusClick === empty) {
                    // Rows pass indexes 0 to 3 in display order: status settings, who sees status,
                    // image quality, video quality; all four share query.
                    onStatusClick = BooleanStateAction2(0, query)
                    composerImpl.f0(onStatusClick)
                }
                composerImpl.q(false)
                ButtonComposables2.SettingsItem(icon, title, subtitle, accent, onStatusClick as Function0<Unit>, composerImpl, 27648)
                val dividerColor = ThemeToken.dividerColor()
                val inset = 56f
                z0.m1_2.f(
                    androidx.compose.foundation.layout.c_2.o(modifier, inset, 0.0f, 0.0f, 0.0f, 14), 0.0f,
                    dividerColor, composerImpl, 6, 2
                )
                val icon3 = x0.i_2.c()
                val title1 = StringResources.get("settings_who_sees_status")
                // Subtitles pass the visibility, image and video states through
                // UiHelpers.optionLabel, so a kind-2 instance needs those three states to hold
                // Strings.
                val subtitle2 = UiHelpers.optionLabel(visibilityState.value as String)
                val iconTint = ThemeToken.iconTint()
                composerImpl.V(-1797329516)
                var onVisibilityClick = composerImpl.L()
                if (onVisibilityClick === empty) {
                    onVisibilityClick = BooleanStateAction2(1, query)
                    composerImpl.f0(onVisibilityClick)
                }
                composerImpl.q(false)
                ButtonComposables2.SettingsItem(
                    icon3, title1, subtitle2, iconTint, onVisibilityClick as Function0<Unit>, composerImpl, 24576
                )
                val dividerColor2 = ThemeToken.dividerColor()
                z0.m1_2.f(
                    androidx.compose.foundation.layout.c_2.o(modifier, inset, 0.0f, 0.0f, 0.0f, 14), 0.0f,
                    dividerColor2, composerImpl, 6, 2
                )
                val icon4 = X3.a_2.B()
                val title2 = StringResources.get("settings_upload_image_quality")
                val subtitle3 = UiHelpers.optionLabel(imageQualityState.value as String)
                val iconTint2 = ThemeToken.iconTint()
                composerImpl.V(-1797319212)
                var onImageQualityClick = composerImpl.L()
                if (onImageQualityClick === empty) {
                    onImageQualityClick = BooleanStateAction2(2, query)
                    composerImpl.f0(onImageQualityClick)
                }
                composerImpl.q(false)
                ButtonComposables2.SettingsItem(
                    icon4, title2, subtitle3, iconTint2, onImageQualityClick as Function0<Unit>, composerImpl, 24576
                )
                val dividerColor3 = ThemeToken.dividerColor()
                z0.m1_2.f(
                    androidx.compose.foundation.layout.c_2.o(modifier, inset, 0.0f, 0.0f, 0.0f, 14), 0.0f,
                    dividerColor3, composerImpl, 6, 2
                )
                val icon5 = x0.g_2.b()
                val title3 = StringResources.get("settings_upload_video_quality")
                val subtitle4 = UiHelpers.optionLabel(videoQualityState.value as String)
                val iconTint3 = ThemeToken.iconTint()
                composerImpl.V(-1797308812)
                var onVideoQualityClick = composerImpl.L()
                if (onVideoQualityClick === empty) {
                    onVideoQualityClick = BooleanStateAction2(3, query)
                    composerImpl.f0(onVideoQualityClick)
                }
                composerImpl.q(false)
                ButtonComposables2.SettingsItem(
                    icon5, title3, subtitle4, iconTint3, onVideoQualityClick as Function0<Unit>, composerImpl, 24576
                )

                Unit
            }
            3 -> {
                val item = scope as androidx.compose.foundation.lazy.a_2
                val composer = composerArg as D0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                // The section body is a kind-2 instance built with the four states in the same
                // order, so its rows read them under the same names.
                val title = StringResources.get("section_status_updates")
                ButtonComposables2.SettingsSection(
                    title,
                    L0.e_2.b(
                        -1433590182,
                        StatusPrivacyScreen(query, visibilityState, imageQualityState, videoQualityState, 2),
                        composer
                    ),
                    composer,
                    48
                )

                Unit
            }
            4 -> {
                val menuScope = scope as k0.y_2
                val composer = composerArg as D0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val list: List<*>

                // Here query holds the filter String and visibilityState the option pairs; on true
                // from y8.g_2.D the whole list is kept, otherwise only pairs whose first element
                // y8.g_2.s matches with the flag true.
                if (y8.g_2.D(query.value as String)) {
                    list = visibilityState.value as List<*>
                } else {
                    val options = visibilityState.value as List<*>
                    val list2 = ArrayList<Any?>()
                    for (pair in options) {
                        if (y8.g_2.s((pair as Pair<*, *>).first as CharSequence, query.value as String, true)) {
                            list2.add(pair)
                        }
                    }
                    list = list2
                }
                // An empty result draws one item with SettingsSingletons.noResultsText and a
                // ServiceFactory(1) action built once; each V call in this branch is followed by
                // its own q(false).
                if (list.isEmpty()) {
                    val composerImpl = composer as D0.q_2
                    composerImpl.V(1484098669)
                    val noResults = SettingsSingletons.noResultsText
                    composerImpl.V(-1614689642)
                    var onClick = composerImpl.L()
                    if (onClick === empty) {
                        onClick = ServiceFactory(1)
                        composerImpl.f0(onClick)
                    }
                    composerImpl.q(false)
                    z0.m_2.b(noResults, onClick as Function0<Unit>, null, false, null, null, composerImpl, 54)
                    composerImpl.q(false)
                } else {
                    val composerImpl = composer as D0.q_2
                    composerImpl.V(1484267495)
                    // Show at most 30 entries.
                    for (pair in V6.q_2.o1(list, 30) as List<Pair<*, *>>) {
                        // The first element is both the shown text and the filter target here,
                        // while kind 0 shows the second element.
                        val value2 = pair.first as String
                        val country = pair.second as String
                        val itemText = L0.e_2.b(-653772809, DropdownItemText(value2, 0), composerImpl)
                        composerImpl.V(2103928117)
                        val keysChanged = composerImpl.g(value2) or composerImpl.g(country)
                        var onClick = composerImpl.L()
                        if (keysChanged || onClick === empty) {
                            // Tag 1 puts query in the third position, where kind 0 passes
                            // visibilityState; the keys again use non-short-circuit or.
                            val action = StateValueSetter(value2, country, query, imageQualityState, videoQualityState, 1)
                            composerImpl.f0(action)
                            onClick = action
                        }
                        composerImpl.q(false)
                        z0.m_2.b(itemText, onClick as Function0<Unit>, null, false, null, null, composerImpl, 6)
                    }
                    composerImpl.q(false)
                }

                Unit
            }
            else -> {
                val boxScope = scope as z0.G0_2
                val composer = composerArg as D0.m_2
                var changed = (changedArg as Number).toInt()
                // When neither bit of 6 is set, bit 8 picks g or i for the scope, and changed
                // gains 4 if that reports true, else 2.
                if ((changed and 6) == 0) {
                    val composerImpl = composer as D0.q_2
                    val scopeChanged = if ((8 and changed) == 0) composerImpl.g(boxScope) else composerImpl.i(boxScope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                // Skipping needs bits 0x10 and 0x02 set with 0x01 clear: 16 plus 2 gives 18 and
                // may skip, while 16 plus 4 gives 20, and 20 and 0x13 is 16, so the field is
                // drawn.
                if ((changed and 0x13) == 18) {
                    val composerImpl = composer as D0.q_2
                    if (composerImpl.C()) {
                        composerImpl.P()
                        return Unit
                    }
                }
                val searchState = this.query
                val value = searchState.value as String
                val fieldModifier = boxScope.b(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f))
                val fontSize = c5.C_2.O(16)
                val textColor = ThemeToken.textPrimary()
                val textStyle = x1.K_2(textColor, fontSize, null, null, 0L, null, 0, 0L, 16777212)
                val textFieldShape = q0.e_2.a(14)
                val primary = ThemeToken.primary
                val dividerColor = ThemeToken.dividerColor()
                val textFieldColors = z0.c2_2.c(
                    0L, 0L, ThemeToken.fieldColor(), ThemeToken.fieldColor(), 0L, primary, dividerColor, 0L, 0L,
                    0L, 0L, 0L, composer, 2147477455
                )
                val composerImpl = composer as D0.q_2
                composerImpl.V(-285416790)
                // The value-change callback has no keys and is built only when the slot read
                // returns D0.l_2.a, so it stays bound to the states passed on the first pass.
                var onValueChange = composerImpl.L()
                if (onValueChange === empty) {
                    val callback = UserSearchCallback(searchState, visibilityState, imageQualityState, videoQualityState, 2)
                    composerImpl.f0(callback)
                    onValueChange = callback
                }
                composerImpl.q(false)

                // The trailing icon content gets videoQualityState, the same Boolean read as
                // expanded below and passed to DismissAction, so icon, popup and dismissal share
                // one state.
                z0.j2_2.a(
                    value, onValueChange as Function1<Any?, Unit>, fieldModifier, false, false, textStyle,
                    SettingsSingletons.searchLabel, null, null,
                    L0.e_2.b(-1696567829, TrailingIconContent(29, videoQualityState), composerImpl),
                    null, null, null, false, null, null, null, true, 0, 0, textFieldShape, textFieldColors,
                    composerImpl, 806903856, 12582912, 1965448
                )

                val expanded = videoQualityState.value as Boolean
                composerImpl.V(-285387667)
                var onDismissRequest = composerImpl.L()
                if (onDismissRequest === empty) {
                    onDismissRequest = DismissAction(0, videoQualityState)
                    composerImpl.f0(onDismissRequest)
                }
                composerImpl.q(false)
                // The popup content is a kind-4 instance with imageQualityState and
                // visibilityState swapped, so kind 4 reads this branch's imageQualityState as its
                // option list. The last flag is 6 or'd with changed shifted left by 3 and masked
                // by 0x70: for changed 18, 144 and 0x70 is 16, giving 22.
                boxScope.a(
                    expanded, onDismissRequest as Function0<Unit>, null, null, false, null, 0L, 0.0f, 0.0f,
                    L0.e_2.b(
                        -2078342268,
                        StatusPrivacyScreen(searchState, imageQualityState, visibilityState, videoQualityState, 4),
                        composerImpl
                    ),
                    composerImpl, 48, 6 or ((changed shl 3) and 0x70)
                )

                Unit
            }
        }
    }
}
