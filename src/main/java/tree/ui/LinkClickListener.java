/*
 * Opens the URL given at construction in the TreeDetailsFragment when clicked. Mode 0 and every
 * other mode do the same thing, so the mode value does not change the outcome.
 */
package tree.ui;

import android.view.View;

import hu.talrevex.fokertapp.ui.tree.TreeDetailsFragment;

public final class LinkClickListener implements View.OnClickListener {
    public final int mode;
    public final TreeDetailsFragment fragment;
    public final String url;

    public LinkClickListener(final TreeDetailsFragment fragment, String url, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0: fragment.openUrl(url); break;
            default: fragment.openUrl(url);
        }
    }
}
