/*
 * Gathers unrelated stateless helpers: lookups from integer codes to names, string builders that
 * append values in a fixed order, composer steps that set node properties and then return a packed
 * long, a scroll position or the init setter, and checks that throw NullPointerException with a
 * trimmed stack trace. No state is kept between calls. Effects land only on the builders,
 * composers and lists passed in.
 */
package app.core

import androidx.compose.foundation.layout.d_2
import app.chat.firebase.ChatRepository
import app.chat.local.nonNegative
import app.chat.local.throwOnFailure
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import graphics.ColorValue
import io.agora.base.internal.Logging
import kotlin.jvm.internal.Intrinsics
import lambdas.ComposableLambda
import layout.MeasurePolicy
import layout.MeasurePolicy2
import layout.Spacer
import lists.ListHolder
import node.ComposeNodeSetters
import node.NodeSetter
import runtime.Composer
import runtime.ComposerImpl
import runtime.CompositionContext
import runtime.Updater
import scroll.ScrollPosition
import ui.Modifier2
import ui.ModifierCompanion
import units.TextUnits
import util.StringConcat

object ValueHelpers {

    /**
     * Codes outside 1 to 5 map to the literal string "null", not a Kotlin null, so callers always
     * get a non-null name; for example, 3 gives "LayingOut" and 0 gives "null".
     */
    fun layoutStateName(state: Int): String = when (state) {

        1 -> "Measuring"
        2 -> "LookaheadMeasuring"
        3 -> "LayingOut"
        4 -> "LookaheadLayingOut"
        5 -> "Idle"
        else -> "null"
    }

    // Rethrows a failed result before reading the current user id.
    fun textLength(container: Any?, repository: ChatRepository): Int {
        throwOnFailure(container)
        // The container is only checked, never read; the returned number depends solely on the
        // repository's current user id.
        return repository.currentUserId.length
    }

    fun applyAndGetLong(
        sink: ComposerImpl,
        modifier: Modifier2,
        wallpaperRef: Int
    ): Long {
        // The modifier is written to the composer before the packed value is computed, and the
        // returned long comes only from wallpaperRef.
        Updater.set(sink, ComposeNodeSetters.SetModifier, modifier)

        // The shared list is read but its value is not used.
        val items = ListHolder.items
        return TextUnits.packLong(wallpaperRef)
    }

    fun applyPaddingAndGetLong(
        sink: ModifierCompanion,
        size: Float,
        composer: Composer,
        wallpaperRef: Int
    ): Long {
        // Emits a spacer into the composition as a side effect; as in applyAndGetLong, the return
        // value depends only on wallpaperRef.
        Spacer(composer, d_2.r(sink, size))
        return TextUnits.packLong(wallpaperRef)
    }

    fun applyFlagAndCreate(
        composer: ComposerImpl,
        flag1: Boolean,
        flag2: Boolean,
        value: Int
    ): ScrollPosition {
        // The first flag goes to the composer, while flag2 and value only shape the returned
        // position, so the two flags are independent.
        composer.setFlag(flag1)
        return ScrollPosition(flag2, value)
    }

    /**
     * Attaches a protobuf tag carrying the given field number as a property, then builds the
     * descriptor; field number 3 yields a descriptor tagged 3.
     */
    fun withProtoTag(fieldNumber: Int, builder_: FieldDescriptor.Builder): FieldDescriptor =

        builder_.withProperty(AtProtobuf.builder().tag(fieldNumber).build()).build()

    // Returns the element [offsetFromEnd] positions before the end of the list.
    fun getFromEnd(
        offsetFromEnd: Int,
        list: ArrayList<*>
    ): Any? = list[list.size - offsetFromEnd]

    /**
     * Appends the number after the address with no separator: address "host" and 8 give "host8".
     */
    fun concatWithInt(cacheMaxSize: Int, address: String): String {
        val builder_ = StringBuilder(address)
        return builder_.append(cacheMaxSize).toString()
    }

    fun concatWithLong(
        uri: Long,
        id: String, destination: String
    ): String {
        // The output order is id, then uri, then destination, with no separators: "a", 5 and "b"
        // give "a5b".
        val builder_ = StringBuilder(id) // uses 'id'
        return builder_.append(uri) // uses 'uri'
            .append(destination) // uses 'destination'
            .toString()
    }

    fun concatWithFloat(
        current: String,
        suffix: String,
        maxValue: Float

    ): String {
        val builder_ = StringBuilder(current)
        // The number sits between current and suffix in its Float text form, so "x", 2f and "y"
        // give "x2.0y".
        return builder_.append(maxValue)
            .append(suffix)
            .toString()
    }

    fun appendBooleanAndString(
        builder_: StringBuilder,
        hideBottom: Boolean,
        middleMessage: String
    ): String {
        // Mutates the caller's builder: its earlier content stays, "true" or "false" and the
        // message follow, and the whole text is returned.
        builder_.append(hideBottom)
        builder_.append(middleMessage)
        return builder_.toString()
    }

    // Formats with the first [count] arguments and puts [prefix] in front.
    fun formatWithPrefix(
        args: Array<out Any?>,
        count: Int,
        format: String,
        prefix: String
    ): String {
        // copyOf truncates when count is below the array size and pads with nulls when it is
        // above, so extra format specifiers print "null"; a negative count throws.
        return prefix + String.format(format, *args.copyOf(count))
    }

    fun buildIntString(
        cacheMaxSize: Int,
        prefix: String,
        suffix: String
    ): StringBuilder {
        val builder_ = StringBuilder(prefix)
        // Returns the builder itself rather than a string, so callers can keep appending: prefix
        // "[", 4 and suffix "]" hold "[4]".
        return builder_.append(cacheMaxSize).append(suffix)
    }

    fun newCheckedBuilder(message: String?, name: String): StringBuilder {
        Intrinsics.f(message, name)
        // The returned builder is always empty; message and name only feed the check before it.
        return StringBuilder()
    }

    fun buildThreeStrings(
        first: String, unitKey: String,
        second: String
    ): StringBuilder {
        val builder_ = StringBuilder(first)
        // Appends in parameter order (first, unitKey, second) and returns the still-open builder.
        return builder_.append(unitKey).append(second)
    }

    fun applyInputPair(
        composer: ComposerImpl,
        policy: MeasurePolicy2,
        target: ComposerImpl,
        context: CompositionContext
    ): NodeSetter {
        // The measure policy goes to one composer and the density from the context goes to the
        // second; both writes happen before the init setter is returned.
        Updater.set(
            composer,
            ComposeNodeSetters.SetMeasurePolicy,
            policy
        )
        Updater.set(
            target,
            ComposeNodeSetters.SetDensity,
            context
        )
        return ComposeNodeSetters.Init
    }

    fun applyScrollPair(
        composer: ComposerImpl,
        policy: MeasurePolicy,
        target: ComposerImpl,
        context: CompositionContext
    ): NodeSetter {

        // Performs the same two writes as applyInputPair, but accepts the other measure policy
        // type.
        Updater.set(
            composer,
            ComposeNodeSetters.SetMeasurePolicy,
            policy
        )
        Updater.set(
            target,
            ComposeNodeSetters.SetDensity,
            context
        )
        return ComposeNodeSetters.Init
    }

    fun checkFiveInts(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int
    ) {
        // The checks run in argument order, first through fifth; nothing is combined or returned.
        nonNegative(first)
        nonNegative(second)
        nonNegative(third)
        nonNegative(fourth)
        nonNegative(fifth)
    }


    fun invokeAndSetFlag(
        changed: Int,
        content: ComposableLambda,
        composer: ComposerImpl,
        flag: Boolean
    ) {
        // The content runs before the flag is set, so the lambda sees the composer with its
        // earlier flag state.
        content.invoke(composer, changed)
        composer.setFlag(flag)
    }

    // Throws the parameter-is-null error when [flag] is zero.
    fun checkNotNullArg(
        flag: Int,
        name: String
    ) {
        if (flag == 0) {
            val e = NullPointerException(Intrinsics.i(name))
            // Any nonzero flag passes. Before the throw, stack frames up to the Intrinsics class
            // are trimmed from the exception.
            Intrinsics.sanitizeStackTrace(e, Intrinsics::class.java.name)
            throw e
        }
    }

    fun logWithBuilder(
        currentMode: Int,
        message: String,
        builder: StringBuilder
    ) {
        // The mode number is appended after whatever the builder already holds, and that whole
        // text is logged with message as the first argument.
        builder.append(currentMode)
        Logging.i(message, builder.toString())
    }

    fun appendLongWithSuffix(
        value: Long,
        suffix: String,
        sb: StringBuilder
    ) {
        // The long is formatted through ColorValue rather than printed as plain decimal, and then
        // the suffix follows.
        sb.append(ColorValue.toString(value))
        sb.append(suffix)
    }

    fun throwIfNotNull(sections: Any?) {
        if (sections != null) {
            throw ClassCastException()
        }
    }

    fun appendSurrounded(
        builder: StringBuilder,
        call: String,
        input: Long,
        end: String
    ) {

        // Writes call, then the number in decimal, then end, into the caller's builder: "f(", 7
        // and ")" yield "f(7)".
        builder.append(call)
        builder.append(input)
        builder.append(end)
    }

    // Throws "<name> must not be null" when [flag] is zero.
    fun checkNotNullNamed(flag: Int, name: String) {
        if (flag == 0) {
            // Unlike checkNotNullArg, this builds the message from the name itself; the stack
            // trace is trimmed the same way.
            val e = NullPointerException(StringConcat.join(name, " must not be null"))
            Intrinsics.sanitizeStackTrace(e, Intrinsics::class.java.name)
            throw e
        }
    }

    /**
     * Codes 1 to 10 map to token kind names; anything else, including 0, yields the string "null".
     */
    fun jsonTokenName(length: Int): String = when(length) {
        1 ->"BEGIN_ARRAY"

        2 -> "END_ARRAY"

        3 -> "BEGIN_OBJECT"

        4 -> "END_OBJECT"

        5 -> "NAME"

        6 -> "STRING"

        7 -> "NUMBER"

        8 -> "BOOLEAN"

        9 -> "NULL"

        10 -> "END_DOCUMENT"
        else -> "null"
    }

    /**
     * Only codes 1 to 3 have names; every other code falls through to the string "null".
     */
    fun varianceName(reason: Int): String = when(reason) {

        1 -> "INVARIANT"

        2 -> "IN_VARIANCE"

        3 -> "OUT_VARIANCE"

        else -> "null"
    }

}
