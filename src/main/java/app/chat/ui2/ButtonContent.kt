/*
 * Supplies the content lambdas for the app's buttons. Each ButtonContent instance holds a fixed
 * index, and invoking it with a ButtonScope, a Composer and a changed-flags Int emits the label
 * chosen by that index; some indexes also emit an icon and a spacer. The companion holds one
 * shared instance per index from 0 to 29, and invoke maps each index to a when branch, so a
 * constant's number and its branch must change together. Two icons are built on first use and
 * stored in ChatIconCache.icon and ActionIcons.removeIcon, which later calls read back instead of
 * rebuilding.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.jvm.functions.Function3

/** Button labels (and icons) shared by the app's buttons, picked by [index]. */
class ButtonContent(@JvmField val index: Int) : Function3<ButtonScope, Composer, Int, Unit> {

    /**
     * Each constant only wraps the index that invoke switches on; the name is not read anywhere.
     * Several constants share a label but differ in styling, such as Cancel under 4, 7, 11, 14, 24
     * and 28 and Delete under 13, 22, 26 and 29, so choose a constant by its index, not by its
     * text.
     */
    companion object {
        @JvmField val CLEAR = ButtonContent(0)
        @JvmField val DECLINE = ButtonContent(1)
        @JvmField val ACCEPT = ButtonContent(2)
        @JvmField val REPLY_WITH_MESSAGE = ButtonContent(3)
        @JvmField val CANCEL_TINTED_14SP = ButtonContent(4)
        @JvmField val SEND_14SP = ButtonContent(5)
        @JvmField val CLOSE = ButtonContent(6)
        @JvmField val CANCEL_TINTED = ButtonContent(7)
        @JvmField val SEND = ButtonContent(8)
        @JvmField val EDIT = ButtonContent(9)
        @JvmField val SAVE = ButtonContent(10)
        @JvmField val CANCEL_FAQ = ButtonContent(11)
        @JvmField val CREATE_FAQ = ButtonContent(12)
        @JvmField val DELETE_14SP = ButtonContent(13)
        @JvmField val CANCEL_DELETE = ButtonContent(14)
        @JvmField val FORCE_DELETE = ButtonContent(15)
        @JvmField val RETRY = ButtonContent(16)
        @JvmField val CREDIT_WALLET = ButtonContent(17)
        @JvmField val DEBIT_WALLET = ButtonContent(18)
        @JvmField val SUSPEND = ButtonContent(19)
        @JvmField val DEACTIVATE = ButtonContent(20)
        @JvmField val ACTIVATE_ACCOUNT = ButtonContent(21)
        @JvmField val DELETE_ACCOUNT = ButtonContent(22)
        @JvmField val DEACTIVATE_SMALL = ButtonContent(23)
        @JvmField val CANCEL = ButtonContent(24)
        @JvmField val ACTIVATE_SMALL = ButtonContent(25)
        @JvmField val DELETE_SMALL = ButtonContent(26)
        @JvmField val RETRY_ACCOUNTS = ButtonContent(27)
        @JvmField val CANCEL_STATUS_COLOR = ButtonContent(28)
        /**
         * Index 29 has no branch of its own and reaches the else branch of invoke. That branch
         * also catches any other index outside 0 to 28, such as a negative one or
         * ButtonContent(40), so all of those render this same Delete label.
         */
        @JvmField val DELETE = ButtonContent(29)
    }

    /**
     * Runs the body for index through a single when, with each branch behind the same
     * changed-flags guard. modifier is the base passed to d_2.n, d_2.r and
     * ValueHelpers.spacedFontSize in the branches that draw an icon.
     */
    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        val modifier = ModifierCompanion.a
        when (index) {
            0 -> {
                // changed and 0x11 is tested before C() is called. For changed = 17 the masked
                // value is 17, not 16, so the label is emitted at once and C() is never called.
                // For changed = 16 the masked value is 16, so the outcome depends on C(), and P()
                // is called instead when C() returns true. The cast to ComposerImpl is reached
                // only on that second path, and every branch below repeats this guard.
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // Clear, Close (6), Force Delete (15) and the else branch pass the same
                    // arguments apart from the text: ColorValue.e third and 0L fourth.
                    Text("Clear", null, ColorValue.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
                } else (composer as ComposerImpl).P()
            }
            1 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    // Decline, Accept (2) and Send (5) differ only in their text: each passes 0L
                    // third, TextUnits.O(14) fourth and FontWeight.f sixth.
                    Text("Decline", null, 0L, TextUnits.O(14), null, FontWeight.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131030)
                } else (composer as ComposerImpl).P()
            }
            2 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Accept", null, 0L, TextUnits.O(14), null, FontWeight.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131030)
                } else (composer as ComposerImpl).P()
            }
            3 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // The chat icon is built once and cached for later calls.
                    val icon = ChatIconCache.icon ?: run {
                        // The builder gets the name AutoMirrored.Filled.Chat, four 24f values and
                        // true for its boolean, where the remove icon in branch 18 passes false.
                        // Every absolute coordinate passed to the path below lies between 2 and
                        // 22.
                        val builder = ImageVectorBuilder("AutoMirrored.Filled.Chat", 24f, 24f, 24f, 24f, 0L, 0, true, 96)
                        val fillType = ImageVectorDefaults.a
                        val brush = SolidColor(ColorValue.b)
                        val path = MiscHelpers.beginPath(20f, 2f, 4f, 2f)
                        path.k(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
                        path.o(2f, 22f)
                        path.p(4f, -4f)
                        path.n(14f)
                        path.k(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        path.o(22f, 4f)
                        path.k(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                        path.i()
                        path.q(6f, 9f)
                        path.n(12f)
                        path.u(2f)
                        MiscHelpers.linesThenClose(path, 6f, 11f, 6f, 9f)
                        path.q(14f, 14f)
                        path.o(6f, 14f)
                        path.u(-2f)
                        path.n(8f)
                        path.u(2f)
                        path.i()
                        path.q(18f, 8f)
                        path.o(6f, 8f)
                        path.o(6f, 6f)
                        path.n(12f)
                        path.u(2f)
                        path.i()
                        // path.b and brush are handed to ImageVectorBuilder.a before build() is
                        // called. Storing the result in ChatIconCache.icon makes later calls skip
                        // this run block for as long as that field is non-null.
                        ImageVectorBuilder.a(builder, path.b, brush)
                        builder.build().also { ChatIconCache.icon = it }
                    }
                    // The icon and the label both use ChatTheme.glassTint, so a tint change
                    // belongs in both calls. The label's size comes from
                    // ValueHelpers.spacedFontSize rather than TextUnits.O as in most branches.
                    Icon(icon, null, d_2.n(modifier, 16), ChatTheme.glassTint, composer, 3504, 0)
                    Text("Reply with a message", null, ChatTheme.glassTint, ValueHelpers.spacedFontSize(modifier, 6, composer, 13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058)
                } else (composer as ComposerImpl).P()
            }
            4 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    // This Cancel differs from the one in branch 7 only in its fourth argument,
                    // TextUnits.O(14) against 0L, and its last int, 131058 against 131066.
                    Text("Cancel", null, ChatTheme.glassTint, TextUnits.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058)
                } else (composer as ComposerImpl).P()
            }
            5 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Send", null, 0L, TextUnits.O(14), null, FontWeight.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131030)
                } else (composer as ComposerImpl).P()
            }
            6 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    Text("Close", null, ColorValue.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
                } else (composer as ComposerImpl).P()
            }
            7 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    Text("Cancel", null, ChatTheme.glassTint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
                } else (composer as ComposerImpl).P()
            }
            8 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // This Send passes ColorValue.e and FontWeight.X, while branch 5 passes 0L,
                    // TextUnits.O(14) and FontWeight.f.
                    Text("Send", null, ColorValue.e, 0L, null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
                } else (composer as ComposerImpl).P()
            }
            9 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // Icon, Spacer and Text are emitted in that order, the same sequence as
                    // branches 17 and 18. LiveStreamScreens.getEditIcon() is called each time this
                    // line runs, unlike the two icons stored in cache fields.
                    Icon(LiveStreamScreens.getEditIcon(), null, d_2.n(modifier, 16), 0L, composer, 432, 8)
                    Spacer(composer, d_2.r(modifier, 4))
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Edit", null, 0L, TextUnits.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062)
                } else (composer as ComposerImpl).P()
            }
            10 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Save", null, ColorValue.e, TextUnits.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058)
                } else (composer as ComposerImpl).P()
            }
            11 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    // CANCEL_FAQ here and CANCEL_DELETE (14) pass identical arguments, so they
                    // render the same. CREATE_FAQ (12) differs only in its text.
                    Text("Cancel", null, 0L, TextUnits.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062)
                } else (composer as ComposerImpl).P()
            }
            12 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Create FAQ", null, 0L, TextUnits.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062)
                } else (composer as ComposerImpl).P()
            }
            13 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    // Save (10) and this Delete pass identical arguments apart from the text:
                    // ColorValue.e with TextUnits.O(14).
                    Text("Delete", null, ColorValue.e, TextUnits.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058)
                } else (composer as ComposerImpl).P()
            }
            14 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Cancel", null, 0L, TextUnits.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062)
                } else (composer as ComposerImpl).P()
            }
            15 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    Text("Force Delete", null, ColorValue.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
                } else (composer as ComposerImpl).P()
            }
            16 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    // RETRY and RETRY_ACCOUNTS (27) pass identical arguments, so the two indexes
                    // render the same label.
                    Text("Retry", null, ChatTheme.infoColor, TextUnits.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058)
                } else (composer as ComposerImpl).P()
            }
            17 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // The icon comes from ActionIcons.creditWalletIcon(), while Debit Wallet in
                    // branch 18 builds its own icon and keeps it in ActionIcons.removeIcon.
                    Icon(ActionIcons.creditWalletIcon(), null, d_2.n(modifier, 16), 0L, composer, 432, 8)
                    Spacer(composer, d_2.r(modifier, 4))
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Credit Wallet", null, 0L, TextUnits.O(12), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131030)
                } else (composer as ComposerImpl).P()
            }
            18 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // The remove icon is built once and cached for later calls.
                    val icon = ActionIcons.removeIcon ?: run {
                        val builder = ImageVectorBuilder("Filled.Remove", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fillType = ImageVectorDefaults.a
                        val brush = SolidColor(ColorValue.b)
                        // Traced from PathMoveTo(19, 13): horizontal to x = 5, y by -2 to 11, x by
                        // +14 back to 19, y by +2 back to 13, then close. The result is a 14-by-2
                        // bar spanning y = 11 to 13.
                        ImageVectorBuilder.a(builder, ArrayList(32).apply {
                            add(PathMoveTo(19f, 13f))
                            add(PathHorizontalTo(5f))
                            add(PathRelativeVerticalTo(-2f))
                            add(PathRelativeHorizontalTo(14f))
                            add(PathRelativeVerticalTo(2f))
                            add(PathClose.c)
                        }, brush)
                        builder.build().also { ActionIcons.removeIcon = it }
                    }
                    Icon(icon, null, d_2.n(modifier, 16), 0L, composer, 432, 8)
                    Spacer(composer, d_2.r(modifier, 4))
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Debit Wallet", null, 0L, TextUnits.O(12), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131030)
                } else (composer as ComposerImpl).P()
            }
            19 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    // Branches 19 to 26, except 24, pass 1 as the fourteenth argument and 3072 as
                    // the second-to-last int, where every other branch passes 0 for both. Sizes
                    // are TextUnits.O(11) for 19 to 22 and TextUnits.O(10) for 23, 25 and 26.
                    Text("Suspend", null, 0L, TextUnits.O(11), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 196614, 3072, 122838)
                } else (composer as ComposerImpl).P()
            }
            20 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    // Deactivate and Delete (22) pass ChatTheme.infoColor with FontWeight.X, while
                    // Suspend and Activate Account (21) pass 0L as the color.
                    Text("Deactivate", null, ChatTheme.infoColor, TextUnits.O(11), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 196998, 3072, 122834)
                } else (composer as ComposerImpl).P()
            }
            21 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Activate Account", null, 0L, TextUnits.O(11), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 196614, 3072, 122838)
                } else (composer as ComposerImpl).P()
            }
            22 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Delete", null, ChatTheme.infoColor, TextUnits.O(11), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 196998, 3072, 122834)
                } else (composer as ComposerImpl).P()
            }
            23 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Deactivate", null, 0L, TextUnits.O(10), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 6, 3072, 122870)
                } else (composer as ComposerImpl).P()
            }
            24 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // This is the only branch that passes 0L as both the third and the fourth
                    // argument.
                    Text("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
                } else (composer as ComposerImpl).P()
            }
            25 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Activate", null, 0L, TextUnits.O(10), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 6, 3072, 122870)
                } else (composer as ComposerImpl).P()
            }
            26 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Delete", null, ChatTheme.infoColor, TextUnits.O(10), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 390, 3072, 122866)
                } else (composer as ComposerImpl).P()
            }
            27 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    val wallpaper = ChatTheme.wallpaperDefault
                    Text("Retry", null, ChatTheme.infoColor, TextUnits.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131058)
                } else (composer as ComposerImpl).P()
            }
            28 -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    // The color is taken by calling ChatTheme.typingStatusColor() each time this
                    // branch emits.
                    Text("Cancel", null, ChatTheme.typingStatusColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
                } else (composer as ComposerImpl).P()
            }
            else -> {
                if (changed and 0x11 != 16 || !(composer as ComposerImpl).C()) {
                    Text("Delete", null, ColorValue.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
                } else (composer as ComposerImpl).P()
            }
        }
    }
}
