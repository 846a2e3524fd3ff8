/*
 * Handles the report form's buttons, chosen by kind. Sending runs the fragment's field checks and
 * then the consent check, and reads any chosen photo fully into memory as a multipart part. It
 * then posts the form state through ApiService.sendReport on an I/O thread and handles the result
 * on the main thread. While the upload runs, the progress bar shows, the send button is disabled
 * and the fragment holds the observer in subscription.
 */
package app.report.listeners;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import app.map.callbacks.ChoiceClickListener;

import hu.talrevex.fokertapp.R;
import hu.talrevex.fokertapp.ui.report.ReportFragment;

import hu.talrevex.fokertapp.GlideApp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import util.Utils;

/**
 * The report form's buttons: kind 0 sends, 1 cancels, 2 removes the photo, 3 offers the camera or
 * the picker for a photo.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportFragment fragment;
    public final int kind;

    public ReportClickListener(ReportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                send();
                break;
            case 1:
                fragment.discardPhotoAndGoBack();
                break;
            case 2:
                fragment.viewModel.photoUri = null;
                GlideApp.with(fragment).clear(fragment.photoView);
                break;
            default:
                // The labels are the strings ChoiceClickListener compares the chosen one with.
                String[] options = {fragment.getString(2131886335), fragment.getString(2131886336)};
                new AlertDialog.Builder(fragment.requireActivity())
                        .setTitle(R.string.report_photo_choice_title)
                        .setItems(options, new ChoiceClickListener(fragment, options, 1))
                        .show();
        }
    }

    /**
     * Checks every field (each shows its own error) and the consent, then uploads the report with
     * its photo. Success leaves the form; an error is shown and the form stays.
     */
    private void send() {
        FragmentActivity activity = fragment.requireActivity();
        // The non-short-circuit & runs all three checks even after one fails, so every invalid
        // field shows its error at once.
        boolean valid = fragment.validateMessage() & fragment.validateEmail() & fragment.validateCategory();
        if (!valid) {
            return;
        }
        ReportFormState form = fragment.viewModel;
        // Consent is checked only after every field passes, so its message never hides field
        // errors.
        if (!form.statement) {
            Utils.showMessage(activity, R.string.report_consent_missing);
            return;
        }

        MultipartBody.Part photo = null;
        if (form.photoUri != null) {
            try {
                photo = photoPart(activity.getContentResolver(), form.photoUri);
            } catch (IOException e) {
                // An unreadable photo stops the send before any network call, and the form keeps
                // its photo.
                Log.d("ReportClickListener", e.getMessage(), e);
                Utils.showMessage(activity, 2131886333);
                return;
            }
        }

        // The button is disabled before subscribing, so a second tap cannot start a second upload.
        // The error path enables it again; the success path leaves the form.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.sendButton.setEnabled(false);
        ConsumerSingleObserver<ResponseBody> observer = new ConsumerSingleObserver<>(
                body -> {
                    // The subscription is cleared in both paths, because the Single has ended.
                    fragment.subscription = null;
                    fragment.progressBar.setVisibility(View.GONE);
                    Utils.showMessage(activity, R.string.report_sent);
                    fragment.discardPhotoAndGoBack();
                },
                error -> {
                    fragment.subscription = null;
                    Log.d("ReportClickListener", error.getMessage(), error);
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.sendButton.setEnabled(true);
                    Utils.showMessage(activity, R.string.report_send_error);
                });
        // The observer is stored before subscribing, so the fragment can reach it as a Disposable
        // while the request is in flight.
        fragment.subscription = observer;
        // The upload runs on an I/O thread and both callbacks run on the main thread, where the
        // views may be touched.
        ApiClient.getInstance().service
                .sendReport(form.store, form.supplyId, form.supplyType, form.name, form.email, form.type,
                        form.message, form.statement, photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The photo as the "photo" file part, named image.jpg or image.png after its type. */
    private static MultipartBody.Part photoPart(ContentResolver resolver, Uri uri) throws IOException {
        // A content URI gets its type from the resolver; any other URI goes by its file extension,
        // lowercased, so ".../pic.PNG" gives "png" and then "image/png". An unknown extension
        // yields null.
        String type = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? resolver.getType(uri)
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads the whole photo into memory in 8 KiB chunks; try-with-resources closes the stream
        // even when a read fails.
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // Only an exact "image/png" gets the .png name; any other type, and a null type, get
        // image.jpg.
        String name = "image/png".equals(type) ? "image.png" : "image.jpg";
        // A null type is sent as image/jpeg, which matches the name chosen above.
        return MultipartBody.Part.createFormData("photo", name,
                RequestBody.create(bytes.toByteArray(), MediaType.parse(type == null ? "image/jpeg" : type)));
    }
}
