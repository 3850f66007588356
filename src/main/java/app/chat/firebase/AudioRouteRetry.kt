/*
 * Reapplies a chosen audio route after a 300 ms pause and, if it takes, records it on the
 * CallEngine and notifies its listener. On API 31 and above it picks the first available
 * communication device whose type matches the route. Below that it only turns Bluetooth SCO on or
 * off. Any exception is logged and swallowed, leaving the engine's route unchanged.
 */
package app.chat.firebase

import android.media.AudioDeviceInfo
import android.os.Build
import android.util.Log
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AudioRouteRetry(
    private val route: AudioRoute,
    private val controller: CallEngine
) {
    suspend fun retry() {
        // Short delay before the route is applied again
        kotlinx.coroutines.delay(300)
        // Without an audio manager the retry ends quietly, before any state changes.
        val am = controller.audioManager ?: return
        try {
            var success = false
            if (Build.VERSION.SDK_INT >= 31) {
                // Bluetooth and wired routes each accept two device types, and firstOrNull takes
                // whichever comes first in the available list.
                val targetTypes = when (route) {
                    AudioRoute.SPEAKER -> intArrayOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
                    AudioRoute.EARPIECE -> intArrayOf(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
                    AudioRoute.BLUETOOTH -> intArrayOf(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLE_HEADSET)
                    AudioRoute.WIRED_HEADSET -> intArrayOf(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
                }
                val device = am.availableCommunicationDevices
                    .firstOrNull { it.type in targetTypes }
                // If no matching device is available, success stays false and nothing after this
                // branch updates the controller.
                if (device != null) {
                    success = am.setCommunicationDevice(device)
                }
            } else {
                when (route) {
                    AudioRoute.BLUETOOTH -> {
                        am.startBluetoothSco()
                        am.isBluetoothScoOn = true
                        // Delayed confirmation
                        GlobalScope.launch {
                            // This check runs in GlobalScope, so it outlives the caller and only
                            // logs the SCO state; success is set without waiting for it.
                            kotlinx.coroutines.delay(1000)
                            val scoOn = am.isBluetoothScoOn
                            Log.d("DrariToAudioDiag", "retryAudioRoute: BT SCO state after 1s → $scoOn")
                        }
                        success = true
                    }
                    // On older APIs every non-Bluetooth route counts as applied once SCO is
                    // stopped, and speaker versus earpiece is settled by setEnableSpeakerphone
                    // below.
                    AudioRoute.SPEAKER, AudioRoute.EARPIECE, AudioRoute.WIRED_HEADSET -> {
                        am.stopBluetoothSco()
                        am.isBluetoothScoOn = false
                        success = true
                    }
                }
            }
            if (success) {
                controller.audioRoute = route
                // True only for SPEAKER; for example, EARPIECE and WIRED_HEADSET both pass false.
                controller.engine?.setEnableSpeakerphone(route == AudioRoute.SPEAKER)
                controller.boostVoiceCallVolume()
                if (route == AudioRoute.BLUETOOTH && Build.VERSION.SDK_INT >= 31) {
                    GlobalScope.launch { am.isBluetoothScoOn = true }
                }
                controller.listener?.let {
                    // Reads back the controller's route, so the listener sees the value the
                    // controller now holds.
                    val cur = controller.audioRoute
                    it.onAudioRouteChanged(cur, controller.getAvailableAudioRoutes())
                }
            }
        } catch (e: Exception) {
            Log.e("DrariToAudioDiag", "retryAudioRoute: failed for $route", e)
        }
    }
}
