package delegates;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.maps.zzc;

/**
 * Stands for play-services-maps' parcel helper (served as com.google.android.gms.internal.maps.zzc)
 * under the names the app's code calls; each hands on to the served helper.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void enforceNoData(Parcel data) {
        zzc.zzd(data);
    }

    public static void writeBinder(Parcel data, IInterface value) {
        zzc.zzg(data, value);
    }

    public static void writeParcelable(Parcel data, Parcelable value) {
        zzc.zze(data, value);
    }

    public static Parcelable readTyped(Parcel data, Parcelable.Creator creator) {
        return zzc.zza(data, creator);
    }
}
