/*
 * Holds a store's type and number. Moshi reads it from JSON through the @Json names, and as a
 * Parcelable it can travel between Android components. The parcel form writes the type's enum name
 * (or null) and then the number. The private constructor reads them back in the same order.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>Store</h1>
 *
 * A data store of the city's green spaces: its type (park or tree) and its number, as a map
 * feature's storeId ("park_12") names it.
 */
public class Store implements Parcelable {

    public enum Type { PARK, TREE }

    @Json(name = "type")
    private Type type;
    @Json(name = "number")
    private int number;

    public Store(Type type, int number) {
        this.type = type;
        this.number = number;
    }

    public int getNumber() {return number;}

    public Type getType() {return type;}

    @Override
    public String toString() {
        return "Store{" +
                "type=" + type +
                ", number=" + number +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The enum's name is written instead of its ordinal, so reordering Type does not change
        // what a parcel decodes to. A null type is written as a null string.
        out.writeString(type == null ? null : type.name());
        out.writeInt(number);
    }

    private Store(Parcel parcel) {
        String typeName = parcel.readString();
        // A null string restores a null type. Any other string goes through valueOf, which accepts
        // only the exact constant names that writeToParcel produces.
        type = typeName == null ? null : Type.valueOf(typeName);
        number = parcel.readInt();
    }

    public static final Parcelable.Creator<Store> CREATOR
            = new Parcelable.Creator<Store>() {
        public Store createFromParcel(Parcel in) {return new Store(in);}

        public Store[] newArray(int size) {return new Store[size];}
    };
}
