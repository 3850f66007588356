/*
 * Builds three Compose pieces of the chat screen, all driven by MutableState supplied by the
 * caller: a row of ten option tabs, a group conversation header and a row of three mode tabs. Each
 * tab is selected when the shared selection state equals its hard-coded index. A click either
 * writes that index directly or passes the state on to a helper. The header toggles the Boolean
 * flags it receives and forwards its action button to the view model, so any dialog these flags
 * stand for is shown elsewhere. Mode tabs two and three route clicks through selectSecondMode and
 * selectThirdMode, each with its own data, loading and error states plus the given scope and
 * context.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.theme.AccentColor
import app.chat.theme.appFontFamily
import app.chat.theme.localized
import app.chat.viewmodel.ChatViewModel
import coil.compose.AsyncImage
import com.drarito.chat.data.model.Conversation
import kotlinx.coroutines.CoroutineScope

/**
 * Ten option tabs; the tab whose index equals [selectedOption] is shown as selected.
 */
@Composable
fun ChatOptionsContent(
    selectedOption: MutableState<Int>,
    viewModel: ChatViewModel,
    createOneToOneClientId: MutableState<String?>,
    addMultipleUserId: MutableState<String?>,
    createGroupClientId: MutableState<String?>,
    removeUserFromGroupClientId: MutableState<String?>,
    blockClientId: MutableState<String?>,
    messageClientId: MutableState<String?>,
    invitationId: MutableState<String?>,
) {
    // Indices 0 to 9 are fixed per tab, so a selectedOption value outside that range leaves every
    // tab unselected. The first label receives the view model; the others receive their own id
    // state or nothing.
    Tab(
        selected = selectedOption.value == 0,
        onClick = { selectedOption.value = 0 },
        text = { ConversationsTabLabel(viewModel) }
    )
    // The label gets the MutableState itself rather than its value, so any read of it happens
    // inside the label's own composition.
    Tab(
        selected = selectedOption.value == 1,
        onClick = { selectedOption.value = 1 },
        text = { CreateOneToOneTabLabel(createOneToOneClientId) }
    )
    Tab(
        selected = selectedOption.value == 2,
        onClick = { selectedOption.value = 2 },
        text = { OverviewTabLabel() }
    )
    Tab(
        selected = selectedOption.value == 3,
        onClick = { selectedOption.value = 3 },
        text = { DetailsTabLabel() }
    )
    Tab(
        selected = selectedOption.value == 4,
        onClick = { selectedOption.value = 4 },
        text = { AddMultipleUserTabLabel(addMultipleUserId) }
    )
    Tab(
        selected = selectedOption.value == 5,
        onClick = { selectedOption.value = 5 },
        text = { CreateGroupTabLabel(createGroupClientId) }
    )
    Tab(
        selected = selectedOption.value == 6,
        onClick = { selectedOption.value = 6 },
        text = { RemoveUserFromGroupTabLabel(removeUserFromGroupClientId) }
    )
    Tab(
        selected = selectedOption.value == 7,
        onClick = { selectedOption.value = 7 },
        text = { BlockTabLabel(blockClientId) }
    )
    Tab(
        selected = selectedOption.value == 8,
        onClick = { selectedOption.value = 8 },
        text = { MessageTabLabel(messageClientId) }
    )
    Tab(
        selected = selectedOption.value == 9,
        onClick = { selectedOption.value = 9 },
        text = { InvitationTabLabel(invitationId) }
    )
}

/**
 * Group chat header: a top bar with back, action and menu buttons, then the group name,
 * the group photo (or emoji when there is no photo) and the member count.
 */
@Composable
fun GroupChatHeader(
    onBack: () -> Unit,
    viewModel: ChatViewModel,
    conversation: Conversation,
    menuExpanded: MutableState<Boolean>,
    showEditGroup: MutableState<Boolean>,
    showAddMembers: MutableState<Boolean>,
    showLeaveGroup: MutableState<Boolean>,
    showDeleteGroup: MutableState<Boolean>,
    showGroupInfo: MutableState<Boolean>,
) {
    // The outer column stacks the 52dp top bar above the tappable group summary.
    Column(modifier = k0.b_2.j(Modifier.fillMaxWidth())) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                NavigationIcon()
            }
            // The weighted spacer takes all leftover width, so back stays at the left while the
            // action and menu buttons sit at the right end.
            Spacer(Modifier.weight(1f))
            // The whole conversation goes to the view model, not just an id.
            IconButton(onClick = { viewModel.onHeaderAction(conversation) }) {
                HeaderActionIcon()
            }
            // The Box anchors the DropdownMenu to the menu button, so the menu opens from that
            // button's position.
            Box {
                // The button toggles the flag, so a second tap closes an open menu.
                IconButton(onClick = { menuExpanded.value = !menuExpanded.value }) {
                    MenuIcon()
                }
                // Dismissing the menu resets menuExpanded to false, so the open state lives only
                // in the caller's flag. The items receive that flag together with the five show
                // flags.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false }
                ) {
                    GroupMenuItems(
                        menuExpanded,
                        showEditGroup,
                        showAddMembers,
                        showLeaveGroup,
                        showDeleteGroup,
                        showGroupInfo
                    )
                }
            }
        }

        // The entire summary is clickable, so tapping the name, photo or count sets showGroupInfo
        // to true. Nothing here sets it back to false.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showGroupInfo.value = true }
                .padding(bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // One colour serves both the name and, at 70% alpha, the member count.
            val textColor = Color.White
            // A single line with ellipsis and 24dp side padding keeps long group names from making
            // the header taller.
            Text(
                text = conversation.groupName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = textColor,
                fontSize = 17.sp,
                fontWeight = C1.k.X,
                fontFamily = appFontFamily(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AccentColor.copy(alpha = 0.15f))
            ) {
                // isNotBlank sends an empty or whitespace-only URL such as "  " to the emoji
                // branch, so no image load is attempted for it.
                if (conversation.groupPhotoUrl.isNotBlank()) {
                    // Crop fills the 40dp circle without letterboxing, and the image is clipped to
                    // the same circle as its box.
                    AsyncImage(
                        model = conversation.groupPhotoUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Text(
                        text = conversation.groupEmoji,
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 20.sp
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            // The count is the raw size of participantIds. For example, five ids show "5 "
            // followed by the localized text, and a repeated id would be counted each time.
            Text(
                text = "${conversation.participantIds.size} ${localized("grp_members_tap_info")}",
                color = textColor.copy(alpha = 0.7f),
                fontSize = 11.sp,
                fontFamily = appFontFamily()
            )
        }
    }
}

/**
 * Three mode tabs; the second and third also start their work through [scope].
 */
@Composable
fun ModeTabs(
    scope: CoroutineScope,
    context: Context,
    selectedTab: MutableState<Int>,
    secondModeData: MutableState<Any?>,
    secondModeLoading: MutableState<Boolean>,
    secondModeError: MutableState<String?>,
    thirdModeData: MutableState<Any?>,
    thirdModeLoading: MutableState<Boolean>,
    thirdModeError: MutableState<String?>,
) {
    // Only the first tab sets its index directly; it starts no loading work.
    Tab(
        selected = selectedTab.value == 0,
        onClick = { selectedTab.value = 0 },
        text = { FirstModeLabel(selectedTab) }
    )
    // This lambda never writes selectedTab itself, so the tab shows as selected only if
    // selectSecondMode stores 1 into that state.
    Tab(
        selected = selectedTab.value == 1,
        onClick = {
            selectSecondMode(
                selectedTab,
                secondModeData,
                scope,
                context,
                secondModeLoading,
                secondModeError
            )
        },
        text = { SecondModeLabel(selectedTab) }
    )
    // The third tab mirrors the second but uses its own data, loading and error states, so the two
    // modes keep separate results and errors.
    Tab(
        selected = selectedTab.value == 2,
        onClick = {
            selectThirdMode(
                selectedTab,
                thirdModeData,
                scope,
                context,
                thirdModeLoading,
                thirdModeError
            )
        },
        text = { ThirdModeLabel(selectedTab) }
    )
}
