package insets;

import androidx.core.view.WindowInsetsCompat;

/** Stands for androidx's WindowInsetsCompat as the app's code reads it: `impl` is the insets themselves. */
public final class WindowInsetsWrapper {
    public final WindowInsetsCompat impl;

    public WindowInsetsWrapper(WindowInsetsCompat impl) {
        this.impl = impl;
    }
}
