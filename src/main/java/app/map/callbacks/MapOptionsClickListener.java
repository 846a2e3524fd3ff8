/*
 * Click handler for two map controls. Kind 0 opens the map options dialog, and any other kind
 * clears the fragment's selection. The dialog is prefilled from the map's current type and from
 * the visibility of the park, tree, reserved-area and forest-area filters. Its positive button
 * goes to MapOptionsDialogListener, which reads the same controls back, and its negative button to
 * DismissClickListener. The radio-button table here and the reverse table in
 * MapOptionsDialogListener must change together.
 */
package app.map.callbacks;

import dialog.DialogBuilder;

import alert.AlertParams;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import hu.talrevex.fokertapp.ui.map.MapFragment;

public final class MapOptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final MapFragment fragment;

    public MapOptionsClickListener(MapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Before the map is ready the tap does nothing, because the dialog needs the
                // current map type.
                if (fragment.map != null) {
                    // Features are cleared before the dialog opens.
                    fragment.clearFeatures();
                    DialogBuilder builder = new DialogBuilder(fragment.getActivity());
                    AlertParams params = builder.params;
                    params.title = params.context.getText(2131886154);

                    // Inflated without a parent; the dialog hosts it as its custom view.
                    View layout = fragment.getActivity().getLayoutInflater().inflate(2131492912, null);
                    RadioGroup radioGroup = layout.findViewById(2131296418);
                    // Preselect the radio button of the current map type.
                    switch (fragment.map.getMapType()) {
                        // The values follow GoogleMap's constants: 1 normal, 2 satellite, 3
                        // terrain and 4 hybrid. MapOptionsDialogListener maps the same button IDs
                        // back to these types.
                        case 1:
                            radioGroup.check(2131296411);
                            break;
                        case 2:
                            radioGroup.check(2131296413);
                            break;
                        case 3:
                            radioGroup.check(2131296414);
                            break;
                        case 4:
                            radioGroup.check(2131296410);
                            break;
                        // Type 0 (no base map) or any unknown type preselects the normal button.
                        default:
                            radioGroup.check(2131296411);
                    }

                    // The boxes are passed on in the order parks, trees, reserved areas and forest
                    // areas. MapOptionsDialogListener writes its first to fourth box back to the
                    // filters in that same order.
                    final CheckBox cb_parks = layout.findViewById(2131296412);
                    cb_parks.setChecked(fragment.parkFilter.isVisible());

                    final CheckBox cb_trees = layout.findViewById(2131296415);
                    cb_trees.setChecked(fragment.treeFilter.isVisible());

                    final CheckBox cb_reservedAreas = layout.findViewById(2131296417);
                    cb_reservedAreas.setChecked(fragment.reservedAreaFilter.isVisible());

                    final CheckBox cb_forestAreas = layout.findViewById(2131296416);
                    cb_forestAreas.setChecked(fragment.forestAreaFilter.isVisible());

                    params.view = layout;

                    DialogInterface.OnClickListener onClickListener = new MapOptionsDialogListener(
                            fragment,
                            radioGroup,
                            cb_parks,
                            cb_trees,
                            cb_reservedAreas,
                            cb_forestAreas
                    );

                    params.positiveButtonText = params.context.getText(2131886150);
                    params.positiveButtonListener = onClickListener;

                    // Cancel only closes the dialog, so changes made to the controls are
                    // discarded.
                    DialogInterface.OnClickListener onClickListener2 = new DismissClickListener();

                    params.negativeButtonText = params.context.getText(2131886147);
                    params.negativeButtonListener = onClickListener2;

                    builder.create().show();
                }
                break;
            default:
                // Any kind other than 0 only clears the selection and works even when the map is
                // null.
                fragment.clearSelection();
                break;
        }
    }
}
