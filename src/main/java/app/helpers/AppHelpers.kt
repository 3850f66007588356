@file:JvmName("AppHelpers")

package app.helpers

import A0.d0_2
import D0.X_2
import D0.c0_2
import D0.c1_2
import D0.d1_2
import D0.f0_2
import D0.i0_2
import D0.q0_2
import D0.w0
import D1.B_2
import D2.C_2
import D2.t_2
import J1.b_2
import K6.n0_2
import M0.l_2
import U6.r_2
import V6.H_2
import V6.q_2
import W0.a0_2
import W0.x_2
import X1.g_2
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.util.Range
import android.view.Surface
import android.view.SurfaceView
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.T_2
import androidx.lifecycle.e0_2
import c1.A_2
import c1.G_2
import c1.e_2
import c1.f_2
import c1.j_2
import c1.m_2
import c1.n_2
import c1.s_2
import c1.u_2
import app.chat.ui.F0_2
import app.chat.ui.P0_2
import app.chat.ui.Z_2
import app.chat.ui.b0_2
import app.chat.ui.w_2
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.drarito.chat.data.model.AjoCircle
import com.drarito.chat.data.model.LiveReel
import com.drarito.chat.data.model.LiveReelSession
import app.compose.animation.z0_2
import app.core.o0_2
import app.chat.local.G0_2
import app.chat.local.H0_2
import app.chat.firebase.B2_2
import io.agora.rtc2.AgoraMediaRecorder
import io.agora.rtc2.RtcEngine
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.TreeMap
import java.util.zip.Inflater
import k0.o_2
import k0.r0_2
import k0.s0_2
import k0.t0_2
import k0.u0_2
import k0.y_2
import m8.E_2
import m8.J_2
import m8.L_2
import m8.M_2
import m8.S_2
import m8.U_2
import m8.W_2
import m8.c_2
import m8.d_2
import m8.p_2
import m8.v_2
import m8.z_2
import n0.O_2
import n0.P_2
import n0.Q_2
import o1.i_2
import app.chat.ui2.A3_2
import app.chat.ui2.B3_2
import app.chat.ui2.C3_2
import app.chat.ui2.Hb
import app.chat.ui2.O5_2
import app.chat.ui2.Se
import app.chat.ui2.Y1_2
import app.chat.ui2.Y_2
import app.chat.ui2.a2_2
import app.chat.ui2.m3_2
import app.chat.ui2.p3_2
import app.chat.ui2.q3_2
import app.chat.ui2.r3_2
import app.chat.ui2.rc
import app.chat.ui2.s3
import app.chat.ui2.s6_2
import app.chat.ui2.sc
import app.chat.ui2.t3_2
import app.chat.ui2.tc
import app.chat.ui2.u3_2
import app.chat.ui2.uc
import app.chat.ui2.v3_2
import app.chat.ui2.vc
import app.chat.ui2.w3_2
import app.chat.ui2.wb
import app.chat.ui2.wc
import app.chat.ui2.x3_2
import app.chat.ui2.y3_2
import app.chat.ui2.ya
import app.chat.ui2.z3_2
import app.chat.ui2.z8_2
import x1.F_2
import x1.I_2
import app.chat.viewmodel.I1_2
import app.chat.viewmodel.Q0_2
import app.chat.viewmodel.z6_2
import x7.N_2
import x7.h_2
import z0.D_2
import z0.Z0_2
import z0.e1_2
import z0.h0_2
import z0.i4_2
import z0.j0_2
import z0.j2_2
import z0.m1_2
import z0.v2_2

// Lazily built icon vectors, cached after the first build.
var volumeUpIcon: f_2? = null
var unusedIcon: f_2? = null
var chatIcon: f_2? = null
var downloadIcon: f_2? = null
var infoIcon: f_2? = null
var moreHorizIcon: f_2? = null
var placeholderIcon: f_2? = null
var shieldIcon: f_2? = null

/**
 * Creates a [Handler] whose messages are asynchronous, falling back to the hidden
 * `Handler(Looper, Callback, boolean)` constructor before API level 28.
 */
fun createHandlerAsync(looper: Looper): Handler {
    if (Build.VERSION.SDK_INT >= 28) {
        return g_2.a(looper)
    }
    try {
        // The parameter types must match the hidden constructor exactly: Looper, Handler.Callback,
        // and primitive boolean through Boolean.TYPE. Asking for the boxed Boolean class would
        // find no constructor and end in the NoSuchMethodException branch.
        val parameterTypes = arrayOf<Class<*>>(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
        return Handler::class.java.getDeclaredConstructor(*parameterTypes).newInstance(looper, null, java.lang.Boolean.TRUE)
    } catch (e: IllegalAccessException) {
        // Each of the three reflection failures logs a warning and falls back to a plain
        // Handler(looper), whose messages are not flagged asynchronous. The caller still gets a
        // working handler.
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: InstantiationException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: NoSuchMethodException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    } catch (e: InvocationTargetException) {
        // InvocationTargetException wraps whatever the constructor itself threw. A
        // RuntimeException or Error cause is rethrown unchanged so callers see its own type. A
        // checked cause, or a null cause, is wrapped in a new RuntimeException.
        val cause: Throwable? = e.cause
        if (cause is RuntimeException) {
            throw cause
        }
        if (cause is Error) {
            throw cause
        }
        throw RuntimeException(cause)
    }
}

/**
 * Uses projection kind 1 in place of projectionKind when typeParameter.B() already equals
 * projectionKind, and a null typeParameter counts as B() == 0. Example: kind 2 with B() == 2 gives
 * M_2(1, type), and kind 2 with B() == 0 keeps M_2(2, type). Kind 0 with a null parameter gives
 * M_2(1, type).
 */
fun createProjection(type: v_2, projectionKind: Int, typeParameter: N_2?): M_2 {
    return M_2(if ((typeParameter?.B() ?: 0) == projectionKind) 1 else projectionKind, type)
}

/**
 * Recursively collects into `to` the N_2 descriptors reachable from type whose constructor differs
 * from baseType's. It walks upper bounds and type arguments. When visitedTypeParameters is given,
 * arguments bound to those parameters are not entered.
 */
fun extractTypeParameters(type: v_2, baseType: z_2, to: LinkedHashSet<Any?>, visitedTypeParameters: Set<Any?>?) {
    val descriptor = type.v0().f()
    if (descriptor is N_2) {
        // A type parameter that has baseType's own constructor is not added; its upper bounds are
        // searched instead, with the same baseType and visited set.
        if (type.v0() != baseType.v0()) {
            to.add(descriptor)
            return
        }
        for (upperBound in descriptor.upperBounds as List<v_2>) {
            extractTypeParameters(upperBound, baseType, to, visitedTypeParameters)
        }
    } else {
        val classifier = type.v0().f()
        // Arguments are paired with the classifier's declared parameters by position. When the
        // classifier is not an h_2 there is no parameter list, so every argument has a null
        // parameter and visitedTypeParameters cannot exclude it.
        val classifierWithParameters: h_2? = if (classifier is h_2) classifier else null
        val parameters: List<*>? = classifierWithParameters?.k()
        var index = 0
        for (item in type.g0()) {
            val nextIndex = index + 1
            val argument = item as L_2
            val parameter: N_2? = if (parameters != null) q_2.S0(index, parameters) as N_2? else null
            // An argument is entered only when four tests pass: its parameter is not in
            // visitedTypeParameters, argument.c() is false, q_2.K0 does not hold for `to` and the
            // argument's classifier, and the argument's constructor is not baseType's. The last
            // test keeps the walk from descending into the base type again.
            if ((parameter == null || visitedTypeParameters == null || !visitedTypeParameters.contains(parameter)) &&
                !argument.c() && !q_2.K0(to, argument.b().v0().f()) && argument.b().v0() != baseType.v0()
            ) {
                extractTypeParameters(argument.b(), baseType, to, visitedTypeParameters)
            }
            index = nextIndex
        }
    }
}

fun builtIns(type: v_2): u7.h_2 {
    return type.v0().e()
}

/**
 * Returns the cached vector if it exists. Otherwise it builds the vector once with e_2 on a 24 by
 * 24 viewport, fills the path with a0_2(x_2.b), stores the result in chatIcon, and returns it.
 * Later calls return that same instance.
 */
fun getChatIcon(): f_2 {
    val cached = chatIcon
    if (cached != null) {
        return cached
    }
    // The trailing 0L, 0, false and 96 are the same for every cached icon in this file except
    // getVolumeUpIcon, which passes true where the others pass false.
    val builder = e_2("Filled.Chat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    G_2.a
    val fill = a0_2(x_2.b)
    val path = a2_2.d(20.0f, 2.0f, 4.0f, 2.0f)
    path.k(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
    path.o(2.0f, 22.0f)
    path.p(4.0f, -4.0f)
    path.n(14.0f)
    path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.o(22.0f, 4.0f)
    path.k(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
    path.i()
    path.q(6.0f, 9.0f)
    path.n(12.0f)
    path.u(2.0f)
    a2_2.i(path, 6.0f, 11.0f, 6.0f, 9.0f)
    path.q(14.0f, 14.0f)
    path.o(6.0f, 14.0f)
    path.u(-2.0f)
    path.n(8.0f)
    path.u(2.0f)
    path.i()
    path.q(18.0f, 8.0f)
    path.o(6.0f, 8.0f)
    path.o(6.0f, 6.0f)
    path.n(12.0f)
    path.u(2.0f)
    path.i()
    e_2.a(builder, path.b, fill)
    val icon = builder.b()
    // The cache is written only after builder.b() returns. A failure while building therefore
    // leaves chatIcon null, and the next call starts over.
    chatIcon = icon
    return icon
}

/**
 * Uses the same build-once pattern as getChatIcon. Here the path starts from n0_2(3, 0) instead of
 * an a2_2 factory, and it holds two subpaths, each closed by path.i().
 */
fun getDownloadIcon(): f_2 {
    val cached = downloadIcon
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.Download", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    G_2.a
    val fill = a0_2(x_2.b)
    val path = n0_2(3, 0.toByte())
    path.q(5.0f, 20.0f)
    path.n(14.0f)
    path.u(-2.0f)
    path.m(5.0f)
    path.t(20.0f)
    path.i()
    path.q(19.0f, 9.0f)
    path.n(-4.0f)
    path.t(3.0f)
    path.m(9.0f)
    path.u(6.0f)
    path.m(5.0f)
    path.p(7.0f, 7.0f)
    path.o(19.0f, 9.0f)
    path.i()
    e_2.a(builder, path.b, fill)
    val icon = builder.b()
    downloadIcon = icon
    return icon
}

/**
 * Uses the same build-once pattern. The path starts at (12, 2) through a2_2.c and holds three
 * subpaths, each closed by path.i().
 */
fun getInfoIcon(): f_2 {
    val cached = infoIcon
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    G_2.a
    val fill = a0_2(x_2.b)
    val path = a2_2.c(12.0f, 2.0f)
    path.j(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
    path.s(4.48f, 10.0f, 10.0f, 10.0f)
    path.s(10.0f, -4.48f, 10.0f, -10.0f)
    path.r(17.52f, 2.0f, 12.0f, 2.0f)
    path.i()
    path.q(13.0f, 17.0f)
    path.n(-2.0f)
    path.u(-6.0f)
    path.n(2.0f)
    path.u(6.0f)
    path.i()
    path.q(13.0f, 9.0f)
    path.n(-2.0f)
    path.o(11.0f, 7.0f)
    path.n(2.0f)
    path.u(2.0f)
    path.i()
    e_2.a(builder, path.b, fill)
    val icon = builder.b()
    infoIcon = icon
    return icon
}

/**
 * Uses the same build-once pattern. Its three subpaths start at (6, 10), (18, 10) and (12, 10) and
 * then repeat the same k and s calls, so the three shapes differ only in their starting point.
 */
fun getMoreHorizIcon(): f_2 {
    val cached = moreHorizIcon
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.MoreHoriz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    G_2.a
    val fill = a0_2(x_2.b)
    val path = a2_2.c(6.0f, 10.0f)
    path.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.s(0.9f, 2.0f, 2.0f, 2.0f)
    path.s(2.0f, -0.9f, 2.0f, -2.0f)
    path.s(-0.9f, -2.0f, -2.0f, -2.0f)
    path.i()
    path.q(18.0f, 10.0f)
    path.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.s(0.9f, 2.0f, 2.0f, 2.0f)
    path.s(2.0f, -0.9f, 2.0f, -2.0f)
    path.s(-0.9f, -2.0f, -2.0f, -2.0f)
    path.i()
    path.q(12.0f, 10.0f)
    path.k(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.s(0.9f, 2.0f, 2.0f, 2.0f)
    path.s(2.0f, -0.9f, 2.0f, -2.0f)
    path.s(-0.9f, -2.0f, -2.0f, -2.0f)
    path.i()
    e_2.a(builder, path.b, fill)
    val icon = builder.b()
    moreHorizIcon = icon
    return icon
}

/**
 * Returns the first upper bound whose classifier is an x7.e_2 with U() other than 2 and 5. If no
 * bound qualifies, it returns q_2.P0 over all of typeParameter.upperBounds.
 */
fun getRepresentativeUpperBound(typeParameter: N_2): v_2 {
    val upperBounds: Collection<*> = typeParameter.upperBounds
    upperBounds.isEmpty()
    val iterator = typeParameter.upperBounds.iterator()
    var found: Any?
    while (true) {
        val hasNext = iterator.hasNext()
        var classDescriptor: x7.e_2? = null
        // classDescriptor and found are reset at the start of each pass, so a classifier that
        // fails the U() test does not carry over. found is non-null only when the loop leaves
        // through the break that follows a match.
        found = null
        if (!hasNext) {
            break
        }
        val candidate = iterator.next()
        val classifier = (candidate as v_2).v0().f()
        if (classifier is x7.e_2) {
            classDescriptor = classifier
            found = classDescriptor
        }
        // Example: for bounds [A, B], where A's classifier has U() == 2 and B's has U() == 0, the
        // loop returns B. If every classifier has U() 2 or 5, or none is an x7.e_2, the fallback
        // after the loop runs.
        if (classDescriptor != null && classDescriptor.U() != 2 && classDescriptor.U() != 5) {
            found = candidate
            break
        }
    }
    val upperBound = found as v_2?
    if (upperBound == null) {
        return q_2.P0(typeParameter.upperBounds) as v_2
    }
    return upperBound
}

/**
 * Slices text from I_2.e(selection) to I_2.d(selection). getTextBeforeSelection ends at the same
 * start and getTextAfterSelection begins at the same end, so the three slices together cover the
 * text around and inside the selection.
 */
fun getSelectedText(value: B_2): x1.f_2 {
    val text = value.a
    val selection = value.b
    return text.subSequence(I_2.e(selection), I_2.d(selection))
}

fun getShieldIcon(): f_2 {
    val cached = shieldIcon
    if (cached != null) {
        return cached
    }
    val builder = e_2("Filled.Shield", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    G_2.a
    val fill = a0_2(x_2.b)
    val nodes = ArrayList<Any?>(32)
    nodes.add(n_2(12.0f, 1.0f))
    nodes.add(m_2(3.0f, 5.0f))
    nodes.add(c1.z_2(6.0f))
    nodes.add(s_2(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f))
    nodes.add(s_2(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f))
    nodes.add(A_2(5.0f))
    nodes.add(u_2(-9.0f, -4.0f))
    nodes.add(j_2.c)
    e_2.a(builder, nodes, fill)
    val icon = builder.b()
    shieldIcon = icon
    return icon
}

fun getTextAfterSelection(value: B_2, maxChars: Int): x1.f_2 {
    val text = value.a
    val selection = value.b
    // The end is clamped to value.a.a.length, so maxChars may be larger than the text that
    // remains. Example: with length 10, I_2.d(selection) 8 and maxChars 5, the slice is
    // subSequence(8, 10).
    return text.subSequence(I_2.d(selection), Math.min(I_2.d(selection) + maxChars, value.a.a.length))
}

fun getTextBeforeSelection(value: B_2, maxChars: Int): x1.f_2 {
    val text = value.a
    val selection = value.b
    // The start is clamped at 0. Example: I_2.e(selection) 3 with maxChars 5 gives subSequence(0,
    // 3).
    return text.subSequence(Math.max(0, I_2.e(selection) - maxChars), I_2.e(selection))
}

/**
 * When the text is not empty and the offset shares a line (by layoutResult.e) with the character
 * before or after it, the direction comes from layoutResult.a(offset). Every other case, including
 * any offset into empty text, uses layoutResult.i(offset).
 */
fun getTextDirectionForOffset(layoutResult: x1.G_2, offset: Int): I1.h_2 {
    val layoutInput: F_2 = layoutResult.a
    if (layoutInput.a.a.length != 0) {
        val line = layoutResult.e(offset)
        // The checks offset != 0 and offset != length short-circuit before e(offset - 1) or
        // e(offset + 1) is asked for a position outside 0..length. Example: for text of length 5,
        // offset 0 compares only with e(1), and offset 5 compares only with e(4).
        if (offset != 0 && line == layoutResult.e(offset - 1) ||
            offset != layoutInput.a.a.length && line == layoutResult.e(offset + 1)
        ) {
            return layoutResult.a(offset)
        }
    }
    return layoutResult.i(offset)
}

/**
 * Uses the same build-once pattern as the other icons, except that it passes true as the eighth
 * e_2 argument where the others pass false. The path starts from n0_2(3, 0) and holds three
 * subpaths.
 */
fun getVolumeUpIcon(): f_2 {
    val cached = volumeUpIcon
    if (cached != null) {
        return cached
    }
    val builder = e_2("AutoMirrored.Filled.VolumeUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
    G_2.a
    val fill = a0_2(x_2.b)
    val path = n0_2(3, 0.toByte())
    path.q(3.0f, 9.0f)
    path.u(6.0f)
    path.n(4.0f)
    path.p(5.0f, 5.0f)
    path.o(12.0f, 4.0f)
    a2_2.i(path, 7.0f, 9.0f, 3.0f, 9.0f)
    path.q(16.5f, 12.0f)
    path.k(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
    path.u(8.05f)
    path.k(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
    path.i()
    path.q(14.0f, 3.23f)
    path.u(2.06f)
    path.k(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
    path.s(-2.11f, 5.85f, -5.0f, 6.71f)
    path.u(2.06f)
    path.k(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f)
    path.s(-2.99f, -7.86f, -7.0f, -8.77f)
    path.i()
    e_2.a(builder, path.b, fill)
    val icon = builder.b()
    volumeUpIcon = icon
    return icon
}

/**
 * Returns true when some upper bound of typeParameter depends, as decided by
 * dependsOnTypeConstructor, on the constructor of typeParameter.i(). If selfConstructor is given,
 * that bound's own constructor must also equal selfConstructor. A parameter with no upper bounds
 * gives false without iterating.
 */
fun hasTypeParameterRecursiveBounds(typeParameter: N_2, selfConstructor: J_2?, visitedTypeParameters: Set<Any?>?): Boolean {
    val upperBounds = typeParameter.upperBounds
    if (!upperBounds.isEmpty()) {
        for (upperBound in upperBounds as List<v_2>) {
            if (dependsOnTypeConstructor(upperBound, typeParameter.i().v0(), visitedTypeParameters) &&
                (selfConstructor == null || upperBound.v0() == selfConstructor)
            ) {
                return true
            }
        }
    }
    return false
}

fun makeNullable(type: v_2): W_2 {
    return U_2.g(type, true)
}

/** Parses the 360° projection meshes of a `dfl8` (deflated) or `raw ` box; returns null on malformed data. */
fun parseProjectionMeshes(input: D2.u_2): ArrayList<Any?>? {
    var data = input
    // Parsing goes ahead only when input.t() returns 0; any other value returns null without
    // reading further.
    if (input.t() == 0) {
        // After input.G(7), the next g() value decides the path. One value inflates the payload
        // into a fresh D2.u_2, the other parses input as it is, and any other value returns null.
        input.G(7)
        val encoding = input.g()
        if (encoding == 1684433976) {
            data = D2.u_2()
            // Inflater(true) expects raw deflate data with no zlib header or checksum. end() is
            // called on every exit from this block (a thrown exception, a failed inflate, or
            // success) so the inflater's native memory is released.
            val inflater = Inflater(true)
            val inflated = try {
                C_2.z(input, data, inflater)
            } catch (e: Throwable) {
                inflater.end()
                throw e
            }
            if (!inflated) {
                inflater.end()
                return null
            }
            inflater.end()
        } else if (encoding != 1918990112) {
            return null
        }
        val meshes = ArrayList<Any?>()
        // position and limit start from data.b and data.c. Each pass reads a child's size with
        // g(), adds position to find where the child ends, and then reads the child's type.
        var position = data.b
        val limit = data.c
        while (position < limit) {
            val childEnd = data.g() + position
            // A child that ends at or before its own start would never move position forward, and
            // one that ends past limit would run beyond the box. Either case aborts the whole
            // parse. Example: at position 8 a size of 0 gives childEnd 8, so the function returns
            // null.
            if (childEnd <= position || childEnd > limit) {
                return null
            }
            // Only children whose type int equals 1835365224 are parsed as meshes. Any other child
            // is passed over by the jump to childEnd at the end of the loop.
            if (data.g() == 1835365224) {
                val vertexCount = data.g()
                val projection: V2.e_2? = run parse@{
                    // Counts are capped before any array is sized from them: 10000 vertices, 32000
                    // coordinates, and 128000 vertices per sub-mesh. Exceeding any cap makes the
                    // whole parse return null instead of allocating huge arrays.
                    if (vertexCount > 10000) {
                        return@parse null
                    }
                    val vertices = FloatArray(vertexCount)
                    for (i in 0 until vertexCount) {
                        // Vertex values arrive as raw IEEE-754 bit patterns in ints and are turned
                        // back into floats with intBitsToFloat.
                        vertices[i] = java.lang.Float.intBitsToFloat(data.g())
                    }
                    val coordinateCount = data.g()
                    if (coordinateCount > 32000) {
                        return@parse null
                    }
                    val log2 = Math.log(2.0)
                    // Coordinate indices use just enough bits to hold a zig-zag delta spanning
                    // twice vertexCount. Example: vertexCount 100 gives ceil(log2 200) = 8 bits
                    // per index.
                    val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    val bytes = data.a
                    // The bit reader t_2 is built over data.a itself and positioned at data.b * 8,
                    // the bit just after the coordinate count. Its progress is separate from
                    // data's position, which is why data.F(childEnd) is needed at the end of the
                    // child.
                    val bits = t_2(bytes, bytes.size)
                    bits.q(data.b * 8)
                    // Each coordinate is five floats taken from the vertex table. The sub-mesh
                    // loop below reads the first three as a position and the last two as texture
                    // coordinates.
                    val coordinates = FloatArray(coordinateCount * 5)
                    val previousIndices = IntArray(5)
                    var coordinateIndex = 0
                    for (i in 0 until coordinateCount) {
                        for (j in 0 until 5) {
                            val previous = previousIndices[j]
                            // Each of the five components is delta-coded against its own previous
                            // index, stored in previousIndices[j]. Example: with previous 10,
                            // encoded 5 gives (2 xor -1) = -3 and index 7, while encoded 4 gives
                            // +2 and index 12.
                            val encoded = bits.i(vertexIndexBits)
                            // Zig-zag decoded delta against the previous index of this component.
                            val index = ((encoded shr 1) xor -(encoded and 1)) + previous
                            // An index outside the vertex table ends the parse with null, so a
                            // corrupt delta never reaches the vertices[index] read.
                            if (index >= vertexCount || index < 0) {
                                return@parse null
                            }
                            coordinates[coordinateIndex] = vertices[index]
                            previousIndices[j] = index
                            coordinateIndex++
                        }
                    }
                    // The bit position from bits.g() is rounded up to the next multiple of 8
                    // before the sub-mesh count is read, so that count starts on a byte boundary.
                    // Example: (13 + 7) and 7.inv() = 16.
                    bits.q((bits.g() + 7) and 7.inv())
                    val subMeshCount = bits.i(32)
                    val subMeshes = arrayOfNulls<D1.u_2>(subMeshCount)
                    for (meshIndex in 0 until subMeshCount) {
                        val textureId = bits.i(8)
                        val drawMode = bits.i(8)
                        val meshVertexCount = bits.i(32)
                        if (meshVertexCount > 128000) {
                            return@parse null
                        }
                        // Sub-mesh indices address coordinates, so their width comes from
                        // coordinateCount by the same formula. A single running index is shared by
                        // all vertices of one sub-mesh, unlike the five per-component indices
                        // above.
                        val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                        val positions = FloatArray(meshVertexCount * 3)
                        val textureCoordinates = FloatArray(meshVertexCount * 2)
                        var index = 0
                        for (i in 0 until meshVertexCount) {
                            val encoded = bits.i(coordinateIndexBits)
                            index = ((encoded shr 1) xor -(encoded and 1)) + index
                            if (index < 0 || index >= coordinateCount) {
                                return@parse null
                            }
                            val positionOffset = i * 3
                            val coordinateOffset = index * 5
                            positions[positionOffset] = coordinates[coordinateOffset]
                            positions[positionOffset + 1] = coordinates[coordinateOffset + 1]
                            positions[positionOffset + 2] = coordinates[coordinateOffset + 2]
                            val textureOffset = i * 2
                            textureCoordinates[textureOffset] = coordinates[coordinateOffset + 3]
                            textureCoordinates[textureOffset + 1] = coordinates[coordinateOffset + 4]
                        }
                        // textureId and drawMode are the two 8-bit fields read at the start of
                        // this sub-mesh, ahead of its vertex count.
                        subMeshes[meshIndex] = D1.u_2(textureId, drawMode, positions, textureCoordinates)
                    }
                    // The array cast relies on the loop above having assigned every slot of
                    // subMeshes before this point.
                    V2.e_2(subMeshes as Array<D1.u_2>)
                }
                if (projection == null) {
                    return null
                }
                meshes.add(projection)
            }
            // Moving data to childEnd is what steps past each child, mesh or not, because the
            // mesh's bits were read through the separate reader and did not move data.
            data.F(childEnd)
            position = childEnd
        }
        return meshes
    }
    return null
}

/**
 * Copies the whole reader into a String in 8192-char chunks until read returns -1. The reader is
 * not closed here, and an IOException from read propagates to the caller.
 */
@Throws(IOException::class)
fun readText(reader: Reader): String {
    val writer = StringWriter()
    val buffer = CharArray(8192)
    var read = reader.read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = reader.read(buffer)
    }
    return writer.toString()
}

/**
 * Creates or restores an M0.g_2 through X3.a_2.N, using an empty input array, M0.g_2.d and
 * M0.h_2.b, inside the V(-796080049)…q(false) bracket.
 */
fun rememberSaveableStateHolder(composer: D0.m_2): M0.g_2 {
    val composerImpl = composer as D0.q_2
    composerImpl.V(-796080049)
    val holder = X3.a_2.N(arrayOfNulls<Any>(0), M0.g_2.d, M0.h_2.b, composerImpl, 3072, 4) as M0.g_2
    // c is reassigned from the l_2.a local on every call, not only when the holder is first
    // created, so it follows the current value of that local.
    holder.c = composerImpl.l(l_2.a) as M0.j_2?
    composerImpl.q(false)
    return holder
}

/**
 * Returns type itself when both the existing annotations and the new ones are empty. Otherwise it
 * unwraps with y0() and rebuilds through B0 with c_2.r(type.u0(), newAnnotations).
 */
fun replaceAnnotations(type: v_2, newAnnotations: y7.h_2): v_2 {
    if (type.annotations.isEmpty() && newAnnotations.isEmpty()) {
        return type
    }
    return type.y0().B0(c_2.r(type.u0(), newAnnotations))
}

/**
 * Rebuilds type so that each argument is either kept or replaced by E_2(parameter). An argument is
 * kept only when its parameter is not in visitedTypeParameters, an argument exists at that index
 * in type.g0(), and that argument's constructor is a key of substitutionMap. Flexible p_2 types
 * rebuild their lower bound b and upper bound c separately and rejoin them with d_2.j. The result
 * passes through c_2.g with the original unwrapped type and then through substitutor.g(3, ...).
 */
fun replaceArgumentsWithStarProjectionOrMapping(
    type: v_2,
    substitutor: S_2,
    substitutionMap: LinkedHashMap<Any?, Any?>,
    visitedTypeParameters: Set<Any?>?,
): v_2 {
    val unwrapped = type.y0()
    val replaced: W_2
    if (unwrapped is p_2) {
        var lowerBound = unwrapped.b
        // A bound whose constructor has no parameters, or whose f() is null, is reused as it is,
        // since it has no arguments to rewrite.
        if (!lowerBound.v0().parameters.isEmpty() && lowerBound.v0().f() != null) {
            val parameters: Iterable<*> = lowerBound.v0().parameters
            val arguments = ArrayList<Any?>(V6.s_2.y0(parameters, 10))
            for (parameter in parameters as Iterable<N_2>) {
                // Arguments are always taken from the outer type's g0() by parameter.index,
                // including while a flexible bound is being rebuilt. Example: for parameters [K,
                // V] with V in visitedTypeParameters, the list becomes [K's argument, E_2(V)],
                // provided K's argument constructor is in substitutionMap.
                var argument = q_2.S0(parameter.index, type.g0()) as L_2?
                if (visitedTypeParameters != null && visitedTypeParameters.contains(parameter) || argument == null ||
                    !substitutionMap.containsKey(argument.b().v0())
                ) {
                    argument = E_2(parameter)
                }
                arguments.add(argument)
            }
            lowerBound = c_2.q(lowerBound, arguments, null, 2)
        }
        var upperBound = unwrapped.c
        if (!upperBound.v0().parameters.isEmpty() && upperBound.v0().f() != null) {
            val parameters: Iterable<*> = upperBound.v0().parameters
            val arguments = ArrayList<Any?>(V6.s_2.y0(parameters, 10))
            for (parameter in parameters as Iterable<N_2>) {
                var argument = q_2.S0(parameter.index, type.g0()) as L_2?
                if (visitedTypeParameters != null && visitedTypeParameters.contains(parameter) || argument == null ||
                    !substitutionMap.containsKey(argument.b().v0())
                ) {
                    argument = E_2(parameter)
                }
                arguments.add(argument)
            }
            upperBound = c_2.q(upperBound, arguments, null, 2)
        }
        replaced = d_2.j(lowerBound, upperBound)
    } else {
        if (unwrapped !is z_2) {
            // After y0(), a type that is neither p_2 nor z_2 is not handled and raises G6.l_2;
            // replaceArgumentsWithStarProjections has the same rule.
            throw G6.l_2()
        }
        if (!unwrapped.v0().parameters.isEmpty() && unwrapped.v0().f() != null) {
            val parameters: Iterable<*> = unwrapped.v0().parameters
            val arguments = ArrayList<Any?>(V6.s_2.y0(parameters, 10))
            for (parameter in parameters as Iterable<N_2>) {
                var argument = q_2.S0(parameter.index, type.g0()) as L_2?
                if (visitedTypeParameters != null && visitedTypeParameters.contains(parameter) || argument == null ||
                    !substitutionMap.containsKey(argument.b().v0())
                ) {
                    argument = E_2(parameter)
                }
                arguments.add(argument)
            }
            replaced = c_2.q(unwrapped, arguments, null, 2)
        } else {
            replaced = unwrapped
        }
    }
    return substitutor.g(3, c_2.g(replaced, unwrapped))
}

/**
 * Follows the same structure as replaceArgumentsWithStarProjectionOrMapping but without the keep
 * test: every parameter of a parameterised bound or simple type gets E_2(parameter). The result
 * goes through c_2.g only, with no substitutor.
 */
fun replaceArgumentsWithStarProjections(type: v_2): W_2 {
    val unwrapped = type.y0()
    var replaced: W_2
    if (unwrapped is p_2) {
        var lowerBound = unwrapped.b
        if (!lowerBound.v0().parameters.isEmpty() && lowerBound.v0().f() != null) {
            val parameters: Iterable<*> = lowerBound.v0().parameters
            val arguments = ArrayList<Any?>(V6.s_2.y0(parameters, 10))
            for (parameter in parameters as Iterable<N_2>) {
                arguments.add(E_2(parameter))
            }
            lowerBound = c_2.q(lowerBound, arguments, null, 2)
        }
        var upperBound = unwrapped.c
        if (!upperBound.v0().parameters.isEmpty() && upperBound.v0().f() != null) {
            val parameters: Iterable<*> = upperBound.v0().parameters
            val arguments = ArrayList<Any?>(V6.s_2.y0(parameters, 10))
            for (parameter in parameters as Iterable<N_2>) {
                arguments.add(E_2(parameter))
            }
            upperBound = c_2.q(upperBound, arguments, null, 2)
        }
        replaced = d_2.j(lowerBound, upperBound)
    } else {
        if (unwrapped !is z_2) {
            throw G6.l_2()
        }
        replaced = unwrapped
        if (!replaced.v0().parameters.isEmpty() && replaced.v0().f() != null) {
            val parameters: Iterable<*> = replaced.v0().parameters
            val arguments = ArrayList<Any?>(V6.s_2.y0(parameters, 10))
            for (parameter in parameters as Iterable<N_2>) {
                arguments.add(E_2(parameter))
            }
            replaced = c_2.q(unwrapped, arguments, null, 2)
        }
    }
    return c_2.g(replaced, unwrapped)
}

/**
 * Converts a packed size to pixels relative to contextFontSize. Unit type 4294967296 is converted
 * through density. Unit type 8589934592 multiplies contextFontSize by the size's value. Any other
 * unit type returns Float.NaN.
 */
fun fontSizeToPx(size: Long, contextFontSize: Float, density: b_2): Float {
    val unitType = J1.m_2.b(size)
    val scale: Float
    if (J1.n_2.a(unitType, 4294967296L)) {
        // At density.T() of 1.05 or less, density.n0(size) is returned without using
        // contextFontSize. Because the comparison is negated, a NaN from T() also takes this
        // direct path. Above 1.05, the result is scaled by the ratio of size to
        // density.J(contextFontSize).
        if (!(density.T() > 1.05)) {
            return density.n0(size)
        }
        val contextSize = density.J(contextFontSize)
        scale = J1.m_2.c(size) / J1.m_2.c(contextSize)
    } else {
        if (!J1.n_2.a(unitType, 8589934592L)) {
            return Float.NaN
        }
        // Example for the second unit type: a value of 1.5 with contextFontSize 16 returns 24.
        scale = J1.m_2.c(size)
    }
    return scale * contextFontSize
}

/**
 * Rounds each float component with Math.round and repacks x into the high 32 bits and y into the
 * low 32 bits. Example: (1.6, -2.4) packs x 2 and y -2 as 0x00000002FFFFFFFE.
 */
fun roundToIntOffset(offset: Long): Long {
    val x = Math.round(V0.c_2.e(offset))
    // The low half is masked with 0xffffffff so that a negative y is not sign-extended over the
    // bits that hold x.
    return (Math.round(V0.c_2.f(offset)).toLong() and 0xffffffffL) or (x.toLong() shl 32)
}

/**
 * Draws a clickable card for circle. The card fills the width, has 16 horizontal and 6 vertical
 * padding around it, calls onClick when tapped, and uses the shape q0.e_2.a(14f). Its content
 * comes from w3_2(circle, 0).
 */
fun AjoCircleCard(circle: AjoCircle, onClick: h7.a_2, composer: D0.m_2, changed: Int) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(-456189011)
    // The body is skipped only when the combined bits masked with 0x13 equal 18 and
    // composerImpl.C() is true. Example: changed 0 with circle and onClick both unchanged gives 2
    // | 16 = 18. A changed circle gives 4 | 16 = 20, which masks to 16, so the card is drawn
    // again.
    if ((((if (composerImpl.i(circle)) 4 else 2) or changed or (if (composerImpl.i(onClick)) 32 else 16)) and 0x13) == 18 &&
        composerImpl.C()
    ) {
        composerImpl.P()
    } else {
        m1_2.c(
            androidx.compose.foundation.a_2.f(
                androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.d_2.f(P0.n_2.a, 1.0f), 16f, 6f),
                false, null, onClick, 7
            ),
            q0.e_2.a(14f), m1_2.m((composerImpl.l(j0_2.a) as h0_2).p, composerImpl, 0),
            m1_2.n(62f, 1), null, L0.e_2.b(-1530202081, w3_2(circle, 0), composerImpl), composerImpl, 196608, 16
        )
    }
    // When u() returns a scope, its d receives a w_2 built from this call's own arguments. Every
    // composable in this file ends with the same step, each using its own class.
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = w_2(circle, onClick, changed, 2)
    }
}

fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
    // 16L is the unspecified color.
    if (color != 16L) {
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of
        // the range does not take the color.
        spannable.setSpan(ForegroundColorSpan(W0.S_2.C(color)), start, end, 33)
    }
}

/**
 * Shows the circle-creation dialog through m1_2.a with four remembered text states: name and
 * amount start empty, cycle days at "7", and member count at "5". The confirm content x3_2 and the
 * form z3_2 receive the same four states, so what is typed is what gets submitted. The parameter
 * order differs from the other composables here, with changed first and isLoading last.
 */
fun CreateCircleDialog(changed: Int, composer: D0.m_2, onDismiss: h7.a_2, onCreate: h7.p_2, isLoading: Boolean) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(-1459662109)
    val dirty = (if (composerImpl.h(isLoading)) 4 else 2) or changed or (if (composerImpl.i(onCreate)) 256 else 128)
    // onDismiss adds no bits of its own, so bit 4 (16) can only come from changed. Example:
    // AjoScreen passes 48, and with isLoading and onCreate unchanged, 2 | 48 | 128 = 178, which
    // masks to 146 and allows the skip. With changed 0 the mask gives 130, so the body always
    // runs.
    if ((dirty and 0x93) == 146 && composerImpl.C()) {
        composerImpl.P()
    } else {
        composerImpl.V(-842854244)
        var remembered = composerImpl.L()
        val empty: X_2 = D0.l_2.a
        val policy: X_2 = X_2.f
        if (remembered == empty) {
            remembered = D0.d_2.P("", policy)
            composerImpl.f0(remembered)
        }
        val nameState = remembered as f0_2
        var rememberedAmount = d0_2.e(composerImpl, false, -842852644)
        if (rememberedAmount == empty) {
            rememberedAmount = D0.d_2.P("", policy)
            composerImpl.f0(rememberedAmount)
        }
        val amountState = rememberedAmount as f0_2
        var rememberedCycleDays = d0_2.e(composerImpl, false, -842851107)
        if (rememberedCycleDays == empty) {
            rememberedCycleDays = D0.d_2.P("7", policy)
            composerImpl.f0(rememberedCycleDays)
        }
        val cycleDaysState = rememberedCycleDays as f0_2
        var rememberedMemberCount = d0_2.e(composerImpl, false, -842849539)
        if (rememberedMemberCount == empty) {
            rememberedMemberCount = D0.d_2.P("5", policy)
            composerImpl.f0(rememberedMemberCount)
        }
        val memberCountState = rememberedMemberCount as f0_2
        composerImpl.q(false)
        composerImpl.V(-842847081)
        // The dismiss lambda p3_2 is rebuilt only when isLoading's bits read 4 or the slot is
        // empty. Otherwise the stored one is reused, including when only onDismiss differs.
        val loadingChanged = (dirty and 0xe) == 4
        var rememberedDismiss = composerImpl.L()
        if (loadingChanged || rememberedDismiss == empty) {
            rememberedDismiss = p3_2(isLoading, onDismiss, 1)
            composerImpl.f0(rememberedDismiss)
        }
        val dismiss = rememberedDismiss as h7.a_2
        composerImpl.q(false)
        m1_2.a(
            dismiss,
            L0.e_2.b(-316935269, x3_2(onCreate, isLoading, amountState, cycleDaysState, memberCountState, nameState), composerImpl),
            null, L0.e_2.b(-1409570471, y3_2(isLoading, onDismiss, 0), composerImpl), null, O5_2.i,
            L0.e_2.b(-901039626, z3_2(isLoading, nameState, amountState, cycleDaysState, memberCountState), composerImpl),
            null, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl, 1772592, 16276
        )
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = t3_2(isLoading, onDismiss, onCreate, changed)
    }
}

/**
 * The first unit type becomes an AbsoluteSizeSpan measured in pixels (dip false), from density.n0
 * passed through j7.a_2.J. The second becomes a RelativeSizeSpan that uses the size's value as its
 * multiplier. Any other unit type adds no span. Both spans use flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
 */
fun setFontSizeSpan(spannable: Spannable, fontSize: Long, density: b_2, start: Int, end: Int) {
    val unitType = J1.m_2.b(fontSize)
    if (J1.n_2.a(unitType, 4294967296L)) {
        spannable.setSpan(AbsoluteSizeSpan(j7.a_2.J(density.n0(fontSize)), false), start, end, 33)
        return
    }
    if (J1.n_2.a(unitType, 8589934592L)) {
        spannable.setSpan(RelativeSizeSpan(J1.m_2.c(fontSize)), start, end, 33)
    }
}

/**
 * Lays out one circle in a scrolling column with 16 padding and 12 spacing. The column holds an
 * info card, an extra card with onOpenLink only while status is "forming", a second card, and then
 * actions chosen by status. "forming" offers start and leave buttons, "active" offers pay, and any
 * other status shows no buttons.
 */
fun AjoCircleDetails(circle: AjoCircle, isLoading: Boolean, viewModel: z6_2, onOpenLink: h7.k, composer: D0.m_2, changed: Int) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(1851731787)
    var dirty: Int
    // A parameter is compared through composerImpl only when changed has no bits in that
    // parameter's slot (masks 6, 0x30, 0x180 and 0xc00); otherwise the caller's bits are trusted.
    // The body is skipped only when the masked result is 1170, which means each slot reads its
    // lower value (2, 16, 128 and 1024).
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(circle)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(isLoading)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(viewModel)) 256 else 128)
    }
    if (((if ((changed and 0xc00) == 0) dirty or (if (composerImpl.i(onOpenLink)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
        composerImpl.C()
    ) {
        composerImpl.P()
    } else {
        // hasPaid is computed once from viewModel.c0(). It decides whether the pay button is
        // enabled and is also passed to A3_2 for that button's content.
        val hasPaid = circle.hasPaid(viewModel.c0())
        val modifier = P0.n_2.a
        val scrollModifier = H0_2.R(androidx.compose.foundation.layout.d_2.c, H0_2.P(composerImpl))
        val padding = 16f
        val columnModifier = androidx.compose.foundation.layout.c_2.k(scrollModifier, padding)
        val columnPolicy: k0.x_2 = k0.v_2.a(k0.j_2.h(12f), P0.b_2.i0, composerImpl, 6)
        val compositeKeyHash = composerImpl.P
        val localMap: q0_2 = composerImpl.n()
        val materialized = P0.a_2.c(composerImpl, columnModifier)
        val nodeFactory: i_2 = o1.j_2.b
        // Emits a layout node. Z() comes first, then m(nodeFactory) when O is true or i0()
        // otherwise. The measure policy, local map, key hash and modifier are then applied through
        // D0.d_2.X with the o1.j_2 setters. This node is paired with the q(true) near the end of
        // the body.
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        D0.d_2.X(composerImpl, o1.j_2.f, columnPolicy)
        D0.d_2.X(composerImpl, o1.j_2.e, localMap)
        val setCompositeKeyHash: o1.h_2 = o1.j_2.g
        // The key hash is written only when O is true or the stored L() value differs, so an
        // unchanged hash causes no write.
        if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
            Z_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        D0.d_2.X(composerImpl, o1.j_2.d, materialized)
        val cardShape: q0.d_2 = q0.e_2.a(padding)
        val colorSchemeLocal: d1_2 = j0_2.a
        m1_2.c(
            null, cardShape, m1_2.m((composerImpl.l(colorSchemeLocal) as h0_2).p, composerImpl, 0), null, null,
            L0.e_2.b(-1093299405, w3_2(circle, 1), composerImpl), composerImpl, 196608, 25
        )
        composerImpl.V(-262908829)
        // The extra link card is tied to the exact string "forming". Any other spelling or case
        // falls through with nothing drawn between the two cards.
        if (circle.status == "forming") {
            m1_2.c(
                null, q0.e_2.a(padding), m1_2.m(x_2.c(v6.g_2.p, 0.1f), composerImpl, 6), null, null,
                L0.e_2.b(-585781106, m6.g_2(2, onOpenLink, circle), composerImpl), composerImpl, 196608, 25
            )
        }
        composerImpl.q(false)
        m1_2.c(
            null, q0.e_2.a(padding), m1_2.m((composerImpl.l(colorSchemeLocal) as h0_2).p, composerImpl, 0), null, null,
            L0.e_2.b(260419690, w3_2(circle, 2), composerImpl), composerImpl, 196608, 25
        )
        val status = circle.status
        val isForming = status == "forming"
        val empty: X_2 = D0.l_2.a
        if (isForming) {
            composerImpl.V(443364614)
            // Start needs both conditions. Example: two active members while not loading enables
            // it, and one member keeps it disabled whatever isLoading is.
            val startEnabled = !isLoading && circle.activeMembers.size >= 2
            val buttonModifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 50f)
            val buttonShape: q0.d_2 = q0.e_2.a(14f)
            D_2.a
            val buttonColors: z0.C_2 = D_2.a(v6.g_2.p, 0L, 0L, 0L, composerImpl, 14)
            composerImpl.V(-262791825)
            // Each action lambda is rebuilt when viewModel or circle changes. Start, leave and pay
            // use r3_2 with last arguments 0, 1 and 2.
            val startChanged = composerImpl.i(viewModel) or composerImpl.i(circle)
            var rememberedStart = composerImpl.L()
            if (startChanged || rememberedStart == empty) {
                rememberedStart = r3_2(viewModel, circle, 0)
                composerImpl.f0(rememberedStart)
            }
            val onStart = rememberedStart as h7.a_2
            composerImpl.q(false)
            m1_2.b(
                onStart, buttonModifier, startEnabled, buttonShape, buttonColors, null, null, null,
                L0.e_2.b(-1123025623, w3_2(circle, 3), composerImpl), composerImpl, 805306416, 480
            )
            val leaveEnabled = !isLoading
            val leaveModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
            composerImpl.V(-262769933)
            val leaveChanged = composerImpl.i(viewModel) or composerImpl.i(circle)
            var rememberedLeave = composerImpl.L()
            if (leaveChanged || rememberedLeave == empty) {
                rememberedLeave = r3_2(viewModel, circle, 1)
                composerImpl.f0(rememberedLeave)
            }
            val onLeave = rememberedLeave as h7.a_2
            composerImpl.q(false)
            m1_2.l(onLeave, leaveModifier, leaveEnabled, null, null, null, O5_2.f, composerImpl, 805306416, 504)
            composerImpl.q(false)
        } else if (status == "active") {
            composerImpl.V(444448901)
            // Pay is disabled while loading and once the current user has paid, as reported by
            // circle.hasPaid(viewModel.c0()).
            val payEnabled = !isLoading && !hasPaid
            val buttonModifier = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 52f)
            val buttonShape: q0.d_2 = q0.e_2.a(14f)
            D_2.a
            val buttonColors: z0.C_2 = D_2.a(v6.g_2.p, 0L, 0L, 0L, composerImpl, 14)
            composerImpl.V(-262756620)
            val payChanged = composerImpl.i(viewModel) or composerImpl.i(circle)
            var rememberedPay = composerImpl.L()
            if (payChanged || rememberedPay == empty) {
                rememberedPay = r3_2(viewModel, circle, 2)
                composerImpl.f0(rememberedPay)
            }
            val onPay = rememberedPay as h7.a_2
            composerImpl.q(false)
            m1_2.b(
                onPay, buttonModifier, payEnabled, buttonShape, buttonColors, null, null, null,
                L0.e_2.b(1306491538, A3_2(circle, hasPaid, 0), composerImpl), composerImpl, 805306416, 480
            )
            composerImpl.q(false)
        } else {
            composerImpl.V(445277593)
            composerImpl.q(false)
        }
        k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, 20f))
        composerImpl.q(true)
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = s3(circle, isLoading, viewModel, onOpenLink, changed, 0)
    }
}

fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

/**
 * Follows the same pattern as CreateCircleDialog with a single remembered code state that starts
 * empty. The confirm content B3_2 and the field F0_2 share that state.
 */
fun JoinCircleDialog(isLoading: Boolean, onDismiss: h7.a_2, onJoin: h7.k, composer: D0.m_2, changed: Int) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(-1111057586)
    val dirty = changed or (if (composerImpl.h(isLoading)) 4 else 2) or (if (composerImpl.i(onJoin)) 256 else 128)
    if ((dirty and 0x93) == 146 && composerImpl.C()) {
        composerImpl.P()
    } else {
        composerImpl.V(1202287434)
        var remembered = composerImpl.L()
        val empty: X_2 = D0.l_2.a
        if (remembered == empty) {
            remembered = D0.d_2.P("", X_2.f)
            composerImpl.f0(remembered)
        }
        val codeState = remembered as f0_2
        composerImpl.q(false)
        composerImpl.V(1202289861)
        // As in CreateCircleDialog, p3_2 is rebuilt only when isLoading's bits read 4 or the slot
        // is empty; a new onDismiss alone reuses the stored lambda.
        val loadingChanged = (dirty and 0xe) == 4
        var rememberedDismiss = composerImpl.L()
        if (loadingChanged || rememberedDismiss == empty) {
            rememberedDismiss = p3_2(isLoading, onDismiss, 0)
            composerImpl.f0(rememberedDismiss)
        }
        val dismiss = rememberedDismiss as h7.a_2
        composerImpl.q(false)
        m1_2.a(
            dismiss, L0.e_2.b(2072250886, B3_2(onJoin, isLoading, codeState), composerImpl), null,
            L0.e_2.b(229775172, y3_2(isLoading, onDismiss, 1), composerImpl), null, O5_2.p,
            L0.e_2.b(-386454751, F0_2(codeState, isLoading), composerImpl), null, 0L, 0L, 0L, 0L, 0.0f, null,
            composerImpl, 1772592, 16276
        )
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = q3_2(isLoading, onDismiss, onJoin, changed, 0)
    }
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

/**
 * The top-level circle screen. It shows either the details of the circle whose groupId is in
 * selectedGroupIdState or the list with its empty state, plus a top bar, a create button, and the
 * create and join dialogs. Selection and the visibility of both dialogs are remembered locally,
 * while circles come from viewModel.y4.
 */
fun AjoScreen(viewModel: z6_2, onClose: h7.a_2, composer: D0.m_2, changed: Int) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(-2104120513)
    val dirty = changed or (if (composerImpl.i(viewModel)) 4 else 2) or (if (composerImpl.i(onClose)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.C()) {
        composerImpl.P()
    } else {
        val circlesState: f0_2 = D0.d_2.x(viewModel.y4, composerImpl)
        // isLoading is read from viewModel.z4.value directly each time the body runs, unlike
        // circles, which go through D0.d_2.x.
        val isLoading = viewModel.z4.value as Boolean
        val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
        val unit = r_2.a
        composerImpl.V(1983531206)
        val viewModelChanged = composerImpl.i(viewModel)
        var rememberedEffect = composerImpl.L()
        val empty: X_2 = D0.l_2.a
        // The C3_2 effect is rebuilt when viewModel changes and is passed to D0.d_2.f with r_2.a
        // as its key.
        if (viewModelChanged || rememberedEffect == empty) {
            rememberedEffect = C3_2(viewModel, null)
            composerImpl.f0(rememberedEffect)
        }
        val loadEffect = rememberedEffect as h7.n_2
        composerImpl.q(false)
        D0.d_2.f(composerImpl, loadEffect, unit)
        composerImpl.V(1983533031)
        var rememberedCreate = composerImpl.L()
        val policy: X_2 = X_2.f
        if (rememberedCreate == empty) {
            rememberedCreate = D0.d_2.P(java.lang.Boolean.FALSE, policy)
            composerImpl.f0(rememberedCreate)
        }
        val showCreateState = rememberedCreate as f0_2
        var rememberedJoin = d0_2.e(composerImpl, false, 1983534791)
        if (rememberedJoin == empty) {
            rememberedJoin = D0.d_2.P(java.lang.Boolean.FALSE, policy)
            composerImpl.f0(rememberedJoin)
        }
        val showJoinState = rememberedJoin as f0_2
        var rememberedSelected = d0_2.e(composerImpl, false, 1983536655)
        if (rememberedSelected == empty) {
            rememberedSelected = D0.d_2.P(null, policy)
            composerImpl.f0(rememberedSelected)
        }
        val selectedGroupIdState = rememberedSelected as f0_2
        composerImpl.q(false)
        // The lookup takes the first circle with a matching groupId. If the selected id is no
        // longer in the list, circle is null: the list branch is drawn, the title is empty, and
        // the join button stays hidden because the selected id is still non-null.
        val selectedGroupId = selectedGroupIdState.value as String?
        val circle: AjoCircle?
        if (selectedGroupId != null) {
            var match: Any? = null
            for (candidate in circlesState.value as List<*>) {
                if ((candidate as AjoCircle).groupId == selectedGroupId) {
                    match = candidate
                    break
                }
            }
            circle = match as AjoCircle?
        } else {
            circle = null
        }
        val modifier = P0.n_2.a
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.d_2.c
        val colorSchemeLocal: d1_2 = j0_2.a
        val rootModifier = k0.b_2.j(
            androidx.compose.foundation.a_2.b(fillMaxSize, (composerImpl.l(colorSchemeLocal) as h0_2).n, W0.S_2.a)
        )
        val boxPolicy: m1.J_2 = o_2.e(P0.b_2.a, false)
        val boxKeyHash = composerImpl.P
        val boxLocalMap: q0_2 = composerImpl.n()
        val boxMaterialized = P0.a_2.c(composerImpl, rootModifier)
        val nodeFactory: i_2 = o1.j_2.b
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy: o1.h_2 = o1.j_2.f
        D0.d_2.X(composerImpl, setMeasurePolicy, boxPolicy)
        val setLocalMap: o1.h_2 = o1.j_2.e
        D0.d_2.X(composerImpl, setLocalMap, boxLocalMap)
        val setCompositeKeyHash: o1.h_2 = o1.j_2.g
        if (composerImpl.O || composerImpl.L() != boxKeyHash) {
            Z_2.o(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
        }
        val setModifier: o1.h_2 = o1.j_2.d
        D0.d_2.X(composerImpl, setModifier, boxMaterialized)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val arrangementTop: k0.c_2 = k0.j_2.c
        val alignStart: P0.g_2 = P0.b_2.i0
        val columnPolicy: k0.x_2 = k0.v_2.a(arrangementTop, alignStart, composerImpl, 0)
        val columnKeyHash = composerImpl.P
        val columnLocalMap: q0_2 = composerImpl.n()
        val columnMaterialized = P0.a_2.c(composerImpl, fillMaxSize)
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        D0.d_2.X(composerImpl, setMeasurePolicy, columnPolicy)
        D0.d_2.X(composerImpl, setLocalMap, columnLocalMap)
        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
            Z_2.o(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        D0.d_2.X(composerImpl, setModifier, columnMaterialized)
        val fillWidth = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
        val spacing = 10f
        val topBarModifier = androidx.compose.foundation.layout.c_2.l(fillWidth, 12f, spacing)
        val centerVertically: P0.h_2 = P0.b_2.g0
        val topBarPolicy: s0_2 = r0_2.b(k0.j_2.a, centerVertically, composerImpl, 48)
        val topBarKeyHash = composerImpl.P
        val topBarLocalMap: q0_2 = composerImpl.n()
        val topBarMaterialized = P0.a_2.c(composerImpl, topBarModifier)
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        D0.d_2.X(composerImpl, setMeasurePolicy, topBarPolicy)
        D0.d_2.X(composerImpl, setLocalMap, topBarLocalMap)
        if (composerImpl.O || composerImpl.L() != topBarKeyHash) {
            Z_2.o(topBarKeyHash, composerImpl, topBarKeyHash, setCompositeKeyHash)
        }
        D0.d_2.X(composerImpl, setModifier, topBarMaterialized)
        composerImpl.V(551890528)
        val closeChanged = (dirty and 0x70) == 32
        var rememberedBack = composerImpl.L()
        if (closeChanged || rememberedBack == empty) {
            // The back action p6.B_2 receives onClose and selectedGroupIdState. It is rebuilt when
            // onClose's bits read 32.
            rememberedBack = p6.B_2(onClose, selectedGroupIdState, 2)
            composerImpl.f0(rememberedBack)
        }
        val onBack = rememberedBack as h7.a_2
        composerImpl.q(false)
        m1_2.g(onBack, null, false, null, O5_2.a, composerImpl, 196608, 30)
        // The title is chosen in order: the "ajo_title" string when nothing is selected, the
        // circle's name (or empty if the name is null) when a selected circle is found, and empty
        // otherwise.
        var title: String?
        if (selectedGroupIdState.value as String? == null) {
            title = v6.d_2.a("ajo_title")
        } else if (circle != null) {
            title = circle.name
            if (title == null) {
                title = ""
            }
        } else {
            title = ""
        }
        v6.g_2.l
        val titleSize = c5.C_2.O(20)
        val titleWeight: C1.k = C1.k.X
        val titleColor = (composerImpl.l(colorSchemeLocal) as h0_2).o
        if (!(1.0f > 0.0)) {
            val message = o0_2.i("invalid weight ", "; must be greater than zero", 1.0f)
            throw IllegalArgumentException(message.toString())
        }
        i4_2.b(
            title, LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true), titleColor,
            titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, composerImpl, 196608, 3072, 122832
        )
        composerImpl.V(551908044)
        if (selectedGroupIdState.value as String? == null) {
            composerImpl.V(551910005)
            var rememberedOpenJoin = composerImpl.L()
            if (rememberedOpenJoin == empty) {
                rememberedOpenJoin = m3_2(1, showJoinState)
                composerImpl.f0(rememberedOpenJoin)
            }
            val onOpenJoin = rememberedOpenJoin as h7.a_2
            composerImpl.q(false)
            m1_2.l(onOpenJoin, null, false, null, null, null, O5_2.b, composerImpl, 805306374, 510)
        }
        composerImpl.q(false)
        composerImpl.q(true)
        if (circle != null) {
            composerImpl.V(-1322883924)
            composerImpl.V(-1322880254)
            val contextChanged = composerImpl.i(context)
            var rememberedOpenLink = composerImpl.L()
            if (contextChanged || rememberedOpenLink == empty) {
                rememberedOpenLink = u3_2(context, 0)
                composerImpl.f0(rememberedOpenLink)
            }
            val onOpenLink = rememberedOpenLink as h7.k
            composerImpl.q(false)
            // (dirty shl 6) and 0x380 moves this call's viewModel bits (4 or 2, in bits 0 to 2)
            // into AjoCircleDetails' viewModel slot, bits 6 to 8. Example: 4 becomes 256. The
            // other slots arrive as 0, so AjoCircleDetails compares those parameters itself.
            AjoCircleDetails(circle, isLoading, viewModel, onOpenLink, composerImpl, (dirty shl 6) and 0x380)
            composerImpl.q(false)
        } else {
            composerImpl.V(-1322863018)
            val listColumnPolicy: k0.x_2 = k0.v_2.a(arrangementTop, alignStart, composerImpl, 0)
            val listColumnKeyHash = composerImpl.P
            val listColumnLocalMap: q0_2 = composerImpl.n()
            val listColumnMaterialized = P0.a_2.c(composerImpl, fillMaxSize)
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            D0.d_2.X(composerImpl, setMeasurePolicy, listColumnPolicy)
            D0.d_2.X(composerImpl, setLocalMap, listColumnLocalMap)
            if (composerImpl.O || composerImpl.L() != listColumnKeyHash) {
                Z_2.o(listColumnKeyHash, composerImpl, listColumnKeyHash, setCompositeKeyHash)
            }
            D0.d_2.X(composerImpl, setModifier, listColumnMaterialized)
            val headerModifier = androidx.compose.foundation.layout.c_2.l(
                androidx.compose.foundation.layout.d_2.f(modifier, 1.0f), 16f, 6f
            )
            val headerPolicy: s0_2 = r0_2.b(k0.j_2.g, centerVertically, composerImpl, 54)
            val headerKeyHash = composerImpl.P
            val headerLocalMap: q0_2 = composerImpl.n()
            val headerMaterialized = P0.a_2.c(composerImpl, headerModifier)
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.i0()
            }
            D0.d_2.X(composerImpl, setMeasurePolicy, headerPolicy)
            D0.d_2.X(composerImpl, setLocalMap, headerLocalMap)
            if (composerImpl.O || composerImpl.L() != headerKeyHash) {
                Z_2.o(headerKeyHash, composerImpl, headerKeyHash, setCompositeKeyHash)
            }
            D0.d_2.X(composerImpl, setModifier, headerMaterialized)
            // The header is the localized string followed by the list size in parentheses.
            // Example: three circles give "… (3)".
            val header = v6.d_2.a("ajo_my_circles") + " (" + (circlesState.value as List<*>).size + ")"
            val headerSize = c5.C_2.O(13)
            i4_2.b(
                header, null, (composerImpl.l(colorSchemeLocal) as h0_2).s, headerSize, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131058
            )
            composerImpl.V(1568545702)
            // A 14-size progress indicator sits next to the header only while isLoading is true.
            if (isLoading) {
                v2_2.a(androidx.compose.foundation.layout.d_2.n(modifier, 14f), 0L, 2f, 0L, 0, composerImpl, 390, 26)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            // An empty list shows a centred icon and message in a box that takes the remaining
            // space. Otherwise the list is drawn with a content padding of 90.
            if ((circlesState.value as List<*>).isEmpty()) {
                composerImpl.V(-69025761)
                val emptyBoxModifier = androidx.compose.foundation.layout.d_2.f(y_2.a(modifier), 1.0f)
                val emptyBoxPolicy: m1.J_2 = o_2.e(P0.b_2.e, false)
                val emptyBoxKeyHash = composerImpl.P
                val emptyBoxLocalMap: q0_2 = composerImpl.n()
                val emptyBoxMaterialized = P0.a_2.c(composerImpl, emptyBoxModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, emptyBoxPolicy)
                D0.d_2.X(composerImpl, setLocalMap, emptyBoxLocalMap)
                if (composerImpl.O || composerImpl.L() != emptyBoxKeyHash) {
                    Z_2.o(emptyBoxKeyHash, composerImpl, emptyBoxKeyHash, setCompositeKeyHash)
                }
                D0.d_2.X(composerImpl, setModifier, emptyBoxMaterialized)
                val emptyColumnPolicy: k0.x_2 = k0.v_2.a(arrangementTop, P0.b_2.j0, composerImpl, 48)
                val emptyColumnKeyHash = composerImpl.P
                val emptyColumnLocalMap: q0_2 = composerImpl.n()
                val emptyColumnMaterialized = P0.a_2.c(composerImpl, modifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setMeasurePolicy, emptyColumnPolicy)
                D0.d_2.X(composerImpl, setLocalMap, emptyColumnLocalMap)
                if (composerImpl.O || composerImpl.L() != emptyColumnKeyHash) {
                    Z_2.o(emptyColumnKeyHash, composerImpl, emptyColumnKeyHash, setCompositeKeyHash)
                }
                D0.d_2.X(composerImpl, setModifier, emptyColumnMaterialized)
                // The groups icon follows the same build-once pattern as the getters above, but it
                // is cached in y5.d_2.e rather than in one of this file's fields.
                var groupsIcon: f_2? = y5.d_2.e
                if (groupsIcon == null) {
                    val builder = e_2("Filled.Groups", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    G_2.a
                    val fill = a0_2(x_2.b)
                    val path = a2_2.c(12.0f, 12.75f)
                    path.k(1.63f, 0.0f, 3.07f, 0.39f, 4.24f, 0.9f)
                    path.k(1.08f, 0.48f, 1.76f, 1.56f, 1.76f, 2.73f)
                    path.o(18.0f, 18.0f)
                    path.m(6.0f)
                    path.p(0.0f, -1.61f)
                    path.k(0.0f, -1.18f, 0.68f, -2.26f, 1.76f, -2.73f)
                    path.j(8.93f, 13.14f, 10.37f, 12.75f, 12.0f, 12.75f)
                    path.i()
                    path.q(4.0f, 13.0f)
                    path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.k(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.s(-2.0f, 0.9f, -2.0f, 2.0f)
                    path.j(2.0f, 12.1f, 2.9f, 13.0f, 4.0f, 13.0f)
                    path.i()
                    path.q(5.13f, 14.1f)
                    path.j(4.76f, 14.04f, 4.39f, 14.0f, 4.0f, 14.0f)
                    path.k(-0.99f, 0.0f, -1.93f, 0.21f, -2.78f, 0.58f)
                    path.j(0.48f, 14.9f, 0.0f, 15.62f, 0.0f, 16.43f)
                    path.t(18.0f)
                    path.p(4.5f, 0.0f)
                    path.u(-1.61f)
                    path.j(4.5f, 15.56f, 4.73f, 14.78f, 5.13f, 14.1f)
                    path.i()
                    path.q(20.0f, 13.0f)
                    path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.k(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.s(-2.0f, 0.9f, -2.0f, 2.0f)
                    path.j(18.0f, 12.1f, 18.9f, 13.0f, 20.0f, 13.0f)
                    path.i()
                    path.q(24.0f, 16.43f)
                    path.k(0.0f, -0.81f, -0.48f, -1.53f, -1.22f, -1.85f)
                    path.j(21.93f, 14.21f, 20.99f, 14.0f, 20.0f, 14.0f)
                    path.k(-0.39f, 0.0f, -0.76f, 0.04f, -1.13f, 0.1f)
                    path.k(0.4f, 0.68f, 0.63f, 1.46f, 0.63f, 2.29f)
                    path.t(18.0f)
                    path.p(4.5f, 0.0f)
                    path.t(16.43f)
                    path.i()
                    path.q(12.0f, 6.0f)
                    path.k(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                    path.k(0.0f, 1.66f, -1.34f, 3.0f, -3.0f, 3.0f)
                    path.s(-3.0f, -1.34f, -3.0f, -3.0f)
                    path.j(9.0f, 7.34f, 10.34f, 6.0f, 12.0f, 6.0f)
                    path.i()
                    e_2.a(builder, path.b, fill)
                    groupsIcon = builder.b()
                    y5.d_2.e = groupsIcon
                }
                e1_2.b(
                    groupsIcon, null, androidx.compose.foundation.layout.d_2.n(modifier, 52f),
                    (composerImpl.l(colorSchemeLocal) as h0_2).s, composerImpl, 432, 0
                )
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, spacing))
                val emptyText = v6.d_2.a("ajo_empty")
                val emptyTextSize = c5.C_2.O(14)
                val emptyTextColor = (composerImpl.l(colorSchemeLocal) as h0_2).s
                i4_2.b(
                    emptyText, androidx.compose.foundation.layout.c_2.m(modifier, 40f, 0.0f, 2), emptyTextColor,
                    emptyTextSize, null, null, null, 0L, null, I1.i_2(3), 0L, 0, false, 0, 0, null, composerImpl, 48, 0, 130544
                )
                Z_2.q(composerImpl, true, true, false)
            } else {
                composerImpl.V(-68208787)
                val listModifier = y_2.a(modifier)
                val contentPadding: k0.n0_2 = androidx.compose.foundation.layout.c_2.d(90f)
                composerImpl.V(551992309)
                val circlesChanged = composerImpl.g(circlesState)
                var rememberedContent = composerImpl.L()
                if (circlesChanged || rememberedContent == empty) {
                    // The list content P0_2 receives circlesState and selectedGroupIdState. It is
                    // rebuilt when composerImpl.g(circlesState) reports a change.
                    rememberedContent = P0_2(circlesState, selectedGroupIdState, 4)
                    composerImpl.f0(rememberedContent)
                }
                val listContent = rememberedContent as h7.k
                composerImpl.q(false)
                J.g_2.g(listModifier, null, contentPadding, null, null, null, false, listContent, composerImpl, 384, 250)
                composerImpl.q(false)
            }
            composerImpl.q(true)
            composerImpl.q(false)
        }
        if (Z_2.k(composerImpl, true, -831818868, selectedGroupIdState) as String? == null) {
            val fabModifier = androidx.compose.foundation.layout.c_2.k(boxScope.align(modifier, P0.b_2.Z), 16f)
            val fabColor = v6.g_2.p
            val fabContentColor = x_2.e
            O5_2.a
            composerImpl.V(-831816263)
            var rememberedOpenCreate = composerImpl.L()
            if (rememberedOpenCreate == empty) {
                rememberedOpenCreate = m3_2(2, showCreateState)
                composerImpl.f0(rememberedOpenCreate)
            }
            val onOpenCreate = rememberedOpenCreate as h7.a_2
            composerImpl.q(false)
            Z0_2.a(onOpenCreate, fabModifier, false, null, fabColor, fabContentColor, null, composerImpl, 14156214)
        }
        composerImpl.q(false)
        composerImpl.q(true)
        composerImpl.V(1983687359)
        // The create dialog is shown while showCreateState is true. Its dismiss lambda m3_2(3,
        // ...) is created once, and its create action v3_2 is rebuilt when viewModel changes.
        if (showCreateState.value as Boolean) {
            composerImpl.V(1983689499)
            var rememberedDismiss = composerImpl.L()
            if (rememberedDismiss == empty) {
                rememberedDismiss = m3_2(3, showCreateState)
                composerImpl.f0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as h7.a_2
            val createChanged = Z_2.v(composerImpl, false, 1983690979, viewModel)
            var rememberedCreateAction = composerImpl.L()
            if (createChanged || rememberedCreateAction == empty) {
                rememberedCreateAction = v3_2(showCreateState, viewModel)
                composerImpl.f0(rememberedCreateAction)
            }
            val onCreate = rememberedCreateAction as h7.p_2
            composerImpl.q(false)
            // Passing 48 sets bits 4 and 5, which CreateCircleDialog never computes itself, so its
            // skip test can succeed.
            CreateCircleDialog(48, composerImpl, onDismiss, onCreate, isLoading)
        }
        composerImpl.q(false)
        if (showJoinState.value as Boolean) {
            composerImpl.V(1983697529)
            var rememberedDismiss = composerImpl.L()
            if (rememberedDismiss == empty) {
                rememberedDismiss = m3_2(4, showJoinState)
                composerImpl.f0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as h7.a_2
            val joinChanged = Z_2.v(composerImpl, false, 1983698841, viewModel)
            var rememberedJoinAction = composerImpl.L()
            if (joinChanged || rememberedJoinAction == empty) {
                rememberedJoinAction = c6.y_2(viewModel, showJoinState, 11)
                composerImpl.f0(rememberedJoinAction)
            }
            val onJoin = rememberedJoinAction as h7.k
            composerImpl.q(false)
            // 48 plays the same role here: it supplies bit 4 that JoinCircleDialog's 0x93 mask
            // needs for a skip.
            JoinCircleDialog(isLoading, onDismiss, onJoin, composerImpl, 48)
        }
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = Y1_2(viewModel, onClose, changed, 4)
    }
}

fun throwIllegalStateException(message: String) {
    throw IllegalStateException(message)
}

/**
 * Maps status to a color and label. "cancelled" uses the w color from the j0_2.a local,
 * "completed" uses W0.S_2.d(4281236786L), and "active" uses v6.g_2.p. Every other value, "forming"
 * included, uses the local's s color with the ajo_status_forming label.
 */
fun AjoStatusBadge(status: String, composer: D0.m_2, changed: Int) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(341419243)
    if ((((if (composerImpl.g(status)) 4 else 2) or changed) and 3) == 2 && composerImpl.C()) {
        composerImpl.P()
    } else {
        val colorAndLabel: U6.j_2 = when (status) {
            "cancelled" -> {
                composerImpl.V(1015983070)
                val color = (composerImpl.l(j0_2.a) as h0_2).w
                val pair = U6.j_2(x_2(color), v6.d_2.a("ajo_status_cancelled"))
                composerImpl.q(false)
                pair
            }
            "completed" -> {
                composerImpl.V(1015980496)
                composerImpl.q(false)
                val color = W0.S_2.d(4281236786L)
                U6.j_2(x_2(color), v6.d_2.a("ajo_status_completed"))
            }
            "active" -> {
                composerImpl.V(1015978277)
                composerImpl.q(false)
                val color = v6.g_2.p
                U6.j_2(x_2(color), v6.d_2.a("ajo_status_active"))
            }
            else -> {
                composerImpl.V(1015985863)
                val color = (composerImpl.l(j0_2.a) as h0_2).s
                val pair = U6.j_2(x_2(color), v6.d_2.a("ajo_status_forming"))
                composerImpl.q(false)
                pair
            }
        }
        val color = (colorAndLabel.a as x_2).a
        val label = colorAndLabel.b as String
        // The background is the label color at 0.15 alpha with the shape q0.e_2.a(10f), padded 8
        // by 2, so the text and background always come from the same color.
        val badgeModifier = androidx.compose.foundation.layout.c_2.l(
            androidx.compose.foundation.a_2.b(P0.n_2.a, x_2.c(color, 0.15f), q0.e_2.a(10f)), 8f, 2f
        )
        val boxPolicy: m1.J_2 = o_2.e(P0.b_2.a, false)
        val compositeKeyHash = composerImpl.P
        val localMap: q0_2 = composerImpl.n()
        val materialized = P0.a_2.c(composerImpl, badgeModifier)
        val nodeFactory: i_2 = o1.j_2.b
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        D0.d_2.X(composerImpl, o1.j_2.f, boxPolicy)
        D0.d_2.X(composerImpl, o1.j_2.e, localMap)
        val setCompositeKeyHash: o1.h_2 = o1.j_2.g
        if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
            Z_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        D0.d_2.X(composerImpl, o1.j_2.d, materialized)
        v6.g_2.l
        i4_2.b(
            label, null, color, c5.C_2.O(11), null, C1.k.e, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composerImpl, 196608, 0, 131026
        )
        composerImpl.q(true)
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = o6.c_2(status, changed, 3)
    }
}

/**
 * Chooses the channel type for capacity and onBufferOverflow. The special values handled are -2,
 * -1 (called CONFLATED in the error text), 0 and Int.MAX_VALUE; any other capacity is used as the
 * buffer size.
 */
fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: B8.a_2?): B8.e_2 {
    var resolvedCapacity = capacity
    var overflow = onBufferOverflow
    // Bit 0 of defaultsMask replaces capacity with 0, and bit 1 replaces onBufferOverflow with
    // SUSPEND, so callers can pass placeholders for arguments they left out.
    if ((defaultsMask and 1) != 0) {
        resolvedCapacity = 0
    }
    if ((defaultsMask and 2) != 0) {
        overflow = B8.a_2.SUSPEND
    }
    // Cases: -2 gives B8.e_2(B8.h_2.b) under SUSPEND. -1 requires SUSPEND and becomes B8.p_2(1,
    // DROP_OLDEST). 0 gives B8.e_2(0), or B8.p_2(1, overflow) when overflow is not SUSPEND.
    // Int.MAX_VALUE gives B8.e_2(Int.MAX_VALUE) whatever the overflow. Example: (5, 0,
    // DROP_LATEST) gives B8.p_2(5, DROP_LATEST), and (5, 3, null) gives B8.e_2(0).
    if (resolvedCapacity != -2) {
        if (resolvedCapacity != -1) {
            if (resolvedCapacity != 0) {
                if (resolvedCapacity != Int.MAX_VALUE) {
                    if (overflow == B8.a_2.SUSPEND) {
                        return B8.e_2(resolvedCapacity)
                    }
                    return B8.p_2(resolvedCapacity, overflow)
                }
                return B8.e_2(Int.MAX_VALUE)
            }
            if (overflow == B8.a_2.SUSPEND) {
                return B8.e_2(0)
            }
            return B8.p_2(1, overflow)
        }
        if (overflow != B8.a_2.SUSPEND) {
            throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        }
        return B8.p_2(1, B8.a_2.DROP_OLDEST)
    }
    if (overflow == B8.a_2.SUSPEND) {
        return B8.e_2(B8.h_2.b)
    }
    return B8.p_2(1, overflow)
}

/**
 * Example: packInts(1, -1) gives 0x00000001FFFFFFFF. Without the mask, the sign-extended low half
 * would set every high bit and lose high.
 */
fun packInts(high: Int, low: Int): Long {
    return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
}

/**
 * Reads the registry from the l_2.a local and remembers a Q_2 holder through X3.a_2.N. The saver
 * is built from P_2.a and O_2(registry, 1), and the initial value comes from f0.a_2(registry, 18),
 * which is rebuilt when the registry changes. registryLocal.a(holder) and an A0.n_2 wrapper around
 * content are then passed to D0.d_2.a.
 */
fun LazySaveableStateHolderProvider(content: L0.d_2, composer: D0.m_2, changed: Int) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(674185128)
    if ((changed and 3) == 2 && composerImpl.C()) {
        composerImpl.P()
    } else {
        val inputs = arrayOfNulls<Any>(1)
        val registryLocal: d1_2 = l_2.a
        val registry = composerImpl.l(registryLocal) as M0.j_2?
        inputs[0] = registry
        val saveRestore = P_2.a
        val restore = O_2(registry, 1)
        M0.n_2.a
        val saver = t0.t_2(9, saveRestore, restore)
        val registryChanged = composerImpl.i(registry)
        var remembered = composerImpl.L()
        if (registryChanged || remembered == D0.l_2.a) {
            remembered = f0.a_2(registry, 18)
            composerImpl.f0(remembered)
        }
        val holder = X3.a_2.N(inputs, saver, remembered as h7.a_2, composerImpl, 0, 4) as Q_2
        D0.d_2.a(
            registryLocal.a(holder), L0.e_2.b(1863926504, A0.n_2(17, holder, content), composerImpl), composerImpl, 56
        )
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = k0.J_2(content, changed, 1)
    }
}

/**
 * Shows the comments for reelId, taken from viewModel.b4, in a dialog. The remembered input text
 * starts empty, and the p6.w_2 content receives the comments, viewModel, reelId and that text
 * state.
 */
fun LiveReelCommentsDialog(changed: Int, composer: D0.m_2, onDismiss: h7.a_2, reelId: String, viewModel: z6_2) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(-2126401359)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.g(reelId)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(viewModel)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composerImpl.i(onDismiss)) 256 else 128) else dirty
    if ((dirtyAll and 0x93) == 146 && composerImpl.C()) {
        composerImpl.P()
    } else {
        val commentsState: f0_2 = D0.d_2.x(viewModel.b4, composerImpl)
        composerImpl.V(1401268887)
        var remembered = composerImpl.L()
        if (remembered == D0.l_2.a) {
            remembered = D0.d_2.P("", X_2.f)
            composerImpl.f0(remembered)
        }
        val textState = remembered as f0_2
        composerImpl.q(false)
        // ((dirtyAll shr 6) and 0xe) moves onDismiss's bits (256 or 128) into the slot that m1_2.a
        // reads for its first argument, so 256 becomes 4 and 128 becomes 2. 0x1b0c30 supplies
        // fixed bits for the slots of the content lambdas.
        m1_2.a(
            onDismiss, s6_2.i, null, L0.e_2.b(-1139638105, i6.c_2(onDismiss, 22), composerImpl), null,
            L0.e_2.b(1537888741, z8_2(22, commentsState), composerImpl),
            L0.e_2.b(-1418315132, p6.w_2(commentsState, viewModel, reelId, textState, 9), composerImpl), null,
            0L, 0L, 0L, 0L, 0.0f, null, composerImpl, ((dirtyAll shr 6) and 0xe) or 0x1b0c30, 16276
        )
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = o6.y_2(changed, 4, reelId, viewModel, onDismiss)
    }
}

/**
 * A full-screen live reel for either side. The user is the host when viewModel.c2 holds a session
 * and otherwise a viewer of viewModel.d2's session. Remembered states hold the video SurfaceView,
 * remote uid, error text, tip, comments and share visibility, tip amount ("100"), connection flag
 * and elapsed seconds, and the effects below receive these states. Layers from back to front:
 * video or placeholder, top bar, bottom panel with reel info and actions, then the tip, comments
 * and share overlays.
 */
fun LiveReelScreen(viewModel: z6_2, onClose: h7.a_2, composer: D0.m_2, changed: Int) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(-464198225)
    val dirty = changed or (if (composerImpl.i(viewModel)) 4 else 2) or (if (composerImpl.i(onClose)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.C()) {
        composerImpl.P()
    } else {
        val hostedSession = viewModel.c2.value as LiveReelSession?
        val watchedSession = viewModel.d2.value as LiveReelSession?
        val reelsState: c1_2 = D0.d_2.x(viewModel.a2, composerImpl)
        val context = composerImpl.l(AndroidCompositionLocals_androidKt.c()) as Context
        val currentUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        // With no signed-in user, uid is an empty string. uid is compared with reel.hostUid to
        // decide whether like and tip are offered.
        val uid: String = currentUser?.uid ?: ""
        val isHost = hostedSession != null
        val session: LiveReelSession? = hostedSession ?: watchedSession
        val hostedReelState: c1_2 = D0.d_2.x(viewModel.p2, composerImpl)
        // The host's reel comes from viewModel.p2. A viewer's reel is the first in viewModel.a2
        // whose id equals session.liveId, and a null session is compared as an empty id.
        val reel: LiveReel?
        if (!isHost) {
            var match: Any? = null
            for (candidate in reelsState.value as List<*>) {
                val liveId: String = session?.liveId ?: ""
                if ((candidate as LiveReel).id == liveId) {
                    match = candidate
                    break
                }
            }
            reel = match as LiveReel?
        } else {
            reel = hostedReelState.value as LiveReel?
        }
        composerImpl.V(1075367566)
        var rememberedVideo = composerImpl.L()
        val empty: X_2 = D0.l_2.a
        if (rememberedVideo == empty) {
            rememberedVideo = D0.d_2.Q(null)
            composerImpl.f0(rememberedVideo)
        }
        val videoViewState = rememberedVideo as f0_2
        var rememberedRemoteUid = L6.f_2.g(composerImpl, 1075369894)
        if (rememberedRemoteUid == empty) {
            rememberedRemoteUid = D0.d_2.Q(null)
            composerImpl.f0(rememberedRemoteUid)
        }
        val remoteUidState = rememberedRemoteUid as f0_2
        var rememberedError = L6.f_2.g(composerImpl, 1075371721)
        if (rememberedError == empty) {
            rememberedError = D0.d_2.Q(null)
            composerImpl.f0(rememberedError)
        }
        val errorState = rememberedError as f0_2
        var rememberedShowTip = L6.f_2.g(composerImpl, 1075373857)
        if (rememberedShowTip == empty) {
            rememberedShowTip = D0.d_2.Q(java.lang.Boolean.FALSE)
            composerImpl.f0(rememberedShowTip)
        }
        val showTipState = rememberedShowTip as f0_2
        var rememberedTipAmount = L6.f_2.g(composerImpl, 1075375649)
        if (rememberedTipAmount == empty) {
            rememberedTipAmount = D0.d_2.Q("100")
            composerImpl.f0(rememberedTipAmount)
        }
        val tipAmountState = rememberedTipAmount as f0_2
        var rememberedShowComments = L6.f_2.g(composerImpl, 1075382145)
        if (rememberedShowComments == empty) {
            rememberedShowComments = D0.d_2.Q(java.lang.Boolean.FALSE)
            composerImpl.f0(rememberedShowComments)
        }
        val showCommentsState = rememberedShowComments as f0_2
        var rememberedShowShare = L6.f_2.g(composerImpl, 1075384097)
        if (rememberedShowShare == empty) {
            rememberedShowShare = D0.d_2.Q(java.lang.Boolean.FALSE)
            composerImpl.f0(rememberedShowShare)
        }
        val showShareState = rememberedShowShare as f0_2
        var rememberedConnected = L6.f_2.g(composerImpl, 1075392193)
        if (rememberedConnected == empty) {
            rememberedConnected = D0.d_2.Q(java.lang.Boolean.FALSE)
            composerImpl.f0(rememberedConnected)
        }
        val connectedState = rememberedConnected as f0_2
        var rememberedElapsed = L6.f_2.g(composerImpl, 1075407262)
        if (rememberedElapsed == empty) {
            rememberedElapsed = D0.d_2.Q(0L)
            composerImpl.f0(rememberedElapsed)
        }
        val elapsedSecondsState = rememberedElapsed as f0_2
        composerImpl.t()
        val startedAt: Timestamp? = reel?.startedAt
        composerImpl.V(1075409764)
        val reelChanged = composerImpl.i(reel)
        var rememberedTimer = composerImpl.L()
        if (reelChanged || rememberedTimer == empty) {
            // The timer effect tc is rebuilt when reel changes and is keyed on startedAt. It
            // receives elapsedSecondsState, which the timer text below reads.
            rememberedTimer = tc(reel, elapsedSecondsState, null)
            composerImpl.f0(rememberedTimer)
        }
        val timerEffect = rememberedTimer as h7.n_2
        composerImpl.t()
        D0.d_2.f(composerImpl, timerEffect, startedAt)
        val contactsState: c1_2 = D0.d_2.x(viewModel.P, composerImpl)
        val groupsState: c1_2 = D0.d_2.x(viewModel.h0(), composerImpl)
        val liveId: String? = session?.liveId
        composerImpl.V(1075441819)
        // The join effect uc is rebuilt when session, viewModel, isHost or context changes, and it
        // is keyed on liveId. It receives the error, connection, remote-uid and video-view states.
        val sessionChanged = composerImpl.g(session) or composerImpl.i(viewModel) or composerImpl.h(isHost) or composerImpl.i(context)
        var rememberedJoin = composerImpl.L()
        if (sessionChanged || rememberedJoin == empty) {
            rememberedJoin = uc(session, viewModel, isHost, context, errorState, connectedState, remoteUidState, videoViewState, null)
            composerImpl.f0(rememberedJoin)
        }
        val joinEffect = rememberedJoin as h7.n_2
        composerImpl.t()
        D0.d_2.f(composerImpl, joinEffect, liveId)
        composerImpl.V(1075500714)
        val exitChanged = composerImpl.i(viewModel) or composerImpl.h(isHost)
        val closeBits = dirty and 0x70
        // The back handler rc(..., 0) is rebuilt when viewModel or isHost changes or onClose's
        // bits read 32. Close (rc with 2) and End Live (rc with 1) use the same rebuild test.
        val backChanged = exitChanged or (closeBits == 32)
        var rememberedBack = composerImpl.L()
        if (backChanged || rememberedBack == empty) {
            rememberedBack = rc(viewModel, isHost, onClose, 0)
            composerImpl.f0(rememberedBack)
        }
        val onBack = rememberedBack as h7.a_2
        composerImpl.t()
        J.g_2.c(false, onBack, composerImpl, 0, 1)
        val disposeKey: String? = session?.liveId
        composerImpl.V(1075509457)
        val disposeChanged = composerImpl.i(viewModel)
        var rememberedDispose = composerImpl.L()
        if (disposeChanged || rememberedDispose == empty) {
            rememberedDispose = c6.u_2(viewModel, 18)
            composerImpl.f0(rememberedDispose)
        }
        val disposeEffect = rememberedDispose as h7.k
        composerImpl.t()
        // c6.u_2(viewModel, 18) is registered with session?.liveId as its key and is rebuilt only
        // when viewModel changes.
        D0.d_2.c(disposeKey, disposeEffect, composerImpl)
        val modifier = P0.n_2.a
        val fillMaxSize = androidx.compose.foundation.layout.d_2.e()
        x_2.j
        val rootModifier = androidx.compose.foundation.a_2.c(fillMaxSize, W0.S_2.p())
        val topStart: P0.i_2 = P0.b_2.a
        val rootPolicy: m1.J_2 = o_2.e(topStart, false)
        val rootKeyHash = D0.d_2.H(composerImpl)
        val rootLocalMap: q0_2 = composerImpl.y()
        val rootMaterialized = P0.a_2.c(composerImpl, rootModifier)
        val rootFactory: i_2 = L6.f_2.q(o1.k.c0, composerImpl)
        if (composerImpl.B()) {
            composerImpl.m(rootFactory)
        } else {
            composerImpl.i0()
        }
        val rootKeyHashSetter: o1.h_2 = L6.f_2.p(composerImpl, rootPolicy, composerImpl, rootLocalMap)
        if (composerImpl.B() || composerImpl.L() != rootKeyHash) {
            Z_2.o(rootKeyHash, composerImpl, rootKeyHash, rootKeyHashSetter)
        }
        D0.d_2.X(composerImpl, o1.j_2.b(), rootMaterialized)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        // A non-null SurfaceView is embedded through a factory lambda sc, which is rebuilt when
        // the view instance changes, so a new surface replaces the old one.
        val videoView = videoViewState.value as SurfaceView?
        composerImpl.V(-1489074290)
        if (videoView != null) {
            composerImpl.V(1479648227)
            val viewChanged = composerImpl.i(videoView)
            var rememberedFactory = composerImpl.L()
            if (viewChanged || rememberedFactory == empty) {
                rememberedFactory = sc(videoView, 0)
                composerImpl.f0(rememberedFactory)
            }
            val viewFactory = rememberedFactory as h7.k
            composerImpl.t()
            androidx.compose.ui.viewinterop.a_2.b(viewFactory, androidx.compose.foundation.layout.d_2.e(), null, composerImpl, 48, 4)
        }
        composerImpl.t()
        composerImpl.V(-1489067569)
        // The remote effect vc is used only by a viewer that has a remote uid but no video view
        // yet, and it is keyed on that uid. It receives the remote-uid and video-view states.
        if (!isHost && remoteUidState.value as Int? != null && videoViewState.value as SurfaceView? == null) {
            val remoteUid = remoteUidState.value as Int?
            composerImpl.V(-1489064448)
            val remoteChanged = composerImpl.i(viewModel) or composerImpl.i(context)
            var rememberedRemote = composerImpl.L()
            if (remoteChanged || rememberedRemote == empty) {
                rememberedRemote = vc(viewModel, context, remoteUidState, videoViewState, null)
                composerImpl.f0(rememberedRemote)
            }
            val remoteEffect = rememberedRemote as h7.n_2
            composerImpl.t()
            D0.d_2.f(composerImpl, remoteEffect, remoteUid)
        }
        composerImpl.t()
        composerImpl.V(-1489060104)
        val currentVideoView = videoViewState.value as SurfaceView?
        val centerHorizontally: P0.g_2 = P0.b_2.j0
        val center: P0.i_2 = P0.b_2.e
        // With no video view, a centred placeholder is drawn; the host and a viewer see different
        // waiting text.
        if (currentVideoView == null) {
            val placeholderModifier = boxScope.align(modifier, center)
            val placeholderPolicy: k0.x_2 = k0.v_2.a(k0.j_2.c, centerHorizontally, composerImpl, 48)
            val placeholderKeyHash = D0.d_2.H(composerImpl)
            val placeholderLocalMap: q0_2 = composerImpl.y()
            val placeholderMaterialized = P0.a_2.c(composerImpl, placeholderModifier)
            val placeholderFactory: i_2 = o1.j_2.a()
            composerImpl.Z()
            if (composerImpl.B()) {
                composerImpl.m(placeholderFactory)
            } else {
                composerImpl.i0()
            }
            val placeholderKeyHashSetter: o1.h_2 = o0_2.o(composerImpl, placeholderPolicy, composerImpl, placeholderLocalMap)
            if (composerImpl.B() || composerImpl.L() != placeholderKeyHash) {
                Z_2.o(placeholderKeyHash, composerImpl, placeholderKeyHash, placeholderKeyHashSetter)
            }
            D0.d_2.X(composerImpl, o1.j_2.b(), placeholderMaterialized)
            i4_2.b(
                "\ud83c\udfa5", null, 0L, c5.C_2.O(48), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composerImpl, 3078, 0, 131062
            )
            k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, 12f))
            i4_2.b(
                if (isHost) "Starting your broadcast\u2026" else "Connecting to live reel\u2026", null,
                x_2.c(W0.S_2.r(), 0.7f), c5.C_2.O(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, composerImpl, 3456, 0, 131058
            )
            // The error text appears under the placeholder only while errorState is non-null. Once
            // a video view exists the placeholder is gone, and the error with it.
            val error = errorState.value as String?
            composerImpl.V(1479676104)
            if (error != null) {
                k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, 8f))
                i4_2.b(
                    error, null, x_2.f, c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composerImpl, 3456, 0, 131058
                )
            }
            composerImpl.t()
            composerImpl.s()
        }
        composerImpl.t()
        val fillWidth = androidx.compose.foundation.layout.d_2.g(modifier)
        val edgePadding = 16f
        val topBarModifier = androidx.compose.foundation.layout.c_2.k(fillWidth, edgePadding)
        val centerVertically: P0.h_2 = P0.b_2.g0
        val topBarPolicy: s0_2 = r0_2.b(k0.j_2.a, centerVertically, composerImpl, 48)
        val topBarKeyHash = D0.d_2.H(composerImpl)
        val topBarLocalMap: q0_2 = composerImpl.y()
        val topBarMaterialized = P0.a_2.c(composerImpl, topBarModifier)
        val topBarFactory: i_2 = o1.j_2.a()
        composerImpl.Z()
        if (composerImpl.B()) {
            composerImpl.m(topBarFactory)
        } else {
            composerImpl.i0()
        }
        val topBarKeyHashSetter: o1.h_2 = o0_2.p(composerImpl, topBarPolicy, composerImpl, topBarLocalMap)
        if (composerImpl.B() || composerImpl.L() != topBarKeyHash) {
            Z_2.o(topBarKeyHash, composerImpl, topBarKeyHash, topBarKeyHashSetter)
        }
        D0.d_2.X(composerImpl, o1.j_2.b(), topBarMaterialized)
        val closeIcon: f_2 = H0_2.x()
        val white = W0.S_2.r()
        val closeBackground = androidx.compose.foundation.a_2.c(
            clip(modifier, q0.e_2.d()), x_2.c(W0.S_2.p(), 0.4f)
        )
        composerImpl.V(1479696712)
        val closeChanged = composerImpl.i(viewModel) or composerImpl.h(isHost) or (closeBits == 32)
        var rememberedClose = composerImpl.L()
        if (closeChanged || rememberedClose == empty) {
            rememberedClose = rc(viewModel, isHost, onClose, 2)
            composerImpl.f0(rememberedClose)
        }
        val onCloseClick = rememberedClose as h7.a_2
        composerImpl.t()
        val closeModifier = androidx.compose.foundation.a_2.f(closeBackground, false, null, onCloseClick, 7)
        val smallPadding = 8f
        e1_2.b(
            closeIcon, "Close",
            androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.c_2.k(closeModifier, smallPadding), 24f),
            white, composerImpl, 3120, 0
        )
        val mediumSpacing = 12f
        k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.r(modifier, mediumSpacing))
        val cornerRadius = 20f
        val liveBadgeShape = clip(modifier, q0.e_2.a(cornerRadius))
        val red = x_2.f
        val liveBadgeBackground = androidx.compose.foundation.a_2.c(liveBadgeShape, red)
        val badgeHorizontal = 10f
        val badgeVertical = 4f
        val liveBadgeModifier = androidx.compose.foundation.layout.c_2.l(liveBadgeBackground, badgeHorizontal, badgeVertical)
        val liveBadgePolicy: m1.J_2 = o_2.e(topStart, false)
        val liveBadgeKeyHash = D0.d_2.H(composerImpl)
        val liveBadgeLocalMap: q0_2 = composerImpl.y()
        val liveBadgeMaterialized = P0.a_2.c(composerImpl, liveBadgeModifier)
        val liveBadgeFactory: i_2 = o1.j_2.a()
        composerImpl.Z()
        if (composerImpl.B()) {
            composerImpl.m(liveBadgeFactory)
        } else {
            composerImpl.i0()
        }
        val liveBadgeKeyHashSetter: o1.h_2 = L6.f_2.p(composerImpl, liveBadgePolicy, composerImpl, liveBadgeLocalMap)
        if (composerImpl.B() || composerImpl.L() != liveBadgeKeyHash) {
            Z_2.o(liveBadgeKeyHash, composerImpl, liveBadgeKeyHash, liveBadgeKeyHashSetter)
        }
        D0.d_2.X(composerImpl, o1.j_2.b(), liveBadgeMaterialized)
        val liveTextColor = W0.S_2.r()
        val liveTextSize = c5.C_2.O(13)
        C1.k.b
        i4_2.b(
            "LIVE", null, liveTextColor, liveTextSize, null, G0_2.B(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composerImpl, 200070, 0, 131026
        )
        composerImpl.s()
        composerImpl.V(1479710850)
        if (reel?.startedAt != null) {
            k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.r(modifier, smallPadding))
            val timerModifier = androidx.compose.foundation.layout.c_2.l(
                androidx.compose.foundation.a_2.c(clip(modifier, q0.e_2.a(cornerRadius)), x_2.c(W0.S_2.p(), 0.4f)),
                badgeHorizontal, badgeVertical
            )
            val timerPolicy: m1.J_2 = o_2.e(topStart, false)
            val timerKeyHash = D0.d_2.H(composerImpl)
            val timerLocalMap: q0_2 = composerImpl.y()
            val timerMaterialized = P0.a_2.c(composerImpl, timerModifier)
            val timerFactory: i_2 = o1.j_2.a()
            composerImpl.Z()
            if (composerImpl.B()) {
                composerImpl.m(timerFactory)
            } else {
                composerImpl.i0()
            }
            val timerKeyHashSetter: o1.h_2 = L6.f_2.p(composerImpl, timerPolicy, composerImpl, timerLocalMap)
            if (composerImpl.B() || composerImpl.L() != timerKeyHash) {
                Z_2.o(timerKeyHash, composerImpl, timerKeyHash, timerKeyHashSetter)
            }
            D0.d_2.X(composerImpl, o1.j_2.b(), timerMaterialized)
            // Example: 3725 seconds gives hours 1, remainder 125 and minutes 2, shown as
            // "1:02:05". Below an hour, 125 seconds shows as "2:05".
            val elapsedSeconds = (elapsedSecondsState.value as Number).toLong()
            val secondsPerHour = 3600L
            val hours = elapsedSeconds / secondsPerHour
            val remainder = elapsedSeconds % secondsPerHour
            val secondsPerMinute = 60L
            val minutes = remainder / secondsPerMinute
            // seconds is taken from elapsedSeconds % 60 directly. This equals remainder % 60
            // because 3600 is a multiple of 60.
            val seconds = elapsedSeconds % secondsPerMinute
            i4_2.b(
                if (hours > 0L) {
                    String.format("%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format("%d:%02d", minutes, seconds)
                },
                null, W0.S_2.r(), c5.C_2.O(13), null, G0_2.B(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composerImpl, 200064, 0, 131026
            )
            composerImpl.s()
        }
        composerImpl.t()
        k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.r(modifier, badgeHorizontal))
        // Each counter falls back to 0 while reel is null, so the line still shows before the reel
        // loads.
        val viewerCount = reel?.viewerCount ?: 0
        val likeCount = reel?.likeCount ?: 0
        val commentCount = reel?.commentCount ?: 0
        i4_2.b(
            d0_2.p("\ud83d\udc41 ", viewerCount, "  \u2764\ufe0f ", likeCount, "  \ud83d\udcac ").append(commentCount).toString(),
            null, W0.S_2.r(), c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composerImpl, 3456, 0, 131058
        )
        composerImpl.s()
        composerImpl.V(-1488976747)
        // While not connected, a wc effect keyed on liveId and a status line under the top bar are
        // shown. The wc lambda is remembered once and never rebuilt.
        if (!(connectedState.value as Boolean)) {
            val connectKey: String? = session?.liveId
            composerImpl.V(-1488975058)
            var rememberedConnect = composerImpl.L()
            if (rememberedConnect == empty) {
                rememberedConnect = wc(connectedState, errorState, null)
                composerImpl.f0(rememberedConnect)
            }
            val connectEffect = rememberedConnect as h7.n_2
            composerImpl.t()
            D0.d_2.f(composerImpl, connectEffect, connectKey)
            val connectingColor = x_2.c(W0.S_2.r(), 0.75f)
            val connectingSize = c5.C_2.O(12)
            i4_2.b(
                "Connecting to Agora\u2026",
                androidx.compose.foundation.layout.c_2.o(boxScope.align(modifier, P0.b_2.b), 0.0f, 64f, 0.0f, 0.0f, 13),
                connectingColor, connectingSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                composerImpl, 3462, 0, 131056
            )
        }
        composerImpl.t()
        val bottomModifier = androidx.compose.foundation.layout.c_2.k(
            androidx.compose.foundation.layout.d_2.g(boxScope.align(modifier, P0.b_2.Y)), edgePadding
        )
        val arrangementTop: k0.c_2 = k0.j_2.c
        val bottomPolicy: k0.x_2 = k0.v_2.a(arrangementTop, P0.b_2.i0, composerImpl, 0)
        val bottomKeyHash = D0.d_2.H(composerImpl)
        val bottomLocalMap: q0_2 = composerImpl.y()
        val bottomMaterialized = P0.a_2.c(composerImpl, bottomModifier)
        val bottomFactory: i_2 = o1.j_2.a()
        composerImpl.Z()
        if (composerImpl.B()) {
            composerImpl.m(bottomFactory)
        } else {
            composerImpl.i0()
        }
        val bottomKeyHashSetter: o1.h_2 = o0_2.o(composerImpl, bottomPolicy, composerImpl, bottomLocalMap)
        if (composerImpl.B() || composerImpl.L() != bottomKeyHash) {
            Z_2.o(bottomKeyHash, composerImpl, bottomKeyHash, bottomKeyHashSetter)
        }
        D0.d_2.X(composerImpl, o1.j_2.b(), bottomMaterialized)
        composerImpl.V(1479769268)
        if (reel != null) {
            i4_2.b(
                d0_2.j(reel.hostEmoji, " ", reel.hostName), null, W0.S_2.r(), c5.C_2.O(16), null,
                G0_2.B(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 200064, 0, 131026
            )
            composerImpl.V(1479776046)
            // The caption is drawn unless y8.g_2.D(reel.caption) holds; musicTitle follows the
            // same rule with its own prefix.
            if (!y8.g_2.D(reel.caption)) {
                i4_2.b(
                    reel.caption, null, x_2.c(W0.S_2.r(), 0.8f), c5.C_2.O(14), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composerImpl, 3456, 0, 131058
                )
            }
            composerImpl.t()
            composerImpl.V(1479785885)
            if (!y8.g_2.D(reel.musicTitle)) {
                i4_2.b(
                    L6.f_2.l("\ud83c\udfb5 ", reel.musicTitle), null, x_2.c(W0.S_2.r(), 0.75f),
                    c5.C_2.O(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3456, 0,
                    131058
                )
            }
            composerImpl.t()
            k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, mediumSpacing))
        }
        composerImpl.t()
        val actionsModifier = androidx.compose.foundation.layout.d_2.g(modifier)
        val actionsPolicy: s0_2 = r0_2.b(k0.j_2.h(badgeHorizontal), P0.b_2.f0, composerImpl, 6)
        val actionsKeyHash = D0.d_2.H(composerImpl)
        val actionsLocalMap: q0_2 = composerImpl.y()
        val actionsMaterialized = P0.a_2.c(composerImpl, actionsModifier)
        val actionsFactory: i_2 = o1.j_2.a()
        composerImpl.Z()
        if (composerImpl.B()) {
            composerImpl.m(actionsFactory)
        } else {
            composerImpl.i0()
        }
        val actionsKeyHashSetter: o1.h_2 = o0_2.p(composerImpl, actionsPolicy, composerImpl, actionsLocalMap)
        if (composerImpl.B() || composerImpl.L() != actionsKeyHash) {
            Z_2.o(actionsKeyHash, composerImpl, actionsKeyHash, actionsKeyHashSetter)
        }
        D0.d_2.X(composerImpl, o1.j_2.b(), actionsMaterialized)
        val rowScope = u0_2.a
        composerImpl.V(95192713)
        // Like and tip are offered only to a viewer whose uid is not the reel's hostUid. Comments
        // and share are offered whenever a reel exists, and End Live only to the host.
        if (!isHost && reel != null && reel.hostUid != uid) {
            composerImpl.V(95196354)
            val likeChanged = composerImpl.i(viewModel) or composerImpl.i(reel)
            var rememberedLike = composerImpl.L()
            if (likeChanged || rememberedLike == empty) {
                rememberedLike = b0_2(18, viewModel, reel)
                composerImpl.f0(rememberedLike)
            }
            val onLike = rememberedLike as h7.a_2
            composerImpl.t()
            m1_2.i(
                onLike, t0_2.a(rowScope, modifier, 1.0f), false, null, null, null, null,
                L0.e_2.b(-734277796, m6.g_2(reel, uid), composerImpl), composerImpl, 805306368, 508
            )
        }
        composerImpl.t()
        composerImpl.V(95214567)
        if (!isHost && reel != null && reel.hostUid != uid) {
            D_2.a
            val tipColors: z0.C_2 = D_2.a(v6.g_2.q(), 0L, 0L, 0L, composerImpl, 14)
            val tipModifier = t0_2.a(rowScope, modifier, 1.0f)
            composerImpl.V(95218003)
            var rememberedOpenTip = composerImpl.L()
            if (rememberedOpenTip == empty) {
                rememberedOpenTip = wb(16, showTipState)
                composerImpl.f0(rememberedOpenTip)
            }
            val onOpenTip = rememberedOpenTip as h7.a_2
            composerImpl.t()
            m1_2.b(onOpenTip, tipModifier, false, null, tipColors, null, null, null, s6_2.a, composerImpl, 805306374, 492)
        }
        composerImpl.t()
        composerImpl.V(95237776)
        if (reel != null) {
            composerImpl.V(95239829)
            val commentsChanged = composerImpl.i(viewModel) or composerImpl.i(reel)
            var rememberedOpenComments = composerImpl.L()
            if (commentsChanged || rememberedOpenComments == empty) {
                rememberedOpenComments = c6.t_2(viewModel, reel, showCommentsState, 19)
                composerImpl.f0(rememberedOpenComments)
            }
            val onOpenComments = rememberedOpenComments as h7.a_2
            composerImpl.t()
            m1_2.i(onOpenComments, t0_2.a(rowScope, modifier, 1.0f), false, null, null, null, null, s6_2.b, composerImpl, 805306368, 508)
            composerImpl.V(95258549)
            var rememberedOpenShare = composerImpl.L()
            if (rememberedOpenShare == empty) {
                rememberedOpenShare = wb(17, showShareState)
                composerImpl.f0(rememberedOpenShare)
            }
            val onOpenShare = rememberedOpenShare as h7.a_2
            composerImpl.t()
            m1_2.i(onOpenShare, t0_2.a(rowScope, modifier, 1.0f), false, null, null, null, null, s6_2.c, composerImpl, 805306374, 508)
        }
        composerImpl.t()
        composerImpl.V(95272065)
        // End Live uses rc with last argument 1 and the same rebuild test as the back and close
        // actions.
        if (isHost) {
            val endColors: z0.C_2 = D_2.a(red, 0L, 0L, 0L, composerImpl, 14)
            val endModifier = t0_2.a(rowScope, modifier, 1.0f)
            composerImpl.V(95274119)
            val endChanged = composerImpl.i(viewModel) or composerImpl.h(isHost) or (closeBits == 32)
            var rememberedEnd = composerImpl.L()
            if (endChanged || rememberedEnd == empty) {
                rememberedEnd = rc(viewModel, isHost, onClose, 1)
                composerImpl.f0(rememberedEnd)
            }
            val onEnd = rememberedEnd as h7.a_2
            composerImpl.t()
            m1_2.b(onEnd, endModifier, false, null, endColors, null, null, null, s6_2.d, composerImpl, 805306368, 492)
        }
        composerImpl.t()
        composerImpl.s()
        composerImpl.V(1479893408)
        if (isHost) {
            k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, 6f))
            i4_2.b(
                "Your camera + mic are live. Tap End Live when done \u2014 the broadcast ends for everyone.",
                null, x_2.c(W0.S_2.r(), 0.5f), c5.C_2.O(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, composerImpl, 3462, 0, 131058
            )
        }
        composerImpl.t()
        composerImpl.s()
        composerImpl.V(-1488813023)
        // The tip overlay needs both showTipState and a reel. Clicking the dark scrim dismisses it
        // through wb(18, showTipState).
        if (showTipState.value as Boolean && reel != null) {
            val scrimModifier = androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.d_2.e(), x_2.c(W0.S_2.p(), 0.6f)
            )
            composerImpl.V(-1488809162)
            var rememberedDismissTip = composerImpl.L()
            if (rememberedDismissTip == empty) {
                rememberedDismissTip = wb(18, showTipState)
                composerImpl.f0(rememberedDismissTip)
            }
            val onDismissTip = rememberedDismissTip as h7.a_2
            composerImpl.t()
            val scrimClickable = androidx.compose.foundation.a_2.f(scrimModifier, false, null, onDismissTip, 7)
            val scrimPolicy: m1.J_2 = o_2.e(center, false)
            val scrimKeyHash = D0.d_2.H(composerImpl)
            val scrimLocalMap: q0_2 = composerImpl.y()
            val scrimMaterialized = P0.a_2.c(composerImpl, scrimClickable)
            val scrimFactory: i_2 = o1.j_2.a()
            composerImpl.Z()
            if (composerImpl.B()) {
                composerImpl.m(scrimFactory)
            } else {
                composerImpl.i0()
            }
            val scrimKeyHashSetter: o1.h_2 = L6.f_2.p(composerImpl, scrimPolicy, composerImpl, scrimLocalMap)
            if (composerImpl.B() || composerImpl.L() != scrimKeyHash) {
                Z_2.o(scrimKeyHash, composerImpl, scrimKeyHash, scrimKeyHashSetter)
            }
            D0.d_2.X(composerImpl, o1.j_2.b(), scrimMaterialized)
            val tipCardModifier = androidx.compose.foundation.layout.d_2.f(
                androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.c(clip(modifier, q0.e_2.a(cornerRadius)), W0.S_2.d(4279640106L)),
                    cornerRadius
                ),
                0.85f
            )
            val tipCardPolicy: k0.x_2 = k0.v_2.a(arrangementTop, centerHorizontally, composerImpl, 48)
            val tipCardKeyHash = D0.d_2.H(composerImpl)
            val tipCardLocalMap: q0_2 = composerImpl.y()
            val tipCardMaterialized = P0.a_2.c(composerImpl, tipCardModifier)
            val tipCardFactory: i_2 = o1.j_2.a()
            composerImpl.Z()
            if (composerImpl.B()) {
                composerImpl.m(tipCardFactory)
            } else {
                composerImpl.i0()
            }
            val tipCardKeyHashSetter: o1.h_2 = o0_2.o(composerImpl, tipCardPolicy, composerImpl, tipCardLocalMap)
            if (composerImpl.B() || composerImpl.L() != tipCardKeyHash) {
                Z_2.o(tipCardKeyHash, composerImpl, tipCardKeyHash, tipCardKeyHashSetter)
            }
            D0.d_2.X(composerImpl, o1.j_2.b(), tipCardMaterialized)
            i4_2.b(
                L6.f_2.l("Tip ", reel.hostName), null, W0.S_2.r(), c5.C_2.O(16), null, G0_2.B(), null, 0L,
                null, null, 0L, 0, false, 0, 0, null, composerImpl, 200064, 0, 131026
            )
            k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, mediumSpacing))
            val tipAmount = tipAmountState.value as String
            val amountModifier = androidx.compose.foundation.layout.d_2.g(modifier)
            composerImpl.V(95327058)
            var rememberedAmountChange = composerImpl.L()
            if (rememberedAmountChange == empty) {
                rememberedAmountChange = Hb(7, tipAmountState)
                composerImpl.f0(rememberedAmountChange)
            }
            val onAmountChange = rememberedAmountChange as h7.k
            composerImpl.t()
            j2_2.a(
                tipAmount, onAmountChange, amountModifier, false, false, null, s6_2.e, null, null, null, null, null,
                null, false, null, null, null, true, 0, 0, null, null, composerImpl, 1573296, 12582912, 8257464
            )
            k0.b_2.b(composerImpl, androidx.compose.foundation.layout.d_2.h(modifier, mediumSpacing))
            composerImpl.V(95337342)
            // sendingState is remembered inside the overlay branch, so it starts over at false
            // each time the overlay is shown again. While it is true the send button is disabled.
            var rememberedSending = composerImpl.L()
            if (rememberedSending == empty) {
                rememberedSending = D0.d_2.Q(java.lang.Boolean.FALSE)
                composerImpl.f0(rememberedSending)
            }
            val sendingState = rememberedSending as f0_2
            composerImpl.t()
            val sendEnabled = !(sendingState.value as Boolean)
            D_2.a
            val sendColors: z0.C_2 = D_2.a(v6.g_2.q(), 0L, 0L, 0L, composerImpl, 14)
            val sendModifier = androidx.compose.foundation.layout.d_2.g(modifier)
            composerImpl.V(95341026)
            val sendChanged = composerImpl.i(viewModel) or composerImpl.i(reel)
            var rememberedSend = composerImpl.L()
            if (sendChanged || rememberedSend == empty) {
                // The send action c6.A_2 receives viewModel, the reel, and the amount, sending and
                // visibility states. It is rebuilt when viewModel or reel changes.
                val sendAction = c6.A_2(viewModel, reel, tipAmountState, sendingState, showTipState, 9)
                composerImpl.f0(sendAction)
                rememberedSend = sendAction
            }
            val onSend = rememberedSend as h7.a_2
            composerImpl.t()
            m1_2.b(
                onSend, sendModifier, sendEnabled, null, sendColors, null, null, null,
                L0.e_2.b(223095285, ya(17, sendingState), composerImpl), composerImpl, 805306416, 488
            )
            composerImpl.s()
            composerImpl.s()
        }
        composerImpl.t()
        composerImpl.V(-1488737622)
        if (showCommentsState.value as Boolean && reel != null) {
            val reelId = reel.id
            composerImpl.V(-1488732004)
            val dismissChanged = composerImpl.i(viewModel)
            var rememberedDismissComments = composerImpl.L()
            if (dismissChanged || rememberedDismissComments == empty) {
                rememberedDismissComments = p6.r_2(viewModel, showCommentsState, 23)
                composerImpl.f0(rememberedDismissComments)
            }
            val onDismissComments = rememberedDismissComments as h7.a_2
            composerImpl.t()
            // (dirty shl 3) and 0x70 moves the viewModel bits (4 or 2) into
            // LiveReelCommentsDialog's viewModel slot, so 4 becomes 32 and 2 becomes 16. reelId
            // and onDismiss arrive with 0 bits and are compared there.
            LiveReelCommentsDialog((dirty shl 3) and 0x70, composerImpl, onDismissComments, reelId, viewModel)
        }
        composerImpl.t()
        composerImpl.V(-1488724288)
        if (showShareState.value as Boolean && reel != null) {
            val contacts = contactsState.value as List<*>
            val groups = groupsState.value as List<*>
            composerImpl.V(-1488717832)
            var rememberedDismissShare = composerImpl.L()
            if (rememberedDismissShare == empty) {
                rememberedDismissShare = wb(19, showShareState)
                composerImpl.f0(rememberedDismissShare)
            }
            val onDismissShare = rememberedDismissShare as h7.a_2
            val shareChanged = L6.f_2.u(composerImpl, -1488715942, viewModel) or composerImpl.i(reel)
            var rememberedShare = composerImpl.L()
            if (shareChanged || rememberedShare == empty) {
                rememberedShare = c6.v_2(reel, showShareState, viewModel, 13)
                composerImpl.f0(rememberedShare)
            }
            val onShare = rememberedShare as h7.k
            composerImpl.t()
            // 3072 fills the onDismiss slot (bits 10 and 11), which LiveReelShareDialog does not
            // compute itself.
            LiveReelShareDialog(contacts, groups, uid, onDismissShare, onShare, composerImpl, 3072)
        }
        composerImpl.t()
        composerImpl.s()
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        // The restart object is registered through scope.f here, rather than by assigning d as the
        // other composables in this file do.
        scope.f(Y1_2(viewModel, onClose, changed, 13))
    }
}

/** Leaves the live reel; as host, stops the recorder and uploads the recording when one was captured. */
fun endLiveReel(viewModel: z6_2, isHost: Boolean, onClose: h7.a_2) {
    viewModel.J2()
    if (isHost) {
        // onEnded is Se(16). It is invoked with FALSE right away when there is no session;
        // otherwise it is passed to Q0_2.
        val onEnded = Se(16)
        // The session is read before c2 is cleared, so a LiveReelScreen reading c2 no longer sees
        // a hosted session.
        val session = viewModel.c2.value as LiveReelSession?
        viewModel.c2.value = null
        viewModel.J2()
        val recorder: B2_2 = viewModel.m2
        // The recorder's fields are read and cleared inside synchronized(recorder), so reading the
        // path and nulling b and c happen as one step for other code that locks the same object.
        val recordingPath: String? = synchronized(recorder) {
            var path: String? = recorder.c
            val mediaRecorder: AgoraMediaRecorder? = recorder.b
            if (mediaRecorder != null) {
                // stopRecording and destroyMediaRecorder are guarded separately, so a failure to
                // stop still lets destroy and the field reset run.
                try {
                    mediaRecorder.stopRecording()
                } catch (e: Exception) {
                    // Best-effort cleanup.
                }
            }
            if (mediaRecorder != null) {
                try {
                    val engine: RtcEngine? = recorder.a
                    if (engine != null) {
                        engine.destroyMediaRecorder(mediaRecorder)
                    }
                } catch (e: Exception) {
                    // Best-effort cleanup.
                }
            }
            recorder.b = null
            recorder.c = null
            // A null or blank path counts as no recording, just like a missing or undersized file.
            if (path != null && !y8.g_2.D(path)) {
                val file = File(path)
                // Files of 4 KiB or less hold no usable video.
                if (!file.exists() || file.length() <= 4096L) {
                    path = null
                }
            } else {
                path = null
            }
            path
        }
        // viewModel.m2.d() runs after the lock is released, on both the recording and the
        // no-recording path.
        viewModel.m2.d()
        if (recordingPath != null) {
            // The caption, music title and music URL are read before f2, g2 and h2 are reset to
            // empty below, so the upload V2 receives this broadcast's values.
            val caption = viewModel.f2
            val musicTitle = viewModel.g2
            val musicUrl = viewModel.h2
            viewModel.w2("Live ended \u2014 saving your reel\u2026")
            val uri = Uri.fromFile(File(recordingPath))
            viewModel.V2(uri, caption, musicTitle, musicUrl, 7, c6.q_2(viewModel, 14, 0.toByte()))
        } else {
            Log.w(
                "SampleAppLiveRec",
                "live ended with no usable recording (never started, empty file, or recorder error)"
            )
            viewModel.w2("Live ended \u2014 no recording was captured, so no reel was saved")
        }
        viewModel.f2 = ""
        viewModel.g2 = ""
        viewModel.h2 = ""
        // With no session, onEnded gets FALSE at once. Otherwise Q0_2 with the session and onEnded
        // is started through z8.G_2.x on T_2.i(viewModel).
        if (session == null) {
            onEnded.invoke(java.lang.Boolean.FALSE)
        } else {
            z8.G_2.x(T_2.i(viewModel), null, Q0_2(viewModel, session, onEnded, null), 3)
        }
    } else {
        // The viewer path mirrors the host's first steps: it reads and clears d2, calls J2 and
        // m2.d(), and starts I1_2 only when there was a session.
        val session = viewModel.d2.value as LiveReelSession?
        viewModel.d2.value = null
        viewModel.J2()
        viewModel.m2.d()
        if (session != null) {
            z8.G_2.x(T_2.i(viewModel), null, I1_2(viewModel, session, null), 3)
        }
    }
    // onClose runs on both paths once the calls above have returned.
    onClose.invoke()
}

/**
 * Shows the share dialog with the contacts, groups and uid. onShare goes to the p6.w_2 content,
 * and onDismiss goes to both the dialog and its i6.c_2 button.
 */
fun LiveReelShareDialog(
    contacts: List<*>,
    groups: List<*>,
    uid: String,
    onDismiss: h7.a_2,
    onShare: h7.k,
    composer: D0.m_2,
    changed: Int,
) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(1450590241)
    // onDismiss adds no bits, so bit 10 must come from changed. Example: with the caller's 3072
    // and nothing else changed, 2 | 16 | 128 | 3072 | 8192 = 11410, and 11410 & 0x2493 = 9362,
    // which allows the skip.
    if (((changed or (if (composerImpl.i(contacts)) 4 else 2) or (if (composerImpl.i(groups)) 32 else 16) or
            (if (composerImpl.g(uid)) 256 else 128) or (if (composerImpl.i(onShare)) 16384 else 8192)) and 0x2493) == 9362 &&
        composerImpl.C()
    ) {
        composerImpl.P()
    } else {
        // The content receives sortedContacts, the result of q_2.m1(Y_2(4), contacts), rather than
        // contacts itself.
        val sortedContacts = q_2.m1(Y_2(4), contacts)
        m1_2.a(
            onDismiss, s6_2.f, null, L0.e_2.b(-936450965, i6.c_2(onDismiss, 23), composerImpl), null, s6_2.h,
            L0.e_2.b(-831979154, p6.w_2(sortedContacts, groups, uid, onShare, 10), composerImpl), null,
            0L, 0L, 0L, 0L, 0.0f, null, composerImpl, 1772598, 16276
        )
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = m6.d_2(contacts, groups, uid, onDismiss, onShare, changed)
    }
}

/**
 * Installs graph on navController and renders its entries. It first checks the ViewModelStore,
 * then either replaces the old graph (unwinding it, restoring a saved back stack, attaching
 * navigators, and then following a deep link or the root) or re-points the current graph's nodes
 * and entries to this graph. It then animates the current entry through the composable navigator
 * and hands dialogs to the dialog navigator. If either navigator is missing, it stores its restart
 * object and returns early.
 */
fun NavHostWithGraph(
    navController: G3.I_2,
    graph: G3.E_2,
    modifier: P0.n_2,
    contentAlignment: P0.i_2,
    enterTransition: h7.k,
    exitTransition: h7.k,
    popEnterTransition: h7.k,
    popExitTransition: h7.k,
    composer: D0.m_2,
    changed: Int,
) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(-1964664536)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(navController)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(graph)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(contentAlignment)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(enterTransition)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(exitTransition)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.i(popEnterTransition)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.i(popExitTransition)) 8388608 else 4194304)
    }
    // The ninth slot is filled by asking composerImpl.i(null), so apart from changed it gives the
    // same answer on every call.
    val dirtyAll = if ((changed and 0x6000000) == 0) dirty or (if (composerImpl.i(null)) 67108864 else 33554432) else dirty
    if ((0x2492493 and dirtyAll) == 38347922 && composerImpl.C()) {
        composerImpl.P()
    } else {
        composerImpl.R()
        if ((changed and 1) != 0 && !composerImpl.A()) {
            composerImpl.P()
        }
        composerImpl.r()
        val lifecycleOwner = composerImpl.l(u2.b_2.a) as androidx.lifecycle.w_2
        val storeOwner: e0_2? = w2.b_2.a(composerImpl)
        if (storeOwner == null) {
            throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
        }
        val viewModelStore: androidx.lifecycle.d0_2 = storeOwner.viewModelStore
        // The controller's p must match the store from the ViewModelStoreOwner. It may only be
        // switched while the back queue is empty; otherwise an IllegalStateException is thrown.
        val sameStore = navController.p == G3.f_2.c(viewModelStore)
        val backQueue: V6.l_2 = navController.g
        if (!sameStore) {
            if (!backQueue.isEmpty()) {
                throw IllegalStateException("ViewModelStore should be set before setGraph call")
            }
            navController.p = G3.f_2.c(viewModelStore)
        }
        val sameGraph = navController.c == graph
        val navigatorProvider: G3.Y_2 = navController.v
        if (!sameGraph) {
            val oldGraph: G3.B_2? = navController.c
            val navigatorStates: LinkedHashMap<Any?, Any?> = navController.w
            // Replacing a graph first unwinds the old one. Each id in navController.m is offered
            // to t(...) while every navigator state has d set to true, and d is reset afterwards.
            // Ids that t accepts are popped with p(id, true, false), and finally the old root's id
            // is popped.
            if (oldGraph != null) {
                for (id in ArrayList(navController.m.keys as Collection<Int>)) {
                    val destinationId: Int = id
                    for (state in navigatorStates.values) {
                        (state as G3.n_2).d = true
                    }
                    val restored = navController.t(destinationId, null, G3.f_2.g(G3.b_2.d))
                    for (state in navigatorStates.values) {
                        (state as G3.n_2).d = false
                    }
                    if (restored) {
                        navController.p(destinationId, true, false)
                    }
                }
                navController.p(oldGraph.f, true, false)
            }
            navController.c = graph
            // The saved navigator names in d are each looked up through navigatorProvider.b(name).
            val navigatorState: Bundle? = navController.d
            if (navigatorState != null) {
                val navigatorNames = navigatorState.getStringArrayList("android-support-nav:controller:navigatorState:names")
                if (navigatorNames != null) {
                    for (name in navigatorNames) {
                        navigatorProvider.b(name)
                        navigatorState.getBundle(name)
                    }
                }
            }
            // A saved back stack in e is rebuilt entry by entry. Each id must resolve through
            // d(id), or the restore throws an IllegalStateException naming the destination. Each
            // entry joins the back queue and its navigator's state, which is created on first use,
            // and is linked to its parent graph's entry. e is then cleared so the same saved stack
            // is not replayed.
            val backStackToRestore: Array<Parcelable>? = navController.e
            val context: Context = navController.a
            if (backStackToRestore != null) {
                for (parcelable in backStackToRestore) {
                    val entryState = parcelable as G3.m_2
                    val destinationId = entryState.b
                    val node: G3.B_2? = navController.d(destinationId)
                    if (node == null) {
                        G3.B_2.Z
                        val name = G3.f_2.a(context, destinationId)
                        throw IllegalStateException(
                            o0_2.n(
                                "Restoring the Navigation back stack failed: destination ",
                                name, " cannot be found from the current destination "
                            ).append(navController.g()).toString()
                        )
                    }
                    val entry: G3.l_2 = entryState.a(context, node, navController.i(), navController.p)
                    val navigator: G3.X_2 = navigatorProvider.b(node.a)
                    var state = navigatorStates.get(navigator)
                    if (state == null) {
                        state = G3.n_2(navController, navigator)
                        navigatorStates.put(navigator, state)
                    }
                    val backStackState = state as G3.n_2
                    backQueue.addLast(entry)
                    backStackState.a(entry)
                    val parent: G3.B_2? = entry.b.b
                    if (parent != null) {
                        navController.k(entry, navController.f(parent.f))
                    }
                }
                navController.w()
                navController.e = null
            }
            // Navigators whose b is false receive their G3.n_2 state in a and get b set to true.
            // Navigators already attached are left as they are.
            val navigators = V6.F_2.X(navigatorProvider.a).values as Iterable<*>
            val unattached = ArrayList<Any?>()
            for (navigator in navigators) {
                if (!(navigator as G3.X_2).b) {
                    unattached.add(navigator)
                }
            }
            for (item in unattached) {
                val navigator = item as G3.X_2
                var state = navigatorStates.get(navigator)
                if (state == null) {
                    state = G3.n_2(navController, navigator)
                    navigatorStates.put(navigator, state)
                }
                val backStackState = state as G3.n_2
                navigator.a = backStackState
                navigator.b = true
            }
            // With a graph and an empty back queue, the controller either handles a deep link from
            // the activity's intent once (f records that) or navigates to the root through l(c,
            // null, null). A non-empty queue calls b() instead.
            if (navController.c != null && backQueue.isEmpty()) {
                if (!navController.f) {
                    val activity: Activity? = navController.b
                    if (activity != null) {
                        val intent: Intent? = activity.intent
                        if (intent != null) {
                            val extras: Bundle? = intent.extras
                            var deepLinkIds: IntArray?
                            if (extras != null) {
                                // If reading the id array throws, the exception is logged and the
                                // intent is treated as carrying no ids.
                                try {
                                    deepLinkIds = extras.getIntArray("android-support-nav:controller:deepLinkIds")
                                } catch (e: Exception) {
                                    Log.e("NavController", "handleDeepLink() could not extract deepLink from " + intent, e)
                                    deepLinkIds = null
                                }
                            } else {
                                deepLinkIds = null
                            }
                            var deepLinkArgs: ArrayList<Parcelable>? =
                                extras?.getParcelableArrayList<Parcelable>("android-support-nav:controller:deepLinkArgs")
                            val globalArgs = Bundle()
                            val deepLinkExtras: Bundle? = extras?.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (deepLinkExtras != null) {
                                globalArgs.putAll(deepLinkExtras)
                            }
                            // With no explicit ids, the intent is matched against the graph
                            // through rootGraph.p. The matched destination and its ancestors
                            // become the ids, and the match's arguments are added to globalArgs.
                            if (deepLinkIds == null || deepLinkIds.size == 0) {
                                val rootGraph: G3.E_2 = navController.j(backQueue)
                                val match: G3.z_2? = rootGraph.p(f6.k(intent), true, rootGraph)
                                if (match != null) {
                                    val destination: G3.B_2 = match.a
                                    val hierarchy = V6.l_2()
                                    var current: G3.B_2 = destination
                                    while (true) {
                                        val parent: G3.E_2? = current.b
                                        // A node is skipped when it is its parent's start
                                        // destination (parent.g0 == its id); the root is always
                                        // kept. Example: root R starts at graph G, G starts at A,
                                        // and the match is B inside G. B is kept, G is skipped,
                                        // and R is kept, giving [R, B].
                                        if (parent == null || parent.g0 != current.f) {
                                            hierarchy.addFirst(current)
                                        }
                                        if (parent == null) {
                                            val destinations = q_2.t1(hierarchy) as Iterable<*>
                                            val ids = ArrayList<Any?>(V6.s_2.y0(destinations, 10))
                                            for (node in destinations) {
                                                ids.add(Integer.valueOf((node as G3.B_2).f))
                                            }
                                            deepLinkIds = q_2.s1(ids)
                                            val matchArgs: Bundle? = destination.a(match.b)
                                            if (matchArgs != null) {
                                                globalArgs.putAll(matchArgs)
                                            }
                                            deepLinkArgs = null
                                            break
                                        }
                                        current = parent
                                    }
                                }
                            }
                            // Ids are validated before any navigation. The first must be the
                            // root's own id, and each later id is searched in the current graph,
                            // which descends through nested start destinations while they are
                            // graphs. The first failure sets invalidDestination, and the link is
                            // then logged and dropped in favour of the root.
                            if (deepLinkIds != null && deepLinkIds.size != 0) {
                                var searchGraph: G3.E_2? = navController.c
                                val idCount = deepLinkIds.size
                                var index = 0
                                var invalidDestination: String?
                                while (true) {
                                    if (index >= idCount) {
                                        invalidDestination = null
                                        break
                                    }
                                    val destinationId = deepLinkIds[index]
                                    val node: G3.B_2?
                                    if (index == 0) {
                                        val root: G3.B_2 = navController.c!!
                                        if (root.f == destinationId) {
                                            node = navController.c
                                        } else {
                                            node = null
                                        }
                                    } else {
                                        node = searchGraph!!.l(destinationId, searchGraph, false)
                                    }
                                    if (node == null) {
                                        G3.B_2.Z
                                        invalidDestination = G3.f_2.a(context, destinationId)
                                        break
                                    }
                                    if (index != deepLinkIds.size - 1 && node is G3.E_2) {
                                        searchGraph = node
                                        while (true) {
                                            if (searchGraph!!.l(searchGraph.g0, searchGraph, false) !is G3.E_2) {
                                                break
                                            }
                                            searchGraph = searchGraph.l(searchGraph.g0, searchGraph, false) as G3.E_2
                                        }
                                    }
                                    index++
                                }
                                if (invalidDestination == null) {
                                    globalArgs.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                                    val argsCount = deepLinkIds.size
                                    val argsPerDestination = arrayOfNulls<Bundle>(argsCount)
                                    // Each destination's bundle starts as a copy of globalArgs,
                                    // which includes the intent under the deepLinkIntent key, and
                                    // then takes deepLinkArgs[i] on top when that entry is
                                    // present.
                                    for (i in 0 until argsCount) {
                                        val destinationArgs = Bundle()
                                        destinationArgs.putAll(globalArgs)
                                        if (deepLinkArgs != null) {
                                            val extraArgs = deepLinkArgs.get(i) as Bundle?
                                            if (extraArgs != null) {
                                                destinationArgs.putAll(extraArgs)
                                            }
                                        }
                                        argsPerDestination[i] = destinationArgs
                                    }
                                    val flags = intent.flags
                                    val newTask = 0x10000000 and flags
                                    // 0x10000000 is FLAG_ACTIVITY_NEW_TASK and 0x8000 is
                                    // FLAG_ACTIVITY_CLEAR_TASK. NEW_TASK without CLEAR_TASK
                                    // relaunches: CLEAR_TASK is added, the intent is pushed onto a
                                    // P1.a0_2 stack after its component, the stack is started with
                                    // g(), and the activity finishes with no transition animation.
                                    if (newTask != 0 && (flags and 0x8000) == 0) {
                                        // Relaunch into a fresh task with the synthetic back stack.
                                        intent.addFlags(32768)
                                        val taskStack = P1.a0_2(context)
                                        var component: ComponentName? = intent.component
                                        if (component == null) {
                                            component = intent.resolveActivity(taskStack.b.packageManager)
                                        }
                                        if (component != null) {
                                            taskStack.a(component)
                                        }
                                        taskStack.a.add(intent)
                                        taskStack.g()
                                        activity.finish()
                                        activity.overridePendingTransition(0, 0)
                                    } else if (newTask != 0) {
                                        // NEW_TASK together with CLEAR_TASK pops back to the root
                                        // if anything is queued, then navigates through every id
                                        // in order with its bundle, so the back stack follows the
                                        // whole deep-link path.
                                        if (!backQueue.isEmpty()) {
                                            val root: G3.B_2 = navController.c!!
                                            navController.p(root.f, true, false)
                                        }
                                        var i = 0
                                        while (i < deepLinkIds.size) {
                                            val destinationId = deepLinkIds[i]
                                            val next = i + 1
                                            val destinationArgs = argsPerDestination[i]
                                            val node: G3.B_2? = navController.d(destinationId)
                                            if (node == null) {
                                                G3.B_2.Z
                                                val name = G3.f_2.a(context, destinationId)
                                                throw IllegalStateException(
                                                    o0_2.n(
                                                        "Deep Linking failed: destination ",
                                                        name, " cannot be found from the current destination "
                                                    ).append(navController.g()).toString()
                                                )
                                            }
                                            navController.l(node, destinationArgs, G3.f_2.g(A0.e_2(11, node, navController)))
                                            i = next
                                        }
                                        navController.f = true
                                    } else {
                                        // Without NEW_TASK, earlier ids only walk down to the
                                        // graph that holds the last id. Only the last id is
                                        // navigated to, with G3.L_2 options that carry the root's
                                        // id.
                                        var currentGraph: G3.E_2? = navController.c
                                        val count = deepLinkIds.size
                                        for (i in 0 until count) {
                                            val destinationId = deepLinkIds[i]
                                            val destinationArgs = argsPerDestination[i]
                                            val node: G3.B_2?
                                            if (i == 0) {
                                                node = navController.c
                                            } else {
                                                node = currentGraph!!.l(destinationId, currentGraph, false)
                                            }
                                            if (node == null) {
                                                G3.B_2.Z
                                                val name = G3.f_2.a(context, destinationId)
                                                throw IllegalStateException(
                                                    "Deep Linking failed: destination " + name +
                                                        " cannot be found in graph " + currentGraph
                                                )
                                            }
                                            if (i != deepLinkIds.size - 1) {
                                                if (node is G3.E_2) {
                                                    currentGraph = node
                                                    while (true) {
                                                        if (currentGraph!!.l(currentGraph.g0, currentGraph, false) !is G3.E_2) {
                                                            break
                                                        }
                                                        currentGraph = currentGraph.l(currentGraph.g0, currentGraph, false) as G3.E_2
                                                    }
                                                }
                                            } else {
                                                val root: G3.B_2 = navController.c!!
                                                val rootId = root.f
                                                navController.l(node, destinationArgs, G3.L_2(false, false, rootId, true, false, 0, 0))
                                            }
                                        }
                                        navController.f = true
                                    }
                                } else {
                                    Log.i(
                                        "NavController",
                                        "Could not find destination " + invalidDestination +
                                            " in the navigation graph, ignoring the deep link from " + intent
                                    )
                                    navController.l(navController.c!!, null, null)
                                }
                            } else {
                                navController.l(navController.c!!, null, null)
                            }
                        } else {
                            navController.l(navController.c!!, null, null)
                        }
                    } else {
                        navController.l(navController.c!!, null, null)
                    }
                } else {
                    navController.l(navController.c!!, null, null)
                }
            } else {
                navController.b()
            }
        } else {
            // When the graph is the same, the nodes from graph.f0 are written into the controller
            // graph's f0 at the index c0.a_2.a finds for each key, and a negative index skips that
            // node. Each back stack entry's destination is then re-resolved from the root along
            // its hierarchy.
            val graphNodes: b0.I_2 = graph.f0
            val nodeCount = graphNodes.f()
            for (i in 0 until nodeCount) {
                val node = graphNodes.h(i) as G3.B_2
                val currentGraph: G3.E_2 = navController.c!!
                val key = currentGraph.f0.d(i)
                val targetGraph: G3.E_2 = navController.c!!
                val targetNodes: b0.I_2 = targetGraph.f0
                // When targetNodes.a is true, b0.n_2.a(targetNodes) runs before keys and values
                // are read.
                if (targetNodes.a) {
                    b0.n_2.a(targetNodes)
                }
                val keys: IntArray = targetNodes.b
                val index = c0.a_2.a(targetNodes.d, key, keys)
                if (index >= 0) {
                    val values: Array<Any?> = targetNodes.c
                    val previous = values[index]
                    values[index] = node
                }
            }
            for (item in backQueue) {
                val entry = item as G3.l_2
                G3.B_2.Z
                val hierarchy = x8.k.m(G3.f_2.b(entry.b))
                val reversedHierarchy = H_2(hierarchy, 0)
                var newDestination: G3.B_2 = navController.c!!
                val iterator = reversedHierarchy.iterator()
                while (true) {
                    val listIterator = (iterator as N0.G_2).b as ListIterator<*>
                    if (!listIterator.hasPrevious()) {
                        break
                    }
                    val destination = listIterator.previous() as G3.B_2
                    // The root itself is passed over while the current node is still the new
                    // graph, and descent stops once the current node is not a G3.E_2. Each
                    // remaining step must exist in its parent graph, or the !! throws.
                    if (destination == navController.c && newDestination == graph || newDestination !is G3.E_2) {
                        continue
                    }
                    val parentGraph: G3.E_2 = newDestination
                    newDestination = parentGraph.l(destination.f, parentGraph, false)!!
                }
                entry.b = newDestination
            }
        }
        // The "composable" navigator must be an H3.i_2. Otherwise the restart object is stored and
        // the function returns before anything is drawn; a missing "dialog" navigator below ends
        // the same way.
        val composableNavigator: G3.X_2 = navigatorProvider.b("composable")
        val composeNavigator: H3.i_2? = if (composableNavigator is H3.i_2) composableNavigator else null
        if (composeNavigator == null) {
            val scope: w0? = composerImpl.u()
            if (scope != null) {
                scope.d = H3.C_2(
                    navController, graph, modifier, contentAlignment, enterTransition, exitTransition,
                    popEnterTransition, popExitTransition, changed, 1
                )
            }
            return
        }
        val visibleEntriesState: f0_2 = D0.d_2.x(composeNavigator.b().e, composerImpl)
        var rememberedProgress = composerImpl.L()
        val empty: X_2 = D0.l_2.a
        if (rememberedProgress == empty) {
            rememberedProgress = D0.d_2.L(0.0f)
            composerImpl.f0(rememberedProgress)
        }
        val progressState = rememberedProgress as c0_2
        var rememberedInPredictiveBack = composerImpl.L()
        if (rememberedInPredictiveBack == empty) {
            rememberedInPredictiveBack = D0.d_2.P(java.lang.Boolean.FALSE, X_2.f)
            composerImpl.f0(rememberedInPredictiveBack)
        }
        val inPredictiveBackState = rememberedInPredictiveBack as f0_2
        // Back handling is enabled only while more than one entry is visible. The H3.t_2 handler
        // receives progressState, the visible entries and inPredictiveBackState.
        val backEnabled = (visibleEntriesState.value as List<*>).size > 1
        val backHandlerChanged = composerImpl.g(visibleEntriesState) or composerImpl.g(composeNavigator)
        var rememberedBackHandler = composerImpl.L()
        if (backHandlerChanged || rememberedBackHandler == empty) {
            val backHandler = H3.t_2(composeNavigator, progressState, visibleEntriesState, inPredictiveBackState, null)
            composerImpl.f0(backHandler)
            rememberedBackHandler = backHandler
        }
        X3.a_2.i(backEnabled, rememberedBackHandler as h7.n_2, composerImpl, 0)
        val lifecycleChanged = composerImpl.i(navController) or composerImpl.i(lifecycleOwner)
        var rememberedLifecycle = composerImpl.L()
        if (lifecycleChanged || rememberedLifecycle == empty) {
            rememberedLifecycle = A0.e_2(12, navController, lifecycleOwner)
            composerImpl.f0(rememberedLifecycle)
        }
        D0.d_2.c(lifecycleOwner, rememberedLifecycle as h7.k, composerImpl)
        val saveableStateHolder: M0.g_2 = rememberSaveableStateHolder(composerImpl)
        val allVisibleEntriesState: f0_2 = D0.d_2.x(navController.j, composerImpl)
        var rememberedVisible = composerImpl.L()
        if (rememberedVisible == empty) {
            rememberedVisible = D0.d_2.F(H3.E_2(0, allVisibleEntriesState))
            composerImpl.f0(rememberedVisible)
        }
        val visibleEntries = rememberedVisible as c1_2
        // backStackEntry comes from q_2.Z0 over the derived visible entries. When it is null, no
        // transition, animation or z-index bookkeeping is set up.
        val backStackEntry = q_2.Z0(visibleEntries.value as List<*>) as G3.l_2?
        var rememberedZIndices = composerImpl.L()
        if (rememberedZIndices == empty) {
            rememberedZIndices = LinkedHashMap<Any?, Any?>()
            composerImpl.f0(rememberedZIndices)
        }
        val zIndices = rememberedZIndices as Map<*, *>
        composerImpl.V(653353748)
        if (backStackEntry != null) {
            val enterChanged = ((dirtyAll and 0xe000) == 16384) or (
                composerImpl.g(composeNavigator) or
                    ((((dirtyAll and 0x380000) xor 0x180000) > 1048576 && composerImpl.g(popEnterTransition)) ||
                        (dirtyAll and 0x180000) == 1048576)
                )
            var rememberedEnter = composerImpl.L()
            if (enterChanged || rememberedEnter == empty) {
                val enter = H3.D_2(composeNavigator, popEnterTransition, enterTransition, inPredictiveBackState, 0)
                composerImpl.f0(enter)
                rememberedEnter = enter
            }
            val finalEnter = rememberedEnter as h7.k
            val exitChanged = composerImpl.g(composeNavigator) or
                ((((dirtyAll and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.g(popExitTransition)) ||
                    (dirtyAll and 0xc00000) == 8388608) or
                ((dirtyAll and 0x70000) == 131072)
            var rememberedExit = composerImpl.L()
            if (exitChanged || rememberedExit == empty) {
                val exit = H3.D_2(composeNavigator, popExitTransition, exitTransition, inPredictiveBackState, 1)
                composerImpl.f0(exit)
                rememberedExit = exit
            }
            val finalExit = rememberedExit as h7.k
            val sizeTransformChanged = (dirtyAll and 0xe000000) == 67108864
            var rememberedSizeTransform = composerImpl.L()
            if (sizeTransformChanged || rememberedSizeTransform == empty) {
                rememberedSizeTransform = H3.z_2(1, 3)
                composerImpl.f0(rememberedSizeTransform)
            }
            val sizeTransform = rememberedSizeTransform as h7.k
            val effectKey = java.lang.Boolean.TRUE
            val navigatorChanged = composerImpl.g(composeNavigator)
            var rememberedDispose = composerImpl.L()
            if (navigatorChanged || rememberedDispose == empty) {
                rememberedDispose = A0.e_2(13, visibleEntries, composeNavigator)
                composerImpl.f0(rememberedDispose)
            }
            D0.d_2.c(effectKey, rememberedDispose as h7.k, composerImpl)
            var rememberedTransitionState = composerImpl.L()
            if (rememberedTransitionState == empty) {
                rememberedTransitionState = e0.c0_2(backStackEntry)
                composerImpl.f0(rememberedTransitionState)
            }
            val transitionState = rememberedTransitionState as e0.c0_2
            val transition: e0.u0_2 = z0_2.c(transitionState, "entry", composerImpl, 56)
            // While inPredictiveBackState is true, the H3.v_2 effect keyed on progress is used;
            // otherwise the H3.x_2 effect keyed on backStackEntry is used. Both receive
            // transitionState.
            if (readBooleanState(inPredictiveBackState)) {
                composerImpl.V(-1218592968)
                val progress: Float = (progressState as i0_2).i()
                val seekChanged = composerImpl.g(visibleEntriesState) or composerImpl.i(transitionState)
                var rememberedSeek = composerImpl.L()
                if (seekChanged || rememberedSeek == empty) {
                    rememberedSeek = H3.v_2(transitionState, visibleEntriesState, progressState, null)
                    composerImpl.f0(rememberedSeek)
                }
                D0.d_2.f(composerImpl, rememberedSeek as h7.n_2, progress)
                composerImpl.q(false)
            } else {
                composerImpl.V(-1218337931)
                val animateChanged = composerImpl.i(transitionState) or composerImpl.i(backStackEntry) or composerImpl.g(transition)
                var rememberedAnimate = composerImpl.L()
                if (animateChanged || rememberedAnimate == empty) {
                    rememberedAnimate = H3.x_2(transitionState, backStackEntry, transition, null)
                    composerImpl.f0(rememberedAnimate)
                }
                D0.d_2.f(composerImpl, rememberedAnimate as h7.n_2, backStackEntry)
                composerImpl.q(false)
            }
            val specChanged = composerImpl.i(zIndices) or composerImpl.g(composeNavigator) or composerImpl.g(finalEnter) or
                composerImpl.g(finalExit) or composerImpl.g(sizeTransform)
            var rememberedSpec = composerImpl.L()
            if (specChanged || rememberedSpec == empty) {
                rememberedSpec = H3.y_2(
                    zIndices, composeNavigator, finalEnter, finalExit, sizeTransform, visibleEntries,
                    inPredictiveBackState, 0
                )
                composerImpl.f0(rememberedSpec)
            }
            // ((dirtyAll shr 3) and 0x70) moves the modifier's bits (256 or 128) into bits 4 to 6,
            // so 256 becomes 32. (dirtyAll and 0x1c00) passes the contentAlignment slot through
            // unchanged.
            app.chat.local.P0_2.b(
                transition, modifier, rememberedSpec as h7.k, contentAlignment, H3.z_2.b,
                L0.e_2.b(820763100, H3.A_2(saveableStateHolder, inPredictiveBackState, visibleEntries, 0), composerImpl),
                composerImpl, ((dirtyAll shr 3) and 0x70) or 0x36000 or (dirtyAll and 0x1c00)
            )
            val currentState = transition.a.B0()
            val targetState = transition.d.value
            val completeChanged = composerImpl.g(transition) or composerImpl.g(composeNavigator) or composerImpl.i(zIndices)
            var rememberedComplete = composerImpl.L()
            if (completeChanged || rememberedComplete == empty) {
                val complete = H3.B_2(transition, zIndices, visibleEntries, composeNavigator, null)
                composerImpl.f0(complete)
                rememberedComplete = complete
            }
            // H3.B_2 is keyed on the transition's current and target states. It receives zIndices,
            // the visible entries and the navigator, and is rebuilt when the transition, navigator
            // or map changes.
            D0.d_2.g(currentState, targetState, rememberedComplete as h7.n_2, composerImpl)
        }
        composerImpl.q(false)
        val dialogNavigatorEntry: G3.X_2 = navigatorProvider.b("dialog")
        val dialogNavigator: H3.q_2? = if (dialogNavigatorEntry is H3.q_2) dialogNavigatorEntry else null
        if (dialogNavigator == null) {
            val scope: w0? = composerImpl.u()
            if (scope != null) {
                scope.d = H3.C_2(
                    navController, graph, modifier, contentAlignment, enterTransition, exitTransition,
                    popEnterTransition, popExitTransition, changed, 2
                )
            }
            return
        }
        // Dialog destinations are drawn last by B.e_2.e, after the animated content.
        B.e_2.e(dialogNavigator, composerImpl, 0)
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = H3.C_2(
            navController, graph, modifier, contentAlignment, enterTransition, exitTransition,
            popEnterTransition, popExitTransition, changed, 0
        )
    }
}

/**
 * Builds a graph from builder with startDestination, remembers it, and passes it with the resolved
 * options to NavHostWithGraph.
 */
fun NavHost(
    navController: G3.I_2,
    startDestination: String,
    modifier: P0.n_2,
    contentAlignment: P0.i_2,
    enterTransition: H3.z_2,
    exitTransition: H3.z_2,
    popEnterTransition: H3.z_2,
    popExitTransition: H3.z_2,
    builder: c6.C_2,
    composer: D0.m_2,
    changed: Int,
) {
    val composerImpl = composer as D0.q_2
    composerImpl.X(1840250294)
    // 0x325b6d80 is ORed into the slots of the defaulted parameters. builder's bits are tracked
    // separately in builderDirty.
    val dirty = changed or (if (composerImpl.i(navController)) 4 else 2) or (if (composerImpl.g(startDestination)) 32 else 16) or 0x325b6d80
    val builderDirty: Int
    if (composerImpl.i(builder)) {
        builderDirty = 4
    } else {
        builderDirty = 2
    }
    var resolvedModifier: P0.n_2
    var resolvedAlignment: P0.i_2
    var resolvedEnter: H3.z_2
    var resolvedExit: H3.z_2
    var resolvedPopEnter: H3.z_2
    var resolvedPopExit: H3.z_2
    // The skip needs every slot to read its lower value, builderDirty's low bits to read 2, and
    // composerImpl.C() to be true. In that case the passed arguments are reported back unchanged.
    if ((0x12492493 and dirty) == 306783378 && (builderDirty and 3) == 2 && composerImpl.C()) {
        composerImpl.P()
        resolvedModifier = modifier
        resolvedAlignment = contentAlignment
        resolvedEnter = enterTransition
        resolvedExit = exitTransition
        resolvedPopEnter = popEnterTransition
        resolvedPopExit = popExitTransition
    } else {
        composerImpl.R()
        val dirtyDefaults: Int
        // Unless bit 0 of changed is set and A() is false, every optional argument is replaced:
        // modifier by P0.n_2.a, alignment by P0.b_2.a, enter and popEnter by H3.z_2.c, and exit
        // and popExit by H3.z_2.d. Both branches clear bits 22 to 27 with 0xf03fffff.
        if ((changed and 1) != 0 && !composerImpl.A()) {
            composerImpl.P()
            resolvedModifier = modifier
            resolvedAlignment = contentAlignment
            resolvedExit = exitTransition
            resolvedPopEnter = popEnterTransition
            dirtyDefaults = dirty and 0xf03fffff.toInt()
            resolvedEnter = enterTransition
            resolvedPopExit = popExitTransition
        } else {
            resolvedModifier = P0.n_2.a
            resolvedAlignment = P0.b_2.a
            resolvedEnter = H3.z_2.c
            resolvedExit = H3.z_2.d
            resolvedPopEnter = resolvedEnter
            dirtyDefaults = dirty and 0xf03fffff.toInt()
            resolvedPopExit = resolvedExit
        }
        composerImpl.r()
        // The graph is rebuilt when startDestination's bits read 32 or builder's read 4. Otherwise
        // the remembered graph is reused and builder is not invoked again.
        val graphChanged = ((dirtyDefaults and 0x70) == 32) or ((builderDirty and 0xe) == 4)
        var rememberedGraph = composerImpl.L()
        if (graphChanged || rememberedGraph == D0.l_2.a) {
            val navigatorProvider: G3.Y_2 = navController.v
            val graphBuilder = G3.F_2(navigatorProvider, startDestination)
            builder.invoke(graphBuilder)
            rememberedGraph = graphBuilder.c()
            composerImpl.f0(rememberedGraph)
        }
        // (dirtyDefaults and 0x1f8e) forwards the navController, modifier and alignment slots and
        // leaves bits 4 to 6 clear, so NavHostWithGraph compares the graph itself. 0x6036000 fills
        // fixed bits for the transition slots and the final slot.
        NavHostWithGraph(
            navController, rememberedGraph as G3.E_2, resolvedModifier, resolvedAlignment, resolvedEnter, resolvedExit,
            resolvedPopEnter, resolvedPopExit, composerImpl, 0x6036000 or (dirtyDefaults and 0x1f8e)
        )
    }
    val scope: w0? = composerImpl.u()
    if (scope != null) {
        scope.d = H3.s_2(
            navController, startDestination, resolvedModifier, resolvedAlignment, resolvedEnter, resolvedExit,
            resolvedPopEnter, resolvedPopExit, builder, changed
        )
    }
}

fun readBooleanState(state: f0_2): Boolean {
    return state.value as Boolean
}

/**
 * Integer division drops the last two digits before formatting with "%,d", so fractions are
 * truncated, not rounded. Example: 123456 becomes 1234 and is grouped as 1,234.
 */
fun formatCurrency(amountInKobo: Long): String {
    return o0_2.k(arrayOf<Any?>(amountInKobo / 100), 1, "%,d", "\u20a6")
}

/**
 * Copies every option from A.j_2.e(config).c() into the builder, using the option's c as the
 * CaptureRequest key. A key the builder rejects with IllegalArgumentException is logged and
 * skipped, so the remaining options still apply.
 */
fun applyImplementationOptions(builder: CaptureRequest.Builder, config: H.t0_2) {
    val options: H.z0_2 = A.j_2.e(config).c()
    for (option in options.b() as Set<H.g_2>) {
        val key = option.c as CaptureRequest.Key<Any?>
        try {
            builder.set(key, options.f(option))
        } catch (e: IllegalArgumentException) {
            X3.a_2.w("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key)
        }
    }
}

/**
 * Template 3 is CameraDevice.TEMPLATE_RECORD and 4 is TEMPLATE_VIDEO_SNAPSHOT. With quirks.a, a
 * record request gets CONTROL_CAPTURE_INTENT 1 (PREVIEW). With quirks.b, a snapshot request gets 2
 * (STILL_CAPTURE). Every other combination sets nothing.
 */
fun applyCaptureIntentOverride(builder: CaptureRequest.Builder, template: Int, quirks: i1.c_2) {
    val parameters: Map<*, *>
    if (template == 3 && quirks.a) {
        val overrides = HashMap<Any?, Any?>()
        overrides.put(CaptureRequest.CONTROL_CAPTURE_INTENT, 1)
        parameters = Collections.unmodifiableMap(overrides)
    } else if (template == 4) {
        if (quirks.b) {
            val overrides = HashMap<Any?, Any?>()
            overrides.put(CaptureRequest.CONTROL_CAPTURE_INTENT, 2)
            parameters = Collections.unmodifiableMap(overrides)
        } else {
            parameters = Collections.EMPTY_MAP
        }
    } else {
        parameters = Collections.EMPTY_MAP
    }
    for (entry in parameters.entries) {
        builder.set(entry.key as CaptureRequest.Key<Any?>, entry.value)
    }
}

/**
 * Wraps type with projection kind 1, the same kind createProjection uses when the requested kind
 * matches the parameter's.
 */
fun asTypeProjection(type: v_2): M_2 {
    return M_2(1, type)
}

/**
 * When isBoxed is set, an O7.i_2 that has a wrapper name is replaced by O7.e_2.d of that name's
 * internal form, as computed through d8.b_2.c(...).e(). Any other value, or any value with isBoxed
 * false, is returned as given. With isBoxed set, a value that is not an O7.j_2 fails the cast.
 */
fun boxTypeIfNeeded(possiblyPrimitiveType: Any, isBoxed: Boolean): Any {
    var type: Any = possiblyPrimitiveType
    if (isBoxed) {
        type = type as O7.j_2
        if (type is O7.i_2) {
            val wrapperFqName: d8.c_2? = type.i
            if (wrapperFqName != null) {
                val internalName = d8.b_2.c(wrapperFqName.e()).e()
                type = O7.e_2.d(internalName)
            }
        }
    }
    return type
}

/**
 * Builds a request for captureConfig that targets its configured surfaces. Returns null for a null
 * device or an empty surface list.
 */
@Throws(CameraAccessException::class)
fun buildCaptureRequest(
    captureConfig: H.Q_2,
    device: CameraDevice?,
    configuredSurfaceMap: HashMap<Any?, Any?>,
    isRepeating: Boolean,
    quirks: i1.c_2,
): CaptureRequest? {
    var stabilizationMode: Int? = null
    if (device != null) {
        // Every deferrable surface must already be in configuredSurfaceMap. A single missing one
        // throws instead of producing a request with fewer targets.
        val deferrableSurfaces = Collections.unmodifiableList(captureConfig.a)
        val surfaces = ArrayList<Surface>()
        for (deferrableSurface in deferrableSurfaces as List<H.Y_2>) {
            val surface = configuredSurfaceMap.get(deferrableSurface) as Surface?
            if (surface == null) {
                throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
            }
            surfaces.add(surface)
        }
        if (!surfaces.isEmpty()) {
            val template = captureConfig.c
            val cameraCaptureResult: H.s_2? = captureConfig.h
            val builder: CaptureRequest.Builder
            // Template 5 (TEMPLATE_ZERO_SHUTTER_LAG) with a TotalCaptureResult in h builds a
            // reprocess request from that result. Without such a result it falls back to
            // TEMPLATE_PREVIEW (1) for repeating requests and TEMPLATE_STILL_CAPTURE (2) for
            // single ones.
            if (template == 5 && cameraCaptureResult != null && cameraCaptureResult.x() is TotalCaptureResult) {
                X3.a_2.J(3, "Camera2CaptureRequestBuilder")
                builder = device.createReprocessCaptureRequest(cameraCaptureResult.x() as TotalCaptureResult)
            } else {
                X3.a_2.J(3, "Camera2CaptureRequestBuilder")
                if (template == 5) {
                    builder = device.createCaptureRequest(if (isRepeating) 1 else 2)
                } else {
                    builder = device.createCaptureRequest(template)
                }
            }
            // The intent override is applied early, so implementation options set later for the
            // same key replace it.
            applyCaptureIntentOverride(builder, template, quirks)
            val fpsRange: Range<*> = captureConfig.a()
            // H.k.h stands for no range. Any other range is set as the AE target fps range.
            if (fpsRange != H.k.h) {
                builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange as Range<Int>)
            }
            fpsRange.toString()
            X3.a_2.J(3, "Camera2CaptureRequestBuilder")
            // If either c() or d() is 1, stabilization is set to 0 (OFF). Otherwise c() 2 gives 2
            // (PREVIEW_STABILIZATION), d() 2 gives 1 (ON), and anything else leaves the key unset.
            // Example: c() 2 with d() 1 gives 0.
            if (captureConfig.c() != 1 && captureConfig.d() != 1) {
                if (captureConfig.c() == 2) {
                    stabilizationMode = 2
                } else if (captureConfig.d() == 2) {
                    stabilizationMode = 1
                }
            } else {
                stabilizationMode = 0
            }
            if (stabilizationMode != null) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, stabilizationMode)
            }
            X3.a_2.J(3, "Camera2CaptureRequestBuilder")
            val rotationOption: H.g_2 = H.Q_2.i
            val implementationOptions: H.t0_2 = captureConfig.b
            val optionMap: TreeMap<*, *> = implementationOptions.a
            if (optionMap.containsKey(rotationOption)) {
                builder.set(CaptureRequest.JPEG_ORIENTATION, implementationOptions.f(rotationOption) as Int)
            }
            val qualityOption: H.g_2 = H.Q_2.j
            if (optionMap.containsKey(qualityOption)) {
                // The JPEG quality option is stored as an Int and converted to Byte for the key.
                builder.set(CaptureRequest.JPEG_QUALITY, (implementationOptions.f(qualityOption) as Int).toByte())
            }
            // Implementation options go last, so they replace the fps range, stabilization and
            // JPEG values set above whenever they use the same keys.
            applyImplementationOptions(builder, implementationOptions)
            for (surface in surfaces) {
                builder.addTarget(surface)
            }
            // The request's tag is captureConfig.g, so the tag is carried on the built request.
            builder.setTag(captureConfig.g)
            return builder.build()
        }
    }
    return null
}

/**
 * Builds straight from the template, without surface checks, without the template 5 mapping, and
 * without stabilization or JPEG keys. Only the intent override, the fps range and the
 * implementation options are applied, and null is returned only for a null device.
 */
@Throws(CameraAccessException::class)
fun buildWithoutTarget(captureConfig: H.Q_2, device: CameraDevice?, quirks: i1.c_2): CaptureRequest? {
    if (device == null) {
        return null
    }
    X3.a_2.J(3, "Camera2CaptureRequestBuilder")
    val template = captureConfig.c
    val builder = device.createCaptureRequest(template)
    applyCaptureIntentOverride(builder, template, quirks)
    val fpsRange: Range<*> = captureConfig.a()
    if (fpsRange != H.k.h) {
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange as Range<Int>)
    }
    fpsRange.toString()
    X3.a_2.J(3, "Camera2CaptureRequestBuilder")
    applyImplementationOptions(builder, captureConfig.b)
    return builder.build()
}

/**
 * clip and clipToBounds both call androidx.compose.ui.graphics.a_2.b with zero floats and true.
 * They differ only in passing shape or null and in the final mask, 124927 versus 126975, which
 * differ by 2048 (bit 11).
 */
fun clip(modifier: P0.q_2, shape: W0.Y_2): P0.q_2 {
    return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)
}

fun clipToBounds(modifier: P0.q_2): P0.q_2 {
    return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)
}

/**
 * Returns true when type's constructor is typeConstructor, or when some argument that is not
 * skipped depends on it recursively. An argument is skipped when argument.c() is true or when its
 * parameter, found by position only when the classifier is an h_2, is in visitedTypeParameters. A
 * type with another constructor and no such argument returns false.
 */
fun dependsOnTypeConstructor(type: v_2, typeConstructor: J_2?, visitedTypeParameters: Set<Any?>?): Boolean {
    if (type.v0() != typeConstructor) {
        val classifier = type.v0().f()
        val classifierWithParameters: h_2? = if (classifier is h_2) classifier else null
        val parameters: List<*>? = classifierWithParameters?.k()
        val indexedArguments: V6.o_2 = q_2.A1(type.g0())
        if ((indexedArguments as Any) !is Collection<*> || !(indexedArguments as Collection<*>).isEmpty()) {
            val iterator = indexedArguments.iterator()
            var dependent: Boolean
            do {
                val indexingIterator = iterator as V6.C_2
                if (!indexingIterator.b.hasNext()) {
                    return false
                }
                val indexed = indexingIterator.next() as V6.B_2
                val index = indexed.a
                val argument = indexed.b as L_2
                val parameter: N_2? = if (parameters != null) q_2.S0(index, parameters) as N_2? else null
                // Example: for Outer<Inner<X, Y>>, where Y's constructor is typeConstructor,
                // Outer's only argument recurses into Inner, whose second argument matches. The
                // true result ends the loop at each level on the way back up.
                if (parameter != null && visitedTypeParameters != null && visitedTypeParameters.contains(parameter) || argument.c()) {
                    dependent = false
                } else {
                    dependent = dependsOnTypeConstructor(argument.b(), typeConstructor, visitedTypeParameters)
                }
            } while (!dependent)
            return true
        }
        return false
    }
    return true
}
