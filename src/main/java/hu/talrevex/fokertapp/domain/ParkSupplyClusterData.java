/*
 * Holds one cluster record for park supplies: a supply id, a latitude and longitude pair, and a
 * store number. The Json annotations give Moshi the name of each field. It is a plain mutable
 * holder with one getter and one setter per field and no checks, so it accepts any value,
 * including a null id.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

/**
 * DTO class for ParkSupply Cluster
 *
 * Cluster data:
 *        <ul>
 *            <li>supplyId {@link String supplyId}</li>
 *            <li>lat {@link double lat}</li>
 *            <li>lon {@link double lon}</li>
 *            <li>storeNumber {@link int storeNumber}</li>
 *        </ul>
 */
public class ParkSupplyClusterData {

    @Json(name = "supplyId")
    private String supplyId;
    /**
     * This is a primitive double, so an instance whose latitude was never set reads 0.0 rather
     * than null; lon below behaves the same way.
     */
    @Json(name = "lat")
    private double lat;
    @Json(name = "lon")
    private double lon;
    @Json(name = "storeNumber")
    private int storeNumber;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getStoreNumber() {
        return storeNumber;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setStoreNumber(int storeNumber) {
        this.storeNumber = storeNumber;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    @Override
    public String toString() {
        return "ParkSupplyClusterData{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", storeNumber=" + storeNumber +
                ", supplyId='" + supplyId + '\'' +
                '}';
    }
}
