package app.chat.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.viewmodel.ChatViewModel
import com.drarito.chat.data.model.Status
import com.drarito.chat.data.model.StatusType
import com.drarito.chat.data.model.User

/**
 * Suspend function to load and organize statuses into own and others lists.
 *
 * @param viewModel ChatViewModel for accessing signed-in user
 * @param ownStatuses Output list for current user's statuses
 * @param otherStatuses Output list for other users' statuses, grouped by user
 * @param statusesFlow Input state containing all statuses
 * @param currentUser Current signed-in user (nullable)
 * @param usersFlow State containing all users
 */
suspend fun StatusListLoader(
    viewModel: ChatViewModel,
    ownStatuses: SnapshotStateList<StatusPost>,
    otherStatuses: SnapshotStateList<UserStatusGroup>,
    statusesFlow: MutableState<List<Status>>,
    currentUser: User?,
    usersFlow: MutableState<List<User>>
) {
    val currentUid = viewModel.currentUser?.uid
    val byUid = mutableMapOf<String, MutableList<StatusPost>>()
    val timeMap = mutableMapOf<String, Long>()
    val own = mutableListOf<StatusPost>()

    // Oldest first, so each user's list ends with their newest post and timeMap keeps their latest
    // timestamp. Statuses whose user cannot be found are dropped, including the user's own
    // statuses when currentUser is null.
    statusesFlow.value.sortedBy { it.timestamp.toDate() }.forEach { st ->
        val user = if (st.uid == currentUid) currentUser else usersFlow.value.find { it.uid == st.uid }
        if (user != null) {
            val tp = when (st.type) {
                StatusType.IMAGE -> InputType.PHOTO
                StatusType.VIDEO -> InputType.VIDEO
                StatusType.MUSIC -> InputType.MUSIC
                else -> InputType.TEXT
            }
            val isMedia = tp == InputType.PHOTO || tp == InputType.VIDEO
            val contentStr = st.content
            val isReshared = contentStr.contains("|")
            val uri = if (isMedia) contentStr.substringBefore("|") else ""
            val txt = if (isMedia) if (isReshared) contentStr.substringAfter("|") else "" else contentStr
            val cal = java.util.Calendar.getInstance().apply { time = st.timestamp.toDate() }
            // 24-hour clock in the default time zone, for example 9:05 PM becomes "21:05".
            val timeStr = String.format("%02d:%02d", cal.get(java.util.Calendar.HOUR_OF_DAY), cal.get(java.util.Calendar.MINUTE))

            val post = StatusPost(
                id = st.id,
                user = user,
                type = tp,
                text = txt,
                mediaUri = uri,
                time = timeStr,
                musicTitle = st.musicTitle,
                musicUrl = st.musicUrl,
                isReshare = st.isReshare,
                resharedFromName = st.resharedFromName
            )

            if (st.uid == currentUid) {
                own.add(post)
            } else {
                byUid.getOrPut(st.uid) { mutableListOf() }.add(post)
                timeMap[st.uid] = st.timestamp.toDate().time
            }
        }
    }

    // Update output lists
    ownStatuses.clear()
    ownStatuses.addAll(own)
    
    otherStatuses.clear()
    // Other users are ordered by their newest post, newest first. Each group takes its user from
    // its last post.
    otherStatuses.addAll(
        byUid.entries.sortedByDescending { timeMap[it.key] ?: 0L }.map { entry ->
            UserStatusGroup(user = entry.value.last().user, posts = entry.value)
        }
    )
}
