package app.chat.ui2;

import app.chat.firebase.ApiClient;
import app.chat.firebase.BackendClient;
import app.chat.local.StorefrontScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes a composable with stored arguments. The second invoke argument is only unboxed, and
 * the flags value passed on is fixed per kind: 1 for kinds 0 and 2, 55 for kind 1, 7 otherwise.
 */
public final class DeferredCallAction implements Function2 {

    /**
     * The field key receives the long passed as unusedDelay. value and other must match the casts
     * that invoke applies for the chosen kind, or a ClassCastException follows.
     */
    public DeferredCallAction(Object preloadedValue, long unusedDelay, Function0 onDispose, int i, int kind) {
        this.kind = kind;
        this.value = preloadedValue;
        this.key = unusedDelay;
        this.other = onDispose;
    }

    /**
     * This constructor always sets kind to 3, whatever its kind argument is, so invoke takes the
     * default InfoRow branch.
     */
    public DeferredCallAction(long key, int kind, String callerId, String recipientId) {
        this.kind = 3;
        this.value = callerId;
        this.other = recipientId;
        this.key = key;
    }

    public final int kind;
    public final Object value;
    public final Object other;
    public final long key;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                D0.m_2 composer = (D0.m_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = D0.d_2.b0(1);
                android.support.v4.media.session.b_2.d((ApiClient) this.value, this.key, (Function0) this.other, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                D0.m_2 composer1 = (D0.m_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags1 = D0.d_2.b0(55);
                ChatMessageContent.SectionHeader((String) this.value, this.key, (Function0) this.other, composer1, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 2: {
                D0.m_2 composer2 = (D0.m_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = D0.d_2.b0(1);
                StorefrontScreensKt.SendMoneyScreen((BackendClient) this.value, this.key, (Function0) this.other, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            default:
                D0.m_2 composer3 = (D0.m_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = D0.d_2.b0(7);
                AdminScreens.InfoRow((String) value, (String) other, key, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
