/*
 * Map tab. onCreate themes the page, hides its toolbar and wires the bottom navigation with this
 * tab selected. Each onResume re-selects the tab and places a new MapFragment in its container.
 * Home is reached by finishing this activity; the survey, info and settings tabs are started with
 * NO_HISTORY and this activity then finishes, so it is never left behind them.
 */
package com.melnerex.networkcellar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.networkcellar.NetworkCellAR;
import com.melnerex.networkcellar.R;

import app.ui.MapFragment;
import app.ui.ThemeManager;

import java.util.Objects;

/**
 * Map tab. It has no canUsePremiumFeature check of its own; the gate is applied by the tabs that open it.
 */
public class Menu2Activity extends androidx.appcompat.app.AppCompatActivity {

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ThemeManager.applyTheme(this);
		setContentView(R.layout.activity_menu2);
		View pageLayout = findViewById(R.id.loymappage);
		ThemeManager.applyAccentBackground(pageLayout);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.mapmenu_title));
		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
		ThemeManager.applyToolbarBackground(toolbar);
		toolbar.setVisibility(View.GONE);

		BottomNavigationView navigation = findViewById(R.id.navigation);
		// The selection is set before the listener exists, so it does not cause navigation.
		navigation.setSelectedItemId(R.id.menu2);
		navigation.setOnNavigationItemSelectedListener(item -> onNavigationItemSelected(navigation, item));

		((NetworkCellAR) getApplicationContext()).registerActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		BottomNavigationView navigation = findViewById(R.id.navigation);
		navigation.setSelectedItemId(R.id.menu2);
		// Each resume swaps in a new MapFragment instance, so the map fragment is rebuilt whenever
		// the tab returns to the front.
		getSupportFragmentManager().beginTransaction().replace(R.id.mapfragment_container, new MapFragment()).commit();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

    private boolean onNavigationItemSelected(@NonNull BottomNavigationView navigation, @NonNull MenuItem item) {
        // There is no map case, so tapping this tab, or anything unmatched, falls through to
        // return true.
        if (navigation.getSelectedItemId() != item.getItemId()) {
            switch (item.getItemId()) {
                case R.id.menu0:
                    // Home is shown by finishing, since MainActivity stays underneath the tab
                    // activities.
                    Menu2Activity.this.finish();
                    return true;
                case R.id.menu1:
                    // The survey tab is opened without releasing the session; only MainActivity
                    // releases it before that switch.
                    Intent surveyIntent = new Intent(this, Menu1Activity.class);
                    surveyIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Menu2Activity.this.startActivity(surveyIntent);
                    Menu2Activity.this.finish();
                    return true;
				case R.id.menu3:
					Intent infoIntent = new Intent(this, Menu3Activity.class);
					infoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					Menu2Activity.this.startActivity(infoIntent);
					Menu2Activity.this.finish();
					return true;
                case R.id.menu4:
                    Intent settingsIntent = new Intent(this, SettingActivity.class);
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Menu2Activity.this.startActivity(settingsIntent);
                    Menu2Activity.this.finish();
                    return true;
            }
        }
        return true;
    }
}
