/*
 * Decides how an SOS alert goes out: with fine-location permission granted or a location supplied
 * it sends at once, otherwise it saves the request and asks for permission.
 */
package app.chat.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.chat.viewmodel.ChatViewModel

class LocationPermissionCallback(
  val viewModel: ChatViewModel,
  val context: Context,
  val permissionLauncher: ActivityResultLauncher<String>,
  val pendingRequest: MutableState<Any?>
) : (List<String>, Double, Double, String) -> Unit {
  override fun invoke(uids: List<String>, lat: Double, lng: Double, note: String) {
    viewModel.sosFailedState.value = false
    if (ContextCompat.checkSelfPermission(
        context,
        "android.permission.ACCESS_FINE_LOCATION"
      ) != 0 && lat == 0.0 && lng == 0.0
    ) {
      // Only the recipients and note are saved, since both coordinates are 0.0 on this path.
      pendingRequest.value = Pair(uids, note)
      permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
    } else {
      viewModel.sendSosAlert(lat, lng, note, uids)
    }
  }
}
