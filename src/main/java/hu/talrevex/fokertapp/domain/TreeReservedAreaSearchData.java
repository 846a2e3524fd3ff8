/*
 * Holds one reserved area row: the area's id and its title. Moshi reads it from JSON, and it is
 * parcelled to keep a selection across saved state. Equality and hashing depend only on the id. So
 * a row restored from a parcel matches the row with the same id in a freshly parsed list, even if
 * the objects differ.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * <h1>TreeReservedAreaSearchData</h1>
 *
 * One row of the reserved area search list: the area's id and title.
 */
public class TreeReservedAreaSearchData implements Parcelable {

    @Json(name = "id")
    private String id;
    @Json(name = "title")
    private String title;

    public TreeReservedAreaSearchData() {}

    public String getId() {return id;}

    public String getTitle() {return title;}

    /**
     * Equal by id, so that a selection restored from a parcel finds its row in a list restored
     * from JSON (the spinner adapter's getPosition).
     */
    @Override
    public boolean equals(Object o) {
        // Only the id is compared: two rows with id "3" are equal whatever their titles, and two
        // null ids are equal to each other.
        return o instanceof TreeReservedAreaSearchData && Objects.equals(id, ((TreeReservedAreaSearchData) o).id);
    }

    @Override
    public int hashCode() {
        // Uses the id alone, as equals does, so equal rows hash alike; a null id gives 0.
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "TreeReservedAreaSearchData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel layout is id then title; the private constructor must read it in that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
    }

    /**
     * Mirrors writeToParcel: id first, then title.
     */
    private TreeReservedAreaSearchData(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
    }

    public static final Parcelable.Creator<TreeReservedAreaSearchData> CREATOR
            = new Parcelable.Creator<TreeReservedAreaSearchData>() {
        public TreeReservedAreaSearchData createFromParcel(Parcel in) {return new TreeReservedAreaSearchData(in);}

        public TreeReservedAreaSearchData[] newArray(int size) {return new TreeReservedAreaSearchData[size];}
    };
}
