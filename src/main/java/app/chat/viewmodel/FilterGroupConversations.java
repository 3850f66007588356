/*
 * Combines a conversation list with a set of ids and returns the group conversations on one side
 * of that set. Id 0 keeps groups whose id is in the set, and any other id keeps groups whose id is
 * not. Non-group conversations are never kept, and input order is preserved. For A (group, "a"), B
 * (group, "b") and C (not a group, "c") with the set {"a", "c"}, id 0 returns [A] and id 1 returns
 * [B].
 */
package app.chat.viewmodel;

import kotlin.ResultKt;
import com.drarito.chat.data.model.Conversation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FilterGroupConversations extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List L$0;
    public Set L$1;
    public final int $r8$classId;

    public FilterGroupConversations(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.$r8$classId = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$r8$classId;
        List list = (List) obj;
        Set set = (Set) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                FilterGroupConversations filterGroupConversations = new FilterGroupConversations(3, continuation, 0);
                filterGroupConversations.L$0 = list;
                filterGroupConversations.L$1 = set;
                return filterGroupConversations.invokeSuspend(Unit.INSTANCE);
            default:
                FilterGroupConversations filterGroupConversations2 = new FilterGroupConversations(3, continuation, 1);
                filterGroupConversations2.L$0 = list;
                filterGroupConversations2.L$1 = set;
                return filterGroupConversations2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Set set;
        Iterable iterable;
        switch (this.$r8$classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // obj is Unit when called from invoke, so throwOnFailure has nothing to rethrow.
                ResultKt.throwOnFailure(obj);
                iterable = (Iterable) this.L$0;
                set = (Set) this.L$1;
                // An empty set gives an empty list in this branch.
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    Conversation conversation = (Conversation) obj2;
                    if (conversation.isGroup() && set.contains(conversation.getId())) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                iterable = (Iterable) this.L$0;
                set = (Set) this.L$1;
                // With an empty set, every group conversation passes in this branch.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj3 : iterable) {
                    Conversation conversation2 = (Conversation) obj3;
                    if (conversation2.isGroup() && !set.contains(conversation2.getId())) {
                        arrayList2.add(obj3);
                    }
                }
                return arrayList2;
        }
    }
}
