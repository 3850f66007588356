/*
 * Builds a reply-suggestion request as a coroutine body. The message list and contact name are
 * carried into each instance that create makes. invokeSuspend formats the latest messages as plain
 * text and sends them to AiClient.complete, together with a fixed instruction that names the
 * contact.
 */
package app.assistant;

import kotlin.ResultKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $messages;
    public final String $contactName;

    public ReplyCoroutine(List messages, String contactName, Continuation continuation) {
        super(2, continuation);
        this.$messages = messages;
        this.$contactName = contactName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (Continuation)(new ReplyCoroutine(this.$messages, this.$contactName, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReplyCoroutine)this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any failure the coroutine resumed with is rethrown here, before the list is read.
        ResultKt.throwOnFailure(result);
        // the last six messages, one per line
        String recent = CollectionsKt.joinToString(CollectionsKt.takeLast(this.$messages, 6), "\n", "", "", -1, "...", null);
        // A limit of -1 means the "..." marker is never used, and the null transform joins each
        // element's toString. Fewer than six messages are all kept. An empty list yields an empty
        // block, so the user text becomes "Recent conversation:" followed by three newlines and
        // "Suggest a reply:".
        return AiClient.complete(StringsKt.trimIndent("\n                    You are an AI assistant in drariTo Chat, a Nigerian messaging app.\n                    The user is chatting with " + this.$contactName + ".\n                    Suggest a SHORT natural reply (max 2 sentences).\n                    Match the tone — casual if casual, formal if formal.\n                    Reply in the same language as the conversation.\n                    Return ONLY the reply text, nothing else.\n                "), "Recent conversation:\n" + recent + "\n\nSuggest a reply:");
    }
}
