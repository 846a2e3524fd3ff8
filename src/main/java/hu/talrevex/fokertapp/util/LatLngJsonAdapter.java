/*
 * Moshi adapter that reads and writes a LatLng as a JSON object with latitude and longitude keys.
 */
package hu.talrevex.fokertapp.util;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;

public class LatLngJsonAdapter {
    /**
     * selectName returns the index of the matched key here, 0 or 1, or -1 for any other key.
     */
    public static final JsonReader.Options options = JsonReader.Options.of("latitude", "longitude");

    @FromJson
    public LatLng fromJson(JsonReader reader) throws IOException {
        // A missing key leaves its coordinate at 0, so {"latitude": 47.5} reads as LatLng(47.5,
        // 0).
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
                    // On -1 selectName consumes no name, so the name and then its value must both
                    // be skipped.
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new LatLng(latitude, longitude);
    }

    @ToJson
    public void toJson(JsonWriter writer, LatLng latLng) throws IOException {
        writer.beginObject();
        writer.name("latitude");
        writer.value(latLng.latitude);
        writer.name("longitude");
        writer.value(latLng.longitude);
        writer.endObject();
    }
}
