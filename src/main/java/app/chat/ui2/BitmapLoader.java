/*
 * Opens the content stream for a Uri, decodes it with BitmapFactory and returns the Bitmap. It
 * returns null when the stream can't be opened, when the decode throws an Exception, or when
 * closing the stream fails. invoke builds a fresh instance through create and runs invokeSuspend
 * at once; the body has no suspending call, so it finishes within that one call.
 */
package app.chat.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;

    public BitmapLoader(Context context, Uri uri, Continuation continuation) {
        // The 2 is the lambda's arity, matching the CoroutineScope and Continuation that invoke
        // receives.
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance bound to the new continuation, carrying over the same
        // context and uri.
        return new BitmapLoader(this.$context, this.$uri, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any stream is
        // opened.
        ResultKt.throwOnFailure(obj);
        InputStream openInputStream;
        try {
            openInputStream = this.$context.getContentResolver().openInputStream(this.$uri);
            // A resolver that yields no stream gives null, the same result as an exception thrown
            // by openInputStream.
            if (openInputStream == null) {
                return null;
            }
        } catch (Exception unused) {
            return null;
        }
        Bitmap decodeStream;
        try {
            // decodeStream itself returns null for data it can't decode, so null can come back
            // even when nothing throws.
            decodeStream = BitmapFactory.decodeStream(openInputStream);
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                // An Exception while decoding becomes null after the stream is handed to
                // `closeFinally`. A non-Exception Throwable, such as an Error, is rethrown
                // instead.
                try {
                    CloseableKt.closeFinally(openInputStream, th);
                    throw th2;
                } catch (Exception unused2) {
                    return null;
                }
            }
        }
        try {
            // The stream is closed only after a decode that didn't throw; if close throws an
            // Exception, the decoded bitmap is dropped and null is returned.
            openInputStream.close();
            return decodeStream;
        } catch (Exception unused3) {
            return null;
        }
    }
}
