package com.google.android.gms.maps.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.MapsInitializer;

/**
 * SHADOWS the served play-services-maps 19.0.0 class of this name: its creator lookup, which checks
 * that Google Play services is installed and loads the Maps module's CreatorImpl from it. Play
 * services can't run here, so the lookup hands out the in-process stand-in (CreatorImpl in stubs/)
 * instead; every other served class (SupportMapFragment, MapsInitializer, GoogleMap, the
 * factories) stays as served and reaches the stand-in through this one call.
 */
public final class zzcc {
    private static zzf zzc;

    public static zzf zza(Context context, MapsInitializer.Renderer renderer) {
        Preconditions.checkNotNull(context);
        if (zzc == null) {
            zzc = new zze(new CreatorImpl());
        }
        return zzc;
    }
}
