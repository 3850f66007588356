/*
 * Draws one of eight Compose screen pieces, chosen in invoke by the Int tag value: a missed-call
 * card (0), a schedule top bar (1), a schedule-message dialog (2), a profile header (3), a status
 * section (4), a confirm button (5), a group invite card (6), or a referral code form for any
 * other tag. The secondary constructors reorder their arguments so each branch finds the objects
 * it casts in the untyped fields. Every branch builds layout nodes with one fixed call sequence on
 * D0.q_2. Click handlers are stored between passes and rebuilt only when a checked input changes.
 * Handlers receive the same D0.f0_2 holders whose values decide what the branch draws.
 */
package app.chat.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import avatar.Avatar
import coil.compose.SingletonAsyncImageKt
import colors.InviteColors
import com.drarito.chat.data.model.CallKind
import com.drarito.chat.data.model.ScheduleEntry
import com.drarito.chat.data.model.User
import dialogs.DismissHandler
import format.Joiner
import input.TextSetter
import labels.ReferralLabels
import model.GroupInvite
import navigation.NavigationIcon
import outline.SpacerText
import shared.CallKindIcon
import shared.ClickHandler
import shared.ComposeSteps
import shared.EntryHandler
import shared.LaunchHandler
import shared.RedialHandler
import shared.StatusListItems
import shared.ToggleHandler
import shared.ValueSetter
import strings.CountFormat
import text.WeightMessage
import theme.Palette
import theme.Strings
import theme.TextScale
import toggles.SwitchHandler
import app.chat.viewmodel.ChatViewModel
import wallet.WalletViewModel

/**
 * Composable content block; [value] selects which screen part [invoke] draws.
 */
class ComposeBlock(
    val subject: Any?,
    val callback: Any?,
    val extraState: Any?,
    val secondState: Any?,
    val extra: Any?,
    val valueState: Any?,
    val handler: Any?,
    val value: Int
) : h7.n_2 {

    /**
     * Builds the tag-5 confirm button. scope goes to subject, third to callback, first to
     * extraState, second to secondState, viewModel to extra, fourth to valueState and sheetState
     * to handler. Case 5 of invoke casts those fields back with this same mapping. Swapping an
     * argument here without changing that branch makes a cast fail or hands the wrong holder to
     * ConfirmClick.
     */
    constructor(
        first: D0.f0_2?,
        second: D0.f0_2?,
        third: D0.f0_2?,
        fourth: D0.f0_2?,
        scope: E8.e_2?,
        viewModel: ChatViewModel?,
        sheetState: z0.r3_2?
    ) : this(scope, third, first, second, viewModel, fourth, sheetState, 5)

    /**
     * Builds the tag-4 status section. user becomes subject, and statuses becomes callback, which
     * is the list drawn as the user's own updates. otherStatuses becomes extra, third becomes
     * valueState and intState becomes handler, while first and second keep extraState and
     * secondState. renderStatusSection reads each of them back from exactly these fields.
     */
    constructor(
        statuses: N0.u_2?,
        otherStatuses: N0.u_2?,
        first: D0.f0_2?,
        second: D0.f0_2?,
        user: User?,
        third: D0.f0_2?,
        intState: D0.d0_2?
    ) : this(user, statuses, first, second, otherStatuses, third, intState, 4)

    /**
     * Builds the tag-6 invite card. invite becomes subject, scope becomes callback, firstText
     * becomes extra, secondText becomes valueState and onJoined becomes handler. first becomes
     * extraState, which renderGroupInvite reads as the Boolean joining flag. second becomes
     * secondState, which is only passed on to JoinGroupClick.
     */
    constructor(
        invite: GroupInvite?,
        scope: z8.E_2?,
        firstText: String?,
        secondText: String?,
        onJoined: h7.k?,
        first: D0.f0_2?,
        second: D0.f0_2?
    ) : this(invite, scope, first, second, firstText, secondText, onJoined, 6)

    /**
     * Builds the tag-1 top bar. scope becomes subject, context becomes callback and onBack becomes
     * valueState. The four holders land in extraState, secondState, extra and handler. Case 1 of
     * invoke uses onBack for the navigation icon and hands everything else to TopBarActions.
     */
    constructor(
        onBack: h7.a_2?,
        scope: E8.e_2?,
        context: Context?,
        first: D0.f0_2?,
        second: D0.f0_2?,
        third: D0.f0_2?,
        fourth: D0.f0_2?
    ) : this(scope, context, first, second, third, onBack, fourth, 1)

    /**
     * Draws tag 3: a padded row with a circular avatar and a small clickable badge, a weighted
     * column of name, phone, status text and edit hint, and a trailing icon. The first test calls
     * only P() when the low two bits of changedObj equal 2 and C() returns true. So a changed
     * value of 6 (binary 110) can take that path, while 7 (binary 111) always draws. subject is
     * read as the User and callback as the badge launcher. The other five fields are holders
     * handed to the click handlers.
     */
    private fun renderProfileHeader(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as D0.m_2
        if (((changedObj as Number).toInt() and 3) == 2 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            // Starting value of every modifier chain in this method; sizes, clips, fills and
            // clicks are layered onto it step by step.
            val modifier = P0.n_2.a
            val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            val padding = 16f
            val padded = androidx.compose.foundation.layout.c_2.k(fillWidth, padding)
            val centerVertically = P0.b_2.g0
            // Row with 14f spacing between children, centered vertically. Each layout node here
            // follows one sequence: read impl.P and n(), build the modifier with P0.a_2.c, call
            // Z(), then m(factory) when O is true or i0() otherwise. The measure policy and locals
            // are stored through D0.d_2.X, ComposeSteps.updateKeyHash runs only when O is true or
            // L() differs from the saved hash, and the modifier is stored last. A later q(true) or
            // true flag to ComposeSteps.closeGroups matches each node; the pairing must stay
            // balanced.
            val rowPolicy = k0.r0_2.b(k0.j_2.h(14f), centerVertically, composer, 54)
            val impl = composer as D0.q_2
            val rowHash = impl.P
            val rowLocals = impl.n()
            val rowModifier = P0.a_2.c(composer, padded)
            val factory = o1.j_2.b
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            val setMeasurePolicy = o1.j_2.f
            D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
            val setLocals = o1.j_2.e
            D0.d_2.X(composer, setLocals, rowLocals)
            val setKeyHash = o1.j_2.g
            if (impl.O || impl.L() != rowHash) {
                ComposeSteps.updateKeyHash(rowHash, impl, rowHash, setKeyHash)
            }
            val setModifier = o1.j_2.d
            D0.d_2.X(composer, setModifier, rowModifier)
            val outerBoxPolicy = k0.o_2.e(P0.b_2.Z, false)
            val outerBoxHash = impl.P
            val outerBoxLocals = impl.n()
            val outerBoxModifier = P0.a_2.c(composer, modifier)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, outerBoxPolicy)
            D0.d_2.X(composer, setLocals, outerBoxLocals)
            if (impl.O || impl.L() != outerBoxHash) {
                ComposeSteps.updateKeyHash(outerBoxHash, impl, outerBoxHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, outerBoxModifier)
            // A 64f square clipped to a circle and filled with Palette.headerGradient through
            // W0.I_2; this box is the avatar and carries the avatar click.
            val avatarSize = androidx.compose.foundation.layout.d_2.n(modifier, 64f)
            val circle = q0.e_2.a
            val avatarClip = a.a_2.x(avatarSize, circle)
            val headerGradient = Palette.headerGradient
            val avatarBackground = androidx.compose.foundation.a_2.a(
                avatarClip, W0.I_2(headerGradient, null, 0L, 9187343241974906880L), null, 6
            )
            // A new ClickHandler(24, avatarUriState, secondState, currentUser) is built only when
            // i(currentUser) returns true or L() returns the marker D0.l_2.a; otherwise the object
            // from an earlier pass is reused. V(key) before and q(false) after bracket this step,
            // as with every stored handler in the file. Only the user is checked, so new holder
            // objects alone keep the old handler.
            impl.V(-827032197)
            val currentUser = subject as User?
            val userChanged = impl.i(currentUser)
            var avatarClickCached = impl.L()
            val emptyMarker = D0.l_2.a
            val avatarUriState = extraState as D0.f0_2
            if (userChanged || avatarClickCached == emptyMarker) {
                avatarClickCached = ClickHandler(24, avatarUriState, secondState as D0.f0_2?, currentUser)
                impl.f0(avatarClickCached)
            }
            val onAvatarClick = avatarClickCached as h7.a_2
            impl.q(false)
            val avatarClickable = androidx.compose.foundation.a_2.f(avatarBackground, false, null, onAvatarClick, 7)
            val center = P0.b_2.e
            val avatarBoxPolicy = k0.o_2.e(center, false)
            val avatarBoxHash = impl.P
            val avatarBoxLocals = impl.n()
            val avatarBoxModifier = P0.a_2.c(composer, avatarClickable)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, avatarBoxPolicy)
            D0.d_2.X(composer, setLocals, avatarBoxLocals)
            if (impl.O || impl.L() != avatarBoxHash) {
                ComposeSteps.updateKeyHash(avatarBoxHash, impl, avatarBoxHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, avatarBoxModifier)
            // A non-null Uri in the same holder given to the avatar handler draws that image with
            // AsyncImage filling the box. A null Uri draws Avatar.show with the user's emoji and
            // photoUrl at 64f. Each alternative has its own V key.
            if (avatarUriState.value as Uri? != null) {
                impl.V(1354939797)
                val avatarUri = avatarUriState.value as Uri?
                val contentScale = m1.i_2.a
                SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                    avatarUri, null, androidx.compose.foundation.layout.d_2.c, null,
                    null, null, contentScale, 0.0f, null, 0, false, null, composer, 1573296, 0, 4024
                )
                impl.q(false)
            } else {
                impl.V(1355376060)
                // With no user, or a user whose emoji or photoUrl is null, fixed fallbacks are
                // used: a literal emoji and an empty photo string.
                val emoji = currentUser?.emoji ?: "\ud83d\ude0a"
                val accent = Palette.accent
                val photoUrl = currentUser?.photoUrl ?: ""
                Avatar.show(emoji, accent, photoUrl, 64f, false, null, composer, 3120, 48)
                impl.q(false)
            }
            // Matches the Z() of the avatar box, so the badge built next is a sibling of the
            // avatar inside the outer box rather than a child of the circular clip.
            impl.q(true)
            // The badge is a 22f circle filled with Palette.badge and passed to a9.d_2.i with 2f,
            // the surface colour and the same circle shape.
            val badge = a9.d_2.i(
                androidx.compose.foundation.a_2.b(
                    a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifier, 22f), circle),
                    Palette.badge, W0.S_2.a
                ),
                2f, Palette.surface(), circle
            )
            // LaunchHandler(launcher, 12) is checked only against the launcher taken from
            // callback; a null launcher is wrapped the same way as a real one.
            impl.V(-826973450)
            val launcher = callback as e.j_2?
            val launcherChanged = impl.i(launcher)
            var badgeClickCached = impl.L()
            if (launcherChanged || badgeClickCached == emptyMarker) {
                badgeClickCached = LaunchHandler(launcher, 12)
                impl.f0(badgeClickCached)
            }
            val onBadgeClick = badgeClickCached as h7.a_2
            impl.q(false)
            val badgeClickable = androidx.compose.foundation.a_2.f(badge, false, null, onBadgeClick, 7)
            val badgeBoxPolicy = k0.o_2.e(center, false)
            val badgeBoxHash = impl.P
            val badgeBoxLocals = impl.n()
            val badgeBoxModifier = P0.a_2.c(composer, badgeClickable)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, badgeBoxPolicy)
            D0.d_2.X(composer, setLocals, badgeBoxLocals)
            if (impl.O || impl.L() != badgeBoxHash) {
                ComposeSteps.updateKeyHash(badgeBoxHash, impl, badgeBoxHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, badgeBoxModifier)
            val badgeIcon = o7.B_2.y()
            val white = W0.x_2.e
            // The badge icon from o7.B_2.y() is drawn at 13f with tint W0.x_2.e.
            z0.e1_2.b(badgeIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, 13f), white, composer, 3504, 0)
            // These two closes end the badge box and then the outer box, returning to the row so
            // the details column follows the avatar stack.
            impl.q(true)
            impl.q(true)
            if (!(1.0f > 0.0)) {
                val message = WeightMessage.build("invalid weight ", "; must be greater than zero", 1.0f)
                throw IllegalArgumentException(message.toString())
            }
            // Weight 1 with fill true gives the details column whatever the row has left. If the
            // row holds 328f inside its padding and the avatar stack measures 64f, the column gets
            // 328 − 64 − 16 − 2 × 14 = 220f. Any weight above Float.MAX_VALUE would be clamped to
            // it; 1.0f passes unchanged.
            val element = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true)
            // ProfileHeaderClick(user, extraHolder, valueHolder, handlerHolder, 0) is rebuilt only
            // when i(currentUser) reports a change or nothing is stored. Both branches assign user
            // from currentUser, so user always equals subject cast to User.
            impl.V(-1696050645)
            val userChangedForDetails = impl.i(currentUser)
            var detailsClickCached = impl.L()
            val extraHolder = extra as D0.f0_2?
            val valueHolder = valueState as D0.f0_2?
            val handlerHolder = handler as D0.f0_2?
            val user: User?
            if (!userChangedForDetails && detailsClickCached != emptyMarker) {
                user = currentUser
            } else {
                user = currentUser
                detailsClickCached = ProfileHeaderClick(user, extraHolder, valueHolder, handlerHolder, 0)
                impl.f0(detailsClickCached)
            }
            val onDetailsClick = detailsClickCached as h7.a_2
            impl.q(false)
            // The click is set on the whole details column, so its handler covers the area of all
            // four texts below.
            val detailsClickable = androidx.compose.foundation.a_2.f(element, false, null, onDetailsClick, 7)
            // Column with k0.j_2.c arrangement and P0.b_2.i0 alignment; its children stack as
            // name, phone, a 4f spacer, status and hint.
            val columnPolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composer, 0)
            val columnHash = impl.P
            val columnLocals = impl.n()
            val columnModifier = P0.a_2.c(composer, detailsClickable)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
            D0.d_2.X(composer, setLocals, columnLocals)
            if (impl.O || impl.L() != columnHash) {
                ComposeSteps.updateKeyHash(columnHash, impl, columnHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, columnModifier)
            // Text sizes step down from TextScale.fontSize(): the name uses it directly, phone
            // subtracts 4, status 5 and the hint 7, so a scale of 16 gives 16, 12, 11 and 9. A
            // null user gets a fixed name, an empty phone and a fixed status line.
            val name = user?.name ?: "Chatly User"
            val nameSize = c5.C_2.Y(4294967296L, TextScale.fontSize())
            val nameFamily = TextScale.fontFamily()
            val bold = C1.k.X
            z0.i4_2.b(
                name, null, Palette.primaryText(), nameSize, null, bold, nameFamily, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 196608, 0, 130962
            )
            val phone = user?.phone ?: ""
            val phoneSize = c5.C_2.Y(4294967296L, TextScale.fontSize() - 4.0f)
            val phoneFamily = TextScale.fontFamily()
            z0.i4_2.b(
                phone, null, Palette.secondaryText(), phoneSize, null, null, phoneFamily, 0L, null, null, 0L, 0, false, 0,
                0, null, composer, 0, 0, 130994
            )
            k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 4f))
            val statusText = user?.statusText ?: "Hey there! I am using Chatly"
            val statusSize = c5.C_2.Y(4294967296L, TextScale.fontSize() - 5.0f)
            val statusFamily = TextScale.fontFamily()
            z0.i4_2.b(
                statusText, null, Palette.accent, statusSize, null, null, statusFamily, 0L, null, null, 0L, 0, false, 1,
                0, null, composer, 384, 3072, 122802
            )
            // The hint text is looked up by key through Strings.get instead of being written
            // inline like the other fallbacks.
            val editHint = Strings.get("settings_tap_to_edit")
            val hintSize = c5.C_2.Y(4294967296L, TextScale.fontSize() - 7.0f)
            val hintFamily = TextScale.fontFamily()
            z0.i4_2.b(
                editHint, null, Palette.hint(), hintSize, null, null, hintFamily, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 130994
            )
            impl.q(true)
            // The trailing icon V6.F_2.r() reuses the 16f padding value as its size and is tinted
            // with Palette.hint().
            val trailingIcon = V6.F_2.r()
            val trailingTint = Palette.hint()
            val trailingSize = androidx.compose.foundation.layout.d_2.n(modifier, padding)
            // Same inputs as the details click but variant 1 of ProfileHeaderClick, checked only
            // with i(user). The column and the icon therefore keep separate stored handlers, each
            // under its own V key.
            impl.V(-1696002693)
            val userChangedForIcon = impl.i(user)
            var iconClickCached = impl.L()
            if (userChangedForIcon || iconClickCached == emptyMarker) {
                iconClickCached = ProfileHeaderClick(user, extraHolder, valueHolder, handlerHolder, 1)
                impl.f0(iconClickCached)
            }
            val onIconClick = iconClickCached as h7.a_2
            impl.q(false)
            z0.e1_2.b(
                trailingIcon, null, androidx.compose.foundation.a_2.f(trailingSize, false, null, onIconClick, 7),
                trailingTint, composer, 48, 0
            )
            // Closes the row; U6.r_2.a is then returned as with every branch of invoke.
            impl.q(true)
        }
        return U6.r_2.a
    }

    /**
     * Draws tag 4: a column with a full-width clickable row for the user's own status, holding an
     * avatar, an add badge, a title and an update count. When there are updates, a list of them
     * follows the row. callback must hold that list as a non-null N0.u_2, subject is the User and
     * extra the other statuses. The remaining fields are holders given to the row and list
     * handlers. The skip test on changedObj matches renderProfileHeader.
     */
    private fun renderStatusSection(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as D0.m_2
        if (((changedObj as Number).toInt() and 3) == 2 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            val modifier = P0.n_2.a
            val topArrangement = k0.j_2.c
            val start = P0.b_2.i0
            val columnPolicy = k0.v_2.a(topArrangement, start, composer, 0)
            val impl = composer as D0.q_2
            val columnHash = impl.P
            val columnLocals = impl.n()
            val columnModifier = P0.a_2.c(composer, modifier)
            val factory = o1.j_2.b
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            val setMeasurePolicy = o1.j_2.f
            D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
            val setLocals = o1.j_2.e
            D0.d_2.X(composer, setLocals, columnLocals)
            val setKeyHash = o1.j_2.g
            if (impl.O || impl.L() != columnHash) {
                ComposeSteps.updateKeyHash(columnHash, impl, columnHash, setKeyHash)
            }
            val setModifier = o1.j_2.d
            D0.d_2.X(composer, setModifier, columnModifier)
            val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            // MyStatusClick(otherStatuses, firstHolder, secondHolder, 3) is built only when L()
            // returns the empty marker. It is never rebuilt after that, so it keeps the
            // otherStatuses and holders from the pass that first built it.
            impl.V(1005437175)
            var rowClickCached = impl.L()
            val emptyMarker = D0.l_2.a
            if (rowClickCached == emptyMarker) {
                val secondHolder = secondState as D0.f0_2?
                val otherStatuses = extra as N0.u_2?
                val firstHolder = extraState as D0.f0_2?
                rowClickCached = MyStatusClick(otherStatuses, firstHolder, secondHolder, 3)
                impl.f0(rowClickCached)
            }
            val onRowClick = rowClickCached as h7.a_2
            impl.q(false)
            // The click is applied before the 16f and 12f padding, so the padded area lies inside
            // the clickable region.
            val rowPadded = androidx.compose.foundation.layout.c_2.l(
                androidx.compose.foundation.a_2.f(fullWidth, false, null, onRowClick, 7), 16f, 12f
            )
            val centerVertically = P0.b_2.g0
            val spacing = 14f
            // Row with 14f spacing, centered vertically. The same spacing value is reused below as
            // the add-icon size and as the list's side padding.
            val rowPolicy = k0.r0_2.b(k0.j_2.h(spacing), centerVertically, composer, 54)
            val rowHash = impl.P
            val rowLocals = impl.n()
            val rowModifier = P0.a_2.c(composer, rowPadded)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, rowPolicy)
            D0.d_2.X(composer, setLocals, rowLocals)
            if (impl.O || impl.L() != rowHash) {
                ComposeSteps.updateKeyHash(rowHash, impl, rowHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, rowModifier)
            val outerBoxPolicy = k0.o_2.e(P0.b_2.Z, false)
            val outerBoxHash = impl.P
            val outerBoxLocals = impl.n()
            val outerBoxModifier = P0.a_2.c(composer, modifier)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, outerBoxPolicy)
            D0.d_2.X(composer, setLocals, outerBoxLocals)
            if (impl.O || impl.L() != outerBoxHash) {
                ComposeSteps.updateKeyHash(outerBoxHash, impl, outerBoxHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, outerBoxModifier)
            val myStatuses = callback as N0.u_2
            // Whether the list is empty decides three things: the gradient ring around the avatar,
            // the summary wording and whether the list is drawn at all.
            val empty = myStatuses.isEmpty()
            val center = P0.b_2.e
            val rectangle = W0.S_2.a
            var ringEmoji = "\ud83d\ude0a"
            val blank = ""
            val user = subject as User?
            if (!empty) {
                impl.V(-634608907)
                val ringSize = androidx.compose.foundation.layout.d_2.n(modifier, 56f)
                val circle = q0.e_2.a
                val ringClip = a.a_2.x(ringSize, circle)
                val ringColors = arrayOfNulls<W0.x_2>(4)
                val primary = Palette.primary
                ringColors[0] = W0.x_2(primary)
                val gradientMiddle = Palette.gradientMiddle
                ringColors[1] = W0.x_2(gradientMiddle)
                val gradientEnd = Palette.gradientEnd
                ringColors[2] = W0.x_2(gradientEnd)
                ringColors[3] = W0.x_2(primary)
                val ringList = V6.r_2.s0(ringColors)
                val ring = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.a(ringClip, W0.b0_2(ringList), null, 6), 2.5f
                )
                val ringBoxPolicy = k0.o_2.e(P0.b_2.a, false)
                val ringBoxHash = impl.P
                val ringBoxLocals = impl.n()
                val ringBoxModifier = P0.a_2.c(composer, ring)
                impl.Z()
                if (impl.O) impl.m(factory) else impl.i0()
                D0.d_2.X(composer, setMeasurePolicy, ringBoxPolicy)
                D0.d_2.X(composer, setLocals, ringBoxLocals)
                if (impl.O || impl.L() != ringBoxHash) {
                    ComposeSteps.updateKeyHash(ringBoxHash, impl, ringBoxHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, ringBoxModifier)
                val inner = androidx.compose.foundation.a_2.b(
                    a.a_2.x(androidx.compose.foundation.layout.d_2.c, circle), Palette.surface(), rectangle
                )
                val innerBoxPolicy = k0.o_2.e(center, false)
                val innerBoxHash = impl.P
                val innerBoxLocals = impl.n()
                val innerBoxModifier = P0.a_2.c(composer, inner)
                impl.Z()
                if (impl.O) impl.m(factory) else impl.i0()
                D0.d_2.X(composer, setMeasurePolicy, innerBoxPolicy)
                D0.d_2.X(composer, setLocals, innerBoxLocals)
                if (impl.O || impl.L() != innerBoxHash) {
                    ComposeSteps.updateKeyHash(innerBoxHash, impl, innerBoxHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, innerBoxModifier)
                // Starts from the fallback emoji and replaces it only when both the user and the
                // user's emoji are non-null; photoUrl falls back to an empty string the same way.
                if (user != null) {
                    val userEmoji = user.emoji
                    if (userEmoji != null) {
                        ringEmoji = userEmoji
                    }
                }
                val photoUrl = user?.photoUrl ?: ""
                Avatar.show(ringEmoji, primary, photoUrl, 50f, false, null, composer, 3120, 48)
                // The flags true, true, false line up with what this branch left open: the inner
                // box, the ring box and the V(-634608907) bracket. The else branch opens no node,
                // so it closes only its bracket with q(false).
                ComposeSteps.closeGroups(impl, true, true, false)
            } else {
                impl.V(-633848446)
                // Without updates the avatar is drawn plain at the full 56f, with no ring and no
                // padding.
                val emoji = user?.emoji ?: "\ud83d\ude0a"
                val primary = Palette.primary
                val photoUrl = user?.photoUrl ?: ""
                Avatar.show(emoji, primary, photoUrl, 56f, false, null, composer, 3120, 48)
                impl.q(false)
            }
            // Built like the profile header badge but without its own click; taps on it fall under
            // the row's click.
            val badgeSize = androidx.compose.foundation.layout.d_2.n(modifier, 22f)
            val badgeCircle = q0.e_2.a
            val badge = a9.d_2.i(
                androidx.compose.foundation.a_2.b(a.a_2.x(badgeSize, badgeCircle), Palette.badge, rectangle),
                2f, Palette.surface(), badgeCircle
            )
            val badgeBoxPolicy = k0.o_2.e(center, false)
            val badgeBoxHash = impl.P
            val badgeBoxLocals = impl.n()
            val badgeBoxModifier = P0.a_2.c(composer, badge)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, badgeBoxPolicy)
            D0.d_2.X(composer, setLocals, badgeBoxLocals)
            if (impl.O || impl.L() != badgeBoxHash) {
                ComposeSteps.updateKeyHash(badgeBoxHash, impl, badgeBoxHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, badgeBoxModifier)
            val addIcon = V6.F_2.p()
            val white = W0.x_2.e
            z0.e1_2.b(addIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, spacing), white, composer, 3504, 0)
            // Closes the badge box and then the outer avatar box, returning to the row.
            impl.q(true)
            impl.q(true)
            if (!(1.0f > 0.0)) {
                val message = WeightMessage.build("invalid weight ", "; must be greater than zero", 1.0f).toString()
                throw IllegalArgumentException(message)
            }
            // Clamped to Float.MAX_VALUE; 1.0f passes unchanged, so the text column takes the row
            // width left after the avatar stack and one 14f gap.
            val weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE
            val element = LayoutWeightElement(weight, true)
            val textColumnPolicy = k0.v_2.a(topArrangement, start, composer, 0)
            val textColumnHash = impl.P
            val textColumnLocals = impl.n()
            val textColumnModifier = P0.a_2.c(composer, element)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, textColumnPolicy)
            D0.d_2.X(composer, setLocals, textColumnLocals)
            if (impl.O || impl.L() != textColumnHash) {
                ComposeSteps.updateKeyHash(textColumnHash, impl, textColumnHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, textColumnModifier)
            val titleSize = c5.C_2.O(15)
            val semiBold = C1.k.f
            z0.i4_2.b(
                "My status", null, Palette.primaryText(), titleSize, null, semiBold, null, 0L, null, null, 0L, 0, false,
                0, 0, null, composer, 199686, 0, 131026
            )
            // Examples: no updates gives the tap prompt, 1 gives "1 update posted" and 3 gives "3
            // updates posted"; the plural "s" is added only above one.
            val summary = if (myStatuses.isEmpty()) "Tap to add a status update"
                else "${myStatuses.size} update" + (if (myStatuses.size > 1) "s" else blank) + " posted"
            val summarySize = c5.C_2.O(13)
            z0.i4_2.b(
                summary, null, Palette.secondaryText(), summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 3072, 0, 131058
            )
            // Closes the text column and then the row.
            impl.q(true)
            impl.q(true)
            // This bracket is opened whether or not the list is drawn and is closed by the
            // q(false) after the if, so both paths stay balanced.
            impl.V(1005514417)
            if (!myStatuses.isEmpty()) {
                val vertical = 6f
                // List padding is 14f, 6f, 14f, 6f, and items are spaced 8f apart.
                val contentPadding = k0.n0_2(spacing, vertical, spacing, vertical)
                val itemSpacing = k0.j_2.h(8f)
                impl.V(1005521118)
                // StatusListItems(myStatuses, thirdHolder, intState, 17) is built only once. Later
                // passes reuse it with the myStatuses object it captured first, even if callback
                // later holds a different list object.
                var itemsCached = impl.L()
                if (itemsCached == emptyMarker) {
                    val thirdHolder = valueState as D0.f0_2?
                    val intState = handler as D0.d0_2?
                    itemsCached = StatusListItems(myStatuses, thirdHolder, intState, 17)
                    impl.f0(itemsCached)
                }
                val listContent = itemsCached as h7.k
                impl.q(false)
                // J.g_2.i receives the padding, the spacing and the stored item content; every
                // other slot is null or false.
                J.g_2.i(null, null, contentPadding, itemSpacing, null, null, false, listContent, composer, 100688256, 235)
            }
            // q(false) closes the list bracket and q(true) closes the outer column.
            impl.q(false)
            impl.q(true)
        }
        return U6.r_2.a
    }

    /**
     * Draws tag 6: a centered, 20f-padded column with an emoji in a tinted circle, the group name,
     * a member count, an optional description and a full-width join button. subject must be a
     * non-null GroupInvite, and extraState must be a holder with a Boolean. The skip test on
     * changedObj matches the other branches.
     */
    private fun renderGroupInvite(composerObj: Any?, changedObj: Any?): Any? {
        val composer = composerObj as D0.m_2
        if (((changedObj as Number).toInt() and 3) == 2 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else {
            val modifier = P0.n_2.a
            val padding = 20f
            val padded = androidx.compose.foundation.layout.c_2.k(modifier, padding)
            val centerHorizontally = P0.b_2.j0
            val columnPolicy = k0.v_2.a(k0.j_2.c, centerHorizontally, composer, 48)
            val impl = composer as D0.q_2
            val columnHash = impl.P
            val columnLocals = impl.n()
            val columnModifier = P0.a_2.c(composer, padded)
            val factory = o1.j_2.b
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            val setMeasurePolicy = o1.j_2.f
            D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
            val setLocals = o1.j_2.e
            D0.d_2.X(composer, setLocals, columnLocals)
            val setKeyHash = o1.j_2.g
            if (impl.O || impl.L() != columnHash) {
                ComposeSteps.updateKeyHash(columnHash, impl, columnHash, setKeyHash)
            }
            val setModifier = o1.j_2.d
            D0.d_2.X(composer, setModifier, columnModifier)
            // The icon circle is 64f, clipped round and filled with InviteColors.highlight at 0.2
            // alpha, with its content centered.
            val iconCircle = androidx.compose.foundation.a_2.b(
                a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifier, 64f), q0.e_2.a),
                W0.x_2.c(InviteColors.highlight, 0.2f), W0.S_2.a
            )
            val iconBoxPolicy = k0.o_2.e(P0.b_2.e, false)
            val iconBoxHash = impl.P
            val iconBoxLocals = impl.n()
            val iconBoxModifier = P0.a_2.c(composer, iconCircle)
            impl.Z()
            if (impl.O) impl.m(factory) else impl.i0()
            D0.d_2.X(composer, setMeasurePolicy, iconBoxPolicy)
            D0.d_2.X(composer, setLocals, iconBoxLocals)
            if (impl.O || impl.L() != iconBoxHash) {
                ComposeSteps.updateKeyHash(iconBoxHash, impl, iconBoxHash, setKeyHash)
            }
            D0.d_2.X(composer, setModifier, iconBoxModifier)
            val invite = subject as GroupInvite
            val inviteEmoji = invite.emoji
            // When y8.g_2.D returns true for the invite's emoji, a fixed fallback emoji is shown
            // in its place.
            z0.i4_2.b(
                if (y8.g_2.D(inviteEmoji)) "\ud83d\udc65" else inviteEmoji, null, 0L, c5.C_2.O(32), null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062
            )
            impl.q(true)
            k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 12f))
            val bold = C1.k.X
            val groupGradient = Palette.groupGradient
            val nameSize = c5.C_2.O(18)
            val titleColor = InviteColors.titleColor
            // The same I1.i_2(3) value is passed in the same slot for the name and for the
            // description.
            val centered = I1.i_2(3)
            z0.i4_2.b(
                invite.name, null, titleColor, nameSize, null, bold, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                composer, 196992, 0, 130514
            )
            k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 4f))
            val builder = StringBuilder()
            // The member line comes from CountFormat.append with a new local StringBuilder each
            // pass, together with invite.memberCount and a suffix.
            val members = CountFormat.append(invite.memberCount, " members", builder)
            val membersSize = c5.C_2.O(13)
            z0.i4_2.b(
                members, null, InviteColors.subtitleColor, membersSize, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, composer, 384, 0, 131058
            )
            // The description is drawn only when y8.g_2.D(description) is false, and its size
            // comes from SpacerText.spacerThenSize with 8f. The V/q(false) bracket is opened on
            // both paths.
            impl.V(1424913618)
            val description = invite.description
            if (!y8.g_2.D(description)) {
                z0.i4_2.b(
                    description, null, titleColor, SpacerText.spacerThenSize(modifier, 8f, composer, 13), null, null,
                    null, 0L, null, I1.i_2(3), 0L, 0, false, 0, 0, null, composer, 384, 0, 130546
                )
            }
            impl.q(false)
            k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, padding))
            // The button is enabled only while the joining holder holds false; once it holds true,
            // the button stays disabled until the holder is false again.
            val joiningState = extraState as D0.f0_2
            val notJoining = !(joiningState.value as Boolean)
            val buttonPadding = z0.D_2.a
            val buttonColors = z0.D_2.a(InviteColors.accent, 0L, 0L, 0L, composer, 14)
            val buttonShape = q0.e_2.a(padding)
            val fullWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            // JoinGroupClick is rebuilt when i(scope) reports a change, or g(...) does for
            // firstText, a constant base string, secondText or onJoined, or nothing is stored yet.
            // secondState is passed to it but is not among the checked inputs.
            impl.V(1424934852)
            val scope = callback as z8.E_2?
            val scopeChanged = impl.i(scope)
            val firstText = extra as String?
            val firstChanged = scopeChanged or impl.g(firstText) or impl.g("https://api.chatly.example")
            val secondText = valueState as String?
            val secondChanged = firstChanged or impl.g(secondText)
            val onJoined = handler as h7.k?
            val anyChanged = secondChanged or impl.g(onJoined)
            val joinCached = impl.L()
            val joinClick: Any?
            val buttonState: D0.f0_2
            if (!anyChanged && joinCached != D0.l_2.a) {
                joinClick = joinCached
                buttonState = joiningState
            } else {
                buttonState = joiningState
                joinClick = JoinGroupClick(scope, buttonState, firstText, secondText, onJoined, secondState as D0.f0_2?)
                impl.f0(joinClick)
            }
            val onJoin = joinClick as h7.a_2
            impl.q(false)
            // The label is composed through L0.e_2.b from ButtonLabel(4, buttonState), which
            // receives the same joining holder that enables the button.
            z0.m1_2.b(
                onJoin, fullWidth, notJoining, buttonShape, buttonColors, null, null, null,
                L0.e_2.b(-649160560, ButtonLabel(4, buttonState), composer), composer, 805306416, 480
            )
            // Closes the column; U6.r_2.a is returned.
            impl.q(true)
        }
        return U6.r_2.a
    }

    /**
     * Copies each field to a local once, then dispatches on value. Tags 3, 4 and 6 go to the
     * private render methods, while 0, 1, 2, 5 and the fallback are drawn inline. Any value
     * outside 0 to 6, negative ones included, draws the referral form.
     */
    override fun invoke(composerObj: Any?, changedObj: Any?): Any? {
        val modifier = P0.n_2.a
        val emptyMarker = D0.l_2.a
        val unit = U6.r_2.a
        val handlerValue = handler
        val stateValue = valueState
        val extraValue = extra
        val callbackValue = callback
        val subjectValue = subject
        val secondValue = secondState
        val extraStateValue = extraState
        when (value) {
            0 -> {
                val composer = composerObj as D0.m_2
                // Each inline branch applies the same test: only when (changed and 3) equals 2
                // does it ask C(), and only if that returns true does it call P() and return
                // without drawing.
                if (((changedObj as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return unit
                    }
                }
                // Tag 0, the missed-call card: a box covering the whole area, filled with W0.x_2.b
                // at 0.85 alpha, centers the card.
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
                val scrimColor = W0.x_2.c(W0.x_2.b, 0.85f)
                val rectangle = W0.S_2.a
                val scrim = androidx.compose.foundation.a_2.b(fillMaxSize, scrimColor, rectangle)
                val scrimPolicy = k0.o_2.e(P0.b_2.e, false)
                val impl = composer as D0.q_2
                val scrimHash = impl.P
                val scrimLocals = impl.n()
                val scrimModifier = P0.a_2.c(composer, scrim)
                val factory = o1.j_2.b
                impl.Z()
                if (impl.O) impl.m(factory) else impl.i0()
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, scrimPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, scrimLocals)
                val setKeyHash = o1.j_2.g
                if (impl.O || impl.L() != scrimHash) {
                    ComposeSteps.updateKeyHash(scrimHash, impl, scrimHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, scrimModifier)
                // The card takes 85% of the width, has 24f rounded corners, a fixed colour from
                // W0.S_2.d and 32f inner padding. The column inside spaces children 20f apart and
                // centers them horizontally.
                val card = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.b(
                        a.a_2.x(androidx.compose.foundation.layout.d_2.f(modifier, 0.85f), q0.e_2.a(24f)),
                        W0.S_2.d(4279900718L), rectangle
                    ),
                    32f
                )
                val centerHorizontally = P0.b_2.j0
                val cardPolicy = k0.v_2.a(k0.j_2.h(20f), centerHorizontally, composer, 54)
                val cardHash = impl.P
                val cardLocals = impl.n()
                val cardModifier = P0.a_2.c(composer, card)
                impl.Z()
                if (impl.O) impl.m(factory) else impl.i0()
                D0.d_2.X(composer, setMeasurePolicy, cardPolicy)
                D0.d_2.X(composer, setLocals, cardLocals)
                if (impl.O || impl.L() != cardHash) {
                    ComposeSteps.updateKeyHash(cardHash, impl, cardHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, cardModifier)
                // subject must be a non-null User here; its emoji and photoUrl go straight to
                // Avatar.show at 88f.
                val user = subjectValue as User
                val emoji = user.emoji
                val primary = Palette.primary
                Avatar.show(emoji, primary, user.photoUrl, 88f, false, null, composer, 3120, 48)
                val name = user.name
                val nameSize = c5.C_2.O(22)
                val bold = C1.k.X
                val white = W0.x_2.e
                z0.i4_2.b(
                    name, null, white, nameSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    196992, 0, 131026
                )
                val videoKind = CallKind.VIDEO
                val callKind = callbackValue as CallKind?
                val title = if (callKind == videoKind) "Video call not answered" else "Call not answered"
                val titleSize = c5.C_2.O(15)
                val muted = Palette.muted
                z0.i4_2.b(
                    title, null, muted, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    384, 0, 131058
                )
                // The Boolean in extraState picks the layout: true shows a reply field with Cancel
                // and Send, false shows the Cancel, Message and Redial buttons. extra supplies the
                // ChatViewModel, and valueState the dismiss action, to both layouts.
                val replyOpenState = extraStateValue as D0.f0_2
                val replyOpen = replyOpenState.value as Boolean
                val rowScope = k0.u0_2.a
                val top = P0.b_2.f0
                val viewModel = extraValue as ChatViewModel?
                val onDismiss = stateValue as h7.a_2?
                if (replyOpen) {
                    impl.V(-1113992191)
                    val replyTextState = secondValue as D0.f0_2
                    val replyText = replyTextState.value as String?
                    val fieldWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val textFieldDefaults = z0.c2_2.a
                    val fieldColors = z0.c2_2.c(
                        white, white, 0L, 0L, 0L, primary, W0.x_2.c(white, 0.2f), 0L, 0L, 0L, 0L, 0L, composer,
                        2147477500
                    )
                    val corner = 12f
                    val fieldShape = q0.e_2.a(corner)
                    impl.V(1072447049)
                    // ValueSetter(8, replyTextState) is built once and kept; it receives the same
                    // holder the field reads its text from.
                    var replyChangeCached = impl.L()
                    if (replyChangeCached == emptyMarker) {
                        replyChangeCached = ValueSetter(8, replyTextState)
                        impl.f0(replyChangeCached)
                    }
                    val onReplyChange = replyChangeCached as h7.k
                    impl.q(false)
                    // The field uses fieldColors built from white, primary and white at 0.2 alpha,
                    // a 12f rounded shape and MissedCallParts.replyPlaceholder.
                    z0.j2_2.a(
                        replyText, onReplyChange, fieldWidth, false, false, null, null, MissedCallParts.replyPlaceholder,
                        null, null, null, null, null, false, null, null, null, false, 3, 0, fieldShape, fieldColors,
                        composer, 12583344, 100663296, 1834872
                    )
                    val buttonsWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    // Buttons row spaced 12f with P0.b_2.f0 alignment; both buttons get weight 1
                    // from rowScope.b, so they split the width evenly.
                    val buttonsPolicy = k0.r0_2.b(k0.j_2.h(corner), top, composer, 6)
                    val buttonsHash = impl.P
                    val buttonsLocals = impl.n()
                    val buttonsModifier = P0.a_2.c(composer, buttonsWidth)
                    impl.Z()
                    if (impl.O) impl.m(factory) else impl.i0()
                    D0.d_2.X(composer, setMeasurePolicy, buttonsPolicy)
                    D0.d_2.X(composer, setLocals, buttonsLocals)
                    if (impl.O || impl.L() != buttonsHash) {
                        ComposeSteps.updateKeyHash(buttonsHash, impl, buttonsHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, buttonsModifier)
                    impl.V(-1544687102)
                    var closeCached = impl.L()
                    if (closeCached == emptyMarker) {
                        // DismissHandler(replyOpenState, replyTextState, 2) is built once and
                        // receives both holders: the one that picks this layout and the reply
                        // text.
                        closeCached = DismissHandler(replyOpenState, replyTextState, 2)
                        impl.f0(closeCached)
                    }
                    val onClose = closeCached as h7.a_2
                    impl.q(false)
                    z0.m1_2.l(
                        onClose, rowScope.b(modifier, 1.0f), false, null, null, null, MissedCallParts.cancelLabel,
                        composer, 805306374, 508
                    )
                    val sendWeight = rowScope.b(modifier, 1.0f)
                    val sendColors = z0.D_2.a(primary, 0L, 0L, 0L, composer, 14)
                    val sendShape = q0.e_2.a(corner)
                    impl.V(-1544676245)
                    // ClickHandler(viewModel, onDismiss, replyTextState, 8) is rebuilt when the
                    // view model or the dismiss action changes, or when nothing is stored. Its
                    // argument order differs from the ClickHandler(24, ...) used for the profile
                    // avatar.
                    val sendChanged = impl.i(viewModel) or impl.g(onDismiss)
                    var sendCached = impl.L()
                    if (sendChanged || sendCached == emptyMarker) {
                        sendCached = ClickHandler(viewModel, onDismiss, replyTextState, 8)
                        impl.f0(sendCached)
                    }
                    val onSend = sendCached as h7.a_2
                    impl.q(false)
                    z0.m1_2.b(
                        onSend, sendWeight, false, sendShape, sendColors, null, null, null, MissedCallParts.sendLabel,
                        composer, 805306368, 484
                    )
                    // Closes the buttons row, then the bracket opened for the reply layout.
                    impl.q(true)
                    impl.q(false)
                } else {
                    impl.V(-1111683807)
                    // Actions row spaced 12f. Each of its three weight-1 columns centers a 56f
                    // round button above a label, with the label's size from
                    // SpacerText.spacerThenSize and a 6f value.
                    val actionsWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    val actionsPolicy = k0.r0_2.b(k0.j_2.h(12f), top, composer, 6)
                    // actionsImpl is the same composer object as impl, cast again; the hash and
                    // key-hash steps below use it while the other steps use impl.
                    val actionsImpl = composer as D0.q_2
                    val actionsHash = actionsImpl.P
                    val actionsLocals = impl.n()
                    val actionsModifier = P0.a_2.c(composer, actionsWidth)
                    impl.Z()
                    if (impl.O) impl.m(factory) else impl.i0()
                    D0.d_2.X(composer, setMeasurePolicy, actionsPolicy)
                    D0.d_2.X(composer, setLocals, actionsLocals)
                    if (actionsImpl.O || actionsImpl.L() != actionsHash) {
                        ComposeSteps.updateKeyHash(actionsHash, actionsImpl, actionsHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, actionsModifier)
                    val cancelWeight = rowScope.b(modifier, 1.0f)
                    val topArrangement = k0.j_2.c
                    val cancelPolicy = k0.v_2.a(topArrangement, centerHorizontally, composer, 48)
                    val cancelHash = actionsImpl.P
                    val cancelLocals = impl.n()
                    val cancelModifier = P0.a_2.c(composer, cancelWeight)
                    impl.Z()
                    if (impl.O) impl.m(factory) else impl.i0()
                    D0.d_2.X(composer, setMeasurePolicy, cancelPolicy)
                    D0.d_2.X(composer, setLocals, cancelLocals)
                    if (actionsImpl.O || actionsImpl.L() != cancelHash) {
                        ComposeSteps.updateKeyHash(cancelHash, actionsImpl, cancelHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, cancelModifier)
                    impl.V(283719773)
                    // CancelCallClick(viewModel, onDismiss, 2) is rebuilt when either input
                    // changes. The button is a 56f circle of white at 0.1 alpha showing
                    // MissedCallParts.cancelIcon.
                    val cancelChanged = impl.i(viewModel) or impl.g(onDismiss)
                    var cancelCached = impl.L()
                    if (cancelChanged || cancelCached == emptyMarker) {
                        cancelCached = CancelCallClick(viewModel, onDismiss, 2)
                        impl.f0(cancelCached)
                    }
                    val onCancelCall = cancelCached as h7.a_2
                    impl.q(false)
                    val buttonSize = 56f
                    val cancelSize = androidx.compose.foundation.layout.d_2.n(modifier, buttonSize)
                    val circle = q0.e_2.a
                    z0.m1_2.g(
                        onCancelCall,
                        androidx.compose.foundation.a_2.b(a.a_2.x(cancelSize, circle), W0.x_2.c(white, 0.1f), rectangle),
                        false, null, MissedCallParts.cancelIcon, composer, 196608, 28
                    )
                    val labelGap = 6f
                    z0.i4_2.b(
                        "Cancel", null, muted, SpacerText.spacerThenSize(modifier, labelGap, composer, 12), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058
                    )
                    impl.q(true)
                    val messageWeight = rowScope.b(modifier, 1.0f)
                    val messagePolicy = k0.v_2.a(topArrangement, centerHorizontally, composer, 48)
                    val messageHash = actionsImpl.P
                    val messageLocals = impl.n()
                    val messageModifier = P0.a_2.c(composer, messageWeight)
                    impl.Z()
                    if (impl.O) impl.m(factory) else impl.i0()
                    D0.d_2.X(composer, setMeasurePolicy, messagePolicy)
                    D0.d_2.X(composer, setLocals, messageLocals)
                    if (actionsImpl.O || actionsImpl.L() != messageHash) {
                        ComposeSteps.updateKeyHash(messageHash, actionsImpl, messageHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, messageModifier)
                    impl.V(283750446)
                    var messageCached = impl.L()
                    if (messageCached == emptyMarker) {
                        // ToggleHandler(22, replyOpenState) is built once over the holder whose
                        // value picks the reply layout at the top of this branch.
                        messageCached = ToggleHandler(22, replyOpenState)
                        impl.f0(messageCached)
                    }
                    val onMessage = messageCached as h7.a_2
                    impl.q(false)
                    z0.m1_2.g(
                        onMessage,
                        androidx.compose.foundation.a_2.b(
                            a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifier, buttonSize), circle),
                            W0.x_2.c(primary, 0.15f), rectangle
                        ),
                        false, null, MissedCallParts.messageIcon, composer, 196614, 28
                    )
                    z0.i4_2.b(
                        "Message", null, muted, SpacerText.spacerThenSize(modifier, labelGap, composer, 12), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058
                    )
                    impl.q(true)
                    val redialWeight = rowScope.b(modifier, 1.0f)
                    val redialPolicy = k0.v_2.a(topArrangement, centerHorizontally, composer, 48)
                    val redialHash = actionsImpl.P
                    val redialLocals = impl.n()
                    val redialModifier = P0.a_2.c(composer, redialWeight)
                    impl.Z()
                    if (impl.O) impl.m(factory) else impl.i0()
                    D0.d_2.X(composer, setMeasurePolicy, redialPolicy)
                    D0.d_2.X(composer, setLocals, redialLocals)
                    if (actionsImpl.O || actionsImpl.L() != redialHash) {
                        ComposeSteps.updateKeyHash(redialHash, actionsImpl, redialHash, setKeyHash)
                    }
                    D0.d_2.X(composer, setModifier, redialModifier)
                    impl.V(283780693)
                    // RedialHandler(viewModel, user, callKind, onRedialDone, 5) is rebuilt when
                    // any of its four inputs changes. onRedialDone comes from the handler field,
                    // not from valueState like the other actions.
                    val callChanged = impl.i(viewModel) or impl.i(user) or impl.g(callKind)
                    val onRedialDone = handlerValue as h7.a_2?
                    val redialChanged = callChanged or impl.g(onRedialDone)
                    var redialCached = impl.L()
                    if (redialChanged || redialCached == emptyMarker) {
                        redialCached = RedialHandler(viewModel, user, callKind, onRedialDone, 5)
                        impl.f0(redialCached)
                    }
                    val onRedial = redialCached as h7.a_2
                    impl.q(false)
                    // The fill is solid Palette.primary, and the icon is composed from
                    // CallKindIcon(callKind, 1), so it follows the same call kind as the title.
                    z0.m1_2.g(
                        onRedial,
                        androidx.compose.foundation.a_2.b(
                            a.a_2.x(androidx.compose.foundation.layout.d_2.n(modifier, buttonSize), circle),
                            primary, rectangle
                        ),
                        false, null, L0.e_2.b(564006539, CallKindIcon(callKind, 1), composer), composer, 196608, 28
                    )
                    z0.i4_2.b(
                        "Redial", null, muted, SpacerText.spacerThenSize(modifier, labelGap, composer, 12), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058
                    )
                    // The flags true, true, false close the redial column, the actions row and the
                    // bracket opened for this layout.
                    ComposeSteps.closeGroups(impl, true, true, false)
                }
                // Closes the card column and then the full-area box.
                impl.q(true)
                impl.q(true)
                return unit
            }
            1 -> {
                val composer = composerObj as D0.m_2
                if (((changedObj as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return unit
                    }
                }
                // Tag 1 passes the top bar call a title, a navigation icon composed from
                // NavigationIcon(onBack, 12), and actions composed from TopBarActions with scope,
                // context and the four holders. Its colours come from z0.o4_2.b, using the p
                // member of the object read with l(z0.j0_2.a).
                val title = ScheduleTopBar.title
                val onBack = stateValue as h7.a_2?
                val navigationIcon = L0.e_2.b(-899456579, NavigationIcon(onBack, 12), composer)
                val firstHolder = extraStateValue as D0.f0_2?
                val scope = subjectValue as E8.e_2?
                val fourthHolder = handlerValue as D0.f0_2?
                val context = callbackValue as Context?
                val secondHolder = secondValue as D0.f0_2?
                val thirdHolder = extraValue as D0.f0_2?
                val actions = L0.e_2.b(
                    -26256524, TopBarActions(scope, context, firstHolder, secondHolder, thirdHolder, fourthHolder, 2),
                    composer
                )
                val topBarHeight = z0.o4_2.a
                val colorSchemeLocal = z0.j0_2.a
                z0.u_2.b(
                    title, null, navigationIcon, actions, 0.0f, null,
                    z0.o4_2.b(((composer as D0.q_2).l(colorSchemeLocal) as z0.h0_2).p, 0L, 0L, 0L, composer, 30),
                    composer, 3462, 178
                )
                return unit
            }
            2 -> {
                val composer = composerObj as D0.m_2
                if (((changedObj as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return unit
                    }
                }
                val base = P0.n_2.a
                val white = W0.x_2.e
                // Tag 2, the schedule dialog: Palette.glass wraps the base modifier with 20f,
                // white at 0.97 and 0.94 alpha, and 16f. Inside it, a 24f-padded column spaces its
                // children 14f apart.
                val glass = Palette.glass(base, 20f, W0.x_2.c(white, 0.97f), W0.x_2.c(white, 0.94f), 16f, 184)
                val dialogPolicy = k0.o_2.e(P0.b_2.a, false)
                val impl = composer as D0.q_2
                val dialogHash = impl.P
                val dialogLocals = impl.n()
                val dialogModifier = P0.a_2.c(composer, glass)
                val factory = o1.j_2.b
                impl.Z()
                if (impl.O) impl.m(factory) else impl.i0()
                val setMeasurePolicy = o1.j_2.f
                D0.d_2.X(composer, setMeasurePolicy, dialogPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composer, setLocals, dialogLocals)
                val setKeyHash = o1.j_2.g
                if (impl.O || impl.L() != dialogHash) {
                    ComposeSteps.updateKeyHash(dialogHash, impl, dialogHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composer, setModifier, dialogModifier)
                val padded = androidx.compose.foundation.layout.c_2.k(base, 24f)
                val columnPolicy = k0.v_2.a(k0.j_2.h(14f), P0.b_2.i0, composer, 6)
                val columnHash = impl.P
                val columnLocals = impl.n()
                val columnModifier = P0.a_2.c(composer, padded)
                impl.Z()
                if (impl.O) impl.m(factory) else impl.i0()
                D0.d_2.X(composer, setMeasurePolicy, columnPolicy)
                D0.d_2.X(composer, setLocals, columnLocals)
                if (impl.O || impl.L() != columnHash) {
                    ComposeSteps.updateKeyHash(columnHash, impl, columnHash, setKeyHash)
                }
                D0.d_2.X(composer, setModifier, columnModifier)
                val titleSize = c5.C_2.O(18)
                val bold = C1.k.X
                z0.i4_2.b(
                    "\u23f0 Schedule a Message", null, Palette.primaryText(), titleSize, null, bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 199686, 0, 131026
                )
                val messageWidth = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                val corner = 12f
                val messageShape = q0.e_2.a(corner)
                val textFieldDefaults = z0.c2_2.a
                val primary = Palette.primary
                val messageColors = z0.c2_2.c(
                    0L, 0L, 0L, 0L, 0L, primary, Palette.borderColor(), 0L, 0L, 0L, 0L, 0L, composer, 2147477503
                )
                // The message field shows subject as its text and hands edits to callback. The
                // time field below shows extraState and hands edits to secondState, so this tag
                // needs two String? and two h7.k? values in those fields.
                val messageLabel = ScheduleDialogParts.messageLabel
                val message = subjectValue as String?
                z0.j2_2.a(
                    message, callbackValue as h7.k?, messageWidth, false, false, null, messageLabel, null, null, null,
                    null, null, null, false, null, null, null, false, 0, 0, messageShape, messageColors, composer,
                    1573248, 0, 2097080
                )
                val timeWidth = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                val timeShape = q0.e_2.a(corner)
                // The time field gets r0.a0_2(3, 0, 123) as extra options and a placeholder; the
                // message field has neither.
                val numberKeyboard = r0.a0_2(3, 0, 123)
                val timeColors = z0.c2_2.c(
                    0L, 0L, 0L, 0L, 0L, primary, Palette.borderColor(), 0L, 0L, 0L, 0L, 0L, composer, 2147477503
                )
                val timeLabel = ScheduleDialogParts.timeLabel
                val timePlaceholder = ScheduleDialogParts.timePlaceholder
                val time = extraStateValue as String?
                z0.j2_2.a(
                    time, secondValue as h7.k?, timeWidth, false, false, null, timeLabel, timePlaceholder, null, null,
                    null, null, null, false, null, numberKeyboard, null, false, 0, 0, timeShape, timeColors, composer,
                    14156160, 196608, 2064184
                )
                // The scheduled list sits between V(854423889) and the q(false) after the if,
                // whether or not viewModel.scheduledMessages has entries. extra must be a non-null
                // ChatViewModel.
                impl.V(854423889)
                val viewModel = extraValue as ChatViewModel
                val scheduled = viewModel.scheduledMessages
                val noneScheduled = scheduled.isEmpty()
                val rowScope = k0.u0_2.a
                if (!noneScheduled) {
                    val labelSize = c5.C_2.O(12)
                    z0.i4_2.b(
                        "Scheduled:", null, Palette.secondaryText(), labelSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 3078, 0, 131058
                    )
                    // The iterator is stepped through its N0.A_2 cast. Each entry becomes one
                    // full-width row, opened and closed inside the loop body.
                    val iterator = scheduled.listIterator()
                    while (true) {
                        val stateIterator = iterator as N0.A_2
                        if (!stateIterator.hasNext()) {
                            break
                        }
                        val entry = stateIterator.next() as ScheduleEntry
                        val entryWidth = androidx.compose.foundation.layout.d_2.f(base, 1.0f)
                        // Each entry row uses k0.j_2.g arrangement and P0.b_2.g0 vertical
                        // alignment.
                        val entryPolicy = k0.r0_2.b(k0.j_2.g, P0.b_2.g0, composer, 54)
                        val entryHash = impl.P
                        val entryLocals = impl.n()
                        val entryModifier = P0.a_2.c(composer, entryWidth)
                        val entryFactory = o1.j_2.b
                        impl.Z()
                        if (impl.O) impl.m(entryFactory) else impl.i0()
                        D0.d_2.X(composer, o1.j_2.f, entryPolicy)
                        D0.d_2.X(composer, o1.j_2.e, entryLocals)
                        val entryKeyHash = o1.j_2.g
                        if (impl.O || impl.L() != entryHash) {
                            ComposeSteps.updateKeyHash(entryHash, impl, entryHash, entryKeyHash)
                        }
                        D0.d_2.X(composer, o1.j_2.d, entryModifier)
                        // The summary is entry.time, two spaces, then y8.g_2.e0(28, entry.text).
                        // The text takes weight 1, so the switch and the remove mark sit after it
                        // at the row's end.
                        val summary = Joiner.join(entry.time, "  ", y8.g_2.e0(28, entry.text))
                        val summarySize = c5.C_2.O(12)
                        val summaryColor = Palette.primaryText()
                        z0.i4_2.b(
                            summary, rowScope.b(base, 1.0f), summaryColor, summarySize, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 3072, 0, 131056
                        )
                        val enabled = entry.enabled
                        // Every entry uses the same literal keys for its toggle and remove
                        // brackets. Each handler is rebuilt when i(viewModel) or g(entry) reports
                        // a change, or when nothing is stored.
                        impl.V(-212656265)
                        val toggleChanged = impl.i(viewModel) or impl.g(entry)
                        var toggleCached = impl.L()
                        if (toggleChanged || toggleCached == emptyMarker) {
                            toggleCached = SwitchHandler(8, viewModel, entry)
                            impl.f0(toggleCached)
                        }
                        val onToggle = toggleCached as h7.k
                        impl.q(false)
                        // The switch shows entry.enabled as given, and its change callback is the
                        // stored SwitchHandler(8, viewModel, entry).
                        androidx.compose.material3.a_2.a(enabled, onToggle, null, false, null, composer, 0, 124)
                        val removeSize = c5.C_2.O(16)
                        val danger = Palette.danger
                        impl.V(-212650793)
                        val removeChanged = impl.i(viewModel) or impl.g(entry)
                        var removeCached = impl.L()
                        if (removeChanged || removeCached == emptyMarker) {
                            removeCached = EntryHandler(15, viewModel, entry)
                            impl.f0(removeCached)
                        }
                        val onRemove = removeCached as h7.a_2
                        impl.q(false)
                        // Removal uses a clickable text mark in Palette.danger carrying
                        // EntryHandler(15, viewModel, entry), not an icon button.
                        z0.i4_2.b(
                            "\u2715", androidx.compose.foundation.a_2.f(base, false, null, onRemove, 7), danger,
                            removeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3462, 0,
                            131056
                        )
                        impl.q(true)
                    }
                }
                // Closes the scheduled-list bracket on both the empty and non-empty paths.
                impl.q(false)
                // Buttons row spaced 10f with P0.b_2.f0 alignment; both buttons take weight 1 from
                // rowScope.b.
                val buttonsPolicy = k0.r0_2.b(k0.j_2.h(10f), P0.b_2.f0, composer, 6)
                val buttonsHash = impl.P
                val buttonsLocals = impl.n()
                val buttonsModifier = P0.a_2.c(composer, base)
                val buttonsFactory = o1.j_2.b
                impl.Z()
                if (impl.O) impl.m(buttonsFactory) else impl.i0()
                D0.d_2.X(composer, o1.j_2.f, buttonsPolicy)
                D0.d_2.X(composer, o1.j_2.e, buttonsLocals)
                val buttonsKeyHash = o1.j_2.g
                if (impl.O || impl.L() != buttonsHash) {
                    ComposeSteps.updateKeyHash(buttonsHash, impl, buttonsHash, buttonsKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, buttonsModifier)
                val cancelWeight = rowScope.b(base, 1.0f)
                val cancelShape = q0.e_2.a(corner)
                val cancelButton = ScheduleDialogParts.cancelButton
                // Cancel receives valueState's action directly, without a stored wrapper; the
                // schedule button takes handler's action the same way.
                z0.m1_2.i(
                    stateValue as h7.a_2?, cancelWeight, false, cancelShape, null, null, null, cancelButton, composer,
                    805306368, 500
                )
                val scheduleWeight = rowScope.b(base, 1.0f)
                val scheduleShape = q0.e_2.a(corner)
                val buttonPadding = z0.D_2.a
                val scheduleColors = z0.D_2.a(Palette.primary, 0L, 0L, 0L, composer, 14)
                // Scheduling is enabled only when y8.g_2.D(message) is false and the time has
                // exactly 5 characters: "09:30" qualifies, "9:30" does not. time must be non-null
                // here.
                val canSchedule = !y8.g_2.D(message) && time!!.length == 5
                val scheduleButton = ScheduleDialogParts.scheduleButton
                z0.m1_2.b(
                    handlerValue as h7.a_2?, scheduleWeight, canSchedule, scheduleShape, scheduleColors, null, null, null,
                    scheduleButton, composer, 805306368, 480
                )
                // The three true flags close the buttons row, the column and the glass box, the
                // only nodes still open.
                ComposeSteps.closeGroups(impl, true, true, true)
                return unit
            }
            3 -> return renderProfileHeader(composerObj, changedObj)
            4 -> return renderStatusSection(composerObj, changedObj)
            5 -> {
                val composer = composerObj as D0.m_2
                if (((changedObj as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return unit
                    }
                }
                val impl = composer as D0.q_2
                // Tag 5 opens no layout node. It draws only a button labelled
                // ConfirmButtons.confirmLabel, and the bracket around the stored handler is all it
                // opens.
                impl.V(-821061225)
                val scope = subjectValue as E8.e_2?
                val scopeChanged = impl.i(scope)
                val viewModel = extraValue as ChatViewModel?
                val anyChanged = scopeChanged or impl.i(viewModel)
                var confirmCached = impl.L()
                // ConfirmClick receives the four holders, scope, viewModel and sheetState, but is
                // rebuilt only when scope or viewModel changes. New holder or sheetState objects
                // alone keep the old handler.
                if (anyChanged || confirmCached == emptyMarker) {
                    val firstHolder = extraStateValue as D0.f0_2?
                    val secondHolder = secondValue as D0.f0_2?
                    val thirdHolder = callbackValue as D0.f0_2?
                    val fourthHolder = stateValue as D0.f0_2?
                    val sheetState = handlerValue as z0.r3_2?
                    confirmCached = ConfirmClick(firstHolder, secondHolder, thirdHolder, fourthHolder, scope, viewModel, sheetState)
                    impl.f0(confirmCached)
                }
                val onConfirm = confirmCached as h7.a_2
                impl.q(false)
                z0.m1_2.l(onConfirm, null, false, null, null, null, ConfirmButtons.confirmLabel, impl, 805306368, 510)
                return unit
            }
            6 -> return renderGroupInvite(composerObj, changedObj)
            else -> {
                // Fallback tag, also reached by any unexpected value: a 16f-padded column with a
                // bold title, a subtitle, a code field, a redeem button and an optional error
                // line.
                val composer = composerObj as D0.m_2
                if (((changedObj as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as D0.q_2
                    if (skipComposer.C()) {
                        skipComposer.P()
                        return unit
                    }
                }
                val padded = androidx.compose.foundation.layout.c_2.k(modifier, 16f)
                val columnPolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composer, 0)
                val impl = composer as D0.q_2
                val columnHash = impl.P
                val columnLocals = impl.n()
                val columnModifier = P0.a_2.c(composer, padded)
                val factory = o1.j_2.b
                impl.Z()
                if (impl.O) impl.m(factory) else impl.i0()
                D0.d_2.X(composer, o1.j_2.f, columnPolicy)
                D0.d_2.X(composer, o1.j_2.e, columnLocals)
                val setKeyHash = o1.j_2.g
                if (impl.O || impl.L() != columnHash) {
                    ComposeSteps.updateKeyHash(columnHash, impl, columnHash, setKeyHash)
                }
                D0.d_2.X(composer, o1.j_2.d, columnModifier)
                val bold = C1.k.X
                z0.i4_2.b(
                    "Have a friend's code?", null, Palette.primaryText(), 0L, null, bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composer, 196614, 0, 131034
                )
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 4f))
                z0.i4_2.b(
                    "Enter it once \u2014 you both instantly get \u20a610,000 of free transfers.", null,
                    Palette.secondaryText(), c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131058
                )
                val gap = 10f
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, gap))
                // extraState holds the code and secondState the busy flag, and both must be
                // non-null holders. While busy holds true, the field is disabled.
                val codeState = extraStateValue as D0.f0_2
                val code = codeState.value as String?
                val busyState = secondValue as D0.f0_2
                val fieldEnabled = !(busyState.value as Boolean)
                val keyboardOptions = r0.a0_2(0, 0, 126)
                val fieldWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                impl.V(-1793835813)
                var codeChangeCached = impl.L()
                // TextSetter(3, codeState) is built once over the same holder the field shows.
                if (codeChangeCached == emptyMarker) {
                    codeChangeCached = TextSetter(3, codeState)
                    impl.f0(codeChangeCached)
                }
                val onCodeChange = codeChangeCached as h7.k
                impl.q(false)
                z0.j2_2.a(
                    code, onCodeChange, fieldWidth, fieldEnabled, false, null, ReferralLabels.codeLabel, null, null,
                    null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, composer,
                    1573296, 12779520, 8224688
                )
                k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, gap))
                // Redeem is enabled when the code has at least 4 characters and busy is false:
                // "AB12" qualifies, "AB1" does not. codeState.value must be a non-null String
                // here.
                val canRedeem = (codeState.value as String).length >= 4 && !(busyState.value as Boolean)
                val buttonPadding = z0.D_2.a
                val buttonColors = z0.D_2.a(Palette.accent, 0L, 0L, 0L, composer, 14)
                val buttonWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                // RedeemCodeClick receives scope, the busy, error and code holders,
                // walletViewModel and two more holders. It is rebuilt only when scope or
                // walletViewModel changes.
                impl.V(-1793816652)
                val scope = subjectValue as E8.e_2?
                val scopeChanged = impl.i(scope)
                val walletViewModel = callbackValue as WalletViewModel?
                val anyChanged = scopeChanged or impl.i(walletViewModel)
                var redeemCached = impl.L()
                val errorState = extraValue as D0.f0_2
                val messageState: D0.c1_2
                if (!anyChanged && redeemCached != emptyMarker) {
                    messageState = errorState
                } else {
                    val fourthHolder = stateValue as D0.f0_2?
                    val fifthHolder = handlerValue as D0.f0_2?
                    redeemCached = RedeemCodeClick(scope, busyState, errorState, walletViewModel, codeState, fourthHolder, fifthHolder)
                    messageState = errorState
                    impl.f0(redeemCached)
                }
                val onRedeem = redeemCached as h7.a_2
                impl.q(false)
                // The label is composed from ButtonLabel(6, busyState), which receives the same
                // busy holder that disables the field and the button.
                z0.m1_2.b(
                    onRedeem, buttonWidth, canRedeem, null, buttonColors, null, null, null,
                    L0.e_2.b(-1497213485, ButtonLabel(6, busyState), composer), composer, 805306416, 488
                )
                // The error line, with an 8f gap before it, appears only when the holder in extra
                // is non-null. The V(-1793774988)/q(false) bracket is opened either way.
                val message = messageState.value as String?
                impl.V(-1793774988)
                if (message != null) {
                    k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 8f))
                    z0.i4_2.b(
                        message, null, Palette.errorText(), c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 3072, 0, 131058
                    )
                }
                impl.q(false)
                // Closes the form column; U6.r_2.a is returned.
                impl.q(true)
                return unit
            }
        }
    }
}
