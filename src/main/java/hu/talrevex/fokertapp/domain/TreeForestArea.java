/*
 * Holds the title, text and webpage of one forest area. Moshi reads it from JSON, and it can be
 * passed as a Parcelable. The three strings are parcelled as title, text, webpage, and the private
 * constructor reads them in that order. Any field may be null, both from JSON and through a
 * parcel.
 */
package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>TreeForestArea</h1>
 *
 * DTO class of one tree forest area: its title, its description text and its webpage.
 */
public class TreeForestArea implements Parcelable {

    @Json(name = "title")
    private String title;
    @Json(name = "text")
    private String text;
    @Json(name = "webpage")
    private String webpage;

    /**
     * A public no-argument constructor, so Moshi can create an instance before it sets the fields.
     */
    public TreeForestArea() {}

    public String getText() {return text;}

    public String getTitle() {return title;}

    public String getWebpage() {return webpage;}

    @Override
    public String toString() {
        return "TreeForestArea{" +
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
     * The write order must match the reads in the private constructor; swapping two writes would
     * swap those fields on the other side.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(text);
        out.writeString(webpage);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null that was written comes
     * back as null.
     */
    private TreeForestArea(Parcel parcel) {
        title = parcel.readString();
        text = parcel.readString();
        webpage = parcel.readString();
    }

    public static final Parcelable.Creator<TreeForestArea> CREATOR
            = new Parcelable.Creator<TreeForestArea>() {
        public TreeForestArea createFromParcel(Parcel in) {return new TreeForestArea(in);}

        public TreeForestArea[] newArray(int size) {return new TreeForestArea[size];}
    };
}
