/*
 * Holds the title, text and webpage of one reserved area. Moshi reads it from JSON, and it is
 * passed on as a Parcelable. The Parcelable code writes title, text and webpage in that order, and
 * the private constructor reads them back the same way. Every field may be null, whether it came
 * from JSON or from a parcel.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>TreeReservedArea</h1>
 *
 * DTO class of one tree reserved area: its title, its description text and its webpage.
 */
public class TreeReservedArea implements Parcelable {

    @Json(name = "title")
    private String title;
    @Json(name = "text")
    private String text;
    @Json(name = "webpage")
    private String webpage;

    /**
     * Moshi can use this no-argument constructor to create the instance before it fills the
     * fields.
     */
    public TreeReservedArea() {}

    public String getText() {return text;}

    public String getTitle() {return title;}

    public String getWebpage() {return webpage;}

    @Override
    public String toString() {
        return "TreeReservedArea{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", webpage='" + webpage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changing this order without also changing the private constructor would put the strings into
     * the wrong fields on unparcelling.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(text);
        out.writeString(webpage);
    }

    /**
     * Reads title, text and webpage in the order they were written; nulls survive the round trip.
     */
    private TreeReservedArea(Parcel parcel) {
        title = parcel.readString();
        text = parcel.readString();
        webpage = parcel.readString();
    }

    public static final Parcelable.Creator<TreeReservedArea> CREATOR
            = new Parcelable.Creator<TreeReservedArea>() {
        public TreeReservedArea createFromParcel(Parcel in) {return new TreeReservedArea(in);}

        public TreeReservedArea[] newArray(int size) {return new TreeReservedArea[size];}
    };
}
