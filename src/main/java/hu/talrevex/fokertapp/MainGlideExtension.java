/*
 * Declares Glide option methods that Glide's annotation processor turns into methods on the
 * generated request and options classes. Each method takes the current options and returns them
 * with its own settings added.
 */
package hu.talrevex.fokertapp;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/** The two option sets the app's photo requests apply, as GlideRequest methods. */
@GlideExtension
public final class MainGlideExtension {
    /**
     * Glide requires a GlideExtension class to have a private constructor.
     */
    private MainGlideExtension() {}

    /** Fills the view, cropping the middle. */
    @GlideOption
    public static BaseRequestOptions<?> withDefaultOptions(BaseRequestOptions<?> options) {
        return options.centerCrop();
    }

    /** No caching: a preview's file (the camera's report_photo/image.jpg) is rewritten under the same URI. */
    @GlideOption
    public static BaseRequestOptions<?> withPreviewOptions(BaseRequestOptions<?> options) {
        // Turns off both the disk cache and the memory cache, so every load reads the file again
        // instead of reusing an older decoded image.
        return options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }
}
