/*
 * Draws a full-width title bar: an icon button followed by the category's icon and name in bold.
 * The click handler is passed to the button unchanged. variant only chooses which icon content the
 * button shows.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.theme.AppColors

class TitleContent(
    private val onClick: () -> Unit,
    private val item: BillCategory,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // variant 0 uses TitleBarIcons.primary, and any other value uses
            // TitleBarIcons.alternate.
            IconButton(
                onClick = onClick,
                content = if (variant == 0) TitleBarIcons.primary else TitleBarIcons.alternate
            )
            Spacer(Modifier.width(8.dp))
            // The icon and name are joined with one space; for an icon "🍔" and name "Food" this
            // shows "🍔 Food".
            Text(
                "${item.icon} ${item.name}",
                color = AppColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
