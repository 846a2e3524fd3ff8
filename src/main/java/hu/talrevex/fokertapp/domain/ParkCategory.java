package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>ParkCategory</h1>
 *
 * DTO class to hold ParkCategory related data for one {@link Store} object.
 */
public class ParkCategory implements Parcelable {

    /**
     * All five fields are strings, and any of them may be null. writeString and readString carry
     * null through a parcel unchanged.
     */
    @Json(name = "id")
    private String id;
    @Json(name = "mainGroup")
    private String mainGroup;
    @Json(name = "subGroup1")
    private String subGroup1;
    @Json(name = "subGroup2")
    private String subGroup2;
    @Json(name = "name")
    private String name;

    /**
     * Builds the object from a parcel; the second argument is ignored.
     */
    public ParkCategory(Parcel parcel, int i) {
        this(parcel);
    }

    public ParkCategory() {}

    public String getId() {return id;}

    public String getMainGroup() {return mainGroup;}

    public String getName() {return name;}

    public String getSubGroup1() {return subGroup1;}

    public String getSubGroup2() {return subGroup2;}

    public void setId(String id) {this.id = id;}

    public void setMainGroup(String mainGroup) {this.mainGroup = mainGroup;}

    public void setName(String name) {this.name = name;}

    public void setSubGroup1(String subGroup1) {this.subGroup1 = subGroup1;}

    public void setSubGroup2(String subGroup2) {this.subGroup2 = subGroup2;}

    @Override
    public String toString() {
        return "ParkCategory{" +
                "id='" + id + '\'' +
                ", mainGroup='" + mainGroup + '\'' +
                ", subGroup1='" + subGroup1 + '\'' +
                ", subGroup2='" + subGroup2 + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * <h1>ParkCategory.writeToParcel</h1>
     *
     * This method attempts to write all values to a parcel object.
     *
     * <p>The following fields will be written to the parcel:
     *     <ul>
     *          <li>id: {@link String id}</li>
     *          <li>mainGroup: {@link String mainGroup}</li>
     *          <li>subGroup1: {@link String subGroup1}</li>
     *          <li>subGroup2: {@link String subGroup2}</li>
     *          <li>name: {@link String name}</li>
     *     </ul>
     * </p>
     *
     * @param out a {@link Parcel}
     * @param flags unused
     * @see Parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the wire format. The private constructor reads id, mainGroup,
        // subGroup1, subGroup2 and name in the same sequence. Every field is a string, so swapping
        // two calls would not throw; it would silently exchange values on read.
        out.writeString(id);
        out.writeString(mainGroup);
        out.writeString(subGroup1);
        out.writeString(subGroup2);
        out.writeString(name);
    }

    /**
     * <h1>ParkCategory.ParkCategory(Parcel)</h1>
     *
     * Set id, mainGroup, subGroup1, subGroup2, name values from input Parcel object.
     *
     * @param parcel a {@link Parcel} containing the fields:
     *      {@link String id},
     *      {@link String mainGroup},
     *      {@link String subGroup1},
     *      {@link String subGroup2},
     *      {@link String name}
     */
    private ParkCategory(Parcel parcel) {
        id = parcel.readString();
        mainGroup = parcel.readString();
        subGroup1 = parcel.readString();
        subGroup2 = parcel.readString();
        name = parcel.readString();
    }

    /**
     * Parcel finds this public static field by the name CREATOR. ParkSupply relies on it through
     * readParcelable to rebuild its parkCategory.
     */
    public static final Parcelable.Creator<ParkCategory> CREATOR
            = new Parcelable.Creator<ParkCategory>() {
        public ParkCategory createFromParcel(Parcel in ) {
            return new ParkCategory(in);
        }

        // Returns an array of the given size with every slot null.
        public ParkCategory[] newArray(int size) {
            return new ParkCategory[size];
        }
    };
}
