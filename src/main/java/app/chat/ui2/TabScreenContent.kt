/*
 * Renders one of many small Compose pieces chosen by kind: count labels, text buttons, tab rows
 * and selectable lists of fonts, text sizes or display options. Kind 4 is the exception and only
 * updates a number. Each instance is called as a two-argument function. For drawing kinds the
 * first argument is a Composer and the second an Int flag word, while kind 4 reads the second
 * argument as a Float delta. Every branch uses the one shared MutableState, either by reading it
 * to pick text, colors or selection, or by passing it to click actions such as FlagResetAction,
 * StateClickAction or ListStateLambda, which are kept between calls and rebuilt only under the
 * conditions shown. Kind 1 nests a new instance with kind 0, so both draw from the same state, and
 * kinds 20, 21 and 24 to 28 hand off to private methods built the same way as the inline branches.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.chat.AppSettings
import app.chat.ChatTheme
import app.chat.DisplayOption
import app.chat.StringResources
import app.chat.local.AppUiUtils
import app.chat.local.MathUtils
import app.chat.local.UiHelpers
import app.chat.ui.EncoderHelpers
import app.chat.ui.StateSetAction
import app.core.TextUnits
import app.text.UnitsHelper
import app.ui.common.CommonUiKt
import app.ui.icons.HorizontalAlignment
import app.util.StringUtils

// One lambda class for many small UI pieces; [kind] selects which one is rendered, all bound to [state].
class TabScreenContent : Function2<Any?, Any?, Unit> {
  /**
   * Picks the branch in invoke. Values 0 to 28 each have their own branch, and every other value,
   * negatives included, falls to the default text button built with FlagSetterAction(7, state).
   */
  @JvmField
  val kind: Int

  /**
   * Shared by every branch, and the type state.value must hold depends on kind: Boolean for 3,
   * Number for 4 and 19, List for 12, 13, 17 and 22, non-null String for 18 and 23, SupportRequest
   * for 20 and nullable String for 21. A value of another type throws ClassCastException at the
   * cast.
   */
  @JvmField
  val state: MutableState<Any?>

  /**
   * Stores both values unchanged and checks nothing, so a state value of the wrong type only shows
   * up when invoke casts it.
   */
  constructor(kind: Int, state: MutableState<Any?>) {
    this.kind = kind
    this.state = state
  }

  /**
   * Every drawing branch casts first to Composer and second to Number, and kind 4 alone ignores
   * first. Each drawing branch opens with the same test: when the Int form of second has 2 in its
   * low two bits and C() on the ComposerImpl is true, only P() runs and nothing below it is drawn.
   */
  override fun invoke(first: Any?, second: Any?) {
    // Read once per call before the branch is chosen. Only kinds 6 and 8 use it, as the last
    // argument of each row's background call, while renderOptionList and renderLabeledOptions read
    // W0.S_2.a again themselves.
    val rectangle = W0.S_2.a
    when (kind) {
      // Draws a padded column of four text lines at 18, 52, 16 and 13 sp, followed by a full-width
      // button whose handler is FlagResetAction(16, state).
      0 -> {
        val composer = first as Composer
        // Example: a flag word of 6 has low bits 2, so the column is not drawn when C() is also
        // true, while flag words such as 1 or 3 always lead to drawing.
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val padded = androidx.compose.foundation.layout.c_2.k(Modifier, 24f)
          val centered = Alignment.j0
          val columnPolicy = k0.v_2.a(Arrangement.h(14f), centered, composer, 54)
          val impl = composer as ComposerImpl
          // The P value is captured before Z() so it can be compared with what L() returns just
          // before updateCompositeKey.
          val hash = impl.P
          val localMap = impl.n()
          val materialized = P0.a_2.c(composer, padded)
          val nodeFactory = o1.j_2.b
          // Z() is always followed by exactly one of m(nodeFactory) or i0(), chosen by O, and it
          // pairs with the q(true) at the end of this branch.
          impl.Z()
          if (impl.O) {
            impl.m(nodeFactory)
          } else {
            impl.i0()
          }
          // The f, e, g and d steps run in this fixed order in every node block of this class: the
          // policy, the local map, the conditional key update, then the materialized modifier.
          D0.d_2.X(composer, o1.j_2.f, columnPolicy)
          D0.d_2.X(composer, o1.j_2.e, localMap)
          val setHash = o1.j_2.g
          // updateCompositeKey runs when O is true or when L() returns something other than the
          // hash captured above.
          if (impl.O || impl.L() != hash) {
            EncoderHelpers.updateCompositeKey(hash, impl, hash, setHash)
          }
          D0.d_2.X(composer, o1.j_2.d, materialized)
          val starredMessages = ChatTheme.starredMessages
          z0.i4_2.b("\u2b50 Starred Messages", null, ChatTheme.textPrimary(), TextUnits.sp(18), null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131026)
          z0.i4_2.b("\u2b50", null, 0L, TextUnits.sp(52), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131062)
          z0.i4_2.b("No starred messages yet", null, ChatTheme.textPrimary(), TextUnits.sp(16), null, FontWeight.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131026)
          z0.i4_2.b("Long-press any message in the chat and tap \u2b50 Star to save it here.", null, ChatTheme.textSecondary(), TextUnits.sp(13), null, null, null, 0L, null, I1.i_2(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 130546)
          // The V(1547393052) call pairs with the q(false) after the handler is taken, and each V
          // key in this class is its own constant.
          impl.V(1547393052)
          var cached = impl.L()
          // FlagResetAction(16, state) is built only when the value read back is Composer.Empty,
          // and it is then passed to f0. Any other value read back is used as the handler as it
          // stands, so later calls keep the same action.
          if (cached === Composer.Empty) {
            cached = FlagResetAction(16, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          val fullWidth = androidx.compose.foundation.layout.d_2.f(Modifier, 1f)
          val shape = q0.e_2.a(12f)
          val defaultPadding = z0.D_2.a
          // Passes the handler, a full-width modifier, the result of q0.e_2.a(12f) and a color set
          // built from ChatTheme.primary, with StarredContent.buttonLabel as the content.
          z0.m1_2.b(onClick, fullWidth, false, shape, z0.D_2.a(ChatTheme.primary, 0L, 0L, 0L, composer, 14), null, null, null, StarredContent.buttonLabel, composer, 805306422, 484)
          // Pairs with the Z() near the top of this branch, so everything drawn between them is
          // part of that column.
          impl.q(true)
        }
      }
      // Wraps a fresh TabScreenContent(0, state) through L0.e_2.b with key -279137008 and passes
      // it to z0.F3_2.a together with q0.e_2.a(20f), the card background color and 16f. Kind 1
      // therefore shows the kind 0 column inside it, and both share the same state.
      1 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          z0.F3_2.a(null, q0.e_2.a(20f), ChatTheme.cardBackground(), 0L, 0f, 16f, null, L0.e_2.b(-279137008, TabScreenContent(0, state), composer), composer, 12779520, 89)
        }
      }
      // Passes k0.n0_2(10f, 6f, 10f, 6f) and a 6f arrangement to CommonUiKt.horizontalList, with
      // StateInputAction(22, state) as the item content.
      2 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val horizontal = 10f
          val vertical = 6f
          val contentPadding = k0.n0_2(horizontal, vertical, horizontal, vertical)
          val spacing = Arrangement.h(vertical)
          val impl = composer as ComposerImpl
          impl.V(617526271)
          // Unlike the text-button branches, this handler is also rebuilt whenever g(state) is
          // true, not only when the value read back is Composer.Empty.
          val changed = impl.g(state)
          var cached = impl.L()
          if (changed || cached === Composer.Empty) {
            cached = StateInputAction(22, state)
            impl.f0(cached)
          }
          val content = cached as Function1<Any?, Unit>
          impl.q(false)
          CommonUiKt.horizontalList(null, null, contentPadding, spacing, null, null, false, content, impl, 24960, 235)
        }
      }
      // Draws one bold 17 sp glyph whose color follows state.value as a Boolean: true gives
      // ChatTheme.primary and false gives ChatTheme.textSecondary(). A null value throws at the
      // cast.
      3 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val fontSize = TextUnits.sp(17)
          val bold = FontWeight.X
          val sharedItems = SharedLists.items
          z0.i4_2.b("\u1eb8", null, if (state.value as Boolean) ChatTheme.primary else ChatTheme.textSecondary(), fontSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
        }
      }
      // This branch draws nothing. It adds the delta in second to the old Number value and writes
      // back what MathUtils.clamp returns for that sum with bounds -200f and 200f. Example: a
      // state of 190 and a delta of 25 give 215, which is then passed to MathUtils.clamp with
      // those bounds.
      4 -> {
        val delta = (second as Number).toFloat()
        val sharedItems = SharedLists.items
        // state.value must already be a Number here, and a null or non-number value throws before
        // anything is written.
        state.value = MathUtils.clamp((state.value as Number).toFloat() + delta, -200f, 200f)
      }
      // This is one of five text-button branches (5, 7, 9, 10 and 11) that differ only in the V
      // key, the StateClickAction code (19, 20, 22, 23 or 24) and the ThemeTokens3 content passed.
      5 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(-1794925895)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            // The handler is created only when the value read back is Composer.Empty. No key is
            // checked here, so the same StateClickAction serves every later call.
            cached = StateClickAction(19, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          // The trailing 805306374 and 510 are the same in every z0.m1_2.l call of this class.
          z0.m1_2.l(onClick, null, false, null, null, null, ThemeTokens3.firstButtonContent, impl, 805306374, 510)
        }
      }
      // Lists every pair in ChatTheme.fontFamilies as a clickable row that shows the name in its
      // own FontFamily. The row whose name equals AppSettings.fontFamilyName() gets a background
      // from ChatTheme.primary at 0.08f and a trailing check text, and every other row uses
      // W0.x_2.h.
      6 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val columnPolicy = k0.v_2.a(Arrangement.h(2f), Alignment.i0, composer, 6)
          val impl = composer as ComposerImpl
          val hash = impl.P
          val localMap = impl.n()
          val materialized = P0.a_2.c(composer, Modifier)
          val nodeFactory = o1.j_2.b
          impl.Z()
          if (impl.O) {
            impl.m(nodeFactory)
          } else {
            impl.i0()
          }
          D0.d_2.X(composer, o1.j_2.f, columnPolicy)
          D0.d_2.X(composer, o1.j_2.e, localMap)
          val setHash = o1.j_2.g
          if (impl.O || impl.L() != hash) {
            EncoderHelpers.updateCompositeKey(hash, impl, hash, setHash)
          }
          D0.d_2.X(composer, o1.j_2.d, materialized)
          impl.V(284183026)
          // Each element must be a Pair of a String and a FontFamily, and any other element type
          // throws ClassCastException at the casts below.
          val iterator = ChatTheme.fontFamilies.iterator()
          while (iterator.hasNext()) {
            val pair = iterator.next() as Pair<*, *>
            val name = pair.first as String
            val family = pair.second as FontFamily
            // The selection test is String equality with AppSettings.fontFamilyName(), and it is
            // read again for the check text, so the background and the check both follow the same
            // setting.
            val background = androidx.compose.foundation.a_2.b(a.a_2.x(androidx.compose.foundation.layout.d_2.f(Modifier, 1f), q0.e_2.a(10f)), if (AppSettings.fontFamilyName() == name) W0.x_2.c(ChatTheme.primary, 0.08f) else W0.x_2.h, rectangle)
            impl.V(619844507)
            // ListStateLambda(name, family, state, 0) is rebuilt when g is true for either name or
            // family. Kotlin's or on Booleans does not short-circuit, so both g calls always run.
            val changed = impl.g(name) or impl.g(family)
            var cached = impl.L()
            if (changed || cached === Composer.Empty) {
              // Kind 28 builds the same ListStateLambda with 1 as the last argument. That value
              // and the highlight color are what separate the two font lists.
              cached = ListStateLambda(name, family, state, 0)
              impl.f0(cached)
            }
            val onClick = cached as Function0<Unit>
            impl.q(false)
            // onClick reaches the row only through this modifier chain, and the row layout itself
            // takes no separate handler.
            val rowModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.a_2.f(background, false, null, onClick, 7), 12f)
            val rowPolicy = k0.r0_2.b(Arrangement.g, Alignment.g0, composer, 54)
            val rowHash = impl.P
            val rowLocalMap = impl.n()
            val rowMaterialized = P0.a_2.c(composer, rowModifier)
            val rowNodeFactory = o1.j_2.b
            impl.Z()
            if (impl.O) {
              impl.m(rowNodeFactory)
            } else {
              impl.i0()
            }
            D0.d_2.X(composer, o1.j_2.f, rowPolicy)
            D0.d_2.X(composer, o1.j_2.e, rowLocalMap)
            val rowSetHash = o1.j_2.g
            if (impl.O || impl.L() != rowHash) {
              EncoderHelpers.updateCompositeKey(rowHash, impl, rowHash, rowSetHash)
            }
            D0.d_2.X(composer, o1.j_2.d, rowMaterialized)
            // Each name is drawn at 16 sp in its own family, so the row previews that font.
            z0.i4_2.b(name, null, ChatTheme.textPrimary(), TextUnits.sp(16), null, null, family, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 130994)
            impl.V(-2103564844)
            // The check text is drawn only for a row whose name matches. If no name matches, no
            // row is marked, and if two pairs share a name, both rows are marked.
            if (AppSettings.fontFamilyName() == name) {
              z0.i4_2.b("\u2713", null, ChatTheme.primary, 0L, null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
            }
            // q(false) pairs with V(-2103564844) and q(true) with this row's Z(), and they must
            // stay in this order.
            impl.q(false)
            impl.q(true)
          }
          // These pair with V(284183026) before the loop and with the column's Z(). If
          // fontFamilies is empty, the column is drawn with no rows.
          impl.q(false)
          impl.q(true)
        }
      }
      // Same as kind 5, with StateClickAction(20, state) and ThemeTokens3.secondButtonContent.
      7 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(-1794879143)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = StateClickAction(20, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ThemeTokens3.secondButtonContent, impl, 805306374, 510)
        }
      }
      // Uses the same list layout as kind 6, built from ChatTheme.textSizes pairs of a String name
      // and a Number size. The size is used both to match AppSettings.textScale() and to set the
      // row's own text size.
      8 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val columnPolicy = k0.v_2.a(Arrangement.h(2f), Alignment.i0, composer, 6)
          val impl = composer as ComposerImpl
          val hash = impl.P
          val localMap = impl.n()
          val materialized = P0.a_2.c(composer, Modifier)
          val nodeFactory = o1.j_2.b
          impl.Z()
          if (impl.O) {
            impl.m(nodeFactory)
          } else {
            impl.i0()
          }
          D0.d_2.X(composer, o1.j_2.f, columnPolicy)
          D0.d_2.X(composer, o1.j_2.e, localMap)
          val setHash = o1.j_2.g
          if (impl.O || impl.L() != hash) {
            EncoderHelpers.updateCompositeKey(hash, impl, hash, setHash)
          }
          D0.d_2.X(composer, o1.j_2.d, materialized)
          impl.V(284229747)
          val iterator = ChatTheme.textSizes.iterator()
          while (iterator.hasNext()) {
            val pair = iterator.next() as Pair<*, *>
            val name = pair.first as String
            // Any Number is accepted and converted with toFloat(), so an Int 1 becomes 1.0f before
            // the comparison.
            val size = (pair.second as Number).toFloat()
            // Selection uses exact Float equality, so a stored scale of 1.0f matches a size of 1
            // but not a size such as 0.99999f.
            val background = androidx.compose.foundation.a_2.b(a.a_2.x(androidx.compose.foundation.layout.d_2.f(Modifier, 1f), q0.e_2.a(10f)), if (AppSettings.textScale() == size) W0.x_2.c(ChatTheme.primary, 0.08f) else W0.x_2.h, rectangle)
            impl.V(619891223)
            // ResetSliderAction(size, state, 0) is rebuilt when d(size) is true, and the name
            // plays no part in that test.
            val changed = impl.d(size)
            var cached = impl.L()
            if (changed || cached === Composer.Empty) {
              cached = ResetSliderAction(size, state, 0)
              impl.f0(cached)
            }
            val onClick = cached as Function0<Unit>
            impl.q(false)
            val rowModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.a_2.f(background, false, null, onClick, 7), 12f)
            val rowPolicy = k0.r0_2.b(Arrangement.g, Alignment.g0, composer, 54)
            val rowHash = impl.P
            val rowLocalMap = impl.n()
            val rowMaterialized = P0.a_2.c(composer, rowModifier)
            val rowNodeFactory = o1.j_2.b
            impl.Z()
            if (impl.O) {
              impl.m(rowNodeFactory)
            } else {
              impl.i0()
            }
            D0.d_2.X(composer, o1.j_2.f, rowPolicy)
            D0.d_2.X(composer, o1.j_2.e, rowLocalMap)
            val rowSetHash = o1.j_2.g
            if (impl.O || impl.L() != rowHash) {
              EncoderHelpers.updateCompositeKey(rowHash, impl, rowHash, rowSetHash)
            }
            D0.d_2.X(composer, o1.j_2.d, rowMaterialized)
            // The text shown comes from UiHelpers.label(name), not from name directly, and its
            // size is the row's Float size passed through TextUnits.pack.
            val label = UiHelpers.label(name)
            z0.i4_2.b(label, null, ChatTheme.textPrimary(), TextUnits.pack(0x100000000L, size), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131058)
            impl.V(-2103518154)
            if (AppSettings.textScale() == size) {
              z0.i4_2.b("\u2713", null, ChatTheme.primary, 0L, null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
            }
            impl.q(false)
            impl.q(true)
          }
          impl.q(false)
          impl.q(true)
        }
      }
      // Same as kind 5, with StateClickAction(22, state) and ThemeTokens3.thirdButtonContent.
      9 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(-1661581801)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = StateClickAction(22, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ThemeTokens3.thirdButtonContent, impl, 805306374, 510)
        }
      }
      10 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(-1661502820)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = StateClickAction(23, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ThemeTokens3.fourthButtonContent, impl, 805306374, 510)
        }
      }
      11 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(-1661401187)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = StateClickAction(24, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ThemeTokens3.fifthButtonContent, impl, 805306374, 510)
        }
      }
      // Passes the state list's size to UnitsHelper.format with the prefix and suffix. The label
      // is drawn even for an empty list, which passes 0.
      12 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val alerts = state.value as List<*>
          z0.i4_2.b(UnitsHelper.format(alerts.size, "Community Alerts (", ")"), null, 0L, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
        }
      }
      // Same as kind 12, counting the state list under the "My Reports (" prefix.
      13 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val reports = state.value as List<*>
          z0.i4_2.b(UnitsHelper.format(reports.size, "My Reports (", ")"), null, 0L, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
        }
      }
      // Kinds 14, 15 and 16 are the same text button, using StateUpdateAction3 codes 26, 27 and 28
      // and the matching ComposableLambdaCache content.
      14 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(1767031943)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = StateUpdateAction3(26, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ComposableLambdaCache.firstButtonContent, impl, 805306374, 510)
        }
      }
      15 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(1766929669)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = StateUpdateAction3(27, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ComposableLambdaCache.secondButtonContent, impl, 805306374, 510)
        }
      }
      16 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(1766954120)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = StateUpdateAction3(28, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ComposableLambdaCache.thirdButtonContent, impl, 805306374, 510)
        }
      }
      // Joins the string from StringResources.get("grp_tab_my_groups") with the list size by plain
      // concatenation, so three groups give that string followed by " (3)". No explicit size,
      // weight or color is set.
      17 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val title = StringResources.get("grp_tab_my_groups")
          val dateFormat = DateFormats.dateFormat
          val groups = state.value as List<*>
          z0.i4_2.b(title + " (" + groups.size + ")", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
      }
      // Draws state.value at 11 sp, and the value must be a non-null String.
      18 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          z0.i4_2.b(state.value as String, null, 0L, TextUnits.sp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131062)
        }
      }
      // Draws two tabs, labelled by the health_tab_bp and health_tab_sugar strings, at indices 0
      // and 1. A tab is selected when state.value as an Int equals its index, so a state of 1
      // marks the second tab and any value outside 0..1 marks none.
      19 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val iterator = listOf(StringResources.get("health_tab_bp"), StringResources.get("health_tab_sugar")).iterator()
          var index = 0
          while (iterator.hasNext()) {
            val label = iterator.next() as String
            // nextIndex is taken first so that index keeps the current tab's position for the
            // selection test, the handler and the label lambda.
            val nextIndex = index + 1
            val selected = (state.value as Number).toInt() == index
            val impl = composer as ComposerImpl
            impl.V(-2028890779)
            // StateSetAction(index, state, 3) is rebuilt when e(index) is true, and both loop
            // passes use the same V key -2028890779.
            val changed = impl.e(index)
            var cached = impl.L()
            if (changed || cached === Composer.Empty) {
              cached = StateSetAction(index, state, 3)
              impl.f0(cached)
            }
            val onClick = cached as Function0<Unit>
            impl.q(false)
            // TabLabelContent receives index, state and label through L0.e_2.b with key
            // -995192443, while selected and onClick are passed directly.
            z0.O3_2.b(selected, onClick, null, false, L0.e_2.b(-995192443, TabLabelContent(index, state, label), impl), null, 0L, 0L, impl, 24576, 492)
            index = nextIndex
          }
        }
      }
      20 -> {
        renderAiAssistant(first, second)
      }
      21 -> {
        renderVerifiedBvn(first, second)
      }
      // An empty list shows the fixed word "Comments". A non-empty list passes its size to
      // UnitsHelper.format, so 4 comments go in as 4 with "Comments (" and ")".
      22 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val title = if ((state.value as List<*>).isEmpty()) {
            "Comments"
          } else {
            UnitsHelper.format((state.value as List<*>).size, "Comments (", ")")
          }
          z0.i4_2.b(title, null, 0L, 0L, null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
        }
      }
      // While state.value is blank according to StringUtils.isBlank, the send icon's tint is
      // W0.x_2.c applied to W0.x_2.e and 0.4f. Any non-blank text tints it ChatTheme.accent
      // instead.
      23 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val icon = CommonUiKt.sendIcon()
          z0.e1_2.b(icon, null, null, if (StringUtils.isBlank(state.value as String)) W0.x_2.c(W0.x_2.e, 0.4f) else ChatTheme.accent, composer, 48, 4)
        }
      }
      24 -> {
        renderCloseButton(first, second)
      }
      25 -> {
        renderSettingsButton(first, second)
      }
      26 -> {
        renderOptionList(first, second)
      }
      27 -> {
        renderInfoButton(first, second)
      }
      28 -> {
        renderLabeledOptions(first, second)
      }
      else -> {
        // Any kind without its own branch, such as 29 or -1, draws a text button with
        // FlagSetterAction(7, state) and ChatStyles.defaultButtonContent. Kinds 25 and 27 use
        // codes 5 and 6 of the same action.
        val composer = first as Composer
        if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
          composer.P()
        } else {
          val impl = composer as ComposerImpl
          impl.V(620641025)
          var cached = impl.L()
          if (cached === Composer.Empty) {
            cached = FlagSetterAction(7, state)
            impl.f0(cached)
          }
          val onClick = cached as Function0<Unit>
          impl.q(false)
          z0.m1_2.l(onClick, null, false, null, null, null, ChatStyles.defaultButtonContent, impl, 805306374, 510)
        }
      }
    }
  }

  /**
   * Used by kind 20 to draw one row: an 18f icon tinted ChatTheme.primary, an 8f gap, the request
   * message at 13 sp, a LayoutWeightElement with weight 1, and the "AI Assistant" tag at 11 sp.
   * The row has no V group, so its Z() pairs only with the final q(true).
   */
  private fun renderAiAssistant(first: Any?, second: Any?) {
    val composer = first as Composer
    if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
      composer.P()
    } else {
      val spacing = 8f
      // Passes 12f and 8f to c_2.l, and the same 8f is used again for the gap after the icon.
      val padded = androidx.compose.foundation.layout.c_2.l(Modifier, 12f, spacing)
      val centerVertically = Alignment.g0
      val rowPolicy = k0.r0_2.b(Arrangement.a, centerVertically, composer, 48)
      val impl = composer as ComposerImpl
      val hash = impl.P
      val localMap = impl.n()
      val materialized = P0.a_2.c(composer, padded)
      val nodeFactory = o1.j_2.b
      impl.Z()
      if (impl.O) {
        impl.m(nodeFactory)
      } else {
        impl.i0()
      }
      D0.d_2.X(composer, o1.j_2.f, rowPolicy)
      D0.d_2.X(composer, o1.j_2.e, localMap)
      val setHash = o1.j_2.g
      if (impl.O || impl.L() != hash) {
        EncoderHelpers.updateCompositeKey(hash, impl, hash, setHash)
      }
      D0.d_2.X(composer, o1.j_2.d, materialized)
      val icon = AppUiUtils.assistantIcon()
      val tint = ChatTheme.primary
      z0.e1_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(Modifier, 18f), tint, composer, 3504, 0)
      k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(Modifier, spacing))
      // The cast accepts null, but request!! below then throws NullPointerException, so kind 20
      // needs a non-null SupportRequest.
      val request = state.value as SupportRequest?
      val fontSize = TextUnits.sp(13)
      val weight = FontWeight.e
      z0.i4_2.b(request!!.message, null, tint, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
      val fill = 1.0f
      if (!(1.0f > 0.0)) {
        throw IllegalArgumentException("invalid weight " + 1.0f + "; must be greater than zero")
      }
      k0.b_2.b(composer, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else fill, true))
      z0.i4_2.b("AI Assistant", null, ChatTheme.textSecondary(), TextUnits.sp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
      impl.q(true)
    }
  }

  /**
   * Used by kind 21 to draw a row with a 20f icon tinted ChatTheme.success and a 10f gap, followed
   * by a column. The column holds the bold 14 sp "BVN Verified" title and, only when state.value
   * is a non-null, non-blank String, that string at 12 sp below it.
   */
  private fun renderVerifiedBvn(first: Any?, second: Any?) {
    val composer = first as Composer
    if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
      composer.P()
    } else {
      val padded = androidx.compose.foundation.layout.c_2.k(Modifier, 12f)
      val centerVertically = Alignment.g0
      val rowPolicy = k0.r0_2.b(Arrangement.a, centerVertically, composer, 48)
      val impl = composer as ComposerImpl
      val hash = impl.P
      val localMap = impl.n()
      val materialized = P0.a_2.c(composer, padded)
      val nodeFactory = o1.j_2.b
      impl.Z()
      if (impl.O) {
        impl.m(nodeFactory)
      } else {
        impl.i0()
      }
      // The four setter keys are held in locals so the nested column block reuses them, just as it
      // reuses nodeFactory.
      val setPolicy = o1.j_2.f
      D0.d_2.X(composer, setPolicy, rowPolicy)
      val setLocals = o1.j_2.e
      D0.d_2.X(composer, setLocals, localMap)
      val setHash = o1.j_2.g
      if (impl.O || impl.L() != hash) {
        EncoderHelpers.updateCompositeKey(hash, impl, hash, setHash)
      }
      val setModifier = o1.j_2.d
      D0.d_2.X(composer, setModifier, materialized)
      val icon = HorizontalAlignment.verifiedIcon()
      val tint = ChatTheme.success
      z0.e1_2.b(icon, null, androidx.compose.foundation.layout.d_2.n(Modifier, 20f), tint, composer, 3504, 0)
      k0.b_2.b(composer, androidx.compose.foundation.layout.d_2.r(Modifier, 10f))
      val columnPolicy = k0.v_2.a(Arrangement.c, Alignment.i0, composer, 0)
      // The inner column is a second Z() block nested inside the row's, with its own P value
      // captured before it opens.
      val columnHash = impl.P
      val columnLocalMap = impl.n()
      val columnMaterialized = P0.a_2.c(composer, Modifier)
      impl.Z()
      if (impl.O) {
        impl.m(nodeFactory)
      } else {
        impl.i0()
      }
      D0.d_2.X(composer, setPolicy, columnPolicy)
      D0.d_2.X(composer, setLocals, columnLocalMap)
      if (impl.O || impl.L() != columnHash) {
        EncoderHelpers.updateCompositeKey(columnHash, impl, columnHash, setHash)
      }
      D0.d_2.X(composer, setModifier, columnMaterialized)
      val fontSize = TextUnits.sp(14)
      val bold = FontWeight.X
      z0.i4_2.b("BVN Verified", null, ChatTheme.textPrimary(), fontSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131026)
      impl.V(869696600)
      val current = state
      val value = current.value as String?
      if (value != null && !StringUtils.isBlank(value)) {
        val detail = current.value as String?
        z0.i4_2.b(detail!!, null, ChatTheme.textSecondary(), TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131058)
      }
      // endGroups is given false, true and true, which is the order the other branches use for
      // closing a V group, an inner block and an outer block with q.
      EncoderHelpers.endGroups(impl, false, true, true)
    }
  }

  /**
   * Used by kind 24: a text button with ButtonStateAction(26, state), built when the value read
   * back is Composer.Empty, and StateDescriptors.closeButtonContent as the content.
   */
  private fun renderCloseButton(first: Any?, second: Any?) {
    val composer = first as Composer
    if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
      composer.P()
    } else {
      val impl = composer as ComposerImpl
      impl.V(1985647754)
      var cached = impl.L()
      if (cached === Composer.Empty) {
        cached = ButtonStateAction(26, state)
        impl.f0(cached)
      }
      val onClick = cached as Function0<Unit>
      impl.q(false)
      z0.m1_2.l(onClick, null, false, null, null, null, StateDescriptors.closeButtonContent, impl, 805306374, 510)
    }
  }

  /**
   * Used by kind 25: the same text button with FlagSetterAction(5, state) and
   * ChatStyles.settingsButtonContent.
   */
  private fun renderSettingsButton(first: Any?, second: Any?) {
    val composer = first as Composer
    if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
      composer.P()
    } else {
      val impl = composer as ComposerImpl
      impl.V(620695461)
      var cached = impl.L()
      if (cached === Composer.Empty) {
        cached = FlagSetterAction(5, state)
        impl.f0(cached)
      }
      val onClick = cached as Function0<Unit>
      impl.q(false)
      z0.m1_2.l(onClick, null, false, null, null, null, ChatStyles.settingsButtonContent, impl, 805306374, 510)
    }
  }

  /**
   * Used by kind 26 to draw one row per DisplayOption.all entry, each with a title and subtitle
   * column and a trailing check text for the entry AppSettings.displayOption() returns. That row
   * is tinted from ChatTheme.accent at 0.08f. Matching uses identity (===), so only the same
   * DisplayOption object counts as selected, never an equal copy.
   */
  private fun renderOptionList(first: Any?, second: Any?) {
    val composer = first as Composer
    if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
      composer.P()
    } else {
      val spacing = Arrangement.h(2f)
      val start = Alignment.i0
      val columnPolicy = k0.v_2.a(spacing, start, composer, 6)
      val impl = composer as ComposerImpl
      val hash = impl.P
      val localMap = impl.n()
      val materialized = P0.a_2.c(composer, Modifier)
      val nodeFactory = o1.j_2.b
      impl.Z()
      if (impl.O) {
        impl.m(nodeFactory)
      } else {
        impl.i0()
      }
      D0.d_2.X(composer, o1.j_2.f, columnPolicy)
      D0.d_2.X(composer, o1.j_2.e, localMap)
      val setHash = o1.j_2.g
      if (impl.O || impl.L() != hash) {
        EncoderHelpers.updateCompositeKey(hash, impl, hash, setHash)
      }
      D0.d_2.X(composer, o1.j_2.d, materialized)
      impl.V(114109328)
      val iterator = DisplayOption.all.iterator()
      while (iterator.hasNext()) {
        val option = iterator.next() as DisplayOption
        val background = androidx.compose.foundation.a_2.b(a.a_2.x(androidx.compose.foundation.layout.d_2.f(Modifier, 1f), q0.e_2.a(10f)), if (AppSettings.displayOption() === option) W0.x_2.c(ChatTheme.accent, 0.08f) else W0.x_2.h, W0.S_2.a)
        impl.V(-2012367357)
        // OptionSelectAction(option, state, 0) is rebuilt when g(option) is true.
        val changed = impl.g(option)
        var cached = impl.L()
        if (changed || cached === Composer.Empty) {
          cached = OptionSelectAction(option, state, 0)
          impl.f0(cached)
        }
        val onClick = cached as Function0<Unit>
        impl.q(false)
        val rowModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.a_2.f(background, false, null, onClick, 7), 12f)
        val rowPolicy = k0.r0_2.b(Arrangement.g, Alignment.g0, composer, 54)
        val rowHash = impl.P
        val rowLocalMap = impl.n()
        val rowMaterialized = P0.a_2.c(composer, rowModifier)
        val rowNodeFactory = o1.j_2.b
        impl.Z()
        if (impl.O) {
          impl.m(rowNodeFactory)
        } else {
          impl.i0()
        }
        val setPolicy = o1.j_2.f
        D0.d_2.X(composer, setPolicy, rowPolicy)
        val setLocals = o1.j_2.e
        D0.d_2.X(composer, setLocals, rowLocalMap)
        val rowSetHash = o1.j_2.g
        if (impl.O || impl.L() != rowHash) {
          EncoderHelpers.updateCompositeKey(rowHash, impl, rowHash, rowSetHash)
        }
        val setModifier = o1.j_2.d
        D0.d_2.X(composer, setModifier, rowMaterialized)
        // The text column reuses start (Alignment.i0 from the outer column), and its Z() block
        // uses rowNodeFactory.
        val textPolicy = k0.v_2.a(Arrangement.c, start, composer, 0)
        val textHash = impl.P
        val textLocalMap = impl.n()
        val textMaterialized = P0.a_2.c(composer, Modifier)
        impl.Z()
        if (impl.O) {
          impl.m(rowNodeFactory)
        } else {
          impl.i0()
        }
        D0.d_2.X(composer, setPolicy, textPolicy)
        D0.d_2.X(composer, setLocals, textLocalMap)
        if (impl.O || impl.L() != textHash) {
          EncoderHelpers.updateCompositeKey(textHash, impl, textHash, rowSetHash)
        }
        D0.d_2.X(composer, setModifier, textMaterialized)
        z0.i4_2.b(option.title, null, ChatTheme.textPrimary(), TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
        impl.V(85649967)
        val title = option.title
        val subtitle = option.subtitle
        // The subtitle is drawn only when it is not equal to the title, so equal strings give a
        // single line.
        if (title != subtitle) {
          z0.i4_2.b(subtitle, null, ChatTheme.textSecondary(), TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
        }
        // The first q(false) and q(true) pair with V(85649967) and the text column's Z(). The
        // second pair, after the check, pairs with V(-126489888) and the row's Z(), which places
        // the check text in the row beside the column.
        impl.q(false)
        impl.q(true)
        impl.V(-126489888)
        if (AppSettings.displayOption() === option) {
          z0.i4_2.b("\u2713", null, ChatTheme.accent, 0L, null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
        }
        impl.q(false)
        impl.q(true)
      }
      impl.q(false)
      impl.q(true)
    }
  }

  /**
   * Used by kind 27: FlagSetterAction(6, state) with ChatStyles.infoButtonContent, created when
   * the value read back is Composer.Empty.
   */
  private fun renderInfoButton(first: Any?, second: Any?) {
    val composer = first as Composer
    if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
      composer.P()
    } else {
      val impl = composer as ComposerImpl
      impl.V(620595105)
      var cached = impl.L()
      if (cached === Composer.Empty) {
        cached = FlagSetterAction(6, state)
        impl.f0(cached)
      }
      val onClick = cached as Function0<Unit>
      impl.q(false)
      z0.m1_2.l(onClick, null, false, null, null, null, ChatStyles.infoButtonContent, impl, 805306374, 510)
    }
  }

  /**
   * Used by kind 28 to draw the font list of kind 6 again. It uses ChatTheme.accent instead of
   * primary for the tint and the check, reads W0.S_2.a directly for the background, and builds
   * ListStateLambda with 1 as its last argument.
   */
  private fun renderLabeledOptions(first: Any?, second: Any?) {
    val composer = first as Composer
    if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).C()) {
      composer.P()
    } else {
      val spacing = Arrangement.h(2f)
      val columnPolicy = k0.v_2.a(spacing, Alignment.i0, composer, 6)
      val impl = composer as ComposerImpl
      val hash = impl.P
      val localMap = impl.n()
      val materialized = P0.a_2.c(composer, Modifier)
      val nodeFactory = o1.j_2.b
      impl.Z()
      if (impl.O) {
        impl.m(nodeFactory)
      } else {
        impl.i0()
      }
      D0.d_2.X(composer, o1.j_2.f, columnPolicy)
      D0.d_2.X(composer, o1.j_2.e, localMap)
      val setHash = o1.j_2.g
      if (impl.O || impl.L() != hash) {
        EncoderHelpers.updateCompositeKey(hash, impl, hash, setHash)
      }
      D0.d_2.X(composer, o1.j_2.d, materialized)
      impl.V(114016912)
      val iterator = ChatTheme.fontFamilies.iterator()
      while (iterator.hasNext()) {
        val pair = iterator.next() as Pair<*, *>
        val name = pair.first as String
        val family = pair.second as FontFamily
        val background = androidx.compose.foundation.a_2.b(a.a_2.x(androidx.compose.foundation.layout.d_2.f(Modifier, 1f), q0.e_2.a(10f)), if (AppSettings.fontFamilyName() == name) W0.x_2.c(ChatTheme.accent, 0.08f) else W0.x_2.h, W0.S_2.a)
        impl.V(-2012459197)
        // As in kind 6, both g calls always run, so a change in either name or family rebuilds the
        // handler.
        val changed = impl.g(name) or impl.g(family)
        var cached = impl.L()
        if (changed || cached === Composer.Empty) {
          cached = ListStateLambda(name, family, state, 1)
          impl.f0(cached)
        }
        val onClick = cached as Function0<Unit>
        impl.q(false)
        val rowModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.a_2.f(background, false, null, onClick, 7), 12f)
        val rowPolicy = k0.r0_2.b(Arrangement.g, Alignment.g0, composer, 54)
        val rowHash = impl.P
        val rowLocalMap = impl.n()
        val rowMaterialized = P0.a_2.c(composer, rowModifier)
        val rowNodeFactory = o1.j_2.b
        impl.Z()
        if (impl.O) {
          impl.m(rowNodeFactory)
        } else {
          impl.i0()
        }
        D0.d_2.X(composer, o1.j_2.f, rowPolicy)
        D0.d_2.X(composer, o1.j_2.e, rowLocalMap)
        val rowSetHash = o1.j_2.g
        if (impl.O || impl.L() != rowHash) {
          EncoderHelpers.updateCompositeKey(rowHash, impl, rowHash, rowSetHash)
        }
        D0.d_2.X(composer, o1.j_2.d, rowMaterialized)
        z0.i4_2.b(name, null, ChatTheme.textPrimary(), TextUnits.sp(16), null, null, family, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 130994)
        impl.V(-126590240)
        // As in kind 6, a name repeated in fontFamilies marks every row that carries it.
        if (AppSettings.fontFamilyName() == name) {
          z0.i4_2.b("\u2713", null, ChatTheme.accent, 0L, null, FontWeight.X, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
        }
        impl.q(false)
        impl.q(true)
      }
      // These pair with V(114016912) and the outer column's Z(), so an empty fontFamilies leaves
      // only an empty column.
      impl.q(false)
      impl.q(true)
    }
  }
}
