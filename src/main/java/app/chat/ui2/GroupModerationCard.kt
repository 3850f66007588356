/*
 * Draws a group moderation panel from caller state: a search field and button, an optional status
 * line, then a card for each group with an activate or deactivate button and a remove button. It
 * keeps no state of its own. Text edits go out through onClick, and the search button calls
 * onAction. Row buttons pass the group's id and name to onDeactivate, onActivate or onRemove. Any
 * change shows only when the caller recomposes with new buttonText, isEnabled, title, members and
 * searchQuery.
 */
package app.chat.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.Accent
import app.chat.BorderColor
import app.chat.BrandMint
import app.chat.SurfaceColor
import app.chat.TextMuted
import app.chat.TextPrimary

@Composable
fun ColumnScope.GroupModerationCard(
    title: String?,
    members: List<AdminGroupItem>,
    buttonText: String,
    onClick: (String) -> Unit,
    onAction: () -> Unit,
    isEnabled: Boolean,
    searchQuery: String?,
    onDeactivate: (String, String) -> Unit,
    onActivate: (String, String) -> Unit,
    onRemove: (String, String) -> Unit
) {
    // The outer column pads the whole card by 16dp. The sections below are separated by explicit
    // spacers placed inside their conditions, so a skipped section leaves no gap.
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Text(
            "👥 Group Moderation",
            color = TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The field shows buttonText and reports each edit to onClick but does not update
            // itself, so the caller must store the new text and pass it back as buttonText.
            // weight(1f) gives the field all the width the button leaves.
            OutlinedTextField(
                value = buttonText,
                onValueChange = onClick,
                modifier = Modifier.weight(1f),
                placeholder = { Text("Search groups") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Accent,
                    unfocusedBorderColor = BorderColor
                )
            )
            // While isEnabled is true the button is disabled and its label becomes an ellipsis, so
            // onAction cannot fire again until the caller sets isEnabled back to false.
            Button(
                onClick = onAction,
                enabled = !isEnabled,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Accent)
            ) {
                Text(if (isEnabled) "…" else "Search")
            }
        }
        // The status line appears only for a non-null title. It is muted when no groups are listed
        // and mint when at least one is; for example, a title shown with three members is mint.
        if (title != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                title,
                color = if (members.isEmpty()) TextMuted else BrandMint,
                fontSize = 12.sp
            )
        }
        // With an empty list the whole section, including its top spacer, is left out.
        if (members.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            // Cards are spaced 10dp apart by the column's arrangement rather than by spacers.
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Only the first 20 groups are listed
                members.take(20).forEach { item ->
                    val isValid = searchQuery != null && searchQuery.startsWith(item.id)
                    // isValid is true only when searchQuery is non-null and starts with this
                    // group's id. It then disables all three buttons on this row
                    // only. A null searchQuery leaves every button enabled.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(SurfaceColor)
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Name and counts sit on the left, and SpaceBetween with the weighted
                        // column pushes the buttons to the right edge.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                // A long name is cut to one line with an ellipsis so the buttons
                                // keep their room.
                                Text(
                                    item.name,
                                    color = TextPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                // Only the exact, case-sensitive status "active" is shown in mint;
                                // "Active" or "inactive" is shown muted.
                                Text(
                                    "${item.members} members · ${item.status}",
                                    color = if (item.status == "active") BrandMint else TextMuted,
                                    fontSize = 11.sp
                                )
                            }
                            // Because isValid tests a prefix, one query can disable several rows:
                            // with searchQuery "g12", both the id "g1" and the id "g12" match.
                            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                // Status "active" offers Deactivate and every other status value
                                // offers Activate, so exactly one of the two buttons appears on
                                // each row.
                                if (item.status == "active") {
                                    OutlinedButton(
                                        onClick = { onDeactivate(item.id, item.name) },
                                        modifier = Modifier.height(34.dp),
                                        enabled = !isValid,
                                        shape = RoundedCornerShape(10.dp),
                                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
                                    ) {
                                        Text("Deactivate")
                                    }
                                } else {
                                    OutlinedButton(
                                        onClick = { onActivate(item.id, item.name) },
                                        modifier = Modifier.height(34.dp),
                                        enabled = !isValid,
                                        shape = RoundedCornerShape(10.dp),
                                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
                                    ) {
                                        Text("Activate")
                                    }
                                }
                                // Remove appears for every status, with a muted 1dp border that
                                // sets it apart from the status button.
                                OutlinedButton(
                                    onClick = { onRemove(item.id, item.name) },
                                    modifier = Modifier.height(34.dp),
                                    enabled = !isValid,
                                    shape = RoundedCornerShape(10.dp),
                                    border = BorderStroke(1.dp, TextMuted),
                                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
                                ) {
                                    Text("Remove")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
