/*
 * Converts dp to pixels using the system display density, rounded; for example, 10 dp at 480 dpi
 * gives 10 × 480 / 160 = 30.
 */
package app.ui;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public abstract class DensityUtils {

   public static float dpToPx(float dp) {
       Resources r = Resources.getSystem();
       return Math.round(dp * ((float) r.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
   }
}
