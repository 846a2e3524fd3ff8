package camera;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

import java.lang.reflect.Field;

import binder.BinderProxy;

/**
 * Stands for Google Maps' CameraUpdateFactory as the app's code reaches it: `delegate` is the
 * factory delegate the served CameraUpdateFactory was given when the maps library was initialised
 * (null before), as a proxy for the transactions the code sends itself.
 */
public final class CameraUpdates {
    public static BinderProxy delegate = initialized();

    private CameraUpdates() {
    }

    private static BinderProxy initialized() {
        try {
            for (Field field : CameraUpdateFactory.class.getDeclaredFields()) {
                if (field.getType() == ICameraUpdateFactoryDelegate.class) {
                    field.setAccessible(true);
                    ICameraUpdateFactoryDelegate factory = (ICameraUpdateFactoryDelegate) field.get(null);
                    return factory == null ? null : new BinderProxy(factory.asBinder(),
                            "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 3);
                }
            }
            return null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
