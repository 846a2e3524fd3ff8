/*
 * Handles clicks on the park details screen, and type chooses the action. Type 0 either opens a
 * report form or, when the park supply carries a nonzero report target, shows an alert whose
 * message depends on that target; any other type navigates back. The report path fetches an
 * activity-scoped form state, fills it from the details view model, and only then navigates. Both
 * navigating paths first check that the current destination is still the expected one.
 */
package park.ui;

import alert.AlertParams;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.fragment.NavHostFragment;

import app.report.listeners.ReportFormState;

import hu.talrevex.fokertapp.domain.SupplyType;

import classinfo.KClassUtils;

import androidx.lifecycle.viewmodel.CreationExtras;

import dialog.DialogBuilder;

import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.ui.park.ParkDetailsFragment;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import viewmodel.ViewModelProviderImpl;

public final class ParkDetailsClickListener implements View.OnClickListener {

    /**
     * 0 selects the report action; every other value selects back navigation.
     */
    public final int type;

    /**
     * Source of the details view model, which provides the park supply and store, and the owner
     * used for navigation and dialogs.
     */
    public final ParkDetailsFragment fragment;

    public ParkDetailsClickListener(ParkDetailsFragment parkDetailsFragment, int type) {
        this.type = type;
        this.fragment = parkDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ParkDetailsFragment parkDetailsFragment = this.fragment;
                ParkSupply parkSupply = parkDetailsFragment.viewModel.parkSupply;
                // A null or 0 report target means reports go through the in-app form; the values 1
                // to 8 each map to a fixed alert message instead.
                Integer reportTarget = parkSupply.getReportTarget();
                if (reportTarget == null || reportTarget.intValue() == 0) {
                    NavController navController = NavHostFragment.findNavController(parkDetailsFragment);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    // Navigating only while this destination is current guards against a click
                    // that arrives after the screen has already changed, such as a second quick
                    // tap.
                    if (currentDestination != null && currentDestination.getId() == 2131296609) {
                        FragmentActivity activity = parkDetailsFragment.getActivity();
                        // Reproduces ViewModelProvider(owner) with the activity's store, factory
                        // and creation extras, so the form state is scoped to the activity and
                        // outlives this fragment.
                        Intrinsics.checkNotNullParameter(activity, "owner");
                        ViewModelStore viewModelStore = activity.getViewModelStore();
                        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
                        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                        Intrinsics.checkNotNullParameter(viewModelStore, "store");
                        Intrinsics.checkNotNullParameter(defaultViewModelProviderFactory, "factory");
                        Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
                        ViewModelProviderImpl provider = new ViewModelProviderImpl(viewModelStore, defaultViewModelProviderFactory,
                                defaultViewModelCreationExtras);
                        // The key is the default ViewModelProvider key prefix plus the qualified
                        // class name, the same key the standard provider uses, so other code that
                        // asks the activity for ReportFormState gets this same instance.
                        KClass modelClass = Reflection.getOrCreateKotlinClass(ReportFormState.class);
                        String qualifiedName = KClassUtils.getQualifiedName(modelClass);
                        // Local and anonymous classes have no qualified name, so no key can be
                        // built for them.
                        if (qualifiedName == null) {
                            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels"
                                    .toString());
                        }
                        ReportFormState reportFormState = (ReportFormState) provider.get(modelClass,
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                        // Every form field is reset because the instance is shared at activity
                        // scope; without this, values from an earlier report would carry over.
                        // Store, supply id and PARK identify the reported item.
                        reportFormState.store = parkDetailsFragment.viewModel.store;
                        reportFormState.supplyId = parkSupply.getId();
                        reportFormState.supplyType = SupplyType.PARK;
                        reportFormState.name = null;
                        reportFormState.email = null;
                        reportFormState.type = 0;
                        reportFormState.message = null;
                        reportFormState.photoUri = null;
                        reportFormState.statement = false;
                        // Navigation comes last, so the form state is already filled when the
                        // destination opens.
                        navController.navigate(2131296331);
                        return;
                    }
                    return;
                }
                // A target outside 1 to 8 leaves string null, and no dialog is shown.
                String string = null;
                if (reportTarget.intValue() == 1) {
                    string = parkDetailsFragment.getString(2131886314);
                } else if (reportTarget.intValue() == 2) {
                    string = parkDetailsFragment.getString(2131886315);
                } else if (reportTarget.intValue() == 3) {
                    string = parkDetailsFragment.getString(2131886316);
                } else if (reportTarget.intValue() == 4) {
                    string = parkDetailsFragment.getString(2131886317);
                } else if (reportTarget.intValue() == 5) {
                    string = parkDetailsFragment.getString(2131886318);
                } else if (reportTarget.intValue() == 6) {
                    string = parkDetailsFragment.getString(2131886319);
                } else if (reportTarget.intValue() == 7) {
                    string = parkDetailsFragment.getString(2131886320);
                } else if (reportTarget.intValue() == 8) {
                    string = parkDetailsFragment.getString(2131886321);
                }
                if (string != null) {
                    // The alert uses a fixed icon, title and button text; only the message varies
                    // with the report target.
                    DialogBuilder dialogBuilder = new DialogBuilder(parkDetailsFragment.getActivity());
                    AlertParams alertParams = dialogBuilder.params;
                    alertParams.iconId = 2131230858;
                    alertParams.title = alertParams.context.getText(2131886323);
                    alertParams.positiveButtonText = alertParams.context.getText(2131886322);
                    alertParams.positiveButtonListener = null;
                    alertParams.message = string;
                    dialogBuilder.create().show();
                    return;
                }
                return;
            default:
                ParkDetailsFragment parkDetailsFragment2 = this.fragment;
                // getClass() here only forces a NullPointerException if the fragment is null.
                parkDetailsFragment2.getClass();
                NavController navController2 = NavHostFragment.findNavController(parkDetailsFragment2);
                NavDestination currentDestination2 = navController2.getCurrentDestination();
                // Popping only while this destination is current keeps repeated taps from popping
                // screens further back.
                if (currentDestination2 == null || currentDestination2.getId() != 2131296609) {
                    return;
                }
                navController2.popBackStack();
                return;
        }
    }
}
