/*
 * Supplies the navigation graph as a function applied to a NavGraphBuilder. When invoked, it
 * registers each screen in turn through addRoute, passing a route pattern, an optional list of
 * navArgument declarations, two transition objects and a content object. The constructor values
 * are state shared across routes and are handed into the content objects as invoke runs. Several
 * of these values reach only a single route, as noted at those routes. Most routes take no
 * arguments, while profile_setup, status and bills declare theirs with navArgument.
 */
package app.chat.ui

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.chat.firebase.BackendClient
import app.chat.nav.RouteLambda
import app.chat.viewmodel.AuthViewModel
import app.chat.viewmodel.ChatViewModel
import app.ui.common.addRoute

/**
 * Builds the navigation graph: registers every route with its enter/exit transitions and content.
 * The last argument of each [addRoute] call is the mask of defaulted parameters
 * (230 without route arguments, 228 with them).
 */
class AppNavGraph(
    val isLoggedIn: Boolean,
    val session: AuthViewModel,
    val userPrefs: D0.f0_2,
    val authRepository: ChatViewModel,
    val fragmentHost: androidx.fragment.app.L_2,
    val profileRepository: ChatViewModel,
    val context: Context,
    val appState: G3.I_2,
    val walletPrefs: D0.f0_2,
    val fxService: BackendClient
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Every transition and content object is created fresh inside this call, so each one holds the
     * constructor values this instance was built with. Any navigation elsewhere has to use route
     * strings that match these patterns exactly.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The boot route's content is the shared HomeRoute instance, so unlike every other route
        // it captures none of this class's values.
        addRoute(
            navGraphBuilder, "boot", null, RouteLambda(24), ScreenTransitionSpec(5),
            HomeRoute.INSTANCE, 230
        )
        // Login is the only route that receives isLoggedIn, userPrefs, authRepository and
        // fragmentHost. All four go into AuthGatedNavContent together with session and
        // profileRepository.
        addRoute(
            navGraphBuilder, "login", null, ScreenTransitionSpec(16), ScreenTransitionSpec(27),
            L0.d_2(
                AuthGatedNavContent(isLoggedIn, session, userPrefs, authRepository, fragmentHost, profileRepository),
                true, 303742132
            ), 230
        )
        // Both placeholders are path segments, so a target has the shape
        // profile_setup/<uid>/<phone>; for example, profile_setup/abc/123 gives uid abc and phone
        // 123. Each navArgument name must equal its placeholder text for the Navigation library to
        // fill it from the route.
        addRoute(
            navGraphBuilder,
            "profile_setup/{uid}/{phone}",
            listOf(
                navArgument("uid", NavGraphLambda(8)),
                navArgument("phone", NavGraphLambda(19))
            ),
            RouteLambda(2),
            RouteLambda(13),
            L0.d_2(NavRouteContent(session, 5), true, 1776020725),
            228
        )
        // This is the only route that gets context, which is passed with appState into
        // ComposableRoute using integer 0. The bills route reuses ComposableRoute with integer 1
        // and profileRepository in the first position.
        addRoute(
            navGraphBuilder, "permissions", null, RouteLambda(20), RouteLambda(21),
            L0.d_2(ComposableRoute(context, appState, 0), true, -1046667978), 230
        )
        // This is the only route that receives walletPrefs. NavGraphSetup also takes
        // profileRepository, session and appState.
        addRoute(
            navGraphBuilder,
            "main",
            null,
            RouteLambda(25),
            RouteLambda(26),
            L0.d_2(NavGraphSetup(profileRepository, session, appState, walletPrefs), true, 425610615),
            230
        )
        // The uid is declared in query form, so status?uid=42 yields uid 42. Whether plain status
        // also matches depends on the nullable or default setting applied by the navArgument
        // builder.
        addRoute(
            navGraphBuilder,
            "status?uid={uid}",
            listOf(navArgument("uid", RouteLambda(27))),
            RouteLambda(28),
            RouteLambda(29),
            L0.d_2(StatusRouteContent(profileRepository, appState, 5), true, 1897889208),
            228
        )
        // From here the simple routes share one shape: no arguments, and StatusRouteContent built
        // from profileRepository and appState, differing only in the trailing integer. Across this
        // graph each StatusRouteContent integer from 0 to 28 appears exactly once.
        addRoute(
            navGraphBuilder,
            "channels",
            null,
            ScreenTransitionSpec(0),
            ScreenTransitionSpec(1),
            L0.d_2(StatusRouteContent(profileRepository, appState, 6), true, -924799495),
            230
        )
        addRoute(
            navGraphBuilder,
            "savings_circles",
            null,
            ScreenTransitionSpec(2),
            ScreenTransitionSpec(3),
            L0.d_2(StatusRouteContent(profileRepository, appState, 7), true, 547479098),
            230
        )
        addRoute(
            navGraphBuilder,
            "groups",
            null,
            ScreenTransitionSpec(4),
            ScreenTransitionSpec(6),
            L0.d_2(StatusRouteContent(profileRepository, appState, 8), true, 2019757691),
            230
        )
        addRoute(
            navGraphBuilder,
            "group_chat",
            null,
            ScreenTransitionSpec(7),
            ScreenTransitionSpec(8),
            L0.d_2(StatusRouteContent(profileRepository, appState, 9), true, -802931012),
            230
        )
        // This route passes appState before profileRepository, the reverse of most neighbouring
        // routes; support_bot does the same. Keep the argument order as written when copying
        // either entry.
        addRoute(
            navGraphBuilder,
            "join_group",
            null,
            ScreenTransitionSpec(9),
            ScreenTransitionSpec(10),
            L0.d_2(StatusRouteContent(appState, profileRepository, 10), true, 281745832),
            230
        )
        addRoute(
            navGraphBuilder,
            "ads",
            null,
            ScreenTransitionSpec(11),
            ScreenTransitionSpec(12),
            L0.d_2(StatusRouteContent(profileRepository, appState, 11), true, 1754024425),
            230
        )
        addRoute(
            navGraphBuilder,
            "storefront",
            null,
            ScreenTransitionSpec(13),
            ScreenTransitionSpec(14),
            L0.d_2(StatusRouteContent(profileRepository, appState, 12), true, -1068664278),
            230
        )
        addRoute(
            navGraphBuilder,
            "merchant_dashboard",
            null,
            ScreenTransitionSpec(15),
            ScreenTransitionSpec(17),
            L0.d_2(StatusRouteContent(profileRepository, appState, 13), true, 403614315),
            230
        )
        addRoute(
            navGraphBuilder,
            "verified_sellers_list",
            null,
            ScreenTransitionSpec(18),
            ScreenTransitionSpec(19),
            L0.d_2(StatusRouteContent(profileRepository, appState, 14), true, 1875892908),
            230
        )
        addRoute(
            navGraphBuilder,
            "merchants_list",
            null,
            ScreenTransitionSpec(20),
            ScreenTransitionSpec(21),
            L0.d_2(StatusRouteContent(profileRepository, appState, 15), true, -946795795),
            230
        )
        addRoute(
            navGraphBuilder,
            "my_purchases",
            null,
            ScreenTransitionSpec(22),
            ScreenTransitionSpec(23),
            L0.d_2(StatusRouteContent(profileRepository, appState, 16), true, 525482798),
            230
        )
        addRoute(
            navGraphBuilder,
            "available_deliveries",
            null,
            ScreenTransitionSpec(24),
            ScreenTransitionSpec(25),
            L0.d_2(StatusRouteContent(profileRepository, appState, 17), true, 1997761391),
            230
        )
        // telemedicine and telemedicine_subscription are separate routes. A pattern is matched as
        // a whole string, so the shared prefix does not make one route match the other.
        addRoute(
            navGraphBuilder,
            "telemedicine",
            null,
            ScreenTransitionSpec(26),
            ScreenTransitionSpec(28),
            L0.d_2(StatusRouteContent(profileRepository, appState, 18), true, -824927312),
            230
        )
        // The exit transition switches from ScreenTransitionSpec to NavGraphLambda here. Within
        // each of ScreenTransitionSpec, NavGraphLambda and RouteLambda, no integer is passed twice
        // in this graph, including the integers handed to navArgument, so check which values are
        // taken before adding a route.
        addRoute(
            navGraphBuilder,
            "drug_safety",
            null,
            ScreenTransitionSpec(29),
            NavGraphLambda(0),
            L0.d_2(StatusRouteContent(profileRepository, appState, 19), true, 647351281),
            230
        )
        // This is the only route whose content receives fxService, together with profileRepository
        // and appState.
        addRoute(
            navGraphBuilder, "fx", null, NavGraphLambda(1), NavGraphLambda(2),
            L0.d_2(
                FxRouteContent(fxService, profileRepository, appState),
                true, -1322258041
            ), 230
        )
        addRoute(
            navGraphBuilder,
            "bdc",
            null,
            NavGraphLambda(3),
            NavGraphLambda(4),
            L0.d_2(StatusRouteContent(profileRepository, appState, 20), true, 150020552),
            230
        )
        addRoute(
            navGraphBuilder,
            "telemedicine_subscription",
            null,
            NavGraphLambda(5),
            NavGraphLambda(6),
            L0.d_2(StatusRouteContent(profileRepository, appState, 21), true, 1622299145),
            230
        )
        addRoute(
            navGraphBuilder,
            "reels",
            null,
            NavGraphLambda(7),
            NavGraphLambda(9),
            L0.d_2(StatusRouteContent(profileRepository, appState, 22), true, -1200389558),
            230
        )
        addRoute(
            navGraphBuilder,
            "livesetup",
            null,
            NavGraphLambda(10),
            NavGraphLambda(11),
            L0.d_2(StatusRouteContent(profileRepository, appState, 23), true, 271889035),
            230
        )
        addRoute(
            navGraphBuilder,
            "livereel",
            null,
            NavGraphLambda(12),
            NavGraphLambda(13),
            L0.d_2(StatusRouteContent(profileRepository, appState, 24), true, 1744167628),
            230
        )
        addRoute(
            navGraphBuilder,
            "spaces",
            null,
            NavGraphLambda(14),
            NavGraphLambda(15),
            L0.d_2(StatusRouteContent(profileRepository, appState, 25), true, -1078521075),
            230
        )
        addRoute(
            navGraphBuilder,
            "conversation",
            null,
            NavGraphLambda(16),
            NavGraphLambda(17),
            L0.d_2(StatusRouteContent(profileRepository, appState, 26), true, 393757518),
            230
        )
        addRoute(
            navGraphBuilder,
            "contact_profile",
            null,
            NavGraphLambda(18),
            NavGraphLambda(20),
            L0.d_2(StatusRouteContent(profileRepository, appState, 27), true, 1866036111),
            230
        )
        addRoute(
            navGraphBuilder,
            "nqr",
            null,
            NavGraphLambda(21),
            NavGraphLambda(22),
            L0.d_2(StatusRouteContent(profileRepository, appState, 28), true, -956652592),
            230
        )
        // The category is a required path segment, so bills/water yields category water. The mask
        // is 228 rather than 230 because an argument list is supplied.
        addRoute(
            navGraphBuilder,
            "bills/{category}",
            listOf(navArgument("category", NavGraphLambda(23))),
            NavGraphLambda(24),
            NavGraphLambda(25),
            L0.d_2(ComposableRoute(profileRepository, appState, 1), true, 1368705382),
            228
        )
        // NavRouteContent here takes appState alone with integer 4, as do the admin_financial,
        // usd_swap, admin_faq and admin_users routes with integers 0 to 3. Only profile_setup's
        // instance takes session instead, with integer 5.
        addRoute(
            navGraphBuilder,
            "invite_screen",
            null,
            NavGraphLambda(26),
            NavGraphLambda(27),
            L0.d_2(NavRouteContent(appState, 4), true, -1453983321),
            230
        )
        // The exit transition switches back to RouteLambda here, and the following routes use the
        // RouteLambda integers not taken earlier.
        addRoute(
            navGraphBuilder,
            "link_desktop",
            null,
            NavGraphLambda(28),
            RouteLambda(1),
            L0.d_2(StatusRouteContent(profileRepository, appState, 0), true, 18295272),
            230
        )
        addRoute(
            navGraphBuilder,
            "kyc",
            null,
            RouteLambda(3),
            RouteLambda(4),
            L0.d_2(StatusRouteContent(profileRepository, appState, 1), true, 1490573865),
            230
        )
        addRoute(
            navGraphBuilder,
            "help_faq",
            null,
            RouteLambda(5),
            RouteLambda(6),
            L0.d_2(StatusRouteContent(profileRepository, appState, 2), true, -1332114838),
            230
        )
        // Like join_group, this route passes appState first and profileRepository second to
        // StatusRouteContent.
        addRoute(
            navGraphBuilder,
            "support_bot",
            null,
            RouteLambda(7),
            RouteLambda(8),
            L0.d_2(StatusRouteContent(appState, profileRepository, 3), true, 140163755),
            230
        )
        addRoute(
            navGraphBuilder,
            "admin_role_assignment",
            null,
            RouteLambda(9),
            RouteLambda(10),
            L0.d_2(StatusRouteContent(profileRepository, appState, 4), true, 1612442348),
            230
        )
        // From this route to the end, the content gets only appState, with no profileRepository or
        // session.
        addRoute(
            navGraphBuilder,
            "admin_financial",
            null,
            RouteLambda(11),
            RouteLambda(12),
            L0.d_2(NavRouteContent(appState, 0), true, -1210246355),
            230
        )
        addRoute(
            navGraphBuilder,
            "usd_swap",
            null,
            RouteLambda(14),
            RouteLambda(15),
            L0.d_2(NavRouteContent(appState, 1), true, 262032238),
            230
        )
        addRoute(
            navGraphBuilder,
            "admin_faq",
            null,
            RouteLambda(16),
            RouteLambda(17),
            L0.d_2(NavRouteContent(appState, 2), true, 1734310831),
            230
        )
        // This is the last registration. A route added after it needs a pattern not already used
        // above, because navigation resolves destinations by these strings.
        addRoute(
            navGraphBuilder,
            "admin_users",
            null,
            RouteLambda(18),
            RouteLambda(19),
            L0.d_2(NavRouteContent(appState, 3), true, -235298491),
            230
        )
    }
}
