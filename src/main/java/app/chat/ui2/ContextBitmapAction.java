/*
 * When invoked, saves the captured bitmap through PaymentsComposePartsKt.saveQrToGallery with the
 * captured context and returns Unit. kind is stored, but both switch branches make the identical
 * call, so its value does not change the effect.
 */
package app.chat.ui2;

import android.content.Context;
import android.graphics.Bitmap;

import app.emoji.PaymentsComposePartsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                PaymentsComposePartsKt.saveQrToGallery(this.context, this.bitmap);
                return Unit.INSTANCE;
            default:
                PaymentsComposePartsKt.saveQrToGallery(this.context, this.bitmap);
                return Unit.INSTANCE;
        }
    }
}
