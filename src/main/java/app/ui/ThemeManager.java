/*
 * Keeps the user's color choice and styles the app to match; the choice is a string preference
 * under "color", with the values "1" to "5". applyTheme reads the preference, stores it in static
 * fields together with the application context, and sets the matching style. The other methods
 * read those fields, so applyTheme has to run first. The apply methods then give views, layouts,
 * toolbars and text the drawable or color for the stored choice. recreateIfColorChanged rereads
 * the preference and rebuilds the activity when the value differs.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melnerex.networkcellar.R;

public abstract class ThemeManager {

    /**
     * Set by applyTheme and refreshed by hasColorChanged; every switch below reads it.
     */
    private static String currentColor;
    private static Context appContext;

    /**
     * Returns a new array of three integer components for the stored choice, so callers may change
     * it. Any value other than "1" to "5" gets {0, 0, 100}. Switching on a null string throws, so
     * this fails if applyTheme has not run.
     */
    public static int[] getThemeColors() {
        switch (currentColor) {
            case "1":
                return new int[]{0, 188, 212};
            case "2":
                return new int[]{0, 100, 0};
            case "3":
                return new int[]{100, 100, 100};
            case "4":
                return new int[]{100, 0, 0};
            case "5":
                return new int[]{100, 100, 0};
            default:
                return new int[]{0, 0, 100};
        }
    }

    /**
     * Reads the color preference and sets the corresponding theme.
     */
    public static void applyTheme(Context context) {
        // Kept so the apply methods and hasColorChanged can reach resources and preferences later
        // without a context argument. The application's context, so no activity is kept alive.
        appContext = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to "1" when the preference was never saved.
        currentColor = prefs.getString("color", "1");

        // Style resource per color preference
        switch (currentColor) {
            case "1":
                // setTheme affects only views inflated afterwards, so this call has to come before
                // the activity sets its content view.
                context.setTheme(R.style.AppBaseTheme);
                break;
            case "2":
                context.setTheme(R.style.MyTheme_Green);
                break;
            case "3":
                context.setTheme(R.style.MyTheme_Gray);
                break;
            case "4":
                context.setTheme(R.style.MyTheme_Red);
                break;
            case "5":
                context.setTheme(R.style.MyTheme_Yellow);
                break;
            // Values outside "1" to "5" use the base theme, the same as "1".
            default:
                context.setTheme(R.style.AppBaseTheme);
                break;
        }
    }


    /**
     * Returns true if the color preference has changed since it was last read.
     */
    private static boolean hasColorChanged() {
        // Uses the stored application context, so this call fails if applyTheme never ran.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        String savedColor = prefs.getString("color", "1");

        // Storing the new value means each change is reported once. Example: the stored value is
        // "1" and the user picks "4"; the first call returns true and keeps "4", and the next call
        // returns false.
        if (!currentColor.equals(savedColor)) {
            currentColor = savedColor;
            return true;
        }

        return false;
    }

    /**
     * Recreates the activity if the color preference has changed.
     */
    public static void recreateIfColorChanged(Activity activity) {
        if (hasColorChanged()) {
            // Nothing happens when the choice is unchanged; otherwise the activity is rebuilt, and
            // currentColor already holds the new choice for any apply method it calls.
            activity.recreate();
        }
    }


    /**
     * Uses plain color resources, while applyLayoutBackground and applyToolbarBackground use
     * drawables; unknown values get cyan, as "1" does.
     */
    public static void applyViewBackground(View view) {
        switch (currentColor) {
            case "1":
                view.setBackground(appContext.getResources().getDrawable(R.color.cyan));
                break;
            case "2":
                view.setBackground(appContext.getResources().getDrawable(R.color.green));
                break;
            case "3":
                view.setBackground(appContext.getResources().getDrawable(R.color.gray));
                break;
            case "4":
                view.setBackground(appContext.getResources().getDrawable(R.color.red));
                break;
            case "5":
                view.setBackground(appContext.getResources().getDrawable(R.color.yellow));
                break;
            default:
                view.setBackground(appContext.getResources().getDrawable(R.color.cyan));
                break;
        }
    }


    /**
     * Uses the same drawable for each choice as applyToolbarBackground, so a layout and a toolbar
     * styled together match.
     */
    public static void applyLayoutBackground(LinearLayout layout) {
        switch (currentColor) {
            case "1":
                layout.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_blue));
                break;
            case "2":
                layout.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_green));
                break;
            case "3":
                layout.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_gray));
                break;
            case "4":
                layout.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_red));
                break;
            case "5":
                layout.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_yellow));
                break;
            default:
                layout.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_blue));
                break;
        }
    }


    /**
     * Text colors come from a separate set of color resources (colorBlue and the others), not the
     * ones applyViewBackground uses; "1" and unknown values give colorBlue.
     */
    public static void applyTextColor(TextView view) {
        switch (currentColor) {
            case "1":
                view.setTextColor(appContext.getResources().getColor(R.color.colorBlue));
                break;
            case "2":
                view.setTextColor(appContext.getResources().getColor(R.color.colorGreen));
                break;
            case "3":
                view.setTextColor(appContext.getResources().getColor(R.color.colorGray));
                break;
            case "4":
                view.setTextColor(appContext.getResources().getColor(R.color.colorRed));
                break;
            case "5":
                view.setTextColor(appContext.getResources().getColor(R.color.colorYellow));
                break;
            default:
                view.setTextColor(appContext.getResources().getColor(R.color.colorBlue));
                break;
        }
    }


    public static void applyToolbarBackground(Toolbar toolbar) {
        switch (currentColor) {
            case "1":
                toolbar.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_blue));
                break;
            case "2":
                toolbar.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_green));
                break;
            case "3":
                toolbar.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_gray));
                break;
            case "4":
                toolbar.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_red));
                break;
            case "5":
                toolbar.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_yellow));
                break;
            default:
                toolbar.setBackground(appContext.getResources().getDrawable(R.drawable.toolbar_blue));
                break;
        }
    }


    /**
     * Choice "5" maps to the gold accent drawable, not a yellow one; unknown values use blue, as
     * "1" does.
     */
    public static void applyAccentBackground(View view) {
        switch (currentColor) {
            case "1":
                view.setBackground(appContext.getResources().getDrawable(R.drawable.bg_accent_blue));
                break;
            case "2":
                view.setBackground(appContext.getResources().getDrawable(R.drawable.bg_accent_green));
                break;
            case "3":
                view.setBackground(appContext.getResources().getDrawable(R.drawable.bg_accent_gray));
                break;
            case "4":
                view.setBackground(appContext.getResources().getDrawable(R.drawable.bg_accent_red));
                break;
            case "5":
                view.setBackground(appContext.getResources().getDrawable(R.drawable.bg_accent_gold));
                break;
            default:
                view.setBackground(appContext.getResources().getDrawable(R.drawable.bg_accent_blue));
                break;
        }
    }
}
