/*
 * Checks that a MaterialCheckBox, created in a Material light theme wrapper and set as the
 * activity content, gets a button tint whose checked, enabled colour equals the theme's
 * colorControlActivated.
 */
package checkbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {

    @Test
    public void attachedBoxTakesItsTintFromTheTheme() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
        MaterialCheckBox box = new MaterialCheckBox(themed, null);
        activity.setContentView(box);

        TypedValue accent = new TypedValue();
        // The expected colour is resolved from the box's own context, the themed wrapper it was
        // created with.
        box.getContext().getTheme().resolveAttribute(R.attr.colorControlActivated, accent, true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        // 0 is only the fallback used when no state in the list matches.
        int checked = tint.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        assertEquals(accent.data, checked);
    }
}
