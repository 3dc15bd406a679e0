package app.ui;

import app.filter.CdmaRecordWrapper;
import app.filter.GsmDetail;
import app.filter.GsmRecordWrapper;
import app.filter.SampleConfig;
import app.filter.LteRecordWrapper;
import app.filter.Telemetry;
import app.filter.NrRecordWrapper;
import app.filter.FilterConfig;
import app.filter.UmtsRecordWrapper;
import app.location.AppState;
import app.location.LocationTracker;
import app.location.OrientationSensor;
import app.network.signal.NetworkTypeInfo;
import app.parsing.ResultHandler;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melnerex.networkcellar.R;
import com.melnerex.networkcellar.services.NetworkSurveyService;
import com.melnerex.networkcellar.services.ServiceBoundFragment;
import com.melnerex.networkcellar.views.CameraView;

import java.util.List;

/**
 * Receives survey results from NetworkSurveyService while bound. Only valid, enabled cells are
 * passed to the CameraView renderer, and the per-record callbacks stay empty.
 */
public class SurveyFragment extends ServiceBoundFragment implements ResultHandler {

    protected CameraView surveyPanel;

    @Override
    public void onResume() {
        super.onResume();
        bindToService();
    }

    @Override
    public void onPause() {
        // onCreateView has already built surveyPanel when onPause runs, so it is non-null here.
        // Each pause calls the panel's onPause through resetPanel.
        resetPanel();
        super.onPause();
    }

    // Registers this fragment for survey results and requests a cell update
    @Override
    protected void onServiceBound(NetworkSurveyService service) {
        service.beginSurvey(this);
        service.scheduleCellUpdate();
    }

    @Override
    protected void onServiceUnbound(NetworkSurveyService service) {
        // Mirrors beginSurvey in onServiceBound, so results stop reaching this fragment after
        // unbinding.
        service.endSurvey(this);
    }

    private void resetPanel() {
        surveyPanel.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape is handled as portrait here, while onCreateView
        // treats anything other than portrait as landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The session may not exist yet, so it is null-checked on each use. The seek bar is
            // shown only in landscape.
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onLandscape();
            surveyPanel.showSeekBar();
        } else {
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onPortrait();
            surveyPanel.hideSeekBar();
        }
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View signalView = inflater.inflate(R.layout.signal_fragment, parent, false);

        // Fetch the root view of the fragment and apply the current theme’s background
        View signalRoot = signalView.findViewById(R.id.signal_root);
        ThemeManager.applyViewBackground(signalRoot);

        // Initialize the signal panel with the inflated view
        surveyPanel = new CameraView(getActivity(), signalView);

        // Adapt the session and the panel to the current screen orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onPortrait();
            surveyPanel.hideSeekBar();
        } else {
            if (AppState.INSTANCE.getSession() != null) AppState.INSTANCE.getSession().onLandscape();
            surveyPanel.showSeekBar();
        }

        // Register the signal panel for orientation updates
        OrientationSensor sensors = AppState.INSTANCE.getSensors();
        // Without sensors the panel gets no orientation. Pushing the current value at once lets it
        // draw before the first sensor event.
        if (sensors != null) {
            sensors.addListener(surveyPanel);
            surveyPanel.onOrientationChanged(sensors.getOrientation());
        }

        // Register the signal panel for location updates
        LocationTracker tracker = AppState.INSTANCE.getTracker();
        if (tracker != null) {
            // onDestroyView removes this callback with the same null check, so registration and
            // removal stay paired.
            tracker.addCallback(surveyPanel);
            // Populate the signal panel early with the most recent location, if available
            if (tracker.getLocationOrRequest() != null) {
                surveyPanel.onLocationChanged(tracker.getLocationOrRequest());
                surveyPanel.setDataText(tracker.getAddress());
            }
        }

        View signalContainer = signalView.findViewById(R.id.signal_container);

        // Initialize the BottomSheetBehavior for the signal container
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(signalContainer);

        // Start with the signal container collapsed
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Add a callback to the Bottom Sheet to monitor and react to any state changes
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet is brought back to collapsed
                if (newState == BottomSheetBehavior.STATE_HIDDEN) bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
        });

        return surveyPanel.getContainer();
    }

    /*
     * Passes the details of each enabled cell to the panel's renderer.
     */
    private void dispatchSurveys(@NonNull List<NetworkTypeInfo> nets) {
        GsmDetail gsm;
        FilterConfig umts;
        SampleConfig lte;
        Telemetry nr;

        // Entries are handled in list order. Each cellInfo cast must match its networkType, or a
        // ClassCastException is thrown.
        for (NetworkTypeInfo net : nets) {
            switch (net.networkType) {
                case NONE:
                    // A NONE entry ends the dispatch
                    return;

                case GSM:
                    gsm = ((GsmRecordWrapper)net.cellInfo).getDetail();

                    // A cell reaches the renderer only when it is both valid and enabled; either
                    // being false skips it.
                    if (gsm.isInitialized() && gsm.getRegistered().getValue())
                        surveyPanel.getRenderer().setGsmInfo(gsm);
                    break;

                case UMTS:
                    umts = ((UmtsRecordWrapper) net.cellInfo).getDetail();

                    if (umts.isInitialized() && umts.getEnabled().getValue())
                        surveyPanel.getRenderer().setUmtsInfo(umts);
                    break;

                case LTE:
                    lte = ((LteRecordWrapper) net.cellInfo).getDetail();

                    if (lte.isInitialized() && lte.getEnabled().getValue())
                        surveyPanel.getRenderer().setLteInfo(lte);
                    break;

                case NR:
                    nr = ((NrRecordWrapper) net.cellInfo).getDetail();

                    if (nr.isInitialized() && nr.getEnabled().getValue())
                        surveyPanel.getRenderer().setNrInfo(nr);
                    break;

                // CDMA and any other type land here and are never drawn.
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registrations made in onCreateView, and the renderer's own, when the view
        // goes. A missing sensor or tracker is skipped, as it was on registration.
        OrientationSensor sensors = AppState.INSTANCE.getSensors();
        if (sensors != null) sensors.removeListener(surveyPanel);
        if (sensors != null) sensors.removeListener(surveyPanel.getRenderer());

        LocationTracker tracker = AppState.INSTANCE.getTracker();
        if (tracker != null) tracker.removeCallback(surveyPanel);

        super.onDestroyView();
    }

    @Override
    public void handleList(@NonNull List<NetworkTypeInfo> nets) {
        dispatchSurveys(nets);
    }

    // The single-record callbacks below are not used by this fragment
    @Override
    public void handleGsm(GsmRecordWrapper record) { }

    @Override
    public void handleUmts(UmtsRecordWrapper record) { }

    @Override
    public void handleCdma(CdmaRecordWrapper record) { }

    @Override
    public void handleLte(LteRecordWrapper record) { }

    @Override
    public void handleNr(NrRecordWrapper record) { }

    @Override
    public void handleNetworkTypes(String dataNetwork, String voiceNetwork) { }
}
