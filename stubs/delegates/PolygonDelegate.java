package delegates;

import android.os.IInterface;

/** Stands for Google Maps' IPolygonDelegate (served as com.google.android.gms.internal.maps.zzam): a polygon's binder. */
public interface PolygonDelegate extends IInterface {
}
