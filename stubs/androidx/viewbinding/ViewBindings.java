package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Stand-in for the view binding helper (androidx.databinding:viewbinding is not served):
 * the lookup a binding's bind(View) makes for each of its views.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks for id below rootView: the root itself is not matched, each direct child is searched
     * in order with findViewById, and the first hit is returned. Null when rootView has no
     * children or none holds the id.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
