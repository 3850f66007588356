package app.chat.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.chat.ui.groups.CreateGroupDialog
import app.chat.ui.groups.GroupsSheet
import app.chat.ui.sheets.ShareSheet
import app.chat.ui.wallet.AddMoneyDialog
import app.chat.ui.wallet.WalletBalanceDialog
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Conversation
import com.drarito.chat.data.model.User
import localbackend.LocalBackend
import localbackend.Tokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sheets and dialogs of the app root, driven by the view model's flags and actions. */
@RunWith(RobolectricTestRunner::class)
class UiSheetsTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val vm by lazy { ChatViewModel(app) }

    @Test
    fun shareSheetSendsTheTextToThePickedChats() {
        vm.conversations.value = listOf(Conversation(id = "c1", isGroup = true, groupName = "Team"), Conversation(id = "c2", lastMessage = "hi"))
        vm.openShareSheet("look at this")
        var sent: Pair<List<String>, String>? = null
        rule.setContent {
            ShareSheet(vm.shareTargets.value, vm.shareSending.value, vm.shareQuery.value, vm::toggleShareTarget, { ids, text -> sent = ids to text }, vm::hideShareSheet, vm::clearShareSelection)
        }
        rule.onNodeWithText("Send").assertIsNotEnabled()
        rule.onNodeWithText("Team").performClick()
        rule.onNodeWithText("Send").performClick()
        assertEquals(listOf("c1") to "look at this", sent)
    }

    @Test
    fun groupsSheetOpensAGroupOrTheCreateDialogWhichHandsOnAPrivateGroup() {
        vm.conversations.value = listOf(Conversation(id = "g1", isGroup = true, groupName = "Family"), Conversation(id = "c2", lastMessage = "hi"))
        vm.showGroups.value = true
        var created: List<Any>? = null
        rule.setContent {
            if (vm.showGroups.value) GroupsSheet(vm) { vm.hideGroups() }
            if (vm.showCreateGroup.value) CreateGroupDialog(listOf(User(uid = "u2", name = "Bola")), "Ada", { n, m, p, d -> created = listOf(n, m, p, d) }, vm::hideCreateGroup, vm.selectedGroupMembers.value, vm::toggleGroupMember)
        }
        rule.onNodeWithText("hi", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Family", substring = true).performClick()
        assertEquals("g1", vm.activeConversationId)
        assertFalse(vm.showGroups.value)

        vm.showGroups.value = true
        rule.onNodeWithText("New group").performClick()
        rule.onNodeWithText("Create").assertIsNotEnabled()
        rule.onNodeWithText("Group name").performTextInput("Book club")
        rule.onNodeWithText("Bola").performClick()
        rule.onNodeWithText("Private group").performClick()
        rule.onNodeWithText("Create").performClick()
        assertEquals(listOf("Book club", listOf("u2"), true, ""), created)
    }

    @Test
    fun walletDialogLeadsToAddMoneyWhichGivesTheAccountToPayInto() {
        LocalBackend.start()
        Tokens.register("tok-ada", "ada")
        app.getSharedPreferences("drarito_backend_session", 0).edit().putString("xmpp_token", "tok-ada").commit()
        vm.showWalletBalance.value = true
        rule.setContent {
            if (vm.showWalletBalance.value) WalletBalanceDialog(vm.isWalletLoading(), vm::hideWalletBalance, vm::openAddMoney)
            if (vm.showAddMoney.value) AddMoneyDialog(vm.addMoneyAmount.value, vm.creditBusy.value, vm::addMoney, vm::hideAddMoney)
        }
        rule.onNodeWithText("Add money").performClick()
        assertTrue(vm.showAddMoney.value)
        rule.onNodeWithText("Amount (₦)").performTextInput("500")
        rule.onNodeWithText("Add").performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (vm.showAddMoney.value && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.toastMessage.value!!.startsWith("Transfer ₦500 to 9"))
        assertFalse(vm.creditBusy.value)
    }

    @Test
    fun addMoneyRefusesAnEmptyOrZeroAmountAndAFailedRequestKeepsTheDialog() {
        vm.showAddMoney.value = true
        vm.addMoney("0", "transfer")
        assertEquals("Enter an amount", vm.toastMessage.value)
        app.getSharedPreferences("drarito_backend_session", 0).edit().remove("xmpp_token").commit()
        vm.addMoney("200", "transfer")
        val deadline = System.currentTimeMillis() + 5000
        while (vm.creditBusy.value && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.showAddMoney.value)
        assertTrue(vm.toastMessage.value!!.contains("Not signed in"))
    }
}
