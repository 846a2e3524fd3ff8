/*
 * Binds a TreeSupplyViewModel's tree supply to fifteen text views. The constructor maps 28 views,
 * tags the bound ones and leaves bit 2 pending; setTreeItem stores a new item, sets bit 1 and
 * requests a rebind. executeBindings takes and clears the bits under the lock, collects plain
 * strings, formats the five numeric values and the category names, then writes every view in one
 * block. A null item, supply or category leaves the affected strings null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import format.QuantityFormat;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.domain.TreeCategory;
import hu.talrevex.fokertapp.domain.TreeSupply;

import me.relex.circleindicator.CircleIndicator2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import tree.ui.TreeSupplyViewModel;

/**
 * Shows one tree supply; numeric values are formatted with unit strings through
 * QuantityFormat.formatQuantity.
 */
public final class TreeDetailBinding extends TreeDetailBindingBase {
    /**
     * Maps view ids to slots 16 to 27; slot 0 is the root scroll view and slots 1 to 15 are the
     * text views found by tag.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final TextView planterView;
    public final TextView parcelNumberView;
    public final TextView heightView;
    public final TextView trunkHeightView;
    public final TextView trunkDiameterView;
    public final TextView crownDiameterView;
    public final TextView calculatedValueView;
    public final TextView idView;
    public final TextView dataOwnerView;
    public final TextView fokertIdView;
    public final TextView hungarianView;
    public final TextView latinView;
    public final TextView districtView;
    public final TextView streetView;
    public final TextView streetNumberView;
    /**
     * -1 during construction, 2 once the views are wired; executeBindings() acts on any bit in
     * mask 3.
     */
    public long dirtyFlags;

    // view id -> index in the mapped views
    static {
        VIEW_ID_INDEX.put(2131296847, 16);
        VIEW_ID_INDEX.put(2131296848, 17);
        VIEW_ID_INDEX.put(2131296846, 18);
        VIEW_ID_INDEX.put(2131296849, 19);
        VIEW_ID_INDEX.put(2131296850, 20);
        VIEW_ID_INDEX.put(2131296852, 21);
        VIEW_ID_INDEX.put(2131296851, 22);
        VIEW_ID_INDEX.put(2131296845, 23);
        VIEW_ID_INDEX.put(2131296844, 24);
        VIEW_ID_INDEX.put(2131296843, 25);
        VIEW_ID_INDEX.put(2131296823, 26);
        VIEW_ID_INDEX.put(2131296812, 27);
    }

    public TreeDetailBinding(View root) {
        super(root, null);
        // -1 marks everything dirty while the views are mapped; it is replaced by 2 after setup.
        dirtyFlags = -1L;

        // 28 slots: 0 root, 1 to 15 text views, 16 to 27 the ids in VIEW_ID_INDEX; the length must
        // exceed the highest slot used, 27.
        Object[] mappedViews = mapBindings(root, 28, VIEW_ID_INDEX);
        Button buttonSend = (Button) mappedViews[27];
        Button buttonBack = (Button) mappedViews[26];
        Button buttonDelete = (Button) mappedViews[25];
        LinearLayout llActions = (LinearLayout) mappedViews[24];
        LinearLayout llCategory = (LinearLayout) mappedViews[23];
        CircleIndicator2 indicator = (CircleIndicator2) mappedViews[18];
        LinearLayout llPhotos = (LinearLayout) mappedViews[16];
        RecyclerView vpPhotos = (RecyclerView) mappedViews[17];
        LinearLayout llLocation = (LinearLayout) mappedViews[19];
        Button buttonEdit = (Button) mappedViews[20];
        Button buttonReplan = (Button) mappedViews[22];
        LinearLayout llReplan = (LinearLayout) mappedViews[21];

        ((ScrollView) mappedViews[0]).setTag(null);
        // Slots are not in field order: slot 1 is planterView, slots 2 to 9 run idView to
        // streetNumberView, and slots 10 to 15 run parcelNumberView to calculatedValueView.
        this.planterView = (TextView) mappedViews[1];
        this.planterView.setTag(null);
        this.parcelNumberView = (TextView) mappedViews[10];
        this.parcelNumberView.setTag(null);
        this.heightView = (TextView) mappedViews[11];
        this.heightView.setTag(null);
        this.trunkHeightView = (TextView) mappedViews[12];
        this.trunkHeightView.setTag(null);
        this.trunkDiameterView = (TextView) mappedViews[13];
        this.trunkDiameterView.setTag(null);
        this.crownDiameterView = (TextView) mappedViews[14];
        this.crownDiameterView.setTag(null);
        this.calculatedValueView = (TextView) mappedViews[15];
        this.calculatedValueView.setTag(null);
        this.idView = (TextView) mappedViews[2];
        this.idView.setTag(null);
        this.dataOwnerView = (TextView) mappedViews[3];
        this.dataOwnerView.setTag(null);
        this.fokertIdView = (TextView) mappedViews[4];
        this.fokertIdView.setTag(null);
        this.hungarianView = (TextView) mappedViews[5];
        this.hungarianView.setTag(null);
        this.latinView = (TextView) mappedViews[6];
        this.latinView.setTag(null);
        this.districtView = (TextView) mappedViews[7];
        this.districtView.setTag(null);
        this.streetView = (TextView) mappedViews[8];
        this.streetView.setTag(null);
        this.streetNumberView = (TextView) mappedViews[9];
        this.streetNumberView.setTag(null);

        // Leaving bit 2 set means the first executeBindings() fills every text view.
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static TreeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.fragment_tree_details; the generic return of DataBindingUtil.inflate
        // is cast to TreeDetailBinding, so that layout must produce this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tree_details, parent, attachToParent);
    }

    public void setTreeItem(TreeSupplyViewModel treeItem) {
        // The field is stored before the bit is set, so a pass triggered by requestRebind reads
        // the new item.
        this.treeItem = treeItem;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear, so the bit
            // cannot be lost between the read and the clear.
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock: a setTreeItem that lands after this sets bit 1
            // again and requests another pass, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The item is read after the lock is released, so the pass shows whatever item is current
        // at that moment.
        TreeSupplyViewModel item = this.treeItem;
        String planter = null, parcelNumber = null, height = null, trunkHeight = null, trunkDiameter = null;
        String crownDiameter = null, calculatedValue = null, id = null, dataOwner = null, fokertId = null;
        String hungarian = null, latin = null, district = null, street = null, streetNumber = null;
        // Mask 3 means bit 1 from setTreeItem or bit 2 from the constructor; with neither set the
        // pass writes nothing.
        if ((flags & 3L) != 0L) {
            TreeSupply supply = item != null ? item.treeSupply : null;
            Double trunkHeightVal = null;
            Double trunkDiameterVal = null;
            Double crownDouble = null;
            // The calculated value is the only Integer input; the other four numbers are Double.
            Integer calculatedInt = null;
            Double heightVal = null;
            TreeCategory category = null;
            // A null supply leaves every plain string null and passes null to each formatQuantity
            // call, so the numeric views show whatever that method makes of null.
            if (supply != null) {
                parcelNumber = supply.getParcelNumber();
                trunkHeightVal = supply.getTrunkHeight();
                streetNumber = supply.getStreetNumber();
                trunkDiameterVal = supply.getTrunkDiameter();
                crownDouble = supply.getCrownDiameter();
                calculatedInt = supply.getCalculatedValue();
                district = supply.getDistrict();
                fokertId = supply.getFokertId();
                heightVal = supply.getHeight();
                street = supply.getStreet();
                id = supply.getId();
                planter = supply.getPlanter();
                dataOwner = supply.getDataOwner();
                category = supply.getTreeCategory();
            }
            // Unit strings per value: heights and crown diameter use "m", trunk diameter "cm",
            // calculated value "Ft"; the formatted strings are used only for the text views below.
            trunkHeight = QuantityFormat.formatQuantity(trunkHeightVal, "m");
            trunkDiameter = QuantityFormat.formatQuantity(trunkDiameterVal, "cm");
            crownDiameter = QuantityFormat.formatQuantity(crownDouble, "m");
            calculatedValue = QuantityFormat.formatQuantity(calculatedInt, "Ft");
            height = QuantityFormat.formatQuantity(heightVal, "m");
            // Without a category the Hungarian and Latin names stay null and their views are
            // emptied.
            if (category != null) {
                latin = category.getLatin();
                hungarian = category.getHungarian();
            }
        }

        // Values are gathered first and written in one block, so each view is set once per pass.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.planterView, planter);
            TextViewBindingAdapter.setText(this.parcelNumberView, parcelNumber);
            TextViewBindingAdapter.setText(this.heightView, height);
            TextViewBindingAdapter.setText(this.trunkHeightView, trunkHeight);
            TextViewBindingAdapter.setText(this.trunkDiameterView, trunkDiameter);
            TextViewBindingAdapter.setText(this.crownDiameterView, crownDiameter);
            TextViewBindingAdapter.setText(this.calculatedValueView, calculatedValue);
            TextViewBindingAdapter.setText(this.idView, id);
            TextViewBindingAdapter.setText(this.dataOwnerView, dataOwner);
            TextViewBindingAdapter.setText(this.fokertIdView, fokertId);
            TextViewBindingAdapter.setText(this.hungarianView, hungarian);
            TextViewBindingAdapter.setText(this.latinView, latin);
            TextViewBindingAdapter.setText(this.districtView, district);
            TextViewBindingAdapter.setText(this.streetView, street);
            TextViewBindingAdapter.setText(this.streetNumberView, streetNumber);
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
