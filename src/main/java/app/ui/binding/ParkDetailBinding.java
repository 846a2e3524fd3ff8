/*
 * Binds a ParkDetailsViewModel's park supply to thirteen text views. The constructor maps 21
 * views, tags the bound ones and leaves dirty bit 2 pending; executeBindings then reads the supply
 * and its category, turns the raw unit into a short label, formats the quantity and writes every
 * text in one pass. This class has no setter for parkItem, so assigning that field alone marks
 * nothing dirty here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import format.QuantityFormat;

import hu.talrevex.fokertapp.domain.ParkCategory;
import hu.talrevex.fokertapp.domain.ParkSupply;

import me.relex.circleindicator.CircleIndicator2;

import park.ui.ParkDetailsViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ParkDetailBinding extends ParkDetailBindingBase {
    /**
     * Maps view ids to slots 14 to 20; slot 0 is the root scroll view and slots 1 to 13 are the
     * text views bound by tag.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final TextView informationView;
    public final TextView streetView;
    public final TextView streetNumberView;
    public final TextView parcelNumberView;
    public final TextView mapUnitView;
    public final TextView idView;
    public final TextView dataOwnerView;
    public final TextView mainGroupView;
    public final TextView subGroup1View;
    public final TextView subGroup2View;
    public final TextView nameView;
    public final TextView quantityView;
    public final TextView unitView;
    /**
     * Dirty bits: -1 during construction, 2 after setup; executeBindings() acts on any bit in mask 3
     * and clears them all.
     */
    public long dirtyFlags;

    // view id -> index in the mapped views
    static {
        VIEW_ID_INDEX.put(2131296625, 14);
        VIEW_ID_INDEX.put(2131296626, 15);
        VIEW_ID_INDEX.put(2131296624, 16);
        VIEW_ID_INDEX.put(2131296623, 17);
        VIEW_ID_INDEX.put(2131296627, 18);
        VIEW_ID_INDEX.put(2131296610, 19);
        VIEW_ID_INDEX.put(2131296608, 20);
    }

    public ParkDetailBinding(View root) {
        super(root, null);
        dirtyFlags = -1L;

        // 21 slots: 0 is the root, 1 to 13 the text views, 14 to 20 the ids listed in
        // VIEW_ID_INDEX; a slot above 20 would fall outside the array.
        Object[] mappedViews = mapBindings(root, 21, VIEW_ID_INDEX);
        Button buttonEdit = (Button) mappedViews[20];
        Button buttonRemove = (Button) mappedViews[19];
        LinearLayout llActions = (LinearLayout) mappedViews[17];
        CircleIndicator2 indicator = (CircleIndicator2) mappedViews[16];
        LinearLayout llPhotos = (LinearLayout) mappedViews[14];
        RecyclerView vpPhotos = (RecyclerView) mappedViews[15];
        Button buttonSend = (Button) mappedViews[18];

        ((ScrollView) mappedViews[0]).setTag(null);
        this.informationView = (TextView) mappedViews[1];
        this.informationView.setTag(null);
        this.streetView = (TextView) mappedViews[10];
        this.streetView.setTag(null);
        this.streetNumberView = (TextView) mappedViews[11];
        this.streetNumberView.setTag(null);
        this.parcelNumberView = (TextView) mappedViews[12];
        this.parcelNumberView.setTag(null);
        this.mapUnitView = (TextView) mappedViews[13];
        this.mapUnitView.setTag(null);
        this.idView = (TextView) mappedViews[2];
        this.idView.setTag(null);
        this.dataOwnerView = (TextView) mappedViews[3];
        this.dataOwnerView.setTag(null);
        this.mainGroupView = (TextView) mappedViews[4];
        this.mainGroupView.setTag(null);
        this.subGroup1View = (TextView) mappedViews[5];
        this.subGroup1View.setTag(null);
        this.subGroup2View = (TextView) mappedViews[6];
        this.subGroup2View.setTag(null);
        this.nameView = (TextView) mappedViews[7];
        this.nameView.setTag(null);
        this.quantityView = (TextView) mappedViews[8];
        this.quantityView.setTag(null);
        this.unitView = (TextView) mappedViews[9];
        this.unitView.setTag(null);

        // Only bit 2 is left pending, so the first executeBindings() runs the text block
        // (2 & 3 != 0).
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and clearing under one lock means a change flagged after the clear survives for
        // the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null item or a null supply leaves every string null except the quantity, whose text
        // then depends on how formatQuantity treats null.
        ParkDetailsViewModel item = this.parkItem;
        String card = null, name = null, group1 = null, borough = null, address = null, idLabel = null;
        String idValue = null, dataOwner = null, information = null, unit = null, kind = null, group2 = null;
        String id = null;
        if ((flags & 3L) != 0L) {
            ParkSupply supply = item != null ? item.parkSupply : null;
            Double quantityDouble = null;
            String rawUnit = null;
            ParkCategory category = null;
            // Locals follow the getters, not their names: idValue carries the street number,
            // idLabel the parcel number, borough the map unit, address the street and id the
            // supply id.
            if (supply != null) {
                quantityDouble = supply.getQuantity();
                id = supply.getId();
                rawUnit = supply.getUnit();
                information = supply.getInformation();
                address = supply.getStreet();
                borough = supply.getMapUnit();
                dataOwner = supply.getDataOwner();
                idValue = supply.getStreetNumber();
                category = supply.getParkCategory();
                idLabel = supply.getParcelNumber();
            }

            // Formatted with a null unit string; the unit is shown separately in unitView.
            card = QuantityFormat.formatQuantity(quantityDouble, null);
            // Maps the raw geometry name to a label: "polygon" gives "m2", "linestring" gives "m",
            // "point" gives "db"; any other value or null leaves unit null and empties unitView.
            // The comparisons are exact and case-sensitive, so "Polygon" matches nothing.
            if ("polygon".equals(rawUnit)) {
                unit = "m2";
            } else if ("linestring".equals(rawUnit)) {
                unit = "m";
            } else if ("point".equals(rawUnit)) {
                unit = "db";
            }

            // Without a category the group and name texts stay null. name carries the main group
            // and kind the category name, while group1 holds subGroup2 and group2 holds subGroup1,
            // and each is written to the view of the matching subgroup.
            if (category != null) {
                kind = category.getName();
                name = category.getMainGroup();
                group1 = category.getSubGroup2();
                group2 = category.getSubGroup1();
            }
        }

        // Same mask as above: values are collected first and then written in one block, and
        // nothing is written when neither bit 1 nor bit 2 was set.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.informationView, information);
            TextViewBindingAdapter.setText(this.streetView, address);
            TextViewBindingAdapter.setText(this.streetNumberView, idValue);
            TextViewBindingAdapter.setText(this.parcelNumberView, idLabel);
            TextViewBindingAdapter.setText(this.mapUnitView, borough);
            TextViewBindingAdapter.setText(this.idView, id);
            TextViewBindingAdapter.setText(this.dataOwnerView, dataOwner);
            TextViewBindingAdapter.setText(this.mainGroupView, name);
            TextViewBindingAdapter.setText(this.subGroup1View, group2);
            TextViewBindingAdapter.setText(this.subGroup2View, group1);
            TextViewBindingAdapter.setText(this.nameView, kind);
            TextViewBindingAdapter.setText(this.quantityView, card);
            TextViewBindingAdapter.setText(this.unitView, unit);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Uses the same lock as executeBindings(), so a clear made there is seen here.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
