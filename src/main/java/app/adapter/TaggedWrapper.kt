/*
 * Adapts a single untyped `target` to many unrelated callback interfaces: each method casts
 * `target` to the type it needs and delegates, so a method only works on an instance whose target
 * has that type, and otherwise the cast throws ClassCastException. The secondary constructors
 * choose the target and set `kind`, and `onResponse`, `onFailure` and `toString` branch on `kind`.
 * Captured call-engine video frames are recoloured in place, HTTP responses become AuthResult
 * values passed to a lambda, and a camera surface request picks a preview implementation and
 * registers observers on the main executor.
 */
package app.adapter

import android.content.ClipData
import android.os.Build
import android.os.SystemClock
import android.util.Rational
import android.view.ContentInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.api.AuthApi
import app.api.AuthResult
import app.api.DuplicateCheckResult
import app.chat.firebase.CallEngine
import app.chat.firebase.CallQuality
import app.chat.ui.CallActionLambda
import app.chat.viewmodel.ConversationResultHandler
import B.E0_2
import B.q0_2
import co.paystack.android.api.service.converter.WrappedResponse
import co.paystack.android.ui.PinActivity
import app.compose.animation.C_2
import app.chat.local.I0_2
import app.chat.local.P0_2
import h0.D0_2
import H.Z_2
import io.agora.base.VideoFrame
import io.agora.rtc2.video.IVideoFrameObserver
import java.io.IOException
import java.nio.Buffer
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import m.F_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import U2.A_2
import U2.n_2
import U2.z_2
import x7.E_2

// `kind` selects which of the wrapped behaviours the shared callbacks apply to `target`.
class TaggedWrapper(@JvmField val target: Any, @JvmField val kind: Int) :
    A_2, V4.l_2, q0_2, b9.l_2, b2.f_2, b9.f_2, e0.r_2,
    co.paystack.android.design.widget.d_2, co.paystack.android.design.widget.e_2,
    Callback, f5.m_2, IVideoFrameObserver, i0.b_2, i8.e_2, l8.o_2, m.y_2 {

    /**
     * Kind 24 gets an F0.d_2 over a 16-slot array of nulls, and every other kind gets W5.a_2.e;
     * the touch helpers at the end cast `target` to F0.d_2, which this constructor supplies only
     * for kind 24.
     */
    constructor(kind: Int) : this(
        when (kind) {
            24 -> F0.d_2(arrayOfNulls<i1.g_2>(16))
            else -> W5.a_2.e
        },
        kind
    )

    /**
     * On API 30 and above the target is a b2.B_2 with its `b` field set to the view, and below
     * that it is A2.a_2(view); both use kind 10.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) b2.B_2(view).apply { b = view } else A2.a_2(view),
        10
    )

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: v2.b_2) : this(
        f6.m_2(store, factory, defaultCreationExtras),
        8
    )

    /**
     * Kind 9 is the only kind for which toString adds the ContentInfoCompat prefix, and a(), c(),
     * k() and m() expect this ContentInfo target.
     */
    constructor(content: ContentInfo) : this(content, 9)

    override fun a(): ClipData {
        target as ContentInfo
        return target.clip
    }

    override fun c(): Int {
        target as ContentInfo
        return target.source
    }

    override fun k(): Int {
        target as ContentInfo
        return target.flags
    }

    /**
     * The point's two coordinates, read from `offset` by V0.c_2.e and V0.c_2.f, are applied with o
     * before the rotation and negated after it, the usual bracket for turning about a point
     * instead of the origin; swapping the two o calls would move the pivot.
     */
    fun rotateAroundPoint(offset: Long, degrees: Float) {
        target as f6.f_2
        val transform = target.w()
        transform.o(V0.c_2.e(offset), V0.c_2.f(offset))
        transform.e(degrees)
        transform.o(-V0.c_2.e(offset), -V0.c_2.f(offset))
    }

    /**
     * Uses the same bracket as rotateAroundPoint, so the point given by `offset` stays fixed while
     * the scale is applied.
     */
    fun scaleAroundPoint(offset: Long, scaleX: Float, scaleY: Float) {
        target as f6.f_2
        val transform = target.w()
        transform.o(V0.c_2.e(offset), V0.c_2.f(offset))
        transform.d(scaleX, scaleY)
        transform.o(-V0.c_2.e(offset), -V0.c_2.f(offset))
    }

    /**
     * The new size is the current size minus the insets on each axis, and both axes are checked
     * before anything changes. For example, a size of 100×80 with left 10, right 20, top 5 and
     * bottom 5 gives 70×70 and then offsets by (10, 5); a right inset of 95 would give −25 and
     * throw.
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        target as f6.f_2
        val transform = target.w()
        val size = target.B()
        val localSize = X3.a_2.j(V0.f_2.d(size) - (right + left), V0.f_2.b(size) - (bottom + top))
        if (V0.f_2.d(localSize) >= 0f && V0.f_2.b(localSize) >= 0f) {
            target.L(localSize)
            transform.o(left, top)
        } else {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
    }

    fun translateBy(x: Float, y: Float) {
        (target as f6.f_2).w().o(x, y)
    }

    /**
     * Ignores its argument and does nothing.
     */
    override fun t(text: String?) {}

    /**
     * Ignores `index` and returns the target itself.
     */
    override fun get(index: Int): C_2 {
        target as C_2
        return target
    }

    /**
     * The observer settings below are constants that do not depend on the target or the frame.
     */
    override fun getVideoFormatPreference(): Int {
        return 4
    }

    override fun getRotationApplied(): Boolean {
        return false
    }

    override fun getMirrorApplied(): Boolean {
        return false
    }

    override fun getObservedFramePosition(): Int {
        return 1
    }

    /**
     * Recolours RGBA frames only, and only when the engine's filter is not NONE; any other buffer
     * type, a null frame or NONE leaves the frame untouched. Returns true in every case.
     */
    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        if (videoFrame != null) {
            val filter = (target as CallEngine).videoFilter
            if (filter != CallQuality.NONE) {
                val buffer = videoFrame.buffer as? VideoFrame.RgbaBuffer
                if (buffer != null) {
                    val width = buffer.width
                    val height = buffer.height
                    val stride = width * 4

                    // Rewinding before remaining() makes `length` the whole buffer from index 0,
                    // so `idx` lines up with pixel offsets. The row stride is assumed to be
                    // exactly width × 4 bytes.
                    val byteBuffer = buffer.data
                    (byteBuffer as Buffer).rewind()
                    val length = byteBuffer.remaining()
                    val rgbaData = ByteArray(length)
                    byteBuffer[rgbaData]

                    for (y in 0 until height) {
                        val row = y * stride
                        for (x in 0 until width) {
                            val idx = row + x * 4
                            // A buffer shorter than the computed layout ends only the current row;
                            // later rows compute a larger `idx` and stop at the same check.
                            if (idx + 2 >= length) break
                            var r = rgbaData[idx].toInt() and 0xFF
                            var g = rgbaData[idx + 1].toInt() and 0xFF
                            var b = rgbaData[idx + 2].toInt() and 0xFF

                            // The filter's position selects the colour transform; the first leaves the pixel unchanged.
                            when (filter.ordinal) {
                                0 -> {}
                                1 -> {
                                    // Warm shift: red 200 becomes 230 and blue 200 becomes 170,
                                    // each clamped to 0..255.
                                    r = (r * 1.15f).toInt().coerceIn(0, 255)
                                    b = (b * 0.85f).toInt().coerceIn(0, 255)
                                }
                                2 -> {
                                    // Cool shift, the mirror of case 1: blue is boosted by 15% and
                                    // red is cut by 15%.
                                    b = (b * 1.15f).toInt().coerceIn(0, 255)
                                    r = (r * 0.85f).toInt().coerceIn(0, 255)
                                }
                                3 -> {
                                    // Pushes each channel 40% further from the integer mean. For
                                    // r=200, g=100, b=60 the mean is 120, giving r=232, g=92 and
                                    // b=36.
                                    val gray = (r + g + b) / 3
                                    r = (gray + (r - gray) * 1.4f).toInt().coerceIn(0, 255)
                                    g = (gray + (g - gray) * 1.4f).toInt().coerceIn(0, 255)
                                    b = (gray + (b - gray) * 1.4f).toInt().coerceIn(0, 255)
                                }
                                4 -> {
                                    // Weighted grey: r=200, g=100, b=50 gives 59.8+58.7+5.7=124.2,
                                    // which becomes 124. Assigning g from r and then b from g
                                    // copies that value into all three channels.
                                    r = (0.299f*r + 0.587f*g + 0.114f*b).toInt().coerceIn(0, 255)
                                    g = r
                                    b = g
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }

                            // Values are already clamped to 0..255, so toByte keeps them exactly,
                            // and the `and 0xFF` on the next read restores them; for example, 230
                            // is stored as −26. The alpha byte at idx+3 is never written.
                            rgbaData[idx]     = r.toByte()
                            rgbaData[idx + 1] = g.toByte()
                            rgbaData[idx + 2] = b.toByte()
                        }
                    }
                    (byteBuffer as Buffer).rewind()
                    // After the second rewind, put writes the edited copy over the same bytes, so
                    // the frame passed on carries the recoloured pixels.
                    byteBuffer.put(rgbaData)
                }
            }
        }
        return true
    }

    /**
     * The render, media-player and pre-encode hooks accept every frame without changes.
     */
    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        return true
    }

    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int): Boolean {
        return true
    }

    override fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        return true
    }

    override fun getVideoFrameProcessMode(): Int {
        return 1
    }

    /**
     * Any exception from instance creation is rethrown as a RuntimeException that names the type
     * and keeps the cause.
     */
    override fun F(): Any? {
        val type = target as Class<*>
        try {
            return f5.r_2.a.a(type)
        } catch (e: Exception) {
            throw RuntimeException(
                ("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."),
                e
            )
        }
    }

    /**
     * Scans the fragments for the class's package and returns the first non-null class data from a
     * j8.c_2 fragment, so fragment order decides which match wins; it returns null when none
     * matches.
     */
    override fun N(classId: V7.b_2): i8.d_2? {
        val packageFqName = classId.g()
        for (fragment in x7.u_2.i(target as E_2, packageFqName)) {
            if (fragment is j8.c_2) {
                val classData = fragment.Z.N(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * Nested classes resolve recursively: the outer class is found first, and then the simple name
     * is looked up in its k0() scope, so A.B triggers a lookup of A and then of "B". A missing
     * outer descriptor, or a classifier that is not x7.e_2, yields null.
     */
    fun findClassDescriptor(javaClass: D7.o_2): x7.e_2? {
        val fqName = javaClass.d()
        val klass = javaClass.a
        val declaringClass = klass.declaringClass
        val outerClass = if (declaringClass != null) D7.o_2(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = findClassDescriptor(outerClass)
            val innerScope = outerDescriptor?.k0()
            val classifier = innerScope?.a(V7.f_2.e(klass.simpleName), F7.b_2.FROM_JAVA_LOADER)
            if (classifier is x7.e_2) {
                return classifier
            }
        } else {
            // Top-level classes are looked up by simple name in the package fragment's scope; when
            // no fragment comes back, the method returns null.
            val packageFragment = V6.q_2.R0(P0_2.d0((target as J7.d_2).c(fqName.e()))) as K7.q_2?
            if (packageFragment != null) {
                val packageScope = packageFragment.f0.d
                return packageScope.v(V7.f_2.e(klass.simpleName), javaClass)
            }
        }
        return null
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun j(input: String): Any? {
        return (target as V4.n_2).e(input, null)
    }

    override fun m(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * Converts the body through the target and returns the wrapped response's `a`, or null when
     * the conversion yields null.
     */
    override fun i(value: Any?): Any? {
        val body = value as ResponseBody
        val response = (target as b9.l_2).i(body) as WrappedResponse?
        return response?.a
    }

    /**
     * COROUTINE_SUSPENDED is returned unchanged, because casting that marker to i0.a_2 would
     * throw.
     */
    override fun y(scope: D0_2, start: Float, velocity: Float, listener: i0.e_2, completion: i0.h_2): Any? {
        val result = i0.m_2.a(scope, start, e0.d_2.b(0.0f, velocity, 28), target as e0.w_2, listener, completion)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as i0.a_2
    }

    /**
     * The pin text is ignored; only target.h() runs.
     */
    override fun l(pin: String?) {
        target as PinActivity
        target.h()
    }

    /**
     * When I0_2.u() is false, this wrapper and the request are handed to the main executor of the
     * view's context inside Q.d_2, and nothing else runs in this call.
     */
    override fun h(request: E0_2) {
        target as X.j_2
        if (!I0_2.u()) {
            Q1.h_2.getMainExecutor(target.context)
                .execute(Q.d_2(11, this, request))
            return
        }
        X3.a_2.J(3, "PreviewView")
        val camera = request.d
        target.h0 = camera.r()
        val streamStateObserver = target.g0
        val resolution = camera.r().i()
        val aspectRatio = Rational(resolution.width(), resolution.height())
        // The resolution is written under the observer's own monitor, so readers that synchronise
        // on it see the update as a whole.
        synchronized(streamStateObserver) {
            streamStateObserver.b = resolution
        }
        request.b(
            Q1.h_2.getMainExecutor(target.context),
            Z_2(this, camera, request, 2)
        )
        val implementation = target.b
        val mode = target.a
        // The current implementation is kept only when it is already X.s_2 and X.j_2.b is false.
        // Otherwise that predicate chooses between a new X.v_2, with `i` false and an empty
        // reference, and a new X.s_2.
        if (implementation !is X.s_2 ||
            X.j_2.b(request, mode)
        ) {
            target.b = if (X.j_2.b(request, target.a)) {
                X.v_2(target, target.d).apply {
                    i = false
                    k = AtomicReference()
                }
            } else {
                X.s_2(target, target.d)
            }
        }
        // The surface observer is published through f0 before it is registered on the camera and
        // before the implementation receives the request.
        val surfaceObserver = X.d_2(camera.r(), target.f, target.b)
        target.f0.set(surfaceObserver)
        camera.b()
            .f(Q1.h_2.getMainExecutor(target.context), surfaceObserver)
        target.b.e(request, Z_2(this, surfaceObserver, camera, 3))
        // Adding `c` only when it is absent keeps repeated requests from attaching the child view
        // twice.
        if (target.indexOfChild(target.c) == -1) {
            target.addView(target.c)
        }
    }

    /**
     * P and k0 complete the suspended caller: a failed call resumes it with the throwable, and a
     * response resumes it as a success value.
     */
    override fun P(call: b9.c_2, throwable: Throwable) {
        target as z8.m_2<Any?>
        target.resumeWith(Result.failure(throwable))
    }

    override fun k0(call: b9.c_2, response: app.wallet.U_2) {
        target as z8.m_2<Any?>
        target.resumeWith(Result.success(response))
    }

    /**
     * `use` closes the response in both branches. For kind 17, a body that is not a JSON object
     * makes JSONObject throw before `invoke` runs. `field` is null whether the key is missing or
     * JSON null, because isNull is true for both.
     */
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            17 -> {
                target as CallActionLambda
                response.use {
                    val body = it.body?.string()
                    val outcome = if (it.isSuccessful && body != null) {
                        val json = JSONObject(body)
                        val exists = json.optBoolean("exists", false)
                        val field = if (json.isNull("field")) null
                                    else json.optString("field", null)
                        val phoneHasEmailCredential = json.optBoolean("phone_has_email_credential", false)
                        AuthResult.Success(DuplicateCheckResult(field, exists, phoneHasEmailCredential))
                    } else {
                        AuthResult.Failure(AuthApi.extractError(body))
                    }
                    target.invoke(outcome)
                }
            }
            else -> {
                target as ConversationResultHandler
                response.use {
                    // For other kinds the body is read only on failure, to extract the error.
                    val outcome = if (it.isSuccessful) AuthResult.Success(Unit)
                                  else AuthResult.Failure(AuthApi.extractError(it.body?.string()))
                    target.invoke(outcome)
                }
            }
        }
    }

    /**
     * Both kinds report the same fixed message, and the IOException itself is not passed on.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            17 -> {
                target as CallActionLambda
                target.invoke(AuthResult.Failure("No internet connection \u2014 check your network and try again."))
            }
            else -> {
                target as ConversationResultHandler
                target.invoke(AuthResult.Failure("No internet connection \u2014 check your network and try again."))
            }
        }
    }

    /**
     * f unlocks and g locks. ReentrantLock throws IllegalMonitorStateException if f runs on a
     * thread that does not hold the lock, so each f must follow a g on the same thread.
     */
    override fun f() {
        target as ReentrantLock
        target.unlock()
    }

    override fun g() {
        target as ReentrantLock
        target.lock()
    }

    /**
     * The target's own menu `c` is refused with false. Any other menu must be an F_2, and the
     * result comes from the callback's e, or false when no callback is set.
     */
    override fun e(menu: m.m_2): Boolean {
        target as n.i_2
        return if (menu === target.c) {
            false
        } else {
            menu as F_2
            menu.A
            val callback = target.e
            callback?.e(menu) ?: false
        }
    }

    /**
     * F_2 menus get k().c(false) on their `z` before the close is forwarded to the callback, if
     * there is one.
     */
    override fun b(menu: m.m_2, closing: Boolean) {
        if (menu is F_2) menu.z.k().c(false)
        target as n.i_2
        val callback = target.e
        callback?.b(menu, closing)
    }

    /**
     * The timestamp is taken now, not when the handler runs. Without a handler nothing is posted,
     * but Q1 is still set to true.
     */
    override fun d() {
        target as n_2
        D2.b_2.j(target.N1)
        val surface = target.N1
        val eventDispatcher = target.C1
        val handler = eventDispatcher.a
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(z_2(eventDispatcher, surface, elapsedRealtime))
        }
        target.Q1 = true
    }

    override fun onFrameDropped() {
        target as n_2
        target.I0(0, 1)
    }

    /**
     * Every child's n() is called, even after one returns true, because the call is the left
     * operand of &&; the result is the OR of all calls. An empty array returns false without
     * calling anything.
     */
    fun dispatchTouch(changes: b0.m_2, event: m1.s_2, coordinates: B.d_2, flag: Boolean): Boolean {
        target as F0.d_2<*>
        val size = target.c
        if (size <= 0) return false
        val content = target.a
        var dispatchEventResult = false
        var i = 0
        do {
            if (!(content[i] as i1.g_2).n(changes, event, coordinates, flag) && !dispatchEventResult) {
                dispatchEventResult = false
            } else dispatchEventResult = true
            i++
        } while (i < size)
        return dispatchEventResult
    }

    /**
     * Walking from the end means removing index i with o(i) never skips a child that has not been
     * visited yet.
     */
    fun removeDetachedChildren(coordinates: B.d_2) {
        target as F0.d_2<*>
        for (i in target.c - 1 downTo 0) {
            if ((target.a[i] as i1.g_2).d.a == 0) target.o(i)
        }
    }

    /**
     * The count in `c` is re-read on every pass. After a detached child gets w() and is removed,
     * `i` stays put, so the element now at that index is examined next.
     */
    fun updateAttachedChildren() {
        var i = 0
        while (true) {
            target as F0.d_2<*>
            if (i >= target.c) break
            val child = target.a[i] as i1.g_2
            if (child.c.isAttached) {i++; child.q()}
            else {
                child.w()
                target.o(i)
                continue
            }
        }
    }

    /**
     * Kind 9 shows as ContentInfoCompat{…} around the target's own string; every other kind uses
     * Any.toString.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "ContentInfoCompat{$target}"
            else -> super.toString()
        }
    }

}
