package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands for IGoogleMapDelegate.Stub.asInterface, which the served play-services-maps keeps to its
 * own package: the served proxy (zzg) over a map delegate's binder.
 */
public final class GoogleMapDelegates {
    private GoogleMapDelegates() {
    }

    public static IGoogleMapDelegate asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
        return local instanceof IGoogleMapDelegate ? (IGoogleMapDelegate) local : new zzg(binder);
    }
}
