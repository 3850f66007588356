package app.invite

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Tab labels and the code colour of the invite entry (k6's SourceTabs and CopyableTextRow).

val CodeTextColor = Color(0xFF0078D4)

@Composable
fun PrimaryTabLabel() {
    Text("Enter code")
}

@Composable
fun SecondaryTabLabel() {
    Text("Scan QR")
}
