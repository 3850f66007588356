/*
 * Draws a three-step group-creation wizard: pick a type, enter the group's info, then pick
 * members. It keeps no state of its own; every value it shows and edits lives in holders the
 * caller passes in. The `step` holder decides which body is drawn and also drives the header
 * title, the "Step n/3" label and the progress bar. Each step writes straight into the caller's
 * holders, and the bottom row moves `step` forward and back. On the last step the primary button
 * hands the trimmed name to `onCreateGroup`, so the caller must read the type, emoji, description
 * and members from its own holders.
 */
package app.chat.ui2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import com.drarito.chat.data.model.GroupType
import com.drarito.chat.data.model.User

/**
 * Expects `step` to hold 0, 1 or 2. `selectedMembers` holds contact uids rather than `User`
 * objects. `emojis` and `contacts` are only read, never changed here. `currentUser` is accepted
 * but not read anywhere in this body.
 */
@Composable
fun GroupCreateContent2(
    step: MutableState<Int>,
    selectedMembers: SnapshotStateList<String>,
    contacts: List<User>,
    groupType: androidx.compose.runtime.MutableState<GroupType>,
    selectedEmoji: androidx.compose.runtime.MutableState<String>,
    groupName: androidx.compose.runtime.MutableState<String>,
    groupDescription: androidx.compose.runtime.MutableState<String>,
    emojis: List<String>,
    onNextClick: () -> Unit,
    onCreateGroup: (String) -> Unit,
    currentUser: User
) {
    // The 14dp spacing applies between every direct child: the header row, the progress bar, each
    // step's own children, and the navigation row.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only 0 and 1 are matched explicitly, so step 2 shows "Add Members". Any other value
            // would show it too.
            Text(
                text = when (step.value) {
                    0 -> "Group Type"
                    1 -> "Group Info"
                    else -> "Add Members"
                },
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                color = ChatTheme.textPrimaryColor
            )
            // Shows the zero-based step plus one with no clamping. Step 0 reads "Step 1/3" and
            // step 2 reads "Step 3/3".
            Text(
                text = "Step ${step.value + 1}/3",
                fontSize = 12.sp,
                color = ChatTheme.secondaryTextColor
            )
        }

        // Fills a third of the bar per step: step 0 gives 1/3f ≈ 0.33, step 1 ≈ 0.67, and step 2
        // gives 3/3f = 1.0. The progress is passed as a lambda, so the current step is read when
        // the bar is drawn.
        LinearProgressIndicator(
            progress = { (step.value + 1) / 3f },
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp)),
            color = ChatTheme.primaryColor,
            trackColor = ChatTheme.darkSurface
        )

        // Only 0, 1 and 2 have a body. For any other value just the header, progress bar and
        // navigation row appear.
        when (step.value) {
            0 -> {
                // ── Step 1: Type Selection ──
                Text(
                    text = "What kind of group do you want to create?",
                    fontSize = 13.sp,
                    color = ChatTheme.secondaryTextColor
                )

                // Each entry nests as type to ((icon to label) to description). The loop below
                // unpacks this nesting in two destructuring steps.
                val groupTypes = listOf(
                    GroupType.PRIVATE to (("🔒" to "Private Group") to
                        "Only invited members can join. Perfect for teams, families, and private meetings."),
                    GroupType.PUBLIC to (("🌐" to "Public Group") to
                        "Anyone on Chatterly can find and join. Perfect for communities.")
                )

                for ((type, details) in groupTypes) {
                    val (header, desc) = details
                    val (icon, label) = header
                    // Compared against the caller's `groupType` on every recomposition. Exactly
                    // one card is highlighted whenever the holder matches one of the two listed
                    // types.
                    val isSelected = groupType.value == type
                    // A selected card gets a 2dp primary-colored border and a faint primary tint;
                    // the other card gets a 1dp border. The border and the Surface share the same
                    // 14dp shape so the outline follows the rounded corners. Tapping a card only
                    // sets `groupType`, and recomposition then moves the highlight.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = if (isSelected) 2.dp else 1.dp,
                                color = if (isSelected) ChatTheme.primaryColor else ChatTheme.darkSurface,
                                shape = RoundedCornerShape(14.dp)
                            )
                            .clickable { groupType.value = type },
                        shape = RoundedCornerShape(14.dp),
                        color = if (isSelected) ChatTheme.primaryColor.copy(alpha = 0.08f) else ChatTheme.cardColor
                    ) {
                        Column(modifier = Modifier.padding(14.dp)) {
                            Text("$icon $label", fontSize = 16.sp)
                            Text(desc, color = ChatTheme.textPrimaryColor)
                        }
                    }
                }
            }

            1 -> {
                // ── Step 2: Group Info ──
                Text(
                    text = "Choose an emoji for your group:",
                    fontSize = 12.sp,
                    color = ChatTheme.secondaryTextColor
                )

                // Tapping an emoji overwrites `selectedEmoji` with that string. Nothing in this
                // row reads `selectedEmoji` back.
                LazyRow(
                    contentPadding = PaddingValues(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(emojis) { emoji ->
                        Text(
                            text = emoji,
                            fontSize = 24.sp,
                            modifier = Modifier.clickable { selectedEmoji.value = emoji }
                        )
                    }
                }

                // Stores the raw text, including any surrounding spaces. Trimming happens only
                // when the name is passed to `onCreateGroup`, and blankness gates the Next button
                // on this step.
                OutlinedTextField(
                    value = groupName.value,
                    onValueChange = { groupName.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Group name") },
                    placeholder = { Text("Enter a group name") },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ChatTheme.primaryColor,
                        unfocusedBorderColor = ChatTheme.darkSurface
                    )
                )

                // Uses `maxLines = 3` instead of `singleLine`, so line breaks are accepted and the
                // field can grow up to three lines before scrolling.
                OutlinedTextField(
                    value = groupDescription.value,
                    onValueChange = { groupDescription.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Description") },
                    placeholder = { Text("What is this group about?") },
                    maxLines = 3,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ChatTheme.primaryColor,
                        unfocusedBorderColor = ChatTheme.darkSurface
                    )
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Type:",
                        fontSize = 13.sp,
                        color = ChatTheme.secondaryTextColor
                    )
                    // Echoes the step-0 choice. The badge is tinted primary only for PUBLIC, and
                    // the text is the enum constant's `name`, such as "PRIVATE".
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = if (groupType.value == GroupType.PUBLIC) ChatTheme.primaryColor.copy(alpha = 0.1f)
                        else ChatTheme.mutedTextColor.copy(alpha = 0.08f)
                    ) {
                        Text(
                            text = groupType.value.name,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                            fontSize = 12.sp
                        )
                    }
                }
            }

            2 -> {
                // ── Step 3: Add Members ──
                Text(
                    text = "Select members to add:",
                    fontSize = 13.sp,
                    color = ChatTheme.secondaryTextColor
                )

                // The chip row and divider are composed only while at least one member is
                // selected. Each chip shows the raw uid, not a contact name.
                if (selectedMembers.isNotEmpty()) {
                    LazyRow(
                        contentPadding = PaddingValues(vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Tapping a chip removes that uid from the shared list. The same removal
                        // also clears the checkmark on the matching contact row below.
                        items(selectedMembers) { memberId ->
                            Surface(
                                modifier = Modifier.clickable { selectedMembers.remove(memberId) },
                                shape = RoundedCornerShape(16.dp),
                                color = ChatTheme.primaryColor.copy(alpha = 0.1f)
                            ) {
                                Text(
                                    text = memberId,
                                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                    HorizontalDivider(color = ChatTheme.darkSurface)
                }

                // Contact list
                if (contacts.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text("👥", fontSize = 36.sp)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text("No contacts yet", fontSize = 15.sp, color = ChatTheme.secondaryTextColor)
                        Text(
                            "Contacts who use Chatterly will appear here.",
                            fontSize = 12.sp,
                            color = ChatTheme.infoColor,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The fixed 220dp height bounds the lazy list inside the non-scrolling Column.
                    // Without it the list's height would not be capped, and the rest of the column
                    // would sit below however tall it grew.
                    LazyColumn(modifier = Modifier.height(220.dp)) {
                        items(contacts) { contact ->
                            val isSelected = selectedMembers.contains(contact.uid)
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Toggles membership. A uid is added only when it is not
                                        // already present, so this path never creates duplicates.
                                        if (isSelected) selectedMembers.remove(contact.uid)
                                        else selectedMembers.add(contact.uid)
                                    }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The name takes all remaining width through `weight(1f)`, which
                                // pushes the checkmark to the row's end edge.
                                Text(
                                    text = contact.name,
                                    modifier = Modifier.weight(1f),
                                    color = ChatTheme.textPrimaryColor
                                )
                                if (isSelected) {
                                    Text("✓", color = ChatTheme.primaryColor)
                                }
                            }
                        }
                    }
                }

                // Pluralizes on any count other than one: 0 gives "0 members", 1 gives "1 member",
                // 3 gives "3 members".
                Text("${selectedMembers.size} member${if (selectedMembers.size != 1) "s" else ""} selected", fontSize = 12.sp, color = ChatTheme.secondaryTextColor)
            }
        }

        // Navigation
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // On steps 1 and 2 this button steps back without clearing anything already entered.
            // On step 0 it calls `onNextClick`, which acts as the cancel path.
            OutlinedButton(
                onClick = { if (step.value > 0) step.value = step.value - 1 else onNextClick() },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp)
            ) {
                Text(if (step.value > 0) "Back" else "Cancel")
            }
            // On steps 0 and 1 this advances `step` by one. On step 2 it calls `onCreateGroup`
            // with the trimmed name, for example "  Team  " becomes "Team".
            Button(
                onClick = {
                    if (step.value < 2) {
                        step.value = step.value + 1
                    } else {
                        onCreateGroup(groupName.value.trim())
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = step.value != 1 || groupName.value.isNotBlank(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.primaryColor)
            ) {
                // The label follows the same `step < 2` test as the click handler, so the text
                // always matches the action.
                Text(if (step.value < 2) "Next" else "Create")
            }
        }
    }
}
