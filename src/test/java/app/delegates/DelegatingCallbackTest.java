/*
 * Checks four roles of DelegatingCallback, each chosen by its constructor: a profile installer
 * result callback, a reader of session settings from application metadata, a ViewModel factory
 * over initializers, and an observer that wraps Rx events in Retrofit Results. Each test builds
 * the callback directly and asserts on what it leaves behind: the receiver's result code and log
 * lines, the parsed values, the created instance, or what a TestObserver received. Robolectric
 * supplies the Android classes, the package manager shadow and the log capture.
 */
package app.delegates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.map.callbacks.MapViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.io.IOException;
import java.util.List;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Response;
import retrofit2.adapter.rxjava3.Result;

import tree.TreeSearchViewModel;

@RunWith(RobolectricTestRunner.class)
public class DelegatingCallbackTest {

    @Test
    public void profileResultIsLoggedByNameAndSetOnTheReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // A receiver outside onReceive has no pending result and so cannot hold a result code. One
        // is therefore created through Robolectric's shadow and attached by reflection.
        ReflectionHelpers.callInstanceMethod(receiver, "setPendingResult",
            ReflectionHelpers.ClassParameter.from(BroadcastReceiver.PendingResult.class,
                ReflectionHelpers.callStaticMethod(ShadowBroadcastPendingResult.class, "create",
                    ReflectionHelpers.ClassParameter.from(int.class, 0),
                    ReflectionHelpers.ClassParameter.from(String.class, null),
                    ReflectionHelpers.ClassParameter.from(Bundle.class, null),
                    ReflectionHelpers.ClassParameter.from(boolean.class, true))));
        // Kind 0 with a receiver makes the callback report profile installer results onto that
        // receiver.
        DelegatingCallback callback = new DelegatingCallback(0, receiver);
        IOException failure = new IOException("disk");

        // Code 7 with an exception must be logged as an error that carries the same exception, and
        // code 1 with no exception as a debug line.
        callback.onResultReceived(7, failure);
        assertEquals(7, receiver.getResultCode());
        callback.onResultReceived(1, null);
        assertEquals(1, receiver.getResultCode());

        // ShadowLog keeps entries in call order, so index 0 is the failure and index 1 the
        // success.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
    }

    @Test
    public void sessionFlagsComeFromTheMetaDataAndAreNullWhenAbsent() {
        Context context = RuntimeEnvironment.getApplication();
        DelegatingCallback absent = new DelegatingCallback(context);
        // With none of the metadata keys present, every getter returns null rather than a default.
        assertNull(absent.getSessionEnabled());
        assertNull(absent.getSamplingRate());
        assertNull(absent.getSessionRestartTimeout());

        // The shadow package info's metadata bundle is edited in place, and a second callback is
        // built after the keys are put in.
        Bundle metaData = shadowOf(context.getPackageManager())
            .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        metaData.putBoolean("firebase_sessions_enabled", false);
        metaData.putDouble("firebase_sessions_sampling_rate", 0.25);
        metaData.putInt("firebase_sessions_sessions_restart_timeout", 90);
        DelegatingCallback present = new DelegatingCallback(context);
        assertEquals(Boolean.FALSE, present.getSessionEnabled());
        assertEquals(0.25, present.getSamplingRate(), 0);
        // The timeout comes back wrapped, and its raw value must equal 90 seconds as a Kotlin
        // Duration.
        assertEquals(DurationKt.toDuration(90, DurationUnit.SECONDS), present.getSessionRestartTimeout().rawValue);
    }

    @Test
    public void initializerFactoryTakesTheFirstInitializerOfTheClassAndThrowsForNone() {
        MapViewModel first = new MapViewModel();
        // The third initializer would build a new MapViewModel, so getting exactly first back
        // shows that the first matching initializer wins.
        DelegatingCallback factory = new DelegatingCallback(new ViewModelInitializer[] {
            new ViewModelInitializer<>(TreeSearchViewModel.class, extras -> null),
            new ViewModelInitializer<>(MapViewModel.class, extras -> first),
            new ViewModelInitializer<>(MapViewModel.class, extras -> new MapViewModel()),
        });

        assertSame(first, factory.create(MapViewModel.class, CreationExtras.Empty.INSTANCE));
        try {
            // This class does have an initializer, but it returns null. A null result is reported
            // with the same "No initializer set" exception as a class with no initializer.
            factory.create(TreeSearchViewModel.class, CreationExtras.Empty.INSTANCE);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("No initializer set for given class tree.TreeSearchViewModel", expected.getMessage());
        }
    }

    @Test
    public void resultObserverHandsOnTheResponseAndTheErrorAsResults() {
        TestObserver<Object> responses = new TestObserver<>();
        // A successful Response arrives as a Result whose response still carries the body.
        Observable.<Object>just(Response.success("body")).subscribe(new DelegatingCallback(0, responses));
        assertEquals("body", ((Result<?>) responses.values().get(0)).response().body());

        TestObserver<Object> errors = new TestObserver<>();
        IOException failure = new IOException("offline");
        // The error is delivered as a Result value rather than through onError, and the stream
        // then completes normally.
        Observable.<Object>error(failure).subscribe(new DelegatingCallback(0, errors));
        assertSame(failure, ((Result<?>) errors.values().get(0)).error());
        errors.assertComplete();
    }
}
