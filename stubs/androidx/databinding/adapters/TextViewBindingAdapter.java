// Stand-in for data binding adapters' TextViewBindingAdapter (databinding-adapters is not served):
// setText, and setTextWatcher with only its textAttrChanged listener.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {
    /** Sets the text only when it changed, so a rebind keeps the cursor and fires no watchers. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // For Spanned text the library uses the text's own equals; here characters alone decide.
        if (text == old || (text == null && old.length() == 0) || TextUtils.equals(text, old)) return;
        view.setText(text);
    }

    /** Tells the listener whenever the view's text changes. */
    public static void setTextWatcher(TextView view, InverseBindingListener textAttrChanged) {
        // Each call adds a watcher; the library replaces the earlier one.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textAttrChanged != null) textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
