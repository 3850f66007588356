/*
 * Builds a QR payment payload as JSON for a merchant. It picks a dynamic payload that carries the
 * amount or a static one without it, based on a boolean read from $dynamicFlag when the body runs.
 * create copies the captured signer, ids, amount and flag into a fresh instance, invoke creates
 * one and runs it at once, and invokeSuspend returns the JSON string without suspending.
 */
package app.call.ui;

import D0.f0_2;

import U6.r_2;

import app.payment.PaymentMode;
import app.payment.PaymentSigner;

import app.chat.local.J0_2;

import h7.n_2;

import z8.E_2;

public final class QrFetchCoroutine extends a7.i_2 implements n_2 {
	public final PaymentSigner $repository;
	public final String $merchantId;
	public final String $reference;
	public final long $amount;
	public final f0_2 $dynamicFlag;

	public QrFetchCoroutine(PaymentSigner paymentSigner, String str, String str2, long j, f0_2 mutableState, Y6.d_2 continuation) {
		super(2, continuation);
		this.$repository = paymentSigner;
		this.$merchantId = str;
		this.$reference = str2;
		this.$amount = j;
		this.$dynamicFlag = mutableState;
	}

	@Override
	public final Y6.d_2 create(Object obj, Y6.d_2 continuation) {
		return new QrFetchCoroutine(this.$repository, this.$merchantId, this.$reference, this.$amount, this.$dynamicFlag, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((QrFetchCoroutine) create((E_2) obj, (Y6.d_2) obj2)).invokeSuspend(r_2.a);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Z6.a_2 coroutineSingletons = Z6.a_2.COROUTINE_SUSPENDED;
		J0_2.R(obj);
		// The flag is read each time the body runs, not at construction. When it is false, both
		// the amount and the last createPayload argument are passed as 0 instead of $amount and
		// 300.
		return ((Boolean) this.$dynamicFlag.getValue()).booleanValue() ? PaymentSigner.toJson(this.$repository.createPayload(this.$merchantId, this.$reference, this.$amount, PaymentMode.MERCHANT_DYNAMIC, 300L)) : PaymentSigner.toJson(this.$repository
				.createPayload(this.$merchantId, this.$reference, 0L, PaymentMode.MERCHANT_STATIC, 0L));
	}
}
