package delegates;

import android.os.IInterface;

/** Stands for Google Maps' IMarkerDelegate (served as com.google.android.gms.internal.maps.zzah): a marker's binder. */
public interface IMarkerDelegate extends IInterface {
}
