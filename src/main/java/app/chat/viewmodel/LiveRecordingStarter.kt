/*
 * Starts an optional local MP4 recording of a live broadcast after the host's join is confirmed.
 * It reads the engine held by the view model's call repository and, under a lock on that
 * repository, creates a media recorder for the session's channel and uid. The recorder writes into
 * a cache subfolder. A started recorder and its file path are stored back on the repository. Every
 * failure path only logs and returns, so the broadcast is never affected.
 */
package app.chat.viewmodel

import com.drarito.chat.data.model.LiveReelSession
import io.agora.rtc2.AgoraMediaRecorder
import io.agora.rtc2.RecorderStreamInfo
import java.io.File

internal class LiveRecordingStarter(private val viewModel: ChatViewModel, private val session: LiveReelSession) {
    suspend fun run() {
        val engine = viewModel.callRepository
        // Only record once the join is confirmed, so a join that never confirms
        // skips recording instead of tearing down a working broadcast.
        val joined = engine.awaitJoin(4_000L)
        if (!joined) {
            android.util.Log.w(
                "DrariToLiveRec",
                "join not confirmed within 4s — skipping recording, broadcast continues",
            )
            return
        }
        val ctx = viewModel.getApplication<android.app.Application>()
        val channel = session.channelName
        val uid = session.uid
        // Locking on the shared repository keeps recorder creation and the
        // mediaRecorder/recordingPath assignment from interleaving with other code that locks the
        // same object; a return inside the block releases the lock and ends run.
        synchronized(engine) {
            val eng = engine.engine ?: return
            // Tracks a recorder that has been created but not yet handed to the repository, so the
            // catch block knows what it must destroy.
            var created: AgoraMediaRecorder? = null
            try {
                val dir = File(ctx.applicationContext.cacheDir, "live_recordings").apply { mkdirs() }
                // The millisecond timestamp gives each recording its own file name within
                // live_recordings.
                val out = File(dir, "live_${System.currentTimeMillis()}.mp4")
                // May be null; same safe no-op as a failed start — the broadcast continues.
                val recorder = eng.createMediaRecorder(
                    RecorderStreamInfo(channel, uid, 0),
                ) ?: return
                created = recorder
                val rc = recorder.startRecording(
                    AgoraMediaRecorder.MediaRecorderConfiguration(
                        out.absolutePath,
                        1,
                        3,
                        14_400_000,  // 4 h
                        1000,
                    ),
                )
                if (rc != 0) {
                    android.util.Log.w(
                        "DrariToLiveRec",
                        "startRecording rc=$rc — continuing broadcast without local recording",
                    )
                    // Cleared before destroying, so that if destroyMediaRecorder throws, the catch
                    // block does not destroy the same recorder a second time.
                    created = null
                    eng.destroyMediaRecorder(recorder)
                    return
                }
                engine.mediaRecorder = recorder
                engine.recordingPath = out.absolutePath
            } catch (e: Exception) {
                android.util.Log.w("DrariToLiveRec", "recording unavailable (continuing broadcast): ${e.message}")
                // A recorder already stored in engine.mediaRecorder belongs to the repository and
                // is left alone. Only an orphaned one is destroyed, and errors from destroying it
                // are ignored.
                if (created != null && engine.mediaRecorder !== created) {
                    try { eng.destroyMediaRecorder(created) } catch (_: Exception) {}
                }
            }
        }
    }
}
