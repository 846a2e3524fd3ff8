package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>TreeCategory</h1>
 *
 * DTO class to hold {@link Store} Tree category data.
 */
public class TreeCategory implements Parcelable {

    @Json(name = "id")
    private String id;
    /**
     * hungarian and latin are both names of the category. Either may be null, since readString
     * returns exactly what writeString wrote, null included.
     */
    @Json(name = "hungarian")
    private String hungarian;
    @Json(name = "latin")
    private String latin;

    /**
     * Builds the object from a parcel; the second argument is ignored.
     */
    public TreeCategory(Parcel parcel, int i) {
        this(parcel);
    }

    public TreeCategory() {}

    public String getHungarian() {
        return hungarian;
    }

    public String getId() {
        return id;
    }

    public String getLatin() {
        return latin;
    }

    public void setHungarian(String hungarian) {
        this.hungarian = hungarian;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatin(String latin) {
        this.latin = latin;
    }

    @Override
    public String toString() {
        return "TreeCategory{" +
                "id='" + id + '\'' +
                ", hungarian='" + hungarian + '\'' +
                ", latin='" + latin + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * <h1>TreeCategory.writeToParcel</h1>
     *
     * This method attempts to write all values to a parcel object.
     *
     * <p>The following fields will be written to the parcel:
     *     <ul>
     *          <li>id: {@link String id}</li>
     *          <li>hungarian: {@link String hungarian}</li>
     *          <li>latin: {@link String latin}</li>
     *     </ul>
     * </p>
     *
     * @param out a {@link Parcel}
     * @param flags unused
     * @see Parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes id, hungarian, then latin, and the private constructor reads them in the same
        // order. All three are strings, so a swap would not throw but would silently exchange the
        // names.
        out.writeString(id);
        out.writeString(hungarian);
        out.writeString(latin);
    }

    /**
     * <h1>TreeCategory.TreeCategory(Parcel)</h1>
     *
     * Set id, hungarian name, and latin name values from input Parcel object.
     *
     * @param parcel a {@link Parcel} containing the fields:
     *      {@link String id},
     *      {@link String hungarian},
     *      {@link String latin}
     */
    private TreeCategory(Parcel parcel) {
        id = parcel.readString();
        hungarian = parcel.readString();
        latin = parcel.readString();
    }

    /**
     * Parcel finds this public static field by the name CREATOR. TreeSupply's readParcelable
     * depends on it to rebuild treeCategory.
     */
    public static final Parcelable.Creator<TreeCategory> CREATOR
            = new Parcelable.Creator<TreeCategory>() {
        public TreeCategory createFromParcel(Parcel in ) {
            return new TreeCategory(in);
        }

        // Returns an array of the given size with every slot null.
        public TreeCategory[] newArray(int size) {
            return new TreeCategory[size];
        }
    };
}
