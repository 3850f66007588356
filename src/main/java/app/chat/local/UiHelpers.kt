/*
 * Gathers many unrelated static helpers in one class's companion object, next to three abstract
 * byte-range hooks that subclasses implement. The helpers cover main-thread checks and posting,
 * index-range checks, type-projection wrapping and qualifier choice, building lazy holders by
 * mode, skipping fields in a bit stream, two Compose screens (a permission list and a camera-based
 * wallet verification flow), reading a metadata table from a mapped buffer, label localization,
 * saving and loading app locales as XML, and cached vector icons. Most helpers stand alone. The
 * shared state is the companion's icon fields and outside caches such as CameraIconCache,
 * IconHelpers and LayoutCache.last, each filled on first use and reused after that.
 */
package app.chat.local

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Xml
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import activity.ActivityResults
import activity.ExecutorDisposer
import annotations.AnnotationContext
import app.chat.ui2.CameraPermissionEffect
import app.chat.ui2.ErrorCardContent
import app.chat.ui2.PermissionButtonContent
import app.chat.ui2.PermissionIndexHandler
import app.chat.ui2.PermissionItem
import app.chat.ui2.PermissionListContent
import app.chat.ui2.PermissionResultHandler
import app.chat.ui2.PhaseCardContent
import app.chat.ui2.SharedHelpers
import app.chat.ui2.VerificationContent
import app.chat.ui2.VerificationEffect
import app.chat.wallet.WalletInfo
import barcode.BarcodeScannerClient
import barcode.BarcodeScannerDelegate
import barcode.BarcodeScannerFactory
import barcode.ModuleAvailability
import bits.BitReader
import bits.Checks
import capture.UseCaseBuilder
import captured.CapturedArgument
import captured.CapturedTypeRef
import captured.CapturingSubstitution
import checks.StateChecks
import classmap.ClassHandle
import classmap.ClassRegistry
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import composables.ComposableLambdas
import compat.ContextChecks
import contacticons.ContactIcons
import density.DensityInfo
import density.DensityValues
import density.Direction
import descriptors.ClassFallbacks
import descriptors.TypeParameterInfo
import facecheck.CaptureHandler
import facecheck.RetryHandler
import flatbuf.MetadataTable
import fonts.FontResolver
import fonts.FontWeights
import graphics.ColorValue
import graphics.Colors
import graphics.SolidFill
import icons.CameraIconCache
import interaction.InteractionSourceRef
import javamodel.AnnotationsOwner
import lambdas.DeferredTypeLambda
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ColumnWeights
import layout.RowPolicies
import layout.RowScopeImpl
import layout.Spacers
import lazyinit.LazyValue
import lazyinit.SafePublicationLazy
import lazyinit.SynchronizedLazy
import lazyinit.ThreadSafetyMode
import lazyinit.UninitializedValue
import lazyinit.UnsafeLazy
import lists.ListsAndIcons
import localization.ThemeValues
import localization.Translations
import lookup.ClassKey
import material.ButtonStyles
import material.Buttons
import material.Cards
import material.ProgressIndicators
import material.TextWidget
import media.CaptureUseCase
import media.PhoneIcons
import names.QualifiedName
import node.NodeOps
import onboarding.PermissionsRestarter
import overscroll.AndroidOverscroll
import overscroll.ClipScrollable
import overscroll.NoOverscroll
import overscroll.OverscrollConfig
import overscroll.OverscrollEffectRef
import overscroll.OverscrollLocals
import paths.PathCommands
import platform.LayoutLocals
import reflectjava.AnnotationWrapper
import reflectjava.ClassIds
import resolve.ResolverContext
import runtime.ComposeRecorder
import runtime.ComposeSentinels
import runtime.ComposerHandle
import runtime.MutableStateBox
import runtime.RuntimeOps
import runtime.RuntimeToken
import runtime.ScopeHolder
import screens.CameraPreviewFactory
import screens.CaptureButtonContent
import screens.PermissionRequestHandler
import screens.ScreenHelpers
import screens.VerificationRestarter
import scrolling.FlingConfig
import scrolling.ScrollOrientation
import scrolling.ScrollStateRef
import shapes.RoundedShapes
import shared.SharedShortcuts
import statehelpers.StateHelpers
import storage.StorageDefaults
import support.ComponentRegistry
import support.GradientHelpers
import textlayout.LayoutCache
import textstyle.TextStyleRef
import textstyle.TextStyles
import typesystem.LazyType
import typesystem.ParameterSubstitution
import typesystem.ProjectionValue
import typesystem.SubstitutionBase
import typesystem.TypeAttrs
import typesystem.TypeProjectionRef
import ui.Alignments
import ui.EmptyModifier
import ui.Materializer
import ui.UiModifier
import units.TextUnits
import vector.VectorDefaults
import vector.VectorIcon
import vector.VectorIconBuilder
import videoicons.VideoIcons
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Subclasses supply the three abstract byte-range operations, and isValidChecksum is built on
 * computeChecksum. Every other member lives in the companion and needs no instance.
 */
abstract class UiHelpers {
    abstract fun decodeMetadataString(offset: Int, length: Int, bytes: ByteArray): String
    abstract fun computeHash(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    /**
     * A range passes only when computeChecksum returns exactly 0. Any other result, positive or
     * negative, fails. The method is open, so a subclass can replace this rule while keeping
     * computeChecksum.
     */
    open fun isValidChecksum(
        index: Int,
        count: Int,
        metadata: ByteArray,
    ): Boolean {
        return computeChecksum(index, count, metadata) == 0
    }

    /**
     * isValidChecksum treats a result of 0 as the only passing value, so the meaning of every
     * non-zero result is left to the implementation.
     */
    abstract fun computeChecksum(
        start: Int,
        end: Int,
        input: ByteArray,
    ): Int

    companion object {
        /**
         * Byte length of the one block size gfDoubleBlock accepts and returns. Input of any other
         * length is rejected with IllegalArgumentException before any byte is read.
         */
        private const val BLOCK_SIZE = 16

        // Icon vectors, built on first use and cached here.
        @JvmField
        var walletIcon: VectorIcon? = null
        @JvmField
        var extraIcon1: VectorIcon? = null
        @JvmField
        var extraIcon2: VectorIcon? = null
        @JvmField
        var favoriteIcon: VectorIcon? = null
        @JvmField
        var locationIcon: VectorIcon? = null
        @JvmField
        var extraIcon3: VectorIcon? = null
        @JvmField
        var radioUncheckedIcon: VectorIcon? = null
        @JvmField
        var swapHorizIcon: VectorIcon? = null

        /**
         * Each call makes a new AnnotationContext for the resolver and annotations owner, with its
         * boolean argument always false.
         */
        @JvmStatic
        fun createClassifierContext(resolver: ResolverContext, annotationsOwner: AnnotationsOwner): AnnotationContext {
            return AnnotationContext(resolver,annotationsOwner, false)
        }
        /**
         * Looks in ClassRegistry.cache first and asks ClassFallbacks only when the entry is null.
         * A cached entry of some other type fails the cast with ClassCastException and does not
         * fall back.
         */
        @JvmStatic
        fun toKotlinClass(key: ClassKey): ClassHandle =
            (ClassRegistry.cache[key] as ClassHandle?) ?: ClassFallbacks.resolve(key)

        /**
         * Raises a StateChecks failure with the given message on any thread other than the one
         * that owns the main looper. It returns normally only when isMainThread is true.
         */
        @JvmStatic
        fun assertMainThread() {
            StateChecks.checkState(isMainThread(), "Not in application's main thread")
        }

        /**
         * For a ParameterSubstitution, each argument is paired with the parameter at the same
         * index, passed through wrapInFlow, and collected into a new ParameterSubstitution over
         * the same parameters with the flag true. zip stops at the shorter list, so the new
         * argument array has the shorter length when the counts differ. Any other substitution is
         * wrapped whole in a CapturingSubstitution with 0 as its second argument.
         */
        @JvmStatic
        fun wrapTypeArguments(typeProjections: SubstitutionBase): SubstitutionBase {
            return if (typeProjections is ParameterSubstitution) {
                val arguments = ArrayList(typeProjections.arguments.zip(typeProjections.parameters))
                    .map { wrapInFlow(it.first, it.second) }
                ParameterSubstitution(typeProjections.parameters, arguments.toTypedArray(), true)
            } else {
                CapturingSubstitution(typeProjections, 0)
            }
        }
        /**
         * Cases are tried in order. A missing parameter, or a projection whose projectionKind() is
         * 1, is returned as it is. When the parameter's variance kind equals the projection's
         * kind, the projection becomes a ProjectionValue of its own type, or a lazily typed one
         * for a star projection. Every other case is captured and returned as a kind-1
         * ProjectionValue.
         */
        @JvmStatic
        fun wrapInFlow(typeProjection: TypeProjectionRef, typeParameter: TypeParameterInfo?): TypeProjectionRef {
            // Kind 1 is checked before the variance comparison, so a projection of that kind is
            // never captured or rewrapped, whatever the parameter's variance.
            if (typeParameter == null || typeProjection.projectionKind() == 1) {
                return typeProjection
            }

            if (typeParameter.varianceKind() == typeProjection.projectionKind()) {
                return when {
                    typeProjection.isStarProjection() -> {
                        // The star case does not call typeProjection.type() here. It passes the
                        // projection to DeferredTypeLambda inside a LazyType with noLocks storage,
                        // and the result is wrapped as kind 1.
                        val noLocks = StorageDefaults.noLocks
                        val superType =
                            LazyType(noLocks, DeferredTypeLambda(typeProjection, 24))
                        ProjectionValue(1, superType)
                    }

                    else -> {
                        val type = ProjectionValue(typeProjection.type())

                        type
                    }
                }
            }

            // Reached only when the variance kind and the projection kind differ. The projection
            // is wrapped as a CapturedArgument, and that argument becomes part of a
            // CapturedTypeRef with empty type attributes and the flag false.
            val boundType = CapturedArgument(typeProjection)
            val upperBozund = CapturedTypeRef(typeProjection, boundType, false, TypeAttrs.empty)

            return ProjectionValue(1, upperBozund)
        }
        /**
         * Compares the main looper's thread with the calling thread by reference. The answer is
         * true only on that one thread, whether or not the caller has a looper of its own.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.getMainLooper().thread == Thread.currentThread()
        }

        /**
         * Two separate failures. An end point out of bounds (fromIndex below 0 or toIndex above
         * size) is checked first and throws IndexOutOfBoundsException. A pair that is in bounds
         * but inverted throws IllegalArgumentException. For size 10: (-1, 3) and (2, 11) throw the
         * first, (5, 3) throws the second, and (4, 4) passes as an empty range.
         */
        @JvmStatic
        fun checkFromToIndices(fromIndex: Int, toIndex: Int, size: Int) {
            // toIndex equal to size passes, so a range may reach the very end. Only toIndex > size
            // fails here.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    SharedShortcuts.indexMessage("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ")
                        .append(size).toString()
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(SharedHelpers.rangeMessage("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
            }
        }

        /**
         * Builds a scroll modifier chain for one orientation. It applies the clip for that
         * orientation, then the overscroll effect's modifier, and passes the result with the
         * state, orientation, effect, enabled flag, a direction flag, fling behavior and
         * interaction source to a_2.b. The overscroll effect comes from composition locals and is
         * rebuilt only when the Context or the overscroll config changes.
         */
        @JvmStatic
        fun nowValid(
            modifier: UiModifier,
            state: ScrollStateRef,
            orientation: ScrollOrientation,
            enabled: Boolean,
            flingBehavior: FlingConfig?,
            interactionSource: InteractionSourceRef?,
            composerHandle: ComposerHandle,
        ): UiModifier {
            val localContext = AndroidCompositionLocals_androidKt.b
            val composer = composerHandle as ComposeRecorder
            val context = composer.consume(localContext) as Context
            // A null config means no overscroll. The else branch then uses NoOverscroll.none,
            // whose effect modifier is still added to the chain below.
            val overscrollConfig = composer.consume(OverscrollLocals.localConfig) as OverscrollConfig?
            val overscrollEffect: OverscrollEffectRef
            if (overscrollConfig != null) {
                // The two branches open groups with different keys, so switching between having a
                // config and not having one swaps this group's slots. No remembered
                // AndroidOverscroll is read from the wrong branch.
                composer.startGroup(1586021609)
                val changed = composer.changed(context) or composer.changed(overscrollConfig)
                var remembered = composer.rememberedValue()
                // A new AndroidOverscroll is made on the first pass, when the slot holds the EMPTY
                // sentinel, or when context or config changed. Otherwise the remembered one is
                // reused. The non-short-circuit `or` runs both changed() calls on every pass, so
                // both inputs are recorded each time.
                if (changed || remembered === ComposeSentinels.EMPTY) {
                    remembered = AndroidOverscroll(context, overscrollConfig)
                    composer.updateRememberedValue(remembered)
                }
                overscrollEffect = remembered as AndroidOverscroll
                composer.endGroup(false)
            } else {
                // Empty group, kept so this branch takes the same group position as the config
                // branch above.
                composer.startGroup(1586120933)
                composer.endGroup(false)
                overscrollEffect = NoOverscroll.none
            }
            val vertical = ScrollOrientation.Vertical
            // Only ScrollOrientation.Vertical picks the vertical clip. Every other orientation
            // value gets ClipScrollable.horizontal.
            val por = modifier
                .then(if (orientation == vertical) ClipScrollable.vertical else ClipScrollable.horizontal)
                .then(overscrollEffect.effectModifier())

            val direction = composer.consume(LayoutLocals.layoutDirection) as Direction
            // In right-to-left layouts horizontal scrolling keeps its direction unreversed.
            val f_ = direction == Direction.Rtl && orientation != vertical
            // a_2.b receives !f_. That flag is false only for a non-vertical orientation under
            // Rtl, and true for vertical scrolling in either direction and for horizontal Ltr.
            return androidx.compose.foundation.gestures.a_2.b(
                por,
                state,
                orientation,
                overscrollEffect,
                enabled,
                !f_,
                flingBehavior,
                interactionSource,
            )
        }
        /**
         * On the main thread the runnable runs at once and has finished before this returns. From
         * any other thread it is posted to a new Handler on the main looper and runs later, so the
         * caller cannot assume it has run.
         */
        @JvmStatic
        fun runOnMainThread(runnable: Runnable): Unit {
            if (isMainThread()) {
                runnable.run()
            } else {
                val posted = Handler(Looper.getMainLooper()).post(runnable)
                // Handler.post returns false when the message cannot be queued, for example while
                // the looper is quitting. That becomes a StateChecks failure rather than a task
                // that is dropped silently.
                StateChecks.checkState(posted, "Unable to post to main thread")
            }
        }

        /**
         * Non-covariant: own is added to the set, and the result is the single element if exactly
         * one remains, else null. For example, set {A} with own null gives A, with own A gives A,
         * and with own B gives null. An empty set with own null gives null. Covariant: low is
         * taken if the set has it, else high, else null. A non-null own then replaces that choice,
         * except in the case checked just below.
         */
        @JvmStatic
        fun selectQualifier(
            set: Set<Any?>,
            low: Enum<*>?,
            high: Enum<*>?,
            own: Enum<*>?,
            isCovariant: Boolean,
        ): Any? {
            if (isCovariant) {
                val supertypeQualifier = if (set.contains(low)) {
                    low
                } else if (set.contains(high)) {
                    high
                } else {
                    null
                }
                // Checked before own is looked at, so own == high never overrides a low that was
                // found in the set. That pairing gives null even though own is not null.
                if (supertypeQualifier == low && own == high) {
                    return null
                }
                if (own == null) {
                    return supertypeQualifier
                }
                return own
            }
            // Only a single agreed qualifier is returned.
            return (if (own != null) (set + own).toSet() else set).singleOrNull()
        }

        /**
         * Picks the holder by the mode's ordinal. 0 gives a SynchronizedLazy built from the
         * initializer. 1 gives a SafePublicationLazy and 2 an UnsafeLazy, each given the
         * initializer and UninitializedValue.INSTANCE as the starting stored value. Any other
         * ordinal throws NoWhenBranchMatchedException, so a constant added to ThreadSafetyMode
         * fails here at run time.
         */
        @JvmStatic
        fun resolveLazyType(
            mode: ThreadSafetyMode,
            eMessage: () -> Any?,
        ): LazyValue {
            val ordinal = mode.ordinal
            if (ordinal != 0) {
                // One shared sentinel marks a holder that has not been computed yet. It is fetched
                // before the inner ordinal checks but used only by the two holders built by hand
                // for ordinals 1 and 2.
                val uninitialized = UninitializedValue.INSTANCE
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    return UnsafeLazy().also {
                        it.initializerFn = eMessage
                        it.storedValue = uninitialized
                    }
                }
                return SafePublicationLazy().also {
                    it.initializerFn = eMessage
                    it.storedValue = uninitialized

                }
            }
            // Ordinal 0 uses SynchronizedLazy's constructor directly instead of setting fields
            // after creation.
            return SynchronizedLazy(eMessage)
        }
        /**
         * Always returns a new SynchronizedLazy around the initializer. This is the same holder
         * resolveLazyType builds for ordinal 0.
         */
        @JvmStatic
        fun createUnsafeLazy(initializer: () -> Any?): SynchronizedLazy {
            val lazy = SynchronizedLazy(initializer)

            return lazy
        }

        // Reads a value of firstBits bits; an all-ones value escapes to further secondBits and thirdBits fields.
        @JvmStatic
        fun readEscapedBits(reader: BitReader, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
            // Checks.checkArgument rejects any width above 31. With widths 5, 8 and 16 (as
            // skipVariableFields uses), the escapes are 31 and 255. Bits 00111 give 7. Bits 11111
            // then 00000011 give 31 + 3 = 34. Bits 11111, then 11111111, then 10 in 16 bits give
            // 31 + 255 + 10 = 296.
            Checks.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31)
            val firstEscape = (1 shl firstBits) - 1
            val secondEscape = (1 shl secondBits) - 1
            CoreHelpers.checkedAdd(CoreHelpers.checkedAdd(firstEscape, secondEscape), 1 shl thirdBits)
            // Every stage first checks bitsLeft. Running short at any stage returns -1 instead of
            // a partial value, and the bits already read are not put back.
            if (reader.bitsLeft() >= firstBits) {
                var value = reader.readBits(firstBits)
                if (value == firstEscape) {
                    if (reader.bitsLeft() < secondBits) {
                        return -1
                    }
                    val second = reader.readBits(secondBits)
                    // The escape value itself counts toward the result. The second field is added
                    // to firstEscape, so the values continue upward from where the first field's
                    // range ends.
                    value += second
                    if (second == secondEscape) {
                        if (reader.bitsLeft() < thirdBits) {
                            return -1
                        }
                        return reader.readBits(thirdBits) + value
                    }
                }
                return value
            }
            return -1
        }

        /**
         * Skips a fixed 11-bit head (3 bits, then 8), then reads two presence flags before either
         * optional field. It skips 5 bits if the first flag is set and 6 if the second is. The
         * total read is 13, 18, 19 or 24 bits depending on the flags.
         */
        @JvmStatic
        fun skipOptionalFields(reader: BitReader) {
            reader.skipBits(3)
            reader.skipBits(8)
            val hasFirst = reader.readBit()
            val hasSecond = reader.readBit()
            if (hasFirst) {
                reader.skipBits(5)
            }
            if (hasSecond) {
                reader.skipBits(6)
            }
        }

        /**
         * The layout depends on a 2-bit mode. Mode 0 is always 6 more bits. The other modes first
         * read an entry count. Mode 1 entries are 7 bits each, mode 2 entries vary in width, and
         * mode 3 stops right after the count.
         */
        @JvmStatic
        fun skipVariableFields(reader: BitReader) {
            val mode = reader.readBits(2)
            var angleBits = 6
            if (mode == 0) {
                reader.skipBits(6)
                return
            }
            var selectorBits = 5
            // The escaped count is stored minus one, so a count field of 0 means one entry. A
            // stream too short for the count returns -1, which becomes 0 entries. In mode 1, a
            // count field of 2 gives 3 entries and skips 21 bits.
            val count = readEscapedBits(reader, 5, 8, 16) + 1
            if (mode == 1) {
                reader.skipBits(count * 7)
                return
            }
            if (mode == 2) {
                // The fine bit sets three things together. It gives scale 1 with 7-bit selector
                // and 8-bit angle fields, against scale 5 with 5-bit and 6-bit fields. A raw angle
                // of 36 is 36 when fine and 180 when coarse.
                val fine = reader.readBit()
                val scale = if (fine) 1 else 5
                if (fine) {
                    selectorBits = 7
                }
                if (fine) {
                    angleBits = 8
                }
                var index = 0
                while (index < count) {
                    val angle: Int
                    // A set leading bit marks a short entry: 7 bits are skipped and the angle
                    // counts as 0, so none of the optional bits below are read for it.
                    if (reader.readBit()) {
                        reader.skipBits(7)
                        angle = 0
                    } else {
                        // The && short-circuits. The selector is read only when the 2-bit value is
                        // 3, and the extra bit is skipped only when the selector is not zero.
                        // Multiplying by scale 1 or 5 never turns a non-zero selector into zero.
                        if (reader.readBits(2) == 3 && reader.readBits(selectorBits) * scale != 0) {
                            reader.skipBit()
                        }
                        angle = reader.readBits(angleBits) * scale
                        // Angles 0 and 180 skip this optional bit and the test below. The final
                        // skipBit runs for every long entry.
                        if (angle != 0 && angle != 180) {
                            reader.skipBit()
                        }
                        reader.skipBit()
                    }
                    // For an angle other than 0 or 180, a set bit here moves index forward by two,
                    // so that entry uses up two of count. With count 3 and this bit set on the
                    // first entry, the loop ends after two entries.
                    if (angle != 0 && angle != 180 && reader.readBit()) {
                        index++
                    }
                    index++
                }
            }
        }

        /**
         * Returns an offset measured against start, with the reversed flag changing which bounds
         * apply. An empty or inverted range (start >= end) gives 0 when reversed, and end - start
         * (zero or less) when not. Non-reversed: offset >= start gives offset - start. Below
         * start, the result is 0 if offset >= end - start, else offset unchanged.
         */
        @JvmStatic
        fun alignOffset(reversed: Boolean, offset: Int, start: Int, end: Int): Int {
            if (start >= end) {
                return if (reversed) 0 else end - start
            }
            // Reversed: offset below end - start comes back unchanged. Otherwise the result is end
            // - start when offset < start, else offset - start. With start 10 and end 20: reversed
            // 4 gives 4 and 15 gives 5, and non-reversed 15 gives 5 and 4 gives 4. With start 15
            // and end 20: reversed 12 gives 5 and non-reversed 7 gives 0.
            if (if (!reversed) start <= offset else end - start > offset) {
                if (!reversed) {
                    return offset - start
                }
            } else {
                if (if (reversed) start > offset else end - start <= offset) {
                    if (!reversed) {
                        return 0
                    }
                    return end - start
                }
                if (reversed) {
                    return offset - start
                }
            }
            return offset
        }

        /**
         * Shows a full-screen gradient box holding a padded column. The column has a title,
         * explanatory text, a weighted lazy list of permission items, a full-width button that
         * runs PermissionRequestHandler, and a text button that calls onDone directly. Values that
         * must survive recomposition sit in remembered slots: the current index, the item list,
         * the result handler, the list content and the request handler.
         */
        @JvmStatic
        fun showPermissionsScreen(onDone: () -> Unit, composerHandle: ComposerHandle, changedFlags: Int) {
            val composer = composerHandle as ComposeRecorder
            composer.startRestartGroup(717448229)
            // onDone adds 4 to the dirty flags when its instance changed and 2 when it did not, on
            // top of whatever the caller passed in changedFlags.
            val dirty = changedFlags or (if (composer.changedInstance(onDone)) 4 else 2)
            // The body is skipped only when dirty's low two bits are exactly 2, meaning onDone
            // reported unchanged and bit 0 of changedFlags is clear, and the composer allows
            // skipping. With changedFlags 0 and a new onDone, the low bits are 0, so the body
            // runs.
            if ((dirty and 3) == 2 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                composer.startGroup(1612395010)
                var indexSlot = composer.rememberedValue()
                val empty = ComposeSentinels.EMPTY
                if (indexSlot === empty) {
                    // The index starts at 0. It is given only to PermissionIndexHandler below and
                    // survives recomposition because it is stored in this slot.
                    indexSlot = RuntimeOps.mutableState(0, RuntimeToken.policy)
                    composer.updateRememberedValue(indexSlot)
                }
                val currentIndex = indexSlot as MutableStateBox
                // The item list is built only when its slot is empty, and no input is checked.
                // Once stored, the same list instance is reused for the life of this slot.
                var listSlot = SharedShortcuts.endAndStartGroup(composer, false, 1612398996)
                if (listSlot === empty) {
                    listSlot = buildList<PermissionItem> {
                        // The icon is built the first time any screen needs it and is stored in
                        // CameraIconCache.camera, so later compositions skip the path work. Like
                        // the other icons here, it uses a 24 by 24 size and viewport with one
                        // solid black path.
                        var cameraIcon = CameraIconCache.camera
                        if (cameraIcon == null) {
                            val builder = VectorIconBuilder("Filled.Camera", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultFillType = VectorDefaults.defaultFillType
                            val black = ColorValue.black
                            val fill = SolidFill(black)
                            val path = PathCommands(3, 0.toByte())
                            path.moveTo(9.4f, 10.5f)
                            path.lineToRelative(4.77f, -8.26f)
                            path.curveTo(13.47f, 2.09f, 12.75f, 2.0f, 12.0f, 2.0f)
                            path.curveToRelative(-2.4f, 0.0f, -4.6f, 0.85f, -6.32f, 2.25f)
                            path.lineToRelative(3.66f, 6.35f)
                            path.lineToRelative(0.06f, -0.1f)
                            path.close()
                            path.moveTo(21.54f, 9.0f)
                            path.curveToRelative(-0.92f, -2.92f, -3.15f, -5.26f, -6.0f, -6.34f)
                            path.lineTo(11.88f, 9.0f)
                            path.horizontalLineToRelative(9.66f)
                            path.close()
                            path.moveTo(21.8f, 10.0f)
                            path.horizontalLineToRelative(-7.49f)
                            path.lineToRelative(0.29f, 0.5f)
                            path.lineToRelative(4.76f, 8.25f)
                            path.curveTo(21.0f, 16.97f, 22.0f, 14.61f, 22.0f, 12.0f)
                            path.curveToRelative(0.0f, -0.69f, -0.07f, -1.35f, -0.2f, -2.0f)
                            path.close()
                            path.moveTo(8.54f, 12.0f)
                            path.lineToRelative(-3.9f, -6.75f)
                            path.curveTo(3.01f, 7.03f, 2.0f, 9.39f, 2.0f, 12.0f)
                            path.curveToRelative(0.0f, 0.69f, 0.07f, 1.35f, 0.2f, 2.0f)
                            path.horizontalLineToRelative(7.49f)
                            path.lineToRelative(-1.15f, -2.0f)
                            path.close()
                            path.moveTo(2.46f, 15.0f)
                            path.curveToRelative(0.92f, 2.92f, 3.15f, 5.26f, 6.0f, 6.34f)
                            SharedHelpers.closeSegment(path, 12.12f, 15.0f, 2.46f, 15.0f)
                            path.moveTo(13.73f, 15.0f)
                            path.lineToRelative(-3.9f, 6.76f)
                            path.curveToRelative(0.7f, 0.15f, 1.42f, 0.24f, 2.17f, 0.24f)
                            path.curveToRelative(2.4f, 0.0f, 4.6f, -0.85f, 6.32f, -2.25f)
                            path.lineToRelative(-3.66f, -6.35f)
                            path.lineToRelative(-0.93f, 1.6f)
                            path.close()
                            VectorIconBuilder.addPath(builder, path.nodes, fill)
                            cameraIcon = builder.build()
                            CameraIconCache.camera = cameraIcon
                        }
                        // Each item pairs an icon, a title, a description and the runtime
                        // permission string requested for it, in the order the items are shown.
                        add(PermissionItem(cameraIcon, "Camera", "Take photos, scan QR codes, and make video calls",
                            "android.permission.CAMERA"))
                        val micIcon = ListsAndIcons.micIcon()
                        add(PermissionItem(micIcon, "Microphone", "Voice notes and audio/video calls", "android.permission.RECORD_AUDIO"))
                        val contactsIcon = ContactIcons.contactsIcon()
                        add(PermissionItem(contactsIcon, "Contacts", "Find people you know who already use Parlo",
                            "android.permission.READ_CONTACTS"))
                        val phoneIcon = PhoneIcons.phoneIcon()
                        add(PermissionItem(phoneIcon, "Phone", "Show caller info correctly during calls",
                            "android.permission.READ_PHONE_STATE"))
                        var photoIcon = ListsAndIcons.photoLibraryIcon
                        if (photoIcon == null) {
                            val builder = VectorIconBuilder("Filled.PhotoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultFillType = VectorDefaults.defaultFillType
                            val black = ColorValue.black
                            val fill = SolidFill(black)
                            val path = SharedHelpers.pathWithMove(22.0f, 16.0f, 22.0f, 4.0f)
                            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            path.lineTo(8.0f, 2.0f)
                            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            path.verticalLineToRelative(12.0f)
                            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.horizontalLineToRelative(12.0f)
                            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.close()
                            path.moveTo(11.0f, 12.0f)
                            path.lineToRelative(2.03f, 2.71f)
                            path.lineTo(16.0f, 11.0f)
                            path.lineToRelative(4.0f, 5.0f)
                            path.lineTo(8.0f, 16.0f)
                            path.lineToRelative(3.0f, -4.0f)
                            path.close()
                            path.moveTo(2.0f, 6.0f)
                            path.verticalLineToRelative(14.0f)
                            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.horizontalLineToRelative(14.0f)
                            path.verticalLineToRelative(-2.0f)
                            path.lineTo(4.0f, 20.0f)
                            SharedHelpers.closeSegment(path, 4.0f, 6.0f, 2.0f, 6.0f)
                            VectorIconBuilder.addPath(builder, path.nodes, fill)
                            photoIcon = builder.build()
                            ListsAndIcons.photoLibraryIcon = photoIcon
                        }
                        // From API 33, photo access uses READ_MEDIA_IMAGES, and the videos and
                        // notifications items are added. Below 33, READ_EXTERNAL_STORAGE covers
                        // photos. The list therefore holds 8 items from API 33 and 6 below it.
                        val sdk = Build.VERSION.SDK_INT
                        val storagePermission = if (sdk >= 33) "android.permission.READ_MEDIA_IMAGES"
                        else "android.permission.READ_EXTERNAL_STORAGE"
                        add(PermissionItem(photoIcon, "Photos & Videos", "Share photos and videos in chats and status updates", storagePermission))
                        if (sdk >= 33) {
                            val videoIcon = VideoIcons.videoIcon()
                            add(PermissionItem(videoIcon, "Videos", "Share videos in chats and status updates",
                                "android.permission.READ_MEDIA_VIDEO"))
                        }
                        if (sdk >= 33) {
                            val notificationsIcon = IconHelpers.notificationsIcon()
                            add(PermissionItem(notificationsIcon, "Notifications", "Know when a message or call comes in",
                                "android.permission.POST_NOTIFICATIONS"))
                        }
                        // Same build-once pattern, cached in IconHelpers.batteryIcon, with two
                        // closed subpaths.
                        var batteryIcon = IconHelpers.batteryIcon
                        if (batteryIcon == null) {
                            val builder = VectorIconBuilder("Filled.BatteryChargingFull", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultFillType = VectorDefaults.defaultFillType
                            val black = ColorValue.black
                            val fill = SolidFill(black)
                            val path = PathCommands(3, 0.toByte())
                            path.moveTo(15.67f, 4.0f)
                            path.horizontalLineTo(14.0f)
                            path.verticalLineTo(2.0f)
                            path.horizontalLineToRelative(-4.0f)
                            path.verticalLineToRelative(2.0f)
                            path.horizontalLineTo(8.33f)
                            path.curveTo(7.6f, 4.0f, 7.0f, 4.6f, 7.0f, 5.33f)
                            path.verticalLineToRelative(15.33f)
                            path.curveTo(7.0f, 21.4f, 7.6f, 22.0f, 8.33f, 22.0f)
                            path.horizontalLineToRelative(7.33f)
                            path.curveToRelative(0.74f, 0.0f, 1.34f, -0.6f, 1.34f, -1.33f)
                            path.verticalLineTo(5.33f)
                            path.curveTo(17.0f, 4.6f, 16.4f, 4.0f, 15.67f, 4.0f)
                            path.close()
                            path.moveTo(11.0f, 20.0f)
                            path.verticalLineToRelative(-5.5f)
                            path.horizontalLineTo(9.0f)
                            path.lineTo(13.0f, 7.0f)
                            path.verticalLineToRelative(5.5f)
                            path.horizontalLineToRelative(2.0f)
                            path.lineTo(11.0f, 20.0f)
                            path.close()
                            VectorIconBuilder.addPath(builder, path.nodes, fill)
                            batteryIcon = builder.build()
                            IconHelpers.batteryIcon = batteryIcon
                        }
                        // No runtime permission: this entry asks for the battery optimisation exemption.
                        add(PermissionItem(batteryIcon, "Run in Background",
                            "So calls and messages arrive reliably even when Parlo isn't open", null))
                    }
                    composer.updateRememberedValue(listSlot)
                }
                val permissions = listSlot as List<*>
                composer.endGroup(false)
                val contract = androidx.fragment.app.b0_2(false, 5)
                composer.startGroup(1612467305)
                var resultSlot = composer.rememberedValue()
                if (resultSlot === empty) {
                    // The result handler is remembered only on the first pass and keeps the same
                    // index state. Changes to permissions, context or onDone do not rebuild it.
                    resultSlot = PermissionIndexHandler(28, currentIndex)
                    composer.updateRememberedValue(resultSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onResult = resultSlot as (Any?) -> Unit
                composer.endGroup(false)
                // rememberLauncher binds the contract to onResult. Its return is the launcher that
                // the continue handler uses to request permissions.
                val launcher = ActivityResults.rememberLauncher(contract, onResult, composer, 48)
                val modifierCompanion = EmptyModifier.INSTANCE
                val fillMax = androidx.compose.foundation.layout.d_2.c
                // Three ARGB stops for the vertical gradient. The first and third are the same
                // value, so the background starts and ends on one color.
                val gradientColors = listOf(
                    ColorValue(Colors.fromArgb(4278323988L)),
                    ColorValue(Colors.fromArgb(4278663772L)),
                    ColorValue(Colors.fromArgb(4278323988L)),
                )
                val background = androidx.compose.foundation.a_2.a(fillMax, GradientHelpers.verticalGradient(gradientColors), null, 6)
                val boxPolicy = BoxPolicies.of(Alignments.topStartAlign, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxModifier = Materializer.materialize(composer, background)
                val nodeFactory = NodeOps.constructor
                // Layout node pattern. startNode is followed by createNode when inserting or
                // useNode when reusing. Then the measure policy, locals, key hash and modifier are
                // set in that order, and the key hash is reapplied only when inserting or when the
                // stored hash differs. Each node opened this way is closed by endGroup(true).
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                RuntimeOps.setNodeValue(composer, setMeasurePolicy, boxPolicy)
                val setLocals = NodeOps.setLocals
                RuntimeOps.setNodeValue(composer, setLocals, boxLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    ScreenHelpers.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                RuntimeOps.setNodeValue(composer, setModifier, boxModifier)
                val paddedFill = androidx.compose.foundation.layout.c_2.k(fillMax, 24f)
                val columnPolicy = ColumnPolicies.of(Arrangements.top, Alignments.horizontalStart, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = Materializer.materialize(composer, paddedFill)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.setNodeValue(composer, setMeasurePolicy, columnPolicy)
                RuntimeOps.setNodeValue(composer, setLocals, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ScreenHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                RuntimeOps.setNodeValue(composer, setModifier, columnModifier)
                // 20 serves as the title's space argument and as the body text's bottom padding
                // just below.
                val titleGap = 20f
                val titleSize = ScreenHelpers.spaceThenTextSize(modifierCompanion, titleGap, composer, 24)
                val bold = FontWeights.bold
                val white = ColorValue.white
                TextWidget.text("App Permissions", null, white, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    200070, 0, 131026)
                val bodySize = TextUnits.sp(13)
                // Body text is 13 sp white at 70% alpha, while the title is bold white.
                val bodyColor = ColorValue.copyAlpha(white, 0.7f)
                TextWidget.text("Parlo works best with these turned on \u2014 you can still use the app if you skip any, but some features won't work fully.",
                    androidx.compose.foundation.layout.c_2.o(modifierCompanion, 0.0f, 6f, 0.0f, titleGap, 5), bodyColor, bodySize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 3510, 0, 131056)
                // ColumnWeights.fill gives the lazy list the column's remaining height, between
                // the text above and the two buttons below.
                val listModifier = ColumnWeights.fill(modifierCompanion)
                composer.startGroup(-1090016611)
                val listChanged = composer.changedInstance(permissions)
                var contentSlot = composer.rememberedValue()
                // The list content lambda is rebuilt only when the permissions instance changes.
                // That list is remembered once, so after the first pass this slot is reused.
                if (listChanged || contentSlot === empty) {
                    contentSlot = PermissionListContent(permissions, 5)
                    composer.updateRememberedValue(contentSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val listContent = contentSlot as (Any?) -> Any?
                composer.endGroup(false)
                ListsAndIcons.lazyColumn(listModifier, null, null, null, null, null, false, listContent, composer, 0, 254)
                composer.startGroup(-1089983884)
                // The request handler is rebuilt when permissions, launcher or context changes
                // identity, or when onDone's dirty bits read 4. The non-short-circuit `or` makes
                // every changedInstance call run on every pass.
                val inputsChanged = composer.changedInstance(permissions) or composer.changedInstance(launcher) or composer.changedInstance(context)
                // onDone's changed bits are also passed into the text button's flags below, so
                // that composable sees whether its onClick changed.
                val onDoneBits = dirty and 0xe
                val anyChanged = inputsChanged or (onDoneBits == 4)
                var continueSlot = composer.rememberedValue()
                if (anyChanged || continueSlot === empty) {
                    val handler = PermissionRequestHandler(permissions, launcher, context, onDone, 21)
                    composer.updateRememberedValue(handler)
                    continueSlot = handler
                }
                @Suppress("UNCHECKED_CAST")
                val onContinue = continueSlot as () -> Any?
                composer.endGroup(false)
                val buttonModifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f),
                    52f)
                val buttonShape = RoundedShapes.rounded(14f)
                val defaultPadding = ButtonStyles.contentPadding
                Buttons.filledButton(onContinue, buttonModifier, false, buttonShape, ButtonStyles.buttonColors(ThemeValues.accent, 0L, 0L, 0L, composer, 14),
                    null, null, null, PermissionButtonContent.a, composer, 805306416, 484)
                // The skip button calls onDone without requesting anything. The continue handler
                // receives the same onDone as well.
                Buttons.textButton(onDone,
                    androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 0.0f,
                        4f, 0.0f, 0.0f, 13), false, null, null, null, PermissionButtonContent.b, composer, onDoneBits or 0x30000030, 508)
                // Closes the column, then the box, innermost first, matching the two startNode
                // calls above.
                composer.endGroup(true)
                composer.endGroup(true)
            }
            // When a restart scope is returned, it gets a PermissionsRestarter holding the
            // original changedFlags and onDone. The screen can then be recomposed on its own with
            // the same inputs.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = PermissionsRestarter(changedFlags, 6, onDone)
            }
        }
        /**
         * Writes through MutableStateBox.value, so later readers of that state see the new flag.
         */
        @JvmStatic
        fun setBooleanState(state: MutableStateBox, value: Boolean) {
            state.value = value
        }

        /**
         * Keeps camera permission, request status, session, phase list and index, captured frame,
         * busy flag and two error messages in remembered state. CameraPermissionEffect is launched
         * once. VerificationEffect is keyed on the granted flag and the retry count, and receives
         * the wallet and most state boxes. The body shows the camera preview once permission and a
         * session exist, and a spinner otherwise. Below that come a header row and a bottom column
         * with an error card, the current phase with a capture button, or a submitting indicator.
         */
        @JvmStatic
        fun showWalletVerification(
            wallet: WalletInfo,
            onVerified: (zkpToken: String) -> Unit,
            onDismiss: () -> Unit,
            composerHandle: ComposerHandle,
            changedFlags: Int

        ) {
            val composer = composerHandle as ComposeRecorder
            composer.startRestartGroup(2019603003)
            // wallet, onVerified and onDismiss each add either a changed bit (4, 32, 256) or an
            // unchanged bit (2, 16, 128) to changedFlags.
            val dirty = changedFlags or (if (composer.changedInstance(wallet)) 4 else 2) or
                    (if (composer.changedInstance(onVerified)) 32 else 16) or
                    (if (composer.changedInstance(onDismiss)) 256 else 128)
            // Mask 0x93 keeps the three unchanged bits plus bit 0, and 146 is 2 + 16 + 128. The
            // body is skipped only when all three inputs are unchanged, bit 0 is clear and the
            // composer allows it. A new wallet alone makes the masked value 144, so the body runs.
            if ((dirty and 0x93) == 146 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val lifecyclerOwner = composer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.w_2
                composer.startGroup(923604363)
                var permissionSlot = composer.rememberedValue()
                val empty = ComposeSentinels.EMPTY
                val policy = RuntimeToken.policy
                if (permissionSlot === empty) {
                    // The first value comes from checkSelfPermission, where 0 means granted. Later
                    // changes come from PermissionResultHandler, which holds this same box.
                    permissionSlot = RuntimeOps.mutableState(
                        ContextChecks.checkSelfPermission(context, "android.permission.CAMERA") == 0, policy)
                    composer.updateRememberedValue(permissionSlot)
                }
                val hasCameraPermission = permissionSlot as MutableStateBox
                var requestedSlot = SharedShortcuts.endAndStartGroup(composer, false, 923615635)
                if (requestedSlot === empty) {
                    requestedSlot = RuntimeOps.mutableState(false, policy)
                    composer.updateRememberedValue(requestedSlot)
                }
                val permissionRequested = requestedSlot as MutableStateBox
                composer.endGroup(false)
                val requestPermissionContract = androidx.fragment.app.b0_2(false, 6)
                composer.startGroup(923620477)
                var resultSlot = composer.rememberedValue()
                if (resultSlot === empty) {
                    resultSlot = PermissionResultHandler(6, hasCameraPermission)
                    composer.updateRememberedValue(resultSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val onPermissionResult = resultSlot as (Any?) -> Unit
                composer.endGroup(false)
                val permissionLauncher = ActivityResults.rememberLauncher(requestPermissionContract, onPermissionResult, composer, 48)
                composer.startGroup(923624795)
                var sessionSlot = composer.rememberedValue()
                if (sessionSlot === empty) {
                    sessionSlot = RuntimeOps.mutableState(null, policy)
                    composer.updateRememberedValue(sessionSlot)
                }
                val sessionState = sessionSlot as MutableStateBox
                var phasesSlot = SharedShortcuts.endAndStartGroup(composer, false, 923626782)
                if (phasesSlot === empty) {
                    phasesSlot = RuntimeOps.mutableState(emptyList<Any?>(), policy)
                    composer.updateRememberedValue(phasesSlot)
                }
                val phases = phasesSlot as MutableStateBox
                val phaseIdxSlot = SharedShortcuts.endAndStartGroup(composer, false, 923628784)
                // The phase index starts at -1, which fails the index >= 0 test further down, so
                // no phase card is shown until something sets an index.
                val phaseIdx = (if (phaseIdxSlot === empty) StateHelpers.rememberIntState(-1, policy, composer) else phaseIdxSlot) as MutableStateBox
                var frameSlot = SharedShortcuts.endAndStartGroup(composer, false, 923632155)
                if (frameSlot === empty) {
                    frameSlot = RuntimeOps.mutableState(null, policy)
                    composer.updateRememberedValue(frameSlot)
                }
                val capturedFrame = frameSlot as MutableStateBox
                var busySlot = SharedShortcuts.endAndStartGroup(composer, false, 923634770)
                if (busySlot === empty) {
                    // busy starts true, so the retry and capture buttons start disabled until
                    // something clears it.
                    busySlot = RuntimeOps.mutableState(true, policy)
                    composer.updateRememberedValue(busySlot)
                }
                val busy = busySlot as MutableStateBox
                var errorSlot = SharedShortcuts.endAndStartGroup(composer, false, 923636507)
                if (errorSlot === empty) {
                    errorSlot = RuntimeOps.mutableState(null, policy)
                    composer.updateRememberedValue(errorSlot)
                }
                val verifErr = errorSlot as MutableStateBox
                var submitSlot = SharedShortcuts.endAndStartGroup(composer, false, 923638427)
                if (submitSlot === empty) {
                    submitSlot = RuntimeOps.mutableState(null, policy)
                    composer.updateRememberedValue(submitSlot)
                }
                val submitError = submitSlot as MutableStateBox
                composer.endGroup(false)
                val scopeSlot = composer.rememberedValue()
                // The coroutine scope is remembered in a ScopeHolder and given to CaptureHandler.
                // On later passes the stored holder is reused and not created again.
                val scope = ((if (scopeSlot === empty) ScreenHelpers.rememberScope(RuntimeOps.coroutineContextOf(composer), composer) else scopeSlot) as ScopeHolder).scope
                composer.startGroup(923646108)
                var captureSlot = composer.rememberedValue()
                if (captureSlot === empty) {
                    captureSlot = UseCaseBuilder(2).build()
                    composer.updateRememberedValue(captureSlot)
                }
                val imageCapture = captureSlot as CaptureUseCase
                var executorSlot = SharedShortcuts.endAndStartGroup(composer, false, 923648321)
                if (executorSlot === empty) {
                    // One single-thread executor is created per slot and reused after that. It is
                    // handed to ExecutorDisposer, which becomes the disposable effect registered
                    // just below.
                    executorSlot = Executors.newSingleThreadExecutor()
                    composer.updateRememberedValue(executorSlot)
                }
                val barservice = executorSlot as ExecutorService
                composer.endGroup(false)
                composer.startGroup(923650748)
                val executorChanged = composer.changedInstance(barservice)
                var disposeSlot = composer.rememberedValue()
                if (executorChanged || disposeSlot === empty) {
                    disposeSlot = ExecutorDisposer(barservice, 7)
                    composer.updateRememberedValue(disposeSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val disposeEffect = disposeSlot as (Any?) -> Any?
                composer.endGroup(false)
                // The Unit key sets the effect up once for this composition. It is not restarted
                // when the disposer lambda is rebuilt.
                RuntimeOps.disposableEffect(Unit, disposeEffect, composer)
                composer.startGroup(923729103)
                val launcherChanged = composer.changedInstance(permissionLauncher)
                var permissionEffectSlot = composer.rememberedValue()
                if (launcherChanged || permissionEffectSlot === empty) {
                    permissionEffectSlot = CameraPermissionEffect(permissionLauncher, hasCameraPermission, permissionRequested, verifErr, null)
                    composer.updateRememberedValue(permissionEffectSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val permissionEffect = permissionEffectSlot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                // The Unit key launches the permission effect once. A new launcher rebuilds the
                // lambda above, but that alone does not relaunch it.
                RuntimeOps.launchedEffect(composer, permissionEffect, Unit)
                composer.startGroup(923743183)
                val retrySlot = composer.rememberedValue()
                // The retry count starts at 0. RetryHandler gets this box and the error box, and a
                // change in the count becomes a new key for the verification effect.
                val retryCount = (if (retrySlot === empty) StateHelpers.rememberIntState(0, policy, composer) else retrySlot) as MutableStateBox
                composer.endGroup(false)
                val granted = hasCameraPermission.value as Boolean
                val retries: Int = (retryCount.value as Number).toInt()
                composer.startGroup(923746629)
                val walletChanged = composer.changedInstance(wallet)
                var verificationSlot = composer.rememberedValue()
                if (walletChanged || verificationSlot === empty) {
                    val effect = VerificationEffect(wallet, hasCameraPermission, sessionState, verifErr, busy, phases, phaseIdx,
                        null)
                    composer.updateRememberedValue(effect)
                    verificationSlot = effect
                }
                @Suppress("UNCHECKED_CAST")
                val verificationEffect = verificationSlot as (Any?, Any?) -> Any?
                composer.endGroup(false)
                // The effect is keyed on the granted flag and the retry count, so it is launched
                // again when permission flips or the count changes. A new wallet rebuilds the
                // lambda at the step above but is not a key here.
                RuntimeOps.launchedEffect2(granted, retries, verificationEffect, composer)
                val modifierCompanion = EmptyModifier.INSTANCE
                val fillMax = androidx.compose.foundation.layout.d_2.c
                val rootBackground = androidx.compose.foundation.a_2.b(fillMax, Colors.fromArgb(4278849300L), Colors.rectangleShape)
                val rootPolicy = BoxPolicies.of(Alignments.topStartAlign, false)
                val rootKeyHash = composer.compoundKeyHash
                val rootLocals = composer.currentLocalMap()
                val rootModifier = Materializer.materialize(composer, rootBackground)
                val nodeFactory = NodeOps.constructor
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                RuntimeOps.setNodeValue(composer, setMeasurePolicy, rootPolicy)
                val setLocals = NodeOps.setLocals
                RuntimeOps.setNodeValue(composer, setLocals, rootLocals)
                val setKeyHash = NodeOps.setKeyHash
                if (composer.inserting || composer.rememberedValue() != rootKeyHash) {
                    ScreenHelpers.applyKeyHash(rootKeyHash, composer, rootKeyHash, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                RuntimeOps.setNodeValue(composer, setModifier, rootModifier)
                val boxScope = androidx.compose.foundation.layout.a_2.a
                // The preview needs both permission and a non-null session. The session is read as
                // String?, so the box holds either a string or null.
                if (hasCameraPermission.value as Boolean && (sessionState.value as String?) != null) {
                    composer.startGroup(-639660919)
                    composer.startGroup(256462009)
                    val previewChanged = composer.changedInstance(lifecyclerOwner) or composer.changedInstance(imageCapture)
                    var previewSlot = composer.rememberedValue()
                    if (previewChanged || previewSlot === empty) {
                        // The preview factory is rebuilt only when the lifecycle owner or
                        // imageCapture changes identity. It also receives the error box.
                        previewSlot = CameraPreviewFactory(lifecyclerOwner, imageCapture, verifErr, 11)
                        composer.updateRememberedValue(previewSlot)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val previewFactory = previewSlot as (Any?) -> Any?
                    composer.endGroup(false)
                    androidx.compose.ui.viewinterop.a_2.b(previewFactory, fillMax, null, composer, 48, 4)
                    composer.endGroup(false)
                } else {
                    composer.startGroup(-638503317)
                    // A centered white spinner fills the box while permission is missing or no
                    // session has arrived.
                    val centerPolicy = BoxPolicies.of(Alignments.centerAlign, false)
                    val centerKeyHash = composer.compoundKeyHash
                    val centerLocals = composer.currentLocalMap()
                    val centerModifier = Materializer.materialize(composer, fillMax)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeOps.setNodeValue(composer, setMeasurePolicy, centerPolicy)
                    RuntimeOps.setNodeValue(composer, setLocals, centerLocals)
                    if (composer.inserting || composer.rememberedValue() != centerKeyHash) {
                        ScreenHelpers.applyKeyHash(centerKeyHash, composer, centerKeyHash, setKeyHash)
                    }
                    RuntimeOps.setNodeValue(composer, setModifier, centerModifier)
                    ProgressIndicators.circular(null, ColorValue.white, 0.0f, 0L, 0, composer, 48, 29)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
                // Full-width row with 16 padding, centered vertically: dismiss button, weighted
                // spacer, title, weighted spacer, then a fixed spacer 48 wide.
                val fullWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val padding = 16f
                val headerModifier = androidx.compose.foundation.layout.c_2.k(fullWidth, padding)
                val verticalCenter = Alignments.verticalCenter
                val rowPolicy = RowPolicies.of(Arrangements.start, verticalCenter, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowModifier = Materializer.materialize(composer, headerModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.setNodeValue(composer, setMeasurePolicy, rowPolicy)
                RuntimeOps.setNodeValue(composer, setLocals, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ScreenHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                RuntimeOps.setNodeValue(composer, setModifier, rowModifier)
                val rowScope = RowScopeImpl.INSTANCE
                // ((dirty shr 6) and 0xe) moves onDismiss's bits down to bits 1 to 3. For example,
                // 256 shr 6 gives 4 and 128 shr 6 gives 2, so the button is told whether its
                // onClick changed.
                Buttons.textButton(onDismiss, null, false, null, null, null, VerificationContent.a, composer,
                    ((dirty shr 6) and 0xe) or 0x30000000, 510)
                Spacers.spacer(composer, rowScope.weight(modifierCompanion, 1.0f))
                val title = Translations.text("face_title")
                val white = ColorValue.white
                val palette = ThemeValues.palette
                TextWidget.text(title, null, white, TextUnits.sp(18), null, FontWeights.semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 196992, 0, 131026)
                Spacers.spacer(composer, rowScope.weight(modifierCompanion, 1.0f))
                Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.r(modifierCompanion, 48f))
                composer.endGroup(true)
                // The bottom column is full width, aligned to the box's bottom center, padded 24
                // and centers its children horizontally.
                val bottomModifier = androidx.compose.foundation.layout.c_2.k(boxScope.align(androidx.compose.foundation.layout.d_2.f(modifierCompanion,
                    1.0f), Alignments.bottomCenterAlign), 24f)
                val horizontalCenter = Alignments.horizontalCenter
                val columnPolicy = ColumnPolicies.of(Arrangements.top, horizontalCenter, composer, 48)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                val columnModifier = Materializer.materialize(composer, bottomModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeOps.setNodeValue(composer, setMeasurePolicy, columnPolicy)
                RuntimeOps.setNodeValue(composer, setLocals, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ScreenHelpers.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                RuntimeOps.setNodeValue(composer, setModifier, columnModifier)
                val errorText = verifErr.value as String?
                composer.startGroup(809768032)
                // With an error: an error card, a 10 gap, then a retry button disabled while busy.
                // This block and the phase block below can both render only when no error is set,
                // because the phase block checks the same error.
                if (errorText != null) {
                    Cards.surface(null, RoundedShapes.rounded(12f), Colors.fromArgb(3424262682L), 0L, 0.0f, 0.0f, null,
                        ComposableLambdas.wrap(901259928, ErrorCardContent(errorText, 12), composer), composer, 12583296, 121)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 10f))
                    composer.startGroup(-403443570)
                    var retrySlotHandler = composer.rememberedValue()
                    if (retrySlotHandler === empty) {
                        // Remembered once with the error box and the retry count. It is never
                        // rebuilt, since both boxes stay the same instances.
                        retrySlotHandler = RetryHandler(verifErr, retryCount, 28)
                        composer.updateRememberedValue(retrySlotHandler)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onRetry = retrySlotHandler as () -> Any?
                    composer.endGroup(false)
                    Buttons.filledButton(onRetry, null, !(busy.value as Boolean), null, null, null, null, null, VerificationContent.b, composer,
                        805306374, 506)
                }
                composer.endGroup(false)
                val size = (phases.value as List<*>).size
                val index = (phaseIdx.value as Number).toInt()
                // Shows the phase card only for an index inside the phase list and no verification
                // error. With 3 phases, index -1 shows nothing here, 0 to 2 show the card and
                // capture button, and 3 falls to the submitting check.
                if (index >= 0 && index < size && (verifErr.value as String?) == null) {
                    composer.startGroup(-666391708)
                    Cards.surface(null, RoundedShapes.rounded(padding), Colors.fromArgb(3423606816L), 0L, 0.0f, 0.0f, null,
                        ComposableLambdas.wrap(508194249, PhaseCardContent(phaseIdx, phases, 4), composer), composer, 12583296, 121)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, padding))
                    val enabled = !(busy.value as Boolean)
                    // The button is 220 by 54 with corner radius 27, half its height, and is
                    // disabled while busy.
                    val buttonModifier = androidx.compose.foundation.layout.d_2.o(modifierCompanion, 220f, 54f)
                    val buttonShape = RoundedShapes.rounded(27f)
                    val defaultPadding = ButtonStyles.contentPadding
                    val buttonColors = ButtonStyles.buttonColors(Colors.fromArgb(4278235120L), 0L, 0L, 0L, composer, 14)
                    composer.startGroup(809817582)
                    // The capture handler is rebuilt when imageCapture, context, scope or wallet
                    // changes identity, or when onVerified's bits read 32. It receives every state
                    // box except permission, request status and retry count.
                    val captureChanged = composer.changedInstance(imageCapture) or composer.changedInstance(context) or
                            composer.changedInstance(scope) or composer.changedInstance(wallet) or ((dirty and 0x70) == 32)
                    var captureHandlerSlot = composer.rememberedValue()
                    if (captureChanged || captureHandlerSlot === empty) {
                        captureHandlerSlot = CaptureHandler(busy, imageCapture, context, capturedFrame, verifErr, phases, phaseIdx, scope,
                            sessionState, wallet, onVerified, submitError)
                        composer.updateRememberedValue(captureHandlerSlot)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCapture = captureHandlerSlot as () -> Any?
                    composer.endGroup(false)
                    Buttons.filledButton(onCapture, buttonModifier, enabled, buttonShape, buttonColors, null, null, null,
                        ComposableLambdas.wrap(-355662316, CaptureButtonContent(9, busy, phaseIdx, phases), composer), composer, 805306416, 480)
                    composer.endGroup(false)
                } else {
                    val phaseList = phases
                    // The submitting indicator needs an index at or past the end of a non-empty
                    // phase list and neither error set. submitError gates only this indicator,
                    // while the error card above reads only verifErr.
                    if ((phaseIdx.value as Number).toInt() >= (phaseList.value as List<*>).size
                        && !(phaseList.value as List<*>).isEmpty() && (verifErr.value as String?) == null
                        && (submitError.value as String?) == null
                    ) {
                        composer.startGroup(-664352466)
                        TextWidget.text(Translations.text("face_submitting"), null, white, TextUnits.sp(16), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer, 384, 0, 131058)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.d_2.h(modifierCompanion, 10f))
                        ProgressIndicators.circular(null, Colors.fromArgb(4278235120L), 0.0f, 0L, 0, composer, 48, 29)
                        composer.endGroup(false)
                    } else {
                        // Empty group so that each outcome of the submitting check takes one
                        // group.
                        composer.startGroup(-664070893)
                        composer.endGroup(false)
                    }
                }
                composer.endGroup(true)
                composer.endGroup(true)
            }
            // When a restart scope is returned, it holds changedFlags and the three inputs so the
            // screen can be recomposed with them.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = VerificationRestarter(changedFlags, 7, wallet, onVerified, onDismiss)
            }
        }


        /**
         * Reads through a duplicate of the buffer, so the caller's position and byte order are not
         * changed, and the returned table keeps that duplicate. The header is big-endian: 4
         * skipped bytes, an unsigned 16-bit count of records, and 6 more skipped bytes. Each
         * 16-byte record holds a tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more
         * skipped bytes.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            // Duplicate does not copy buffer content, only position, limit and mark.
            val original = buffer.duplicate()
            original.order(ByteOrder.BIG_ENDIAN)

            original.position(original.position() + 4)
            // Masking with 0xffff reads the count as unsigned, so a short of -1 becomes 65535
            // rather than a negative bound, and the cap of 100 then rejects it.
            val tableCount = original.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            original.position(original.position() + 6)
            var rootLocation = -1L

            // Stops at the first record whose tag matches. If none matches, rootLocation stays -1
            // and the method throws at the end.
            for (i in 0 until tableCount) {
                val fieldOffset = original.int
                original.position(original.position() + 4)
                // The offset is read as unsigned into a Long, so a value above Int.MAX_VALUE does
                // not turn negative at this step.
                val fieldLocation = original.int.toLong() and 0xFFFFFFFFL
                original.position(original.position() + 4)
                // Table tag "meta".
                if (1835365473 == fieldOffset) {
                    rootLocation = fieldLocation
                    break
                }
            }
            if (rootLocation != -1L) {
                // Moves to the absolute rootLocation by a step relative to the current position.
                // At position 60 with rootLocation 200, it moves forward 140.
                val skip = (rootLocation - original.position()).toInt()
                original.position(original.position() + skip)
                // After 12 more bytes comes an unsigned group count, then 12-byte entries: an
                // identifier, an offset from rootLocation, and one ignored int.
                original.position(original.position() + 12)
                val groupCount = original.int.toLong() and 0xFFFFFFFFL
                var i = 0
                while (i < groupCount) {
                    val tableIdentifier = original.int
                    val metadataOption = original.int.toLong() and 0xFFFFFFFFL
                    original.int
                    // Only the "Emji" and "emji" entries carry the metadata.
                    if (1164798569 != tableIdentifier && 1701669481 != tableIdentifier) {
                        i++
                        continue
                    }
                    // The group offset is relative to rootLocation. Offset 48 with rootLocation
                    // 200 gives position 248.
                    original.position((metadataOption + rootLocation).toInt())
                    val modelVersionLoc = MetadataTable()
                    // From here the duplicate is little-endian, both for the reads below and for
                    // later reads through the returned table's buffer.
                    original.order(ByteOrder.LITTLE_ENDIAN)
                    // Read without moving: the int here is the root object's offset counted from
                    // this same position.
                    val metadataEntryLocation = original.getInt(original.position())
                    val metadataLoc = original.position() + metadataEntryLocation
                    modelVersionLoc.buffer = original
                    modelVersionLoc.position = metadataLoc
                    val vtableStart = metadataLoc - original.getInt(metadataLoc) // vtable location
                    modelVersionLoc.vtableStart = vtableStart
                    // The vtable's size is the first short at vtableStart. If metadataLoc is 300
                    // and the int stored there is 8, vtableStart is 292.
                    modelVersionLoc.vtableSize = (modelVersionLoc.buffer as ByteBuffer).getShort(vtableStart).toInt()
                    return modelVersionLoc
                }
            }

            // Reached when no record has the wanted tag or no group matches. Both failures give
            // the same message.
            throw IOException("Cannot read metadata.")
        }
        /**
         * Maps a fixed set of English category names to translated text by key. when on a String
         * uses equals, so only exact, case-sensitive matches are translated and anything else is
         * returned unchanged.
         */
        @JvmStatic
        fun localizeCategory(canonical: String): String {
            return when (canonical) {
                "All" -> Translations.text("cat_all")
                "Vehicles" -> Translations.text("cat_vehicles")
                "Phones" -> Translations.text("cat_phones")
                "Electronics" -> Translations.text("cat_electronics")
                "Fashion" -> Translations.text("cat_fashion")
                "Furniture" -> Translations.text("cat_furniture")
                "Property" -> Translations.text("cat_property")
                "Education" -> Translations.text("cat_education")
                "Food" -> Translations.text("cat_food")
                "Other" -> Translations.text("cat_other")
                else -> canonical
            }
        }

        /**
         * Covers video-quality labels and sharing-audience labels together. Labels ending in "..."
         * match only with the three dots included.
         */
        @JvmStatic
        fun localizeVideoQuality(canonical: String): String {
            return when (canonical) {
                "Low 360p" -> Translations.text("opt_low_360p")
                "SD 480p" -> Translations.text("opt_sd_480p")
                "HD 720p" -> Translations.text("opt_hd_720p")
                "Low (data saver)" -> Translations.text("opt_low_data_saver")
                "Medium (compressed)" -> Translations.text("opt_medium_compressed")
                "High (original)" -> Translations.text("opt_high_original")
                "My Contacts" -> Translations.text("opt_my_contacts")
                "My Contacts except..." -> Translations.text("opt_contacts_except")
                "Only share with..." -> Translations.text("opt_only_share_with")
                else -> canonical
            }
        }

        /**
         * "Other" maps to specialty_other here but to cat_other in localizeCategory, so the same
         * label is translated differently depending on which helper is used.
         */
        @JvmStatic
        fun localizeSpecialty(canonical: String): String {
            return when (canonical) {
                "General Practice" -> Translations.text("specialty_general")
                "Dermatology" -> Translations.text("specialty_dermatology")
                "Mental Health" -> Translations.text("specialty_mental_health")
                "Pediatrics" -> Translations.text("specialty_pediatrics")
                "Internal Medicine" -> Translations.text("specialty_internal_medicine")
                "Gynecology" -> Translations.text("specialty_gynecology")
                "ENT" -> Translations.text("specialty_ent")
                "Other" -> Translations.text("specialty_other")
                else -> canonical
            }
        }

        /**
         * Four size labels, and any other string, including other spellings, is returned
         * unchanged.
         */
        @JvmStatic
        fun localizeSize(canonical: String): String {
            return when (canonical) {
                "Small" -> Translations.text("size_small")
                "Normal" -> Translations.text("size_normal")
                "Large" -> Translations.text("size_large")
                "XLarge" -> Translations.text("size_xlarge")
                else -> canonical
            }
        }

        /**
         * Reads back the single locales element that saveAppLocales writes, returning its
         * application_locales attribute or an empty string.
         */
        @JvmStatic
        fun loadAppLocales(context: Context): String {
            var locales = ""
            val fileIn = try {
                // A missing file logs a warning and returns the empty string without trying to
                // delete anything.
                context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            } catch (ex: FileNotFoundException) {
                Log.w("AppLocalesStorageHelper", "Reading app Locales : " +
                        "Locales record file not found: " +
                        "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                return locales
            }
            try {
                try {
                    val parser: XmlPullParser = Xml.newPullParser()
                    parser.setInput(fileIn, "UTF-8")
                    // outerDepth is the depth before the first event. The loop therefore ends at
                    // the document end, or at an end tag back at that depth, whichever comes
                    // first.
                    val outerDepth: Int = parser.getDepth()
                    while (true) {
                        val type: Int = parser.next()
                        if (type == XmlPullParser.END_DOCUMENT || (type == XmlPullParser.END_TAG &&
                                        parser.getDepth() <= outerDepth)
                        ) {
                            break
                        }
                        if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                            continue
                        }
                        val name: String = parser.getName()
                        // The first start tag named locales decides the result. Its attribute is
                        // returned and the rest of the file is not read.
                        if (name == "locales") {
                            val key = "application_locales"
                            locales = parser.getAttributeValue(null, key)
                            break
                        }
                    }
                } catch (ex: XmlPullParserException) {
                    // A parse or read error is logged and leaves locales empty, so the
                    // empty-result step below then deletes the file.
                    Log.w("AppLocalesStorageHelper", "Reading app Locales : " +
                            "Unable to parse through file :" +
                            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                } catch (ex: IOException) {
                    Log.w("AppLocalesStorageHelper", "Reading app Locales : " +
                            "Unable to parse through file :" +
                            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
                }
            } finally {
                try {
                    fileIn.close()
                } catch (e: IOException) {
                }
            }
            // An empty result, whether from no locales tag, a parse failure or an empty attribute,
            // deletes the record file, so the next read finds no file.
            if (locales.isEmpty()) {
                context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
            }
            return locales

        }

        /**
         * An empty string deletes the file instead of writing an empty attribute, matching how
         * loadAppLocales treats an empty result. Otherwise the file is opened with MODE_PRIVATE,
         * which replaces earlier content. Saving "en-US,fr" writes one locales element whose
         * application_locales attribute loadAppLocales later returns unchanged.
         */
        @JvmStatic
        fun saveAppLocales(context: Context, localesInfo: String) {

            if (localesInfo == "") {
                context.deleteFile(
                    "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file",
                )
                return
            }
            val fos: FileOutputStream
            try {
                fos = context.openFileOutput(
                    "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file",
                    Context.MODE_PRIVATE,
                )
            } catch (ex: FileNotFoundException) {
                Log.w(
                    "AppLocalesStorageHelper",
                    "Storing App Locales : " +
                            "FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file" +
                            " for writing ",
                )
                return
            }
            val serializer = Xml.newSerializer()
            try {
                // The document is declared as UTF-8 and standalone, with one locales element
                // carrying the attribute.
                serializer.setOutput(fos, null)
                serializer.startDocument("UTF-8", true)
                serializer.startTag(null, "locales")
                val attributeName = "application_locales"
                serializer.attribute(null, attributeName, localesInfo)
                serializer.endTag(null, "locales")
                serializer.endDocument()
            } catch (ex: Exception) {
                Log.w(
                    "AppLocalesStorageHelper", "Storing App Locales : " +
                            "Failed to persist app-locales: $localesInfo", ex
                )
            } finally {
                // A failure to close is dropped silently, and the method returns either way.
                try {
                    fos.close()
                } catch (e: IOException) {
                    return
                }
            }
        }

        /**
         * Built on the first call and stored in favoriteIcon, so every later call returns that
         * same instance. It is one closed, black-filled path in a 24 by 24 viewport.
         */
        @JvmStatic
        fun getFavoriteIcon(): VectorIcon {
            if (favoriteIcon != null) return favoriteIcon!!
            val builder = VectorIconBuilder("Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValue.black)
            val path = PathCommands(3, 0.toByte())
            path.moveTo(12.0f, 21.35f)
            path.lineToRelative(-1.45f, -1.32f)
            path.curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
            path.curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
            path.curveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
            path.curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
            path.curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
            path.curveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
            path.lineTo(12.0f, 21.35f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            return builder.build().also { favoriteIcon = it }
        }

        /**
         * Same build-once pattern, cached in walletIcon. The path has three closed subpaths, each
         * begun with moveTo or the first point.
         */
        @JvmStatic
        fun getWalletIcon(): VectorIcon {
            if (walletIcon != null) return walletIcon!!
            val builder = VectorIconBuilder("Filled.AccountBalanceWallet", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValue.black)
            val path = PathCommands(3, 0.toByte())
            path.moveTo(21.0f, 18.0f)
            path.verticalLineToRelative(1.0f)
            path.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
            path.lineTo(5.0f, 21.0f)
            path.curveToRelative(-1.11f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
            path.lineTo(3.0f, 5.0f)
            path.curveToRelative(0.0f, -1.1f, 0.89f, -2.0f, 2.0f, -2.0f)
            path.horizontalLineToRelative(14.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
            path.verticalLineToRelative(1.0f)
            path.horizontalLineToRelative(-9.0f)
            path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(8.0f)
            path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(9.0f)
            path.close()
            path.moveTo(12.0f, 16.0f)
            path.horizontalLineToRelative(10.0f)
            path.lineTo(22.0f, 8.0f)
            path.lineTo(12.0f, 8.0f)
            path.verticalLineToRelative(8.0f)
            path.close()
            path.moveTo(16.0f, 13.5f)
            path.curveToRelative(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f)
            path.reflectiveCurveToRelative(0.67f, -1.5f, 1.5f, -1.5f)
            path.reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f)
            path.reflectiveCurveToRelative(-0.67f, 1.5f, -1.5f, 1.5f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            return builder.build().also { walletIcon = it }
        }

        /**
         * Same build-once pattern, cached in radioUncheckedIcon. It has two closed subpaths, an
         * outer and an inner circle, starting from SharedHelpers.pathStartingAt.
         */
        @JvmStatic
        fun getRadioUncheckedIcon(): VectorIcon {
            if (radioUncheckedIcon != null) return radioUncheckedIcon!!
            val builder = VectorIconBuilder("Filled.RadioButtonUnchecked", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValue.black)
            val path = SharedHelpers.pathStartingAt(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()
            path.moveTo(12.0f, 20.0f)
            path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
            path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
            path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            return builder.build().also { radioUncheckedIcon = it }
        }

        /**
         * Same build-once pattern, cached in locationIcon, with an outer outline and an inner
         * circle as two closed subpaths.
         */
        @JvmStatic
        fun getLocationIcon(): VectorIcon {
            if (locationIcon != null) return locationIcon!!
            val builder = VectorIconBuilder("Filled.LocationOn", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValue.black)
            val path = SharedHelpers.pathStartingAt(12.0f, 2.0f)
            path.curveTo(8.13f, 2.0f, 5.0f, 5.13f, 5.0f, 9.0f)
            path.curveToRelative(0.0f, 5.25f, 7.0f, 13.0f, 7.0f, 13.0f)
            path.reflectiveCurveToRelative(7.0f, -7.75f, 7.0f, -13.0f)
            path.curveToRelative(0.0f, -3.87f, -3.13f, -7.0f, -7.0f, -7.0f)
            path.close()
            path.moveTo(12.0f, 11.5f)
            path.curveToRelative(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f)
            path.reflectiveCurveToRelative(1.12f, -2.5f, 2.5f, -2.5f)
            path.reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f)
            path.reflectiveCurveToRelative(-1.12f, 2.5f, -2.5f, 2.5f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            return builder.build().also { locationIcon = it }
        }

        /**
         * Same build-once pattern, cached in swapHorizIcon, with two closed subpaths. The first
         * begins from SharedHelpers.pathWithMove.
         */
        @JvmStatic
        fun getSwapHorizIcon(): VectorIcon {
            if (swapHorizIcon != null) return swapHorizIcon!!
            val builder = VectorIconBuilder("Filled.SwapHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = VectorDefaults.defaultFillType
            val fill = SolidFill(ColorValue.black)
            val path = SharedHelpers.pathWithMove(6.99f, 11.0f, 3.0f, 15.0f)
            path.lineToRelative(3.99f, 4.0f)
            path.verticalLineToRelative(-3.0f)
            path.horizontalLineTo(14.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineTo(6.99f)
            path.verticalLineToRelative(-3.0f)
            path.close()
            path.moveTo(21.0f, 9.0f)
            path.lineToRelative(-3.99f, -4.0f)
            path.verticalLineToRelative(3.0f)
            path.horizontalLineTo(10.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(7.01f)
            path.verticalLineToRelative(3.0f)
            path.lineTo(21.0f, 9.0f)
            path.close()
            VectorIconBuilder.addPath(builder, path.nodes, fill)
            return builder.build().also { swapHorizIcon = it }
        }

        /**
         * Each call builds a new client from the factory in ComponentRegistry, using the delegate
         * stored for DEFAULT_OPTIONS and an executor from the factory's provider. The string
         * passed to zzxa.zzb depends on ModuleAvailability.isBundled().
         */
        @JvmStatic
        fun createBarcodeScanner(): BarcodeScannerClient {
            val factory = ComponentRegistry.getInstance().get(BarcodeScannerFactory::class.java) as BarcodeScannerFactory
            val options = BarcodeScannerClient.DEFAULT_OPTIONS
            return BarcodeScannerClient(
                factory.delegates.get(options) as BarcodeScannerDelegate,
                factory.executorSelector.provider.get() as Executor,
                zzxa.zzb(if (!ModuleAvailability.isBundled()) "play-services-mlkit-barcode-scanning" else "barcode-scanning"),
            )
        }

        /**
         * Treats the 16 bytes as one big-endian 128-bit value and shifts it left by one bit. If
         * the bit shifted out of the first byte was set, the last byte is XORed with 0x87. A first
         * byte of 0x80 with all other bytes zero gives fifteen zero bytes and a last byte of 0x87.
         * A first byte of 0x01 gives 0x02 and no XOR.
         */
        @JvmStatic
        fun gfDoubleBlock(v: ByteArray): ByteArray {
            if (v.size != BLOCK_SIZE) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(BLOCK_SIZE)
            for (i in result.indices) {
                // Each byte keeps its low seven bits, moved up one place. Masking with 0xFE clears
                // the new low bit and the sign-extension bits before the carry from the next
                // byte's top bit is added.
                result[i] = (((v[i].toInt()) shl 1) and (0xFE)).toByte()
                if (i < BLOCK_SIZE - 1) {
                    result[i] = (result[i].toInt() or (((v[i + 1].toInt() shr 7) and 0x01).toByte().toInt())).toByte()
                }
            }
            // v[0].toInt() sign-extends, so shr 7 gives -1 (all ones) when the top bit is set and
            // 0 otherwise. Masking with 0x87 then yields 0x87 or 0 without a branch.
            result[BLOCK_SIZE - 1] = (result[BLOCK_SIZE - 1].toInt() xor (((v[0].toInt() shr 7) and 0x87).toByte().toInt())).toByte()
            return result
        }

        /**
         * Checks previousContext first, then LayoutCache.last, then builds a new one. A match
         * needs equal direction, an equal style by equals, an equal density value and the very
         * same font resolver instance.
         */
        @JvmStatic
        fun obtainCachedLayoutContext(
            previousContext: LayoutCache?,
            symbolType: Direction,
            constraints: TextStyleRef,
            density: DensityInfo,
            kFont: FontResolver
        ): LayoutCache {
            if (previousContext != null) {
                if (symbolType == previousContext.direction &&
                    constraints == previousContext.style &&
                    density.density() == previousContext.density.density &&
                    kFont === previousContext.fontResolver
                ) {
                    return previousContext
                }
            }
            // The shared last context is checked with the same four tests, so a caller that passes
            // null as previousContext can still get the context built by another call.
            val cachedContext = LayoutCache.last
            if (cachedContext != null) {
                if (symbolType == cachedContext.direction &&
                    constraints == cachedContext.style &&
                    density.density() == cachedContext.density.density &&
                    kFont === cachedContext.fontResolver) {
                    return cachedContext
                }
            }
            val resolvedStyle = TextStyles.resolveDefaults(constraints, symbolType)
            val densityValues = DensityValues(density.density(), density.fontScale())
            val newContext = LayoutCache(symbolType, resolvedStyle, densityValues, kFont)
            // Each newly built context replaces LayoutCache.last. Callers that alternate between
            // two settings and pass no previousContext therefore build a new context on each
            // switch.
            LayoutCache.last = newContext
            return newContext
        }

        /**
         * Returns the first annotation whose class's qualified name equals classId, wrapped, or
         * null when none match or the array is empty. ClassIds.of runs on each annotation until a
         * match is found.
         */
        @JvmStatic
        fun findAnnotation(annotations: Array<out Annotation>, classId: QualifiedName): AnnotationWrapper? =
            annotations
                .firstOrNull { ClassIds.of(it.annotationClass.java).asFqName() == classId }
                ?.let { AnnotationWrapper(it) }

        /**
         * Wraps every annotation in array order into a list sized to the array. An empty array
         * gives an empty list.
         */
        @JvmStatic
        fun wrapAnnotations(annotations: Array<out Annotation>): ArrayList<AnnotationWrapper> {
            val list = ArrayList<AnnotationWrapper>(annotations.size)
            for (annotation in annotations) {
                list.add(AnnotationWrapper(annotation))
            }
            return list
        }

    }
}
