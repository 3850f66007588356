/*
 * Turns the values of two form states into a call to one captured two-argument callback, choosing
 * the conversion by the int given at construction. The branches pass a name with a fallback label,
 * a trimmed name with a cleaned list, an int with a boolean, or an amount with a string. The
 * amount branches skip the callback when their checks fail, and invoke always returns Unit.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormSubmitAction2 implements Function0 {
    public final int startSeconds;
    public final Function2 callback;
    public final MutableState inputState;
    public final MutableState extraState;

    public FormSubmitAction2(Function2 function2, MutableState mutableState, MutableState mutableState2, int i) {
        this.startSeconds = i;
        this.callback = function2;
        this.inputState = mutableState;
        this.extraState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Only the default branch uses this. It stays 0 when parsing fails, which leaves such
        // input under the 50 minimum, so it never reaches the callback.
        long longVal = 0;
        Unit U = Unit.INSTANCE;
        Function2 callback = this.callback;
        State extra = this.extraState;
        State sCrossAxisAlignment2 = this.inputState;
        switch (this.startSeconds) {
            case 0: {
                String value = (String) sCrossAxisAlignment2.getValue();
                String value2 = (String) extra.getValue();
                // An empty or whitespace-only second field is replaced with the first field plus "
                // Domiciliary Account": "USD" and "  " give ("USD", "USD Domiciliary Account"). A
                // non-blank second field is passed unchanged.
                String str = kotlin.text.StringsKt.isBlank(value2) ? (String) sCrossAxisAlignment2.getValue() + " Domiciliary Account" : value2;
                callback.invoke(value, str);
                break;
            }
            case 1: {
                // The first field is trimmed. Each list entry is trimmed and blank entries are
                // dropped, keeping order, so [" salt ", "  ", "oil"] becomes ["salt", "oil"].
                String trim = kotlin.text.StringsKt.trim((CharSequence) (String) sCrossAxisAlignment2.getValue()).toString();
                Iterable rawIngredients = (List) extra.getValue();
                Collection trimmed = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rawIngredients, 10));
                Iterator iter = rawIngredients.iterator();
                while (iter.hasNext()) {
                    trimmed.add(kotlin.text.StringsKt.trim((CharSequence) (String) iter.next()).toString());
                }
                List ingredients = new ArrayList();
                for (Object item : (List) trimmed) {
                    if (!kotlin.text.StringsKt.isBlank((String) item)) {
                        ingredients.add(item);
                    }
                }
                callback.invoke(trim, ingredients);
                break;
            }
            case 2: {
                // Both casts unbox, so a null in either state throws before the callback runs.
                Integer valueOf = ((Number) sCrossAxisAlignment2.getValue()).intValue();
                Boolean protein = (Boolean) extra.getValue();
                protein.booleanValue();
                callback.invoke(valueOf, protein);
                break;
            }
            case 3: {
                Double parsedDouble = kotlin.text.StringsKt.toDoubleOrNull((String) sCrossAxisAlignment2.getValue());
                // A null Double counts as 0.0. The value is multiplied by 100 and rounded to the
                // nearest whole cent: 2.5 gives 250 and 0.004 gives 0. Zero or negative
                // results never reach the callback, and neither does a second field for which the
                // check passes.
                long val = Math.round((parsedDouble != null ? parsedDouble.doubleValue() : 0.0d) * 100.0d);
                if (val > 0 && !kotlin.text.StringsKt.isBlank((String) extra.getValue())) {
                    callback.invoke(val, (String) extra.getValue());
                    break;
                }
                break;
            }
            case 4: {
                // Applies the same conversion and checks as branch 3: "7.25" with a non-blank
                // second field calls back with 725.
                Double parsedDouble = kotlin.text.StringsKt.toDoubleOrNull((String) sCrossAxisAlignment2.getValue());
                long val = Math.round((parsedDouble != null ? parsedDouble.doubleValue() : 0.0d) * 100.0d);
                if (val > 0 && !kotlin.text.StringsKt.isBlank((String) extra.getValue())) {
                    callback.invoke(val, (String) extra.getValue());
                    break;
                }
                break;
            }
            default: {
                // The text must parse as a whole number: "75" passes, while "49" and "1.5" do not
                // ("1.5" parses to null, so the value stays 0). Values of 50 or more go to the
                // callback together with the second field as is.
                Long longCents = kotlin.text.StringsKt.toLongOrNull((String) sCrossAxisAlignment2.getValue());
                if (longCents != null) {
                    longVal = longCents;
                }
                if (longVal >= 50) {
                    callback.invoke(longVal, (String) extra.getValue());
                    break;
                }
                break;
            }
        }
        return U;
    }
}
