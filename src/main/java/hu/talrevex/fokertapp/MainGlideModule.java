/*
 * Sets Glide's disk cache to the app's internal cache directory, capped at 100 MiB.
 */
package hu.talrevex.fokertapp;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MainGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        builder.
            setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
    }
}
