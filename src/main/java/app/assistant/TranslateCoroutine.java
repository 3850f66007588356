/*
 * Builds a translation request as a coroutine body. create copies the target language and text
 * into a new instance with the given continuation, and invoke runs that instance with Unit.
 * invokeSuspend puts the language's label into a fixed translator instruction and sends it, with
 * the text, to AiClient.complete.
 */
package app.assistant;

import com.drarito.chat.data.model.NigerianLanguage;

import kotlin.ResultKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class TranslateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NigerianLanguage targetLanguage;
    public final String text;

    public TranslateCoroutine(NigerianLanguage targetLanguage, String text, Continuation continuation) {
        super(2, continuation);
        this.targetLanguage = targetLanguage;
        this.text = text;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (Continuation)(new TranslateCoroutine(this.targetLanguage, this.text, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TranslateCoroutine)this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, before any request is built.
        ResultKt.throwOnFailure(result);
        // Only the label reaches the prompt; the text is passed unchanged as the second argument,
        // and AiClient.complete's return value becomes the coroutine's result.
        return AiClient.complete(StringsKt.trimIndent("\n                    You are an expert Nigerian language translator.\n                    Translate the text into " + this.targetLanguage.getLabel() + ".\n                    Return ONLY the translated text. No explanations.\n                    Keep emojis and names unchanged.\n                "), this.text);
    }
}
