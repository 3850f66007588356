/*
 * Holds seven L0.d_2 values built once in the static initializer from fields of
 * AccountScreenLambda, SlotContent and TelemedButtonLambdas. Each also takes the flag false and a
 * fixed int. The class is abstract with only static members, so the seven objects are shared by
 * every user.
 */
package app.chat.ui2;

public abstract class TypographyKeys {
   public static final L0.d_2 typeKeyA;
   public static final L0.d_2 typeKeyB;
   public static final L0.d_2 typeKeyC;
   public static final L0.d_2 typeKeyD;
   public static final L0.d_2 typeKeyE;
   public static final L0.d_2 typeKeyF;
   public static final L0.d_2 typeKeyG;

   static {
      // Reading these fields here makes their source classes initialize before TypographyKeys
      // finishes initializing.
      typeKeyA = new L0.d_2(AccountScreenLambda.HEADER_ICON, false, 966319733);
      typeKeyB = new L0.d_2(SlotContent.startSpaceButton, false, 1656275364);
      typeKeyC = new L0.d_2(AccountScreenLambda.SPACE_DESCRIPTION_PROMPT, false, 1725971616);
      typeKeyD = new L0.d_2(AccountScreenLambda.DESCRIPTION_OPTIONAL, false, 339199127);
      typeKeyE = new L0.d_2(AccountScreenLambda.TICKET_PRICE_HINT, false, 225588632);
      typeKeyF = new L0.d_2(TelemedButtonLambdas.cancelOutlinedButton, false, -1583725869);
      typeKeyG = new L0.d_2(TelemedButtonLambdas.goLiveButton, false, -667111727);
   }
}
