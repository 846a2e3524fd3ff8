package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>Geometry</h1>
 *
 * DTO class to hold geometry data in GeoJson format of one {@link Store} object.
 */
public class Geometry implements Parcelable {

    @Json(name = "type")
    private String type;
    @Json(name = "coordinates")
    private Object coordinates;

    /**
     * Builds the object from a parcel; the second argument is ignored.
     */
    public Geometry(Parcel parcel, int i) {
        this(parcel);
    }

    public Geometry() {}

    public Object getCoordinates() {return coordinates;}

    public String getType() {return type;}

    public void setCoordinates(Object coordinates) {this.coordinates = coordinates;}

    public void setType(String type) {this.type = type;}

    @Override
    public String toString() {
        return "Geometry{" +
                "type='" + type + '\'' +
                ", coordinates=" + coordinates +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * <h1>Geometry.writeToParcel</h1>
     *
     * This method attempts to write type and coordinates values to a parcel object.
     *
     * <p>The following fields will be written to the parcel:
     *     <ul>
     *          <li>type: {@link String type}</li>
     *          <li>coordinates: {@link Object coordinates}</li>
     *     </ul>
     * </p>
     *
     * @param out a {@link Parcel}
     * @param flags unused
     * @see Parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The private constructor must read in exactly this order, type first, then coordinates.
        // Parcel stores no field names, only a sequence.
        out.writeString(type);
        out.writeValue(coordinates);
    }

    /**
     * <h1>Geometry.Geometry(Parcel)</h1>
     *
     * Set type and coordinates values from input Parcel object.
     *
     * @param parcel a {@link Parcel} containing the fields:
     *      {@link String type},
     *      {@link Object coordinates}
     */
    private Geometry(Parcel parcel) {
        type = parcel.readString();
        // A null coordinates value survives the round trip, because writeValue records null and
        // readValue returns it.
        coordinates = parcel.readValue(Object.class.getClassLoader());
    }

    public static final Creator<Geometry> CREATOR
            = new Creator<Geometry>() {
        public Geometry createFromParcel(Parcel in) {
            return new Geometry(in);
        }

        public Geometry[] newArray(int size) {
            return new Geometry[size];
        }
    };
}
