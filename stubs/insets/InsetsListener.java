package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stands for androidx's OnApplyWindowInsetsListener under the method name the app's code writes:
 * the served ViewCompat's inset dispatch reaches onApplyInsets.
 */
public interface InsetsListener extends OnApplyWindowInsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper windowInsets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return onApplyInsets(view, new WindowInsetsWrapper(insets)).impl;
    }
}
