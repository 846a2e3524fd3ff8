/*
 * Opens url in another app when the view is clicked, starting the activity from the fragment. kind
 * is stored for callers, but onClick never reads it.
 */
package link;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Opens url in a browser from the fragment on click (kind 1 a park's webpage, kind 2 a forest
 * area's, kind 3 a reserved area's), when some app can show it.
 */
public final class ExternalLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;
    public final String url;

    public ExternalLinkClickListener(int kind, Fragment fragment, String url) {
        this.kind = kind;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The url is parsed with Uri.parse, and the ACTION_VIEW intent lets the system choose a
        // handler for that URI.
        Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no app handles the intent. The click then does
        // nothing, so startActivity is never reached and cannot throw ActivityNotFoundException.
        if (openIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(openIntent);
        }
    }
}
