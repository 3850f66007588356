/*
 * Builds the create-group form as a composable card with title, name and description fields, two
 * type chips, a member list, and cancel and create buttons. Every form value lives in a
 * MutableState passed in from outside, so the fields write through their change handlers into
 * state that is shared with whoever built this object. The handlers are built once with remember,
 * keyed where their inputs can change. The create button hands the collected states to
 * CreateGroupAction, which is built around onCreate. Card wraps Form in a sized, rounded surface.
 */
package app.chat.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ChatTheme
import app.chat.StringResources.t

/**
 * Create-group dialog: a card surface holding the form with the group's
 * fields, its type, the member list and the cancel/create buttons.
 */
class GroupCreateContent(
    private val members: List<User>,
    private val titleState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val typeState: MutableState<String>,
    private val selectedState: MutableState<Set<String>>,
    private val onDismiss: () -> Unit,
    private val isCreating: Boolean,
    private val onCreate: (String, String, String) -> Unit
) {
    /**
     * Takes the full width and 88% of the available height, and the padding leaves a 16 by 20 dp
     * margin around the rounded card.
     */
    @Composable
    fun Card() {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.88f)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            shape = RoundedCornerShape(24.dp),
            color = ChatTheme.surfaceColor(),
            shadowElevation = 24.dp,
            content = { Form() }
        )
    }

    @Composable
    fun Form() {
        Column(
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                t("grp_create_dialog_title"),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = ChatTheme.secondaryTextColor()
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val millis = ChatComposables.timeFormat
                // The title field is fixed at 90 dp, and the name field takes the rest of the row
                // through weight. The change handler is remembered without keys, so it keeps the
                // titleState captured on first composition even if a later instance passes a
                // different state object.
                OutlinedTextField(
                    value = titleState.value,
                    onValueChange = remember { SimulateLoading(17, titleState) },
                    modifier = Modifier.width(90.dp),
                    label = ComposableLambdaCache.titleLabel,
                    singleLine = true
                )

                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = remember { SimulateLoading(18, nameState) },
                    modifier = Modifier.weight(1f),
                    label = ComposableLambdaCache.nameLabel,
                    singleLine = true
                )
            }

            // This field is not single-line, so a long description can wrap onto several lines.
            OutlinedTextField(
                value = descriptionState.value,
                onValueChange = remember { SimulateLoading(19, descriptionState) },
                modifier = Modifier.fillMaxWidth(),
                label = ComposableLambdaCache.descriptionLabel
            )

            Text(
                t("grp_type_label"),
                fontSize = 13.sp,
                color = ChatTheme.primaryColor()
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Toggle buttons for type selection
                val options = arrayOf(
                    Pair("private", t("grp_type_private")),
                    Pair("public", t("grp_type_public"))
                )
                // A chip is selected only when typeState holds exactly its key, "private" or
                // "public", and any other value leaves both chips unselected. Each click handler
                // is remembered per key v.
                options.forEach { (v, label) ->
                    val isSelected = typeState.value == v
                    FilterChip(
                        selected = isSelected,
                        onClick = remember(v) { StateValueAction(4, typeState, v) },
                        label = { Text(label) }
                    )
                }
            }

            Text(
                t("grp_add_members"),
                fontSize = 13.sp,
                color = ChatTheme.primaryColor()
            )

            // weight(1f) gives the list whatever height the other rows leave, and imePadding adds
            // bottom padding while the keyboard is shown. The content is rebuilt only when members
            // changes, and a new selectedState alone does not rebuild it.
            LazyColumn(
                modifier = Modifier.weight(1f).imePadding(),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                content = remember(members) { MemberListContent(members, selectedState, 3) }
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    content = ComposableLambdaCache.cancelContent
                )
                // The button is disabled while isCreating is true, so taps are ignored while a
                // create is in progress.
                Button(
                    onClick = remember(onCreate) {
                        // This handler is remembered per onCreate, so the form states it holds are
                        // the ones passed when that key last changed.
                        CreateGroupAction(onCreate, nameState, descriptionState, titleState, typeState, selectedState, 2)
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isCreating,
                    colors = ButtonDefaults.buttonColors(containerColor = ChatTheme.accentColor)
                ) {
                    // While isCreating is true, the spinner replaces the label.
                    if (isCreating) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text(t("grp_create"))
                    }
                }
            }
        }
    }

}
