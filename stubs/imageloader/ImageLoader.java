package imageloader;

// Stands for GlideApp, the entry point Glide's annotation processor generates: hands on to Glide.

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import imagerequest.ImageRequests;

public final class ImageLoader {
    private ImageLoader() {}

    public static ImageRequests with(Fragment fragment) {
        return (ImageRequests) Glide.with(fragment);
    }
}
