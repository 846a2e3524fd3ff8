/*
 * Checks the domain classes' two serialized forms: Parcelable inside a Bundle written to and read
 * back from a raw Parcel, and Moshi JSON with the project's LatLng adapter registered. Each test
 * parses sample JSON first, then checks that values, nulls and field names survive the trip.
 */
package hu.talrevex.fokertapp.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import hu.talrevex.fokertapp.util.LatLngJsonAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomainTest {
    /**
     * The LatLng adapter is registered so ClusterItem positions go through it in the last test.
     */
    private final Moshi moshi = new Moshi.Builder().add(new LatLngJsonAdapter()).build();

    @Test
    public void parcelablesSurviveASavedStateBundle() throws Exception {
        TreeSupply supply = moshi.adapter(TreeSupply.class).fromJson("{\"id\":\"t1\",\"treeCategory\":"
                + "{\"id\":\"c\",\"hungarian\":\"tölgy\",\"latin\":\"Quercus\"},\"height\":12.5,"
                + "\"notable\":false,\"dataVariant\":2}");
        Bundle out = new Bundle();
        out.putParcelable("supply", supply);
        // Writing the whole Bundle to a Parcel and rewinding to position 0 forces real
        // marshalling; without setDataPosition(0) the read would start past the data.
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test class loader is passed so the Bundle can find TreeSupply when it unparcels the
        // entry.
        Bundle in = parcel.readBundle(getClass().getClassLoader());
        TreeSupply back = in.getParcelable("supply");
        // Compared through toString, so every field that toString prints must survive the Parcel.
        assertEquals(supply.toString(), back.toString());
        // Absent from the JSON, the trunk height stays null after parceling rather than turning
        // into 0.
        assertNull(back.getTrunkHeight());
        assertEquals(Boolean.FALSE, back.getNotable());
    }

    @Test
    public void jsonUsesTheAnnotatedNamesBothWays() throws Exception {
        String json = "{\"dataOwner\":\"Főkert\",\"id\":\"p1\",\"parkCategory\":{\"id\":\"k\","
                + "\"mainGroup\":\"Park\",\"name\":\"Liget\"},\"quantity\":3.5,\"reportTarget\":1}";
        JsonAdapter<ParkSupply> adapter = moshi.adapter(ParkSupply.class);
        ParkSupply supply = adapter.fromJson(json);
        assertEquals("Liget", supply.getParkCategory().getName());
        assertEquals(Double.valueOf(3.5), supply.getQuantity());
        assertEquals(Integer.valueOf(1), supply.getReportTarget());
        // An exact string match: writing must reuse the annotated names, the same key order and
        // the same number forms such as 3.5 and 1.
        assertEquals(json, adapter.toJson(supply));
        // Coordinates follow the GeoJSON order, longitude 19.0 then latitude 47.5.
        Feature feature = moshi.adapter(FeatureInfo.class).fromJson("{\"features\":[{\"geometry\":"
                + "{\"type\":\"Point\",\"coordinates\":[19.0,47.5]},\"properties\":{\"storeId\":"
                + "\"park_12\",\"objectType\":\"supply\"}}]}").getFeatures().get(0);
        assertEquals("park_12", feature.getProperties().getStoreId());
        assertEquals("Point", feature.getGeometry().getType());
    }

    @Test
    public void latLngAdapterSkipsUnknownKeysAndDefaultsMissingOnes() throws Exception {
        JsonAdapter<ClusterItem> adapter = moshi.adapter(ClusterItem.class);
        // The unknown zoom key, with its nested object and array, is skipped whole, and longitude
        // may come before latitude.
        ClusterItem item = adapter.fromJson("{\"id\":\"a\",\"position\":{\"zoom\":{\"x\":[1]},"
                + "\"longitude\":19.05,\"latitude\":47.5},\"store\":{\"type\":\"PARK\",\"number\":3}}");
        assertEquals(47.5, item.getPosition().latitude, 0);
        assertEquals(19.05, item.getPosition().longitude, 0);
        assertEquals(Store.Type.PARK, item.getStore().getType());
        // Written back with latitude first even though it was read second.
        assertTrue(adapter.toJson(item).contains("\"position\":{\"latitude\":47.5,\"longitude\":19.05}"));
        ClusterItem partial = adapter.fromJson("{\"position\":{\"longitude\":19.05}}");
        // Latitude was missing, so it defaults to 0.0.
        assertEquals(0.0, partial.getPosition().latitude, 0);
    }
}
