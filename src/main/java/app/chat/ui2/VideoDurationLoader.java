/*
 * Handles a picked video Uri by reading a duration from its media metadata. A clip longer than 60
 * seconds is rejected with a message through the view model. Otherwise the four captured states
 * get the Uri, the VIDEO status type, the whole-second duration and the "detail" screen. A null
 * Uri leaves everything unchanged.
 */
package app.chat.ui2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import com.drarito.chat.data.model.StatusType;
import app.chat.viewmodel.ChatViewModel;
import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class VideoDurationLoader implements Function1 {
    public final ChatViewModel $viewModel;
    public final Context $context;
    public final MutableState $videoUrl$delegate;
    public final MutableState $mode$delegate;
    public final MutableState $durationSec$delegate;
    public final MutableState $screen$delegate;

    public VideoDurationLoader(ChatViewModel viewModel, Context context, MutableState videoUrl, MutableState mode, MutableState durationSec, MutableState screen) {
        this.$viewModel = viewModel;
        this.$context = context;
        this.$videoUrl$delegate = videoUrl;
        this.$mode$delegate = mode;
        this.$durationSec$delegate = durationSec;
        this.$screen$delegate = screen;
    }

    @Override
    public final Object invoke(Object o) {
        Context context = this.$context;
        Uri uri = (Uri) o;
        if (uri != null) {
            // Duration in milliseconds; stays 0 when the metadata can't be read.
            long durationMs = 0L;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long value;
                // On failure the inner try closes the retriever and attaches any close error to
                // the original as suppressed before rethrowing. The outer catch then drops any
                // Exception, so the duration stays 0, while a Throwable that is not an Exception
                // still propagates.
                try {
                    retriever.setDataSource(context, uri);
                    String metadata = retriever.extractMetadata(9);
                    if (metadata != null) {
                        // Metadata text that does not parse as a long gives 0 instead of throwing.
                        Long parsed = StringsKt.toLongOrNull(metadata);
                        if (parsed != null) {
                            value = parsed;
                        } else {
                            value = 0L;
                        }
                    } else {
                        value = 0L;
                    }
                } catch (Throwable error) {
                    try {
                        retriever.close();
                    } catch (Throwable closeError) {
                        ExceptionsKt.addSuppressed(error, closeError);
                    }
                    throw error;
                }
                retriever.close();
                durationMs = value;
            } catch (Exception ignored) {
            }
            // The limit is strict. Exactly 60000 passes, while 60001 is rejected and the message
            // shows 60s because of integer division. A duration left at 0 by a failed read always
            // passes.
            if (durationMs > 60000L) {
                this.$viewModel.showMessage("Video statuses can be at most 60 seconds \u2014 this one is " + durationMs / 1000 + "s");
            } else {
                this.$videoUrl$delegate.setValue(uri);
                this.$mode$delegate.setValue(StatusType.VIDEO);
                // Integer division truncates, so 59999 ms is stored as 59 seconds. The int cast
                // cannot overflow because this branch only sees values up to 60000.
                Integer seconds = (int) (durationMs / 1000);
                this.$durationSec$delegate.setValue(seconds);
                this.$screen$delegate.setValue("detail");
            }
        }
        return Unit.INSTANCE;
    }
}
