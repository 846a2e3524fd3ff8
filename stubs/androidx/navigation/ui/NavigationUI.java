// Stands for androidx.navigation:navigation-ui's NavigationUI, which isn't served here: ties a
// Toolbar to a NavController (title from the destination's label; the drawer toggle on top-level
// destinations, the up arrow elsewhere).
package androidx.navigation.ui;

import android.view.Gravity;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavigationUI {
    private NavigationUI() {}

    /** At a top-level destination with a drawer this opens it; elsewhere it navigates up. */
    public static boolean navigateUp(NavController navController, AppBarConfiguration configuration) {
        DrawerLayout drawer = configuration.getOpenableLayout();
        NavDestination current = navController.getCurrentDestination();
        // Only the current destination's own ID is matched; the library also matches its parent
        // graphs.
        if (drawer != null && current != null
                && configuration.getTopLevelDestinations().contains(current.getId())) {
            drawer.openDrawer(Gravity.START);
            return true;
        }
        return navController.navigateUp();
    }

    public static void setupWithNavController(Toolbar toolbar, NavController navController,
            AppBarConfiguration configuration) {
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(toolbar.getContext());
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            // The label is used as is; the library fills {argument} placeholders from the
            // destination's arguments.
            if (destination.getLabel() != null) {
                toolbar.setTitle(destination.getLabel());
            }
            boolean topLevel = configuration.getTopLevelDestinations().contains(destination.getId());
            if (topLevel && configuration.getOpenableLayout() == null) {
                toolbar.setNavigationIcon(null);
            } else {
                // Progress 0 draws the drawer toggle (three lines), 1 the up arrow.
                arrow.setProgress(topLevel ? 0f : 1f);
                toolbar.setNavigationIcon(arrow);
                toolbar.setNavigationContentDescription(topLevel ? "Open navigation drawer" : "Navigate up");
            }
        });
        toolbar.setNavigationOnClickListener(v -> navigateUp(navController, configuration));
    }
}
