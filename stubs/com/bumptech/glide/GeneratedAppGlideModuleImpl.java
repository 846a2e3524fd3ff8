package com.bumptech.glide;

// Stands for the module Glide's annotation processor generates for the app's @GlideModule
// (glide's compiler is not served): it hands the options to MainGlideModule and makes
// GlideRequests the request managers.

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import hu.talrevex.fokertapp.GlideRequests;
import hu.talrevex.fokertapp.MainGlideModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MainGlideModule appGlideModule = new MainGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
