/*
 * Handles a tap on one row of a choice dialog, with the behaviour picked by kind. For kind 0, the
 * owner is the map fragment, and the tapped feature is taken from a feature list and handed to it.
 * For any other kind, the owner is the report fragment, and the tapped label is compared with two
 * string resources. One label starts a camera capture that writes to a file-provider content URI
 * built from the fragment's photo file. The other label opens the document picker for JPEG or PNG
 * images. The owner's type must match kind, or the casts throw.
 */
package app.map.callbacks;

import files.FilePathStrategy;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import hu.talrevex.fokertapp.domain.Feature;
import hu.talrevex.fokertapp.ui.map.MapFragment;
import hu.talrevex.fokertapp.ui.report.ReportFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * A List of Feature for kind 0 and a String array otherwise; the dialog's which value indexes
     * into it.
     */
    public final Object choices;
    public final Fragment owner;
    public final int kind;

    public ChoiceClickListener(Fragment owner, Object choices, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MapFragment fragment = (MapFragment)owner;
                // The list must be in the same order as the dialog rows. MapFragmentCallback sorts
                // the features before it builds both the names and this listener.
                fragment.onFeatureSelected(((List<Feature>) choices).get(which));
                break;
            default:
                ReportFragment reportFragment = (ReportFragment)owner;

                String[] array = (String[]) choices;
                // Matching is by label text, not by row position, so a label that matches neither
                // resource does nothing.
                if (array[which].equals(reportFragment.getString(2131886335))) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // resolveActivity returns null when no installed app handles the intent, and
                    // then the tap is ignored.
                    if (takePictureIntent.resolveActivity(reportFragment.getActivity().getPackageManager()) != null)
                    {
                        File photoFile;
                        FragmentActivity activity = reportFragment.getActivity();
                        // The report fragment must have set photoFile before this tap, because
                        // getCanonicalPath is called on it without a null check.
                        photoFile = reportFragment.photoFile;

                        try {
                            // The authority passed here must be the one whose roots cover the
                            // photo. The built URI takes its authority from strategy.authority.
                            FilePathStrategy strategy = FilePathStrategy.getPathStrategy(activity, "hu.talrevex.fokertapp.fileprovider", 0);

                            String photopath = photoFile.getCanonicalPath();

                            // Pick the configured root with the longest path that contains the photo.
                            Map.Entry<String, File> longestRoot = null;
                            for (Map.Entry<String, File> root : strategy.roots.entrySet()) {
                                String rootPath = root.getValue().getPath();
                                // The longest match wins. With roots "/a" and "/a/b" and a photo
                                // at "/a/b/c.jpg", "/a/b" is chosen.
                                if (FilePathStrategy.belongsToRoot(photopath, rootPath) && (longestRoot == null
                                        || rootPath.length() > longestRoot.getValue().getPath().length())) {
                                    longestRoot = root;
                                }
                            }

                            if (longestRoot == null) {
                                // Only IOException is caught below, so this exception leaves
                                // onClick.
                                throw new IllegalArgumentException("Failed to find configured root that contains " + photopath);
                            } else {
                                String rootPath = longestRoot.getValue().getPath();
                                String subPath;
                                // Cuts the root prefix and its separator. Root "/a/b" with photo
                                // "/a/b/c.jpg" gives "c.jpg", and so does root "/a/b/", which
                                // already ends in the separator.
                                if (rootPath.endsWith("/")) {
                                    subPath = photopath.substring(rootPath.length());
                                } else {
                                    subPath = photopath.substring(rootPath.length() + 1);
                                }

                                // The root's key is encoded fully, and the sub path keeps "/"
                                // unescaped. Key "images" with sub path "x y/c.jpg" becomes
                                // "images/x%20y/c.jpg".
                                String uriPath = Uri.encode(longestRoot.getKey()) + '/' + Uri.encode(subPath, "/");
                                // encodedPath is used because uriPath is already encoded; path()
                                // would encode the percent signs a second time.
                                Uri uri = (new Uri.Builder()).scheme("content").authority(strategy.authority).encodedPath(uriPath).build();

                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                            }
                        }
                        catch (IOException e) {
                            // onClick cannot throw checked exceptions, so the IOException from
                            // getCanonicalPath is rethrown unchecked.
                            throw new IllegalArgumentException("Failed to resolve canonical path for " + photoFile);
                        }
                        // Request code 2 tells this capture result apart from the picker's request
                        // code 1.
                        reportFragment.startActivityForResult(takePictureIntent, 2);
                    }
                }
                else if (array[which].equals(reportFragment.getString(2131886336))){
                    Intent selectPictureIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    selectPictureIntent.setType("image/*");
                    selectPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    String[] mimeTypes = {"image/jpeg", "image/png"};
                    selectPictureIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                    if (selectPictureIntent.resolveActivity(reportFragment.getActivity().getPackageManager()) != null)
                        reportFragment.startActivityForResult(selectPictureIntent, 1);
                }
                break;
        }
    }
}
