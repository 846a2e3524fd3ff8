/*
 * Sets the navigation drawer's lock mode each time the NavController reports a new destination.
 * The listener keeps the DrawerLayout it was built with and acts only once it is registered on the
 * controller.
 */
package drawer;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * The drawer can be swiped open only on the map; other destinations show the up arrow and keep it
 * closed.
 */
public final class DrawerDestinationListener implements NavController.OnDestinationChangedListener {
    private final DrawerLayout drawer;

    public DrawerDestinationListener(DrawerLayout drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // A single destination id unlocks the drawer. Every other id uses LOCK_MODE_LOCKED_CLOSED,
        // which also shuts a drawer that was left open.
        drawer.setDrawerLockMode(destination.getId() == 2131296519
                ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
