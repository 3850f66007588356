/*
 * Collects unrelated static helpers. Integer size accumulators add an external size function's
 * result to running totals. Hash combiners take the form (hash + accumulator) * prime. Firebase
 * FieldDescriptor builders attach one int-valued property. Composer steps close the current group
 * and open the next before a check. Small StringBuilder, logging and request helpers round out the
 * set. None of them holds a field, so each result depends only on its arguments and the objects
 * passed in.
 */
package app.chat.ui;

import android.util.Log;

import app.chat.local.ChatDaoHolder;
import app.chat.viewmodel.ChatViewModel;

import client.ApiClient;

import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.recaptcha.internal.zzjg;
import com.google.firebase.encoders.FieldDescriptor;

import layout.Spacer;

import modifier.ModifierCompanion;

import navigation.NavController;

import nodes.NodeSetter;

import okhttp3.Request;

import runtime.ApiClientState;
import runtime.ComposerImpl;
import runtime.MutableState;

import units.TextUnits;

public abstract class EncoderHelpers {
   /**
    * The result is the external function's value for the first argument plus runningSize plus
    * offset, summed in int arithmetic that wraps on overflow.
    */
   public static int uint32SizeSum(int computeUInt32SizeNoTag, int offset, int runningSize) {
      return com.google.crypto.tink.shaded.protobuf.l_2.J(computeUInt32SizeNoTag) + runningSize + offset;
   }

   /**
    * Adds the value's hash to the accumulator before multiplying: value 5, accumulator 10 and
    * prime 31 give (5 + 10) * 31 = 465; overflow wraps silently.
    */
   public static int hashCombineInt(int value, int accumulator, int prime) {
      return (Integer.hashCode(value) + accumulator) * prime;
   }

   public static int varintSizeSum(int bytesTSize, int offset, int runningTotal) {
      return zzdn.zzA(bytesTSize) + runningTotal + offset;
   }

   public static void addOptionPropertyFa(int value, FieldDescriptor.Builder builder) {
      zzfa zzfaVar = new zzfa();
      zzfaVar.zza(value);
      builder.withProperty(zzfaVar.zzb()).build();
   }

   /**
    * Finishes the given builder without keeping its descriptor, then starts a fresh builder for
    * name, so calls can chain one field after another.
    */
   public static FieldDescriptor.Builder newNamedFieldWithOption(int optionCount, FieldDescriptor.Builder builder, String name) {
      zzfa zzfaVar = new zzfa();
      zzfaVar.zza(optionCount);
      builder.withProperty(zzfaVar.zzb()).build();
      return FieldDescriptor.builder(name);
   }

   /**
    * Like uint32SizeSum, but it adds two running amounts, runningTotal and accumulatedSize, plus
    * byteCount.
    */
   public static int int64SizeSum(int computedSize, int runningTotal, int byteCount, int accumulatedSize) {
      return com.google.crypto.tink.shaded.protobuf.l_2.K(computedSize) + runningTotal + accumulatedSize + byteCount;
   }

   public static long applyModifierAndGet(ModifierCompanion modifier, float value, ComposerImpl composer, int flags) {
      Spacer.place(composer, androidx.compose.foundation.layout.d_2.h(modifier, value));
      return TextUnits.fromInt(flags);
   }

   public static void addIntOptionProperty(int value, FieldDescriptor.Builder builder) {
      zzay zzayVar = new zzay();
      zzayVar.zza(value);
      builder.withProperty(zzayVar.zzb()).build();
   }

   /**
    * Returns the whole builder content, not just the appended part: a builder holding "w=" with 12
    * and 'p' yields "w=12p".
    */
   public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      String result = builder.toString();
      return result;
   }

   /**
    * Precondition: a group must already be open, because it is closed here before the keyed one
    * starts. NavGraphSetup chains these calls so that each remembered callback sits in its own
    * group.
    */
   public static boolean changedForNavItem(ComposerImpl composer, boolean flag, int key, ChatViewModel viewModel) {
      composer.endGroup(flag);
      composer.startGroup(key);
      return composer.changed(viewModel);
   }

   public static FieldDescriptor buildFieldWithOption(int option, FieldDescriptor.Builder builder) {
      zzfa zzfaVar = new zzfa();
      zzfaVar.zza(option);
      FieldDescriptor.Builder builder2 = builder.withProperty(zzfaVar.zzb());
      FieldDescriptor descriptor = builder2.build();
      return descriptor;
   }

   public static void logError(String prefix, String message, String tag) {
      String errorMessage = new StringBuilder(prefix)
         .append(message)
         .toString();
      Log.e(tag, errorMessage);
   }

   public static boolean changedForNavigator(ComposerImpl composer, boolean timeout, int key, NavController navigator) {
      composer.endGroup(timeout);
      composer.startGroup(key);
      boolean changed = composer.changed(navigator);
      return changed;
   }

   public static void resetAndSeek(ChatDaoHolder chatDaoHolder, long messageId) {
      chatDaoHolder.getWriter().reset();
      chatDaoHolder.seekTo(messageId);
   }

   /**
    * Closes three nested groups, innermost first, each with its own flag.
    */
   public static void recordThreeFlags(ComposerImpl composer, boolean first, boolean second, boolean third) {
      composer.endGroup(first);
      composer.endGroup(second);
      composer.endGroup(third);
   }

   public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      String result = builder.toString();
      return result;
   }

   /**
    * Stores the new state in the current slot so a later pass can read it back instead of building
    * another; the composer must be positioned at the slot this state belongs to.
    */
   public static ApiClientState createAndRegisterState(ApiClient initialValue, ComposerImpl composer) {
      ApiClientState state = new ApiClientState(initialValue);
      composer.updateRemembered(state);
      return state;
   }

   /**
    * Long.hashCode folds the high 32 bits into the low ones by XOR, so value 1L << 32 hashes to 1;
    * accumulator 0 and prime 31 then give 31.
    */
   public static int hashCombineLong(int accumulator, int prime, long value) {
      return (Long.hashCode(value) + accumulator) * prime;
   }

   public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   /**
    * Computed in long arithmetic: arguments 2, 3, 4 and 5 give (2 * 3 + 4) * 5 = 50.
    */
   public static long polynomialHashLong(long currentHash, long key, long length, long multiplier) {
      return (currentHash * key + length) * multiplier;
   }

   public static int hashCombineFloat(float value, int accumulator, int prime) {
      return (Float.hashCode(value) + accumulator) * prime;
   }

   public static FieldDescriptor buildFieldWithIntOption(int i, FieldDescriptor.Builder builder) {
      zzay zzayVar = new zzay();
      zzayVar.zza(i);
      FieldDescriptor.Builder builder2 = builder.withProperty(zzayVar.zzb());
      return builder2.build();
   }

   public static Request.Builder newRequestBuilder(String url) {
      Request.Builder builder = new Request.Builder();
      builder.h(url);
      return builder;
   }

   public static int bytesSizeSum(int computeBytesSizeNoTag, int offset, int runningTotal) {
      return zzjg.zzx(computeBytesSizeNoTag) + runningTotal + offset;
   }

   public static void updateKeyAndCall(int i, ComposerImpl composer, int i2, NodeSetter block) {
      composer.updateRemembered(i);
      composer.apply(i2, block);
   }

   public static FieldDescriptor.Builder newNamedIntPropertyField(int i, FieldDescriptor.Builder builder, String string) {
      zzay zzayVar = new zzay();
      zzayVar.zza(i);
      builder.withProperty(zzayVar.zzb()).build();
      return FieldDescriptor.builder(string);
   }

   public static FieldDescriptor buildFieldWithIntProperty(int i, FieldDescriptor.Builder builder) {
      zzae zzaeVar = new zzae();
      zzaeVar.zza(i);
      FieldDescriptor.Builder builder2 = builder.withProperty(zzaeVar.zzb());
      return builder2.build();
   }

   /**
    * Boolean.hashCode gives 1231 for true and 1237 for false, so accumulator 0 and prime 31 give
    * 38161 for true.
    */
   public static int hashCombineBoolean(int accumulator, int prime, boolean value) {
      return (Boolean.hashCode(value) + accumulator) * prime;
   }

   /**
    * Makes the same close-then-open step as changedForNavigator, but returns the state's current
    * value instead of a changed flag.
    */
   public static Object readStateValue(ComposerImpl composer, boolean timeout, int traceId, MutableState state) {
      composer.endGroup(timeout);
      composer.startGroup(traceId);
      Object value = state.getValue();
      return value;
   }
}
