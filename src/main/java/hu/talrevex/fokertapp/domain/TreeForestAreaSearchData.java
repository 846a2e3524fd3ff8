/*
 * Holds one forest area row: the area's id and the title shown for it. Moshi reads it from JSON,
 * and as a Parcelable it survives saved state. Identity depends on the id alone. That lets an
 * instance rebuilt from a parcel be found in a list parsed fresh from JSON.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * <h1>TreeForestAreaSearchData</h1>
 *
 * One row of the forest area search list: the area's id and title.
 */
public class TreeForestAreaSearchData implements Parcelable {

    @Json(name = "id")
    private String id;
    @Json(name = "title")
    private String title;

    public TreeForestAreaSearchData() {}

    public String getId() {return id;}

    public String getTitle() {return title;}

    /**
     * Equal by id, so that a selection restored from a parcel finds its row in a list restored
     * from JSON (the spinner adapter's getPosition).
     */
    @Override
    public boolean equals(Object o) {
        // The title is ignored: rows with id "7" are equal whatever their titles. Two rows with a
        // null id are also equal.
        return o instanceof TreeForestAreaSearchData && Objects.equals(id, ((TreeForestAreaSearchData) o).id);
    }

    @Override
    public int hashCode() {
        // Built from the id alone, so it agrees with equals. A null id hashes to 0.
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "TreeForestAreaSearchData{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then title; the private constructor must read them in that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
    }

    /**
     * Reads back in the written order, id then title.
     */
    private TreeForestAreaSearchData(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
    }

    public static final Parcelable.Creator<TreeForestAreaSearchData> CREATOR
            = new Parcelable.Creator<TreeForestAreaSearchData>() {
        public TreeForestAreaSearchData createFromParcel(Parcel in) {return new TreeForestAreaSearchData(in);}

        public TreeForestAreaSearchData[] newArray(int size) {return new TreeForestAreaSearchData[size];}
    };
}
