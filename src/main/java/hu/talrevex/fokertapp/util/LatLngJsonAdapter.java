package hu.talrevex.fokertapp.util;

import json.JsonInput;
import json.JsonOutput;
import json.ReadsJson;
import json.WritesJson;

import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.maps.model.LatLng;

/**
 * Maps LatLng to and from {"latitude": …, "longitude": …}. A missing key reads as 0.0, and unknown
 * keys are skipped.
 */
public class LatLngJsonAdapter {
    /**
     * The order of these names gives the case indexes in fromJson; reordering them swaps the
     * fields.
     */
    public static final Q1_2 options = Q1_2.t("latitude", "longitude");

    @ReadsJson
    public LatLng fromJson(JsonInput reader) {
        double latitude = 0, longitude = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    latitude = reader.nextDouble();
                    break;
                case 1:
                    longitude = reader.nextDouble();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new LatLng(latitude, longitude);
    }

    @WritesJson
    public void toJson(JsonOutput writer, LatLng latLng) {
        writer.beginObject();
        writer.name("latitude");
        writer.writeDouble(latLng.latitude);
        writer.name("longitude");
        writer.writeDouble(latLng.longitude);
        writer.endObject();
    }
}
