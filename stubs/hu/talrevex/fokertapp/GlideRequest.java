package hu.talrevex.fokertapp;

// Stands for GlideRequest, the RequestBuilder Glide's annotation processor generates, with the
// two option sets the app applies.

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** Fills the view, cropping the middle. */
    public GlideRequest<TranscodeType> withDefaultOptions() {
        return (GlideRequest<TranscodeType>) centerCrop();
    }

    /** No caching: a preview's file (the camera's report_photo/image.jpg) is rewritten under the same URI. */
    public GlideRequest<TranscodeType> withPreviewOptions() {
        return (GlideRequest<TranscodeType>) diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }
}
