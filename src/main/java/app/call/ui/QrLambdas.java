/*
 * Holds one shared L0.d_2 per piece of the QR screen, each wrapping a QrScreenContent instance or
 * ShareQrOutlinedButton.INSTANCE, so callers reuse these static instances instead of building new
 * ones.
 */
package app.call.ui;

public abstract class QrLambdas {
	public static final L0.d_2 merchantQrLambda = new L0.d_2(QrScreenContent.merchantQrLabel, false, 240576876);
	public static final L0.d_2 backLambda = new L0.d_2(QrScreenContent.backLabel, false, -1286444051);
	public static final L0.d_2 staticQrLambda = new L0.d_2(QrScreenContent.staticQrLabel, false, 91692814);
	public static final L0.d_2 dynamicQrLambda = new L0.d_2(QrScreenContent.dynamicQrLabel, false, -781445641);
	public static final L0.d_2 amountLambda = new L0.d_2(QrScreenContent.amountLabel, false, -107424848);
	public static final L0.d_2 currencyLambda = new L0.d_2(QrScreenContent.currencyLabel, false, 637162049);
	/**
	 * Unlike the others, this one wraps a button object rather than a QrScreenContent label.
	 */
	public static final L0.d_2 headerLambda = new L0.d_2(ShareQrOutlinedButton.INSTANCE, false, 1228192385);
}
