/*
 * Preserves the app's screen state across activity recreation and wires up the drawer-based
 * navigation shell. onCreate obtains ten activity-scoped view models and, when a saved bundle is
 * present, copies their fields back from it. onSaveInstanceState writes those same fields out
 * under matching string keys. Large lists are serialized with each view model's JSON adapter into
 * files under the cache directory's saved_state folder, and the bundle carries only a boolean flag
 * for each file. After restoring state, onCreate inflates the layout and connects the toolbar,
 * drawer and NavController. It then sets process-wide hooks: the RxJava error handler, Places and
 * the Service registry entry.
 */
package hu.talrevex.fokertapp;

import app.delegates.DelegatingCallback;
import app.map.callbacks.MapViewModel;

import park.ui.ParkDetailsViewModel;
import park.ParkSearchItem;
import park.ParkSearchViewModel;

import tree.ui.ForestAreaSearchViewModel;
import tree.ui.ForestAreaViewModel;
import tree.ui.ReservedAreaSearchViewModel;
import tree.ui.ReservedAreaViewModel;
import tree.TreeSearchViewModel;
import tree.ui.TreeSupplyViewModel;

import app.report.listeners.ReportFormState;

import navigation.NavHostLookup;

import drawer.DrawerDestinationListener;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import callbacks.RxErrorHandler;

import registry.ImplementationRegistry;

import service.Service;
import service.ServiceImpl;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.libraries.places.api.Places;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.moshi.JsonReader;

import hu.talrevex.fokertapp.domain.SupplyType;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Hosts the navigation drawer and owns the view models that other screens read through the public
 * fields below; drawer item taps arrive through onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {
    public static final int NO_SELECTION = 0;

    /**
     * Each of these ten fields is assigned in onCreate from a ViewModelProvider scoped to this
     * activity, so after a configuration change they point at the same surviving instances.
     */
    public MapViewModel mapViewModel;

    public ParkDetailsViewModel parkDetailsViewModel;

    public TreeSupplyViewModel treeDetailsViewModel;

    public ReservedAreaViewModel treeReservedAreaDetailsViewModel;

    public ForestAreaViewModel treeForestAreaDetailsViewModel;

    public ParkSearchViewModel parkSearchViewModel;

    public TreeSearchViewModel treeSearchViewModel;

    public ReservedAreaSearchViewModel treeReservedAreaSearchViewModel;

    public ForestAreaSearchViewModel treeForestAreaSearchViewModel;

    public ReportFormState reportViewModel;

    /**
     * Restores state before any view exists, then builds the navigation UI. Restoring first means
     * the view models already hold their saved values by the time the layout is inflated.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as AppCompatActivity requires, so the framework
        // restores its own state before this method touches the bundle.
        super.onCreate(savedInstanceState);

        // The returned instance is discarded; the call is made only to create the analytics
        // instance for this context.
        FirebaseAnalytics.getInstance(this);

        // The view models must be obtained before the restore block below, because that block
        // writes straight into their fields.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        mapViewModel = viewModelProvider.get(MapViewModel.class);
        parkDetailsViewModel = viewModelProvider.get(ParkDetailsViewModel.class);
        treeDetailsViewModel = viewModelProvider.get(TreeSupplyViewModel.class);
        treeReservedAreaDetailsViewModel =
            viewModelProvider.get(ReservedAreaViewModel.class);
        treeForestAreaDetailsViewModel =
            viewModelProvider.get(ForestAreaViewModel.class);
        parkSearchViewModel = viewModelProvider.get(ParkSearchViewModel.class);
        treeSearchViewModel = viewModelProvider.get(TreeSearchViewModel.class);
        treeReservedAreaSearchViewModel =
            viewModelProvider.get(ReservedAreaSearchViewModel.class);
        treeForestAreaSearchViewModel =
            viewModelProvider.get(ForestAreaSearchViewModel.class);
        reportViewModel = viewModelProvider.get(ReportFormState.class);

        // The bundle is null on a fresh start, so every view model keeps its defaults. When the
        // process is restarted the view models are new and empty, and the values read here are
        // their only source of state.
        if (savedInstanceState != null) {
            File cacheDir = getCacheDir();

            MapViewModel map = mapViewModel;

            // The flag is true only if onSaveInstanceState found a non-null list. When it is
            // false, or the file is missing, clusterItemList keeps its current value.
            if (savedInstanceState.
                    getBoolean("MapViewModelIsSavedClusterItemList")) {
                File mapFile = new File(cacheDir,
                    "saved_state/cluster_item_list.json");

                if (mapFile.exists()) {
                    try {
                        Source source = Okio.source(mapFile);
                        // Try-with-resources closes the buffered source, and closing it also
                        // closes the file source it wraps, including when fromJson throws.
                        try (BufferedSource sourceStream = Okio.buffer(source)) {
                            map.clusterItemList =
                                map.clusterItemListAdapter.fromJson(
                                    JsonReader.of(sourceStream));
                        }
                    } catch (IOException ex) {
                        // A read failure is only logged, so the list keeps its previous value and
                        // the activity carries on starting.
                        Log.d("MapViewModel", ex.getMessage(), ex);
                    }

                    // The file is deleted whether or not parsing succeeded. It is read only once,
                    // and the next save writes a fresh copy.
                    mapFile.delete();
                }
            }

            // Every key here must match, character for character, the key used in
            // onSaveInstanceState; getParcelable and getString yield null for a key that is
            // absent.
            map.cameraPosition = savedInstanceState.getParcelable(
                "MapViewModelCameraPosition");
            // 1 is used when the key is absent, which matches the value this code falls back to if
            // the bundle lacks the entry.
            map.mapType = savedInstanceState.getInt(
                "MapViewModelMapType", 1);

            // All four overlay flags default to visible when their keys are missing.
            map.parkTileOverlayVisible = savedInstanceState.getBoolean(
                "MapViewModelParkTileOverlayVisible", true);
            map.treeTileOverlayVisible = savedInstanceState.getBoolean(
                "MapViewModelTreeTileOverlayVisible", true);
            map.treeReservedAreaTileOverlayVisible = savedInstanceState.
                getBoolean("MapViewModelTreeReservedAreaTileOverlayVisible",
                    true);
            map.treeForestAreaTileOverlayVisible = savedInstanceState.
                getBoolean("MapViewModelTreeForestAreaTileOverlayVisible",
                    true);

            map.searchText =
                savedInstanceState.getString("MapViewModelSearchText");

            map.geometry = savedInstanceState.getParcelable(
                "MapViewModelGeometry");

            ParkDetailsViewModel parkDetails = parkDetailsViewModel;
            parkDetails.parkSupply = savedInstanceState.
                getParcelable("ParkDetailsViewModelParkSupply");
            parkDetails.store = savedInstanceState.
                getParcelable("ParkDetailsViewModelStore");
            // The photo count falls back to 0 when the key is absent.
            parkDetails.photoCount = savedInstanceState.
                getInt("ParkDetailsViewModelPhotoCount", 0);

            TreeSupplyViewModel treeDetails = treeDetailsViewModel;
            treeDetails.treeSupply = savedInstanceState.
                getParcelable("TreeDetailsViewModelTreeSupply");
            treeDetails.store = savedInstanceState.
                getParcelable("TreeDetailsViewModelStore");
            treeDetails.photoCount = savedInstanceState.
                getInt("TreeDetailsViewModelPhotoCount", 0);

            ReservedAreaViewModel treeReservedAreaDetails =
                treeReservedAreaDetailsViewModel;
            treeReservedAreaDetails.treeReservedArea = savedInstanceState.
                getParcelable("TreeReservedAreaDetailsViewModelTreeReservedArea");
            treeReservedAreaDetails.store = savedInstanceState.
                getParcelable("TreeReservedAreaDetailsViewModelStore");

            ForestAreaViewModel treeForestAreaDetails =
                treeForestAreaDetailsViewModel;
            treeForestAreaDetails.treeForestArea = savedInstanceState.
                getParcelable("TreeForestAreaDetailsViewModelTreeForestArea");
            treeForestAreaDetails.store = savedInstanceState.
                getParcelable("TreeForestAreaDetailsViewModelStore");

            ParkSearchViewModel parkSearch = parkSearchViewModel;

            // getCacheDir returns the same directory each time, so the same saved_state folder is
            // read here as in the map block.
            File cacheDir2 = getCacheDir();

            if (savedInstanceState.
                    getBoolean("ParkSearchViewModelIsSavedRootParkSearchItem")) {
                File parkSearchFile = new File(cacheDir2,
                    "saved_state/root_park_search_item.json");

                if (parkSearchFile.exists()) {
                    try {
                        Source source = Okio.source(parkSearchFile);
                        try (BufferedSource sourceStream = Okio.buffer(source)) {
                            parkSearch.rootParkSearchItem =
                                parkSearch.rootParkSearchItemAdapter.fromJson(
                                    JsonReader.of(sourceStream));
                        }
                    } catch (IOException ex) {
                        Log.d("ParkSearchViewModel", ex.getMessage(), ex);
                    }

                    parkSearchFile.delete();
                }

                // The current item is derived from the restored root through currentItemOf, and
                // only when a root exists; otherwise currentParkSearchItem is left as it was.
                ParkSearchItem parkSearchItem =
                    parkSearch.rootParkSearchItem;

                if (parkSearchItem != null) {
                    parkSearch.currentParkSearchItem =
                        ParkSearchViewModel.currentItemOf(parkSearchItem);
                }
            }

            // These keys do not echo the field names: nameFilter sits under "Filter", textFilter
            // under "Id", groupFilter under "MapUnit" and latinFilter under "Street".
            // onSaveInstanceState uses the same pairings, so any rename must change both sides
            // together.
            parkSearch.nameFilter = savedInstanceState.
                getString("ParkSearchViewModelFilter");
            parkSearch.textFilter = savedInstanceState.
                getString("ParkSearchViewModelId");
            parkSearch.groupFilter = savedInstanceState.
                getString("ParkSearchViewModelMapUnit");
            parkSearch.latinFilter = savedInstanceState.
                getString("ParkSearchViewModelStreet");

            TreeSearchViewModel treeSearch = treeSearchViewModel;

            File cacheDir1 = getCacheDir();

            if (savedInstanceState.
                    getBoolean("TreeSearchViewModelIsSavedTreeCategoryList")) {
                File treeSearchFile = new File(cacheDir1,
                    "saved_state/tree_category_list.json");

                if (treeSearchFile.exists()) {
                    try {
                        Source source = Okio.source(treeSearchFile);
                        try (BufferedSource sourceStream = Okio.buffer(source)) {
                            treeSearch.treeCategoryList =
                                treeSearch.treeCategoryListAdapter.fromJson(
                                    JsonReader.of(sourceStream));
                        }
                    } catch (IOException ex) {
                        Log.d("TreeSearchViewModel", ex.getMessage(), ex);
                    }

                    treeSearchFile.delete();
                }
            }

            treeSearch.selectedTreeCategory = savedInstanceState.
                getParcelable("TreeSearchViewModelSelectedTreeCategory");
            // getBoolean without a default gives false when the key is absent.
            treeSearch.notable = savedInstanceState.
                getBoolean("TreeSearchViewModelNotable");
            treeSearch.id = savedInstanceState.
                getString("TreeSearchViewModelId");
            treeSearch.fokertId = savedInstanceState.
                getString("TreeSearchViewModelFokertId");
            treeSearch.street = savedInstanceState.
                getString("TreeSearchViewModelStreet");

            ReservedAreaSearchViewModel treeReservedAreaSearch =
                treeReservedAreaSearchViewModel;

            File cacheDir3 = getCacheDir();

            // This follows the same flag, read and delete sequence as the tree category list,
            // using its own file name and adapter.
            if (savedInstanceState.
                    getBoolean("TreeReservedAreaSearchViewModelIsSavedTreeReservedAreaSearchDataList")) {
                File treeRASearchFile = new File(cacheDir3,
                    "saved_state/tree_reserved_area_search_data_list.json");

                if (treeRASearchFile.exists()) {
                    try {
                        Source source = Okio.source(treeRASearchFile);
                        try (BufferedSource sourceStream = Okio.buffer(source)) {
                            treeReservedAreaSearch.
                                treeReservedAreaSearchDataList =
                                    treeReservedAreaSearch.
                                    treeReservedAreaSearchDataListAdapter.
                                    fromJson(JsonReader.of(sourceStream));
                        }
                    } catch (IOException ex) {
                        Log.d("TreeRASearchViewModel", ex.getMessage(), ex);
                    }

                    treeRASearchFile.delete();
                }
            }

            treeReservedAreaSearch.selectedTreeReservedAreaSearchData =
                savedInstanceState.getParcelable(
                    "TreeReservedAreaSearchViewModelSelectedTreeReservedAreaSearchData");

            ForestAreaSearchViewModel treeForestAreaSearch =
                treeForestAreaSearchViewModel;

            File cacheDir4 = getCacheDir();

            // Same sequence again for the forest-area search list; the file name must match the
            // one written in onSaveInstanceState.
            if (savedInstanceState.
                    getBoolean("TreeForestAreaSearchViewModelIsSavedTreeForestAreaSearchDataList")) {
                File treeFASearchFile = new File(cacheDir4,
                    "saved_state/tree_forest_area_search_data_list.json");

                if (treeFASearchFile.exists()) {
                    try {
                        Source source = Okio.source(treeFASearchFile);
                        try (BufferedSource sourceStream = Okio.buffer(source)) {
                            treeForestAreaSearch.
                                treeForestAreaSearchDataList =
                                    treeForestAreaSearch.
                                    treeForestAreaSearchDataListAdapter.
                                    fromJson(JsonReader.of(sourceStream));
                        }
                    } catch (IOException ex) {
                        Log.d("TreeFASearchViewModel", ex.getMessage(), ex);
                    }

                    treeFASearchFile.delete();
                }
            }

            treeForestAreaSearch.selectedTreeForestAreaSearchData =
                savedInstanceState.getParcelable(
                    "TreeForestAreaSearchViewModelSelectedTreeForestAreaSearchData");

            ReportFormState reportFormState = reportViewModel;

            reportFormState.store = savedInstanceState.
                getParcelable("ReportViewModelStore");
            reportFormState.supplyId = savedInstanceState.
                getString("ReportViewModelSupplyId");
            // -1 marks that no supply type was selected
            int supplyType = savedInstanceState.
                getInt("ReportViewModelSupplyType");
            // The int is an ordinal into SupplyType.values(). For example, a saved 2 restores the
            // third declared constant. If the key is absent, getInt returns 0, which maps to the
            // first constant. Reordering the enum's constants changes what a saved value restores
            // to.
            reportFormState.supplyType = supplyType == -1
                ? null
                : SupplyType.values()[supplyType];
            reportFormState.name = savedInstanceState.
                getString("ReportViewModelName");
            reportFormState.email = savedInstanceState.
                getString("ReportViewModelEmail");
            // The report type defaults to 0 when the key is absent.
            reportFormState.type = savedInstanceState.
                getInt("ReportViewModelType", 0);
            reportFormState.message = savedInstanceState.
                getString("ReportViewModelMessage");
            reportFormState.photoUri = savedInstanceState.
                getParcelable("ReportViewModelPhotoUri");
            reportFormState.statement = savedInstanceState.
                getBoolean("ReportViewModelStatement");
        }

        // The layout is inflated only after every view model holds its restored state.
        setContentView(R.layout.drawer);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // This runs after setContentView, since the navigation host is part of the inflated
        // layout.
        NavController navController = NavHostLookup.findNavController(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Building the configuration from the whole graph makes the graph's start destination top
        // level. Setting the drawer as the openable layout makes the toolbar button open the
        // drawer there, and act as Up on other destinations.
        AppBarConfiguration appBarConfig =
            new AppBarConfiguration.Builder(navController.getGraph())
                .setOpenableLayout(drawer)
                .build();

        // From here on, the toolbar title and navigation button follow each destination change.
        NavigationUI.setupWithNavController(toolbar, navController,
            appBarConfig);

        ((NavigationView) findViewById(R.id.drawer_navigation))
            .setNavigationItemSelectedListener(this);

        // The listener is handed the drawer layout and is notified on every destination change
        // made through this NavController.
        navController.addOnDestinationChangedListener(
            new DrawerDestinationListener(drawer));

        // This replaces the process-wide RxJava error handler, which receives errors that cannot
        // be delivered to a subscriber. The argument is passed through as it stands.
        RxJavaPlugins.setErrorHandler(new RxErrorHandler(18));

        // Places may already be initialized for the process from an earlier activity instance, so
        // initialization runs only the first time.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.maps_api_key));
        }
        ServiceImpl service = new ServiceImpl();
        // A new ServiceImpl is registered under the Service.class key on every onCreate, so code
        // that looks up Service through the registry gets the instance from the latest activity
        // creation.
        ImplementationRegistry.implementations.put(Service.class, service);
    }

    /**
     * The drawer's items: the drawer closes, a link opens its page, a search item opens its screen
     * from the map.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A new delegate is built for each selection, given the drawer's NavigationView, and its
        // boolean result is returned as whether the item was handled.
        return new DelegatingCallback(0, findViewById(R.id.drawer_navigation)).onMenuItemSelected(null, item);
    }

    /**
     * Mirrors the restore block in onCreate, key for key. Every key written here must be read
     * there under the identical string, and the boolean file flags must stay paired with their
     * file names.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The superclass saves view and fragment state into outState before this method adds its
        // own entries.
        super.onSaveInstanceState(outState);

        // Lists are written to cache files; the bundle only records whether a file was written.
        File cacheDir = getCacheDir();

        MapViewModel map = mapViewModel;

        // The flag stays false unless the list is non-null. It is set before the write, so it
        // records only that a write was attempted, not that it succeeded.
        boolean mapDataSaved = false;

        if (map.clusterItemList != null) {
            mapDataSaved = true;

            File stateDir = new File(cacheDir, "saved_state");

            // The folder may not exist on the first save. Opening a sink in a missing directory
            // fails with an IOException, so it is created here.
            if (!stateDir.exists()) {
                stateDir.mkdirs();
            }

            File mapFile = new File(stateDir, "cluster_item_list.json");

            try {
                // Okio.sink on a File overwrites any existing file of that name, so each save
                // replaces the previous copy.
                Sink sink = Okio.sink(mapFile);
                try (BufferedSink sinkStream = Okio.buffer(sink)) {
                    map.clusterItemListAdapter.toJson(sinkStream,
                        map.clusterItemList);
                }
            } catch (IOException ex) {
                // A write failure is only logged; the remaining state is still saved into the
                // bundle.
                Log.d("MapViewModel", ex.getMessage(), ex);
            }
        }

        // The flag is written even when it is false, so the restore side skips the file rather
        // than reading a leftover from an earlier save.
        outState.putBoolean("MapViewModelIsSavedClusterItemList",
            mapDataSaved);
        outState.putParcelable("MapViewModelCameraPosition",
            map.cameraPosition);
        // The int is stored as is; the restore side uses 1 only when this key is missing.
        outState.putInt("MapViewModelMapType", map.mapType);

        outState.putBoolean("MapViewModelParkTileOverlayVisible",
            map.parkTileOverlayVisible);
        outState.putBoolean("MapViewModelTreeTileOverlayVisible",
            map.treeTileOverlayVisible);
        outState.putBoolean("MapViewModelTreeReservedAreaTileOverlayVisible",
            map.treeReservedAreaTileOverlayVisible);
        outState.putBoolean("MapViewModelTreeForestAreaTileOverlayVisible",
            map.treeForestAreaTileOverlayVisible);

        outState.putString("MapViewModelSearchText", map.searchText);

        outState.putParcelable("MapViewModelGeometry", map.geometry);

        ParkDetailsViewModel parkDetails = parkDetailsViewModel;
        outState.putParcelable("ParkDetailsViewModelParkSupply",
            parkDetails.parkSupply);
        outState.putParcelable("ParkDetailsViewModelStore",
            parkDetails.store);
        outState.putInt("ParkDetailsViewModelPhotoCount",
            parkDetails.photoCount);

        TreeSupplyViewModel treeDetails = treeDetailsViewModel;
        outState.putParcelable("TreeDetailsViewModelTreeSupply",
            treeDetails.treeSupply);
        outState.putParcelable("TreeDetailsViewModelStore",
            treeDetails.store);
        outState.putInt("TreeDetailsViewModelPhotoCount",
            treeDetails.photoCount);

        ReservedAreaViewModel treeReservedAreaDetails =
            treeReservedAreaDetailsViewModel;
        outState.putParcelable("TreeReservedAreaDetailsViewModelTreeReservedArea",
            treeReservedAreaDetails.treeReservedArea);
        outState.putParcelable("TreeReservedAreaDetailsViewModelStore",
            treeReservedAreaDetails.store);

        ForestAreaViewModel treeForestAreaDetails =
            treeForestAreaDetailsViewModel;
        outState.putParcelable("TreeForestAreaDetailsViewModelTreeForestArea",
            treeForestAreaDetails.treeForestArea);
        outState.putParcelable("TreeForestAreaDetailsViewModelStore",
            treeForestAreaDetails.store);

        ParkSearchViewModel parkSearch = parkSearchViewModel;

        File cacheDir2 = getCacheDir();

        boolean parkSearchDataSaved = false;

        // The park search root follows the same non-null check and write to a cache file as the
        // map list, using root_park_search_item.json.
        if (parkSearch.rootParkSearchItem != null) {
            parkSearchDataSaved = true;

            File stateDir = new File(cacheDir2, "saved_state");

            if (!stateDir.exists()) {
                stateDir.mkdirs();
            }

            File parkSearchFile = new File(stateDir,
                "root_park_search_item.json");

            try {
                Sink sink = Okio.sink(parkSearchFile);
                try (BufferedSink sinkStream = Okio.buffer(sink)) {
                    parkSearch.rootParkSearchItemAdapter.toJson(sinkStream,
                        parkSearch.rootParkSearchItem);
                }
            } catch (IOException ex) {
                Log.d("ParkSearchViewModel", ex.getMessage(), ex);
            }
        }

        outState.putBoolean("ParkSearchViewModelIsSavedRootParkSearchItem",
            parkSearchDataSaved);
        // These four pairings of key and field must match the ones read in onCreate.
        outState.putString("ParkSearchViewModelFilter",
            parkSearch.nameFilter);
        outState.putString("ParkSearchViewModelId", parkSearch.textFilter);
        outState.putString("ParkSearchViewModelMapUnit",
            parkSearch.groupFilter);
        outState.putString("ParkSearchViewModelStreet",
            parkSearch.latinFilter);

        TreeSearchViewModel treeSearch = treeSearchViewModel;

        File cacheDir1 = getCacheDir();

        boolean treeCategoryListSaved = false;

        // The tree category list is written to a file only when it is non-null, just as in the
        // blocks above.
        if (treeSearch.treeCategoryList != null) {
            treeCategoryListSaved = true;

            File stateDir = new File(cacheDir1, "saved_state");

            if (!stateDir.exists()) {
                stateDir.mkdirs();
            }

            File treeSearchFile = new File(stateDir,
                "tree_category_list.json");

            try {
                Sink sink = Okio.sink(treeSearchFile);
                try (BufferedSink sinkStream = Okio.buffer(sink)) {
                    treeSearch.treeCategoryListAdapter.toJson(sinkStream,
                        treeSearch.treeCategoryList);
                }
            } catch (IOException ex) {
                Log.d("TreeSearchViewModel", ex.getMessage(), ex);
            }
        }

        outState.putBoolean("TreeSearchViewModelIsSavedTreeCategoryList",
            treeCategoryListSaved);
        outState.putParcelable("TreeSearchViewModelSelectedTreeCategory",
            treeSearch.selectedTreeCategory);
        outState.putBoolean("TreeSearchViewModelNotable",
            treeSearch.notable);
        outState.putString("TreeSearchViewModelId", treeSearch.id);
        outState.putString("TreeSearchViewModelFokertId",
            treeSearch.fokertId);
        outState.putString("TreeSearchViewModelStreet",
            treeSearch.street);

        ReservedAreaSearchViewModel treeReservedAreaSearch =
            treeReservedAreaSearchViewModel;

        File cacheDir3 = getCacheDir();

        boolean treeReservedAreaSearchDataListSaved = false;

        // The reserved-area list uses its own file name; restore looks for exactly this name under
        // saved_state.
        if (treeReservedAreaSearch.treeReservedAreaSearchDataList != null) {
            treeReservedAreaSearchDataListSaved = true;

            File stateDir = new File(cacheDir3, "saved_state");

            if (!stateDir.exists()) {
                stateDir.mkdirs();
            }

            File treeRASearchFile = new File(stateDir,
                "tree_reserved_area_search_data_list.json");

            try {
                Sink sink = Okio.sink(treeRASearchFile);
                try (BufferedSink sinkStream = Okio.buffer(sink)) {
                    treeReservedAreaSearch.
                        treeReservedAreaSearchDataListAdapter.toJson(
                            sinkStream,
                            treeReservedAreaSearch.
                            treeReservedAreaSearchDataList);
                }
            } catch (IOException ex) {
                Log.d("TreeRASearchViewModel", ex.getMessage(), ex);
            }
        }

        outState.putBoolean("TreeReservedAreaSearchViewModelIsSavedTreeReservedAreaSearchDataList",
            treeReservedAreaSearchDataListSaved);
        outState.putParcelable("TreeReservedAreaSearchViewModelSelectedTreeReservedAreaSearchData",
            treeReservedAreaSearch.selectedTreeReservedAreaSearchData);

        ForestAreaSearchViewModel treeForestAreaSearch =
            treeForestAreaSearchViewModel;

        File cacheDir4 = getCacheDir();

        boolean treeForestAreaSearchDataListSaved = false;

        // The forest-area list is the last item saved to a file; its flag is written to the bundle
        // just below.
        if (treeForestAreaSearch.treeForestAreaSearchDataList != null) {
            treeForestAreaSearchDataListSaved = true;

            File stateDir = new File(cacheDir4, "saved_state");

            if (!stateDir.exists()) {
                stateDir.mkdirs();
            }

            File treeFASearchFile = new File(stateDir,
                "tree_forest_area_search_data_list.json");

            try {
                Sink sink = Okio.sink(treeFASearchFile);
                try (BufferedSink sinkStream = Okio.buffer(sink)) {
                    treeForestAreaSearch.
                        treeForestAreaSearchDataListAdapter.toJson(
                            sinkStream,
                            treeForestAreaSearch.
                            treeForestAreaSearchDataList);
                }
            } catch (IOException ex) {
                Log.d("TreeFASearchViewModel", ex.getMessage(), ex);
            }
        }

        outState.putBoolean("TreeForestAreaSearchViewModelIsSavedTreeForestAreaSearchDataList",
            treeForestAreaSearchDataListSaved);
        outState.putParcelable("TreeForestAreaSearchViewModelSelectedTreeForestAreaSearchData",
            treeForestAreaSearch.selectedTreeForestAreaSearchData);

        ReportFormState reportFormState = reportViewModel;
        outState.putParcelable("ReportViewModelStore",
            reportFormState.store);
        outState.putString("ReportViewModelSupplyId",
            reportFormState.supplyId);
        // A null supply type is stored as -1; otherwise its ordinal is stored. For example, the
        // first constant gives 0, and onCreate maps the value back through SupplyType.values().
        outState.putInt("ReportViewModelSupplyType",
            reportFormState.supplyType == null
                ? -1
                : reportFormState.supplyType.ordinal());
        outState.putString("ReportViewModelName",
            reportFormState.name);
        outState.putString("ReportViewModelEmail",
            reportFormState.email);
        outState.putInt("ReportViewModelType",
            reportFormState.type);
        outState.putString("ReportViewModelMessage",
            reportFormState.message);
        outState.putParcelable("ReportViewModelPhotoUri",
            reportFormState.photoUri);
        // The statement flag is a plain boolean; on restore, a missing key reads as false.
        outState.putBoolean("ReportViewModelStatement",
            reportFormState.statement);
    }
}
