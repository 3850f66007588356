/*
 * Builds an autocomplete request as a coroutine body. create copies the two captured strings into
 * a fresh instance with the new continuation, and invokeSuspend places $partial into a fixed
 * instruction text and passes it, with $context, to AiClient.complete, whose return value becomes
 * the coroutine's result.
 */
package app.assistant;

import kotlin.ResultKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class AutocompleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $partial;
    public final String $context;

    public AutocompleteCoroutine(String partial, String context, Continuation continuation) {
        super(2, continuation);
        this.$partial = partial;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return (Continuation)(new AutocompleteCoroutine(this.$partial, this.$context, continuation));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a new instance from create and resumes it with Unit, so the
        // captured strings are never shared between runs.
        return ((AutocompleteCoroutine)this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, so no request is made in that case.
        ResultKt.throwOnFailure(result);
        // trimIndent strips the leading and trailing blank lines and the shared indentation,
        // leaving a three-line instruction.
        return AiClient.complete(StringsKt.trimIndent("\n                    Autocomplete this message being typed to " + this.$partial + ".\n                    Return ONLY the completion (words after what was typed).\n                    Maximum 8 words. No punctuation at start.\n                "), this.$context);
    }
}
