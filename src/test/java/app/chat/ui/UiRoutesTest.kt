package app.chat.ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.chat.firebase.TestUsers
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Result
import com.drarito.chat.data.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The routes of the graph besides the start: the first-run permissions and the conversation. */
@RunWith(RobolectricTestRunner::class)
class UiRoutesTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun start(vm: ChatViewModel, route: String) = rule.setContent {
        val nav = rememberNavController()
        NavHost(nav, route) {
            featureRoutes(vm, nav, app)
            composable("main") { Text("home") }
        }
    }

    @Test
    fun permissionsScreenOnceSkippedLeadsToMain() {
        start(ChatViewModel(app), "permissions")
        rule.onNodeWithText("App Permissions").assertExists()
        rule.onNodeWithText("Skip for now").performClick()
        rule.onNodeWithText("home").assertExists()
        assertTrue(app.getSharedPreferences("drarito_prefs", 0).getBoolean("permissions_requested", false))
    }

    @Test
    fun aMessageTypedInTheOpenConversationIsSentAndShown() {
        val users = TestUsers()
        val bola = users.signUp("bola")
        users.signInAs(users.signUp("ada"))
        val vm = ChatViewModel(app)
        val id = (runBlocking { vm.chatRepository.getOrCreateConversation(bola) } as Result.Success).data
        vm.openConversation(id, User(uid = bola, name = "Bola"))
        start(vm, "conversation")
        rule.onNodeWithText("Bola").assertExists()
        rule.onNodeWithText("Message").performTextInput("hello there")
        rule.onNodeWithText("Send").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(androidx.compose.ui.test.hasText("hello there")).fetchSemanticsNodes().size == 1 }
    }
}
