/*
 * Runs NetworkSurveyService under Robolectric, with the telephony shadow supplying cell lists, and
 * collects what it reports through a recording ResultHandler. The service polls on a worker thread
 * named NetworkSurveyService: seconds() advances the clock and drains only that thread's looper,
 * and results cross back to the test thread through the Events queue. The tests cover the
 * one-second poll with its network names, stopping and one-off updates, recovery after the
 * location permission is refused, and the conversion of each cell type into a record, along with
 * the batches that follow.
 */
package com.melnerex.networkcellar.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.filter.*;
import app.location.AppState;
import app.location.LocationTracker;
import app.network.signal.CellNetworkType;
import app.network.signal.NetworkTypeInfo;
import app.parsing.ResultHandler;

@RunWith(RobolectricTestRunner.class)
public class NetworkSurveyServiceTest {

    /**
     * Reset in setUp for each test; telephony is the shadow whose cell list and network types the
     * service reads.
     */
    private Application app;
    private ShadowTelephonyManager telephony;

    /** What a survey hands its listener: the network names, the records, then each batch. */
    static class Events implements ResultHandler {
        /**
         * Batches arrive on the survey thread, so a blocking queue hands them to the test, which
         * waits in batch().
         */
        final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        final List<Object> records = new ArrayList<>();
        /**
         * Written on the survey thread and read by the test, hence volatile; it holds the data and
         * voice names joined by a slash.
         */
        volatile String pair;
        public void handleNetworkTypes(String data, String voice) { pair = data + "/" + voice; }
        public void handleList(List<NetworkTypeInfo> batch) { queue.add(batch); }
        public void handleCdma(CdmaRecordWrapper record) { records.add(record); }
        public void handleGsm(GsmRecordWrapper record) { records.add(record); }
        public void handleUmts(UmtsRecordWrapper record) { records.add(record); }
        public void handleLte(LteRecordWrapper record) { records.add(record); }
        public void handleNr(NrRecordWrapper record) { records.add(record); }

        /**
         * Waits up to five seconds for the next batch and gives null on timeout, so a following
         * size() fails with an exception; the cast holds because handleList is the queue's only
         * writer.
         */
        List<NetworkTypeInfo> batch() throws InterruptedException {
            return (List<NetworkTypeInfo>) queue.poll(5, TimeUnit.SECONDS);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The ANDROID_ID set here is the device id the GSM record reports.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Telephony is reported present and precise location granted; the location test takes that
        // grant away again.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        // These types only show as LTE/GSM once READ_PHONE_STATE is granted; until then the survey
        // reports Unknown/Unknown.
        telephony.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        telephony.setVoiceNetworkType(TelephonyManager.NETWORK_TYPE_GSM);
        // A fresh tracker for each test; the last test removes it to make a scan fail.
        AppState.INSTANCE.setTracker(new LocationTracker());
    }

    /**
     * Package-level builders, also used by CellInfoRecorderTest; the arguments set registration
     * and the varied channel or strength, and the other identity values are fixed.
     */
    static CellInfo lte(boolean registered, int earfcn, int rsrp) {
        return CellInfoLteBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("208").setMnc("01").setTac(7)
                        .setCi(1234).setEarfcn(earfcn).setPci(11).setBandwidth(10000).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).setRsrq(-9).build())
                .build();
    }

    static CellInfo gsm(boolean registered, int dbm) {
        return CellInfoGsmBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("208").setMnc("01").setLac(5)
                        .setCid(6).setArfcn(20).setBsic(3).build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(dbm).build()).build();
    }

    static CellInfo umts(boolean registered, int rssi) {
        return CellInfoWcdmaBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setMcc("208").setMnc("01").setLac(5)
                        .setCid(6).setUarfcn(10700).setPsc(100).build())
                .setCellSignalStrength(CellSignalStrengthWcdmaBuilder.newBuilder().setRssi(rssi).setRscp(-90)
                        .setEcno(-5).build()).build();
    }

    static CellInfo nr(boolean registered, int ssRsrp) {
        return CellInfoNrBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc("208").setMnc("01").setTac(7)
                        .setNci(99L).setNrarfcn(620000).setPci(5).build())
                .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder().setSsRsrp(ssRsrp).setSsRsrq(-10)
                        .setSsSinr(15).build()).build();
    }

    /** Robolectric has no CDMA cell builder: made through the platform's own hidden setters. */
    static CellInfo cdma(int dbm) {
        // The identity gets 2, 3 and 4 as its first three numbers and a zero position; the
        // strength repeats dbm for both of its dBm values with Ec/Io -75.
        CellInfoCdma cell = ReflectionHelpers.callConstructor(CellInfoCdma.class);
        ReflectionHelpers.callInstanceMethod(cell, "setCellIdentity", from(CellIdentityCdma.class,
                ReflectionHelpers.callConstructor(CellIdentityCdma.class, from(int.class, 2), from(int.class, 3),
                        from(int.class, 4), from(int.class, 0), from(int.class, 0), from(String.class, "Op"),
                        from(String.class, "Op"))));
        ReflectionHelpers.callInstanceMethod(cell, "setCellSignalStrength", from(CellSignalStrengthCdma.class,
                ReflectionHelpers.callConstructor(CellSignalStrengthCdma.class, from(int.class, dbm),
                        from(int.class, -75), from(int.class, dbm), from(int.class, -75), from(int.class, 5))));
        return cell;
    }

    /** Lets the service's worker thread run its polls for the given seconds. */
    static void seconds(int n) {
        // One second at a time, so each poll scheduled a second apart comes due and runs before
        // the next step; the main looper is not idled here.
        for (int i = 0; i < n; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // The survey worker is found by its thread name; while it does not exist, nothing
                // is idled.
                if ("NetworkSurveyService".equals(looper.getThread().getName())) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    @Test
    public void surveyPollsEverySecondWithNetworkNamesUntilEnded() throws Exception {
        // Three valid, unregistered cells; both listeners get each poll's batch.
        telephony.setCallbackCellInfos(Arrays.asList(lte(false, 100, -100), gsm(false, -85), lte(false, 200, -110)));
        NetworkSurveyService service = Robolectric.buildService(NetworkSurveyService.class).create().get();
        Events first = new Events();
        Events second = new Events();
        service.beginSurvey(first);
        service.beginSurvey(second);

        seconds(1);
        assertEquals(3, first.batch().size());
        assertEquals("Unknown/Unknown", first.pair);
        second.batch();
        // Granted between polls, so the poll that follows reports the LTE/GSM types set in setUp.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        seconds(1);
        first.batch();
        second.batch();
        assertEquals("LTE/GSM", first.pair);

        // Ending the first survey stops the service, and the second listener gets nothing over the
        // next three seconds.
        service.endSurvey(first);
        assertTrue(shadowOf(service).isStoppedBySelf());
        seconds(3);
        assertNull(second.queue.poll(1, TimeUnit.SECONDS));
        // scheduleCellUpdate brings exactly one batch in three seconds, so it asks for a single
        // scan rather than restarting the poll.
        service.scheduleCellUpdate();
        seconds(3);
        assertEquals(3, second.batch().size());
        assertNull(second.queue.poll(1, TimeUnit.SECONDS));
    }

    /** The phone's own rule, which Robolectric's telephony leaves out: cell updates need the precise location. */
    @Implements(TelephonyManager.class)
    public static class LocationCheckedTelephony extends ShadowTelephonyManager {
        /**
         * Checks the grant on each call, then behaves as the stock shadow.
         */
        @Implementation
        protected void requestCellInfoUpdate(Executor executor, TelephonyManager.CellInfoCallback callback) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("ACCESS_FINE_LOCATION");
            }
            super.requestCellInfoUpdate(executor, callback);
        }
    }

    @Test
    @Config(shadows = LocationCheckedTelephony.class)
    public void surveyRefusedTheLocationStartsAgainOnceItIsGranted() throws Exception {
        // The survey's cell requests now throw, and two seconds pass without a batch.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        telephony.setCallbackCellInfos(Collections.singletonList(lte(false, 100, -100)));
        NetworkSurveyService service = Robolectric.buildService(NetworkSurveyService.class).create().get();
        Events first = new Events();
        service.beginSurvey(first);
        seconds(2);
        assertNull(first.queue.poll(1, TimeUnit.SECONDS));

        // After the grant, a new survey on the same service gets its batch within a second.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Events later = new Events();
        service.beginSurvey(later);
        seconds(1);
        assertEquals(1, later.batch().size());
    }

    @Test
    public void validCellsBecomeRecordsThenOneBatchPerScan() throws Exception {
        // Six cells give five records: the LTE record is the unregistered EARFCN 100 one, so the
        // registered cell with an unavailable EARFCN made none. The rest come in the order GSM,
        // CDMA, UMTS, LTE, NR, and each batch entry holds the same record the listener got.
        telephony.setCallbackCellInfos(Arrays.asList(gsm(true, -85), cdma(-90), umts(false, -80),
                lte(true, CellInfo.UNAVAILABLE, -70), lte(false, 100, -100), nr(false, -95)));
        NetworkSurveyService service = Robolectric.buildService(NetworkSurveyService.class).create().get();
        Events events = new Events();
        service.beginSurvey(events);
        seconds(1);

        List<NetworkTypeInfo> batch = events.batch();
        assertEquals(5, events.records.size());
        CellNetworkType[] types = {CellNetworkType.GSM, CellNetworkType.CDMA, CellNetworkType.UMTS,
                CellNetworkType.LTE, CellNetworkType.NR};
        for (int i = 0; i < 5; i++) {
            assertEquals(types[i], batch.get(i).networkType);
            assertEquals(events.records.get(i), batch.get(i).cellInfo);
        }
        GsmDetail gsm = ((GsmRecordWrapper) batch.get(0).cellInfo).getDetail();
        // Expected: device-1 from setUp, sequence and scan count 1 for the first record of the
        // first scan, registered, MCC 208, ARFCN 20 and signal -85.
        assertEquals("GsmRecord device-1 1 1 true 208 20 -85.0", ((GsmRecordWrapper) batch.get(0).cellInfo).getName()
                + " " + gsm.getDeviceId() + " " + gsm.getSequence() + " " + gsm.getScanCount() + " "
                + gsm.getRegistered().getValue() + " " + gsm.getMcc().getValue() + " " + gsm.getArfcn().getValue()
                + " " + gsm.getSignalLevel().getValue());
        CdmaDetail cdma = ((CdmaRecordWrapper) batch.get(1).cellInfo).getDetail();
        // Sequence 2 as the second record; 3 and 4 are the identity's second and third numbers,
        // -90 is the dbm given, and Ec/Io -75 is reported divided by ten, as -7.5.
        assertEquals("2 3 4 -90.0 -7.5", cdma.getSequence() + " " + cdma.getSystemId().getValue() + " "
                + cdma.getBasestationId().getValue() + " " + cdma.getDbm().getValue() + " " + cdma.getEcio().getValue());
        FilterConfig umts = ((UmtsRecordWrapper) batch.get(2).cellInfo).getDetail();
        // The expected values, in getter order, are the sequence 3, the false registration, and
        // umts()'s 10700, 100, -80 and -90.
        assertEquals("3 false 10700 100 -80.0 -90.0", umts.getWidth() + " " + umts.getEnabled().getValue() + " "
                + umts.getLimit().getValue() + " " + umts.getOffset().getValue() + " " + umts.getGain().getValue()
                + " " + umts.getRatio().getValue());
        SampleConfig lte = ((LteRecordWrapper) batch.get(3).cellInfo).getDetail();
        // Likewise the sequence 4, then 1, then lte()'s EARFCN 100, PCI 11, RSRP -100 and RSRQ -9,
        // with the 10000 kHz bandwidth shown as MHZ_10.
        assertEquals("4 1 100 11 -100.0 -9.0 MHZ_10", lte.getCount() + " " + lte.getLimit() + " "
                + lte.getPageSize().getValue() + " " + lte.getMinCount().getValue() + " "
                + lte.getMaxRatio().getValue() + " " + lte.getMinRatio().getValue() + " " + lte.getMode());
        Telemetry nr = ((NrRecordWrapper) batch.get(4).cellInfo).getDetail();
        // For NR: sequence 5, MCC 208, the MNC "01" as 1, NRARFCN 620000, NCI 99, SS-RSRP -95 and
        // SS-RSRQ -10.
        assertEquals("5 208 1 620000 99 -95.0 -10.0", nr.getMode() + " " + nr.getMinValue().getValue() + " "
                + nr.getMaxValue().getValue() + " " + nr.getCount().getValue() + " "
                + nr.getTimestamp().getValue() + " " + nr.getThreshold().getValue() + " " + nr.getGain().getValue());

        // An empty cell list still produces a batch, an empty one.
        telephony.setCallbackCellInfos(Collections.emptyList());
        seconds(1);
        assertEquals(0, events.batch().size());
        // Without a location tracker a registered cell cannot be stored: the scan fails, empty.
        AppState.INSTANCE.setTracker(null);
        // The record is still passed to handleLte, bringing the count to six, while this scan's
        // batch arrives empty.
        telephony.setCallbackCellInfos(Collections.singletonList(lte(true, 100, -100)));
        seconds(1);
        assertEquals(0, events.batch().size());
        assertEquals(6, events.records.size());
    }
}
