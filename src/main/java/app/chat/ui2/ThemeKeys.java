/*
 * Holds fourteen L0.d_2 values built once in the static initializer. Each is made from a field of
 * AdminScreenContent, ScreenContentLambda2 or ActionButtonPreview, the flag false and a fixed int.
 * The class is abstract and has only static members, so every user shares the same fourteen
 * objects.
 */
package app.chat.ui2;

public abstract class ThemeKeys {
   public static final L0.d_2 styleKeyA;
   public static final L0.d_2 styleKeyB;
   public static final L0.d_2 styleKeyC;
   public static final L0.d_2 styleKeyD;
   public static final L0.d_2 styleKeyE;
   public static final L0.d_2 styleKeyF;
   public static final L0.d_2 styleKeyG;
   public static final L0.d_2 styleKeyH;
   public static final L0.d_2 styleKeyI;
   public static final L0.d_2 styleKeyJ;
   public static final L0.d_2 styleKeyK;
   public static final L0.d_2 styleKeyL;
   public static final L0.d_2 styleKeyM;
   public static final L0.d_2 styleKeyN;

   static {
      // Reading these fields here makes their classes initialize first. A source field that is
      // still null at that moment, as can happen with circular static initialization, is stored as
      // null.
      styleKeyA = new L0.d_2(AdminScreenContent.iadsScreen, false, 395364657);
      styleKeyB = new L0.d_2(ScreenContentLambda2.titleBarIcon, false, -499816654);
      styleKeyC = new L0.d_2(ScreenContentLambda2.postAdCdRow, false, -2049448637);
      styleKeyD = new L0.d_2(ScreenContentLambda2.adsTabBrowse, false, 831396339);
      styleKeyE = new L0.d_2(ActionButtonPreview.adsPostFirstFreeOutlinedButton, false, 428972697);
      styleKeyF = new L0.d_2(ScreenContentLambda2.topBarNavigation, false, 2076627200);
      styleKeyG = new L0.d_2(ScreenContentLambda2.adsTitleLabel, false, 1619394404);
      styleKeyH = new L0.d_2(ScreenContentLambda2.adsTitlePlaceholder, false, 814979139);
      styleKeyI = new L0.d_2(ScreenContentLambda2.adsCategoryLabel, false, -1631784923);
      styleKeyJ = new L0.d_2(ScreenContentLambda2.adsCategoryPlaceholder, false, 1858767108);
      styleKeyK = new L0.d_2(ScreenContentLambda2.adsDescriptionLabel, false, -587996954);
      styleKeyL = new L0.d_2(ScreenContentLambda2.adsDescriptionPlaceholder, false, -1392412219);
      styleKeyM = new L0.d_2(ScreenContentLambda2.adsContactLabel, false, 455791015);
      styleKeyN = new L0.d_2(ScreenContentLambda2.adsContactPlaceholder, false, -348624250);
   }
}
