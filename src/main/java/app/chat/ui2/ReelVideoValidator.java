/*
 * Checks a picked video before accepting it. It reads the duration from the media metadata and the
 * byte size from a file descriptor. If either limit is exceeded it reports an error through the
 * view model; otherwise it stores the Uri and sets the picked flag to true. A null Uri is ignored,
 * and a failed read leaves that value at 0, which then passes its limit.
 */
package app.chat.ui2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import app.chat.viewmodel.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReelVideoValidator implements Function1 {
    public final Context context;
    public final ChatViewModel viewModel;
    public final androidx.compose.runtime.MutableState videoUri;
    public final androidx.compose.runtime.MutableState videoPicked;

    public ReelVideoValidator(Context context, ChatViewModel chatViewModel, androidx.compose.runtime.MutableState d1, androidx.compose.runtime.MutableState d2) {
        this.context = context;
        this.viewModel = chatViewModel;
        this.videoUri = d1;
        this.videoPicked = d2;
    }

    @Override
    public final Object invoke(Object uri2) {
        Context context = this.context;
        Uri uri = (Uri) uri2;
        if (uri != null) {
            long sizeBytes = 0L;
            long durationMs;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, uri);
                    String duration = retriever.extractMetadata(9);
                    // A missing or non-numeric value parses to null, and the duration then becomes
                    // 0.
                    Long parsed = duration != null ? kotlin.text.StringsKt.toLongOrNull(duration) : null;
                    durationMs = parsed != null ? parsed : 0L;
                } catch (Throwable e4) {
                    // The retriever is closed before rethrowing, and any error from closing is
                    // attached to the original as suppressed. The outer catch then turns the
                    // failure into a duration of 0.
                    try {
                        retriever.close();
                    } catch (Throwable e5) {
                        kotlin.ExceptionsKt.addSuppressed(e4, e5);
                    }
                    throw e4;
                }
                retriever.close();
            } catch (Exception e7) {
                durationMs = 0L;
            }
            try {
                ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r");
                // A null descriptor leaves the size at 0.
                if (fd != null) {
                    long statSize;
                    try {
                        statSize = fd.getStatSize();
                    } catch (Throwable e8) {
                        // closeFinally closes the descriptor and attaches any close error to e8.
                        // The rethrow then reaches the outer catch, which leaves the size at 0.
                        kotlin.io.CloseableKt.closeFinally(fd, e8);
                        throw e8;
                    }
                    fd.close();
                    sizeBytes = statSize;
                }
            } catch (Exception e12) {
                // The size stays 0 when the file cannot be read.
            }
            // Duration is checked first, so a clip that is both too long and too big reports only
            // its length. For example, 125000 ms is over 120000 and is reported as 125s, while
            // exactly 120000 passes.
            if (durationMs > 120000L) {
                viewModel.showError("Reels can be at most 120 seconds — this one is " + String.valueOf((durationMs / 1000)) + "s");
            } else if (sizeBytes > 419430400L) {
                viewModel.showError("This video is " + String.valueOf((sizeBytes / 1048576)) + "MB — reels must be under 400MB. Try a lower quality/shorter clip.");
            } else {
                videoUri.setValue(uri);
                videoPicked.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
