/*
 * Info tab. onCreate themes the page, hides its toolbar and wires the bottom navigation; each
 * onResume re-selects this tab and places a new InfoFragment in its container. Tab taps finish
 * this activity to go home, or start another tab with NO_HISTORY and finish this one. The map tab
 * is gated: allowed users get a toast with free uses left before the map opens. Others get the
 * purchase screen while this activity stays and the handler returns false.
 */
package com.melnerex.networkcellar.activity;

import ui.InfoFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.networkcellar.NetworkCellAR;
import com.melnerex.networkcellar.R;

import app.ui.ThemeManager;

import java.util.Objects;

public class Menu3Activity extends androidx.appcompat.app.AppCompatActivity {

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        ThemeManager.applyTheme(this);
		setContentView(R.layout.activity_menu3);
		View pageLayout = findViewById(R.id.loyinfopage);
		ThemeManager.applyAccentBackground(pageLayout);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// requireNonNull fails at once if no action bar was set; the title goes on a toolbar that
		// is hidden just below.
		Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.infomenu_title));
		toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
		ThemeManager.applyToolbarBackground(toolbar);
		toolbar.setVisibility(View.GONE);

        BottomNavigationView navigation = findViewById(R.id.navigation);
		// The listener is attached after this call, so the initial selection does not navigate.
		navigation.setSelectedItemId(R.id.menu3);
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
		navigation.setSelectedItemId(R.id.menu3);
		// A fresh InfoFragment replaces whatever is in the container on every resume.
		getSupportFragmentManager().beginTransaction().replace(R.id.infofragment_container, new InfoFragment()).commit();
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

    private boolean onNavigationItemSelected(@NonNull BottomNavigationView navigation, @NonNull MenuItem item) {
        // A tap on the tab already selected skips the switch and returns true.
        if (navigation.getSelectedItemId() != item.getItemId()) {
            switch (item.getItemId()) {
                case R.id.menu0:
                    // Finishing returns to MainActivity, which stays below the tab activities.
                    Menu3Activity.this.finish();
                    return true;
                case R.id.menu1:
                    Intent surveyIntent = new Intent(this, Menu1Activity.class);
                    surveyIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Menu3Activity.this.startActivity(surveyIntent);
                    Menu3Activity.this.finish();
                    return true;
                case R.id.menu2:
                    // canUsePremiumFeature decides between the map and the purchase screen.
                    if (((NetworkCellAR) getApplicationContext()).canUsePremiumFeature()) {
                        if (!((NetworkCellAR) getApplicationContext()).isPremium()) {
                            // Free uses left out of 5, floored at 0. usageCount 2 gives 3; usageCount
                            // 6 gives 0.
                            int remain = 5 - ((NetworkCellAR) getApplicationContext()).usageCount;
                            remain = (remain < 0) ? 0 : remain;
                            showToast("remaining " + remain + " use");
                        }
                        Intent mapIntent = new Intent(this, Menu2Activity.class);
                        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        Menu3Activity.this.startActivity(mapIntent);
                        // Finishing after the map starts means this tab is not left beneath it.
                        Menu3Activity.this.finish();
                    } else {
                        Intent purchaseIntent = new Intent(this, IAPActivity.class);
                        purchaseIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        Menu3Activity.this.startActivity(purchaseIntent);
                        // Not selected, so this tab stays highlighted under the purchase screen.
                        return false;
                    }
                    return true;
                // Reached only when the bar's selection differs from this tab at tap time; it
                // opens a new info activity and finishes the current one.
                case R.id.menu3:
                    Intent infoIntent = new Intent(this, Menu3Activity.class);
                    infoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Menu3Activity.this.startActivity(infoIntent);
                    Menu3Activity.this.finish();
                    return true;
                case R.id.menu4:
                    // Settings replaces this tab the same way: start, then finish.
                    Intent settingsIntent = new Intent(this, SettingActivity.class);
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Menu3Activity.this.startActivity(settingsIntent);
                    Menu3Activity.this.finish();
                    return true;
            }
        }
        return true;
    }

    private void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
