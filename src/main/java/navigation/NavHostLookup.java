/*
 * Returns the NavController that belongs to the activity's nav host fragment. The fragment is
 * found through the activity's support fragment manager.
 */
package navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import hu.talrevex.fokertapp.R;

/**
 * Finds the NavController of the activity's nav host fragment. It works in onCreate too, once the
 * layout holding the nav host is inflated.
 */
public final class NavHostLookup {
    private NavHostLookup() {}

    public static NavController findNavController(FragmentActivity activity) {
        // The lookup goes by container id in the fragment manager, so the result depends on
        // R.id.nav_host_fragment holding a NavHostFragment.
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return navHost.getNavController();
    }
}
