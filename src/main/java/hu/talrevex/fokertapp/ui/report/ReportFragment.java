/*
 * Drives a report form for a park or tree supply, keeping entries in the activity-scoped
 * ReportFormState so they outlast this view. onCreateView binds the form, restores category,
 * agreement and any still-openable photo from that state, and attaches listeners constructed with
 * this fragment. The validate methods each toggle their own error label and return whether the
 * input passes. Photos arrive in onActivityResult, from the returned intent for request code 1 and
 * from the cache file photoFile for request code 2. A photo must pass validatePhoto before it is
 * stored and shown, and a non-null RxJava subscription is disposed on destroy.
 */
package hu.talrevex.fokertapp.ui.report;

import app.ui.binding.SupplyEditBinding;

import hu.talrevex.fokertapp.GlideApp;
import hu.talrevex.fokertapp.GlideRequests;

import app.report.listeners.ReportCheckedListener;
import app.report.listeners.ReportClickListener;
import app.report.listeners.ReportFormState;

import hu.talrevex.fokertapp.domain.SupplyType;
import app.report.listeners.ReportTextWatcher;
import app.report.listeners.SpinnerSelectionListener;

import util.Utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.talrevex.fokertapp.R;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.io.File;
import java.io.InputStream;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class ReportFragment extends Fragment {
    /**
     * Read here for supplyType, type, statement and photoUri; photoUri is cleared when a restored
     * photo cannot be opened and replaced whenever a new photo is accepted.
     */
    public ReportFormState viewModel;

    public TextView messageError;
    public EditText messageInput;

    public TextView emailError;
    public EditText emailInput;

    public TextView categoryError;
    public TextView photoHint;
    public Spinner categorySpinner;

    public Button sendButton;
    public ImageView photoView;
    public CheckBox agreeCheckBox;
    public MaterialProgressBar progressBar;

    /**
     * Disposed in onDestroy when non-null.
     */
    public ConsumerSingleObserver subscription;

    public boolean active = true;
    /**
     * Same path, report_photo/image.jpg under the app cache directory, on every view creation, so
     * each new capture overwrites the previous file.
     */
    public File photoFile;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.viewModel = new ViewModelProvider(getActivity()).get(ReportFormState.class);

        SupplyEditBinding binding = DataBindingUtil.inflate(inflater,
                2131492917, container, false);
        binding.setLifecycleOwner(this);

        // Hand the view model to the binding and schedule a rebind.
        binding.item = viewModel;
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyChange();
        binding.requestRebind();

        View view = binding.getRoot();

        progressBar = view.findViewById(R.id.report_progress_bar);

        messageError = view.findViewById(R.id.error_message);
        emailError = view.findViewById(R.id.error_email);
        categoryError = view.findViewById(R.id.error_category);
        photoHint = view.findViewById(R.id.label_image_add);

        categorySpinner = view.findViewById(R.id.spinner_category);
        ArrayAdapter<CharSequence> spinnerAdapter;
        // A tree report lists the tree categories; every other report lists the park ones.
        if (viewModel.supplyType == SupplyType.TREE) {
            spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
                    2130903041,
                    android.R.layout.simple_spinner_item);
        }
        else {
            spinnerAdapter = ArrayAdapter.createFromResource(getActivity(),
                    2130903040,
                    android.R.layout.simple_spinner_item);
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(spinnerAdapter);
        // viewModel.type is used directly as the spinner position, so it must lie within the range
        // of the category array chosen above.
        categorySpinner.setSelection(viewModel.type);
        categorySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));

        sendButton = view.findViewById(R.id.button_send);
        // One ReportClickListener class serves all four buttons, told apart only by the integer: 0
        // send, 1 cancel, 2 remove image, 3 add image.
        sendButton.setOnClickListener(new ReportClickListener(this, 0));

        Button cancelButton = view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new ReportClickListener(this, 1));

        ImageButton removeImageButton = view.findViewById(R.id.button_remove_image);
        removeImageButton.setOnClickListener(new ReportClickListener(this, 2));

        Button addImageButton = view.findViewById(R.id.button_add_image);
        addImageButton.setOnClickListener(new ReportClickListener(this, 3));

        messageInput = view.findViewById(R.id.input_message);
        // The message and email watchers share one class, with 0 for the message field and 1 for
        // the email field.
        messageInput.addTextChangedListener(new ReportTextWatcher(this, 0));

        emailInput = view.findViewById(R.id.input_email);
        emailInput.addTextChangedListener(new ReportTextWatcher(this, 1));

        agreeCheckBox = view.findViewById(R.id.checkbox_agree);
        // The saved state is applied before the listener is attached, so restoring
        // viewModel.statement does not trigger the listener.
        agreeCheckBox.setChecked(viewModel.statement);
        agreeCheckBox.setOnCheckedChangeListener(new ReportCheckedListener(this, 0));

        photoView = view.findViewById(R.id.image_to_add);
        if (viewModel.photoUri != null) {
            // Keep the stored photo only if it can still be opened.
            boolean isValid = false;
            // Opening a stream tests whether the stored URI still resolves. A null stream or any
            // exception leaves isValid false, so the URI is cleared and no preview load is
            // attempted.
            ContentResolver resolver = getActivity().getContentResolver();

            try {
                InputStream stream = resolver.openInputStream(viewModel.photoUri);
                boolean opened = (stream != null);
                if (stream != null) {
                    stream.close();
                }
                isValid = opened;
            }
            catch (Exception ex) {
            }

            if (isValid) {
                loadPhoto();
            }
            else {
                viewModel.photoUri = null;
            }
        }

        File dir = new File(getActivity().getCacheDir(), "report_photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        photoFile = new File(dir, "image.jpg");
        return view;
    }

    public final void loadPhoto() {
        GlideRequests requestManager = GlideApp.with(this);
        // Uses photoView, so it may only run after onCreateView has looked the view up; Glide is
        // bound to this fragment's lifecycle.
        requestManager.asDrawable().load(viewModel.photoUri).withDefaultOptions().withPreviewOptions()
                .into(photoView);
    }

    public final boolean validateMessage() {
        Editable editable = messageInput.getText();

        // getTrimmedLength ignores surrounding whitespace, so a message of "   " has trimmed
        // length 0 and fails like an empty one.
        if (editable == null || TextUtils.getTrimmedLength(editable) == 0) {
            messageError.setVisibility(View.VISIBLE);
            return false;
        }

        messageError.setVisibility(View.GONE);
        return true;
    }

    public final boolean validateEmail() {
        Editable editable = emailInput.getText();

        boolean isValid = editable != null && TextUtils.getTrimmedLength(editable) > 0;
        if (!isValid) {
            emailError.setText(2131886327);
            emailError.setVisibility(View.VISIBLE);
        }
        else {
            isValid = Patterns.EMAIL_ADDRESS.matcher(editable).matches();
            if (!isValid) {
                emailError.setText(2131886326);
                emailError.setVisibility(View.VISIBLE);
            } else {
                emailError.setVisibility(View.GONE);
            }
        }

        return isValid;
    }

    public final boolean validateCategory() {
        // TextUtils.isEmpty is true for both null and "", so no selection and an empty entry in
        // the array both count as a missing category.
        boolean isValid = !TextUtils.isEmpty((String) categorySpinner.getSelectedItem());
        if (!isValid) {
            categoryError.setVisibility(View.VISIBLE);
        }
        else {
            categoryError.setVisibility(View.GONE);
        }

        return isValid;
    }

    public final boolean validatePhoto(Uri uri) {
        if (uri == null) {
            return false;
        }

        ContentResolver cr = getActivity().getContentResolver();
        String mimeType = null;

        // The MIME type comes from the resolver for content URIs and from the extension for file
        // URIs; any other scheme leaves it null. For example, a path ending "photo.JPG" gives
        // "jpg" after lowercasing, which maps to image/jpeg, while a path without a dot gives no
        // type.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = cr.getType(uri);
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            String fileExtension = null;

            String filePath = uri.getPath();
            int index = filePath.lastIndexOf(".");
            if (index != -1) {
                fileExtension = filePath.substring(index + 1);
            }

            if (fileExtension != null) {
                mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(fileExtension.toLowerCase());
            }
        }

        // Only JPEG and PNG pass; a null type fails this check too and shows the type message.
        if (!"image/jpeg".equals(mimeType) && !"image/png".equals(mimeType)) {
            Utils.showMessage(getActivity(), 2131886338);
            return false;
        }

        try {
            ParcelFileDescriptor descriptor = cr.openFileDescriptor(uri, "r");
            // A null descriptor skips the size check, and the photo is accepted.
            if (descriptor != null) {
                try {
                    // 20 * 1024 * 1024 = 20,971,520 bytes. A size reported as unknown (-1) falls
                    // below the limit.
                    if (descriptor.getStatSize() > 20 * 1024 * 1024) {
                        Utils.showMessage(getActivity(), 2131886334);
                        return false;
                    }
                }
                finally {
                    // Closing in finally releases the descriptor on both the early return for an
                    // oversized file and the passing path.
                    descriptor.close();
                }
            }
        }
        catch (Exception ex) {
            // Any failure opening the descriptor, such as a missing file, rejects the photo with a
            // third message distinct from the type and size ones.
            Log.d("ReportFragment", ex.getMessage(), ex);
            Utils.showMessage(getActivity(), 2131886333);
            return false;
        }

        return true;
    }

    /**
     * The cached camera file is deleted first. The remaining step runs only while the
     * destination is one of the two report forms.
     */
    public final void discardPhotoAndGoBack() {
        if (photoFile.exists()) {
            photoFile.delete();
        }

        // Checking the destination first stops a repeated call, or one made after navigation has
        // already left the form, from popping an unrelated screen.
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null && (destination.getId() == R.id.reportParkFormFragment || destination.getId() == R.id.reportTreeFormFragment)) {
            navController.popBackStack();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches require RESULT_OK, so a cancelled pick or capture leaves the current photo
        // and preview untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri newUri = data.getData();
            // photoUri is replaced only after validation passes. On failure the previous photo
            // stays, and for a non-null URI validatePhoto has already shown why.
            if (validatePhoto(newUri)) {
                viewModel.photoUri = newUri;
                loadPhoto();
            }
        }
        else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The returned intent is not used here; the image must already be in photoFile. Its
            // file URI ends in .jpg, so validatePhoto derives image/jpeg from the extension.
            Uri newUri = Uri.fromFile(photoFile);
            if (validatePhoto(newUri)) {
                viewModel.photoUri = newUri;
                loadPhoto();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (subscription != null) {
            // Disposing cancels the pending single, so its consumer does not run after this
            // fragment is destroyed.
            io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(subscription);
        }

        // Closes any keyboard the message or email inputs left open.
        Utils.hideKeyboard(getActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reported on every resume, including a return from the photo picker or camera, with the
        // fragment name as both screen and class name.
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "ReportFragment", "ReportFragment");
    }
}
