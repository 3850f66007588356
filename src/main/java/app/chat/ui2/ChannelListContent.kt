package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Channel

/**
 * The channels route in source form (ChannelDetailContent.kt is its compiled form): the open
 * channel's posts when one is selected, else the header, the Discover and Following tabs, the
 * create button and the channel list.
 */
@Composable
fun ChannelDetailContent(viewModel: ChatViewModel, onBackClick: () -> Unit) {
    LaunchedEffect(Unit) { viewModel.observeChannels() }
    val channel = viewModel.callState2.value
    if (channel != null) {
        ChannelPostsContent(viewModel, channel)
        return
    }
    val selectedTab = remember { mutableStateOf(0) }
    val creating = remember { mutableStateOf(false) }
    val followedIds = viewModel.followedGroups.map { it.id }
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column {
                Text(StringResources.get("ch_title"), color = ChatTheme.titleColor(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(StringResources.get("ch_subtitle"), color = ChatTheme.textSecondary(), fontSize = 12.sp)
            }
            TextButton(onClick = onBackClick) { Text("Back") }
        }
        TabRow(selectedTab.value, containerColor = ChatTheme.surfaceColor(), contentColor = ChatTheme.accentColor) {
            listOf("ch_tab_discover", "ch_tab_following").forEachIndexed { i, key ->
                Tab(selectedTab.value == i, { selectedTab.value = i }, text = { Text(StringResources.get(key)) })
            }
        }
        Button({ creating.value = true }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)) { Text(StringResources.get("ch_create_button")) }
        // Discover shows every channel, Following only the followed ones.
        val displayed = if (selectedTab.value == 0) viewModel.channels.value else viewModel.channels.value.filter { it.id in followedIds }
        if (displayed.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(StringResources.get(if (selectedTab.value == 0) "ch_none_yet" else "ch_not_following_any"), color = ChatTheme.textSecondary(), fontSize = 14.sp)
            }
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(displayed, key = { it.id }) { ChannelRow(viewModel, it, it.id in followedIds) }
            }
        }
    }
    if (creating.value) {
        showSelectionDialog(emptyList(), false, { creating.value = false }) { name, description, emoji, type, members ->
            ChannelCreateHandler(viewModel, viewModel.currentUid, {}, creating)(name, description, emoji, type, members.toList())
        }
    }
}

/** One channel of the list: a tap opens its posts; the button follows or unfollows it. */
@Composable
private fun ChannelRow(viewModel: ChatViewModel, channel: Channel, isFollowed: Boolean) {
    LaunchedEffect(channel.id) { viewModel.loadSpaces(channel.id) }
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ChatTheme.cardColor())
            .clickable { viewModel.selectChannel(channel) }.padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        Text(channel.emoji, fontSize = 26.sp)
        Column(Modifier.weight(1f)) {
            Text(channel.name, color = ChatTheme.textPrimary(), fontWeight = FontWeight.SemiBold)
            Text(channel.description.ifBlank { StringResources.get("ch_no_description") }, color = ChatTheme.textSecondary(), fontSize = 13.sp)
            Text("${viewModel.followerCounts[channel.id] ?: 0} " + StringResources.get("ch_followers"), color = ChatTheme.textSecondary(), fontSize = 12.sp)
        }
        Button({ viewModel.toggleChannelSubscription(channel.id) }) { Text(if (isFollowed) "Following" else "Follow") }
    }
}

/** The open channel: its posts, newest first; its owner may post and delete it. */
@Composable
private fun ChannelPostsContent(viewModel: ChatViewModel, channel: Channel) {
    val postText = remember { mutableStateOf("") }
    val confirmDelete = remember { mutableStateOf(false) }
    val isOwner = channel.ownerUid == viewModel.currentUid
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton({ viewModel.selectChannel(null) }) { Text("Back") }
            Text("${channel.emoji} ${channel.name}", Modifier.weight(1f), color = ChatTheme.titleColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            if (isOwner) TextButton({ confirmDelete.value = true }) { Text(StringResources.get("ch_delete_button")) }
        }
        if (isOwner) {
            OutlinedTextField(postText.value, { postText.value = it }, Modifier.fillMaxWidth(), placeholder = { Text(StringResources.get("ch_post_placeholder")) })
            Button({ viewModel.postToChannel(channel.id, postText.value.trim()); postText.value = "" }, enabled = postText.value.isNotBlank()) {
                Text(StringResources.get("ch_post_button"))
            }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(viewModel.channelPosts.value, key = { it.id }) { post ->
                Text(post.text, Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(ChatTheme.cardColor()).padding(12.dp), color = ChatTheme.textPrimary())
            }
        }
    }
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            title = { Text(StringResources.get("ch_delete_confirm_title") + " \"" + channel.name + "\"?") },
            text = { Text(StringResources.get("ch_delete_confirm_body")) },
            confirmButton = { TextButton({ confirmDelete.value = false; viewModel.deleteChannel(channel.id) }) { Text(StringResources.get("ch_delete_button")) } },
            dismissButton = { TextButton({ confirmDelete.value = false }) { Text("Cancel") } }
        )
    }
}
