package app.chat.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CallMade
import androidx.compose.material.icons.automirrored.filled.CallMissed
import androidx.compose.material.icons.automirrored.filled.CallReceived
import androidx.compose.material.icons.filled.VideoCall
import androidx.compose.ui.graphics.vector.ImageVector

// The call log's icons (a call's direction and its call back), Compose's Material icons under the
// holder names the call rows read.

object JavaIcons {
    fun callMadeIcon(): ImageVector = Icons.AutoMirrored.Filled.CallMade

    fun callReceivedIcon(): ImageVector = Icons.AutoMirrored.Filled.CallReceived
}

object MissedCallIcons {
    fun callMissedIcon(): ImageVector = Icons.AutoMirrored.Filled.CallMissed
}

object VideoCallIcons {
    fun callIcon(): ImageVector = Icons.Default.VideoCall
}
