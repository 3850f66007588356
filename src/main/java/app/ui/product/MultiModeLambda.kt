// LayoutWeightElement is internal to compose-foundation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.product

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import app.chat.ChatTheme
import app.chat.local.ChatDaoHolder
import app.chat.local.UiHelpers
import app.core.ValueHelpers
import app.helpers.AppHelpersKt
import clip.ClipModifiers
import com.drarito.chat.data.model.Product
import font.ChatRepository
import font.FontResolver
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import font.TypefaceResult
import functions.ComposeBlockFn
import functions.Function3
import graphics.ColorKt
import kotlin.jvm.internal.Lambda
import layout.Arrangement2
import layout.BoxLayout
import layout.ColumnLayout
import layout.RowLayout
import material.ButtonComposables2
import material.TextComposable
import node.ComposeNodeSetters
import runtime.Composer
import runtime.ComposerImpl
import runtime.Updater
import shape.RoundedShapes
import sqlitecursor.CursorQuery
import sqlitequery.QueryObserver
import stdlib.Unit
import textunit.TextUnits
import ui.Alignment
import ui.ComposedModifierFactory
import ui.ModifierCompanion

/**
 * Four-argument lambda shared by several call sites; [mode] selects the body:
 * 0 resolves a typeface, 1 builds a SQLite cursor, 2 forwards lazy item content,
 * any other value draws a product row taken from the [target] list.
 */
class MultiModeLambda(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : Lambda<Any?>(4), ComposeBlockFn {
    /**
     * Casts the four arguments to the types the chosen mode expects, so a caller that passes other
     * types for a mode gets a ClassCastException rather than a wrong result.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (mode) {
            0 -> {
            val fontWeight = first as ChatRepository
            val weight = second as FontWeight
            val fontStyle = third as FontStyle
            val fontSynthesis = fourth as FontSynthesis
            val holder = target as FontResolverHolder
            // Asks the resolver held in target for a typeface for the four font arguments, passing
            // the raw values of the style and synthesis wrappers.
            val result = (holder.fontResolver as FontResolver).resolve(
                fontWeight,
                weight,
                fontStyle.value,
                fontSynthesis.value,
            )
            // A TypefaceResult already carries the Typeface. Any other result is wrapped in a new
            // ChatDaoHolder link that keeps the previous head, so holder.typefaceLinks grows into
            // a chain with the newest result first.
            if (result !is TypefaceResult) {
                val fallback = holder.typefaceLinks
                val link = ChatDaoHolder(result, fallback)
                // The holder must point at the new link before returning, or the chain would lose
                // this result on the next call.
                holder.typefaceLinks = link
                return link.typeface as Typeface
            }
            // Reached only when the resolver returned a TypefaceResult; its value is returned
            // without touching typefaceLinks.
            return result.value as Typeface
            }
            1 -> {
            // The argument order matches SQLiteDatabase.CursorFactory.newCursor: database, driver,
            // edit table and compiled query.
            val sqLiteDatabase = first as SQLiteDatabase
            val cursorDriver = second as SQLiteCursorDriver
            val str = third as String
            val query = fourth as SQLiteQuery
            // Wraps the query and hands it to the QueryObserver in target before the cursor is
            // built, so the observer sees every query that gets a cursor.
            val cursorQuery = CursorQuery(query)
            (target as QueryObserver).observe(cursorQuery)
            // A plain SQLiteCursor over the same driver, table and query is returned, so cursor
            // behaviour is unchanged by the observation.
            return SQLiteCursor(cursorDriver, str, query)
            }
            2 -> {
            val lazyItemScope = first as LazyItemScope
            (second as Number).toInt()
            val composer = third as Composer
            var changed = (fourth as Number).toInt()
            // When bits 1 and 2 of changed are both clear, the scope's state is unknown, so the
            // composer is asked: 4 marks it changed, 2 unchanged. For example, changed 0 with an
            // unchanged scope becomes 2.
            if ((changed and 6) == 0) {
                changed = changed or if ((composer as ComposerImpl).changedValue(lazyItemScope)) 4 else 2
            }
            // The body runs unless changed masked with 131 equals 130 and the composer is
            // skipping. With changed 2, 2 and 131 gives 2, not 130, so the content is invoked.
            if ((changed and 131) != 130 || !(composer as ComposerImpl).isSkipping()) {
                val fn = target as Function3
                // Only bits masked by 14 are forwarded, so the wrapped Function3 receives just the
                // scope's state bits and none of the caller's other flags.
                fn.invoke(lazyItemScope, composer, changed and 14)
            } else {
                (composer as ComposerImpl).skipToGroupEnd()
            }
            // Every non-zero branch returns Unit, which this lambda's composable callers ignore.
            return Unit.INSTANCE
            }
            else -> {
            // Same four-argument shape as the lazy branch, but the second argument is the item
            // index used to pick the product.
            val lazyItemScope2 = first as LazyItemScope
            val idx = (second as Number).toInt()
            val composer2 = third as Composer
            var changed2 = (fourth as Number).toInt()
            // Fills the scope's state bits exactly as in the lazy branch: 4 for changed, 2 for
            // unchanged.
            if ((changed2 and 6) == 0) {
                changed2 = changed2 or if ((composer2 as ComposerImpl).changedValue(lazyItemScope2)) 4 else 2
            }
            if ((changed2 and 48) == 0) {
                // The index gets its own state bits: 32 if the composer reports it changed, 16 if
                // not. An unchanged scope and index turn 0 into 18.
                changed2 = changed2 or if ((composer2 as ComposerImpl).changedIndex(idx)) 32 else 16
            }
            // Redraws unless changed masked with 147 equals 146 while skipping. With 18, 18 and
            // 147 gives 18, so the row is composed.
            if ((changed2 and 147) != 146 || !(composer2 as ComposerImpl).isSkipping()) {
                val list = target as ArrayList<*>
                // The index must lie within the list and the element must be a Product; otherwise
                // this throws IndexOutOfBoundsException or ClassCastException.
                val product = list[idx] as Product
                val composer = composer2 as ComposerImpl
                // Opens a replace group that the final end(false) closes. Every node opened inside
                // must be ended before that call, or the group structure is unbalanced.
                composer.startReplaceGroup(1373494491)
                val modifierCompanion = ModifierCompanion.INSTANCE
                val f1 = 1.0f
                val fillMaxWidth = androidx.compose.foundation.layout.d_2.f(
                    modifierCompanion,
                    1.0f,
                )
                val bgSurface = ChatTheme.surfaceColor()
                val shape = ColorKt.defaultShape
                val bgModifier = androidx.compose.foundation.a_2.b(
                    fillMaxWidth,
                    bgSurface,
                    shape,
                )
                // The same 12 is used in building itemModifier and as the row's spacing between
                // children.
                val spacing = 12f
                val itemModifier = androidx.compose.foundation.layout.c_2.l(
                    bgModifier,
                    16f,
                    spacing,
                )
                val centerVertically = Alignment.centerVertically

                // Row node: measure policy, locals, key hash, then modifier
                val rowPolicy = RowLayout.rowMeasurePolicy(
                    Arrangement2.spacedBy(spacing),
                    centerVertically,
                    composer,
                    54,
                )
                // Key hash and locals are read here and written into the node once it is started
                // or reused.
                val rowKeyHash = composer.compositeKeyHash
                val rowLocals = composer.currentLocals()
                val rowModifier = ComposedModifierFactory.materialize(composer, itemModifier)
                val nodeFactory = ComposeNodeSetters.nodeFactory
                composer.startNode()
                // A node is created only while inserting new content; on recomposition the
                // existing node is reused and only its properties are updated.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
                Updater.set(composer, setMeasurePolicy, rowPolicy)
                val setLocals = ComposeNodeSetters.setLocals
                Updater.set(composer, setLocals, rowLocals)
                val setKeyHash = ComposeNodeSetters.setKeyHash
                // The key hash is written only on insertion or when the remembered value differs,
                // which avoids a redundant write on each recomposition.
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    AppHelpersKt.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = ComposeNodeSetters.setModifier
                Updater.set(composer, setModifier, rowModifier)

                // Emoji box
                val iconModifier = androidx.compose.foundation.a_2.b(
                    ClipModifiers.clip(
                        androidx.compose.foundation.layout.d_2.n(modifierCompanion, 48f),
                        RoundedShapes.rounded(10f),
                    ),
                    ChatTheme.iconBackgroundColor(),
                    shape,
                )
                // The box centres its single child, the product emoji.
                val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.center, false)
                val boxKeyHash = composer.compositeKeyHash
                val boxLocals = composer.currentLocals()
                val boxModifier = ComposedModifierFactory.materialize(composer, iconModifier)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, setMeasurePolicy, boxPolicy)
                Updater.set(composer, setLocals, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    AppHelpersKt.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                Updater.set(composer, setModifier, boxModifier)
                // The emoji is the box's only child, drawn at 22 sp; the following end(true)
                // closes the box node.
                TextComposable.text(
                    product.emoji,
                    null,
                    0L,
                    TextUnits.sp(22),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131062,
                )
                composer.end(true)

                // Title and category column, weighted to fill the row
                if (!(1.0f > 0.0)) {
                    // A non-positive weight fails here with an IllegalArgumentException built from
                    // the two message parts and the offending value.
                    val message = ValueHelpers.describe(
                        "invalid weight ",
                        "; must be greater than zero",
                        1.0f,
                    ).toString()
                    throw IllegalArgumentException(message)
                }
                // Clamps the weight to Float.MAX_VALUE; with a weight of 1 the flex stays 1.
                val flex = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else f1
                // Fill is true, so the column takes its whole weighted share of the row. The price
                // text is therefore pushed to the row's end.
                val element = LayoutWeightElement(flex, true)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(
                    Arrangement2.top,
                    Alignment.start,
                    composer,
                    0,
                )
                val columnKeyHash = composer.compositeKeyHash
                val columnLocals = composer.currentLocals()
                // The column's modifier is just the weight element; no padding or background is
                // added.
                val columnModifier = ComposedModifierFactory.materialize(composer, element)
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, setMeasurePolicy, columnPolicy)
                Updater.set(composer, setLocals, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    AppHelpersKt.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Updater.set(composer, setModifier, columnModifier)
                val title = product.title
                val titleSize = TextUnits.sp(14)
                val titleWeight = FontWeight.titleWeight
                // The title is drawn at 14 sp with the title weight and colour, directly above the
                // category label.
                TextComposable.text(
                    title,
                    null,
                    ChatTheme.titleColor(),
                    titleSize,
                    null,
                    titleWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196608,
                    0,
                    131026,
                )
                // The category goes through UiHelpers.label before display rather than being shown
                // as stored.
                val localizedLabel = UiHelpers.label(product.category)
                val subtitleSize = TextUnits.sp(12)
                TextComposable.text(
                    localizedLabel,
                    null,
                    ChatTheme.subtitleColor(),
                    subtitleSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131058,
                )
                // Closes the column node; the price that follows is the row's third child.
                composer.end(true)

                // Price in naira (stored in kobo)
                val formattedPrice = ValueHelpers.formatWithPrefix(
                    arrayOf<Any?>(product.priceKobo / 100),
                    1,
                    "%,d",
                    "\u20a6",
                )
                val priceSize = TextUnits.sp(14)
                val priceWeight = FontWeight.priceWeight
                TextComposable.text(
                    formattedPrice,
                    null,
                    ChatTheme.priceColor,
                    priceSize,
                    null,
                    priceWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196992,
                    0,
                    131026,
                )
                // Closes the row node opened at the start of the item, leaving only the divider
                // inside the replace group.
                composer.end(true)
                // The divider is 0.5 thick and is drawn below the whole row, separating
                // consecutive products.
                ButtonComposables2.divider(
                    null,
                    0.5f,
                    ChatTheme.dividerColor(),
                    composer,
                    48,
                    1,
                )
                // Ends the replace group with false, since it is a group rather than a node,
                // balancing the startReplaceGroup call.
                composer.end(false)
            } else {
                (composer2 as ComposerImpl).skipToGroupEnd()
            }
            // Both the composed and skipped paths return Unit.
            return Unit.INSTANCE
            }
        }
    }

}
