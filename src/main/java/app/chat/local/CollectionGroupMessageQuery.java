package app.chat.local;

import Y6.d_2;
import Z6.a_2;
import U6.r_2;
import a7.i_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import app.api.ResponseMapper;
import h7.n_2;
import z8.E_2;

/**
 * Searches every messages subcollection for documents whose id field equals uid, and attaches a
 * success listener built from a ResponseMapper.
 */
public final class CollectionGroupMessageQuery extends i_2 implements n_2 {
    public final String uid;

    public CollectionGroupMessageQuery(String str, d_2 continuation) {
        super(2, continuation);
        this.uid = str;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new CollectionGroupMessageQuery(this.uid, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CollectionGroupMessageQuery collectionGroupMessageQuery = (CollectionGroupMessageQuery) create((E_2) obj, (d_2) obj2);
        r_2 unit = r_2.a;
        collectionGroupMessageQuery.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        try {
            Task task = FirebaseFirestore.getInstance().collectionGroup("messages").whereEqualTo("id", this.uid).get();
            ResponseMapper responseMapper = new ResponseMapper(19);
            // Only a success listener is attached, so a failed query runs no callback; the catch
            // covers only errors thrown while building the query.
            task.addOnSuccessListener(new com.google.firebase.firestore.core.f_2(responseMapper, 1));
        } catch (Exception e) {
            // The query is best-effort; failures are ignored.
        }
        return r_2.a;
    }
}
