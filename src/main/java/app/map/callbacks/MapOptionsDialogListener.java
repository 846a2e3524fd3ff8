/*
 * Positive-button handler of the map options dialog. It maps the checked radio button back to a
 * map type and copies the four check boxes to the park, tree, reserved-area and forest-area
 * filters. Then it closes the dialog.
 */
package app.map.callbacks;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.google.android.gms.maps.GoogleMap;

import hu.talrevex.fokertapp.ui.map.MapFragment;

public final class MapOptionsDialogListener implements DialogInterface.OnClickListener {
    public final MapFragment fragment;
    public final RadioGroup radioGroup;
    /**
     * firstBox to fourthBox must arrive in filter order: parks, trees, reserved areas, forest
     * areas.
     */
    public final CheckBox firstBox;
    public final CheckBox secondBox;
    public final CheckBox thirdBox;
    public final CheckBox fourthBox;

    public MapOptionsDialogListener(MapFragment fragment, RadioGroup radioGroup, CheckBox firstBox, CheckBox secondBox, CheckBox thirdBox, CheckBox fourthBox) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.thirdBox = thirdBox;
        this.fourthBox = fourthBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        MapFragment fragment = this.fragment;

        // Map the selected radio button back to a map type.
        switch (this.radioGroup.getCheckedRadioButtonId()) {
            // These IDs are the buttons MapOptionsClickListener preselects for types 4, 1, 2 and
            // 3.
            case 2131296410:
                fragment.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            case 2131296411:
                fragment.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 2131296413:
                fragment.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 2131296414:
                fragment.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            // getCheckedRadioButtonId returns -1 when no button is checked, and that case, like
            // any unknown ID, gives the normal map.
            default:
                fragment.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
        }

        // fragment.map is used above without a null check, so this handler relies on the dialog
        // only opening once the map exists.
        this.fragment.parkFilter.setVisible(this.firstBox.isChecked());
        this.fragment.treeFilter.setVisible(this.secondBox.isChecked());
        this.fragment.reservedAreaFilter.setVisible(this.thirdBox.isChecked());
        this.fragment.forestAreaFilter.setVisible(this.fourthBox.isChecked());

        dialog.dismiss();
    }
}
