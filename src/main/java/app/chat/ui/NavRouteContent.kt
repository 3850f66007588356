/*
 * Draws one navigation destination per kind. For kinds 0 to 4, arg holds the navigation
 * controller; the last branch holds a PhoneAuthViewModel instead. Every branch takes its composer
 * from the third invoke argument. Kinds 0 and 1 first read the saved xmpp_token and show a token
 * screen only when it exists. Kinds 0 to 4 keep their click actions in the composer between V(...)
 * and q(false), and pass them into the screen's Content. The last branch reads uid and phone from
 * the second argument and passes them to VerifyCodeScreen.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import D0.q_2
import G3.I_2
import G3.l_2
import auth.VerifyCodeScreen
import common.BackSheet
import pages.BackPage
import panels.BackPanel
import screens.TokenPanel
import screens.TokenScreen
import viewmodel.PhoneAuthViewModel

/**
 * The first and fourth invoke arguments are never read, and the second is read only by the last
 * branch.
 */
class NavRouteContent(
  @JvmField val arg: Any?,
  @JvmField val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
  override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
    when (kind) {
      0 -> {
        val composer = o2 as q_2
        val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
        // With no saved xmpp_token, o() is called on the controller and no screen is drawn; kind 1
        // follows the same rule.
        val token =
          context.applicationContext.getSharedPreferences("drarito_backend_session", 0)
            .getString("xmpp_token", null)
        val navController = arg as I_2
        if (token != null) {
          composer.V(-1741534415)
          // remembered callbacks are rebuilt only when the controller changes
          val changed = composer.i(navController)
          var firstAction = composer.L()
          val empty = D0.l_2.a
          if (changed || firstAction == empty) {
            firstAction = NavControllerAction(navController, 5)
            composer.f0(firstAction)
          }
          // The second action uses the same rebuild condition, with its change check taken from
          // ComposerSteps.nextGroupChanged.
          val changedAgain = ComposerSteps.nextGroupChanged(composer, false, -1741531605, navController)
          var secondAction = composer.L()
          if (changedAgain || secondAction == empty) {
            secondAction = NavControllerAction(navController, 6)
            composer.f0(secondAction)
          }
          composer.q(false)
          TokenScreen.Content(
            token,
            firstAction as Function0<*>,
            null,
            secondAction as Function0<*>,
            composer,
            0,
            4,
          )
        } else {
          navController.o()
        }
        return Unit
      }
      1 -> {
        val composer = o2 as q_2
        val context = composer.l(AndroidCompositionLocals_androidKt.b) as Context
        val token =
          context.applicationContext.getSharedPreferences("drarito_backend_session", 0)
            .getString("xmpp_token", null)
        val navController = arg as I_2
        if (token != null) {
          composer.V(-1741507573)
          val changed = composer.i(navController)
          var action = composer.L()
          if (changed || action == D0.l_2.a) {
            action = NavControllerAction(navController, 7)
            composer.f0(action)
          }
          composer.q(false)
          TokenPanel.Content(token, action as Function0<*>, composer, 48)
        } else {
          navController.o()
        }
        return Unit
      }
      // Kinds 2 to 4 skip the token check and remember a single action; kind 4 builds a
      // NavControllerCommand where the others build NavControllerAction.
      2 -> {
        val composer = o2 as q_2
        composer.V(-1741494101)
        val navController = arg as I_2
        val changed = composer.i(navController)
        var action = composer.L()
        if (changed || action == D0.l_2.a) {
          action = NavControllerAction(navController, 8)
          composer.f0(action)
        }
        composer.q(false)
        BackPage.Content(action as Function0<*>, composer, 0)
        return Unit
      }
      3 -> {
        val composer = o2 as q_2
        composer.V(-1741483029)
        val navController = arg as I_2
        val changed = composer.i(navController)
        var action = composer.L()
        if (changed || action == D0.l_2.a) {
          action = NavControllerAction(navController, 9)
          composer.f0(action)
        }
        composer.q(false)
        BackPanel.Content(action as Function0<*>, composer, 0)
        return Unit
      }
      4 -> {
        val composer = o2 as q_2
        composer.V(-1741621973)
        val navController = arg as I_2
        val changed = composer.i(navController)
        var action = composer.L()
        if (changed || action == D0.l_2.a) {
          action = NavControllerCommand(navController, 7)
          composer.f0(action)
        }
        composer.q(false)
        BackSheet.Content(action as Function0<*>, composer, 0)
        return Unit
      }
      else -> {
        val entry = o1 as l_2
        // A missing uid or phone becomes an empty string, and the literal text PLUS in the phone
        // is turned back into + before VerifyCodeScreen receives it.
        val uid =
          entry.a()?.getString("uid")
            ?: ""
        val phoneNumber =
          entry.a()?.getString("phone")
            .orEmpty()
        VerifyCodeScreen.Content(uid, phoneNumber.replace("PLUS", "+"), arg as PhoneAuthViewModel, o2, 0)
        return Unit
      }
    }
  }
}
