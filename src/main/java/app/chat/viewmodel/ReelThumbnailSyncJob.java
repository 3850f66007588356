/*
 * Maintains a directory of JPEG thumbnails for reels. It first prunes stale files, then drains the
 * view model's eventQueue, grabbing a frame near the start of each reel's video and saving it as
 * <id>.jpg. Each saved path is put into localThumbs, keyed by reel id, and
 * ChatViewModel.cacheLocalThumbs runs after each addition. isRefreshing is set to false on every
 * exit, including exits by a thrown error.
 */
package app.chat.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.chat.local.StorefrontScreensKt;
import app.ui.common.CommonUiKt;

import com.drarito.chat.data.model.Reel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReelThumbnailSyncJob extends SuspendLambda implements Function2 {
    public final ChatViewModel this$0;

    public ReelThumbnailSyncJob(ChatViewModel chatViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
        return new ReelThumbnailSyncJob(this.this$0, continuation);
    }

    @Override
    @Nullable
    public final Object invoke(Object obj, Object obj2) {
        return ((ReelThumbnailSyncJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        String str = "reels_thumbs";
        String str2 = ".jpg";
        ChatViewModel chatViewModel = this.this$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        File file;
        try {
            Context context = chatViewModel.getContext();
            // The directory sits under the app's private files dir. mkdirs returning false, for
            // example when the directory already exists, is ignored.
            file = new File(context.getFilesDir(), str);
            file.mkdirs();
            File[] listFiles = file.listFiles();
            // listFiles returns null when the path is not a readable directory. Pruning is then
            // skipped, and writes later fail one reel at a time.
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    // drop thumbnails older than 48 hours
                    if (System.currentTimeMillis() - file2.lastModified() > 172800000) {
                        // For example, a file last modified 50 hours ago has an age of 180,000,000
                        // ms, above 172,800,000, so it is deleted. A failed delete is ignored.
                        file2.delete();
                    }
                }
            }
        } catch (Throwable th) {
            // An error during pruning clears the flag before propagating, so the queue is not
            // drained in that case.
            chatViewModel.isRefreshing.set(false);
            throw th;
        }
        try {
            while (true) {
                // poll returns null once the queue is empty, which ends the loop. Each reel taken
                // here is removed from the queue whether or not its thumbnail succeeds.
                Reel reel = (Reel) chatViewModel.eventQueue.poll();
                if (reel == null) {
                    break;
                }
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        // The video URL is opened with an empty header map.
                        mediaMetadataRetriever.setDataSource(reel.getVideoUrl(), new HashMap());
                        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(0, 2);
                        // A null frame means nothing is written or recorded for this reel.
                        if (frameAtTime != null) {
                            // For example, reel id r42 gives reels_thumbs/r42.jpg, replacing any
                            // earlier thumbnail file for that id.
                            File file3 = new File(file, reel.getId() + str2);
                            FileOutputStream fileOutputStream = new FileOutputStream(file3);
                            try {
                                // The frame is encoded as JPEG at quality 70 on a scale of 0 to
                                // 100.
                                frameAtTime.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                            } catch (Throwable th) {
                                CommonUiKt.closeWithSuppressed(fileOutputStream, th);
                                throw th;
                            }
                            // The stream is closed before the path is recorded, so localThumbs
                            // only gains an entry after its file has been written and closed.
                            fileOutputStream.close();
                            String absolutePath = file3.getAbsolutePath();
                            chatViewModel.localThumbs.put(reel.getId(), absolutePath);
                            ChatViewModel.cacheLocalThumbs(chatViewModel);
                        }
                    } catch (Throwable th) {
                        // The retriever is released on both the failure path and the success path.
                        mediaMetadataRetriever.release();
                        throw th;
                    }
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    // a reel that fails is skipped
                }
            }
        } catch (Throwable th) {
            // Only Exceptions are skipped per reel. An Error escapes the loop, clears the flag and
            // rethrows, leaving the rest of the queue unprocessed.
            chatViewModel.isRefreshing.set(false);
            throw th;
        }
        chatViewModel.isRefreshing.set(false);
        return Unit.INSTANCE;
    }
}
