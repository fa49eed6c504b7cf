/*
 * Hosts the Compose UI and defines the navigation graph with its floating bottom bar. MainActivity
 * turns on edge-to-edge drawing and sets content inside CalmCashTheme. CalmCashNavigation takes
 * the repositories from the running application's AppContainer and builds a NavHost of seven
 * routes, six of which get a ViewModel from a factory over those repositories. It overlays a
 * three-item bar that is hidden on the four routes listed in shouldShowBottomBar. Screens move
 * forward with navigate and go back with popBackStack, while bar taps trim the stack back to home.
 */
package com.welmevik.calmcash

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.welmevik.calmcash.presentation.addtransaction.AddTransactionScreen
import com.welmevik.calmcash.presentation.addtransaction.AddTransactionViewModel
import com.welmevik.calmcash.presentation.addtransaction.AddTransactionViewModelFactory
import com.welmevik.calmcash.presentation.alltransaction.TransactionsScreen
import com.welmevik.calmcash.presentation.alltransaction.TransactionsViewModel
import com.welmevik.calmcash.presentation.alltransaction.TransactionsViewModelFactory
import com.welmevik.calmcash.presentation.analytics.AnalyticsScreen
import com.welmevik.calmcash.presentation.analytics.AnalyticsViewModel
import com.welmevik.calmcash.presentation.analytics.AnalyticsViewModelFactory
import com.welmevik.calmcash.presentation.components.TransactionDetailViewModel
import com.welmevik.calmcash.presentation.components.TransactionDetailViewModelFactory
import com.welmevik.calmcash.presentation.home.HomeScreen
import com.welmevik.calmcash.presentation.home.HomeViewModel
import com.welmevik.calmcash.presentation.home.HomeViewModelFactory
import com.welmevik.calmcash.presentation.manageaccounts.ManageAccountsScreen
import com.welmevik.calmcash.presentation.manageaccounts.ManageAccountsViewModel
import com.welmevik.calmcash.presentation.manageaccounts.ManageAccountsViewModelFactory
import com.welmevik.calmcash.presentation.managecategories.ManageCategoriesScreen
import com.welmevik.calmcash.presentation.managecategories.ManageCategoriesViewModel
import com.welmevik.calmcash.presentation.managecategories.ManageCategoriesViewModelFactory
import com.welmevik.calmcash.presentation.settings.SettingsScreen
import com.welmevik.calmcash.ui.CalmCashApp
import com.welmevik.calmcash.ui.theme.CalmCashTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the status and navigation bars, so insets are left to
        // composables, such as navigationBarsPadding on the bottom bar.
        enableEdgeToEdge()
        setContent {
            CalmCashTheme {
                CalmCashApp()
            }
        }
    }
}

@Composable
fun CalmCashNavigation() {
    val navController = rememberNavController()
    // The cast throws ClassCastException if the application object is not a CalmCashApp, and
    // container must already have been assigned in the application's onCreate.
    val app = LocalContext.current.applicationContext as CalmCashApp
    val container = app.container
    // Starts at 0, the home item, and changes only in the bar's click handler; back navigation and
    // screen callbacks do not update it.
    var selectedItemIndex by remember { mutableIntStateOf(0) }

    // Track current route to hide bottom nav on screens that need full height
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // This is null before the NavHost sets its first destination; null is not in the list below,
    // so the bar shows in that state as well.
    val currentRoute = currentBackStackEntry?.destination?.route

    // Only show the floating bottom bar on top-level destinations
    val shouldShowBottomBar = currentRoute !in listOf(
        "add_transaction",
        "manage_accounts",
        "manage_categories",
        "all_transactions"
    )

    // Pairs a bar icon with the route it navigates to; the route string also becomes the icon's
    // content description.
    data class NavItem(val icon: ImageVector, val route: String)

    // The list is rebuilt on each recomposition, and its order must keep home at index 0 to match
    // selectedItemIndex's start value.
    val navItems = listOf(
        NavItem(Icons.Filled.Dashboard, "home"),
        NavItem(Icons.Filled.ShowChart, "analytics"),
        NavItem(Icons.Filled.Settings, "settings")
    )

    // Shared TransactionDetailViewModel, created once here so Home and the
    // full transactions list use the same instance.
    val transactionDetailViewModel: TransactionDetailViewModel = viewModel(
        factory = TransactionDetailViewModelFactory(
            accountRepository = container.accountRepository,
            categoryRepository = container.categoryRepository,
            transactionRepository = container.transactionRepository
        )
    )

    // NavHost fills the Box, and the bar is a later child aligned to BottomCenter, so it draws
    // over screen content, which gets no padding for it.
    Box(modifier = Modifier.fillMaxSize()) {
        // The bar's click handler also uses "home" as its popUpTo target, so renaming this start
        // route means changing both places.
        NavHost(
            navController = navController,
            startDestination = "home",
            modifier = Modifier.fillMaxSize()
        ) {
            // viewModel() inside a destination is scoped to that NavBackStackEntry, so
            // HomeViewModel lives while the home entry stays on the stack and is cleared when the
            // entry is popped. The factory is used only when no instance exists yet.
            composable("home") {
                val viewModel: HomeViewModel = viewModel(
                    factory = HomeViewModelFactory(
                        accountRepository = container.accountRepository,
                        transactionRepository = container.transactionRepository,
                        categoryRepository = container.categoryRepository
                    )
                )
                // Home and the full transactions list both receive the shared detail ViewModel,
                // while each keeps its own per-entry ViewModel.
                HomeScreen(
                    viewModel = viewModel,
                    transactionDetailViewModel = transactionDetailViewModel,
                    onAddTapped = { navController.navigate("add_transaction") },
                    onSeeAllTransactions = { navController.navigate("all_transactions") }
                )
            }

            composable("analytics") {
                val viewModel: AnalyticsViewModel = viewModel(
                    factory = AnalyticsViewModelFactory(
                        transactionRepository = container.transactionRepository,
                        categoryRepository = container.categoryRepository
                    )
                )
                AnalyticsScreen(viewModel = viewModel)
            }
            // Settings has no ViewModel; it only receives callbacks that push the two management
            // routes on top of it.
            composable("settings") {
                SettingsScreen(
                    onNavigateToManageAccounts = { navController.navigate("manage_accounts") },
                    onNavigateToManageCategories = { navController.navigate("manage_categories") }
                )
            }
            // Pushed from Settings. Back pops this entry, which returns to Settings and clears
            // ManageAccountsViewModel.
            composable("manage_accounts") {
                val viewModel: ManageAccountsViewModel = viewModel(
                    factory = ManageAccountsViewModelFactory(container.accountRepository)
                )
                ManageAccountsScreen(
                    viewModel = viewModel,
                    onBackClicked = { navController.popBackStack() }
                )
            }
            // Pushed from Home's see-all callback. The bar is hidden here, and popping returns to
            // Home.
            composable("all_transactions") {
                val viewModel: TransactionsViewModel = viewModel(
                    factory = TransactionsViewModelFactory(
                        transactionRepository = container.transactionRepository,
                        categoryRepository = container.categoryRepository,
                        accountRepository = container.accountRepository
                    )
                )
                TransactionsScreen(
                    viewModel = viewModel,
                    transactionDetailViewModel = transactionDetailViewModel,
                    onBackClicked = { navController.popBackStack() }
                )
            }
            composable("manage_categories") {
                val viewModel: ManageCategoriesViewModel = viewModel(
                    factory = ManageCategoriesViewModelFactory(container.categoryRepository)
                )
                ManageCategoriesScreen(
                    viewModel = viewModel,
                    onBackClicked = { navController.popBackStack() }
                )
            }
            // Pushed from Home's add callback. popBackStack returns to Home and clears this
            // entry's ViewModel, so the next visit starts with a new AddTransactionViewModel.
            composable("add_transaction") {
                val viewModel: AddTransactionViewModel = viewModel(
                    factory = AddTransactionViewModelFactory(
                        accountRepository = container.accountRepository,
                        categoryRepository = container.categoryRepository,
                        transactionRepository = container.transactionRepository
                    )
                )
                AddTransactionScreen(
                    viewModel = viewModel,
                    onBackClicked = { navController.popBackStack() }
                )
            }

        }

        // Recomposition from currentBackStackEntryAsState re-evaluates this on every route change,
        // so the bar appears and disappears with navigation.
        if (shouldShowBottomBar) {
            // navigationBarsPadding lifts the bar above the system navigation bar, then the 24.dp
            // margin is added on every side.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp, vertical = 24.dp)
            ) {
                // Shadow and clip use the same 32.dp rounded shape, so the shadow follows the pill
                // outline, and the background after the clip fills only the rounded area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .shadow(
                            elevation = 8.dp, // Controls the blur/shadow spread
                            shape = RoundedCornerShape(32.dp)
                        )
                        .clip(RoundedCornerShape(32.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                ) {
                    // SpaceBetween puts the first and last 48.dp buttons against the 12.dp inner
                    // padding and centres the middle one.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(64.dp)
                            .padding(horizontal = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An item's position here is the index that selectedItemIndex holds for it.
                        navItems.forEachIndexed { index, item ->
                            val isSelected = selectedItemIndex == index
                            // The selected item gets a 12% primary tint behind it, and the others
                            // stay transparent.
                            val bgColor =
                                if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else Color.Transparent
                            val iconColor =
                                if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(
                                    alpha = 0.6f
                                )

                            // A 48.dp circular touch target around a 24.dp icon.
                            Box(
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .background(bgColor)
                                    .clickable {
                                        // The index is set before navigating, because the
                                        // highlight reads only this value and not the route.
                                        selectedItemIndex = index
                                        // popUpTo("home") pops every entry above home before
                                        // pushing. From [home, analytics], tapping settings gives
                                        // [home, settings]. Tapping settings again pops and
                                        // re-pushes it as a new entry. For home, inclusive also
                                        // pops home itself, leaving one new home entry with a new
                                        // HomeViewModel.
                                        navController.navigate(item.route) {
                                            popUpTo("home") { inclusive = item.route == "home" }
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = item.icon,
                                    contentDescription = item.route,
                                    modifier = Modifier.size(24.dp),
                                    tint = iconColor
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}

/**
 * Renders the navigation at 834 by 1194 dp on a near-black background. CalmCashNavigation still
 * reads the container from the application context here.
 */
@Preview(
    name = "10.5-inch Budget Tablet (Dark)",
    showBackground = true,
    backgroundColor = 0xFF0A0A0A,
    widthDp = 834,
    heightDp = 1194,
    device = "spec:width=834dp,height=1194dp"
)
@Composable
fun CalmCashAppPreview() {
    CalmCashTheme {
        CalmCashNavigation()
    }
}
