/*
 * Routes many framework and library callback interfaces through one class: each instance holds a
 * target object and an int kind, and each interface method casts the target to the type it needs
 * and forwards to it or does that object's work itself. Where one interface serves more than one
 * kind of target (menu selection, menu mode changes, window insets, zip functions), kind picks the
 * branch. Much of the work reads or writes non-public fields of library classes by name through
 * the field and setField helpers. The caller must pair the target with the methods it will call,
 * since a target of the wrong type fails with ClassCastException at the first cast. Two of the
 * three constructors set kind themselves: 16 for application meta-data settings and 9 for
 * view-model initializers.
 */
package app.delegates;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import menu.SubmenuHoverRunnable;

import park.ParkSearchItem;

import okhttp3.ResponseBody;

import tree.TreeSearchViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.navigation.NavigationView;

import navigation.NavHostLookup;

import hu.talrevex.fokertapp.MainActivity;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportFactoryImpl;
import com.google.firebase.inject.Provider;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.operators.single.SingleZipArray;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import retrofit2.Converter;
import retrofit2.adapter.rxjava3.Result;
import retrofit2.Response;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.List;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.google.firebase.sessions.SessionEvent;

import com.google.gson.internal.ObjectConstructor;

import com.google.firebase.sessions.settings.SettingsProvider;

import time.BoxedDuration;

/**
 * Implements twelve interfaces at once; any single instance is only meaningful for the methods
 * that match its target's type.
 */
public class DelegatingCallback implements Converter<Object, Object>, MenuItemHoverListener, Observer<Object>, MenuPresenter.Callback, MenuBuilder.Callback, ViewModelProvider.Factory, ProfileInstaller.DiagnosticsCallback, OnApplyWindowInsetsListener, ObjectConstructor, SettingsProvider, ViewPager.OnPageChangeListener, Function<Object, Object> {
    /**
     * The wrapped object, whose runtime type decides which methods work: a menu presenter or view,
     * an Observer, a Converter, a Constructor, a Bundle, an initializer array, a Provider or a zip
     * operator.
     */
    private final Object target;
    /**
     * Read only by onMenuItemSelected, onMenuModeChange, onApplyWindowInsets and apply to choose a
     * branch; every other method ignores it.
     */
    private final int kind;

    /**
     * Neither argument is checked, so a null target only fails when a method first dereferences
     * it.
     */
    public DelegatingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreMenu(MenuBuilder menu) {}

    /** A field of a served class that it doesn't expose, read by its name. */
    private static Object field(Object owner, Class<?> declaring, String name) {
        try {
            // getDeclaredField sees only fields declared on that exact class, not inherited ones,
            // which is why callers pass the declaring class explicitly (for example
            // ActionMenuView.class or BaseMenuPresenter.class).
            Field field = declaring.getDeclaredField(name);
            // Needed because the named fields are not public; without it get throws
            // IllegalAccessException.
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a field that does not exist under that name, becomes
            // unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Sets a field of a served class that it doesn't expose, by its name. */
    private static void setField(Object owner, Class<?> declaring, String name, Object value) {
        try {
            Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            // Field.set unboxes wrapper values for primitive fields, so an Integer or Boolean
            // passed here fills an int or boolean field such as mOpenSubMenuId.
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusReallyClosed) {

        // Closing a submenu also closes its whole root menu, with false passed as the
        // close-all-menus flag; the presenter's own callback then hears about the close.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        // The target must be a BaseMenuPresenter; with no callback set, the close ends here.
        MenuPresenter.Callback callback = ((BaseMenuPresenter) target).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusReallyClosed);
        }


    }



    /**
     * Subscription and completion pass straight to the target Observer; only onNext and onError
     * wrap their values in Result first.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        ((Observer) target).onSubscribe(disposable);
    }
    @Override
    public void onComplete() {
        ((Observer) target).onComplete();
    }
    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none; the
     * RuntimeException return type exists only so callers can write throw rethrow(...) and satisfy
     * the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    /**
     * Maps the Kotlin class to its Java class and reuses the initializer lookup in create(Class,
     * CreationExtras).
     */
    public ViewModel create(KClass modelKClass, CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelKClass), extras);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        Object popup = target;
        // A null token clears every pending callback and message on the handler, so any earlier
        // runnable from onItemHoverEnter() is dropped before a new one is posted.
        ((android.os.Handler) field(popup, popup.getClass(), "mSubMenuHoverHandler")).removeCallbacksAndMessages(null);
        // mShowingMenus holds the popup's open menu levels in order; each entry's menu field is
        // compared by identity to find the level being hovered.
        List arrayList = (List) field(popup, popup.getClass(), "mShowingMenus");
        int size = arrayList.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == field(arrayList.get(i), arrayList.get(i).getClass(), "menu")) {
                index = i;
                break;
            }
        }
        // A hover on a menu that is not showing does nothing more, although the handler was
        // already cleared above.
        if (index == -1) {
            return;
        }

        int nextIndex = index + 1;

        // The level right after the hovered one, if any, goes to the runnable; with three levels
        // showing and a hover on index 2, nextIndex is 3 and it gets null.
        MenuBuilder nextMenuInfo = nextIndex < arrayList.size() ? (MenuBuilder) field(arrayList.get(nextIndex), arrayList.get(nextIndex).getClass(), "menu") : null;
        SubmenuHoverRunnable runnable = new SubmenuHoverRunnable(this, nextMenuInfo, item, menu, 6);
        long uptimeMillis = SystemClock.uptimeMillis() + 200;

        // The menu is the token, so onItemHoverExit() can cancel exactly this runnable with
        // removeCallbacksAndMessages(menu). The delay uses the uptime clock: at uptime 10000 the
        // runnable runs at 10200, and deep sleep does not count.
        ((android.os.Handler) field(popup, popup.getClass(), "mSubMenuHoverHandler")).postAtTime(runnable, menu, uptimeMillis);
    }
    /**
     * Logs the same message for every code and does not read data.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {

        BaseMenuPresenter presenter = (BaseMenuPresenter) target;
        // mMenu is read on BaseMenuPresenter.class because getDeclaredField does not find it
        // through the presenter's subclass.
        MenuBuilder ownMenu = (MenuBuilder) field(presenter, BaseMenuPresenter.class, "mMenu");
        // The presenter's own menu returns false; any other menu is cast to SubMenuBuilder, so a
        // different menu type throws ClassCastException.
        if (menu == ownMenu) {
            return false;
        }

        // The opened submenu's item id is stored in mOpenSubMenuId, looked up on the presenter's
        // runtime class, before the callback is asked; with no callback the result is false.
        setField(presenter, presenter.getClass(), "mOpenSubMenuId", ((SubMenuBuilder) menu).getItem().getItemId());
        MenuPresenter.Callback callback = presenter.getCallback();
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Kind 7 serves an ActionMenuView target; every other kind treats the target as a
        // NavigationView.
        switch (kind) {
            case 7:
                boolean selected = false;
                // The listener is expected to be an inner class of Toolbar, whose synthetic this$0
                // field holds the enclosing Toolbar instance.
                ActionMenuView.OnMenuItemClickListener listener = (ActionMenuView.OnMenuItemClickListener) field(target, ActionMenuView.class, "mOnMenuItemClickListener");
                if (listener != null) {
                    Toolbar toolbar = (Toolbar) field(listener, listener.getClass(), "this$0");

                    boolean consumed = true;

                    // The item counts as consumed when the toolbar's listener returns true (this
                    // appcompat's Toolbar has no menu host to offer it to first).
                    {
                        Toolbar.OnMenuItemClickListener toolbarListener = (Toolbar.OnMenuItemClickListener) field(toolbar, Toolbar.class, "mOnMenuItemClickListener");
                        if (toolbarListener == null || !toolbarListener.onMenuItemClick(item)) {
                            consumed = false;
                        }
                    }

                    if (consumed) {
                        selected = true;
                    }
                }
                // False both when the ActionMenuView has no listener and when the toolbar's
                // listener is absent or declines the item.
                return selected;
            default:
                // The navigation listener must be MainActivity; any other listener type throws
                // ClassCastException at the cast below.
                NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = (NavigationView.OnNavigationItemSelectedListener) field(target, NavigationView.class, "listener");
                boolean handled = false;
                if (navigationItemSelectedListener != null) {
                    MainActivity mainActivity = (MainActivity) navigationItemSelectedListener;

                    // Every selection closes the drawers first, even for ids that turn out to be
                    // unhandled.
                    DrawerLayout drawerLayout = mainActivity.findViewById(2131296432);
                    drawerLayout.closeDrawers();
                    int itemId = item.getItemId();
                    if (itemId == 2131296467) {
                        // Each link item opens its address through ACTION_VIEW only when some
                        // installed activity resolves the intent; if none does, nothing opens but
                        // the item still counts as handled.
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.customer.example"));
                        if (launchIntent.resolveActivity(mainActivity.getPackageManager()) != null)
                            mainActivity.startActivity(launchIntent);
                    } else if (itemId == 2131296493) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://developer-web.example/app/"));
                        if (launchIntent.resolveActivity(mainActivity.getPackageManager()) != null)
                            mainActivity.startActivity(launchIntent);
                    } else if (itemId == 2131296498) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://developer.example"));
                        if (launchIntent.resolveActivity(mainActivity.getPackageManager()) != null)
                            mainActivity.startActivity(launchIntent);
                    } else if (itemId == 2131296664) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://developer.example/app-privacy/"));
                        if (launchIntent.resolveActivity(mainActivity.getPackageManager()) != null)
                            mainActivity.startActivity(launchIntent);
                    } else if (itemId == 2131296706) {
                        // The search screens are only opened while the map destination is shown
                        NavController navController = NavHostLookup.findNavController(mainActivity);
                        NavDestination destination = navController.getCurrentDestination();

                        // A null current destination, or any destination other than the map,
                        // leaves navigation untouched, yet the item is still reported as handled.
                        if (destination != null && destination.getId() == 2131296519) {
                            park.ParkSearchViewModel parkSearchViewModel = mainActivity.parkSearchViewModel;
                            // Park search state is reset before navigating: the selected node is
                            // unselected and dropped, the tree collapsed and the filters cleared.
                            ParkSearchItem currentParkSearchItem = parkSearchViewModel.currentParkSearchItem;
                            if (currentParkSearchItem != null) {
                                currentParkSearchItem.selected = false;
                                parkSearchViewModel.currentParkSearchItem = null;
                            }

                            ParkSearchItem rootParkSearchItem = parkSearchViewModel.rootParkSearchItem;
                            if (rootParkSearchItem != null) {
                                // Collapsing starts from the root so every expanded node in the
                                // park tree is closed, not just the one that was selected.
                                park.ParkSearchViewModel.collapseAll(rootParkSearchItem);
                            }
                            parkSearchViewModel.nameFilter = null;
                            parkSearchViewModel.textFilter = null;
                            parkSearchViewModel.groupFilter = null;
                            parkSearchViewModel.latinFilter = null;
                            // Navigation happens only after the reset, so the search screen starts
                            // from cleared filters and no selection.
                            navController.navigate(2131296318);
                        }
                    } else if (itemId == 2131296707) {
                        NavController navController = NavHostLookup.findNavController(mainActivity);
                        NavDestination destination = navController.getCurrentDestination();

                        if (destination != null && destination.getId() == 2131296519) {
                            // This search screen is opened without resetting any stored state.
                            navController.navigate(2131296319);
                        }
                    } else if (itemId == 2131296708) {
                        NavController navController = NavHostLookup.findNavController(mainActivity);
                        NavDestination destination = navController.getCurrentDestination();

                        if (destination != null && destination.getId() == 2131296519) {
                            // The previous area selection is cleared so the screen does not open
                            // with a stale choice.
                            mainActivity.treeForestAreaSearchViewModel.selectedTreeForestAreaSearchData = null;
                            navController.navigate(2131296322);
                        }
                    } else if (itemId == 2131296709) {
                        NavController navController = NavHostLookup.findNavController(mainActivity);
                        NavDestination destination = navController.getCurrentDestination();

                        if (destination != null && destination.getId() == 2131296519) {
                            TreeSearchViewModel treeSearchViewModel = mainActivity.treeSearchViewModel;
                            // All tree search criteria are cleared together; notable goes back to
                            // false rather than null because it is a primitive flag.
                            treeSearchViewModel.selectedTreeCategory = null;
                            treeSearchViewModel.notable = false;
                            treeSearchViewModel.id = null;
                            treeSearchViewModel.fokertId = null;
                            treeSearchViewModel.street = null;
                            navController.navigate(2131296325);
                        }
                    } else if (itemId == 2131296710) {
                        NavController navController = NavHostLookup.findNavController(mainActivity);
                        NavDestination destination = navController.getCurrentDestination();

                        if (destination != null && destination.getId() == 2131296519) {
                            // As with the forest-area search, the earlier reserved-area selection
                            // is dropped before navigating.
                            mainActivity.treeReservedAreaSearchViewModel.selectedTreeReservedAreaSearchData = null;
                            navController.navigate(2131296324);
                        }
                    } else {
                        // Any other id returns false; handled becomes true for every id listed
                        // above, whether or not anything was opened or navigated.
                        return handled;
                    }
                    handled = true;
                }
                // Also false when the NavigationView has no listener, in which case the drawers
                // are not touched.
                return handled;
        }
    }



    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Only kind 7 forwards, to the ActionMenuView's mMenuBuilderCallback when one is set;
        // every other kind ignores the call.
        switch (kind) {
            case 7:
                MenuBuilder.Callback menuCallback = (MenuBuilder.Callback) field(target, ActionMenuView.class, "mMenuBuilderCallback");
                if (menuCallback != null) {
                    menuCallback.onMenuModeChange(menu);
                }
        }
    }

    /**
     * Cancels only runnables posted by onItemHoverEnter() with this menu as token.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {

        ((android.os.Handler) field(target, target.getClass(), "mSubMenuHoverHandler")).removeCallbacksAndMessages(menu);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean hasTopInset = false;
        switch(kind) {
            case 14:
                // Kind 14 treats the target as a NavigationView, which extends
                // ScrimInsetsFrameLayout; the presenter field below is read on
                // NavigationView.class, so a plain ScrimInsetsFrameLayout would fail there.
                ScrimInsetsFrameLayout navigationView = (ScrimInsetsFrameLayout) target;

                // The insets Rect is created on first use and then updated in place on every later
                // call.
                if (field(navigationView, ScrimInsetsFrameLayout.class, "insets") == null) {
                    setField(navigationView, ScrimInsetsFrameLayout.class, "insets", new Rect());
                }


                ((Rect) field(navigationView, ScrimInsetsFrameLayout.class, "insets")).set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());


                NavigationMenuPresenter presenter = (NavigationMenuPresenter) field(navigationView, NavigationView.class, "presenter");
                presenter.getClass();
                int topInset = insets.getSystemWindowInsetTop();
                // Top padding is recomputed only when the top inset changes; it equals the inset
                // only when there are no header children and isBehindStatusBar is set, otherwise 0.
                if ((int) field(presenter, NavigationMenuPresenter.class, "paddingTopDefault") != topInset) {
                    setField(presenter, NavigationMenuPresenter.class, "paddingTopDefault", topInset);
                    int paddingTop = (((android.widget.LinearLayout) field(presenter, NavigationMenuPresenter.class, "headerLayout")).getChildCount() != 0 || !(boolean) field(presenter, NavigationMenuPresenter.class, "isBehindStatusBar")) ? 0 : (int) field(presenter, NavigationMenuPresenter.class, "paddingTopDefault");
                    View menuView = (View) field(presenter, NavigationMenuPresenter.class, "menuView");
                    menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
                }




                // Bottom padding follows the bottom inset on every call, unlike the top padding,
                // which changes only when the top inset does.
                View menuView = (View) field(presenter, NavigationMenuPresenter.class, "menuView");
                menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());

                // The header layout gets the full insets so its own children can react to them
                // too.
                ViewCompat.dispatchApplyWindowInsets((View) field(presenter, NavigationMenuPresenter.class, "headerLayout"), insets);

                // Drawing is skipped when there are no system window insets or no insetForeground
                // drawable to paint over them.
                navigationView.setWillNotDraw(insets.getSystemWindowInsets().equals(androidx.core.graphics.Insets.NONE) || field(navigationView, ScrimInsetsFrameLayout.class, "insetForeground") == null);
                navigationView.postInvalidateOnAnimation();


                // The returned copy has its system window insets consumed, so the dispatching view
                // sees them as already used.
                return insets.consumeSystemWindowInsets();
            default:
                // Every kind other than 14 treats the target as a CoordinatorLayout.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;

                // Work is done only when the insets differ from those last stored; equal insets
                // come back unchanged with no relayout.
                if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
                    setField(coordinatorLayout, CoordinatorLayout.class, "mLastInsets", insets);
                    // The status-bar background is drawn only for a positive top inset; the layout
                    // then draws if it has that or a background of its own.
                    if (insets.getSystemWindowInsetTop() > 0) hasTopInset = true;
                    setField(coordinatorLayout, CoordinatorLayout.class, "mDrawStatusBarBackground", hasTopInset);
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);

                    if (!insets.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            if (childAt.getFitsSystemWindows()) {
                                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) childAt.getLayoutParams();
                                if (lp.getBehavior() != null && insets.isConsumed())
                                    break;
                            }
                        }
                    }
                    // Relayout is requested after new insets are stored so the children are
                    // measured against them.
                    coordinatorLayout.requestLayout();
                }
                // This branch never consumes the insets; they are returned as given.
                return insets;
        }
    }

    @Override
    public Object construct() {
        // The target must be a Constructor; newInstance treats a null argument array as no
        // arguments, which fits only a constructor that takes none.
        Constructor<?> constructor = (Constructor<?>) target;
        try {
            return constructor.newInstance((Object[]) null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // A constructor that throws is reported with its own exception as the cause, not the
            // reflective wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            // Access failures become an AssertionError rather than a RuntimeException.
            throw new AssertionError(e);
        }
    }


    @Override
    public Object convert(Object body) throws IOException {

        ResponseBody value = (ResponseBody) body;

        // A null result from the wrapped converter becomes Optional.empty(), so callers always get
        // an Optional, never null.
        return Optional.ofNullable(((Converter<ResponseBody, ?>) target).convert(value));
    }



    /**
     * A null response fails fast; any non-null response is handed on as Result.response.
     */
    @Override
    public void onNext(Object response) {
        Result result;
        Response typedResponse = (Response) response;
        if (typedResponse == null) {
            throw new NullPointerException("response == null");
        }
        result = Result.response(typedResponse);

        ((Observer) target).onNext(result);
    }



    /**
     * The throwable is not forwarded as an error: the observer receives it as Result.error and then
     * onComplete(). If onNext() throws, onError gets that error and onComplete() is skipped; if it also
     * throws, both go on together in a CompositeException.
     */
    @Override
    public void onError(Throwable throwable) {
        Observer observer = (Observer) target;
        try {
            Result result = Result.error(throwable);
            observer.onNext(result);
        } catch (Throwable nextError) {
            try {
                observer.onError(nextError);
            } catch (Throwable errorFailure) {
                // Fatal JVM errors are rethrown at once instead of being bundled with the earlier
                // failure.
                Exceptions.throwIfFatal(errorFailure);
                // With the observer unable to take the error, both throwables go to the global
                // RxJava error handler.
                RxJavaPlugins.onError(new CompositeException(nextError, errorFailure));
            }
            return;
        }
        // Reached only when onNext with the error Result returned normally.
        observer.onComplete();
    }


    /**
     * All three page callbacks ignore their events.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }


    @Override
    public void onResultReceived(int resultCode, Object result) {
        String reason;
        // Turns each ProfileInstaller result code into its constant name for logging; any other
        // code gets no name but still reaches setResultCode below.
        switch (resultCode) {
            case 2:
                reason = "RESULT_ALREADY_INSTALLED";
                break;
            case 5:
                reason = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                reason = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 1:
                reason = "RESULT_INSTALL_SUCCESS";
                break;
            case 10:
                reason = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 3:
                reason = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 11:
                reason = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 7:
                reason = "RESULT_IO_EXCEPTION";
                break;
            case 4:
                reason = "RESULT_NOT_WRITABLE";
                break;
            case 8:
                reason = "RESULT_PARSE_EXCEPTION";
                break;
            default:
                reason = "";
                break;
        }
        // Only the failure results carry a throwable
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            // For these codes result is cast to Throwable, so it must be a Throwable or null.
            Log.e("ProfileInstaller", reason, (Throwable) result);
        } else {
            Log.d("ProfileInstaller", reason);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }


    @Override
    public BoxedDuration getSessionRestartTimeout() {
        BoxedDuration restartTimeout = null;

        // The target is the meta-data Bundle set by the Context constructor, so it is never null
        // here.
        Bundle bundle = (Bundle) target;
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // Only presence is checked, so a value stored under another type reads as 0, which
            // Bundle.getInt returns in that case.
            int sessionRestartTimeout = bundle.getInt("firebase_sessions_sessions_restart_timeout");

            // The int is read as whole seconds, so a stored 1800 becomes a 30-minute Duration,
            // boxed for the caller.
            long toDuration = DurationKt.toDuration(sessionRestartTimeout, DurationUnit.SECONDS);

            restartTimeout = new BoxedDuration(toDuration);
        }
        return restartTimeout;
    }

    /**
     * Null when the key is absent, as in getSessionRestartTimeout().
     */
    @Override
    public Double getSamplingRate() {
        Double valueOf = null;

        Bundle bundle = (Bundle) target;
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            // A value of another type under this key reads as 0.0, since getDouble falls back to
            // its default.
            valueOf = bundle.getDouble("firebase_sessions_sampling_rate");
        }
        return valueOf;
    }

    @Override
    public Boolean getSessionEnabled() {
        Boolean valueOf = null;

        Bundle bundle = (Bundle) target;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            // A non-boolean value under this key reads as false, since getBoolean falls back to
            // its default.
            valueOf = Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return valueOf;
    }

    @Override
    public Object apply(Object object) throws Throwable {

        Object[] values;
        int length;

        Object first;
        Object second;

        switch (kind) {
            // Kind 1 expects a two-element array and passes both elements to the target
            // BiFunction; an array of length 3 throws with the message ending in "but got 3".
            case 1:
                values = (Object[]) object;
                length = values.length;
                if (length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + length);
                }
                first = values[0];
                second = values[1];

                BiFunction zipper = (BiFunction) target;
                return zipper.apply(first, second);
            default:
                // Every other kind wraps the single value in a one-element array for the zip
                // operator's zipper.
                object = new Object[]{object};

                // The target must be a SingleZipArray whose zipper field holds another
                // DelegatingCallback, so this call re-enters apply with that instance's kind.
                Object apply = ((DelegatingCallback) field(target, SingleZipArray.class, "zipper")).apply(object);
                // A null result is rejected here with a NullPointerException carrying this
                // message.
                Objects.requireNonNull(apply, "The zipper returned a null value");
                return apply;
        }
    }

    public void sendSessionEvent(SessionEvent appQualitySession) {

        // The TransportFactory is fetched from the Provider on each call and must be a
        // TransportFactoryImpl for the cast below.
        TransportFactory transport = (TransportFactory) ((Provider) target).get();
        // The event is sent under the json encoding and scheduled with default priority on the
        // app-quality session transport.
        Encoding transportEncoding = new Encoding("json");
        Transformer transformer = new Transformer(12, this);

        ((TransportFactoryImpl) transport).getTransport("FIREBASE_APPQUALITY_SESSION", transportEncoding, transformer).schedule(new Event(appQualitySession, Priority.DEFAULT), new TransportScheduleCallback(26));
    }

    @Override
    public Object updateSettings(Continuation continuation) {
        // Settings come from the fixed meta-data Bundle, so there is nothing to refresh and Unit
        // is returned at once without suspending.
        return Unit.INSTANCE;
    }

    public DelegatingCallback(Context context) {
        try {
            kind = 16;
            Intrinsics.checkNotNullParameter(context, "context");
            // A missing meta-data block becomes Bundle.EMPTY, so the getters never see a null
            // Bundle.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            target = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable undeclared) {
            // Any failure, including the checked NameNotFoundException from getApplicationInfo,
            // leaves unchanged through rethrow instead of being wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Always throws: only the overloads that take CreationExtras can build a view model.
     */
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        throw new UnsupportedOperationException(
                "`Factory.create(String, CreationExtras)` is not implemented. "
                        + "You may need to override the method and provide a custom implementation. "
                        + "Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    public DelegatingCallback(ViewModelInitializer[] initializers) {
        kind = 9;
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        // The array reference is stored as given; create copies it on each call before searching.
        this.target = initializers;
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        // Classes are compared as Kotlin classes, matching how each initializer's class is
        // converted below.
        KClass modelClass = Reflection.getOrCreateKotlinClass(cls);


        ViewModelInitializer initializerWithCreationCallback = null;
        ViewModelInitializer[] storedInitializers = (ViewModelInitializer[]) target;
        // The search runs over a copy of the stored array.
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) Arrays.copyOf(storedInitializers, storedInitializers.length);
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        int length = initializers.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            ViewModelInitializer initializer = (ViewModelInitializer) initializers[i];
            // The first initializer whose class equals the requested class wins; a later duplicate
            // for the same class is never used.
            if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(initializer.getClazz$lifecycle_viewmodel_release()), modelClass)) {
                initializerWithCreationCallback = initializer;
                break;
            }
            i++;
        }
        ViewModel viewModel = null;
        if (initializerWithCreationCallback != null) {
            Function1 creator = initializerWithCreationCallback.getInitializer$lifecycle_viewmodel_release();
            // An initializer without a creator, or one whose creator returns null, falls through
            // to the exception below.
            if (creator != null) {
                viewModel = (ViewModel) creator.invoke(extras);
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Thrown both when no initializer matches and when the matching one yields no view model;
        // the message ends with the class's qualified name.
        throw new IllegalArgumentException(("No initializer set for given class " + modelClass.getQualifiedName()).toString());
    }

}
