/*
 * Gathers unrelated static helpers into the companion of an abstract class: cached vector icon
 * builders, Compose screens for drug reports and subscription or trial notices, searches through a
 * layout node's node chain, type-system helpers that walk supertypes and approximate projected
 * types, coroutine wrappers, OpenGL matrix adjustments, span replacement and an X25519 scalar
 * multiplication. The icon builders share the nullable companion fields as caches that are filled
 * on first use and returned afterwards. The report screens form one tree: ReportsScreen picks
 * ReportsHomeContent, CommunityAlertsContent or MyReportsContent by tab index and adds ReportForm,
 * which is shown through ComposeDialog. Among the type helpers, hasSpecialSupertype calls
 * computeTypeBounds, which recurses into itself and finishes through buildIntersectionType, while
 * computePublicKey only fixes the base point and hands off to scalarMultX25519.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat.local

import actions.LaunchPickerAction
import actions.PhotoResultCallback
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.opengl.Matrix
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import calls.CallFallback
import coil.compose.SingletonAsyncImageKt
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.drarito.chat.MainActivity
import com.drarito.chat.data.model.FakeDrugReport
import com.drarito.chat.service.CallActionReceiver
import com.drarito.chat.service.CallForegroundService
import com.drarito.chat.service.DrariToConnectionService
import components.DrugReportCardRestart
import components.ReportDialogContent
import components.ReportListItems
import components.ReportListRestart
import components.ReportScreenRestart
import components.ReportTabsContent
import components.ReportsScreenEffect
import components.ReportsScreenLambdas
import components.RetryButtonLabel
import components.StateAction
import components.StateCallback
import components.SubmitReportItems
import components.SubscriptionEndedRestart
import components.TrialBannerRestart
import java.lang.reflect.AnnotatedElement
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import listeners.CallDocumentListener
import navigation.BackButtonContent
import screens.ReportsHomeRestart
import tasks.CallWatcherTask
import theme.AppColors
import viewmodel.DrugReportViewModel
import z0.b4_2
import z0.i4_2
import z0.o4_2

abstract class AppUiUtils : g2.j_2 {

    /**
     * The eight nullable c1.f_2 fields are shared mutable state. Five of them, accountBalanceIcon,
     * closeIcon, favoriteBorderIcon, notificationsIcon and supportAgentIcon, are each read and
     * written by one filled* builder, which returns early once its field is non-null.
     */
    companion object {

        // Icon caches
        @JvmField
        var accountBalanceIcon: c1.f_2? = null

        @JvmField
        var otherIcon: c1.f_2? = null

        /**
         * Written only by filledClose after it builds the icon. A non-null value makes every later
         * call return this same instance.
         */
        @JvmField
        var closeIcon: c1.f_2? = null

        /**
         * Cache for filledFavoriteBorder, null until that method's first call completes.
         */
        @JvmField
        var favoriteBorderIcon: c1.f_2? = null

        @JvmField
        var anotherIcon: c1.f_2? = null

        /**
         * Cache for filledNotifications. A value assigned here from elsewhere would be returned by
         * that method instead of one it builds itself.
         */
        @JvmField
        var notificationsIcon: c1.f_2? = null

        @JvmField
        var extraIcon: c1.f_2? = null

        /**
         * Cache for filledSupportAgent, filled at the end of its first call.
         */
        @JvmField
        var supportAgentIcon: c1.f_2? = null

        /**
         * Returns a name only when u7.h_2.z(descriptor) is true and mapToPlatformClass finds a
         * counterpart. That counterpart is passed through c8.e_2.k, and the lookup then depends on
         * its runtime type: an x7.I_2 is resolved with c8.e_2.b under key G7.e_2.d and looked up
         * in G7.g_2.a, while an A7.T_2 is looked up in G7.G_2.i by X3.a_2.v. Any other type, or
         * any miss, ends in null, and a hit returns b() of the stored V7.f_2.
         */
        @JvmStatic
        fun specialBuiltinJvmName(descriptor: x7.s_2): String? {
            val overridden: x7.c_2? = if (u7.h_2.z(descriptor)) {
                mapToPlatformClass(descriptor)
            } else {
                null
            }
            if (overridden != null) {
                val original = c8.e_2.k(overridden)
                if (original is x7.I_2) {
                    u7.h_2.z(original)
                    val builtin = c8.e_2.b(c8.e_2.k(original), G7.e_2.d)
                    if (builtin != null) {
                        // G7.g_2.a is read as an untyped map keyed by c8.e_2.g(builtin). An absent
                        // key and a null value both lead to the final null.
                        val name = (G7.g_2.a as Map<Any?, Any?>)[c8.e_2.g(builtin)] as V7.f_2?
                        if (name != null) {
                            return name.b()
                        }
                    }
                } else if (original is A7.T_2) {
                    // For A7.T_2 the key is X3.a_2.v(original). A null key skips the lookup
                    // instead of probing the map with null.
                    val signatures = G7.G_2.i as Map<Any?, Any?>
                    val signature = X3.a_2.v(original)
                    val name = if (signature == null) null else signatures[signature] as V7.f_2?
                    if (name != null) {
                        return name.b()
                    }
                }
            }
            return null
        }

        /**
         * Builds the icon on the first call and stores it in notificationsIcon, so later calls
         * return that same instance. The commands form two groups, each ended by path.i(): the
         * first starts at (12, 22) through p6.a2_2.c, and the second follows path.q(18, 16). Both
         * groups are added with one fill made from W0.x_2.b.
         */
        @JvmStatic
        fun filledNotifications(): c1.f_2 {
            val cached = notificationsIcon
            if (cached != null) {
                return cached
            }
            val builder = c1.e_2("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = W0.a0_2(W0.x_2.b)
            val path = p6.a2_2.c(12.0f, 22.0f)
            path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.n(-4.0f)
            path.k(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
            path.i()
            path.q(18.0f, 16.0f)
            path.u(-5.0f)
            path.k(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
            path.o(13.5f, 4.0f)
            path.k(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
            path.s(-1.5f, 0.67f, -1.5f, 1.5f)
            path.u(0.68f)
            path.j(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
            path.u(5.0f)
            path.p(-2.0f, 2.0f)
            path.u(1.0f)
            path.n(16.0f)
            path.u(-1.0f)
            path.p(-2.0f, -2.0f)
            path.i()
            c1.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            notificationsIcon = icon
            return icon
        }

        /**
         * Scans the chain held in layoutNode.s0, starting at its f node and following getChild,
         * for the first o1.m0_2 whose o0() is true. Only nodes whose kind set has bit 8 are
         * examined; from each such head, o1.n_2 nodes are searched depth-first through their
         * children with a lazily made stack. Returns null when nothing qualifies.
         * createSemanticsNode runs the same search without the o0() test.
         */
        @JvmStatic
        fun findMergingSemanticsNode(layoutNode: o1.D_2): o1.m0_2? {
            val nodes = layoutNode.s0
            // If bit 8 is missing from the first node's aggregate child kind set, no node in the
            // chain can match, so the whole search is skipped and null is returned.
            val hasSemantics = ((nodes.f as P0.p_2).`getAggregateChildKindSet$ui_release`() and 8) != 0
            var found: P0.p_2? = null
            if (hasSemantics) {
                var head: P0.p_2? = nodes.f as P0.p_2
                outer@ while (head != null) {
                    if ((head.`getKindSet$ui_release`() and 8) != 0) {
                        var node: P0.p_2? = head
                        var stack: F0.d_2<P0.p_2>? = null
                        while (node != null) {
                            if (node is o1.m0_2) {
                                // An o1.m0_2 whose o0() is false is neither returned nor descended
                                // into; control moves on to whatever o1.f_2.f(stack) yields.
                                if (node.o0()) {
                                    found = node
                                    break@outer
                                }
                            } else if ((node.`getKindSet$ui_release`() and 8) != 0 && node is o1.n_2) {
                                // Children are walked from node.b through getChild, and only those
                                // with bit 8 count. Example: with three such children the first
                                // becomes node. The second pushes both that node and itself onto
                                // the stack and clears node. The third is pushed too, so count
                                // ends at 3 and the next node comes from o1.f_2.f(stack).
                                var child: P0.p_2? = node.b
                                var count = 0
                                while (child != null) {
                                    if ((child.`getKindSet$ui_release`() and 8) != 0) {
                                        if (++count == 1) {
                                            node = child
                                        } else {
                                            if (stack == null) {
                                                // The stack is created with room for 16 entries, and
                                                // only once some node has a second matching child.
                                                stack = F0.d_2(arrayOfNulls<P0.p_2>(16))
                                            }
                                            if (node != null) {
                                                stack.b(node)
                                                node = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.`getChild$ui_release`()
                                }
                                // A single matching child is followed directly without touching
                                // the stack. Zero matching children, like a non-matching node,
                                // fall through to o1.f_2.f(stack), which receives null if no stack
                                // was ever made.
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = o1.f_2.f(stack)
                        }
                    }
                    // Once the current head's aggregate child kind set lacks bit 8, nothing
                    // further down can match, so the outer walk stops instead of visiting every
                    // remaining node.
                    if ((head.`getAggregateChildKindSet$ui_release`() and 8) == 0) {
                        break
                    }
                    head = head.`getChild$ui_release`()
                }
            }
            return found as o1.m0_2?
        }

        /**
         * Returns a counterpart only when the descriptor's own name is in G7.G_2.j or the name of
         * c8.e_2.k(descriptor) is in G7.g_2.d. x7.I_2 and x7.H_2 descriptors are then resolved
         * with key G7.e_2.f and A7.T_2 with G7.e_2.X. Any other runtime type gets null, even after
         * a name match.
         */
        @JvmStatic
        fun mapToPlatformClass(classDescriptor: x7.c_2): x7.c_2? {
            if (G7.G_2.j.contains(classDescriptor.name) || G7.g_2.d.contains(c8.e_2.k(classDescriptor).name)) {
                if (classDescriptor is x7.I_2 || classDescriptor is x7.H_2) {
                    return c8.e_2.b(classDescriptor, G7.e_2.f)
                }
                if (classDescriptor is A7.T_2) {
                    return c8.e_2.b(classDescriptor, G7.e_2.X)
                }
            }
            return null
        }

        /**
         * mapToPlatformClass takes priority: its non-null result is returned before G7.f_2.b is
         * consulted, so a descriptor passing both tests never reaches key G7.e_2.Y. A name
         * rejected by G7.f_2.b yields null.
         */
        @JvmStatic
        fun findSpecialBuiltinClass(classDescriptor: x7.c_2): x7.c_2? {

            mapToPlatformClass(classDescriptor)?.let { return it }

            val name = classDescriptor.name

            if (!G7.f_2.b(name)) {
                return null
            }

            return c8.e_2.b(classDescriptor, G7.e_2.Y)
        }

        /**
         * Adds four separately filled parts to one builder in this order: an outline path, two eye
         * lists and a hair list. It then caches the built icon in supportAgentIcon so the icon is
         * made only once. Each part gets its own W0.a0_2 made from the same W0.x_2.b value.
         */
        @JvmStatic
        fun filledSupportAgent(): c1.f_2 {
            val cached = supportAgentIcon
            if (cached != null) {
                return cached
            }
            val builder = c1.e_2("Filled.SupportAgent", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = W0.x_2.b
            val fill = W0.a0_2(black)
            val path = p6.a2_2.c(21.0f, 12.22f)
            path.j(21.0f, 6.73f, 16.74f, 3.0f, 12.0f, 3.0f)
            path.k(-4.69f, 0.0f, -9.0f, 3.65f, -9.0f, 9.28f)
            path.j(2.4f, 12.62f, 2.0f, 13.26f, 2.0f, 14.0f)
            path.u(2.0f)
            path.k(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.n(1.0f)
            path.u(-6.1f)
            path.k(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
            path.s(7.0f, 3.13f, 7.0f, 7.0f)
            path.t(19.0f)
            path.n(-8.0f)
            path.u(2.0f)
            path.n(8.0f)
            path.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.u(-1.22f)
            path.k(0.59f, -0.31f, 1.0f, -0.92f, 1.0f, -1.64f)
            path.u(-2.3f)
            path.j(22.0f, 13.14f, 21.59f, 12.53f, 21.0f, 12.22f)
            path.i()
            c1.e_2.a(builder, path.b, fill)
            val leftEyeFill = W0.a0_2(black)
            // The two eye lists are identical except for their start points, (9, 13) and (15, 13).
            // After a (-1, 0) entry, their two c1.r_2 entries end with offsets (2, 0) and (-2, 0),
            // which cancel out.
            val leftEye = ArrayList<Any>(32)
            leftEye.add(c1.n_2(9.0f, 13.0f))
            leftEye.add(c1.v_2(-1.0f, 0.0f))
            leftEye.add(c1.r_2(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
            leftEye.add(c1.r_2(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
            c1.e_2.a(builder, leftEye, leftEyeFill)
            val rightEyeFill = W0.a0_2(black)
            val rightEye = ArrayList<Any>(32)
            rightEye.add(c1.n_2(15.0f, 13.0f))
            rightEye.add(c1.v_2(-1.0f, 0.0f))
            rightEye.add(c1.r_2(1.0f, 1.0f, 0.0f, true, true, 2.0f, 0.0f))
            rightEye.add(c1.r_2(1.0f, 1.0f, 0.0f, true, true, -2.0f, 0.0f))
            c1.e_2.a(builder, rightEye, rightEyeFill)
            val hairFill = W0.a0_2(black)
            // Unlike the eye lists, the hair list ends with the shared c1.j_2.c entry.
            val hair = ArrayList<Any>(32)
            hair.add(c1.n_2(18.0f, 11.03f))
            hair.add(c1.k(17.52f, 8.18f, 15.04f, 6.0f, 12.05f, 6.0f))
            hair.add(c1.s_2(-3.03f, 0.0f, -6.29f, 2.51f, -6.03f, 6.45f))
            hair.add(c1.s_2(2.47f, -1.01f, 4.33f, -3.21f, 4.86f, -5.89f))
            hair.add(c1.k(12.19f, 9.19f, 14.88f, 11.0f, 18.0f, 11.03f))
            hair.add(c1.j_2.c)
            c1.e_2.a(builder, hair, hairFill)
            val icon = builder.b()
            supportAgentIcon = icon
            return icon
        }

        /**
         * Returns the wrapper already held in refHolder.a when its database equals the given one;
         * otherwise it creates an R3.b_2 and stores it, replacing the old wrapper. Example: two
         * calls with db1 return one instance. A call with db2 then replaces it, and a later call
         * with db1 builds a third wrapper rather than reusing the first.
         */
        @JvmStatic
        fun wrapDatabase(refHolder: R3.c_2, database: SQLiteDatabase): R3.b_2 {
            val wrapper = refHolder.a
            if (wrapper != null && wrapper.a == database) {
                return wrapper
            }
            val created = R3.b_2(database)
            refHolder.a = created
            return created
        }

        /**
         * Climbs from subtype through repeated Y7.d_2.j. For each candidate descriptor it searches
         * the supertypes of its type for the constructor of specialCallableDescriptor.f_3().i().
         * At the first candidate where the search succeeds it returns the negation of u7.h_2.z for
         * that candidate. The search is breadth-first and replays type substitutions along the
         * path it found. If no candidate matches, the result is false.
         */
        @JvmStatic
        fun hasSpecialSupertype(
            subtype: x7.e_2,
            specialCallableDescriptor: x7.c_2
        ): Boolean {
            val specialClass = specialCallableDescriptor.f_3() as x7.e_2
            val supertype = specialClass.i()

            // The search starts from Y7.d_2.j(subtype), not from subtype, so subtype's own
            // descriptor is never tested.
            var descriptor = Y7.d_2.j(subtype)
            while (descriptor != null) {
                // Descriptors of type I7.c_2 are passed over without a search and the walk moves
                // to the next one.
                if (descriptor !is I7.c_2) {
                    // A null type throws IllegalArgumentException with the formatted message, not
                    // a NullPointerException.
                    val superTypeK = descriptor.i()
                        ?: throw IllegalArgumentException(
                            String.format(
                                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                "subtype",
                                "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                                "findCorrespondingSupertype"
                            )
                        )

                    // Each queue entry pairs a type (a) with the entry it was reached from (b), so
                    // a match can walk back along the path to the starting type.
                    val queue = ArrayDeque<n8.n_2>()
                    var result: m8.W_2? = null
                    queue.add(n8.n_2(superTypeK, null))
                    val expectedTypeConstructor = supertype.v0()

                    while (!queue.isEmpty()) {
                        val state = queue.poll()
                        var currentType = state.a
                        val currentTypeConstructor = currentType.v0()
                        // Missing type constructors are hard failures: n8.g_2.a is called with 3
                        // or 4, and then a NullPointerException is thrown.
                        if (currentTypeConstructor == null) {
                            n8.g_2.a(3)
                            throw NullPointerException()
                        }
                        if (expectedTypeConstructor == null) {
                            n8.g_2.a(4)
                            throw NullPointerException()
                        }

                        // A non-matching type enqueues every immediate supertype from g(), each
                        // linked to the current entry. No visited set is kept, so a constructor
                        // reachable by two paths is enqueued once per path, and the first match in
                        // breadth-first order wins.
                        if (currentTypeConstructor != expectedTypeConstructor) {
                            for (immediateSupertype in currentTypeConstructor.g() as Collection<m8.v_2>) {
                                queue.add(n8.n_2(immediateSupertype, state))
                            }
                            continue
                        }

                        // On a match the path is replayed from the matched entry's parent up to
                        // the root. Each ancestor's arguments are substituted into currentType,
                        // and nullability is OR-ed, so one nullable type along the path makes the
                        // result nullable.
                        var substitutedTypeIsMarkedNullable = currentType.w0()
                        var pathState = state.b
                        while (pathState != null) {
                            val substitution = pathState.a
                            val arguments = substitution.g0() as List<*>
                            val substitutionFactory = m8.K_2.b
                            // Non-invariant projections are approximated, invariant ones substituted directly
                            currentType = if (arguments.any { (it as m8.L_2).a() != 1 }) {
                                val projectionSubstitution =
                                    app.chat.local.I0_2.N(substitutionFactory.f(substitution.v0(), substitution.g0()))
                                // If any argument of the ancestor has an a() other than 1, the
                                // whole step takes this route: substitute first, then keep only
                                // the b component that computeTypeBounds returns.
                                computeTypeBounds(m8.S_2(projectionSubstitution).g(1, currentType)).b as m8.v_2
                            } else {
                                val replacement = substitutionFactory.f(substitution.v0(), substitution.g0())
                                m8.S_2(replacement).g(1, currentType)
                            }
                            substitutedTypeIsMarkedNullable = substitutedTypeIsMarkedNullable || substitution.w0()
                            pathState = pathState.b
                        }

                        val substitutedConstructor = currentType.v0()
                        if (substitutedConstructor == null) {
                            n8.g_2.a(3)
                            throw NullPointerException()
                        }
                        // After all substitutions the constructor must still equal the expected
                        // one. Otherwise an AssertionError names both constructors through
                        // n8.g_2.o.
                        if (substitutedConstructor != expectedTypeConstructor) {
                            throw AssertionError(
                                "Type constructors should be equals!\n" +
                                    "substitutedSuperType: " + n8.g_2.o(substitutedConstructor) + ", \n\n" +
                                    "supertype: " + n8.g_2.o(expectedTypeConstructor) + " \n" +
                                    (substitutedConstructor == expectedTypeConstructor)
                            )
                        }
                        result = m8.U_2.g(currentType, substitutedTypeIsMarkedNullable)
                        break
                    }

                    // The substituted type serves only as a found flag. The answer depends on
                    // u7.h_2.z of the descriptor where the match happened, and later descriptors
                    // are not tried.
                    if (result != null) {
                        return !u7.h_2.z(descriptor)
                    }
                }
                descriptor = Y7.d_2.j(descriptor)
            }

            return false
        }

        /**
         * Identical to withAdditionalAnnotations, except that androidx.compose.foundation.f_2 gets
         * false instead of true as its second argument.
         */
        @JvmStatic
        fun applyClickable(
            q: P0.q_2,
            b0: app.core.B0_2
        ): P0.q_2 = P0.a_2.a(q, androidx.compose.foundation.f_2(b0, false))

        /**
         * Only an a7.c_2 is asked for intercepted(); any other continuation is returned as given,
         * and so is completion when intercepted() yields null.
         */
        @JvmStatic
        fun getInterceptedOrSelf(completion: Y6.d_2<Any?>): Y6.d_2<Any?> =
            (completion as? a7.c_2)?.intercepted() ?: completion

        /**
         * Byte is signed, so > -65 accepts 0x00..0x7F (0..127) and 0xC0..0xFF (-64..-1) and
         * rejects 0x80..0xBF (-128..-65), the UTF-8 continuation bytes. Example: 0xC3 is -61 and
         * is accepted; 0xA9 is -87 and is rejected.
         */
        @JvmStatic
        fun isUtf8LeadByte(leadByte: Byte): Boolean = leadByte > -65

        /**
         * Each Matrix call post-multiplies matrix in place, so a point is first shifted by -0.5,
         * then rotated about z, then shifted back, which makes (0.5, 0.5) the pivot. Example: with
         * 90 degrees, (0, 0) maps to (1, 0) and (0.5, 0.5) stays where it is.
         */
        @JvmStatic
        fun rotateAroundCenter(
            matrix: FloatArray,
            degrees: Float
        ) {
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
        }

        /**
         * Maps y to 1 − y and leaves x and z alone, mirroring about y = 0.5. Example: y = 0.2
         * becomes 0.8, and y = 0.5 is unchanged.
         */
        @JvmStatic
        fun flipVerticallyMatrix(
            matrix: FloatArray
        ) {
            Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f)
            Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f)
        }

        /**
         * Rejects any length other than 32 with InvalidKeyException, then multiplies by the base
         * point. scalarMultX25519 clamps its own copy, so the bits of privateKey are not changed
         * here.
         */
        @JvmStatic
        @Throws(InvalidKeyException::class)
        fun computePublicKey(
            privateKey: ByteArray
        ): ByteArray {
            if (privateKey.size != 32) {
                throw InvalidKeyException("Private key must have 32 bytes.")
            }

            // The base point encodes u = 9 in little-endian order: byte 0 is 9 and the other 31
            // bytes are 0.
            val base = ByteArray(32).apply { set(0, 9) }

            return scalarMultX25519(privateKey, base)
        }

        /**
         * Reads composerImpl.L() and keeps that value unless composerImpl.e(0) reports a change or
         * the value is the D0.l_2.a sentinel. In those cases a new f0.b0_2(0, 2) is stored through
         * f0. The value then goes to X3.a_2.N with no inputs and the saver app.core.B0_2.i.
         */
        @JvmStatic
        fun rememberScrollPosition(composer: D0.m_2): app.core.B0_2 {
            val inputs = arrayOfNulls<Any>(0)
            val saver = app.core.B0_2.i
            val changed = (composer as D0.q_2).e(0)
            val composerImpl = composer
            var initial = composerImpl.L()
            if (changed || initial === D0.l_2.a) {
                initial = f0.b0_2(0, 2)
                composerImpl.f0(initial)
            }
            return X3.a_2.N(inputs, saver, initial as h7.a_2<Any?>, composerImpl, 0, 4) as app.core.B0_2
        }

        /**
         * Builds one m8.M_2 per r8.d_2 target, in target order, from the target's parameter (a),
         * lower (b) and upper (c), then passes the list with other to m8.c_2.p. Equal bounds, or a
         * parameter whose B() is 2, always give m8.M_2(lower). Otherwise the parameter's B() picks
         * the first argument and one of the two bounds.
         */
        @JvmStatic
        fun buildIntersectionType(
            targets: ArrayList<*>,
            other: m8.v_2
        ): m8.v_2 {
            other.g0().size
            targets.size
            val intersectionAttributes = ArrayList<m8.M_2>(V6.s_2.y0(targets, 10))
            for (item in targets) {
                val target = item as r8.d_2
                val checker = n8.d_2.a
                val lower = target.b
                val upper = target.c
                checker.b(lower, upper)

                val parameter = target.a
                val intersectionAttribute: m8.M_2 =
                    if (lower != upper && parameter.B() != 2) {
                        if (u7.h_2.E(lower) && parameter.B() != 2) {
                            m8.M_2(if (3 != parameter.B()) 3 else 1, upper)
                        } else {
                            // A null upper bound is only detected here, after the u7.h_2.E test on
                            // lower has failed. u7.h_2.a(140) is called and then a
                            // NullPointerException is thrown.
                            if (upper == null) {
                                u7.h_2.a(140)
                                throw NullPointerException()
                            }
                            // When upper passes u7.h_2.x and w0() is true, the lower bound is
                            // used. B() = 2 was already excluded above, so this branch always
                            // yields m8.M_2(2, lower).
                            if (u7.h_2.x(upper) && upper.w0()) {
                                m8.M_2(if (2 == parameter.B()) 1 else 2, lower)
                            } else {
                                m8.M_2(if (3 != parameter.B()) 3 else 1, upper)
                            }
                        }
                    } else {
                        m8.M_2(lower)
                    }
                intersectionAttributes.add(intersectionAttribute)
            }

            return m8.c_2.p(other, intersectionAttributes, null, 6)
        }

        @JvmStatic
        fun withAdditionalAnnotations(
            q: P0.q_2,
            b0: app.core.B0_2
        ): P0.q_2 = P0.a_2.a(q, androidx.compose.foundation.f_2(b0, true))

        /**
         * Wraps d in Z6.d_2 when its context is the very object Y6.j_2.a, and otherwise in Z6.e_2
         * together with that context. It then calls n with b0 and the wrapper and returns the
         * result unchanged. createCoroutine chooses between its wrappers by the same identity
         * test.
         */
        @JvmStatic
        fun invokeSuspendingBlock(
            n: h7.n_2<Any?, Any?, Any?>,
            b0: Any?,
            d: Y6.d_2<Any?>
        ): Any? {
            val context = d.context
            val completion: a7.a_2 =
                if (context === Y6.j_2.a) {
                    Z6.d_2(d)
                } else {
                    Z6.e_2(d, context)
                }
            return n.invoke(b0, completion)
        }

        /**
         * Shows a centred message when reports is empty; otherwise it shows a list padded by 16
         * and spaced by 12, whose items come from ReportListItems(reports, 3). MyReportsContent
         * has the same shape with a different message and arguments.
         */
        @JvmStatic
        fun CommunityAlertsContent(reports: List<*>, composer: D0.m_2, changed: Int) {
            val composerImpl = composer as D0.q_2
            composerImpl.X(-897368085)
            // (4 if composerImpl.i(reports) reports a change, else 2) is OR-ed with changed and
            // masked with 3. Only the value 2, together with composerImpl.C(), replaces the body
            // with P(). Example: unchanged reports and changed = 0 give 2 and 3 = 2; a change
            // gives 4 and 3 = 0, so the body runs.
            if ((((if (composerImpl.i(reports)) 4 else 2) or changed) and 3) == 2 && composerImpl.C()) {
                composerImpl.P()
            } else {
                composerImpl.V(-904562230)
                // The empty branch closes its groups, records its own scope object and returns, so
                // the list code and the final scope assignment never run for an empty list.
                if (reports.isEmpty()) {
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val boxModifier = P0.a_2.c(composerImpl, fillMaxSize)
                    val factory = o1.j_2.b
                    composerImpl.Z()
                    // composerImpl.O decides between m(factory) and i0(). The same choice,
                    // followed by D0.d_2.X calls for policy, locals and modifier, comes before
                    // every layout in this file.
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, o1.j_2.f, boxPolicy)
                    D0.d_2.X(composerImpl, o1.j_2.e, locals)
                    val setKeyHash = o1.j_2.g
                    // app.chat.ui.Z_2.o is called only when O is true or the value read by L()
                    // differs from keyHash.
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        app.chat.ui.Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, o1.j_2.d, boxModifier)
                    val fontSize = c5.C_2.O(14)
                    i4_2.b(
                        "No published community alerts yet", null, AppColors.textSecondary(), fontSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3078, 0, 131058
                    )
                    composerImpl.q(true)
                    composerImpl.q(false)
                    val scope = composerImpl.u()
                    if (scope != null) {
                        // This exit passes 2 to ReportListRestart, where the normal exit passes 3.
                        scope.d = ReportListRestart(changed, 2, reports)
                    }
                    return
                }
                composerImpl.q(false)
                val listModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.c, 16f)
                val spacing = k0.j_2.h(12f)
                composerImpl.V(-904551224)
                val reportsChanged = composerImpl.i(reports)
                var items = composerImpl.L()
                // The items object is rebuilt only when composerImpl.i(reports) reports a change
                // or the slot holds the D0.l_2.a sentinel. Otherwise the stored instance is
                // reused, so its identity stays the same across recompositions with the same list.
                if (reportsChanged || items === D0.l_2.a) {
                    items = ReportListItems(reports, 3)
                    composerImpl.f0(items)
                }
                val itemsContent = items as h7.k<Any?, Unit>
                composerImpl.q(false)
                J.g_2.g(listModifier, null, null, spacing, null, null, false, itemsContent, composerImpl, 24582, 238)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = ReportListRestart(changed, 3, reports)
            }
        }

        /**
         * Composes a dialog through an N1.z_2 wrapper that is created once for each view and
         * density. The wrapper is paired with an N1.c_2 object passed to D0.d_2.c, and with an
         * N1.d_2 object passed to D0.d_2.j that carries the current onDismissRequest, properties
         * and layout direction. Bit 2 of defaults means properties was not supplied, so
         * N1.x_2(false, 7) is used instead.
         */
        @JvmStatic
        fun ComposeDialog(
            onDismissRequest: h7.a_2<Unit>,
            properties: N1.x_2?,
            content: L0.d_2,
            composer: D0.m_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as D0.q_2
            composerImpl.X(-2032877254)
            // When changed already has bits inside 6, 0x30 or 0x180 for an argument, that argument
            // is not checked again here. Otherwise 4/2, 32/16 or 256/128 records whether it
            // changed, and a defaulted properties slot is marked 0x30.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.i(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            val propertiesDefaulted = defaults and 2
            var dialogProperties = properties
            if (propertiesDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.g(properties)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(content)) 256 else 128)
            }
            // 0x93 keeps bits 0x01, 0x02, 0x10 and 0x80, and 146 is 0x92, so skipping needs every
            // argument reported unchanged. Example: changed = 0 with nothing changed gives 2 or 16
            // or 128 = 146. A new onDismissRequest gives 148, which masks to 144, so the body
            // runs.
            if ((dirty and 0x93) == 146 && composerImpl.C()) {
                composerImpl.P()
            } else {
                if (propertiesDefaulted != 0) {
                    dialogProperties = N1.x_2(false, 7)
                }
                val view = composerImpl.l(AndroidCompositionLocals_androidKt.f) as View
                val density = composerImpl.l(p1.j0_2.f) as J1.b_2
                val layoutDirection = composerImpl.l(p1.j0_2.l) as J1.k
                val parentComposition = D0.d_2.S(composerImpl)
                val currentContent = D0.d_2.T(content, composerImpl)
                val dialogId = X3.a_2.N(arrayOfNulls<Any>(0), null, N1.g_2.b, composerImpl, 3072, 6) as UUID
                // The wrapper is recreated only when view or density changes or the slot is empty.
                // Changes to layoutDirection, onDismissRequest or properties reuse it and reach it
                // through the N1.d_2 object below.
                val hostChanged = composerImpl.g(view) or composerImpl.g(density)
                var remembered = composerImpl.L()
                val empty = D0.l_2.a
                if (hostChanged || remembered === empty) {
                    // Before the wrapper is stored, its X layout gets the parent composition and,
                    // as the value of i0, a new L0.d_2 wrapping N1.f_2(1, currentContent). Then k0
                    // is set and c() is called.
                    val wrapper = N1.z_2(onDismissRequest, dialogProperties, view, layoutDirection, density, dialogId)
                    remembered = wrapper
                    val dialogContent = L0.d_2(N1.f_2(1, currentContent), true, 488261145)
                    val dialogLayout = wrapper.X
                    dialogLayout.setParentCompositionContext(parentComposition)
                    dialogLayout.i0.value = dialogContent
                    dialogLayout.k0 = true
                    dialogLayout.c()
                    composerImpl.f0(remembered)
                }
                val dialog = remembered as N1.z_2
                val dialogChanged = composerImpl.i(dialog)
                var disposer = composerImpl.L()
                // The N1.c_2 object is rebuilt whenever the wrapper instance changes, and the
                // wrapper is passed with it to D0.d_2.c.
                if (dialogChanged || disposer === empty) {
                    disposer = N1.c_2(dialog, 0)
                    composerImpl.f0(disposer)
                }
                D0.d_2.c(dialog, disposer as h7.k<Any?, Any?>, composerImpl)
                // (dirty and 0xe) == 4 and (dirty and 0x70) == 32 are the bits set above when
                // onDismissRequest and properties were reported changed. Either of these, a new
                // wrapper or a new layout direction rebuilds the N1.d_2 object.
                val updateChanged = composerImpl.i(dialog) or ((dirty and 0xe) == 4) or
                    ((dirty and 0x70) == 32) or composerImpl.g(layoutDirection)
                var updater = composerImpl.L()
                if (updateChanged || updater === empty) {
                    val update = N1.d_2(dialog, onDismissRequest, dialogProperties, layoutDirection, 0)
                    composerImpl.f0(update)
                    updater = update
                }
                D0.d_2.j(updater as h7.a_2<Unit>, composerImpl)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = M1.l_2(onDismissRequest, dialogProperties, content, changed, defaults)
            }
        }

        /**
         * Lays out a full-size column holding a top bar with a back button, a tab row fed by both
         * report lists, and the content of the selected tab. It composes ReportForm whenever
         * showForm is true. Three states persist across recompositions: the tab index, starting at
         * 0; showForm, starting false; and pickerResult, starting null. The lists come from
         * z6.myReports and z6.publishedReports through D0.d_2.x.
         */
        @JvmStatic
        fun ReportsScreen(
            z6: DrugReportViewModel,
            onBack: h7.a_2<Unit>,
            composer: D0.m_2,
            changed: Int
        ) {
            val composerImpl = composer as D0.q_2
            composerImpl.X(492929284)
            // 18 is 0x12, so skipping needs z6 unchanged (2) and onBack unchanged (16) with bit
            // 0x01 clear. Example: a changed z6 gives 4 or 16 = 20, which masks to 0x10, so the
            // body runs.
            val dirty = (if (composerImpl.i(z6)) 4 else 2) or changed or (if (composerImpl.i(onBack)) 32 else 16)
            if ((dirty and 0x13) == 18 && composerImpl.C()) {
                composerImpl.P()
            } else {
                val unit = U6.r_2.a
                composerImpl.V(-1969659631)
                val viewModelChanged = composerImpl.i(z6)
                var effect = composerImpl.L()
                val empty = D0.l_2.a
                // The ReportsScreenEffect block is rebuilt only for a new z6 and is handed to
                // D0.d_2.f with the constant key U6.r_2.a.
                if (viewModelChanged || effect === empty) {
                    effect = ReportsScreenEffect(z6, null)
                    composerImpl.f0(effect)
                }
                val effectBlock = effect as h7.n_2<Any?, Any?, Any?>
                composerImpl.q(false)
                D0.d_2.f(composerImpl, effectBlock, unit)
                composerImpl.V(-1969657911)
                val storedTab = composerImpl.L()
                val policy = D0.X_2.f
                // A non-empty slot is reused as it is; an empty one gets a state from L6.f_2.f
                // that starts at tab 0.
                val selectedTabIndex =
                    (if (storedTab === empty) L6.f_2.f(0, policy, composerImpl) else storedTab) as D0.f0_2<Int>
                var showFormState = A0.d0_2.e(composerImpl, false, -1969656083)
                if (showFormState === empty) {
                    showFormState = D0.d_2.P(false, policy)
                    composerImpl.f0(showFormState)
                }
                val showForm = showFormState as D0.f0_2<Boolean>
                var pickerResultState = A0.d0_2.e(composerImpl, false, -1969654219)
                if (pickerResultState === empty) {
                    pickerResultState = D0.d_2.P(null, policy)
                    composerImpl.f0(pickerResultState)
                }
                val pickerResult = pickerResultState as D0.f0_2<String?>
                composerImpl.q(false)
                val myReports = D0.d_2.x(z6.myReports, composerImpl) as D0.f0_2<List<FakeDrugReport>>
                val publishedReports = D0.d_2.x(z6.publishedReports, composerImpl) as D0.f0_2<List<FakeDrugReport>>
                val context = composerImpl.l(AndroidCompositionLocals_androidKt.b) as Context
                val contract = androidx.fragment.app.b0_2(false, 9)
                composerImpl.V(-1969642029)
                // Built once and never refreshed, because it only captures pickerResult, whose
                // state object is itself remembered above.
                var resultCallback = composerImpl.L()
                if (resultCallback === empty) {
                    resultCallback = StateCallback(27, pickerResult)
                    composerImpl.f0(resultCallback)
                }
                val onPickerResult = resultCallback as h7.k<Any?, Unit>
                composerImpl.q(false)
                // The launcher comes from I.o_2.C with the contract
                // androidx.fragment.app.b0_2(false, 9) and that callback. Tab 0 receives it
                // through LaunchPickerAction.
                val launcher = I.o_2.C(contract, onPickerResult, composerImpl, 48)
                val screenModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.c, AppColors.background(),
                    W0.S_2.a
                )
                val columnPolicy = k0.v_2.a(k0.j_2.c, P0.b_2.i0, composerImpl, 0)
                val keyHash = composerImpl.P
                val locals = composerImpl.n()
                val columnModifier = P0.a_2.c(composerImpl, screenModifier)
                val factory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, o1.j_2.f, columnPolicy)
                D0.d_2.X(composerImpl, o1.j_2.e, locals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    app.chat.ui.Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composerImpl, o1.j_2.d, columnModifier)
                val title = ReportsScreenLambdas.title
                val navigationIcon = L0.e_2.b(-2070007916, BackButtonContent(onBack, 17), composerImpl)
                z0.u_2.b(
                    title, null, navigationIcon, null, 0.0f, null,
                    o4_2.b(AppColors.topBar, 0L, 0L, 0L, composerImpl, 30), composerImpl, 390, 186
                )
                b4_2.a(
                    selectedTabIndex.value.toInt(), null, AppColors.surface(), AppColors.accent, 0, null, null,
                    L0.e_2.b(-1153063058, ReportTabsContent(1, selectedTabIndex, publishedReports, myReports), composerImpl),
                    composerImpl, 12610560, 98
                )
                // Tab 0 shows ReportsHomeContent, tab 1 shows CommunityAlertsContent, and any
                // other index shows MyReportsContent. Each branch has its own V(...) group key.
                val tab = selectedTabIndex.value.toInt()
                if (tab != 0) {
                    if (tab != 1) {
                        composerImpl.V(-229246366)
                        MyReportsContent(myReports.value, composerImpl, 0)
                        composerImpl.q(false)
                    } else {
                        composerImpl.V(-229247713)
                        CommunityAlertsContent(publishedReports.value, composerImpl, 0)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.V(-229268646)
                    composerImpl.V(-229267645)
                    // openForm, clearResult and closeForm wrap showForm, pickerResult and showForm
                    // in StateAction with 27, 28 and 29. Each is created only once, because the
                    // states they capture keep their identity.
                    var openForm = composerImpl.L()
                    if (openForm === empty) {
                        openForm = StateAction(27, showForm)
                        composerImpl.f0(openForm)
                    }
                    val onOpenForm = openForm as h7.a_2<Unit>
                    composerImpl.q(false)
                    val currentResult = pickerResult.value
                    composerImpl.V(-229264960)
                    var clearResult = composerImpl.L()
                    if (clearResult === empty) {
                        clearResult = StateAction(28, pickerResult)
                        composerImpl.f0(clearResult)
                    }
                    val onClearResult = clearResult as h7.a_2<Unit>
                    composerImpl.q(false)
                    composerImpl.V(-229262956)
                    val launcherChanged = composerImpl.i(launcher)
                    var launchPicker = composerImpl.L()
                    // LaunchPickerAction is rebuilt only when composerImpl.i(launcher) reports a
                    // new launcher, so the action always holds the current one.
                    if (launcherChanged || launchPicker === empty) {
                        launchPicker = LaunchPickerAction(launcher, 4)
                        composerImpl.f0(launchPicker)
                    }
                    val onLaunchPicker = launchPicker as h7.a_2<Unit>
                    composerImpl.q(false)
                    ReportsHomeContent(context, onOpenForm, currentResult, onClearResult, onLaunchPicker, composerImpl, 3120)
                    composerImpl.q(false)
                }
                composerImpl.q(true)
                // ReportForm is composed whenever showForm.value is true, independently of the
                // selected tab.
                if (showForm.value) {
                    composerImpl.V(-1969582107)
                    var closeForm = composerImpl.L()
                    if (closeForm === empty) {
                        closeForm = StateAction(29, showForm)
                        composerImpl.f0(closeForm)
                    }
                    val onCloseForm = closeForm as h7.a_2<Unit>
                    composerImpl.q(false)
                    // Forwards z6's bits of dirty and adds 0x30 for onBack. ReportForm skips only
                    // when (2 or changed) and 0x13 equals 18, and the 0x30 supplies the 0x10 part
                    // of that 18.
                    ReportForm(z6, onCloseForm, composerImpl, (dirty and 0xe) or 0x30)
                }
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = ReportScreenRestart(z6, onBack, changed, 8)
            }
        }

        // ─── Subscription-ended retry UI ────────────────────────────────────────

        @JvmStatic
        fun SubscriptionEndedContent(
            changed: Int,
            monthlyCost: Long,
            composer: D0.m_2,
            onRetry: h7.a_2<Unit>,
            isCharging: Boolean,
        ) {
            // Shows a full-size box centring a padded column. The column holds an emoji, a bold
            // title, a message quoting monthlyCost / 100, and a button that receives onRetry, gets
            // !isCharging as its third argument, and has a RetryButtonLabel built from isCharging
            // as its content.
            val composerImpl = composer as D0.q_2
            composerImpl.X(-604750013)
            // Only monthlyCost (256/128), isCharging (2048/1024) and onRetry (16384/8192) are
            // checked. 0x30000 is always OR-ed in, and the low slots 0x02 and 0x10 come only from
            // changed.
            val dirty = changed or (if (composerImpl.f(monthlyCost)) 256 else 128) or
                (if (composerImpl.h(isCharging)) 2048 else 1024) or
                (if (composerImpl.i(onRetry)) 16384 else 8192) or 0x30000
            // 74898 is 0x12492, so skipping needs changed to supply 0x02 and 0x10 with 0x01 clear,
            // and all three values unchanged. Example: changed = 0x12 gives 0x32492, which masks
            // to 0x12492. With changed = 0 the test never matches, so every call runs the body.
            if ((0x12493 and dirty) == 74898 && composerImpl.C()) {
                composerImpl.P()
            } else {
                val modifierCompanion = P0.n_2.a
                val screenModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.c, AppColors.background(),
                    W0.S_2.a
                )
                val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.n()
                val boxModifier = P0.a_2.c(composerImpl, screenModifier)
                val factory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.i0()
                }
                val setPolicy = o1.j_2.f
                D0.d_2.X(composerImpl, setPolicy, boxPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composerImpl, setLocals, boxLocals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != boxKeyHash) {
                    app.chat.ui.Z_2.o(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composerImpl, setModifier, boxModifier)
                val centerHorizontally = P0.b_2.j0
                // 14 is used twice: as the column spacing through k0.j_2.h and as the size given
                // to q0.e_2.a for buttonShape.
                val cornerRadius = 14f
                val spacing = k0.j_2.h(cornerRadius)
                val paddedModifier = androidx.compose.foundation.layout.c_2.k(modifierCompanion, 32f)
                val columnPolicy = k0.v_2.a(spacing, centerHorizontally, composerImpl, 54)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnModifier = P0.a_2.c(composerImpl, paddedModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setPolicy, columnPolicy)
                D0.d_2.X(composerImpl, setLocals, columnLocals)
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    app.chat.ui.Z_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                D0.d_2.X(composerImpl, setModifier, columnModifier)
                i4_2.b(
                    "📢", null, 0L, c5.C_2.O(56), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 3078, 0, 131062
                )
                val title = "iAds" + " subscription ended"
                val titleSize = c5.C_2.O(18)
                val bold = C1.k.X
                i4_2.b(
                    title, null, AppColors.textPrimary(), titleSize, null, bold, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composerImpl, 199680, 0, 131026
                )
                // monthlyCost / 100 is Long division and truncates: 150099 is shown as 1500, and
                // anything below 100 as 0.
                val message = f0.o0_2.h(
                    monthlyCost / 100,
                    "Your free trial or subscription for iAds has ended. Top up your wallet, then retry below — ₦",
                    "/month."
                )
                val messageSize = c5.C_2.O(13)
                val messageColor = AppColors.textSecondary()
                i4_2.b(
                    message, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 12f, 0.0f, 2), messageColor,
                    messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3120, 0,
                    131056
                )
                val buttonShape = q0.e_2.a(cornerRadius)
                // (dirty shr 12) and 0xe moves the onRetry bits down to the button's first slot:
                // 16384 becomes 4 and 8192 becomes 2.
                z0.m1_2.b(
                    onRetry, null, !isCharging, buttonShape, z0.D_2.a(AppColors.primary, 0L, 0L, 0L, composerImpl, 14),
                    null, null, null, L0.e_2.b(-1994202577, RetryButtonLabel(isCharging, 11), composerImpl),
                    composerImpl, ((dirty shr 12) and 0xe) or 0x30000000, 482
                )
                composerImpl.V(1852692788)
                composerImpl.q(false)
                composerImpl.q(true)
                composerImpl.q(true)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = SubscriptionEndedRestart(changed, monthlyCost, onRetry, isCharging)
            }
        }

        // ─── My Reports ─────────────────────────────────────────────────────────

        @JvmStatic
        fun MyReportsContent(reports: List<*>, composer: D0.m_2, changed: Int) {
            // Same structure as CommunityAlertsContent, but with its own message and
            // ReportListItems(reports, 2). It passes 4 to ReportListRestart on the empty exit and
            // 1 on the normal exit.
            val composerImpl = composer as D0.q_2
            composerImpl.X(-1290736597)
            if ((((if (composerImpl.i(reports)) 4 else 2) or changed) and 3) == 2 && composerImpl.C()) {
                composerImpl.P()
            } else {
                composerImpl.V(-1950749524)
                if (reports.isEmpty()) {
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                    val boxPolicy = k0.o_2.e(P0.b_2.e, false)
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val boxModifier = P0.a_2.c(composerImpl, fillMaxSize)
                    val factory = o1.j_2.b
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.i0()
                    }
                    D0.d_2.X(composerImpl, o1.j_2.f, boxPolicy)
                    D0.d_2.X(composerImpl, o1.j_2.e, locals)
                    val setKeyHash = o1.j_2.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        app.chat.ui.Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    D0.d_2.X(composerImpl, o1.j_2.d, boxModifier)
                    val fontSize = c5.C_2.O(14)
                    i4_2.b(
                        "You haven't submitted any reports", null, AppColors.textSecondary(), fontSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3078, 0, 131058
                    )
                    composerImpl.q(true)
                    composerImpl.q(false)
                    val scope = composerImpl.u()
                    if (scope != null) {
                        scope.d = ReportListRestart(changed, 4, reports)
                    }
                    return
                }
                composerImpl.q(false)
                val listModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.c, 16f)
                val spacing = k0.j_2.h(12f)
                composerImpl.V(-1950738499)
                val reportsChanged = composerImpl.i(reports)
                var items = composerImpl.L()
                if (reportsChanged || items === D0.l_2.a) {
                    items = ReportListItems(reports, 2)
                    composerImpl.f0(items)
                }
                val itemsContent = items as h7.k<Any?, Unit>
                composerImpl.q(false)
                J.g_2.g(listModifier, null, null, spacing, null, null, false, itemsContent, composerImpl, 24582, 238)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = ReportListRestart(changed, 1, reports)
            }
        }

        @JvmStatic
        fun DrugReportCard(
            report: FakeDrugReport,
            showStatus: Boolean,
            composer: D0.m_2,
            changed: Int,
            defaults: Int
        ) {
            var statusVisible = showStatus
            val composerImpl = composer as D0.q_2
            composerImpl.X(-1858411741)
            // Unlike the other screens, report is compared with composerImpl.g rather than
            // composerImpl.i.
            var dirty = (if (composerImpl.g(report)) 4 else 2) or changed
            val statusDefaulted = defaults and 2
            // Bit 2 of defaults marks showStatus as not supplied. Its dirty slot is then set to
            // 0x30, and once the body runs, statusVisible becomes false.
            if (statusDefaulted != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(statusVisible)) 32 else 16)
            }
            // Skips only when report is unchanged (2) and the status slot has bit 0x10, either
            // because it is unchanged or because it was defaulted. The 0x13 mask drops the 0x20
            // half of a defaulted 0x30.
            if ((dirty and 0x13) == 18 && composerImpl.C()) {
                composerImpl.P()
            } else {
                if (statusDefaulted != 0) {
                    statusVisible = false
                }
                val modifierCompanion = P0.n_2.a
                val fillWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val cornerRadius = 14f
                // cornerRadius 14 serves both as the q0.e_2.a size passed to a.a_2.x and as the
                // outer c_2.k value. The background is AppColors.surface() over a full-width base.
                val cardModifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.b(
                        a.a_2.x(fillWidth, q0.e_2.a(cornerRadius)), AppColors.surface(), W0.S_2.a
                    ),
                    cornerRadius
                )
                val columnPolicy = k0.v_2.a(k0.j_2.h(6f), P0.b_2.i0, composerImpl, 6)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnModifier = P0.a_2.c(composerImpl, cardModifier)
                val factory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.i0()
                }
                val setPolicy = o1.j_2.f
                D0.d_2.X(composerImpl, setPolicy, columnPolicy)
                val setLocals = o1.j_2.e
                D0.d_2.X(composerImpl, setLocals, columnLocals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    app.chat.ui.Z_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = o1.j_2.d
                D0.d_2.X(composerImpl, setModifier, columnModifier)

                // Header: drug name + status badge
                val centerVertically = P0.b_2.g0
                val spaceBetween = k0.j_2.g
                val rowFillWidth = androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f)
                val rowPolicy = k0.r0_2.b(spaceBetween, centerVertically, composerImpl, 54)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowModifier = P0.a_2.c(composerImpl, rowFillWidth)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, setPolicy, rowPolicy)
                D0.d_2.X(composerImpl, setLocals, rowLocals)
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    app.chat.ui.Z_2.o(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                D0.d_2.X(composerImpl, setModifier, rowModifier)
                val drugName = report.drugName
                val nameSize = c5.C_2.O(15)
                val bold = C1.k.X
                i4_2.b(
                    drugName, null, AppColors.textPrimary(), nameSize, null, bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, composerImpl, 199680, 0, 131026
                )
                composerImpl.V(-387238317)
                if (statusVisible) {
                    val status = report.status
                    // status is compared with ==, so any value other than "published" or
                    // "dismissed" shows "Under review", including null or a different letter case.
                    // The colour below follows the same three-way split and uses AppColors.warning
                    // for that last case.
                    val statusLabel = if (status == "published") {
                        "Published"
                    } else if (status == "dismissed") {
                        "Dismissed"
                    } else {
                        "Under review"
                    }
                    val statusSize = c5.C_2.O(11)
                    val statusForColor = report.status
                    i4_2.b(
                        statusLabel, null,
                        if (statusForColor == "published") AppColors.success
                        else if (statusForColor == "dismissed") AppColors.textSecondary()
                        else AppColors.warning,
                        statusSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0,
                        131058
                    )
                }
                composerImpl.q(false)
                composerImpl.q(true)

                // Meta info
                composerImpl.V(-1384839590)
                // Each meta line is composed only when y8.g_2.D returns false for its field. The
                // three checks are independent, so any mix of NAFDAC number, area and description
                // can appear.
                if (!y8.g_2.D(report.nafdacNumber)) {
                    val nafdacText = L6.f_2.l("NAFDAC No: ", report.nafdacNumber)
                    val metaSize = c5.C_2.O(12)
                    i4_2.b(
                        nafdacText, null, AppColors.textSecondary(), metaSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 3072, 0, 131058
                    )
                }
                composerImpl.q(false)
                composerImpl.V(-1384835917)
                if (!y8.g_2.D(report.stateOrArea)) {
                    val areaText = L6.f_2.l("Area: ", report.stateOrArea)
                    val metaSize = c5.C_2.O(12)
                    i4_2.b(
                        areaText, null, AppColors.textSecondary(), metaSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composerImpl, 3072, 0, 131058
                    )
                }
                composerImpl.q(false)
                composerImpl.V(-1384832468)
                if (!y8.g_2.D(report.description)) {
                    val description = report.description
                    val descriptionSize = c5.C_2.O(13)
                    i4_2.b(
                        description, null, AppColors.textBody(), descriptionSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 131058
                    )
                }
                composerImpl.q(false)

                // Photo
                composerImpl.V(-1384829042)
                if (!y8.g_2.D(report.photoUrl)) {
                    // Coil's AsyncImage gets report.photoUrl as its model and a modifier of full
                    // width and height 160, passed through a.a_2.x with corner size 10.
                    SingletonAsyncImageKt.AsyncImage_gl8XCv8(
                        report.photoUrl, null,
                        a.a_2.x(
                            androidx.compose.foundation.layout.d_2.h(
                                androidx.compose.foundation.layout.d_2.f(modifierCompanion, 1.0f), 160f
                            ),
                            q0.e_2.a(10f)
                        ),
                        null, null, null, m1.i_2.a, 0.0f, null, 0, false, null, composerImpl, 1572912, 0, 4024
                    )
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // statusVisible is captured after the default was applied, together with the
                // original defaults, so a rerun with bit 2 set resets it to false again.
                scope.d = DrugReportCardRestart(report, statusVisible, changed, defaults)
            }
        }

        /** Dialog for submitting a new drug report. */
        @JvmStatic
        fun ReportForm(
            z6: DrugReportViewModel,
            onBack: h7.a_2<Unit>,
            composer: D0.m_2,
            changed: Int
        ) {
            // Keeps six string states, each starting as "" and reused across recompositions, and
            // builds a launcher whose PhotoResultCallback captures z6 and photoUrl. Everything is
            // shown inside ComposeDialog with N1.x_2(false, 3). onBack is used both as the dismiss
            // request and as an argument to ReportDialogContent.
            val composerImpl = composer as D0.q_2
            composerImpl.X(775210167)
            // Same 18 test as ReportsScreen, but only z6 is checked here. The 0x10 bit must come
            // from the caller's changed, which ReportsScreen supplies through 0x30.
            if ((((if (composerImpl.i(z6)) 4 else 2) or changed) and 0x13) == 18 && composerImpl.C()) {
                composerImpl.P()
            } else {
                composerImpl.V(-1060774595)
                // All six states follow one pattern: reuse the slot value, or, when the slot holds
                // the D0.l_2.a sentinel, create a new "" state with policy D0.X_2.f and store it
                // through f0.
                var drugNameState = composerImpl.L()
                val empty = D0.l_2.a
                val policy = D0.X_2.f
                if (drugNameState === empty) {
                    drugNameState = D0.d_2.P("", policy)
                    composerImpl.f0(drugNameState)
                }
                val drugName = drugNameState as D0.f0_2<String>
                var nafdacState = A0.d0_2.e(composerImpl, false, -1060772803)
                if (nafdacState === empty) {
                    nafdacState = D0.d_2.P("", policy)
                    composerImpl.f0(nafdacState)
                }
                val nafdacNumber = nafdacState as D0.f0_2<String>
                var areaState = A0.d0_2.e(composerImpl, false, -1060771043)
                if (areaState === empty) {
                    areaState = D0.d_2.P("", policy)
                    composerImpl.f0(areaState)
                }
                val stateOrArea = areaState as D0.f0_2<String>
                var descriptionState = A0.d0_2.e(composerImpl, false, -1060769219)
                if (descriptionState === empty) {
                    descriptionState = D0.d_2.P("", policy)
                    composerImpl.f0(descriptionState)
                }
                val description = descriptionState as D0.f0_2<String>
                var detailsState = A0.d0_2.e(composerImpl, false, -1060767459)
                if (detailsState === empty) {
                    detailsState = D0.d_2.P("", policy)
                    composerImpl.f0(detailsState)
                }
                val otherDetails = detailsState as D0.f0_2<String>
                var photoState = A0.d0_2.e(composerImpl, false, -1060765795)
                if (photoState === empty) {
                    photoState = D0.d_2.P("", policy)
                    composerImpl.f0(photoState)
                }
                val photoUrl = photoState as D0.f0_2<String>
                composerImpl.q(false)
                val contract = androidx.fragment.app.b0_2(false, 4)
                composerImpl.V(-1060761066)
                val viewModelChanged = composerImpl.i(z6)
                var resultCallback = composerImpl.L()
                // The photo callback is rebuilt when z6 changes, so it never keeps a view model
                // that has been replaced.
                if (viewModelChanged || resultCallback === empty) {
                    resultCallback = PhotoResultCallback(z6, photoUrl, 17)
                    composerImpl.f0(resultCallback)
                }
                val onPhotoResult = resultCallback as h7.k<Any?, Unit>
                composerImpl.q(false)
                val launcher = I.o_2.C(contract, onPhotoResult, composerImpl, 0)
                // changed = 438 is 0x1B6, which already has bits inside the 6, 0x30 and 0x180
                // masks, so ComposeDialog calls neither composerImpl.i nor composerImpl.g on its
                // arguments. 0x1B6 and 0x93 = 146, so ComposeDialog's skip test depends on
                // composerImpl.C() alone.
                ComposeDialog(
                    onBack, N1.x_2(false, 3),
                    L0.e_2.b(
                        -228609280,
                        ReportDialogContent(
                            launcher, drugName, nafdacNumber, stateOrArea, description, otherDetails, z6, photoUrl,
                            onBack, 1
                        ),
                        composerImpl
                    ),
                    composerImpl, 438, 0
                )
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = ReportScreenRestart(z6, onBack, changed, 7)
            }
        }

        /**
         * Runs the same chain search as findMergingSemanticsNode but accepts the first o1.m0_2 it
         * reaches. It builds a v1.n_2 from that node's node, mergingEnabled, layoutNode and
         * layoutNode.p(). Callers must pass a layout node where such a node exists and p() is
         * non-null, since both are read with !! and throw NullPointerException otherwise.
         */
        @JvmStatic
        fun createSemanticsNode(layoutNode: o1.D_2, mergingEnabled: Boolean): v1.n_2 {
            val nodes = layoutNode.s0
            val hasSemantics = ((nodes.f as P0.p_2).`getAggregateChildKindSet$ui_release`() and 8) != 0
            var found: P0.p_2? = null
            if (hasSemantics) {
                var head: P0.p_2? = nodes.f as P0.p_2
                outer@ while (head != null) {
                    if ((head.`getKindSet$ui_release`() and 8) != 0) {
                        var node: P0.p_2? = head
                        var stack: F0.d_2<P0.p_2>? = null
                        while (node != null) {
                            // There is no o0() test here, so an o1.m0_2 that
                            // findMergingSemanticsNode would pass over is returned.
                            if (node is o1.m0_2) {
                                found = node
                                break@outer
                            }
                            if ((node.`getKindSet$ui_release`() and 8) != 0 && node is o1.n_2) {
                                var child: P0.p_2? = node.b
                                var count = 0
                                while (child != null) {
                                    if ((child.`getKindSet$ui_release`() and 8) != 0) {
                                        if (++count == 1) {
                                            node = child
                                        } else {
                                            if (stack == null) {
                                                stack = F0.d_2(arrayOfNulls<P0.p_2>(16))
                                            }
                                            if (node != null) {
                                                stack.b(node)
                                                node = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.`getChild$ui_release`()
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            node = o1.f_2.f(stack)
                        }
                    }
                    if ((head.`getAggregateChildKindSet$ui_release`() and 8) == 0) {
                        break
                    }
                    head = head.`getChild$ui_release`()
                }
            }
            // found is cast to o1.m0_2 and then to P0.p_2 so that its node field can be read.
            val semanticsNode = ((found!! as o1.m0_2) as P0.p_2).node
            val configuration = layoutNode.p()!!
            return v1.n_2(semanticsNode, mergingEnabled, layoutNode, configuration)
        }

        // ─── Trial countdown banner ──────────────────────────────────────────────

        @JvmStatic
        fun TrialCountdownBanner(trialEndsAt: Long, monthlyCost: Long, composer: D0.m_2, changed: Int) {
            // Shows a full-width row whose background is W0.x_2.c(AppColors.warning, 0.12f),
            // holding a days-left label and a monthly price line. The day count is kept in the
            // composition and recomputed only when trialEndsAt changes.
            val composerImpl = composer as D0.q_2
            composerImpl.X(333804781)
            // 18 = 0x12, so skipping needs trialEndsAt unchanged (2) and monthlyCost unchanged
            // (16), each checked through composerImpl.f.
            val dirty = changed or (if (composerImpl.f(trialEndsAt)) 4 else 2) or
                (if (composerImpl.f(monthlyCost)) 32 else 16)
            if ((dirty and 0x13) == 18 && composerImpl.C()) {
                composerImpl.P()
            } else {
                composerImpl.V(-1806803332)
                // Only the trialEndsAt bits decide. A new monthlyCost does not recompute the
                // count, and neither does the passing of time while the same trialEndsAt stays
                // composed.
                val endChanged = (dirty and 0xe) == 4
                var remembered = composerImpl.L()
                if (endChanged || remembered === D0.l_2.a) {
                    // Whole days until the trial ends, never negative
                    val days = (trialEndsAt - System.currentTimeMillis()) / 86400000
                    // Example: an end 36 hours ahead gives 129,600,000 / 86,400,000 = 1 after
                    // truncation, and 23 hours ahead gives 0. An end 30 hours in the past gives
                    // -1, which is stored as 0. Truncation towards zero also turns an end a few
                    // hours past into 0 before the clamp.
                    remembered = if (days < 0L) 0L else days
                    composerImpl.f0(remembered)
                }
                val daysLeft = (remembered as Number).toLong()
                composerImpl.q(false)
                val bannerModifier = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.f(P0.n_2.a, 1.0f),
                        W0.x_2.c(AppColors.warning, 0.12f), W0.S_2.a
                    ),
                    16f, 10f
                )
                val rowPolicy = k0.r0_2.b(k0.j_2.g, P0.b_2.g0, composerImpl, 54)
                val keyHash = composerImpl.P
                val locals = composerImpl.n()
                val rowModifier = P0.a_2.c(composerImpl, bannerModifier)
                val factory = o1.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, o1.j_2.f, rowPolicy)
                D0.d_2.X(composerImpl, o1.j_2.e, locals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    app.chat.ui.Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composerImpl, o1.j_2.d, rowModifier)
                // 0 days reads "Your free trial ends today", 1 reads "Free trial: 1 day left" and
                // 5 reads "Free trial: 5 days left". The <= 0 test covers the clamped value.
                val label = if (daysLeft <= 0L) {
                    "Your free trial ends today"
                } else {
                    "Free trial: " + daysLeft + " day" + (if (daysLeft == 1L) "" else "s") + " left"
                }
                val labelSize = c5.C_2.O(12)
                val weight = C1.k.f
                i4_2.b(
                    label, null, AppColors.textPrimary(), labelSize, null, weight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composerImpl, 199680, 0, 131026
                )
                // monthlyCost / 100 truncates, so 250099 is shown as 2500 and anything under 100
                // as 0.
                val price = f0.o0_2.h(monthlyCost / 100, "₦", "/mo after")
                val priceSize = c5.C_2.O(11)
                i4_2.b(
                    price, null, AppColors.textSecondary(), priceSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composerImpl, 3072, 0, 131058
                )
                composerImpl.q(true)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = TrialBannerRestart(trialEndsAt, monthlyCost, changed)
            }
        }

        @JvmStatic
        fun ReportsHomeContent(
            context: Context,
            onOpenForm: h7.a_2<Unit>,
            pickerResult: String?,
            onClearResult: h7.a_2<Unit>,
            onLaunchPicker: h7.a_2<Unit>,
            composer: D0.m_2,
            changed: Int
        ) {
            // Composes a list padded by 20 and spaced by 18, whose SubmitReportItems receives the
            // picker result, the three callbacks, the context and two string states kept here.
            // Only context, pickerResult and onLaunchPicker are checked for changes here; the
            // slots of onOpenForm and onClearResult depend entirely on the caller's changed bits.
            val composerImpl = composer as D0.q_2
            composerImpl.X(1683027148)
            val dirty = changed or (if (composerImpl.i(context)) 4 else 2) or
                (if (composerImpl.g(pickerResult)) 256 else 128) or
                (if (composerImpl.i(onLaunchPicker)) 16384 else 8192)
            // 9362 is 0x2492, and its bits 0x10 and 0x400 can only come from changed. Example:
            // ReportsScreen passes 3120 (0xC30). With nothing changed, 0xC30 or 2 or 128 or 8192 =
            // 0x2CB2, which masks to 0x2492, so the body can be skipped.
            if ((dirty and 0x2493) == 9362 && composerImpl.C()) {
                composerImpl.P()
            } else {
                composerImpl.V(-1550808898)
                // firstText and secondText start as "" and survive recomposition, and they are
                // passed only to SubmitReportItems.
                var firstState = composerImpl.L()
                val empty = D0.l_2.a
                val policy = D0.X_2.f
                if (firstState === empty) {
                    firstState = D0.d_2.P("", policy)
                    composerImpl.f0(firstState)
                }
                val firstText = firstState as D0.f0_2<String>
                var secondState = A0.d0_2.e(composerImpl, false, -1550807298)
                if (secondState === empty) {
                    secondState = D0.d_2.P("", policy)
                    composerImpl.f0(secondState)
                }
                val secondText = secondState as D0.f0_2<String>
                composerImpl.q(false)
                val listModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.d_2.c, 20f)
                val spacing = k0.j_2.h(18f)
                composerImpl.V(-1550794383)
                // SubmitReportItems is rebuilt when onLaunchPicker (16384) or pickerResult (256)
                // was reported changed, or when composerImpl.i(context) reports a change now. New
                // onOpenForm or onClearResult values alone keep the old instance.
                val itemsChanged = ((0xe000 and dirty) == 16384) or ((dirty and 0x380) == 256) or composerImpl.i(context)
                var items = composerImpl.L()
                if (itemsChanged || items === empty) {
                    val content = SubmitReportItems(
                        pickerResult, onLaunchPicker, onClearResult, context, firstText, secondText, onOpenForm
                    )
                    composerImpl.f0(content)
                    items = content
                }
                val itemsContent = items as h7.k<Any?, Unit>
                composerImpl.q(false)
                J.g_2.g(listModifier, null, null, spacing, null, null, false, itemsContent, composerImpl, 24582, 238)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = ReportsHomeRestart(context, onOpenForm, pickerResult, onClearResult, onLaunchPicker, changed)
            }
        }

        @JvmStatic
        fun ContentBox(
            modifier: P0.q_2,
            content: L0.d_2,
            composer: D0.m_2,
            changed: Int
        ) {
            // Emits one layout with policy N1.i_2.b and the materialized modifier, then runs
            // content through f0.o0_2.r. Bits already in changed (6 for modifier, 0x30 for
            // content) stop the matching check here.
            val composerImpl = composer as D0.q_2
            composerImpl.X(-1177876616)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.g(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.i(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composerImpl.C()) {
                composerImpl.P()
            } else {
                val policy = N1.i_2.b
                val keyHash = composerImpl.P
                val locals = composerImpl.n()
                val materialized = P0.a_2.c(composerImpl, modifier)
                val factory = o1.j_2.b
                // Worked through, (layoutChanged shr 6) and 0xe equals (dirty shr 3) and 0xe,
                // which moves the content slot down to the lowest slot. Example: a changed content
                // sets 32, giving 4; an unchanged one sets 16, giving 2.
                val layoutChanged =
                    (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.i0()
                }
                D0.d_2.X(composerImpl, o1.j_2.f, policy)
                D0.d_2.X(composerImpl, o1.j_2.e, locals)
                val setKeyHash = o1.j_2.g
                if (composerImpl.O || composerImpl.L() != keyHash) {
                    app.chat.ui.Z_2.o(keyHash, composerImpl, keyHash, setKeyHash)
                }
                D0.d_2.X(composerImpl, o1.j_2.d, materialized)
                f0.o0_2.r((layoutChanged shr 6) and 0xe, content, composerImpl, true)
            }
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = D0.v_2(modifier, content, changed, 4)
            }
        }

        /** Waits for a main-pass pointer event in which every change is an unconsumed new press. */
        @JvmStatic
        suspend fun awaitFirstPress(scope: i1.A_2): Any? {
            // Each pass takes one event from scope.e with i1.i_2.Main and starts over if the event
            // does not qualify. The loop ends only with the return below or with an exception from
            // scope.e.
            while (true) {
                val event = scope.e(i1.i_2.Main) as i1.h_2
                // Events with neither bit of 0x42 set in event.c are skipped without looking at
                // their changes.
                if ((event.c and 0x42) != 0) {
                    val changes = event.a as List<*>
                    var allPressed = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as i1.q_2
                        // A single change with b() true, h true or d false disqualifies the whole
                        // event, and the scan stops at that change.
                        if (change.b() || change.h || !change.d) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        // Only the first change is returned, even when the event holds several.
                        return changes[0]
                    }
                }
            }
        }

        /** Replaces a span with identical bounds and flags before setting [span]. */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns spans of span's class or a subclass that touch the range. Only
            // those with exactly the same start, end and flags 33
            // (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) are removed; other overlapping spans stay.
            // Example: before a span is set on 2..5, an old one on 2..5 is removed, while one on
            // 2..6 is kept.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start &&
                    builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            // The new span always gets flags 33, so a later call on the same range removes it
            // before setting its replacement.
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        fun addSuppressedSafely(throwable: Throwable, exception: Throwable) {
            // A throwable is never added to itself, matching Throwable.addSuppressed, which throws
            // IllegalArgumentException on self-suppression.
            if (throwable !== exception) {
                val sdkVersion = d7.a_2.a
                // When d7.a_2.a is below 19, c7.a_2.a is invoked instead, and a null c7.a_2.a
                // means nothing is added. A null d7.a_2.a, or any value from 19 up, calls
                // addSuppressed directly.
                if (sdkVersion != null && sdkVersion < 19) {
                    val addSuppressed = c7.a_2.a
                    if (addSuppressed != null) {
                        addSuppressed.invoke(throwable, exception)
                        return
                    }
                } else {
                    throwable.addSuppressed(exception)
                }
            }
        }

        /**
         * Returns an r8.a_2 pair of a lower end (a) and an upper end (b) for type. When
         * m8.c_2.j(type) holds, the results for m8.c_2.k(type) and m8.c_2.z(type) are combined. A
         * Z7.b_2 constructor is resolved from its projection. Otherwise each argument is
         * approximated and the results are rebuilt through buildIntersectionType. Types without
         * arguments, or whose argument count differs from the constructor's parameter count, come
         * back as (type, type).
         */
        @JvmStatic
        fun computeTypeBounds(type: m8.v_2): r8.a_2<m8.v_2> {
            if (m8.c_2.j(type)) {
                val lower = computeTypeBounds(m8.c_2.k(type))
                val upper = computeTypeBounds(m8.c_2.z(type))

                // The new lower end combines the lower ends of both recursive results, and the new
                // upper end combines their upper ends, each through m8.d_2.j and then m8.c_2.g
                // with type.
                val newLower = m8.c_2.g(
                    m8.d_2.j(
                        m8.c_2.k(lower.a as m8.v_2),
                        m8.c_2.z(upper.a as m8.v_2),
                    ),
                    type,
                )

                val newUpper = m8.c_2.g(
                    m8.d_2.j(
                        m8.c_2.k(lower.b as m8.v_2),
                        m8.c_2.z(upper.b as m8.v_2),
                    ),
                    type,
                )

                return r8.a_2(newLower, newUpper)
            }

            val typeConstructor = type.v0()
            if (type.v0() is Z7.b_2) {
                val typeProjection = (typeConstructor as Z7.b_2).a()
                val projectedType = typeProjection.b()
                val bound = m8.U_2.h(projectedType, type.w0())
                // Variance 1 pairs the projected type as the lower end with a.a_2.D(type).o() as
                // the upper end. Variance 2 pairs a.a_2.D(type).n(), with type's nullability, as
                // the lower end with the projected type as the upper end. Any other value throws
                // AssertionError.
                val variance = u.v_2.l(typeProjection.a())
                if (variance != 1) {
                    if (variance != 2) {
                        throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
                    }
                    val lowerBound = m8.U_2.h(a.a_2.D(type).n(), type.w0())
                    return r8.a_2(lowerBound, bound)
                }
                val upperBound = a.a_2.D(type).o()
                return r8.a_2(bound, upperBound)
            }

            // Example: a constructor with two parameters but a type with one argument returns
            // (type, type) unchanged, as does any type with no arguments.
            if (type.g0().isEmpty() || type.g0().size != typeConstructor.parameters.size) {
                return r8.a_2(type, type)
            }

            val lowerArguments = ArrayList<r8.d_2>()
            val upperArguments = ArrayList<r8.d_2>()
            val arguments = type.g0()
            val parameters = typeConstructor.parameters

            for (item in V6.q_2.B1(arguments, parameters) as ArrayList<*>) {
                val pair = item as U6.j_2<*, *>
                val subType = pair.a as m8.L_2?
                val typeParameter = pair.b as x7.N_2
                val parameterVariance = typeParameter.B()
                // A parameter whose B() is 0, or a null argument, fails with m8.S_2.a(35) or
                // m8.S_2.a(36) followed by a NullPointerException.
                if (parameterVariance == 0) {
                    m8.S_2.a(35)
                    throw NullPointerException()
                }
                if (subType == null) {
                    m8.S_2.a(36)
                    throw NullPointerException()
                }

                // An argument whose c() is true counts as variance 3; otherwise m8.S_2.b combines
                // the parameter's and the argument's variance. After mapping, 0 gives (b, b), 1
                // gives (b, the parameter's o()), and 2 gives (the parameter's n(), b). Any other
                // value throws G6.l_2.
                val variance = u.v_2.l(if (subType.c()) 3 else m8.S_2.b(parameterVariance, subType.a()))

                val newProjection: r8.d_2 = if (variance != 0) {
                    if (variance != 1) {
                        if (variance != 2) {
                            throw G6.l_2()
                        }
                        r8.d_2(typeParameter, c8.e_2.e(typeParameter).n(), subType.b())
                    } else {
                        r8.d_2(typeParameter, subType.b(), c8.e_2.e(typeParameter).o())
                    }
                } else {
                    r8.d_2(typeParameter, subType.b(), subType.b())
                }

                // Arguments whose c() is true go into both lists unchanged and are not recursed
                // into.
                if (subType.c()) {
                    lowerArguments.add(newProjection)
                    upperArguments.add(newProjection)
                    continue
                }

                // Each end of the projection is approximated on its own. The lower list pairs the
                // in-side's upper end with the out-side's lower end, and the upper list does the
                // reverse. Example: an argument (T, T), where T approximates to (L, U), becomes
                // (U, L) in the lower list and (L, U) in the upper list. That reversed pair is
                // what the check below may reject.
                val boundsForIn = computeTypeBounds(newProjection.b)
                val boundsForOut = computeTypeBounds(newProjection.c)
                val projectionParameter = newProjection.a

                lowerArguments.add(
                    r8.d_2(
                        projectionParameter,
                        boundsForIn.b as m8.v_2,
                        boundsForOut.a as m8.v_2,
                    ),
                )
                upperArguments.add(
                    r8.d_2(
                        projectionParameter,
                        boundsForIn.a as m8.v_2,
                        boundsForOut.b as m8.v_2,
                    ),
                )
            }

            // An argument whose lower bound is not a subtype of its upper bound makes the lower result Nothing
            val hasUnsatisfiableArgument = lowerArguments.any { argument -> !n8.d_2.a.b(argument.b, argument.c) }
            val lowerCaptured =
                if (hasUnsatisfiableArgument) {
                    a.a_2.D(type).n()
                } else {
                    buildIntersectionType(
                        lowerArguments,
                        type,
                    )
                }

            // The upper result is always rebuilt from upperArguments, whatever the check on the
            // lower list found.
            val upperCaptured = buildIntersectionType(
                upperArguments,
                type,
            )
            return r8.a_2(
                lowerCaptured,
                upperCaptured,
            )
        }

        /**
         * Clears expectedType when bit 2 of mask is set. It then returns a new F4.q_2 that keeps
         * q.b and gets lazy annotations from app.chat.local.I0_2.w with U6.h_2.NONE over A0.f_2(7,
         * q, f). When expectedType is still non-null, C3.E_2(q, f, expectedType, 0) takes the
         * place of q.c.
         */
        @JvmStatic
        fun wrapWithLazyAnnotations(q: F4.q_2, f: x7.f_2, expectedType: D7.o_2?, mask: Int): F4.q_2 {
            var typeParameterOwner = expectedType
            if ((mask and 2) != 0) {
                typeParameterOwner = null
            }
            val lazyAnnotations = app.chat.local.I0_2.w(U6.h_2.NONE, A0.f_2(7, q, f))
            val b = q.b as J7.a_2
            val c: J7.e_2 = if (typeParameterOwner != null) {
                C3.E_2(q, f, typeParameterOwner, 0)
            } else {
                q.c as J7.e_2
            }
            return F4.q_2(b, c, lazyAnnotations)
        }

        /**
         * Computes the X25519 function of a private scalar and a public u-coordinate.
         */
        @JvmStatic
        @Throws(InvalidKeyException::class)
        fun scalarMultX25519(k: ByteArray, u: ByteArray): ByteArray {
            // The private key length is checked before the public one, so a call where both are
            // wrong reports only the private key. The clamping and masking below act on copies,
            // not on k or u.
            if (k.size != 32) {
                throw InvalidKeyException("Private key must have 32 bytes.")
            }
            // result holds 11 limbs and is written only once, by the final multiplication after
            // the inversion.
            val result = LongArray(11)

            // Clamped scalar
            val scalar = Arrays.copyOf(k, 32)
            // X25519 clamping on the copy: byte 0 loses its low three bits, and byte 31 loses its
            // top bit and gains bit 6. Example: 0xFF in both places becomes 0xF8 and 0x7F.
            scalar[0] = (scalar[0].toInt() and 0xf8).toByte()
            scalar[31] = ((scalar[31].toInt() and 0x7f) or 0x40).toByte()

            if (u.size != 32) {
                throw InvalidKeyException("Public key length is not 32-byte")
            }
            val point = Arrays.copyOf(u, u.size)
            // The top bit of the u-coordinate is cleared on the copy before the banned-key
            // comparison, so two encodings that differ only in that bit are treated alike.
            // Example: a last byte of 0x85 becomes 0x05.
            point[31] = (point[31].toInt() and 0x7f).toByte()
            // Seven entries of P4.s_2.a are compared with MessageDigest.isEqual. A match throws
            // InvalidKeyException showing that entry in hex.
            for (index in 0 until 7) {
                val banned = P4.s_2.a
                if (MessageDigest.isEqual(banned[index], point)) {
                    throw InvalidKeyException("Banned public key: " + CommonUtils.toHex(banned[index]))
                }
            }

            // Unpack the u-coordinate into field limbs
            val x1 = LongArray(10)
            // Each of the ten limbs reads four bytes little-endian from offset P4.s_2.b[index],
            // shifts right by P4.s_2.c[index] and masks with P4.s_2.d[index and 1], so even and
            // odd limbs alternate between two masks.
            for (index in 0 until 10) {
                val offset = P4.s_2.b[index]
                val low = (point[offset].toLong() and 0xffL) or
                    ((point[offset + 1].toLong() and 0xffL) shl 8) or
                    ((point[offset + 2].toLong() and 0xffL) shl 16)
                x1[index] = ((((point[offset + 3].toLong() and 0xffL) shl 24) or low) shr P4.s_2.c[index]) and
                    P4.s_2.d[index and 1]
            }

            // Ladder state: nqX/nqZ start as (1, 0) and nqpqX/nqpqZ as (x1, 1). The arrays ending
            // in 2 receive each step's results and are swapped in afterwards. Every array holds 19
            // longs, but only the first 10 are copied between them.
            var nqpqX = LongArray(19)
            var nqpqZ = LongArray(19)
            nqpqZ[0] = 1L
            var nqX = LongArray(19)
            nqX[0] = 1L
            var nqZ = LongArray(19)
            var nqpqX2 = LongArray(19)
            var nqpqZ2 = LongArray(19)
            nqpqZ2[0] = 1L
            var nqX2 = LongArray(19)
            var nqZ2 = LongArray(19)
            nqZ2[0] = 1L
            System.arraycopy(x1, 0, nqpqX, 0, 10)

            // Montgomery ladder, most significant bit first
            for (byteIndex in 0 until 32) {
                // Bits run from scalar[31] down to scalar[0], each byte from bit 7 to bit 0, 256
                // steps in all. After clamping, the very first bit is always 0.
                val byteValue = scalar[31 - byteIndex].toInt() and 0xff
                var bit = 0
                while (bit < 8) {
                    val swapBit = (byteValue shr (7 - bit)) and 1
                    // swapBit is applied through P4.s_2.l to both pairs before the step and again
                    // to the results after it, so the same arithmetic runs whatever the bit's
                    // value.
                    P4.s_2.l(nqX, nqpqX, swapBit)
                    P4.s_2.l(nqZ, nqpqZ, swapBit)
                    val origX = Arrays.copyOf(nqX, 10)
                    val zzz = LongArray(19)
                    val xx = LongArray(19)
                    val zz = LongArray(19)
                    val xxPrime = LongArray(19)
                    val zzPrime = LongArray(19)
                    val zzzPrime = LongArray(19)
                    val xxxPrime = LongArray(19)
                    P4.s_2.k(nqX, nqX, nqZ)
                    P4.s_2.j(nqZ, origX, nqZ)
                    val origXPrime = Arrays.copyOf(nqpqX, 10)
                    P4.s_2.k(nqpqX, nqpqX, nqpqZ)
                    P4.s_2.j(nqpqZ, origXPrime, nqpqZ)
                    P4.s_2.f(xxPrime, nqpqX, nqZ)
                    P4.s_2.f(zzPrime, nqX, nqpqZ)
                    P4.s_2.h(xxPrime)
                    P4.s_2.g(xxPrime)
                    P4.s_2.h(zzPrime)
                    P4.s_2.g(zzPrime)
                    val previousX = nqpqX
                    System.arraycopy(xxPrime, 0, origXPrime, 0, 10)
                    P4.s_2.k(xxPrime, xxPrime, zzPrime)
                    P4.s_2.j(zzPrime, origXPrime, zzPrime)
                    P4.s_2.i(xxxPrime, xxPrime)
                    P4.s_2.i(zzzPrime, zzPrime)
                    P4.s_2.f(zzPrime, zzzPrime, x1)
                    P4.s_2.h(zzPrime)
                    P4.s_2.g(zzPrime)
                    System.arraycopy(xxxPrime, 0, nqpqX2, 0, 10)
                    System.arraycopy(zzPrime, 0, nqpqZ2, 0, 10)
                    P4.s_2.i(xx, nqX)
                    P4.s_2.i(zz, nqZ)
                    P4.s_2.f(nqX2, xx, zz)
                    P4.s_2.h(nqX2)
                    P4.s_2.g(nqX2)
                    P4.s_2.j(zz, xx, zz)
                    Arrays.fill(zzz, 10, 18, 0L)
                    for (limb in 0 until 10) {
                        // 121665 is the Curve25519 constant (A − 2) / 4 for A = 486662.
                        // zzz[10..17] is cleared first, so only the ten products reach P4.s_2.g.
                        zzz[limb] = zz[limb] * 121665L
                    }
                    P4.s_2.g(zzz)
                    P4.s_2.k(zzz, zzz, xx)
                    P4.s_2.f(nqZ2, zz, zzz)
                    P4.s_2.h(nqZ2)
                    P4.s_2.g(nqZ2)
                    P4.s_2.l(nqX2, nqpqX2, swapBit)
                    P4.s_2.l(nqZ2, nqpqZ2, swapBit)
                    // The step ends by swapping array references instead of copying. The new
                    // values become nqX, nqZ, nqpqZ and nqpqX, and the previous arrays, including
                    // previousX saved earlier, become the targets for the next step.
                    bit++
                    val swappedX = nqX
                    nqX = nqX2
                    nqX2 = swappedX
                    val swappedZ = nqZ
                    nqZ = nqZ2
                    nqZ2 = swappedZ
                    val swappedPqZ = nqpqZ2
                    nqpqZ2 = nqpqZ
                    nqpqZ = swappedPqZ
                    nqpqX = nqpqX2
                    nqpqX2 = previousX
                }
            }

            // Conversion back to affine coordinates: result = x / z
            val zInverse = LongArray(10)
            val z2 = LongArray(10)
            val z9 = LongArray(10)
            val z11 = LongArray(10)
            val z2To5 = LongArray(10)
            val z2To10 = LongArray(10)
            val z2To20 = LongArray(10)
            val z2To50 = LongArray(10)
            val z2To100 = LongArray(10)
            val t0 = LongArray(10)
            val t1 = LongArray(10)
            P4.s_2.i(z2, nqZ)
            P4.s_2.i(t1, z2)
            P4.s_2.i(t0, t1)
            P4.s_2.d(z9, t0, nqZ)
            P4.s_2.d(z11, z9, z2)
            P4.s_2.i(t0, z11)
            P4.s_2.d(z2To5, t0, z9)
            P4.s_2.i(t0, z2To5)
            P4.s_2.i(t1, t0)
            P4.s_2.i(t0, t1)
            P4.s_2.i(t1, t0)
            P4.s_2.i(t0, t1)
            P4.s_2.d(z2To10, t0, z2To5)
            P4.s_2.i(t0, z2To10)
            P4.s_2.i(t1, t0)
            for (step in 2 until 10 step 2) {
                P4.s_2.i(t0, t1)
                P4.s_2.i(t1, t0)
            }
            P4.s_2.d(z2To20, t1, z2To10)
            P4.s_2.i(t0, z2To20)
            P4.s_2.i(t1, t0)
            for (step in 2 until 20 step 2) {
                P4.s_2.i(t0, t1)
                P4.s_2.i(t1, t0)
            }
            P4.s_2.d(t0, t1, z2To20)
            P4.s_2.i(t1, t0)
            P4.s_2.i(t0, t1)
            for (step in 2 until 10 step 2) {
                P4.s_2.i(t1, t0)
                P4.s_2.i(t0, t1)
            }
            P4.s_2.d(z2To50, t0, z2To10)
            P4.s_2.i(t0, z2To50)
            P4.s_2.i(t1, t0)
            for (step in 2 until 50 step 2) {
                P4.s_2.i(t0, t1)
                P4.s_2.i(t1, t0)
            }
            P4.s_2.d(z2To100, t1, z2To50)
            P4.s_2.i(t1, z2To100)
            P4.s_2.i(t0, t1)
            for (step in 2 until 100 step 2) {
                P4.s_2.i(t1, t0)
                P4.s_2.i(t0, t1)
            }
            P4.s_2.d(t1, t0, z2To100)
            P4.s_2.i(t0, t1)
            P4.s_2.i(t1, t0)
            for (step in 2 until 50 step 2) {
                P4.s_2.i(t0, t1)
                P4.s_2.i(t1, t0)
            }
            P4.s_2.d(t0, t1, z2To50)
            P4.s_2.i(t1, t0)
            P4.s_2.i(t0, t1)
            P4.s_2.i(t1, t0)
            P4.s_2.i(t0, t1)
            P4.s_2.i(t1, t0)
            P4.s_2.d(zInverse, t1, z11)
            P4.s_2.d(result, nqX, zInverse)

            // Check that the result is consistent with the curve equation
            val product = LongArray(10)
            val sum = LongArray(10)
            val expected = LongArray(11)
            val check = LongArray(11)
            val scratch = LongArray(11)
            P4.s_2.d(product, x1, result)
            P4.s_2.k(sum, x1, result)
            val curveA = LongArray(10)
            // 486662 is the Curve25519 coefficient A, stored in the lowest limb.
            curveA[0] = 486662L
            P4.s_2.k(check, sum, curveA)
            P4.s_2.d(check, check, nqpqZ)
            P4.s_2.k(check, check, nqpqX)
            P4.s_2.d(check, check, product)
            P4.s_2.d(check, check, nqpqX)
            for (limb in 0 until 10) {
                // check is multiplied by 4 limb by limb into the 11-limb expected array before
                // P4.s_2.g.
                expected[limb] = check[limb] * 4L
            }
            P4.s_2.g(expected)
            P4.s_2.d(check, product, nqpqZ)
            P4.s_2.j(check, check, nqpqZ)
            P4.s_2.d(scratch, sum, nqpqX)
            P4.s_2.k(check, check, scratch)
            P4.s_2.i(check, check)
            if (!MessageDigest.isEqual(P4.s_2.a(expected), P4.s_2.a(check))) {
                throw IllegalStateException(
                    "Arithmetic error in curve multiplication with the public key: " + CommonUtils.toHex(u)
                )
            }
            return P4.s_2.a(result)
        }

        /**
         * An empty additionalAnnotations returns q itself. Otherwise a new F4.q_2 keeps q.b and
         * q.c and gets lazy annotations built from A0.f_2(8, q, additionalAnnotations) with
         * U6.h_2.NONE.
         */
        @JvmStatic
        fun withAdditionalAnnotationsDescriptor(q: F4.q_2, additionalAnnotations: y7.h_2): F4.q_2 {
            if (additionalAnnotations.isEmpty()) {
                return q
            }
            val lazyAnnotations = app.chat.local.I0_2.w(U6.h_2.NONE, A0.f_2(8, q, additionalAnnotations))
            val b = q.b as J7.a_2
            val c = q.c as J7.e_2
            return F4.q_2(b, c, lazyAnnotations)
        }

        /**
         * When n is an a7.a_2, its own create(receiver, completion) is used. Otherwise the result
         * wraps completion, receiver and n in Z6.b_2 when completion's context is exactly
         * Y6.j_2.a, or in Z6.c_2 with that context added. The argument order differs between the
         * two wrappers.
         */
        @JvmStatic
        fun createCoroutine(receiver: Y6.d_2<Any?>, completion: Y6.d_2<Any?>, n: h7.n_2<Any?, Any?, Any?>): Y6.d_2<*> {
            if (n is a7.a_2) {
                return n.create(receiver, completion)
            }
            val context = completion.context
            return if (context === Y6.j_2.a) {
                Z6.b_2(completion, receiver, n)
            } else {
                Z6.c_2(completion, context, n, receiver)
            }
        }

        /**
         * Returns constraints from B.e_2.c with a minimum width of 0 and a maximum width capped at
         * 262142 unless it is unbounded. The minimum height is min(heightLimit, 0), and the
         * maximum height is limited by both heightLimit and the incoming maximum.
         */
        @JvmStatic
        fun coerceConstraints(
            constraints0: Long,
            enforce: Boolean,
            scrollState0: Int,
            density: Float,
        ): Long {
            val unbounded = Int.MAX_VALUE
            // The incoming maximum width is kept only when J1.a_2.e(constraints0) holds and either
            // enforce is true or scrollState0 is 2; every other case starts from Int.MAX_VALUE.
            // Example: enforce false with scrollState0 1 gives Int.MAX_VALUE.
            var maxWidth = if ((!enforce && scrollState0 != 2) || !J1.a_2.e(constraints0)) {
                Int.MAX_VALUE
            } else {
                J1.a_2.i(constraints0)
            }
            // When J1.a_2.k(constraints0) differs from the chosen width, app.chat.local.J0_2.u
            // recomputes it from r0.X_2.n(density), that value and maxWidth.
            if (J1.a_2.k(constraints0) != maxWidth) {
                maxWidth = app.chat.local.J0_2.u(r0.X_2.n(density), J1.a_2.k(constraints0), maxWidth)
            }
            val maxHeight = J1.a_2.h(constraints0)
            // min(0, 262142) is always 0, so the minimum width, and the value passed to B.e_2.s
            // when width is unbounded, are both 0.
            val minWidth = Math.min(0, 262142)
            val width = if (maxWidth == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                // Example: a bounded maxWidth of 300000 is capped to 262142, while 500 stays 500.
                Math.min(maxWidth, 262142)
            }
            val heightLimit = B.e_2.s(if (width == Int.MAX_VALUE) minWidth else width)
            // An unbounded incoming height stays unbounded even though heightLimit is computed. A
            // bounded height is reduced to heightLimit when that is smaller.
            val height = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else unbounded
            return B.e_2.c(
                minWidth,
                width,
                Math.min(heightLimit, 0),
                height,
            )
        }

        /**
         * Returns null when g.a() gives no element or its declaredAnnotations is null; otherwise
         * the lookup by fqName is left to app.chat.local.I0_2.k.
         */
        @JvmStatic
        fun findAnnotation(g: D7.g_2, fqName: V7.c_2): D7.d_2? {
            val annotatedElement: AnnotatedElement? = g.a()
            if (annotatedElement != null) {
                val declaredAnnotations = annotatedElement.declaredAnnotations
                if (declaredAnnotations != null) {
                    return app.chat.local.I0_2.k(declaredAnnotations, fqName)
                }
            }
            return null
        }

        /**
         * Adjusts bytes 0 and 31 of the array from V4.r_2.a(32) in place and returns that same
         * array, which must hold at least 32 bytes. Example: byte 0 of 0x10 becomes 0x17, and byte
         * 31 of 0xFF becomes 0xBF.
         */
        @JvmStatic
        fun generatePrivateKey(): ByteArray {
            val privateKey = V4.r_2.a(32)

            // Set the 3 least significant bits
            privateKey[0] = (privateKey[0].toInt() or 0x07).toByte()
            // Keep the low 6 bits of the last byte and set its most significant bit
            privateKey[31] = ((privateKey[31].toInt() and 0x3F) or 0x80).toByte()

            return privateKey
        }

        /**
         * Adds five separately filled parts in this order: the left and middle pillars, the base,
         * the right pillar and the roof. It caches the built icon in accountBalanceIcon on the
         * first call, so later calls return that instance.
         */
        @JvmStatic
        fun filledAccountBalance(): c1.f_2 {
            val cached = accountBalanceIcon
            if (cached != null) {
                return cached
            }
            val builder = c1.e_2("Filled.AccountBalance", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val black = W0.x_2.b
            val leftPillarFill = W0.a0_2(black)
            val leftPillar = ArrayList<Any>(32)
            // The three pillar lists differ only in their start x (4, 10.5 and 17), all at y 10.
            // Every list ends with the same c1.j_2.c object, read once into close.
            leftPillar.add(c1.n_2(4.0f, 10.0f))
            leftPillar.add(c1.t_2(3.0f))
            leftPillar.add(c1.z_2(7.0f))
            leftPillar.add(c1.t_2(-3.0f))
            val close = c1.j_2.c
            leftPillar.add(close)
            c1.e_2.a(builder, leftPillar, leftPillarFill)
            val middlePillarFill = W0.a0_2(black)
            val middlePillar = ArrayList<Any>(32)
            middlePillar.add(c1.n_2(10.5f, 10.0f))
            middlePillar.add(c1.t_2(3.0f))
            middlePillar.add(c1.z_2(7.0f))
            middlePillar.add(c1.t_2(-3.0f))
            middlePillar.add(close)
            c1.e_2.a(builder, middlePillar, middlePillarFill)
            val baseFill = W0.a0_2(black)
            val base = ArrayList<Any>(32)
            base.add(c1.n_2(2.0f, 19.0f))
            base.add(c1.t_2(20.0f))
            base.add(c1.z_2(3.0f))
            base.add(c1.t_2(-20.0f))
            base.add(close)
            c1.e_2.a(builder, base, baseFill)
            val rightPillarFill = W0.a0_2(black)
            val rightPillar = ArrayList<Any>(32)
            rightPillar.add(c1.n_2(17.0f, 10.0f))
            rightPillar.add(c1.t_2(3.0f))
            rightPillar.add(c1.z_2(7.0f))
            rightPillar.add(c1.t_2(-3.0f))
            rightPillar.add(close)
            c1.e_2.a(builder, rightPillar, rightPillarFill)
            val roofFill = W0.a0_2(black)
            val roof = ArrayList<Any>(32)
            roof.add(c1.n_2(12.0f, 1.0f))
            roof.add(c1.u_2(-10.0f, 5.0f))
            roof.add(c1.u_2(0.0f, 2.0f))
            roof.add(c1.u_2(20.0f, 0.0f))
            roof.add(c1.u_2(0.0f, -2.0f))
            roof.add(close)
            c1.e_2.a(builder, roof, roofFill)
            val icon = builder.b()
            accountBalanceIcon = icon
            return icon
        }

        /**
         * Caches the icon in closeIcon after the first call. The path's coordinates pair up around
         * 12 (5 with 19, 6.41 with 17.59, 10.59 with 13.41), so the outline is symmetric about x =
         * 12 and about y = 12.
         */
        @JvmStatic
        fun filledClose(): c1.f_2 {
            val cached = closeIcon
            if (cached != null) {
                return cached
            }
            val builder = c1.e_2("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = W0.a0_2(W0.x_2.b)
            val path = p6.a2_2.d(19.0f, 6.41f, 17.59f, 5.0f)
            path.o(12.0f, 10.59f)
            path.o(6.41f, 5.0f)
            path.o(5.0f, 6.41f)
            path.o(10.59f, 12.0f)
            path.o(5.0f, 17.59f)
            path.o(6.41f, 19.0f)
            path.o(12.0f, 13.41f)
            path.o(17.59f, 19.0f)
            p6.a2_2.i(path, 19.0f, 17.59f, 13.41f, 12.0f)
            c1.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            closeIcon = icon
            return icon
        }

        /**
         * Looks up android.text.EmojiConsistency.getEmojiConsistencySet by reflection. Its set is
         * returned as is, with no copy made here, only when every element is an IntArray. A
         * missing class or method, a null or non-Set result, a mixed set, or any Throwable from
         * the lookup or the call yields Collections.EMPTY_SET.
         */
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method = clazz.getMethod("getEmojiConsistencySet")
                val result = method.invoke(null) ?: return Collections.EMPTY_SET

                val asSet = result as Set<*>

                // Every element must be an int array, otherwise the set is not used
                if (asSet.all { it is IntArray }) {
                    asSet
                } else {
                    Collections.EMPTY_SET
                }
            } catch (ignored: Throwable) {
                Collections.EMPTY_SET
            }
        }

        /**
         * Caches the icon in favoriteBorderIcon after the first call. The path holds two closed
         * parts in one list with one fill: the outline starting at (16.5, 3) and the inner part
         * starting at path.q(12.1, 18.55), each ended by path.i().
         */
        @JvmStatic
        fun filledFavoriteBorder(): c1.f_2 {
            val cached = favoriteBorderIcon
            if (cached != null) {
                return cached
            }
            val builder = c1.e_2("Filled.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = W0.a0_2(W0.x_2.b)
            val path = p6.a2_2.c(16.5f, 3.0f)
            path.k(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f)
            path.j(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f)
            path.j(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f)
            path.k(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
            path.o(12.0f, 21.35f)
            path.p(1.45f, -1.32f)
            path.j(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f)
            path.j(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f)
            path.i()
            path.q(12.1f, 18.55f)
            path.p(-0.1f, 0.1f)
            path.p(-0.1f, -0.1f)
            path.j(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
            path.j(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
            path.k(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
            path.n(1.87f)
            path.j(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
            path.k(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
            path.k(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
            path.i()
            c1.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            favoriteBorderIcon = icon
            return icon
        }
    }
}
