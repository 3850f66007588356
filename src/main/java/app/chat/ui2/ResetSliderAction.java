/*
 * Click action that stores the captured float as the app font size through AppSettings, then sets
 * visibleState to false. Every variant runs the same two steps in the same order, so the variant
 * value does not change the outcome.
 */
package app.chat.ui2;

import androidx.compose.runtime.MutableState;
import app.chat.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetSliderAction implements Function0 {
   public final int variant;
   public final float value;
   public final MutableState visibleState;

   public ResetSliderAction(float value, MutableState visibleState, int variant) {
      this.variant = variant;
      this.value = value;
      this.visibleState = visibleState;
   }

   public final Object invoke() {
      Unit result = Unit.INSTANCE;
      MutableState visibleState = this.visibleState;
      float value = this.value;
      switch(this.variant) {
      case 0:
         // The size is written before visibleState changes, so the new value is already stored
         // when anything observing that state reacts.
         AppSettings.INSTANCE.setFontSize(value);
         visibleState.setValue(Boolean.FALSE);
         return result;
      case 1:
         AppSettings.INSTANCE.setFontSize(value);
         visibleState.setValue(Boolean.FALSE);
         return result;
      default:
         AppSettings.INSTANCE.setFontSize(value);
         visibleState.setValue(Boolean.FALSE);
         return result;
      }
   }
}
