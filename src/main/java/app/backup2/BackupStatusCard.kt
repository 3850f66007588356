/*
 * Renders a dark-background status card. A positive lastBackupMillis is formatted with the
 * caller's SimpleDateFormat; otherwise the card shows "Never". It ends with a fixed line marking
 * the backup as encrypted. The card holds no state and reads no clock, so it changes only when the
 * caller passes a new timestamp or format.
 */
package app.backup2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.CommonHelpers
import java.text.SimpleDateFormat
import java.util.Date

@Composable
fun BackupStatusCard(
    lastBackupMillis: Long,
    dateFormat: SimpleDateFormat
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Last Backup",
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 13.sp
        )
        
        // Zero or any negative value counts as no recorded backup; for example, 0 shows "Never".
        if (lastBackupMillis > 0) {
            // Date treats the value as milliseconds since the epoch, and the output follows the
            // pattern and time zone set on the caller's format.
            val date = Date(lastBackupMillis)
            Text(
                text = dateFormat.format(date),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = "${android.support.v4.media.session.b_2.E(0L)} - 0 messages, 0 conversations",
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 13.sp
            )
        } else {
            Text(
                text = "Never",
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        
        // These 4dp add to the column's 8dp spacing to set the encryption line apart.
        Spacer(modifier = Modifier.height(4.dp))
        
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = CommonHelpers.encryptedIcon(),
                contentDescription = "Encrypted",
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF34C759)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "End-to-end encrypted with your device key",
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp
            )
        }
    }
}
