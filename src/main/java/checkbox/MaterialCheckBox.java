/*
 * Draws a check box whose button is tinted either by an explicit buttonTint or by a four-state
 * color list built from the current theme's surface, on-surface and activated-control colors. The
 * constructor wraps the context in a theme overlay, reads buttonTint and the
 * useMaterialThemeColors flag, and only stores the flag. onAttachedToWindow applies theme colors
 * when the flag is set and no tint list is present, and setUseMaterialThemeColors applies or
 * clears them at any time. The theme tint list is built on first use and then kept in a field.
 */
package checkbox;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

/** A check box that can take its tint from the colors of the current theme. */
public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Fallback style for both the theme overlay and attribute reading, used when neither the
     * layout nor the defStyleAttr theme attribute sets an attribute.
     */
    private static final int defaultStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * Row order must match the order in which colors are filled in getMaterialThemeColorsTintList.
     * A negated attribute means that state must be absent, and ColorStateList takes the first row
     * that matches.
     */
    private static final int[][] checkedStates = {{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };
    /**
     * Built from the theme on the first request and kept afterwards, so later theme changes do not
     * reach it.
     */
    private ColorStateList themeColorsTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The overlay is applied before super so that getContext below returns the overlaid
        // context, which the attribute reads then use.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defaultStyleRes), attrs, defStyleAttr);

        Context themedContext = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        defaultStyleRes);

        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(
                    themedContext,
                    a,
                    R.styleable.MaterialCheckBox_buttonTint));
        }
        // The flag is only stored here, and tinting waits for attachment, so an explicit
        // buttonTint read above takes precedence.
        useMaterialThemeColors =
                a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint list that is already present, from XML or a setter, blocks theme colors; with
        // none present, the flag goes through the setter to build and apply them.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Null removes any button tint, including one that came from buttonTint in XML.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    /**
     * Builds the tint list for the enabled/disabled and checked/unchecked states from theme colors,
     * and caches it after the first call.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeColorsTintList == null) {
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface =
                    MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorControlActivated =
                    MaterialColors.getColor(this, R.attr.colorControlActivated);
            int[][] states = checkedStates;
            int[] colors = new int[states.length];
            int i = 0;
            // Checked enabled.
            colors[i++] =
                    MaterialColors.layer(colorSurface, colorControlActivated, MaterialColors.ALPHA_FULL);
            // Unchecked enabled.
            colors[i++] =
                    MaterialColors.layer(colorOnSurface, colorControlActivated, MaterialColors.ALPHA_MEDIUM);
            // Checked disabled.
            colors[i++] =
                    MaterialColors.layer(colorOnSurface, colorControlActivated, MaterialColors.ALPHA_DISABLED);
            // Unchecked disabled.
            colors[i] =
                    MaterialColors.layer(colorOnSurface, colorControlActivated, MaterialColors.ALPHA_DISABLED);
            themeColorsTintList = new ColorStateList(states, colors);
        }
        return themeColorsTintList;
    }
}
