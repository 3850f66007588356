/*
 * Scans the current message list for group-buy messages and calls ChatViewModel.confirmPayment
 * once for each group-buy id not yet recorded in the shared $processedGroupBuyIds. That collection
 * comes from the caller and is mutated here, so a later run over the same messages skips the ids
 * handled earlier. The message state is read once, and the body never suspends. An empty list
 * makes no calls at all.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.chat.local.StorefrontScreensKt;
import app.chat.viewmodel.ChatViewModel;
import com.drarito.chat.data.model.Message;
import com.drarito.chat.data.model.MessageType;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GroupBuyLoadCoroutine extends SuspendLambda implements Function2 {
    public final MutableState $messagesState;
    public final N0.u_2 $processedGroupBuyIds;
    public final ChatViewModel this$0;

    public GroupBuyLoadCoroutine(MutableState mutableState, N0.u_2 processedIds, Continuation continuation, ChatViewModel chatViewModel) {
        super(2, continuation);
        this.$messagesState = mutableState;
        this.$processedGroupBuyIds = processedIds;
        this.this$0 = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GroupBuyLoadCoroutine(this.$messagesState, this.$processedGroupBuyIds, continuation, this.this$0);
    }

    @Override // h7.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((GroupBuyLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        StorefrontScreensKt.throwOnFailure(obj);
        Iterable<Message> iterable = (List) this.$messagesState.getValue();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            Message message = (Message) obj2;
            // A message is kept only if its type is GROUP_BUY and y8.g_2.D returns false for its
            // group-buy id. Messages of any other type are dropped whatever their id.
            if (message.getType() == MessageType.GROUP_BUY && !y8.g_2.D(message.getGroupBuyId())) {
                arrayList.add(obj2);
            }
        }
        // arrayList2 holds one id per kept message, in message order, so at this point an id
        // shared by several messages appears several times.
        ArrayList arrayList2 = new ArrayList(V6.s_2.y0(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Message) it.next()).getGroupBuyId());
        }
        Iterable distinctIds = V6.q_2.L0(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : distinctIds) {
            // Ids already recorded are dropped. For example, ids a, b, a with a already processed
            // leave only b to confirm.
            if (!this.$processedGroupBuyIds.contains((String) obj3)) {
                arrayList3.add(obj3);
            }
        }
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            // The id is recorded before confirmPayment is called. If confirmPayment throws, the id
            // still counts as processed and a later run will not retry it.
            this.$processedGroupBuyIds.add(str);
            this.this$0.confirmPayment(str);
        }
        return Unit.INSTANCE;
    }
}
