/*
 * Draws the fixed pieces of the merchant QR screen: kind is set once per static instance and picks
 * which piece invoke emits. Kinds 0 and 2 to 5 each emit one text through i4_2.b, and kind 1 emits
 * a back icon through e1_2.b, all into the composer passed as the first argument.
 */
package app.call.ui;

import D0.m_2;
import D0.q_2;

import U6.r_2;

import app.chat.ChatTheme;

import c5.C_2;

import app.chat.local.P0_2;

import h7.n_2;

import java.util.List;

import z0.e1_2;
import z0.i4_2;

public final class QrScreenContent implements n_2 {
	public static final QrScreenContent merchantQrLabel = new QrScreenContent(0);
	public static final QrScreenContent backLabel = new QrScreenContent(1);
	public static final QrScreenContent staticQrLabel = new QrScreenContent(2);
	public static final QrScreenContent dynamicQrLabel = new QrScreenContent(3);
	public static final QrScreenContent amountLabel = new QrScreenContent(4);
	public static final QrScreenContent currencyLabel = new QrScreenContent(5);
	/**
	 * Values 0 to 5 are used by the static instances. Any other value falls to the default branch
	 * and draws the currency sign.
	 */
	public final int kind;

	public QrScreenContent(int i) {
		this.kind = i;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		r_2 unit = r_2.a;
		int i = this.kind;
		switch (i) {
			case 0:
				m_2 composer = (m_2) obj;
				// When the low two bits of the second argument equal 2 and composerImpl.C()
				// returns true, P() is called and nothing is drawn. For example, 6 gives 6 & 3 =
				// 2, so C() is asked, while 7 gives 3 and the text is always drawn. Every case
				// repeats this check.
				if ((((Number) obj2).intValue() & 3) == 2) {
					q_2 composerImpl = (q_2) composer;
					if (composerImpl.C()) {
						composerImpl.P();
						return unit;
					}
				}
				List list = ChatTheme.wallpaperDefault;
				// Cases 0 and 5 pass C1.k.X as the sixth argument, with 196614 and 131030 where
				// cases 2 to 4 pass 6 and 131062.
				i4_2.b("Merchant QR", null, 0L, C_2.O(18), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, composer, 196614, 0, 131030);
				return unit;
			case 1:
				m_2 composer2 = (m_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					q_2 composerImpl2 = (q_2) composer2;
					if (composerImpl2.C()) {
						composerImpl2.P();
						return unit;
					}
				}
				// The back icon comes from P0_2.V() and carries the text Back.
				e1_2.b(P0_2.V(), "Back", null, 0L, composer2, 48, 12);
				return unit;
			case 2:
				m_2 composer3 = (m_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					q_2 composerImpl3 = (q_2) composer3;
					if (composerImpl3.C()) {
						composerImpl3.P();
						return unit;
					}
				}
				List list2 = ChatTheme.wallpaperDefault;
				i4_2.b("Static QR", null, 0L, C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer3, 6, 0, 131062);
				return unit;
			case 3:
				m_2 composer4 = (m_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					q_2 composerImpl4 = (q_2) composer4;
					if (composerImpl4.C()) {
						composerImpl4.P();
						return unit;
					}
				}
				List list3 = ChatTheme.wallpaperDefault;
				i4_2.b("Dynamic QR", null, 0L, C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, composer4, 6, 0, 131062);
				return unit;
			case 4:
				m_2 composer5 = (m_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					q_2 composerImpl5 = (q_2) composer5;
					if (composerImpl5.C()) {
						composerImpl5.P();
						return unit;
					}
				}
				List list4 = ChatTheme.wallpaperDefault;
				i4_2.b("Amount (₦)", null, 0L, C_2.O(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, composer5, 6, 0, 131062);
				return unit;
			default: // 5
				m_2 composer6 = (m_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2) {
					q_2 composerImpl6 = (q_2) composer6;
					if (composerImpl6.C()) {
						composerImpl6.P();
						return unit;
					}
				}
				List list5 = ChatTheme.wallpaperDefault;
				i4_2.b("₦", null, 0L, C_2.O(16), null, C1.k.X, null, 0L, null, null, 0L, 0, false, 0, 0, null,
						composer6, 196614, 0, 131030);
				return unit;
		}
	}
}
