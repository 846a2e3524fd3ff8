package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.ObjectWrapper;

/** Stands for Play services' IObjectWrapper.Stub.asInterface and ObjectWrapper.unwrap. */
public final class ObjectWrappers {
    private ObjectWrappers() {
    }

    public static WrappedObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return local instanceof WrappedObject ? (WrappedObject) local : () -> binder;
    }

    public static Object unwrap(WrappedObject wrapped) {
        return ObjectWrapper.unwrap(wrapped);
    }
}
