package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for the view binding interface (androidx.databinding:viewbinding is not served):
 * a binding of a layout hands out the root view it holds.
 */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
