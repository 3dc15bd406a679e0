/*
 * Survey tab. onCreate themes the page, hides its toolbar and wires the bottom navigation, and
 * each onResume re-selects this tab and puts a new SurveyFragment in its container. A tab tap
 * either finishes this activity to return home or opens the map, info or settings tab and finishes
 * this one. The map tab uses the same gate as from home: allowed users get a toast with free uses
 * left and the map, others get the purchase screen on top while this activity stays.
 */
package com.melnerex.networkcellar.activity;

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

import app.ui.SurveyFragment;
import app.ui.ThemeManager;

import java.util.Objects;

public class Menu1Activity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_menu1);
        View pageLayout = findViewById(R.id.loysetpage);
        ThemeManager.applyAccentBackground(pageLayout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if the toolbar did not become the action bar; the title is
        // set even though the toolbar is hidden just below.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(R.string.surveymenu_title));
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        ThemeManager.applyToolbarBackground(toolbar);
        toolbar.setVisibility(View.GONE);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Selecting before the listener is attached keeps this call from starting navigation.
        navigation.setSelectedItemId(R.id.menu1);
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
        navigation.setSelectedItemId(R.id.menu1);
        // The container gets a fresh fragment instance on every resume, not only the first.
        getSupportFragmentManager().beginTransaction().replace(R.id.surveyfragment_container, new SurveyFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private boolean onNavigationItemSelected(@NonNull BottomNavigationView navigation, @NonNull MenuItem item) {
        if (navigation.getSelectedItemId() != item.getItemId()) {
            switch (item.getItemId()) {
                case R.id.menu0:
                    // Home is reached by finishing, since MainActivity does not finish itself when
                    // it opens a tab.
                    Menu1Activity.this.finish();
                    return true;
                case R.id.menu2:
                    if (((NetworkCellAR) getApplicationContext()).canUsePremiumFeature()) {
                        if (!((NetworkCellAR) getApplicationContext()).isPremium()) {
                            // Free uses left out of 5, floored at 0. usageCount 4 gives 1; usageCount
                            // 9 gives 0.
                            int remain = 5 - ((NetworkCellAR) getApplicationContext()).usageCount;
                            remain = (remain < 0) ? 0 : remain;
                            showToast("remaining " + remain + " use");
                        }
                        Intent mapIntent = new Intent(this, Menu2Activity.class);
                        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        Menu1Activity.this.startActivity(mapIntent);
                        // Finishing after starting the map means this tab is not left beneath it.
                        Menu1Activity.this.finish();
                    } else {
                        Intent purchaseIntent = new Intent(this, IAPActivity.class);
                        purchaseIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // No finish here, so this tab stays beneath the purchase screen and shows
                        // again when that screen closes.
                        Menu1Activity.this.startActivity(purchaseIntent);
                    }
                    return true;
				case R.id.menu3:
				   Intent infoIntent = new Intent(this, Menu3Activity.class);
				   infoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				   Menu1Activity.this.startActivity(infoIntent);
				   Menu1Activity.this.finish();
				   return true;
                case R.id.menu4:
                    // Settings, like info and the map, replaces this tab by starting the new
                    // activity and then finishing this one.
                    Intent settingsIntent = new Intent(this, SettingActivity.class);
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Menu1Activity.this.startActivity(settingsIntent);
                    Menu1Activity.this.finish();
                    return true;
            }
        }
        return true;
    }

    private void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
