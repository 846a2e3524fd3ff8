package lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.map.stubs.MapReadyListener;
import mapdelegate.MapFragmentProxy;

/**
 * Stands for SupportMapFragment's lifecycle helper (a private field of the served fragment, which
 * the app's code reads as the fragment's field): `delegate` is the fragment's map delegate once
 * Play services made it (null before), read from the served fragment; `pendingCallbacks` are the
 * listeners added before, handed to the delegate when the served fragment reports its map ready.
 */
public final class MapReadyHolder {
    public final Object delegate;
    public final Object pendingCallbacks = new ArrayList<MapReadyListener>();

    public MapReadyHolder(SupportMapFragment fragment) {
        IMapFragmentDelegate mapFragmentDelegate = mapFragmentDelegate(fragment);
        delegate = mapFragmentDelegate == null ? null : new MapFragmentProxy(mapFragmentDelegate.asBinder());
        if (delegate == null) {
            fragment.getMapAsync(map -> {
                MapFragmentProxy ready = (MapFragmentProxy) new MapReadyHolder(fragment).delegate;
                for (MapReadyListener listener : (List<MapReadyListener>) pendingCallbacks) {
                    ready.getMapAsync(listener);
                }
            });
        }
    }

    private static Object field(Object owner, Class<?> type) throws IllegalAccessException {
        for (Field field : owner.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field.get(owner);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " in " + owner.getClass());
    }

    private static IMapFragmentDelegate mapFragmentDelegate(SupportMapFragment fragment) {
        try {
            DeferredLifecycleHelper<?> helper = (DeferredLifecycleHelper<?>) field(fragment, DeferredLifecycleHelper.class);
            LifecycleDelegate mapDelegate = helper.getDelegate();
            return mapDelegate == null ? null : (IMapFragmentDelegate) field(mapDelegate, IMapFragmentDelegate.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
