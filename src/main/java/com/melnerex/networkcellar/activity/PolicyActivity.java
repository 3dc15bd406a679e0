/*
 * Shows one of two bundled HTML policy pages in a WebView under a themed toolbar with an up arrow.
 * onCreate picks the page from the launching intent, and onOptionsItemSelected turns the up arrow
 * into navigation to the parent activity.
 */
package com.melnerex.networkcellar.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.melnerex.networkcellar.R;

import app.ui.ThemeManager;

public class PolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the views inflated from the layout
        // pick up its attributes.
        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        ThemeManager.applyToolbarBackground(toolbar);
        WebView webView = findViewById(R.id.webview);
        // The privacy page loads only when the "privacy-policy" extra is exactly the string
        // "true". A null intent, a missing extra or any other value loads the google-policy page,
        // and calling equals on the literal keeps a null extra from throwing.
        String url = getIntent() != null && "true".equals(getIntent().getStringExtra("privacy-policy")) ? "file:///android_asset/privacy-policy.html" : "file:///android_asset/google-policy.html";
        webView.loadUrl(url);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home. navigateUpFromSameTask finishes this activity
        // and opens the parent declared in the manifest, and returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
