/*
 * Lists the permissions the app uses and asks for the runtime ones in a single system request.
 * permissionEntries builds the list for the running Android version, and the screen shows every
 * entry. Continue requests only the entries not yet granted. Whatever the outcome of that request,
 * and also on Skip, onDone stores a flag in shared preferences and navigates to the main route.
 */
package app.chat.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController

/** Title, reason and Android permission of each entry of the permissions screen. */
private fun permissionEntries(): List<Triple<String, String, String?>> = buildList {
    add(Triple("Camera", "Take photos, scan QR codes, and make video calls", Manifest.permission.CAMERA))
    add(Triple("Microphone", "Voice notes and audio/video calls", Manifest.permission.RECORD_AUDIO))
    add(Triple("Contacts", "Find people you know who already use drariTo", Manifest.permission.READ_CONTACTS))
    add(Triple("Phone", "Show caller info correctly during calls", Manifest.permission.READ_PHONE_STATE))
    // From API 33, media read access is split into images and video, and notifications need a
    // runtime grant. Below 33, one storage permission covers photos and videos.
    if (Build.VERSION.SDK_INT >= 33) {
        add(Triple("Photos & Videos", "Share photos and videos in chats and status updates", Manifest.permission.READ_MEDIA_IMAGES))
        add(Triple("Videos", "Share videos in chats and status updates", Manifest.permission.READ_MEDIA_VIDEO))
        add(Triple("Notifications", "Know when a message or call comes in", Manifest.permission.POST_NOTIFICATIONS))
    } else {
        add(Triple("Photos & Videos", "Share photos and videos in chats and status updates", Manifest.permission.READ_EXTERNAL_STORAGE))
    }
    // This entry has no permission string, so it is only listed: Continue's mapNotNull drops its
    // null and never requests it.
    add(Triple("Run in Background", "So calls and messages arrive reliably even when drariTo isn't open", null))
}

/**
 * The permissions route (what UiHelpers.showPermissionsScreen draws): the list of permissions,
 * a button that asks for those not yet granted and one that skips. Either way the screen is
 * marked as seen and the main route replaces the stack.
 */
@Composable
fun PermissionsScreen(context: Context, navController: NavController) {
    // Shared by the request callback, Continue and Skip, so every way off the screen sets the flag
    // before navigating. The navigate options come from ApiParserFunction(9).
    val onDone = {
        context.getSharedPreferences("drarito_prefs", 0).edit().putBoolean("permissions_requested", true).apply()
        navController.navigate("main") { ApiParserFunction(9).invoke(this) }
    }
    val permissions = permissionEntries()
    // The callback ignores the grant results, so a denial still leads to onDone.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onDone() }
    Column(
        Modifier.fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF020B14), Color(0xFF073A5C), Color(0xFF020B14))))
            .padding(24.dp)
    ) {
        Text("App Permissions", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(
            "drariTo works best with these turned on \u2014 you can still use the app if you skip any, but some features won't work fully.",
            Modifier.padding(top = 6.dp, bottom = 20.dp), color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp
        )
        // weight(1f) gives the list the space left over, which keeps both buttons at the bottom.
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            items(permissions) { (title, description, _) ->
                Column {
                    Text(title, color = Color.White, fontWeight = FontWeight.SemiBold)
                    Text(description, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
                }
            }
        }
        // For example, on API 33 with only the camera granted, missing holds the six other
        // permission strings, and all of them go to one request. When nothing is missing, no
        // dialog appears and onDone runs directly.
        Button(
            onClick = {
                val missing = permissions.mapNotNull { it.third }
                    .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
                if (missing.isEmpty()) onDone() else launcher.launch(missing.toTypedArray())
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Continue") }
        // Runs the same onDone without asking, so the flag is set even when nothing was granted.
        TextButton(onClick = onDone, modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) { Text("Skip for now") }
    }
}
