package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.chat.ui2.SupportScreen
import app.chat.viewmodel.ChatViewModel

/**
 * The content of the routes that AppNavGraph gives StatusRouteContent, by its index (4 is
 * admin_role_assignment): the routes whose screens are in the build.
 */
@Composable
fun StatusRouteContent(viewModel: ChatViewModel, navController: NavHostController, index: Int) {
    when (index) {
        4 -> SupportScreen(viewModel) { navController.popBackStack() }
    }
}
