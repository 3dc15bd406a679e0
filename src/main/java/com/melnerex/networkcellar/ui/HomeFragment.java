package com.melnerex.networkcellar.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.ThemeManager;

import com.melnerex.networkcellar.NetworkCellAR;
import com.melnerex.networkcellar.R;
import com.melnerex.networkcellar.activity.IAPActivity;
import com.melnerex.networkcellar.activity.MainActivity;
import com.melnerex.networkcellar.activity.Menu1Activity;
import com.melnerex.networkcellar.activity.Menu2Activity;
import com.melnerex.networkcellar.activity.Menu3Activity;
import com.melnerex.networkcellar.activity.PolicyActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import app.carousel.CarouselItem;

public class HomeFragment extends Fragment {

    /**
     * Created in onCreateView with the no-argument constructor, so it posts to the looper of the
     * thread running onCreateView, the main thread, which is why the task may change views
     * directly.
     */
    private Handler handler;
    /**
     * The one-second status refresh. It reschedules itself at the end of each run, so only
     * removeCallbacks in onPause stops the chain. Both fields stay null until onCreateView has
     * run.
     */
    private Runnable refreshTask;

    /**
     * Fills the three labels from constants and the device's Build fields. For example, a device
     * reporting release 13 and SDK 33 shows "Android version 13 - API 33", and the integer 4 is
     * joined in as "App version 1.0.2 - Release 4".
     */
    private void showAppInfo(View root) {
        String packageName = "com.melnerex.networkcellar";
        String appVersion = "App version 1.0.2" + " - Release " + 4;
        String androidVersion = "Android version " + Build.VERSION.RELEASE + " - API " + Build.VERSION.SDK_INT;

        setTextById(root, R.id.versionCode, packageName);
        setTextById(root, R.id.versionRelease, appVersion);
        setTextById(root, R.id.androidVersion, androidVersion);
    }

    /**
     * Looks the view up under root and sets its text, and does nothing when the id is absent from
     * the layout, so a missing label does not crash showAppInfo.
     */
    private void setTextById(View root, int viewId, String text) {
        TextView textView = root.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Uses the fragment's current context; it is called only from openMenu2OrPurchase, a click
     * handler that runs while the fragment is on screen.
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    // WifiManager.isWifiApEnabled is hidden API, so it is called through reflection
    private boolean isHotspotEnabled(Context context) {
        // Defaults to false. Any reflection failure (method not found, invocation error, or a null
        // result failing to unbox) is caught and also yields false, so callers cannot tell "off"
        // from "could not ask".
        boolean result = false;
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // getMethod finds only public methods; a NoSuchMethodException here goes to the catch
            // block.
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            result = (Boolean) method.invoke(wifiManager);
        } catch (Exception ex) {
            result = false;
            // The stack trace goes to standard error, and the caller only sees false.
            ex.printStackTrace();
        }
        return result;
    }

    private void openMenu1(View v) {
        // The cast requires the hosting activity to be MainActivity, or a ClassCastException is
        // thrown. releaseSession is called before Menu1Activity starts, and this is the only
        // launch in this fragment that does so.
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.releaseSession();
        Intent i = new Intent(getContext(), Menu1Activity.class);
        // NO_HISTORY keeps the launched activity out of the back stack once the user leaves it.
        // The Menu2Activity, Menu3Activity, IAPActivity and PolicyActivity launches use the same
        // flag.
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
    }

    private void openMenu2OrPurchase(View v) {
        // When canUsePremiumFeature is true the menu opens, and users who are not premium first
        // get a toast with their remaining trial count.
        if (((NetworkCellAR) requireContext().getApplicationContext()).canUsePremiumFeature()) {
            if(!((NetworkCellAR)requireContext().getApplicationContext()).isPremium()){
                // the free trial allows 5 uses
                int nbUses = 5 - ((NetworkCellAR)requireActivity().getApplicationContext()).usageCount;
                if (nbUses < 0) nbUses = 0;
                showToast("remaining " + nbUses + " use");
            }
            Intent i = new Intent(getContext(), Menu2Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(i);
        } else {
            // Without access to the feature, the purchase screen opens instead of the menu, and no
            // toast is shown.
            Intent i = new Intent(getContext(), IAPActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(i);
        }
    }

    private void openMushroomIdentMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.mushroomident"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openInsectIdentMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.insectident"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openCityWalkHelperMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.citywalkhelper"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openGolfCourseBuilderMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.golfcoursebuilder"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openMobileDataControllerMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.mobiledatacontroller"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openOpenWifiSeekerMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.openwifiseeker"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openIslandsArMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.islandsar"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openEverlastingMemoryMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.everlastingmemory"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openFlowerIdentMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.flowerident"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openHoroscopeMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.horoscope"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    /**
     * Unlike openMenu1, it does not call releaseSession, and unlike openMenu2OrPurchase, it has no
     * premium check.
     */
    private void openMenu3(View v) {
        Intent i = new Intent(getContext(), Menu3Activity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
    }

    private void openReshapeMeMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.reshapeme"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openHeartArMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.heartar"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openHairColorMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.haircolor"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openMountainPeakArMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.mountainpeakar"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openPhoto2SketchMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.photo2sketch"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openLiveFootStreamMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.livefootstream"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openRadioOnlineMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.radionline"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openGasolinePricesMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.gasolineprices"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    /**
     * The policy flag is sent as the String "true", not as a boolean extra, so a getBooleanExtra
     * read would get its default value; openTermsPolicy sends "false" to the same activity.
     */
    private void openPrivacyPolicy(View v) {
        Intent i = new Intent(getContext(), PolicyActivity.class);
        i.putExtra("privacy-policy", "true");
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
    }

    private void openTermsPolicy(View v) {
        Intent i = new Intent(getContext(), PolicyActivity.class);
        i.putExtra("privacy-policy", "false");
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
    }

    private void openNetworkCellarMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.networkcellar"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
            Toast.makeText(getContext(), anfe.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The message/rfc822 type limits the chooser to apps that accept email. EXTRA_EMAIL takes a
     * String array even for one recipient, and the catch shows a toast when nothing can handle the
     * chooser.
     */
    private void sendInfoEmail(View v) {
        String[] recipients = {"contact@mail.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Info");

        try {
            startActivity(Intent.createChooser(emailIntent, "Email"));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPeakFinderArMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.peakfinderar"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openDriverAssistanceMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.driverassistancesystem"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    private void openBirdIdentMarket(View v) {
        Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.melnerex.birdident"));
        try {
            startActivity(playStore);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, and the null check turns
     * that into false. isConnectedOrConnecting also counts a network that is still connecting as
     * connected.
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ThemeManager.applyAccentBackground(root);
        ImageCarousel carousel = root.findViewById(R.id.carousel);

        // Carousel with List
        List<CarouselItem> list = new ArrayList<>();
        // Five slides in display order, each a drawable with an empty caption.
        list.add(
                new CarouselItem(
                        R.drawable.preview_carousel_2,
                        ""
                )
        );
        list.add(
                new CarouselItem(
                        R.drawable.preview_carousel_3,
                        ""
                )
        );
        list.add(
                new CarouselItem(
                        R.drawable.preview_carousel_4,
                        ""
                )
        );
        list.add(
                new CarouselItem(
                        R.drawable.preview_carousel_5,
                        ""
                )
        );
        list.add(
                new CarouselItem(
                        R.drawable.preview_carousel_6,
                        ""
                )
        );

        // The carousel gets the list once here; nothing in this fragment changes the slides
        // afterwards.
        carousel.setData(list);

        handler = new Handler();
        // Each run calls requireContext, which throws IllegalStateException when the fragment is
        // not attached, so the task depends on onPause removing it. root is captured from this
        // call, so the task always updates this inflated view.
        refreshTask = new Runnable() {
            @Override
            public void run() {

                // The four branches cover the four combinations of network and hotspot state.
                // Connected with hotspot shows all four views with the sharing title. Connected
                // without hotspot shows the amoeba and the network card. Neither hides everything
                // with the unknown title. Hotspot without network shows only the two hotspot
                // cards. Each condition calls the helpers again rather than reusing a result, so
                // one run may use reflection several times.
                if (isNetworkConnected(requireContext()) && isHotspotEnabled(requireContext())){
                    TextView tv = root.findViewById(R.id.activity_networkinfo_title_tv);
                    tv.setText(R.string.network_status_hotspot_sharing);
                    root.findViewById(R.id.amoeba).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.card_network).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.card_hotspot).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.card_hotspot_details).setVisibility(View.VISIBLE);

                } else if (isNetworkConnected(requireContext()) && !isHotspotEnabled(requireContext())) {
                    TextView tv = root.findViewById(R.id.activity_networkinfo_title_tv);
                    tv.setText(R.string.network_status_connected);
                    root.findViewById(R.id.amoeba).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.card_network).setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the hidden cards' space in the layout, so
                    // the screen does not reflow as the state changes each second.
                    root.findViewById(R.id.card_hotspot).setVisibility(View.INVISIBLE);
                    root.findViewById(R.id.card_hotspot_details).setVisibility(View.INVISIBLE);

                } else if (!isNetworkConnected(requireContext()) && !isHotspotEnabled(requireContext())) {
                    TextView tv = root.findViewById(R.id.activity_networkinfo_title_tv);
                    tv.setText(R.string.network_status_unkown);
                    root.findViewById(R.id.amoeba).setVisibility(View.INVISIBLE);
                    root.findViewById(R.id.card_network).setVisibility(View.INVISIBLE);
                    root.findViewById(R.id.card_hotspot).setVisibility(View.INVISIBLE);
                    root.findViewById(R.id.card_hotspot_details).setVisibility(View.INVISIBLE);

                } else if (!isNetworkConnected(requireContext())) {
                    if (isHotspotEnabled(requireContext())){
                        TextView tv = root.findViewById(R.id.activity_networkinfo_title_tv);
                        tv.setText(R.string.network_status_hotspot_activated);
                        root.findViewById(R.id.amoeba).setVisibility(View.INVISIBLE);
                        root.findViewById(R.id.card_network).setVisibility(View.INVISIBLE);
                        root.findViewById(R.id.card_hotspot).setVisibility(View.VISIBLE);
                        root.findViewById(R.id.card_hotspot_details).setVisibility(View.VISIBLE);
                    }
                }

                // Schedule the next refresh after 1 second
                handler.postDelayed(this, 1000);
            }
        };

        // Start the periodic refresh
        handler.postDelayed(refreshTask, 1000);

        // Each listener only passes the clicked view to a private method, and none of those
        // methods reads it.
        root.findViewById(R.id.btn_menu1).setOnClickListener(v -> {
            openMenu1(v);
        });
        root.findViewById(R.id.btn_menu2).setOnClickListener(v -> {
            openMenu2OrPurchase(v);
        });
        root.findViewById(R.id.btn_menu3).setOnClickListener(v -> {
            openMenu3(v);
        });
        root.findViewById(R.id.privacyPolicy).setOnClickListener(v -> {
            openPrivacyPolicy(v);
        });
        root.findViewById(R.id.termsPolicy).setOnClickListener(v -> {
            openTermsPolicy(v);
        });

        // The version labels are set once each time the view is created, not by the refresh task.
        showAppInfo(root);

        // The rate button opens this app's own listing, and contacts_btn opens the email chooser.
        // Each remaining button opens one other store listing.
        root.findViewById(R.id.rateBtn).setOnClickListener(v -> {
            openNetworkCellarMarket(v);
        });
        root.findViewById(R.id.contacts_btn).setOnClickListener(v -> {
            sendInfoEmail(v);
        });
        root.findViewById(R.id.peakFinderAr_btn).setOnClickListener(v -> {
            openPeakFinderArMarket(v);
        });
        root.findViewById(R.id.driverAssistanceSystem_btn).setOnClickListener(v -> {
            openDriverAssistanceMarket(v);
        });
        root.findViewById(R.id.birdIdent_btn).setOnClickListener(v -> {
            openBirdIdentMarket(v);
        });
        root.findViewById(R.id.mushroomIdent_btn).setOnClickListener(v -> {
            openMushroomIdentMarket(v);
        });
        root.findViewById(R.id.insectIdent_btn).setOnClickListener(v -> {
            openInsectIdentMarket(v);
        });
        root.findViewById(R.id.cityWalkHelper_btn).setOnClickListener(v -> {
            openCityWalkHelperMarket(v);
        });
        root.findViewById(R.id.golfCourseBuilder_btn).setOnClickListener(v -> {
            openGolfCourseBuilderMarket(v);
        });
        root.findViewById(R.id.mobileDataController_btn).setOnClickListener(v -> {
            openMobileDataControllerMarket(v);
        });
        root.findViewById(R.id.openWifiSeeker_btn).setOnClickListener(v -> {
            openOpenWifiSeekerMarket(v);
        });
        root.findViewById(R.id.islandsAr_btn).setOnClickListener(v -> {
            openIslandsArMarket(v);
        });
        root.findViewById(R.id.everlastingMemory_btn).setOnClickListener(v -> {
            openEverlastingMemoryMarket(v);
        });
        root.findViewById(R.id.flowerIdent_btn).setOnClickListener(v -> {
            openFlowerIdentMarket(v);
        });
        root.findViewById(R.id.horoscope_btn).setOnClickListener(v -> {
            openHoroscopeMarket(v);
        });
        root.findViewById(R.id.reshapeMe_btn).setOnClickListener(v -> {
            openReshapeMeMarket(v);
        });
        root.findViewById(R.id.heartAr_btn).setOnClickListener(v -> {
            openHeartArMarket(v);
        });
        root.findViewById(R.id.hairColor_btn).setOnClickListener(v -> {
            openHairColorMarket(v);
        });
        root.findViewById(R.id.mountainPeakAr_btn).setOnClickListener(v -> {
            openMountainPeakArMarket(v);
        });
        root.findViewById(R.id.photo2Sketch_btn).setOnClickListener(v -> {
            openPhoto2SketchMarket(v);
        });
        root.findViewById(R.id.liveFootStream_btn).setOnClickListener(v -> {
            openLiveFootStreamMarket(v);
        });
        root.findViewById(R.id.radioOnline_btn).setOnClickListener(v -> {
            openRadioOnlineMarket(v);
        });
        root.findViewById(R.id.gasolinePrices_btn).setOnClickListener(v -> {
            openGasolinePricesMarket(v);
        });

        return root;
    }

    /**
     * Only calls the superclass; the refresh loop is stopped in onPause, not here.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending post of refreshTask, so no run happens while the fragment is
        // paused.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the task again one second after resuming. Because the task reschedules itself,
        // after a pause this single post restarts the chain that onPause removed.
        handler.postDelayed(refreshTask, 1000);
    }

}
