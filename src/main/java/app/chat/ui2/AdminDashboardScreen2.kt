/*
 * Renders an admin dashboard as one scrolling column of eight titled sections followed by a
 * spacer, each section drawn by AdminScreens2.showInfoBanner with a title, an icon and a content
 * lambda. The class is itself the composable body. invoke receives the outer padding and can skip
 * all work when the dirty bits and the composer allow it. Otherwise it builds a single column node
 * and emits the sections in a fixed order. Every MutableState, the repository, apiClient and
 * accountId come from the caller and are passed unchanged into the content objects. Most icons are
 * built on the first call and stored in static holders on other objects, so later calls reuse
 * them.
 */
package app.chat.ui2

import D0.d_2
import K6.n0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorKt
import app.ApiClient
import app.backup2.ComposeBlockLambda
import app.chat.data.ChatRepository
import app.chat.local.AppUiUtils
import app.chat.local.CallScreenUi
import app.chat.ui.EncoderHelpers
import app.chat.ui.PaymentScreenContent
import app.health.HealthUiUtils
import app.livestream.ui.LiveStreamScreens
import app.maps.MapsKt
import app.state.ComposeHelpers
import app.theme.ThemeHolder
import o1.j_2

/**
 * Implements Function3 so an instance can be passed wherever a composable taking PaddingValues, a
 * Composer and an Int is expected. Its only logic is invoke. Every constructor value is only
 * forwarded to section content objects and never read directly.
 */
class AdminDashboardScreen2(
    val apiClient: ApiClient,
    val accountId: String,
    val serverState: MutableState<*>,
    val serverMessage: MutableState<*>,
    balanceState: MutableState<*>,
    balanceStore: ChatRepository,
    migrationState: MutableState<*>,
    migrationProgress: MutableState<*>,
    migrationError: MutableState<*>,
    migrationRetry: MutableState<*>,
    val backfillState: MutableState<*>,
    val backfillProgress: MutableState<*>,
    val adminState: MutableState<*>,
    val adminPermissions: MutableState<*>,
    val devCreditState: MutableState<*>,
    val devCreditLimit: MutableState<*>,
    val devCreditUsage: MutableState<*>,
    val flaggedState: MutableState<*>,
    val flaggedCount: MutableState<*>,
    val summaryState: MutableState<*>,
    val summaryTotals: MutableState<*>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * These six are declared as body properties and assigned in init rather than as constructor
     * vals. The Balance Migration section receives all six, and balanceStore also goes to the Data
     * Backfill, Dev Credit and Docker sections.
     */
    val balanceState: MutableState<*>
    val balanceStore: ChatRepository
    val migrationState: MutableState<*>
    val migrationProgress: MutableState<*>
    val migrationError: MutableState<*>
    val migrationRetry: MutableState<*>
    /**
     * Produces no value. Its whole effect is what it emits into composer: either nothing (skip
     * path) or the column with its sections, and nothing in it depends on earlier calls except the
     * cached icons.
     */
    override fun invoke(padding: PaddingValues, composer: Composer, dirtyParam: Int) {
        val composerImpl = composer as ComposerImpl
        var dirty = dirtyParam
        // Only when bits 2 and 4 of the incoming flags are both clear does it ask composerImpl.g
        // about padding and add 4 or 2. For example, dirtyParam 16 becomes 20 when g returns true
        // and 18 when it returns false.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composerImpl.g(padding)) 4 else 2
        }
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((dirty and 0x13) == 18 && composerImpl.C()) {
            // Worked check on the skip test: 0x13 is 19, that is bits 16, 2 and 1. With dirty 18,
            // 18 and 19 gives 18, so skipping depends on C(). With dirty 20, 20 and 19 gives 16,
            // so the else branch always runs and the column is rebuilt.
            composerImpl.P()
        } else {
            // The value from AppUiUtils.rememberScroll is the second argument to
            // AppUiUtils.scroll. The outer padding is wrapped around SizeKt.c first, so the
            // scaffold padding sits outside the scrolling area and the 16f/8f padding is added
            // inside it.
            val contentPadding =
                AppUiUtils.rememberScroll(composer)
            val scrollModifier: Modifier = AppUiUtils
                .scroll(
                    PaddingKt.j(SizeKt.c, padding), contentPadding
                )
            // This arrangement and Alignment.Companion.i0 together make the measure policy for the
            // column. Changing the 16f here changes the gap between all eight banners at once.
            val verticalArrangement = Arrangement.h(16f)
            val columnModifier: Modifier = PaddingKt.l(
                scrollModifier,
                16f,
                8f
            )
            // The trailing 6 is passed straight to ColumnKt.a together with the composer. The
            // resulting policy is stored on the node by the first d_2.X call below.
            val columnMeasurePolicy = ColumnKt.a(
                verticalArrangement,
                Alignment.Companion.i0,
                composer,
                6
            )
            // Captured before the node is started. It is compared with composerImpl.L() further
            // down to decide whether the hash setter must run.
            val compositeKeyHash = composerImpl.P
            val currentCompositionLocalMap = composerImpl.n()
            val factory = composerImpl
            val modifier2 = ComposedModifierKt.c(
                composer,
                columnModifier
            )
            // j_2.b is only handed to factory.m when composerImpl.O is true. On other calls the
            // existing node is reused through i0 instead.
            val ctorFn = j_2.b
            factory.Z()
            if (composerImpl.O) {
                factory.m(ctorFn)
            } else {
                factory.i0()
            }
            // The node is configured in a fixed sequence: measure policy, then the composition
            // locals map, then the key hash when needed, and finally the composed modifier. All of
            // this happens after the node is started at factory.Z() and before any section is
            // emitted.
            d_2.X(
                composer,
                j_2.f,
                columnMeasurePolicy
            )
            d_2.X(
                composer,
                j_2.e,
                currentCompositionLocalMap
            )
            val compositeKeyHashSetter = j_2.g
            // The setter runs on the node-creating pass, or whenever the current key hash differs
            // from the value read before the node was started. Otherwise this call is skipped.
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                EncoderHelpers.updateCompositeKeyHash(
                    compositeKeyHash,
                    factory,
                    compositeKeyHash,
                    compositeKeyHashSetter
                )
            }
            d_2.X(
                composer,
                j_2.d,
                modifier2
            )
            // Each icon is built once and cached in its static holder.
            var imageVector = ComposeHelpers.cachedIconF
            // The holder starts null, so the vector named "Filled.Dns" is built only once. Its
            // coordinates lie in the 24 by 24 viewport passed to the builder.
            if (imageVector == null) {
                val pathBuilder = ImageVector.Builder(
                    "Filled.Dns",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    96
                )
                val iconParam = VectorKt.a
                val currentGroup = Color.b
                // All four subpaths, each ended by i(), are recorded on this one instance. Its
                // list path.b is then added as a single filled path, so the shapes share one fill.
                val path = n0_2(3, 0.toByte())
                path.q(20.0f, 13.0f)
                path.m(4.0f)
                path.k(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.u(6.0f)
                path.k(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.n(16.0f)
                path.k(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.u(-6.0f)
                path.k(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.i()
                path.q(7.0f, 19.0f)
                path.k(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                path.s(0.9f, -2.0f, 2.0f, -2.0f)
                path.s(2.0f, 0.9f, 2.0f, 2.0f)
                path.s(-0.9f, 2.0f, -2.0f, 2.0f)
                path.i()
                path.q(20.0f, 3.0f)
                path.m(4.0f)
                path.k(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                path.u(6.0f)
                path.k(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                path.n(16.0f)
                path.k(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.t(4.0f)
                path.k(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.i()
                path.q(7.0f, 9.0f)
                path.k(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                path.s(0.9f, -2.0f, 2.0f, -2.0f)
                path.s(2.0f, 0.9f, 2.0f, 2.0f)
                path.s(-0.9f, 2.0f, -2.0f, 2.0f)
                path.i()
                ImageVector.Builder.a(
                    pathBuilder,
                    path.b,
                    SolidColor(currentGroup)
                )
                imageVector = pathBuilder.b()
                // The holder is only written after pathBuilder.b() returns. If building fails, the
                // holder stays null and the next call tries again.
                ComposeHelpers.cachedIconF = imageVector
            }
            // The Server Status content receives 0 with serverState and serverMessage. The Admin
            // Identity, Flagged Transactions and Financial Summary sections reuse
            // AdminSectionContent with 1, 2 and 3 and their own state pairs.
            AdminScreens2.showInfoBanner(
                "Server Status",
                imageVector,
                ComposableLambdaKt.b(
                    1551780710,
                    AdminSectionContent(
                        0,
                        serverState,
                        serverMessage,
                        apiClient,
                        accountId
                    ),
                    composer
                ),
                composer,
                390
            )
            // The "Filled.SyncAlt" vector is cached on CallScreenUi.cachedIconI, a holder on
            // another object. Once it is set, this screen and any other reader of that field get
            // the same instance.
            var syncAltIcon = CallScreenUi.cachedIconI
            if (syncAltIcon == null) {
                val pathGenerator = ImageVector.Builder(
                    "Filled.SyncAlt",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    96
                )
                val iconParam = VectorKt.a
                val currentGroup = Color.b
                val nodes = ArrayList<PathNode>(32)
                // Traced from (18,12): +(4,-4) gives (22,8), +(-4,-4) gives (18,4), +(0,3) gives
                // (18,7), +(-15,0) gives (3,7), +(0,2) gives (3,9), +(15,0) gives (18,9). Close
                // then returns to (18,12), forming a shape whose tip points right at x 22.
                nodes.add(PathNode.MoveTo(18.0f, 12.0f))
                nodes.add(PathNode.RelativeLineTo(4.0f, -4.0f))
                nodes.add(
                    PathNode.RelativeLineTo(
                        -4.0f,
                        -4.0f
                    )
                )
                nodes.add(PathNode.RelativeLineTo(0.0f, 3.0f))
                nodes.add(
                    PathNode.RelativeLineTo(
                        -15.0f,
                        0.0f
                    )
                )
                nodes.add(PathNode.RelativeLineTo(0.0f, 2.0f))
                nodes.add(
                    PathNode.RelativeLineTo(
                        15.0f,
                        0.0f
                    )
                )
                // The same Close node object is added to both lists, ending each of the two paths.
                val pathClose = PathNode.Close.c
                nodes.add(pathClose)
                ImageVector.Builder.a(
                    pathGenerator,
                    nodes,
                    SolidColor(currentGroup)
                )
                // A second list is needed because each ImageVector.Builder.a call adds one path.
                // Traced from (6,12): (2,16), (6,20), (6,17), (21,17), (21,15), (6,15), then
                // close. This mirrors the first path, with its tip pointing left at x 2.
                val nodes2 = ArrayList<PathNode>(32)
                nodes2.add(
                    PathNode.MoveTo(
                        6.0f,
                        12.0f
                    )
                )
                nodes2.add(
                    PathNode.RelativeLineTo(
                        -4.0f,
                        4.0f
                    )
                )
                nodes2.add(
                    PathNode.RelativeLineTo(
                        4.0f,
                        4.0f
                    )
                )
                nodes2.add(
                    PathNode.RelativeLineTo(
                        0.0f,
                        -3.0f
                    )
                )
                nodes2.add(
                    PathNode.RelativeLineTo(
                        15.0f,
                        0.0f
                    )
                )
                nodes2.add(
                    PathNode.RelativeLineTo(
                        0.0f,
                        -2.0f
                    )
                )
                nodes2.add(
                    PathNode.RelativeLineTo(
                        -15.0f,
                        0.0f
                    )
                )
                nodes2.add(pathClose)
                ImageVector.Builder.a(
                    pathGenerator,
                    nodes2,
                    SolidColor(currentGroup)
                )
                syncAltIcon = pathGenerator.b()
                CallScreenUi.cachedIconI = syncAltIcon
            }
            // The only section that receives all six init-assigned properties together with
            // apiClient and accountId.
            AdminScreens2.showInfoBanner(
                "Balance Migration",
                syncAltIcon,
                ComposableLambdaKt.b(
                    -1270173347,
                    AdminScreenContent2(
                        apiClient,
                        accountId,
                        balanceState,
                        balanceStore,
                        migrationState,
                        migrationProgress,
                        migrationError,
                        migrationRetry
                    ),
                    composer
                ),
                composer,
                390
            )
            // This icon comes from a getter, so no null check or caching happens here, unlike the
            // inline-built icons.
            val imageVector2 = CallScreenUi.getBuildIcon()
            // ComposeBlockLambda receives the backfill pair of states, balanceStore and a trailing
            // 1.
            AdminScreens2.showInfoBanner(
                "Data Backfill",
                imageVector2,
                ComposableLambdaKt.b(
                    -1630633058,
                    ComposeBlockLambda(
                        apiClient,
                        accountId,
                        backfillState,
                        balanceStore,
                        backfillProgress,
                        1
                    ),
                    composer
                ),
                composer,
                390
            )
            // The "Filled.AdminPanelSettings" vector is cached on HealthUiUtils.adminPanelIcon and
            // built from two separate paths added to builder2.
            var imageVectorB2 =
                HealthUiUtils.adminPanelIcon
            if (imageVectorB2 == null) {
                val builder2 = ImageVector.Builder(
                    "Filled.AdminPanelSettings",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    96
                )
                val unit2 = VectorKt.a
                val colorValue2 = Color.b
                // The first path starts at (17,11). All its steps are recorded before it is added
                // as one filled path.
                val pathBuilder2 = MiscHelpers.newPath(
                    17.0f,
                    11.0f
                )
                pathBuilder2.k(
                    0.34f,
                    0.0f,
                    0.67f,
                    0.04f,
                    1.0f,
                    0.09f
                )
                pathBuilder2.t(6.27f)
                pathBuilder2.o(
                    10.5f,
                    3.0f
                )
                pathBuilder2.o(
                    3.0f,
                    6.27f
                )
                pathBuilder2.u(4.91f)
                pathBuilder2.k(0.0f, 4.54f, 3.2f, 8.79f, 7.5f, 9.82f)
                pathBuilder2.k(
                    0.55f,
                    -0.13f,
                    1.08f,
                    -0.32f,
                    1.6f,
                    -0.55f
                )
                pathBuilder2.j(
                    11.41f,
                    19.47f,
                    11.0f,
                    18.28f,
                    11.0f,
                    17.0f
                )
                pathBuilder2.j(
                    11.0f,
                    13.69f,
                    13.69f,
                    11.0f,
                    17.0f,
                    11.0f
                )
                pathBuilder2.i()
                ImageVector.Builder.a(
                    builder2,
                    pathBuilder2.b,
                    SolidColor(colorValue2)
                )
                // The second path starts at (17,13). It holds three subpaths, each ended with i(),
                // and is added to the same builder, so the finished vector has two paths.
                val pathBuilder3 = MiscHelpers.newPath(
                    17.0f,
                    13.0f
                )
                pathBuilder3.k(
                    -2.21f,
                    0.0f,
                    -4.0f,
                    1.79f,
                    -4.0f,
                    4.0f
                )
                pathBuilder3.k(0.0f, 2.21f, 1.79f, 4.0f, 4.0f, 4.0f)
                pathBuilder3.s(4.0f, -1.79f, 4.0f, -4.0f)
                pathBuilder3.j(
                    21.0f,
                    14.79f,
                    19.21f,
                    13.0f,
                    17.0f,
                    13.0f
                )
                pathBuilder3.i()
                pathBuilder3.q(17.0f, 14.38f)
                pathBuilder3.k(0.62f, 0.0f, 1.12f, 0.51f, 1.12f, 1.12f)
                pathBuilder3.s(-0.51f, 1.12f, -1.12f, 1.12f)
                pathBuilder3.s(-1.12f, -0.51f, -1.12f, -1.12f)
                pathBuilder3.r(16.38f, 14.38f, 17.0f, 14.38f)
                pathBuilder3.i()
                pathBuilder3.q(17.0f, 19.75f)
                pathBuilder3.k(-0.93f, 0.0f, -1.74f, -0.46f, -2.24f, -1.17f)
                pathBuilder3.k(
                    0.05f,
                    -0.72f,
                    1.51f,
                    -1.08f,
                    2.24f,
                    -1.08f
                )
                pathBuilder3.s(2.19f, 0.36f, 2.24f, 1.08f)
                pathBuilder3.j(
                    18.74f,
                    19.29f,
                    17.93f,
                    19.75f,
                    17.0f,
                    19.75f
                )
                pathBuilder3.i()
                ImageVector.Builder.a(
                    builder2,
                    pathBuilder3.b,
                    SolidColor(colorValue2)
                )
                imageVectorB2 = builder2.b()
                HealthUiUtils.adminPanelIcon = imageVectorB2
            }
            // The Admin Identity content receives 1 with adminState and adminPermissions,
            // following the same shape as the Server Status section.
            AdminScreens2.showInfoBanner(
                "Admin Identity",
                imageVectorB2,
                ComposableLambdaKt.b(
                    -1991092769,
                    AdminSectionContent(
                        1,
                        adminState,
                        adminPermissions,
                        apiClient,
                        accountId
                    ),
                    composer
                ),
                composer,
                390
            )
            // The vector stored in LiveStreamScreens.searchIcon is the one named
            // "Filled.AttachMoney". Anything else reading that holder gets this dollar-sign path.
            var imageVectorC2 = LiveStreamScreens.searchIcon
            if (imageVectorC2 == null) {
                val builder3 = ImageVector.Builder(
                    "Filled.AttachMoney",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    96
                )
                val unit3 = VectorKt.a
                val colorValue3 = Color.b
                // A single path starts at (11.8,10.9) and ends with one i() call. Everything here
                // is added to builder3 as one filled shape.
                val pathBuilder4 = MiscHelpers.newPath(
                    11.8f,
                    10.9f
                )
                pathBuilder4.k(
                    -2.27f,
                    -0.59f,
                    -3.0f,
                    -1.2f,
                    -3.0f,
                    -2.15f
                )
                pathBuilder4.k(
                    0.0f,
                    -1.09f,
                    1.01f,
                    -1.85f,
                    2.7f,
                    -1.85f
                )
                pathBuilder4.k(
                    1.78f,
                    0.0f,
                    2.44f,
                    0.85f,
                    2.5f,
                    2.1f
                )
                pathBuilder4.n(2.21f)
                pathBuilder4.k(
                    -0.07f,
                    -1.72f,
                    -1.12f,
                    -3.3f,
                    -3.21f,
                    -3.81f
                )
                pathBuilder4.t(3.0f)
                pathBuilder4.n(-3.0f)
                pathBuilder4.u(2.16f)
                pathBuilder4.k(
                    -1.94f,
                    0.42f,
                    -3.5f,
                    1.68f,
                    -3.5f,
                    3.61f
                )
                pathBuilder4.k(
                    0.0f,
                    2.31f,
                    1.91f,
                    3.46f,
                    4.7f,
                    4.13f
                )
                pathBuilder4.k(
                    2.5f,
                    0.6f,
                    3.0f,
                    1.48f,
                    3.0f,
                    2.41f
                )
                pathBuilder4.k(
                    0.0f,
                    0.69f,
                    -0.49f,
                    1.79f,
                    -2.7f,
                    1.79f
                )
                pathBuilder4.k(
                    -2.06f,
                    0.0f,
                    -2.87f,
                    -0.92f,
                    -2.98f,
                    -2.1f
                )
                pathBuilder4.n(-2.2f)
                pathBuilder4.k(
                    0.12f,
                    2.19f,
                    1.76f,
                    3.42f,
                    3.68f,
                    3.83f
                )
                pathBuilder4.t(21.0f)
                pathBuilder4.n(3.0f)
                pathBuilder4.u(-2.15f)
                pathBuilder4.k(
                    1.95f,
                    -0.37f,
                    3.5f,
                    -1.5f,
                    3.5f,
                    -3.55f
                )
                pathBuilder4.k(0.0f, -2.84f, -2.43f, -3.81f, -4.7f, -4.4f)
                pathBuilder4.i()
                ImageVector.Builder.a(
                    builder3,
                    pathBuilder4.b,
                    SolidColor(colorValue3)
                )
                imageVectorC2 = builder3.b()
                LiveStreamScreens.searchIcon = imageVectorC2
            }
            // ScreenContentLambda3 receives the dev credit state, limit and usage, plus
            // balanceStore, apiClient and accountId.
            AdminScreens2.showInfoBanner(
                "Dev Credit (Sandbox)",
                imageVectorC2,
                ComposableLambdaKt.b(
                    1943414816,
                    ScreenContentLambda3(
                        apiClient,
                        accountId,
                        devCreditState,
                        balanceStore,
                        devCreditLimit,
                        devCreditUsage
                    ),
                    composer
                ),
                composer,
                390
            )
            // Fetched through a getter like the Data Backfill icon, so this call does no null
            // check.
            val imageVector3 = CallScreenUi.getFlagIcon()
            // The Flagged Transactions content receives 2 with flaggedState and flaggedCount.
            AdminScreens2.showInfoBanner(
                "Flagged Transactions",
                imageVector3,
                ComposableLambdaKt.b(
                    1582955105,
                    AdminSectionContent(
                        2,
                        flaggedState,
                        flaggedCount,
                        apiClient,
                        accountId
                    ),
                    composer
                ),
                composer,
                390
            )
            // Also obtained from a getter on ThemeHolder rather than built inline.
            val imageVector4 = ThemeHolder.summaryIcon()
            // The Financial Summary content receives 3 with summaryState and summaryTotals. It is
            // the last of the four AdminSectionContent sections.
            AdminScreens2.showInfoBanner(
                "Financial Summary",
                imageVector4,
                ComposableLambdaKt.b(
                    1222495394,
                    AdminSectionContent(
                        3,
                        summaryState,
                        summaryTotals,
                        apiClient,
                        accountId
                    ),
                    composer
                ),
                composer,
                390
            )
            // The "Filled.Terminal" vector is cached on MapsKt.terminalIcon. It is built once from
            // a single n0_2 instance holding four subpaths.
            var imageVectorE = MapsKt.terminalIcon
            if (imageVectorE == null) {
                val builder4 = ImageVector.Builder(
                    "Filled.Terminal",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    96
                )
                val unit4 = VectorKt.a
                val colorValue4 = Color.b
                // All four subpaths, each ended by i(), go into path2 before its list is added as
                // one filled path.
                val path2 = n0_2(3, 0.toByte())
                path2.q(20.0f, 4.0f)
                path2.m(4.0f)
                path2.j(2.89f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f)
                path2.u(12.0f)
                path2.k(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                path2.n(16.0f)
                path2.k(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path2.t(6.0f)
                path2.j(
                    22.0f,
                    4.9f,
                    21.11f,
                    4.0f,
                    20.0f,
                    4.0f
                )
                path2.i()
                path2.q(20.0f, 18.0f)
                path2.m(4.0f)
                path2.t(8.0f)
                path2.n(16.0f)
                path2.t(18.0f)
                path2.i()
                path2.q(18.0f, 17.0f)
                path2.n(-6.0f)
                path2.u(-2.0f)
                path2.n(6.0f)
                path2.t(17.0f)
                path2.i()
                path2.q(7.5f, 17.0f)
                path2.p(-1.41f, -1.41f)
                path2.o(8.67f, 13.0f)
                path2.p(-2.59f, -2.59f)
                path2.o(7.5f, 9.0f)
                path2.p(4.0f, 4.0f)
                path2.o(7.5f, 17.0f)
                path2.i()
                ImageVector.Builder.a(
                    builder4,
                    path2.b,
                    SolidColor(colorValue4)
                )
                imageVectorE = builder4.b()
                MapsKt.terminalIcon = imageVectorE
            }
            // The last banner. PaymentScreenContent receives apiClient, accountId, balanceStore
            // and a trailing 2, and none of the MutableStates.
            AdminScreens2.showInfoBanner(
                "Docker & Server Management",
                imageVectorE,
                ComposableLambdaKt.b(
                    862035683,
                    PaymentScreenContent(
                        apiClient,
                        accountId,
                        balanceStore,
                        2
                    ),
                    composer
                ),
                composer,
                390
            )
            // The 24f spacer is emitted after the last banner and inside the column, so it adds
            // space at the end of the scrollable content.
            SpacerKt.b(
                composer,
                SizeKt.h(
                    Modifier.Companion,
                    24f
                )
            )
            // Runs after all eight banners and the spacer. Everything emitted between factory.Z()
            // and this call belongs to the column, so any new section must be added before it.
            composerImpl.q(true)
        }
    }

    /**
     * Stores the six plain constructor parameters into the matching body properties before invoke
     * can read them for the Balance Migration and other sections.
     */
    init {
        this.balanceState = balanceState
        this.balanceStore = balanceStore
        this.migrationState = migrationState
        this.migrationProgress = migrationProgress
        this.migrationError = migrationError
        this.migrationRetry = migrationRetry
    }
}
