package delegates;

import android.os.IInterface;

/** Stands for Google Maps' IPolylineDelegate (served as com.google.android.gms.internal.maps.zzap): a polyline's binder. */
public interface PolylineDelegate extends IInterface {
}
