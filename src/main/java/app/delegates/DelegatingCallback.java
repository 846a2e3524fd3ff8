package app.delegates;

import D4.h_2;

import L.U_2;
import L.r0_2;
import L.t0_2;
import L.v_2;

import W1.l0_2;

import W3.i_2;

import X4.G_2;

import Z3.u_2;

import android.content.Context;
import android.content.Intent;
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
import androidx.lifecycle.W_2;
import androidx.lifecycle.Z_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.navigation.NavigationView;

import f.K_2;

import hu.talrevex.fokertapp.MainActivity;

import metrics.p_2;

import io.reactivex.rxjava3.exceptions.CompositeException;

import j5.P_2;
import j5.n_2;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.WeakHashMap;

import k.E_2;
import k.k_2;
import k.x_2;

import l.I0_2;
import l.Y0_2;
import l.c0_2;
import l.c1_2;
import l.l_2;

import m3.H_2;

import n2.g;
import n2.s_2;

import o0.w_2;
import o0.z_2;

import o3.o;

import s3.m_2;

import s4.j_2;

/**
 * One object serves many callback interfaces. kind picks the behaviour in methods that switch on
 * it, and target must have the type the kind and method expect, or the cast throws
 * ClassCastException.
 */
public class DelegatingCallback implements a_2, n_2, I0_2, d4.c_2, x_2, k_2, c0_2, Z_2, g, v_2, o, m_2, w0.d_2 {
    private final Object target;
    private final int kind;

    public DelegatingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreMenu(k.m_2 menu) {}

    @Override
    public void a(k.m_2 menu, boolean allMenusReallyClosed) {

        if (menu instanceof E_2) {
            ((E_2) menu).I.k().c(false);
        }
        x_2 callback = ((l_2) target).n;
        if (callback != null) {
            callback.a(menu, allMenusReallyClosed);
        }


    }



    @Override
    public void b(e4.b_2 disposable) {
        ((d4.c_2) target).b(disposable);
    }
    @Override
    public void c() {
        ((d4.c_2) target).c();
    }
    /**
     * Sneaky rethrow: the unchecked cast to T lets a checked Throwable leave a method that does
     * not declare it. The RuntimeException return type only lets callers write throw rethrow(e) so
     * the compiler sees the path end; nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    @Override
    public W_2 create(I4.b_2 modelKClass, l0.c_2 extras) {
        return t0.a_2.a(this, modelKClass, extras);
    }

    @Override
    public void d(k.m_2 menu, k.o item) {
        k.g gVar = (k.g) target;
        // A null token clears every pending callback and message on the handler, so any earlier
        // runnable from d() is dropped before a new one is posted.
        gVar.p.removeCallbacksAndMessages(null);
        ArrayList arrayList = gVar.r;
        int size = arrayList.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menu == ((k.f_2) arrayList.get(i)).b) {
                index = i;
                break;
            }
        }
        // Menus not in the list are ignored, but the handler has already been cleared.
        if (index == -1) {
            return;
        }

        int nextIndex = index + 1;

        // Null when the menu is the last entry.
        k.f_2 nextMenuInfo = nextIndex < arrayList.size() ? (k.f_2) arrayList.get(nextIndex) : null;
        l0_2 runnable = new l0_2(this, nextMenuInfo, item, menu, 6);
        long uptimeMillis = SystemClock.uptimeMillis() + 200;

        // The menu is the token, so t() can cancel exactly this runnable with
        // removeCallbacksAndMessages(menu). The delay uses the uptime clock: at uptime 10000 the
        // runnable runs at 10200, and deep sleep does not count.
        gVar.p.postAtTime(runnable, menu, uptimeMillis);
    }
    @Override
    public void j() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
    @Override
    public boolean e(k.m_2 menu) {

        l_2 presenter = (l_2) target;
        k.m_2 ownMenu = presenter.l;
        // The presenter's own menu returns false; any other menu is cast to E_2, so a different
        // menu type throws ClassCastException.
        if (menu == ownMenu) {
            return false;
        }

        presenter.H = ((E_2) menu).J.j;
        x_2 callback = presenter.n;
        return callback != null && callback.e(menu);
    }

    @Override
    public boolean k(k.m_2 menu, MenuItem item) {
        switch (kind) {
            case 7:
                boolean selected = false;
                l.o listener = ((ActionMenuView) target).J;
                if (listener != null) {
                    Toolbar toolbar = ((Y0_2) listener).j;

                    boolean consumed = true;

                    // The item counts as consumed when P takes it or, failing that, the listener's
                    // onMenuItemSelected returns true.
                    if (!toolbar.P.a(item)) {
                        c1_2 toolbarListener = toolbar.R;
                        K_2 toolbarCallback = (K_2) toolbarListener;
                        // Casting a null listener does not throw; this null test is what prevents
                        // the dereference.
                        if (toolbarListener == null || !toolbarCallback.j.b.onMenuItemSelected(0, item)) {
                            consumed = false;
                        }
                    }

                    if (consumed) {
                        selected = true;
                    }
                }
                return selected;
            default:
                o2.a_2 navigationItemSelectedListener = ((NavigationView) target).q;
                boolean handled = false;
                if (navigationItemSelectedListener != null) {
                    MainActivity mainActivity = (MainActivity) navigationItemSelectedListener;

                    DrawerLayout drawerLayout = (DrawerLayout) mainActivity.findViewById(2131296432);
                    // The drawer closes for every item, including ids that end up unhandled.
                    drawerLayout.c(false);
                    int itemId = item.getItemId();
                    if (itemId == 2131296467) {
                        Intent launchIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.customer.example"));
                        // The link opens only when some activity resolves it, avoiding
                        // ActivityNotFoundException; the item still counts as handled either way.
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
                        z_2 navController = I1.g.d(mainActivity);
                        w_2 destination = navController.h();

                        // Outside this destination nothing happens, yet the item is still reported
                        // as handled.
                        if (destination != null && destination.q == 2131296519) {
                            W3.j_2 mapViewModel = mainActivity.mapViewModel;
                            // Map view model state is reset before navigating: the disposable's
                            // flag is cleared and its reference dropped.
                            L3.a_2 mapViewPopClickCompositeDisposable = mapViewModel.c;
                            if (mapViewPopClickCompositeDisposable != null) {
                                mapViewPopClickCompositeDisposable.c = false;
                                mapViewModel.c = null;
                            }

                            i_2 overlayManager = mapViewModel.b;
                            if (overlayManager != null) {
                                W3.j_2.a(overlayManager);
                            }
                            mapViewModel.d = null;
                            mapViewModel.e = null;
                            mapViewModel.f = null;
                            mapViewModel.g = null;
                            navController.m(2131296318);
                        }
                    } else if (itemId == 2131296707) {
                        z_2 navController = I1.g.d(mainActivity);
                        w_2 destination = navController.h();

                        if (destination != null && destination.q == 2131296519) {
                            navController.m(2131296319);
                        }
                    } else if (itemId == 2131296708) {
                        z_2 navController = I1.g.d(mainActivity);
                        w_2 destination = navController.h();

                        if (destination != null && destination.q == 2131296519) {
                            mainActivity.searchViewModel.c = null;
                            navController.m(2131296322);
                        }
                    } else if (itemId == 2131296709) {
                        z_2 navController = I1.g.d(mainActivity);
                        w_2 destination = navController.h();

                        if (destination != null && destination.q == 2131296519) {
                            u_2 treeSearchViewModel = mainActivity.treeSearchViewModel;
                            treeSearchViewModel.c = null;
                            treeSearchViewModel.d = false;
                            treeSearchViewModel.e = null;
                            treeSearchViewModel.f = null;
                            treeSearchViewModel.g = null;
                            navController.m(2131296325);
                        }
                    } else if (itemId == 2131296710) {
                        z_2 navController = I1.g.d(mainActivity);
                        w_2 destination = navController.h();

                        if (destination != null && destination.q == 2131296519) {
                            mainActivity.treeReservedAreaSearchViewModel.c = null;
                            navController.m(2131296324);
                        }
                    } else {
                        // Unknown ids return false.
                        return handled;
                    }
                    handled = true;
                }
                return handled;
        }
    }



    @Override
    public void s(k.m_2 menu) {
        switch (kind) {
            case 7:
                // Only kind 7 forwards; other kinds ignore the call.
                k_2 menuCallback = ((ActionMenuView) target).E;
                if (menuCallback != null) {
                    menuCallback.s(menu);
                }
        }
    }

    /**
     * Cancels only runnables posted by d() with this menu as token.
     */
    @Override
    public void t(k.m_2 menu, k.o item) {

        ((k.g) target).p.removeCallbacksAndMessages(menu);
    }

    @Override
    public t0_2 u(View view, t0_2 insets) {
        boolean hasTopInset = false;
        Object state = target;
        switch(kind) {
            case 14:
                n2.v_2 navigationView = (n2.v_2) state;

                if (navigationView.k == null) {
                    navigationView.k = new Rect();
                }


                // Rect.set takes left, top, right, bottom. The Rect is allocated once and reused
                // on later passes.
                navigationView.k.set(insets.b(), insets.d(), insets.c(), insets.a());


                s_2 presenter = ((NavigationView) navigationView).p;
                presenter.getClass();
                int topInset = insets.d();
                // Top padding is recomputed only when the top inset changes; it equals the inset
                // only when there are no header children and E is set, otherwise 0.
                if (presenter.G != topInset) {
                    presenter.G = topInset;
                    int paddingTop = (presenter.k.getChildCount() != 0 || !presenter.E) ? 0 : presenter.G;
                    View menuView = presenter.j;
                    menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
                }




                View menuView = presenter.j;
                // The bottom inset is applied on every pass, unlike the top padding above.
                menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.a());

                U_2.b(presenter.k, insets);

                r0_2 insetsImpl = insets.a;
                navigationView.setWillNotDraw(insetsImpl.j().equals(E.c_2.e) || navigationView.j == null);
                navigationView.postInvalidateOnAnimation();


                return insetsImpl.c();
            default:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) state;

                // Equal insets skip the redraw flag and layout request; Objects.equals also covers
                // a null previous value.
                if (!Objects.equals(coordinatorLayout.w, insets)) {
                    coordinatorLayout.w = insets;
                    if (insets.d() > 0) hasTopInset = true;
                    coordinatorLayout.x = hasTopInset;
                    // Drawing stays enabled when there is a top inset or a background.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);

                    r0_2 layoutInsetsImpl = insets.a;

                    if (!layoutInsetsImpl.m()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = U_2.a;
                            if (childAt.getFitsSystemWindows()) {
                                z.d_2 lp = (z.d_2) childAt.getLayoutParams();
                                if (lp.a != null && layoutInsetsImpl.m())
                                    break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
        }
    }

    @Override
    public Object p() {
        Constructor<?> constructor = (Constructor<?>) target;
        try {
            // A null argument array means no arguments, so the constructor must take none.
            return constructor.newInstance((Object[]) null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped so it becomes the cause, not the
            // reflection wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            // Access failures are treated as impossible and surface as an AssertionError.
            throw new AssertionError(e);
        }
    }


    @Override
    public Object q(Object obj) {

        G_2 value = (G_2) obj;

        // A null result becomes Optional.empty() rather than null.
        return Optional.ofNullable(((n_2) target).q(value));
    }



    /**
     * A null response fails fast; any non-null response becomes the same k5.c_2(0) value and its
     * contents are not read.
     */
    @Override
    public void o(Object response) {
        k5.c_2 result;
        P_2 typedResponse = (P_2) response;
        if (typedResponse == null) {
            throw new NullPointerException("response == null");
        }
        result = new k5.c_2(0);

        ((d4.c_2) target).o(result);
    }



    /**
     * The incoming throwable is not forwarded: the observer receives a k5.c_2(0) value and then
     * c(). If o() throws, that error goes to observer.onError and c() is skipped; if onError also
     * throws, both go on together in a CompositeException.
     */
    @Override
    public void onError(Throwable throwable) {
        d4.c_2 observer = (d4.c_2) target;
        try {
            k5.c_2 result = new k5.c_2(0);
            observer.o(result);
        } catch (Throwable nextError) {
            try {
                observer.onError(nextError);
            } catch (Throwable errorFailure) {
                I1.g.o(errorFailure);
                R1.g.h(new CompositeException(nextError, errorFailure));
            }
            return;
        }
        observer.c();
    }


    @Override
    public void r(int position, float positionOffset) {

    }

    @Override
    public void m(int state) {

    }

    @Override
    public void n(int position) {

    }


    /**
     * Codes map to constant names for logging; an unknown code logs an empty message. The result
     * code is set on the receiver in every case.
     */
    @Override
    public void g(int resultCode, Serializable result) {
        String reason;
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
            // For these codes result must be a Throwable or this cast throws.
            Log.e("ProfileInstaller", reason, (Throwable) result);
        } else {
            Log.d("ProfileInstaller", reason);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }


    /**
     * Null means the key is absent, distinct from a stored zero. The value is read as seconds;
     * Bundle.getInt yields 0 if the key holds another type.
     */
    @Override
    public L4.a_2 f() {
        L4.a_2 restartTimeout = null;

        Bundle bundle = (Bundle) target;
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            int sessionRestartTimeout = bundle.getInt("firebase_sessions_sessions_restart_timeout");

            long toDuration = I1.g.p(sessionRestartTimeout, L4.c_2.SECONDS);

            restartTimeout = new L4.a_2(toDuration);
        }
        return restartTimeout;
    }

    /**
     * Null when the key is absent, as in f().
     */
    @Override
    public Double l() {
        Double valueOf = null;

        Bundle bundle = (Bundle) target;
        if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            valueOf = bundle.getDouble("firebase_sessions_sampling_rate");
        }
        return valueOf;
    }

    @Override
    public Boolean h() {
        Boolean valueOf = null;

        Bundle bundle = (Bundle) target;
        if (bundle.containsKey("firebase_sessions_enabled")) {
            valueOf = Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return valueOf;
    }

    public Object zip(Object object) {

        Object[] objArr;
        int length;

        Object item;
        Object obj2;

        switch (kind) {
            case 1:
                objArr = (Object[]) object;
                length = objArr.length;
                // Exactly two values are required; a three-element array throws with "got 3".
                if (length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + length);
                }
                item = objArr[0];
                obj2 = objArr[1];

                A2.j_2 zipper = (A2.j_2) target;
                return zipper.e(item, obj2);
            default:
                object = new Object[]{object};

                // The value is wrapped in a one-element array for the inner callback, so that
                // callback must not be of kind 1, which would reject it with "Array of size 2
                // expected but got 1". A null result becomes a NullPointerException here.
                Object apply = ((DelegatingCallback) ((l4.d_2) target).c).zip(object);
                Objects.requireNonNull(apply, "The zipper returned a null value");
                return apply;
        }
    }

    public void sendSessionEvent(H_2 appQualitySession) {

        // The transport is fetched from the provider on every call, and events are encoded as
        // JSON.
        f1.f_2 transport = (f1.f_2) ((d3.b_2) target).get();
        f1.b_2 transportEncoding = new f1.b_2("json");
        F2.a_2 transformer = new F2.a_2(12, this);

        ((p_2) transport).a("FIREBASE_APPQUALITY_SESSION", transportEncoding, transformer).a(new f1.a_2(appQualitySession, f1.c_2.DEFAULT), new A2.j_2(26));
    }

    @Override
    public Object i(u4.d_2 continuation) {
        return j_2.a;
    }

    public DelegatingCallback(Context context) {
        try {
            kind = 16;
            h_2.e(context, "context");
            // Flag 128 is PackageManager.GET_META_DATA. A missing meta-data block becomes
            // Bundle.EMPTY, so the getters never see a null Bundle.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            target = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable undeclared) {
            // NameNotFoundException is checked; rethrow lets it propagate unwrapped from a
            // constructor that declares nothing.
            throw rethrow(undeclared);
        }
    }

    @Override
    public W_2 create(Class modelClass) {
        h_2.e(modelClass, "modelClass");
        // This overload always throws; use the overload taking extras.
        throw new UnsupportedOperationException(
                "`Factory.create(String, CreationExtras)` is not implemented. "
                        + "You may need to override the method and provide a custom implementation. "
                        + "Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    public DelegatingCallback(l0.e_2[] initializers) {
        kind = 9;
        h_2.e(initializers, "initializers");
        this.target = initializers;
    }

    @Override
    public W_2 create(Class cls, l0.c_2 extras) {
        h_2.e(extras, "extras");
        D4.e_2 modelClass = D4.p_2.a(cls);


        l0.e_2 initializerWithCreationCallback = null;
        l0.e_2[] storedInitializers = (l0.e_2[]) target;
        // The search works on a copy, so the stored array is not modified.
        l0.e_2[] initializers = (l0.e_2[]) Arrays.copyOf(storedInitializers, storedInitializers.length);
        h_2.e(initializers, "initializers");
        int length = initializers.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            l0.e_2 initializer = (l0.e_2) initializers[i];
            // The first initializer for the class wins; later duplicates are never reached.
            if (h_2.a(initializer.a, modelClass)) {
                initializerWithCreationCallback = initializer;
                break;
            }
            i++;
        }
        W_2 viewModel = null;
        if (initializerWithCreationCallback != null) {
            C4.l_2 creator = initializerWithCreationCallback.b;
            if (creator != null) {
                viewModel = (W_2) creator.k(extras);
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Reached when no initializer matches, its creator is null, or the creator returns null.
        throw new IllegalArgumentException(("No initializer set for given class " + a.a_2.c(modelClass)).toString());
    }

}
