/*
 * While a survey is active, the service asks the telephony system for cell information about once
 * a second and passes each result to a CellInfoRecorder, with which listeners are registered.
 * Clients bind through LocalBinder, call beginSurvey with a listener to register it and start
 * polling, then call endSurvey to remove it, stop polling and stop the service. Polling runs on a
 * private HandlerThread. From Android Q the cells arrive through a CellInfoCallback on the
 * executor, while older releases read getAllCellInfo on an executor thread. The surveying flag and
 * the generation counter, shared between the public calls and the posted runnable, decide when a
 * loop ends.
 */
package com.melnerex.networkcellar.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.telephony.TelephonyManager.CellInfoCallback;

import androidx.core.content.ContextCompat;

import app.parsing.NetworkTypeNames;
import app.parsing.ResultHandler;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkSurveyService extends Service {

    /**
     * True while a polling loop should keep running. getAndSet in startPolling lets only one
     * caller start a loop until the flag is cleared.
     */
    private final AtomicBoolean surveying = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Incremented by each startPolling. A loop whose captured value no longer matches exits on its
     * next run.
     */
    private final AtomicInteger generation = new AtomicInteger();
    private final LocalBinder binder = new LocalBinder();
    /**
     * Serves as the callback executor for requestCellInfoUpdate and runs the pre-Q reads.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    /**
     * Milliseconds, as postDelayed expects, so polls are one second apart.
     */
    private final int interval = 1000;

    private CellInfoRecorder cellSurveyor;
    private CellInfoCallback cellInfoCallback;
    private Looper workerLooper;
    private Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Context ctx = getApplicationContext();
        // The delayed polling runnables run on this dedicated thread instead of the main thread.
        // Its looper is quit in onDestroy.
        HandlerThread handlerThread = new HandlerThread("NetworkSurveyService");
        handlerThread.start();
        workerLooper = handlerThread.getLooper();
        handler = new Handler(workerLooper);
        cellSurveyor = new CellInfoRecorder(getAndroidId(), ctx);

        // The callback is built once here, before any poll. Below Q it stays null, but the only
        // calls that pass it are also Q-only.
        setupCellInfoCallback();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started.get()) {
            started.set(true);
        }
        // If the system kills the service after this call, it restarts it and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // quitSafely drops messages scheduled for the future, so pending polls do not fire.
        // shutdown lets queued tasks finish but rejects new ones.
        workerLooper.quitSafely();
        executor.shutdown();
        super.onDestroy();
    }

    private String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Any Throwable is swallowed, including a rejection after shutdown, so a late job is dropped
     * instead of crashing the caller.
     */
    private void runInBackground(Runnable job) {
        try {
            executor.execute(job);
        } catch (Throwable ignored) {
        }
    }

    private void setupCellInfoCallback() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tm == null) return;
        // CellInfoCallback and requestCellInfoUpdate exist only from API 29 (Q).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cellInfoCallback = new CellInfoCallback() {
                @Override
                public void onCellInfo(List<CellInfo> cells) {
                    String dataNet = "Unknown";
                    String voiceNet = "Unknown";
                    // Without READ_PHONE_STATE the network type getters cannot be called, so both
                    // names stay "Unknown", but the cells are still scanned.
                    if (ContextCompat.checkSelfPermission(NetworkSurveyService.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        dataNet = NetworkTypeNames.nameOf(tm.getDataNetworkType());
                        voiceNet = NetworkTypeNames.nameOf(tm.getVoiceNetworkType());
                    }
                    // Runs on an executor thread because the executor was passed with the request.
                    cellSurveyor.scan(cells, dataNet, voiceNet);
                }

                @Override
                public void onError(int errorCode, Throwable detail) {
                    super.onError(errorCode, detail);
                }
            };
        }
    }

    /**
     * Makes a single request one interval from now and does not reschedule. It returns silently
     * when telephony is absent or the handler is not yet set.
     */
    public void scheduleCellUpdate() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        PackageManager pm = getPackageManager();
        if (tm == null || !pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return;
        if (handler == null) return;
        handler.postDelayed(() -> requestCellUpdate(tm), interval);
    }

    private void requestCellUpdate(TelephonyManager tm) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tm.requestCellInfoUpdate(executor, cellInfoCallback);
            } else {
                runInBackground(() -> collectCells(tm));
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Any failure while reading or scanning is swallowed, so that poll yields no scan.
     */
    private void collectCells(TelephonyManager tm) {
        try {
            cellSurveyor.scan(tm.getAllCellInfo(), NetworkTypeNames.nameOf(tm.getNetworkType()), NetworkTypeNames.nameOf(tm.getNetworkType()));
        } catch (Throwable ignored) {
        }
    }

    private void startPolling() {
        // getAndSet returns the previous value. A second beginSurvey while a loop runs returns
        // here without starting another loop.
        if (this.surveying.getAndSet(true)) return;
        final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        PackageManager pm = getPackageManager();
        if (tm == null || !pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) return;
        // Example: the first loop captures 1. If endSurvey and a new beginSurvey happen before it
        // fires, the new loop captures 2, and the old runnable sees 2 != 1 and stops, leaving one
        // loop.
        final int currentGeneration = this.generation.incrementAndGet();
        // The first poll waits one interval, and the runnable re-posts itself.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stop rescheduling once stopped or superseded by a newer polling loop
                    if (!surveying.get() || generation.get() != currentGeneration) return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        tm.requestCellInfoUpdate(executor, cellInfoCallback);
                    } else {
                        runInBackground(() -> collectOnce(tm));
                    }
                    // Rescheduling happens only after a successful request. A SecurityException
                    // skips it and ends this loop, so the next beginSurvey starts a new one.
                    handler.postDelayed(this, interval);
                } catch (SecurityException ignored) {
                    // Clearing the flag lets the next beginSurvey start a fresh loop.
                    markStopped();
                }
            }

            // Runs on an executor thread. Failures are swallowed so the executor thread is
            // unaffected.
            private void collectOnce(TelephonyManager tm) {
                try {
                    cellSurveyor.scan(tm.getAllCellInfo(), NetworkTypeNames.nameOf(tm.getNetworkType()), NetworkTypeNames.nameOf(tm.getNetworkType()));
                } catch (Throwable ignored) {
                }
            }
        }, interval);
    }

    private void markStopped() {
        this.surveying.set(false);
    }

    /**
     * The listener is registered before polling starts, so the first result reaches it.
     * cellSurveyor is null only before onCreate has run.
     */
    public void beginSurvey(ResultHandler listener) {
        if (cellSurveyor != null) {
            cellSurveyor.addListener(listener);
        }
        startPolling();
    }

    /**
     * Clearing surveying makes the pending runnable return on its next run. stopSelf ends the
     * started state, and the service is destroyed once no client remains bound.
     */
    public void endSurvey(ResultHandler listener) {
        if (cellSurveyor != null) {
            cellSurveyor.removeListener(listener);
            markStopped();
        }
        stopSelf();
    }

    /**
     * Returns the service object itself, which works only for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public NetworkSurveyService getService() {
            return NetworkSurveyService.this;
        }
    }
}
