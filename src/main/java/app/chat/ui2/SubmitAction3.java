/*
 * Submit handler shared by several forms, chosen by kind. It reads five MutableState values
 * through ComposeStateReader, normalizes some of them and passes all five to onSubmit. The fields
 * are named by position, so their meaning and type depend on kind. Kind 0 sends trimmed text with
 * an int and a flag, and kind 1 sends raw values with a Uri. Kind 2 falls back to a fixed string
 * and turns a Set into a list, kind 3 passes two numbers, and any other kind substitutes a default
 * string and sends a media pick.
 */
package app.chat.ui2;

import android.net.Uri;

import app.shop.ShopFormScreen;
import app.shop.ShopMediaPick;
import base.Unit;
import functions.Function0;
import functions.Function5;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Set;
import runtime.ComposeStateReader;
import runtime.MutableState;
import shared.ListUtils;
import strings.StringParsing;
import strings.StringUtils;

public final class SubmitAction3 implements Function0 {
    public final int kind;
    public final Function5 onSubmit;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    public SubmitAction3(Function5 function5, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i10) {
        this.kind = i10;
        this.onSubmit = function5;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ComposeStateReader composeStateReader = this.fifthState;
        ComposeStateReader composeStateReader2 = this.fourthState;
        ComposeStateReader composeStateReader3 = this.thirdState;
        ComposeStateReader composeStateReader4 = this.secondState;
        ComposeStateReader composeStateReader5 = this.firstState;
        switch (this.kind) {
            case 0:
                // When toIntOrNull returns null the count falls back to 0, so the callback always
                // receives an Integer.
                Integer q10 = StringParsing.toIntOrNull((String) composeStateReader5.getValue());
                int intValue = q10 != null ? q10.intValue() : 0;
                String str = (String) composeStateReader4.getValue();
                // The second, third and fourth values are trimmed, so "  hi " is sent as "hi".
                String obj = StringUtils.trim(str).toString();
                String str2 = (String) composeStateReader3.getValue();
                String obj2 = StringUtils.trim(str2).toString();
                String str3 = (String) composeStateReader2.getValue();
                String obj3 = StringUtils.trim(str3).toString();
                Integer valueOf = Integer.valueOf(intValue);
                Object value = composeStateReader.getValue();
                // fifthState must hold a Boolean here; it is unboxed and reboxed before the call.
                boolean booleanValue = ((Boolean) value).booleanValue();
                this.onSubmit.invoke(obj, obj2, obj3, valueOf, Boolean.valueOf(booleanValue));
                return unit;
            case 1:
                // Nothing is trimmed or defaulted here. The four strings and the Uri go through as
                // stored, and a null Uri is passed as null.
                String str4 = (String) composeStateReader5.getValue();
                String str5 = (String) composeStateReader4.getValue();
                String str6 = (String) composeStateReader3.getValue();
                String str7 = (String) composeStateReader2.getValue();
                Object value2 = composeStateReader.getValue();
                this.onSubmit.invoke(str4, str5, str6, str7, (Uri) value2);
                return unit;
            case 2:
                SimpleDateFormat simpleDateFormat = ChatComposables.timeFormat;
                String str8 = (String) composeStateReader5.getValue();
                String obj4 = StringUtils.trim(str8).toString();
                String str9 = (String) composeStateReader4.getValue();
                String obj5 = StringUtils.trim(str9).toString();
                String str10 = (String) composeStateReader3.getValue();
                // A blank third value, such as "" or "  ", is replaced by a fixed fallback string;
                // the fourth value is sent untrimmed.
                if (StringUtils.isBlank(str10)) {
                    str10 = "\ud83d\udc65";
                }
                Object value3 = composeStateReader2.getValue();
                String str11 = (String) value3;
                Object value4 = composeStateReader.getValue();
                // fifthState must hold a Set here; toList turns it into a List before the call.
                this.onSubmit.invoke(obj4, obj5, str10, str11, ListUtils.toList((Iterable) (Set) value4));
                return unit;
            case 3:
                List list = ReelScreensKt.filterPresets;
                String str12 = (String) composeStateReader5.getValue();
                String str13 = (String) composeStateReader4.getValue();
                String str14 = (String) composeStateReader3.getValue();
                // Both numeric states are read as Number and converted with intValue, so a stored
                // Double of 2.9 is sent as 2.
                Object valueOf2 = Integer.valueOf(((Number) composeStateReader2.getValue()).intValue());
                Object valueOf3 = Integer.valueOf(((Number) composeStateReader.getValue()).intValue());
                this.onSubmit.invoke(str12, str13, str14, valueOf2, valueOf3);
                return unit;
            default:
                List list2 = ShopFormScreen.CATEGORIES;
                Object value5 = composeStateReader5.getValue();
                // Only the first two values are trimmed; the third is sent as stored.
                String obj6 = StringUtils.trim((String) value5).toString();
                Object value6 = composeStateReader4.getValue();
                String obj7 = StringUtils.trim((String) value6).toString();
                Object value7 = composeStateReader3.getValue();
                String str15 = (String) value7;
                Object value8 = composeStateReader2.getValue();
                // A blank fourth value first becomes null, and null then falls back to a fixed
                // string, so blank and null end up as the same default.
                if (StringUtils.isBlank((String) value8)) {
                    value8 = null;
                }
                if (value8 == null) {
                    value8 = "\ud83c\udfec";
                }
                // fifthState must hold a ShopMediaPick or null for this kind.
                this.onSubmit.invoke(obj6, obj7, str15, (String) value8, (ShopMediaPick) composeStateReader.getValue());
                return unit;
        }
    }
}
