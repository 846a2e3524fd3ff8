package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stands for Play services' ObjectWrapper (served com.google.android.gms.dynamic.ObjectWrapper) as
 * the app's code makes and reads it: its one field is what the served ObjectWrapper.unwrap reads.
 */
public final class ViewWrapper extends IObjectWrapper.Stub implements RemoteObject {
    private final Object wrapped;

    public ViewWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static RemoteObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return local instanceof RemoteObject ? (RemoteObject) local : () -> binder;
    }
}
