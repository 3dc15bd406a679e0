/*
 * Checks that the "color" preference value "4" makes ThemeManager resolve colorPrimary to red on
 * the activity theme and give a view the red accent background. The drawables are compared by
 * their pixel at the bitmap origin, so both must be BitmapDrawables.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;

import com.melnerex.networkcellar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @Test
    public void colourPreferenceChoosesThemeAndBackgrounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // commit() writes the value synchronously, so it is stored before applyTheme reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("color", "4").commit();

        ThemeManager.applyTheme(activity);

        TypedValue primary = new TypedValue();
        // Resolving with resolveRefs true follows references, so data holds the final colour int.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(activity.getColor(R.color.colorRed), primary.data);
        View view = new View(activity);
        ThemeManager.applyAccentBackground(view);
        assertEquals(shadowBitmapOf(activity, R.drawable.bg_accent_red), shadowBitmapOf(view));
    }

    private static int shadowBitmapOf(Activity activity, int drawable) {
        return ((BitmapDrawable) activity.getDrawable(drawable)).getBitmap().getPixel(0, 0);
    }

    private static int shadowBitmapOf(View view) {
        return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
    }
}
