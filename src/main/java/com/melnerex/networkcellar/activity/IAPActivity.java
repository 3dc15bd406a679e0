/*
 * Shows the two premium purchase options and highlights the ones the user already owns. onCreate
 * applies the theme and sets up a full-screen layout with an up-navigating toolbar. It binds each
 * option row to a click handler that passes a product id from the application class. It then
 * highlights rows: option one when the session reports a purchase, option two when the application
 * reports premium. The two checks are independent, so both rows, one row or neither can end up
 * highlighted.
 */
package com.melnerex.networkcellar.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.melnerex.networkcellar.NetworkCellAR;
import com.melnerex.networkcellar.R;

import app.ui.ThemeManager;

public class IAPActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Option rows and their labels, all bound in onCreate; the detail labels are looked up but not
     * changed by this class.
     */
    LinearLayout optionOneLayout, optionTwoLayout;
    TextView optionOneStatus, optionTwoStatus, optionOneDetail, optionTwoDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout is built with it.
        ThemeManager.applyTheme(this);
        final NetworkCellAR mApplication = (NetworkCellAR) getApplicationContext();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.inapp_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        ThemeManager.applyToolbarBackground(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        optionOneLayout = findViewById(R.id.instant_premium_layout);
        optionOneLayout.setOnClickListener(
                this::onOptionOneClick
        );

        optionTwoLayout = findViewById(R.id.no_instant_premium_layout);
        optionTwoLayout.setOnClickListener(
                this::onOptionTwoClick
        );

        optionOneStatus = findViewById(R.id.instant_premium_status);
        optionTwoStatus = findViewById(R.id.no_instant_premium_status);

        optionTwoDetail = findViewById(R.id.no_instant_premium_detail);
        optionOneDetail = findViewById(R.id.instant_premium_detail);

        // The session may be null here, so it is checked before isPurchased; a purchase tints
        // option one and reveals its status label.
        if (mApplication.getSession() != null && mApplication.getSession().isPurchased()) {
            optionOneLayout.setBackgroundColor(getResources().getColor(R.color.subscribed_option));
            optionOneStatus.setVisibility(View.VISIBLE);
        }
        // Premium is checked apart from the session, so this row can be highlighted whether or not
        // option one is.
        if (mApplication.isPremium()) {
            optionTwoLayout.setBackgroundColor(getResources().getColor(R.color.subscribed_option));
            optionTwoStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button enabled in onCreate goes to the parent activity declared for this screen
        // rather than just finishing.
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void startPurchase(String productId) {
        // Purchasing is not implemented.
    }

    /**
     * Both click handlers differ only in the product constant they pass to startPurchase.
     */
    private void onOptionOneClick(View view) {
        startPurchase(NetworkCellAR.PRODUCT_INSTANT_PREMIUM);
    }

    private void onOptionTwoClick(View view) {
        startPurchase(NetworkCellAR.PRODUCT_NO_INSTANT_PREMIUM);
    }
}
