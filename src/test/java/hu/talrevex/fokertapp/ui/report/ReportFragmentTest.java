/*
 * Opens the report form the way the park details screen does, through the app's nav graph action,
 * with a fresh server for each test and the activity's ReportFormState preset to a park store,
 * supply id and supply type. Tests fill the form's views directly, press its buttons and then
 * check the errors, toasts, what the server received, the photo file and where navigation ended.
 * Photo results are fed by calling onActivityResult: request code 1 with a file URI in the intent,
 * and code 2 with no intent, reading photoFile, which is also what the camera is told to write.
 */
package hu.talrevex.fokertapp.ui.report;

import static hu.talrevex.fokertapp.ScreenTestHelper.await;
import static hu.talrevex.fokertapp.ScreenTestHelper.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.report.listeners.ReportFormState;
import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ScreenTestHelper;
import hu.talrevex.fokertapp.domain.ParkSupply;
import hu.talrevex.fokertapp.domain.Store;
import hu.talrevex.fokertapp.domain.SupplyType;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import park.ui.ParkDetailsViewModel;

import server.FokertServer;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {
    /**
     * One server per test, not per class, because tests read its reports list and one of them
     * stops it partway through.
     */
    private FokertServer server;
    private FragmentActivity activity;
    private NavController nav;
    private ReportFragment form;

    /** The park details page opens the report form through the app's nav graph action. */
    @Before
    public void openForm() throws Exception {
        server = ScreenTestHelper.startServer();
        org.robolectric.android.controller.ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() creates the activity and inflates views; the form's
        // androidx AlertDialog needs an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.xml.nav_graph);
        // Set before setGraph creates the details screen, which takes its park from this
        // activity-scoped view model.
        new ViewModelProvider(activity).get(ParkDetailsViewModel.class).parkSupply = new ParkSupply();
        // Starting at the details screen puts it under the form on the back stack, so leaving the
        // form lands there.
        graph.setStartDestination(R.id.parkDetailsFragment);
        nav.setGraph(graph);
        // The form reads store, supply id and supply type from this shared state, and they come
        // back in the sent report.
        ReportFormState state = new ViewModelProvider(activity).get(ReportFormState.class);
        state.store = new Store(Store.Type.PARK, 1);
        state.supplyId = "P-1";
        state.supplyType = SupplyType.PARK;
        nav.navigate(R.id.action_parkDetailsFragment_to_reportParkFormFragment);
        idle();
        form = (ReportFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendWithEmptyMessageBadEmailOrNoConsentShowsTheErrorsAndSendsNothing() throws Exception {
        form.emailInput.setText("not-an-email");
        form.sendButton.performClick();
        // The result of the click arrives asynchronously; the pause lets background work finish
        // before idle runs the tasks it posted to the main thread.
        Thread.sleep(300);
        idle();
        assertEquals(View.VISIBLE, form.messageError.getVisibility());
        assertEquals(View.VISIBLE, form.emailError.getVisibility());
        assertEquals(activity.getString(R.string.report_email_invalid), form.emailError.getText().toString());
        assertEquals(View.VISIBLE, form.categoryError.getVisibility());
        // With every error showing, the form scrolls and both buttons keep their full height.
        View cancel = form.requireView().findViewById(R.id.button_cancel);
        assertTrue(form.sendButton.getHeight() >= form.sendButton.getMinimumHeight() && cancel.getHeight() >= cancel.getMinimumHeight());

        // Valid fields without the consent: its message, still nothing sent.
        form.messageInput.setText("Szemét");
        form.emailInput.setText("lakos@example.hu");
        form.categorySpinner.setSelection(1);
        idle();
        form.sendButton.performClick();
        Thread.sleep(300);
        idle();
        assertEquals(View.GONE, form.messageError.getVisibility());
        assertEquals(activity.getString(R.string.report_consent_missing), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server and the form is still shown, so the missing consent blocked
        // the send.
        assertTrue(server.reports.isEmpty());
        assertEquals(R.id.reportParkFormFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void validReportReachesServerWithItsFieldsAndPhotoAndTheFormCloses() throws Exception {
        // The bytes begin with the JPEG start marker FF D8 FF, and the form reports this photo as
        // image/jpeg below.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3};
        Files.write(form.photoFile.toPath(), jpeg);
        // Code 2 with no intent reads photoFile, as after a camera capture.
        form.onActivityResult(2, Activity.RESULT_OK, null);
        form.messageInput.setText("Letört ág");
        form.emailInput.setText("lakos@example.hu");
        form.categorySpinner.setSelection(2);
        form.agreeCheckBox.setChecked(true);
        idle();
        form.sendButton.performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.parkDetailsFragment);

        Map<String, Object> report = server.reports.get(0);
        assertEquals("Letört ág", report.get("message"));
        assertEquals("lakos@example.hu", report.get("email"));
        // The store arrives as a nested object whose map form shows number 1 and type PARK.
        assertEquals("{number=1, type=PARK}", report.get("store").toString());
        assertEquals("P-1", report.get("supplyId"));
        assertEquals("PARK", report.get("supplyType"));
        // The category spinner position is sent as type; JSON numbers may arrive as any Number,
        // hence intValue.
        assertEquals(2, ((Number) report.get("type")).intValue());
        // The consent checkbox is sent as statement.
        assertEquals(true, report.get("statement"));
        assertArrayEquals(jpeg, (byte[]) report.get("photo"));
        assertEquals("image/jpeg", report.get("photoType"));
        // A successful send deletes the temporary photo file.
        assertFalse(form.photoFile.exists());
    }

    @Test
    public void sendErrorIsShownAndTheFormStays() throws Exception {
        form.messageInput.setText("Szemét");
        form.emailInput.setText("lakos@example.hu");
        form.categorySpinner.setSelection(1);
        form.agreeCheckBox.setChecked(true);
        idle();
        // Stopping the server before the click makes the request fail.
        server.stop();
        form.sendButton.performClick();
        // The send button is disabled during the request and enabled again when it fails.
        await(() -> form.sendButton.isEnabled());
        assertEquals(activity.getString(R.string.report_send_error), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.reportParkFormFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void gifOrFileOver20MiBIsRefusedWithItsMessage() throws Exception {
        File gif = new File(activity.getCacheDir(), "anim.gif");
        // Three GIF header bytes are enough for the form to refuse the file by its content type.
        Files.write(gif.toPath(), new byte[] {'G', 'I', 'F'});
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        assertNull(form.viewModel.photoUri);
        assertEquals(activity.getString(R.string.report_photo_wrong_type), ShadowToast.getTextOfLatestToast());

        try (RandomAccessFile big = new RandomAccessFile(form.photoFile, "rw")) {
            // 20 × 1024 × 1024 + 1 = 20,971,521 bytes, one byte over 20 MiB, which is already
            // refused.
            big.setLength(20 * 1024 * 1024 + 1);
        }
        form.onActivityResult(2, Activity.RESULT_OK, null);
        assertNull(form.viewModel.photoUri);
        assertEquals(activity.getString(R.string.report_photo_too_large), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraChoiceSendsACaptureIntentWithTheFileProviderUri() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Capture";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE; with one resolving, the chooser
        // dialog offers the camera as its first option.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.button_add_image).performClick();
        idle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(activity.getString(R.string.report_photo_camera), options.getAdapter().getItem(0));
        options.performItemClick(null, 0, 0);

        // The capture is started for a result, so its reply comes back through onActivityResult
        // with code 2.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes into photoFile through the app's FileProvider authority, so the output
        // URI must be built from the same file and authority.
        assertEquals(FileProvider.getUriForFile(activity, "hu.talrevex.fokertapp.fileprovider", form.photoFile),
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void cancelDeletesThePhotoFileAndLeaves() throws Exception {
        // Cancel must delete a photo file that already has content.
        Files.write(form.photoFile.toPath(), new byte[] {1});
        activity.findViewById(R.id.button_cancel).performClick();
        idle();
        assertFalse(form.photoFile.exists());
        // Cancel pops back to the details screen that opened the form.
        assertEquals(R.id.parkDetailsFragment, nav.getCurrentDestination().getId());
    }
}
