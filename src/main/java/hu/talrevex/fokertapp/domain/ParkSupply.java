package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>ParkSupply</h1>
 *
 * DTO class to hold ParkSupply object of an {@link Store} object.
 */
public class ParkSupply implements Parcelable {

    @Json(name = "id")
    private String id;
    @Json(name = "dataOwner")
    private String dataOwner;
    @Json(name = "parkCategory")
    private ParkCategory parkCategory;
    @Json(name = "street")
    private String street;
    @Json(name = "streetNumber")
    private String streetNumber;
    @Json(name = "parcelNumber")
    private String parcelNumber;
    @Json(name = "mapUnit")
    private String mapUnit;
    /**
     * quantity and reportTarget are boxed so that a missing value stays null. writeValue and
     * readValue keep that null across a parcel, where a primitive would turn it into 0.
     */
    @Json(name = "quantity")
    private Double quantity;
    @Json(name = "unit")
    private String unit;
    @Json(name = "reportTarget")
    private Integer reportTarget;
    @Json(name = "information")
    private String information;
    @Json(name = "webpage")
    private String webpage;

    /**
     * Builds the object from a parcel; the second argument is ignored.
     */
    public ParkSupply(Parcel parcel, int i) {
        this(parcel);
    }

    public ParkSupply() {}

    public String getDataOwner() {return dataOwner;}

    public String getId() {return id;}

    public String getInformation() {return information;}

    public String getMapUnit() {return mapUnit;}

    public String getParcelNumber() {return parcelNumber;}

    public ParkCategory getParkCategory() {return parkCategory;}

    public Double getQuantity() {return quantity;}

    public Integer getReportTarget() {return reportTarget;}

    public String getStreet() {return street;}

    public String getStreetNumber() {return streetNumber;}

    public String getUnit() {return unit;}

    public String getWebpage() {return webpage;}

    public void setDataOwner(String dataOwner) {this.dataOwner = dataOwner;}

    public void setId(String id) {this.id = id;}

    public void setInformation(String information) {this.information = information;}

    public void setMapUnit(String mapUnit) {this.mapUnit = mapUnit;}

    public void setParcelNumber(String parcelNumber) {this.parcelNumber = parcelNumber;}

    public void setParkCategory(ParkCategory parkCategory) {this.parkCategory = parkCategory;}

    public void setQuantity(Double quantity) {this.quantity = quantity;}

    public void setReportTarget(Integer reportTarget) {this.reportTarget = reportTarget;}

    public void setStreet(String street) {this.street = street;}

    public void setStreetNumber(String streetNumber) {this.streetNumber = streetNumber;}

    public void setUnit(String unit) {this.unit = unit;}

    public void setWebpage(String webpage) {this.webpage = webpage;}

    @Override
    public String toString() {
        return "ParkSupply{" +
                "id='" + id + '\'' +
                ", dataOwner='" + dataOwner + '\'' +
                ", parkCategory=" + parkCategory +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", parcelNumber='" + parcelNumber + '\'' +
                ", mapUnit='" + mapUnit + '\'' +
                ", quantity=" + quantity +
                ", unit='" + unit + '\'' +
                ", reportTarget=" + reportTarget +
                ", information='" + information + '\'' +
                ", webpage='" + webpage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * <h1>ParkSupply.writeToParcel</h1>
     *
     * This method attempts to write all values to a parcel object.
     *
     * <p>The following fields will be written to the parcel:
     *     <ul>
     *          <li>id: {@link String id}</li>
     *          <li>dataOwner: {@link String dataOwner}</li>
     *          <li>parkCategory: {@link ParkCategory parkCategory}</li>
     *          <li>street: {@link String street}</li>
     *          <li>streetNumber: {@link String streetNumber}</li>
     *          <li>parcelNumber: {@link String parcelNumber}</li>
     *          <li>mapUnit: {@link String mapUnit}</li>
     *          <li>quantity: {@link Double quantity}</li>
     *          <li>unit: {@link String unit}</li>
     *          <li>reportTarget: {@link Integer reportTarget}</li>
     *          <li>information: {@link String information}</li>
     *          <li>webpage: {@link String webpage}</li>
     *     </ul>
     * </p>
     *
     * @param out a {@link Parcel}
     * @param flags unused
     * @see Parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Twelve fields are written in a fixed order that the private constructor must mirror
        // exactly. A mismatch shifts every later field and can break the Double or Integer casts
        // on read.
        out.writeString(id);
        out.writeString(dataOwner);
        // parkCategory may be null: writeParcelable then writes a null marker, and readParcelable
        // returns null. Otherwise it writes the class name first, so the constructor resolves it
        // with ParkCategory's class loader.
        out.writeParcelable(parkCategory, 0);
        out.writeString(street);
        out.writeString(streetNumber);
        out.writeString(parcelNumber);
        out.writeString(mapUnit);
        // writeValue puts a type tag before the value. The matching read must therefore be
        // readValue with a cast, not readDouble.
        out.writeValue(quantity);
        out.writeString(unit);
        out.writeValue(reportTarget);
        out.writeString(information);
        out.writeString(webpage);
    }

    /**
     * <h1>ParkSupply.ParkSupply(Parcel)</h1>
     *
     * Set all 12 values from input Parcel object.
     *
     * @param parcel a {@link Parcel} containing the fields:
     *      {@link String id},
     *      {@link String dataOwner},
     *      {@link ParkCategory parkCategory},
     *      {@link String street},
     *      {@link String streetNumber},
     *      {@link String parcelNumber},
     *      {@link String mapUnit},
     *      {@link Double quantity},
     *      {@link String unit},
     *      {@link Integer reportTarget},
     *      {@link String information},
     *      {@link String webpage}
     */
    private ParkSupply(Parcel parcel) {
        id = parcel.readString();
        dataOwner = parcel.readString();
        parkCategory = (ParkCategory) parcel.readParcelable(ParkCategory.class.getClassLoader());
        street = parcel.readString();
        streetNumber = parcel.readString();
        parcelNumber = parcel.readString();
        mapUnit = parcel.readString();
        // This cast matches the Double written by writeValue. If the write and read orders drift
        // apart, the mismatch surfaces here as a ClassCastException.
        quantity = (Double) parcel.readValue(Double.class.getClassLoader());
        unit = parcel.readString();
        reportTarget = (Integer) parcel.readValue(Integer.class.getClassLoader());
        information = parcel.readString();
        webpage = parcel.readString();
    }

    public static final Parcelable.Creator<ParkSupply> CREATOR
            = new Parcelable.Creator<ParkSupply>() {
        public ParkSupply createFromParcel(Parcel in) {return new ParkSupply(in);}

        public ParkSupply[] newArray(int size) {return new ParkSupply[size];}
    };
}
