package app.chat.firebase

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Follows headsets plugged in and out during a call: the audio moves to a headset that arrives, and
 * back to the speaker (video) or earpiece (voice) when the headset in use goes.
 */
@OptIn(DelicateCoroutinesApi::class)
internal class AudioRouteCallback(private val engine: CallEngine) : AudioDeviceCallback() {

    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
        val types = addedDevices.map { it.type }
        val route = when {
            types.any { it == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it == AudioDeviceInfo.TYPE_BLE_HEADSET } -> AudioRoute.BLUETOOTH
            types.any { it == AudioDeviceInfo.TYPE_WIRED_HEADSET || it == AudioDeviceInfo.TYPE_WIRED_HEADPHONES } -> AudioRoute.WIRED_HEADSET
            else -> return
        }
        if (engine.joined) GlobalScope.launch { AudioRouteRetry(route, engine).retry() }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
        if (engine.joined && engine.audioRoute !in engine.getAvailableAudioRoutes()) {
            engine.setAudioRoute(if (engine.videoCall) AudioRoute.SPEAKER else AudioRoute.EARPIECE)
        }
    }
}
