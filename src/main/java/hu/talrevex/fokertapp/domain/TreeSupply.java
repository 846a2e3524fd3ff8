package hu.talrevex.fokertapp.domain;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>TreeSupply</h1>
 *
 * DTO class to hold TreeSupply object data of an {@link Store} object.
 */
public class TreeSupply implements Parcelable {

    @Json(name = "id")
    private String id;
    @Json(name = "dataOwner")
    private String dataOwner;
    @Json(name = "fokertId")
    private String fokertId;
    @Json(name = "treeCategory")
    private TreeCategory treeCategory;
    /**
     * The four measurements are boxed Doubles, so a measurement the data lacks stays null instead
     * of becoming 0.
     */
    @Json(name = "height")
    private Double height;
    @Json(name = "trunkHeight")
    private Double trunkHeight;
    @Json(name = "trunkDiameter")
    private Double trunkDiameter;
    @Json(name = "crownDiameter")
    private Double crownDiameter;
    @Json(name = "district")
    private String district;
    @Json(name = "street")
    private String street;
    @Json(name = "streetNumber")
    private String streetNumber;
    @Json(name = "parcelNumber")
    private String parcelNumber;
    /**
     * notable is a Boolean, not a boolean. Null, true and false are three distinct states, and
     * writeValue keeps all three across a parcel.
     */
    @Json(name = "notable")
    private Boolean notable;
    @Json(name = "webpage")
    private String webpage;
    @Json(name = "planter")
    private String planter;
    @Json(name = "planterWebpage")
    private String planterWebpage;
    /**
     * calculatedValue and dataVariant are boxed so that an absent number stays null rather than 0.
     */
    @Json(name = "calculatedValue")
    private Integer calculatedValue;
    @Json(name = "dataVariant")
    private Integer dataVariant;

    /**
     * Builds the object from a parcel; the second argument is ignored.
     */
    public TreeSupply(Parcel parcel, int i) {
        this(parcel);
    }

    public TreeSupply() {}

    public Integer getCalculatedValue() {
        return calculatedValue;
    }

    public Double getCrownDiameter() {
        return crownDiameter;
    }

    public String getDataOwner() {
        return dataOwner;
    }

    public Integer getDataVariant() {
        return dataVariant;
    }

    public String getDistrict() {
        return district;
    }

    public String getFokertId() {
        return fokertId;
    }

    public Double getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public Boolean getNotable() {
        return notable;
    }

    public String getParcelNumber() {
        return parcelNumber;
    }

    public String getPlanter() {
        return planter;
    }

    public String getPlanterWebpage() {
        return planterWebpage;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public TreeCategory getTreeCategory() {
        return treeCategory;
    }

    public Double getTrunkDiameter() {
        return trunkDiameter;
    }

    public Double getTrunkHeight() {
        return trunkHeight;
    }

    public String getWebpage() {
        return webpage;
    }

    public void setCalculatedValue(Integer calculatedValue) {
        this.calculatedValue = calculatedValue;
    }

    public void setCrownDiameter(Double crownDiameter) {
        this.crownDiameter = crownDiameter;
    }

    public void setDataOwner(String dataOwner) {
        this.dataOwner = dataOwner;
    }

    public void setDataVariant(Integer dataVariant) {
        this.dataVariant = dataVariant;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFokertId(String fokertId) {
        this.fokertId = fokertId;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotable(Boolean notable) {
        this.notable = notable;
    }

    public void setParcelNumber(String parcelNumber) {
        this.parcelNumber = parcelNumber;
    }

    public void setPlanter(String planter) {
        this.planter = planter;
    }

    public void setPlanterWebpage(String planterWebpage) {
        this.planterWebpage = planterWebpage;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setTreeCategory(TreeCategory treeCategory) {
        this.treeCategory = treeCategory;
    }

    public void setTrunkDiameter(Double trunkDiameter) {
        this.trunkDiameter = trunkDiameter;
    }

    public void setTrunkHeight(Double trunkHeight) {
        this.trunkHeight = trunkHeight;
    }

    public void setWebpage(String webpage) {
        this.webpage = webpage;
    }

    @Override
    public String toString() {
        return "TreeSupply{" +
                "id='" + id + '\'' +
                ", dataOwner='" + dataOwner + '\'' +
                ", fokertId='" + fokertId + '\'' +
                ", treeCategory=" + treeCategory +
                ", height=" + height +
                ", trunkHeight=" + trunkHeight +
                ", trunkDiameter=" + trunkDiameter +
                ", crownDiameter=" + crownDiameter +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", parcelNumber='" + parcelNumber + '\'' +
                ", notable=" + notable +
                ", webpage='" + webpage + '\'' +
                ", planter='" + planter + '\'' +
                ", planterWebpage='" + planterWebpage + '\'' +
                ", calculatedValue=" + calculatedValue +
                ", dataVariant=" + dataVariant +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * <h1>TreeSupply.writeToParcel</h1>
     *
     * This method attempts to write all values to a parcel object.
     *
     * <p>The following fields will be written to the parcel:
     *     <ul>
     *          <li>id: {@link String id}</li>
     *          <li>dataOwner: {@link String dataOwner}</li>
     *          <li>fokertId: {@link String fokertId}</li>
     *          <li>treeCategory: {@link TreeCategory treeCategory}</li>
     *          <li>height: {@link Double height}</li>
     *          <li>trunkHeight: {@link Double trunkHeight}</li>
     *          <li>trunkDiameter: {@link Double trunkDiameter}</li>
     *          <li>crownDiameter: {@link Double crownDiameter}</li>
     *          <li>district: {@link String district}</li>
     *          <li>street: {@link String street}</li>
     *          <li>streetNumber: {@link String streetNumber}</li>
     *          <li>parcelNumber: {@link String parcelNumber}</li>
     *          <li>notable: {@link Boolean notable}</li>
     *          <li>webpage: {@link String webpage}</li>
     *          <li>planter: {@link String planter}</li>
     *          <li>planterWebpage: {@link String planterWebpage}</li>
     *          <li>calculatedValue: {@link Integer calculatedValue}</li>
     *          <li>dataVariant: {@link Integer dataVariant}</li>
     *     </ul>
     * </p>
     *
     * @param out a {@link Parcel}
     * @param flags unused
     * @see Parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Eighteen fields are written in a fixed sequence, which is the wire format, and the
        // private constructor must mirror it line for line. Because writeString and writeValue
        // calls are mixed, a reorder either swaps strings silently or breaks a cast on read.
        out.writeString(id);
        out.writeString(dataOwner);
        out.writeString(fokertId);
        // treeCategory may be null: writeParcelable writes a null marker, and readParcelable
        // returns null. Flag 0 is passed on to TreeCategory.writeToParcel, which does not use it.
        out.writeParcelable(treeCategory, 0);
        // writeValue puts a type tag before each value. The read side must use readValue and cast
        // to the same boxed type, not readDouble.
        out.writeValue(height);
        out.writeValue(trunkHeight);
        out.writeValue(trunkDiameter);
        out.writeValue(crownDiameter);
        out.writeString(district);
        out.writeString(street);
        out.writeString(streetNumber);
        out.writeString(parcelNumber);
        // The Boolean goes through writeValue because Parcel has no writeBoolean for a nullable
        // Boolean. This keeps null distinct from false.
        out.writeValue(notable);
        out.writeString(webpage);
        out.writeString(planter);
        out.writeString(planterWebpage);
        out.writeValue(calculatedValue);
        out.writeValue(dataVariant);
    }

    /**
     * <h1>TreeSupply.TreeSupply(Parcel)</h1>
     *
     * Set all 18 values from input Parcel object.
     *
     * @param parcel a {@link Parcel} containing the fields:
     *      {@link String id},
     *      {@link String dataOwner},
     *      {@link String fokertId},
     *      {@link TreeCategory treeCategory},
     *      {@link Double height},
     *      {@link Double trunkHeight},
     *      {@link Double trunkDiameter},
     *      {@link Double crownDiameter},
     *      {@link String district},
     *      {@link String street},
     *      {@link String streetNumber},
     *      {@link String parcelNumber},
     *      {@link Boolean notable},
     *      {@link String webpage},
     *      {@link String planter},
     *      {@link String planterWebpage},
     *      {@link Integer calculatedValue},
     *      {@link Integer dataVariant}
     */
    private TreeSupply(Parcel parcel) {
        id = parcel.readString();
        dataOwner = parcel.readString();
        fokertId = parcel.readString();
        // TreeCategory's class loader is passed so the class name written by writeParcelable can
        // be resolved on read.
        treeCategory = (TreeCategory) parcel.readParcelable(TreeCategory.class.getClassLoader());
        height = (Double) parcel.readValue(Double.class.getClassLoader());
        trunkHeight = (Double) parcel.readValue(Double.class.getClassLoader());
        trunkDiameter = (Double) parcel.readValue(Double.class.getClassLoader());
        crownDiameter = (Double) parcel.readValue(Double.class.getClassLoader());
        district = parcel.readString();
        street = parcel.readString();
        streetNumber = parcel.readString();
        parcelNumber = parcel.readString();
        // This cast must match the Boolean written for notable. Reading a different slot here
        // throws ClassCastException.
        notable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        webpage = parcel.readString();
        planter = parcel.readString();
        planterWebpage = parcel.readString();
        calculatedValue = (Integer) parcel.readValue(Integer.class.getClassLoader());
        dataVariant = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TreeSupply> CREATOR
            = new Parcelable.Creator<TreeSupply>() {
        // Parcel finds this public static field by the name CREATOR, and it must stay public
        // static final.
        public TreeSupply createFromParcel(Parcel in) { return new TreeSupply(in);
        }

        public TreeSupply[] newArray(int size) { return new TreeSupply[size]; }
    };
}
