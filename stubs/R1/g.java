// Stand-in for data binding adapters' TextViewBindingAdapter (databinding-adapters is not served):
// j is setText, k is setTextWatcher with only its textAttrChanged listener.
package R1;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class g {
    /** Sets the text only when it changed, so a rebind keeps the cursor and fires no watchers. */
    public static void j(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0) || TextUtils.equals(text, old)) return;
        view.setText(text);
    }

    /** Tells the listener whenever the view's text changes. */
    public static void k(TextView view, InverseBindingListener textAttrChanged) {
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
