/*
 * Creates two L0.d_2 values when the class is first initialised, each from a ButtonLambda member,
 * false and a distinct integer.
 */
package app.chat.ui2;

public abstract class ThemeShapes {
    public static final L0.d_2 small = new L0.d_2(ButtonLambda.ContinueButton, false, -1338526447);
    public static final L0.d_2 large = new L0.d_2(ButtonLambda.SkipForNowButton, false, -62107810);
}
