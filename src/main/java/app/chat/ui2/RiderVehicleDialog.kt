package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.viewmodel.ChatViewModel

@Composable
fun showVehicleDialog(
    viewModel: ChatViewModel,
    onDismiss: () -> Unit
) {
    val user = viewModel.signedInUser
    // Starts from the user's saved type. With no user or type, the empty string matches no option,
    // so nothing is selected.
    var selectedType by remember { mutableStateOf(user?.riderVehicleType ?: "") }
    // Vehicle and licence numbers always start empty and are not prefilled from the user.
    var vehicleNumber by remember { mutableStateOf("") }
    var drivingLicenseNumber by remember { mutableStateOf("") }

    // On submit the dialog closes first, then sends the form. With no signed-in user it closes
    // without sending.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = {
            RiderRegisterContent(
                selectedType = selectedType,
                onTypeChange = { selectedType = it },
                vehicleNumber = vehicleNumber,
                onVehicleNumberChange = { vehicleNumber = it },
                drivingLicenseNumber = drivingLicenseNumber,
                onDrivingLicenseNumberChange = { drivingLicenseNumber = it },
                onDismiss = onDismiss,
                onSubmit = {
                    onDismiss()
                    viewModel.availableFeature(
                        user?.userId ?: return@RiderRegisterContent,
                        selectedType,
                        vehicleNumber,
                        drivingLicenseNumber
                    )
                }
            )
        }
    )
}
