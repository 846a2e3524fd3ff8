// Stands for the runnable appcompat's CascadingMenuPopup posts when a menu item is hovered (its
// class is package-private): it closes the menu after the hovered one and opens the item's submenu.
package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public final class SubmenuHoverRunnable implements Runnable {
    private final MenuBuilder nextMenu;
    private final MenuItem item;
    private final MenuBuilder menu;

    public SubmenuHoverRunnable(Object popup, MenuBuilder nextMenu, MenuItem item, MenuBuilder menu, int kind) {
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            nextMenu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, MenuBuilder.FLAG_PERFORM_NO_CLOSE);
        }
    }
}
