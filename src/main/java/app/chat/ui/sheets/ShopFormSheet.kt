/*
 * A sheet for creating or editing the user's shop. The three fields are local state seeded from
 * editing, and Save hands them to the caller.
 */
package app.chat.ui.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.api.MiniShop

/** Opens or edits the user's shop: name, bio and category. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShopFormSheet(
    busy: Boolean,
    editing: MiniShop?,
    onSave: (String, String, String) -> Unit,
    onOpenShop: () -> Unit,
    onDismiss: () -> Unit
) {
    // These fields are keyed on editing, so passing a different shop resets them to its values. A
    // null shop gives empty fields.
    val name = remember(editing) { mutableStateOf(editing?.name ?: "") }
    val bio = remember(editing) { mutableStateOf(editing?.bio ?: "") }
    val category = remember(editing) { mutableStateOf(editing?.category ?: "") }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            Text(if (editing == null) "Open my Shop" else "Edit my Shop")
            OutlinedTextField(name.value, { name.value = it }, label = { Text("Name") })
            OutlinedTextField(bio.value, { bio.value = it }, label = { Text("Bio") })
            OutlinedTextField(category.value, { category.value = it }, label = { Text("Category") })
            Row {
                // View shop is offered only when a shop is being edited.
                if (editing != null) TextButton(onClick = onOpenShop) { Text("View shop") }
                // Save is disabled while busy or when the name is blank. The values are passed as
                // typed, without trimming.
                Button(onClick = { onSave(name.value, bio.value, category.value) }, enabled = !busy && name.value.isNotBlank()) { Text("Save") }
            }
        }
    }
}
