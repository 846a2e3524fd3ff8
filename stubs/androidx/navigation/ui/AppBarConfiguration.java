// Stands for androidx.navigation:navigation-ui's AppBarConfiguration, which isn't served here: the
// top-level destinations (the graph's start destination) and the drawer opened from them.
package androidx.navigation.ui;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.util.Collections;
import java.util.Set;

public final class AppBarConfiguration {
    private final Set<Integer> topLevelDestinations;
    private final DrawerLayout openableLayout;

    AppBarConfiguration(Set<Integer> topLevelDestinations, DrawerLayout openableLayout) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
    }

    public Set<Integer> getTopLevelDestinations() {
        return topLevelDestinations;
    }

    public DrawerLayout getOpenableLayout() {
        return openableLayout;
    }

    /**
     * Takes only a NavGraph and a DrawerLayout; the library's Builder also accepts a menu or ID
     * set, any Openable, and a fallback listener for navigateUp.
     */
    public static final class Builder {
        private final Set<Integer> topLevelDestinations;
        private DrawerLayout openableLayout;

        /** The graph's start destination (through nested graphs) is the one top-level destination. */
        public Builder(NavGraph navGraph) {
            NavDestination start = navGraph;
            while (start instanceof NavGraph) {
                NavGraph graph = (NavGraph) start;
                start = graph.findNode(graph.getStartDestination());
            }
            topLevelDestinations = Collections.singleton(start.getId());
        }

        public Builder setOpenableLayout(DrawerLayout openableLayout) {
            this.openableLayout = openableLayout;
            return this;
        }

        public AppBarConfiguration build() {
            return new AppBarConfiguration(topLevelDestinations, openableLayout);
        }
    }
}
