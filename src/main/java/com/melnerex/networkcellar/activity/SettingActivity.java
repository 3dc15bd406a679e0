/*
 * Hosts the settings screen: a themed toolbar with an up arrow above a framework
 * PreferenceFragment built from the preferences XML resource. onCreate sets up the toolbar and
 * puts the fragment in its container, and onOptionsItemSelected handles up navigation.
 */
package com.melnerex.networkcellar.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.melnerex.networkcellar.R;

import app.ui.ThemeManager;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(this.getResources().getColor(android.R.color.white));
        ThemeManager.applyToolbarBackground(toolbar);
        // The framework getFragmentManager is used because SettingFragment extends
        // android.preference.PreferenceFragment, which is a framework fragment. replace removes
        // whatever fragment the container already holds, including one restored on recreation, so
        // only one settings fragment stays there.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new SettingFragment()).commit();
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow, which returns to the manifest parent. Any other item
        // falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The class is static so the framework can recreate it by class name without an outer activity
     * instance.
     */
    public static class SettingFragment extends PreferenceFragment {

        /**
         * Adds nothing beyond the superclass call.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Builds the preference screen from XML. Values the user changes are stored in the
            // default shared preferences.
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
