/*
 * Coroutine body that builds a pair of values encrypted for one conversation. The user id is
 * encrypted first. Then the shared keyset handle, if one is loaded, is serialized to bytes,
 * Base64-encoded and encrypted with the same conversation id. The second element is null both when
 * no handle is loaded and when serializing fails, so callers see the same result in either case.
 */
package app.chat.viewmodel;

import android.util.Base64;
import android.util.Log;

import app.chat.crypto.CryptoHelper;
import app.chat.local.StorefrontScreensKt;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.io.ByteArrayOutputStream;

public final class ExportPublicKey extends SuspendLambda implements Function2 {
    public final String $myUid;
    public final String $conversationId;

    public ExportPublicKey(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$myUid = str;
        this.$conversationId = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that carries the same user id and conversation id.
        return new ExportPublicKey(this.$myUid, this.$conversationId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportPublicKey) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        String encryptedUid = CryptoHelper.encrypt(this.$myUid, this.$conversationId);
        f6.m_2 keysetHandle = CryptoHelper.keysetHandle;
        String publicKeyset;
        if (keysetHandle != null) {
            try {
                f6.m_2 publicHandle = keysetHandle.A();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                new F4.g_2(stream).b((U4.F0_2) publicHandle.b);
                // NO_WRAP keeps the encoded keyset on one line, with no line breaks inside the
                // text that is then encrypted.
                publicKeyset = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
            } catch (Exception e) {
                Log.e("E2ECrypto", "Failed to export public keyset", e);
                publicKeyset = null;
            }
        } else {
            publicKeyset = null;
        }
        // The encrypted user id is filled in even when the keyset part is null.
        return new Pair(encryptedUid, publicKeyset != null ? CryptoHelper.encrypt(publicKeyset, this.$conversationId) : null);
    }
}
