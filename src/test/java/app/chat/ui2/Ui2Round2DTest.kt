package app.chat.ui2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.AppSettings
import app.chat.ui.openRoute
import app.chat.ui.waitForText
import localbackend.LocalBackend
import localbackend.SupportRoutes
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The support chat's Transfer to agent (TransferToAgentAction), from MainActivity with the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class Ui2Round2DTest {
    @get:org.junit.Rule
    val compose = createEmptyComposeRule()

    @Test
    fun transferToAgentAsksForALiveAgentOfTheCategory() {
        LocalBackend.start()
        LocalBackend.reset()
        AppSettings.preferences = null
        SupportRoutes.categories += JSONObject().put("key", "cards${System.nanoTime()}").put("label", "Card help").put("description", "Cards")
        openRoute("support_bot").second.use {
            compose.waitForText("Card help")
            compose.onNodeWithText("Card help").performClick()
            compose.waitForText("Transfer to agent")
            compose.onNodeWithText("Transfer to agent").performClick()
            compose.waitForText("no live agent is available for this category")
            compose.onNodeWithText("transfer to agent").assertExists()
        }
    }
}
