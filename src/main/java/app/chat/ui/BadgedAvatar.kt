/*
 * Draws the icon for one bottom tab, choosing the branch by comparing `content` with the
 * `BottomTabs` entries. The chat tab shows the current user's photo in a bordered circle, or the
 * user's emoji in a tinted circle when there is no usable photo. The spaces and discover tabs show
 * a fixed text glyph. Every other tab loads `content.icon`: XML vector resources are parsed into
 * an image vector and kept in a weak per-theme cache, and anything else is decoded as a bitmap.
 * The `large` flag switches the colours, border width and sizes in every branch.
 */
package app.chat.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.util.TypedValue
import android.util.Xml

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import coil.compose.SingletonAsyncImageKt
import coil.request.ImageRequest

import com.drarito.chat.data.model.User

import java.lang.ref.WeakReference

import org.xmlpull.v1.XmlPullParserException

import app.chat.ChatTheme
import app.chat.StringResources
import viewmodel.ChatViewModel

/**
 * `content` selects the branch and supplies the icon and label for the generic path. `viewModel`
 * is read only for `currentUser()` in the chat branch. `large` only switches between two sizes or
 * colours wherever it is tested.
 */
class BadgedAvatar(
    public val content: BottomTab,
    public val viewModel: ChatViewModel,
    public val large: Boolean
) : h7.o_2 {
    /**
     * `p2` is the composer and `bits` carries the changed flags, while `p1` is never read. Each
     * branch opens with `V` and its own key and closes with `q(false)`. Every path returns
     * `U6.r_2.a`.
     */
    override fun invoke(p1: Any?, p2: Any?, bits: Any?): Any {
        val composer = p2 as D0.m_2
        val changed = (bits as Number).toInt()
        // When the masked flags equal 16 and `C()` is true, only `P()` runs and no branch below is
        // emitted.
        if ((changed and 0x11) == 16 && (composer as D0.q_2).C()) {
            (composer as D0.q_2).P()
        } else if (content == BottomTabs.chat) {
            val composerImpl = composer as D0.q_2
            composerImpl.V(1769309853)
            // A null user is allowed here: it skips the photo and falls through to the emoji
            // circle with the default emoji.
            val me: User? = viewModel.currentUser()
            val modifier = P0.n_2.a
            // The same 36 size is applied to the outer box and to the photo or emoji box inside
            // it, so both layers line up.
            val avatarSize = 36f
            val boxModifier = androidx.compose.foundation.layout.d_2.n(modifier, avatarSize)
            val center = P0.b_2.e
            val large = large
            // Box layout node, emitted inline
            val measurePolicy = k0.o_2.e(center, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = P0.a_2.c(composerImpl, boxModifier)
            val constructor = o1.j_2.b
            composerImpl.Z()
            // The same two-way choice on `O` is repeated for the inner emoji box below, using the
            // same `constructor` and the same `o1.j_2` setters.
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = o1.j_2.f
            D0.d_2.X(composerImpl, setMeasurePolicy, measurePolicy)
            val setLocalMap = o1.j_2.e
            D0.d_2.X(composerImpl, setLocalMap, localMap)
            val setCompositeKeyHash = o1.j_2.g
            // The key hash is written only when `O` is set or the value from `L()` differs from
            // it, so unchanged hashes are not rewritten.
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                ComposeNodeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = o1.j_2.d
            D0.d_2.X(composerImpl, setModifier, materialized)
            val photoUrl: String? = me?.photoUrl
            // The photo is used only when the user exists, the URL is non-null and `y8.g_2.D`
            // returns false for it. Any other case draws the emoji circle.
            if (me != null && photoUrl != null && !y8.g_2.D(photoUrl)) {
                composerImpl.V(-1898884557)
                // The request takes its Context from composition local `b` and enables crossfade.
                val request = ImageRequest.Builder(composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context)
                    .data(me.photoUrl).crossfade(true).build()
                val contentScale = m1.i_2.a
                val imageModifier = androidx.compose.foundation.layout.d_2.n(modifier, avatarSize)
                val circle = q0.e_2.a
                // The photo is clipped to `circle` and bordered with that same shape. The border
                // is 2 wide in accent when `large` is set, otherwise 1.5 wide in `borderColor()`.
                SingletonAsyncImageKt.AsyncImage_gl8XCv8(request, null,
                    a9.d_2.i(a.a_2.x(imageModifier, circle), if (large) 2f else 1.5f,
                        if (large) ChatTheme.accent else ChatTheme.borderColor(), circle),
                    null, null, null, contentScale, 0.0f, null, 0, false, null, composerImpl, 1572912, 0, 4024)
                composerImpl.q(false)
            } else {
                composerImpl.V(-1897908708)
                val emojiBoxSize = androidx.compose.foundation.layout.d_2.n(modifier, avatarSize)
                val circle = q0.e_2.a
                // The background uses `W0.x_2.c(ChatTheme.accent, 0.12f)` when large and
                // `W0.x_2.h` otherwise. The border follows the same width and colour rule as the
                // photo, so both avatar forms share one outline.
                val emojiModifier = a9.d_2.i(
                    androidx.compose.foundation.a_2.b(a.a_2.x(emojiBoxSize, circle),
                        if (large) W0.x_2.c(ChatTheme.accent, 0.12f) else W0.x_2.h, W0.S_2.a),
                    if (large) 2f else 1.5f,
                    if (large) ChatTheme.accent else ChatTheme.borderColor(), circle)
                val innerMeasurePolicy = k0.o_2.e(center, false)
                val innerKeyHash = composerImpl.P
                val innerLocalMap = composerImpl.n()
                val innerModifier = P0.a_2.c(composerImpl, emojiModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, innerMeasurePolicy)
                D0.d_2.X(composerImpl, setLocalMap, innerLocalMap)
                if (composerImpl.O || composerImpl.L() != innerKeyHash) {
                    ComposeNodeHelpers.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setCompositeKeyHash)
                }
                D0.d_2.X(composerImpl, setModifier, innerModifier)
                // The fixed default applies both when there is no user and when the user's emoji
                // is null.
                val emoji: String = me?.emoji ?: "\ud83d\ude0a"
                z0.i4_2.b(emoji, null, 0L, c5.C_2.O(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 0, 0, 131062)
                // These two calls close the inner box and the group opened at the emoji branch's
                // `V`. The pair at the end of the chat branch then closes the outer box and the
                // chat group.
                composerImpl.q(true)
                composerImpl.q(false)
            }
            composerImpl.q(true)
            composerImpl.q(false)
        } else if (content == BottomTabs.spaces) {
            val composerImpl = composer as D0.q_2
            composerImpl.V(1771543930)
            // The glyph grows from 19 to 21 when `large` is set. The discover branch below uses
            // the same sizes.
            val fontSize = if (large) c5.C_2.O(21) else c5.C_2.O(19)
            z0.i4_2.b("\ud83c\udf99\ufe0f", null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composerImpl, 6, 0, 131062)
            composerImpl.q(false)
        } else if (content == BottomTabs.discover) {
            val composerImpl = composer as D0.q_2
            composerImpl.V(1771729620)
            val fontSize = if (large) c5.C_2.O(21) else c5.C_2.O(19)
            z0.i4_2.b("\ud83d\udd0d", null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composerImpl, 6, 0, 131062)
            composerImpl.q(false)
        } else {
            val composerImpl = composer as D0.q_2
            composerImpl.V(1772111819)
            val iconRes: Int = content.icon
            val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
            composerImpl.l(AndroidCompositionLocals_androidKt.a)
            val resources = context.resources
            val valueCache = composerImpl.l(AndroidCompositionLocals_androidKt.d) as t1.d_2
            // Resource values are cached per id
            val tv: TypedValue = synchronized(valueCache) {
                var cached = valueCache.a.f(iconRes) as TypedValue?
                if (cached == null) {
                    cached = TypedValue()
                    resources.getValue(iconRes, cached, true)
                    val map = valueCache.a
                    val index = map.d(iconRes)
                    val values = map.c
                    map.b[index] = iconRes
                    values[index] = cached
                }
                cached
            }
            // For file-backed resources `tv.string` holds the file path. When `y8.g_2.w` matches
            // it against ".xml" the vector route is taken; otherwise the bitmap route runs.
            val path: CharSequence? = tv.string
            val painter: b1.b_2
            if (path != null && y8.g_2.w(path, ".xml")) {
                composerImpl.V(-803040357)
                val theme = context.theme
                val changingConfigurations: Int = tv.changingConfigurations
                val vectorCache = composerImpl.l(AndroidCompositionLocals_androidKt.c) as t1.c_2
                val cacheKey = t1.b_2(theme, iconRes)
                // Parsed vectors are cached under a key built from the theme and the resource id,
                // held by WeakReference. A cleared or missing entry leads to a fresh parse, which
                // is then cached again.
                val reference = vectorCache.a.get(cacheKey) as WeakReference<*>?
                var imageVector: t1.a_2? = if (reference != null) {
                    reference.get() as t1.a_2?
                } else {
                    null
                }
                if (imageVector == null) {
                    // Parse the vector drawable XML into an image vector
                    val parser = resources.getXml(iconRes)
                    // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT. This skips ahead to
                    // the root element, and a document with no start tag fails just below.
                    var next = parser.next()
                    while (next != 2 && next != 1) {
                        next = parser.next()
                    }
                    if (next != 2) {
                        throw XmlPullParserException("No start tag found")
                    }
                    // Only a `vector` root is accepted. Any other XML drawable throws instead of
                    // rendering.
                    if (parser.name != "vector") {
                        throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                    }
                    val attrs = Xml.asAttributeSet(parser)
                    val attrParser = d1.a_2(parser)
                    val typedArray = R1.b_2.e(resources, theme, attrs, d1.b_2.a)
                    attrParser.b(typedArray.changingConfigurations)
                    // `autoMirrored` is read from the array only when the attribute is present in
                    // the XML; otherwise it is false.
                    val autoMirrored = if (!R1.b_2.b(parser, "autoMirrored")) false
                        else typedArray.getBoolean(5, false)
                    attrParser.b(typedArray.changingConfigurations)
                    val viewportWidth: Float = attrParser.a(typedArray, "viewportWidth", 7, 0.0f)
                    val viewportHeight: Float = attrParser.a(typedArray, "viewportHeight", 8, 0.0f)
                    // Both viewport sizes must be strictly positive. A missing value reads as 0
                    // and fails here with the parser position in the message.
                    if (viewportWidth <= 0.0f) {
                        throw XmlPullParserException(typedArray.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                    }
                    if (viewportHeight <= 0.0f) {
                        throw XmlPullParserException(typedArray.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                    }
                    // These are pixel dimensions and are converted to dp after the tint is
                    // resolved.
                    val defaultWidth = typedArray.getDimension(3, 0.0f)
                    attrParser.b(typedArray.changingConfigurations)
                    val defaultHeight = typedArray.getDimension(2, 0.0f)
                    attrParser.b(typedArray.changingConfigurations)
                    val tintDefaultValue: Long
                    if (typedArray.hasValue(1)) {
                        val value = TypedValue()
                        typedArray.getValue(1, value)
                        // TypedValue type 2 is an unresolved theme attribute. It falls back to
                        // `W0.x_2.i` rather than failing.
                        if (value.type == 2) {
                            tintDefaultValue = W0.x_2.i
                        } else {
                            val colorStateList: ColorStateList?
                            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tint") != null) {
                                val tintValue = TypedValue()
                                typedArray.getValue(1, tintValue)
                                val type = tintValue.type
                                if (type == 2) {
                                    throw UnsupportedOperationException("Failed to resolve attribute at index 1: $tintValue")
                                }
                                // Types 28 through 31 are the inline colour ints, which are
                                // wrapped as a single-colour list. Any other type is treated as a
                                // colour-state-list resource. A failure to inflate it is logged
                                // and leaves the list null, which then falls back to `W0.x_2.i`.
                                if (type in 28..31) {
                                    colorStateList = ColorStateList.valueOf(tintValue.data)
                                } else {
                                    val arrayResources = typedArray.resources
                                    val resourceId = typedArray.getResourceId(1, 0)
                                    colorStateList = try {
                                        R1.c_2.a(arrayResources, arrayResources.getXml(resourceId), theme)
                                    } catch (e: Exception) {
                                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                        null
                                    }
                                }
                            } else {
                                colorStateList = null
                            }
                            attrParser.b(typedArray.changingConfigurations)
                            // Only the list's default colour is kept, so state-dependent tints
                            // collapse to that one colour.
                            tintDefaultValue = if (colorStateList != null) W0.S_2.c(colorStateList.defaultColor) else W0.x_2.i
                        }
                    } else {
                        tintDefaultValue = W0.x_2.i
                    }
                    val tintMode = typedArray.getInt(6, -1)
                    attrParser.b(typedArray.changingConfigurations)
                    // The raw tint mode is remapped. For example, 14 becomes 13 and 16 becomes 12,
                    // while an absent mode (-1) or any unlisted value becomes 5.
                    val tintBlendMode = when (tintMode) {
                        3 -> 3
                        9 -> 9
                        14 -> 13
                        15 -> 14
                        16 -> 12
                        else -> 5
                    }
                    // The size is converted from pixels to dp. For example, a 48 px default width
                    // at density 2.0 gives 24.
                    val widthDp = defaultWidth / resources.displayMetrics.density
                    val heightDp = defaultHeight / resources.displayMetrics.density
                    // The array is recycled only after every vector-level attribute has been read;
                    // the group, path and clip-path arrays below are obtained separately.
                    typedArray.recycle()
                    val builder = c1.e_2(null, widthDp, heightDp, viewportWidth, viewportHeight, tintDefaultValue,
                        tintBlendMode, autoMirrored, 1)
                    var groupDepth = 0
                    // The walk stops at end of document, or at an end tag whose depth is below 1.
                    // Each step reads the current event through `attrParser.a` and advances with
                    // `parser.next()` at the bottom.
                    while (parser.eventType != 1 && (parser.depth >= 1 || parser.eventType != 3)) {
                        val current = attrParser.a
                        val eventType = current.eventType
                        if (eventType != 2) {
                            if (eventType == 3 && "group" == current.name) {
                                // Close the group and any clip paths opened inside it
                                val groupsToClose = groupDepth + 1
                                for (i in 0 until groupsToClose) {
                                    if (builder.k) {
                                        a.a_2.d0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                    }
                                    val groups = builder.i
                                    val group = groups.removeAt(groups.size - 1) as c1.d_2
                                    (f0.o0_2.f(1, groups) as c1.d_2).j
                                        .add(c1.F_2(group.a, group.b, group.c, group.d, group.e, group.f, group.g,
                                            group.h, group.i, group.j))
                                }
                                groupDepth = 0
                            }
                        } else {
                            val name = current.name
                            if (name != null) {
                                // Groups keep this default `nodePath`. Only `path` and `clip-path`
                                // replace it, and only when their path string is non-null.
                                var nodePath = V6.y_2.a
                                val pathParser = attrParser.c
                                when (name) {
                                    "group" -> {
                                        val groupArray = R1.b_2.e(resources, theme, attrs, d1.b_2.b)
                                        attrParser.b(groupArray.changingConfigurations)
                                        val groupRotate: Float = attrParser.a(groupArray, "rotation", 5, 0.0f)
                                        val groupPivotX = groupArray.getFloat(1, 0.0f)
                                        attrParser.b(groupArray.changingConfigurations)
                                        val groupPivotY = groupArray.getFloat(2, 0.0f)
                                        attrParser.b(groupArray.changingConfigurations)
                                        val groupScaleX: Float = attrParser.a(groupArray, "scaleX", 3, 1.0f)
                                        val groupScaleY: Float = attrParser.a(groupArray, "scaleY", 4, 1.0f)
                                        val groupTranslateX: Float = attrParser.a(groupArray, "translateX", 6, 0.0f)
                                        val groupTranslateY: Float = attrParser.a(groupArray, "translateY", 7, 0.0f)
                                        val groupName = groupArray.getString(0)
                                        attrParser.b(groupArray.changingConfigurations)
                                        val groupNameOrEmpty = groupName ?: ""
                                        groupArray.recycle()
                                        if (builder.k) {
                                            a.a_2.d0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        val group = c1.d_2(groupNameOrEmpty, groupRotate, groupPivotX, groupPivotY,
                                            groupScaleX, groupScaleY, groupTranslateX, groupTranslateY, nodePath, 512)
                                        // Pushing the group makes it the top of `builder.i`, so
                                        // later paths and clips are added as its children until
                                        // its end tag pops it.
                                        builder.i.add(group)
                                    }

                                    "path" -> {
                                        val pathArray = R1.b_2.e(resources, theme, attrs, d1.b_2.c)
                                        attrParser.b(pathArray.changingConfigurations)
                                        // The XML attribute must be present, or the whole parse
                                        // throws.
                                        if (current.getAttributeValue("http://schemas.android.com/apk/res/android",
                                                "pathData") == null) {
                                            throw IllegalArgumentException("No path data available")
                                        }
                                        val pathName = pathArray.getString(0)
                                        attrParser.b(pathArray.changingConfigurations)
                                        val pathNameOrEmpty = pathName ?: ""
                                        val pathData = pathArray.getString(2)
                                        attrParser.b(pathArray.changingConfigurations)
                                        if (pathData != null) {
                                            nodePath = V4.i_2.M(pathParser, pathData)
                                        }
                                        val fillColor = R1.b_2.a(pathArray, attrParser.a, theme, "fillColor", 1)
                                        attrParser.b(pathArray.changingConfigurations)
                                        val fillAlpha: Float = attrParser.a(pathArray, "fillAlpha", 12, 1.0f)
                                        // An absent `strokeLineCap` reads as -1. Values 1 and 2
                                        // pass through, and anything else, including absent,
                                        // becomes 0.
                                        val lineCapValue = if (!R1.b_2.b(attrParser.a, "strokeLineCap")) -1
                                            else pathArray.getInt(8, -1)
                                        attrParser.b(pathArray.changingConfigurations)
                                        val strokeLineCap = when (lineCapValue) {
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        }
                                        // For joins, 0 and 1 pass through and everything else,
                                        // including an absent value, becomes 2.
                                        val lineJoinValue = if (!R1.b_2.b(attrParser.a, "strokeLineJoin")) -1
                                            else pathArray.getInt(9, -1)
                                        attrParser.b(pathArray.changingConfigurations)
                                        val strokeLineJoin = when (lineJoinValue) {
                                            0 -> 0
                                            1 -> 1
                                            else -> 2
                                        }
                                        val strokeMiterLimit: Float = attrParser.a(pathArray, "strokeMiterLimit", 10, 1.0f)
                                        val strokeColor = R1.b_2.a(pathArray, attrParser.a, theme, "strokeColor", 3)
                                        attrParser.b(pathArray.changingConfigurations)
                                        val strokeAlpha: Float = attrParser.a(pathArray, "strokeAlpha", 11, 1.0f)
                                        val strokeWidth: Float = attrParser.a(pathArray, "strokeWidth", 4, 1.0f)
                                        val trimPathEnd: Float = attrParser.a(pathArray, "trimPathEnd", 6, 1.0f)
                                        val trimPathOffset: Float = attrParser.a(pathArray, "trimPathOffset", 7, 0.0f)
                                        val trimPathStart: Float = attrParser.a(pathArray, "trimPathStart", 5, 0.0f)
                                        val fillTypeValue = if (!R1.b_2.b(attrParser.a, "fillType")) 0
                                            else pathArray.getInt(13, 0)
                                        attrParser.b(pathArray.changingConfigurations)
                                        pathArray.recycle()
                                        // A shader takes priority over a plain colour. A colour of
                                        // 0 with no shader gives no fill at all. The stroke below
                                        // follows the same rule.
                                        val fillShader = fillColor.b as Shader?
                                        val fill: W0.s_2? = if (fillShader != null || fillColor.a != 0)
                                            (if (fillShader != null) W0.t_2(fillShader) else W0.a0_2(W0.S_2.c(fillColor.a)))
                                        else null
                                        val strokeShader = strokeColor.b as Shader?
                                        val stroke: W0.s_2? = if (strokeShader != null || strokeColor.a != 0)
                                            (if (strokeShader != null) W0.t_2(strokeShader) else W0.a0_2(W0.S_2.c(strokeColor.a)))
                                        else null
                                        // Only 0 stays 0; any other fill-type value becomes 1.
                                        val fillType = if (fillTypeValue == 0) 0 else 1
                                        if (builder.k) {
                                            a.a_2.d0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        (f0.o0_2.f(1, builder.i) as c1.d_2).j
                                            .add(c1.J_2(pathNameOrEmpty, nodePath, fillType, fill, fillAlpha, stroke,
                                                strokeAlpha, strokeWidth, strokeLineCap, strokeLineJoin,
                                                strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset))
                                    }

                                    "clip-path" -> {
                                        val clipArray = R1.b_2.e(resources, theme, attrs, d1.b_2.d)
                                        attrParser.b(clipArray.changingConfigurations)
                                        val clipName = clipArray.getString(0)
                                        attrParser.b(clipArray.changingConfigurations)
                                        val clipNameOrEmpty = clipName ?: ""
                                        val clipPathData = clipArray.getString(1)
                                        attrParser.b(clipArray.changingConfigurations)
                                        if (clipPathData != null) {
                                            nodePath = V4.i_2.M(pathParser, clipPathData)
                                        }
                                        clipArray.recycle()
                                        if (builder.k) {
                                            a.a_2.d0("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                                        }
                                        // A clip-path becomes a group with identity transform
                                        // values and the clip data as its path. It stays open
                                        // until the enclosing group's end tag pops it.
                                        val clipGroup = c1.d_2(clipNameOrEmpty, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f,
                                            nodePath, 512)
                                        builder.i.add(clipGroup)
                                        groupDepth++
                                    }
                                }
                            }
                        }
                        parser.next()
                    }
                    // The result is paired with the resource's `changingConfigurations` and stored
                    // weakly under the theme and id key.
                    imageVector = t1.a_2(builder.b(), changingConfigurations)
                    vectorCache.a.put(cacheKey, WeakReference(imageVector))
                }
                painter = c1.b_2.c(imageVector.a, composerImpl)
                composerImpl.q(false)
            } else {
                composerImpl.V(-802884675)
                val theme = context.theme
                // `invalid` combines the checks on `path`, `iconRes` and `theme`. A change in any
                // of them forces the drawable to be decoded again.
                val changedKey = composerImpl.g(path) or composerImpl.e(iconRes)
                val invalid = composerImpl.g(theme) or changedKey
                var bitmap: Any? = composerImpl.L()
                // The value from `L()` is reused unless `invalid` is true or the value is
                // `D0.l_2.a`. In those cases a new bitmap is decoded and passed to `f0`.
                if (invalid || bitmap === D0.l_2.a) {
                    try {
                        val drawable = resources.getDrawable(iconRes, null)
                        // Non-bitmap drawables fail this cast. Like any load error, the failure is
                        // rethrown as `G6.l_2` with the path in the message.
                        bitmap = W0.h_2((drawable as BitmapDrawable).bitmap)
                    } catch (e: Exception) {
                        throw G6.l_2("Error attempting to load resource: $path", e)
                    }
                    composerImpl.f0(bitmap)
                }
                val imageBitmap = bitmap as W0.h_2
                painter = b1.a_2(imageBitmap,
                    android.support.v4.media.session.b_2.o(imageBitmap.a.width, imageBitmap.a.height))
                composerImpl.q(false)
            }
            val tab = content
            // The tab's label text is passed as the icon's description.
            val description: String = StringResources.text(tab.label)
            // The icon is tinted with the accent colour when `large` is set and with
            // `inactiveColor()` otherwise.
            val tint = if (large) ChatTheme.accent else ChatTheme.inactiveColor()
            // The icon is sized 25 when large and 23 otherwise.
            z0.e1_2.a(painter, description,
                androidx.compose.foundation.layout.d_2.n(P0.n_2.a, if (large) 25f else 23f), tint, composerImpl, 0)
            composerImpl.q(false)
        }
        return U6.r_2.a
    }
}
