package dynamic;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stands for Play services' IObjectWrapper: an object handed across a binder call. */
public interface RemoteObject extends IObjectWrapper {
}
