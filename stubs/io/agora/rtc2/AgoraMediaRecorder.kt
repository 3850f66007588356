// Stand-in for Agora's local media recorder (io.agora.rtc2.AgoraMediaRecorder). There is no media
// to record: starting creates the output file, stopping closes the session.
package io.agora.rtc2

import java.io.File

class AgoraMediaRecorder(val info: RecorderStreamInfo) {

    class MediaRecorderConfiguration(
        @JvmField val storagePath: String,
        @JvmField val containerFormat: Int,
        @JvmField val streamType: Int,
        @JvmField val maxDurationMs: Int,
        @JvmField val recorderInfoUpdateInterval: Int,
    )

    var recording: MediaRecorderConfiguration? = null; private set

    fun startRecording(config: MediaRecorderConfiguration): Int {
        if (recording != null) return -1
        File(config.storagePath).apply { parentFile?.mkdirs() }.createNewFile()
        recording = config
        return 0
    }

    fun stopRecording(): Int {
        recording = null
        return 0
    }
}
