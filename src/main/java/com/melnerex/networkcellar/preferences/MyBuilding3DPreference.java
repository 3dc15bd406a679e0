/*
 * A checkbox preference with no behavior beyond CheckBoxPreference.
 */
package com.melnerex.networkcellar.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class MyBuilding3DPreference extends CheckBoxPreference {
    /**
     * Two-argument constructor used when the preference is inflated from XML.
     */
    public MyBuilding3DPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
