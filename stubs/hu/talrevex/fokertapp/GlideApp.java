package hu.talrevex.fokertapp;

// Stands for GlideApp, the entry point Glide's annotation processor generates: hands on to Glide.

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideApp {
    private GlideApp() {}

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
