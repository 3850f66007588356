package app.chat.ui2;

import android.content.Context;
import android.graphics.Bitmap;

import U6.Unit;
import app.chat.local.AppHelpers;
import h7.Function0;

/**
 * Saves the held bitmap with saveQrToGallery. Every kind makes the same call, so kind does not
 * change the result.
 */
public final class ContextBitmapAction implements Function0 {
    public final int kind;
    public final Context context;
    public final Bitmap bitmap;

    public ContextBitmapAction(Context context, Bitmap bitmap, int i) {
        this.kind = i;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AppHelpers.saveQrToGallery(this.bitmap, this.context);
                return Unit.INSTANCE;
            default:
                AppHelpers.saveQrToGallery(this.bitmap, this.context);
                return Unit.INSTANCE;
        }
    }
}
