/*
 * Turns the platform's CellInfo readings into per-technology protobuf records, hands them to
 * registered ResultHandler listeners, and keeps a location history of serving-cell signal in the
 * history_table database and an in-memory list. scan is the entry point: under a lock it reports
 * the network types, runs each CellInfo through toRecordResult, which builds a record with the
 * matching to*Record method and notifies that technology's listener callback. For registered cells
 * it then calls the matching record* method. Each record* method takes the tracker's last location
 * and either inserts a new row or rewrites the nearby one, keeping the history list in step with
 * the table. The list is filled from the database once, in the constructor.
 */
package com.melnerex.networkcellar.services;

import app.filter.BandwidthEnum;
import app.filter.CdmaDetail;
import app.filter.CdmaRecordWrapper;
import app.filter.FilterConfig;
import app.filter.GsmDetail;
import app.filter.GsmRecordWrapper;
import app.filter.LteRecordWrapper;
import app.filter.NrRecordWrapper;
import app.filter.SampleConfig;
import app.filter.Telemetry;
import app.filter.UmtsRecordWrapper;
import app.location.AppState;
import app.location.Waypoint;
import app.network.signal.CellNetworkType;
import app.network.signal.NetworkTypeInfo;
import app.parsing.ParseUtils;
import app.parsing.ResultHandler;
import app.history.HistoryDatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import com.google.protobuf.BoolValue;
import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int64Value;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Instances are built and driven only from inside this package, because the constructor, scan,
 * addListener and removeListener are package-private.
 */
public class CellInfoRecorder {
    /**
     * Copied into the first identity field of every detail record built here.
     */
    private final String deviceId;
    private final Context context;
    /**
     * Counts scans that received a non-empty cell list. It is raised at the start of such a scan,
     * so every record built in one scan carries the same value, and the first scan's records carry
     * 1.
     */
    private int scanCount = 0;
    /**
     * Held for the whole of scan, so concurrent scan calls run one after another.
     */
    private final Object scanLock = new Object();
    private final Object cacheLock = new Object();
    /**
     * A copy-on-write set: each notify loop walks a snapshot, so adding or removing a handler
     * during a notification neither throws nor changes that loop. Adding the same handler twice
     * keeps a single entry.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    /**
     * One counter shared by all five technologies. It is taken only after a cell passes its
     * validity check, so rejected cells use no number. It is never reset.
     */
    private int recordSequence = 1;
    // Technologies ranked from oldest to newest
    private static final String[] TECHNOLOGY_NAMES = {"GSM", "CDMA", "UMTS", "LTE", "NR"};
    /**
     * Holds Waypoint entries that mirror history_table rows. Loaded entries come strongest first,
     * new entries are appended, and a replacement keeps its index.
     */
    List history;

    /**
     * Reads the whole history table on the calling thread before the constructor returns.
     */
    CellInfoRecorder(String deviceId, Context context) {
        history = new ArrayList<>();
        this.deviceId = deviceId;
        this.context = context;
        loadHistory();
    }

    /**
     * Integer.MAX_VALUE is the platform's value for an unreported field. Both dBm and Ec/Io must
     * be reported. The identity fields are optional and are checked separately in toCdmaRecord.
     */
    private boolean hasValidCdmaSignal(int dbm, int ecio) {
        if (dbm == Integer.MAX_VALUE) {
            return false;
        } else {
            return ecio != Integer.MAX_VALUE;
        }
    }

    /**
     * -1 is rejected as well because toGsmRecord substitutes -1 for arfcn and bsic below API N, so
     * on those versions every GSM cell is dropped. Example: arfcn 20, bsic 5, dbm -85 is accepted;
     * arfcn 20 with bsic -1 is rejected.
     */
    private boolean hasValidGsmIdentity(int arfcn, int bsic, int dbm) {
        if (arfcn != Integer.MAX_VALUE && arfcn != -1) {
            if (bsic == Integer.MAX_VALUE || bsic == -1) {
                return false;
            }
            return dbm != Integer.MAX_VALUE;
        }
        return false;
    }

    /**
     * Same pattern as GSM: earfcn is -1 below API N, so LTE cells are dropped there. rsrp is only
     * checked against MAX_VALUE, so the fixed fallback used below API O passes.
     */
    private boolean hasValidLteIdentity(int earfcn, int pci, int rsrp) {
        if (earfcn != Integer.MAX_VALUE && earfcn != -1) {
            if (pci == Integer.MAX_VALUE || pci == -1) {
                return false;
            }
            return rsrp != Integer.MAX_VALUE;
        }
        return false;
    }

    /**
     * No -1 case here, because toNrRecord reads both values directly with no fallback. No signal
     * value is required, so a valid NR record may carry no SS-RSRP.
     */
    private boolean hasValidNrIdentity(int nrarfcn, int pci) {
        if (nrarfcn == Integer.MAX_VALUE) {
            return false;
        } else {
            return pci != Integer.MAX_VALUE;
        }
    }

    /**
     * uarfcn is -1 below API N, which rejects every UMTS cell on those versions. No signal value
     * is checked here.
     */
    private boolean hasValidUmtsIdentity(int uarfcn, int psc) {
        if (uarfcn != Integer.MAX_VALUE && uarfcn != -1) {
            return psc != Integer.MAX_VALUE && psc != -1;
        } else {
            return false;
        }
    }

    /**
     * Three outcomes. No history entry in this grid square: insert and append. An entry that
     * shouldReplaceRecord accepts: rewrite its row and swap the in-memory entry at the same index.
     * Otherwise nothing is stored. The database write comes before the list change, so if it
     * throws, the list is untouched.
     */
    private void recordCdma(CdmaDetail cdmaRecord) {
        // The position is the tracker's last known location at the time of recording, read twice
        // from the same call chain for the two coordinates.
        double latitude = AppState.INSTANCE.getTracker().getLastLocation().getLatitude();
        double longitude = AppState.INSTANCE.getTracker().getLastLocation().getLongitude();
        if (!hasNearbyRecord(latitude, longitude)) {
            // A new helper is opened for each write and closed right after it.
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "CDMA");
            newRow.put("rsrp", cdmaRecord.getDbm().getValue());
            // CDMA supplies one signal value for this table, so rsrq is written as -1, and the
            // Waypoint below uses the same -1.
            newRow.put("rsrq", -1);
            Calendar calendar = Calendar.getInstance();
            // Minute-resolution timestamp in the device's default time zone. Locale.US keeps the
            // digits ASCII whatever the device language is. The same string goes into the row and
            // into the Waypoint so they agree.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.insert("history_table", null, newRow);
            sqLiteOpenHelper.close();
            // The row receives the float dBm, while the list entry receives it truncated to int,
            // and that int is what shouldReplaceRecord later compares.
            history.add(new Waypoint("CDMA", (int) cdmaRecord.getDbm().getValue(), -1, currentDate, latitude, longitude));
        } else if (shouldReplaceRecord(latitude, longitude, "CDMA", (int) cdmaRecord.getDbm().getValue())) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "CDMA");
            newRow.put("rsrp", cdmaRecord.getDbm().getValue());
            newRow.put("rsrq", -1);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            // rowOf is evaluated here, before history changes, because it reads the old entry's
            // stored coordinates to pick its row. The rewritten row takes the current location, so
            // the entry moves to this point.
            db.update("history_table", newRow, SAME_ROW, rowOf(latitude, longitude));
            sqLiteOpenHelper.close();
            // The lookup again uses the current location. The old entry is still in the list with
            // its old coordinates, so the first match is the same index that was just compared.
            int index = findHistoryIndex(latitude, longitude);
            if (index != -1) {
                history.remove(index);
                history.add(index, new Waypoint("CDMA", (int) cdmaRecord.getDbm().getValue(), -1, currentDate, latitude, longitude));
            }
        }
    }

    /**
     * GSM's signal is the signal-level field, which toGsmRecord fills with dBm. There is no second
     * value, so rsrq is -1.
     */
    private void recordGsm(GsmDetail gsmRecord) {
        double latitude = AppState.INSTANCE.getTracker().getLastLocation().getLatitude();
        double longitude = AppState.INSTANCE.getTracker().getLastLocation().getLongitude();
        if (!hasNearbyRecord(latitude, longitude)) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "GSM");
            newRow.put("rsrp", gsmRecord.getSignalLevel().getValue());
            newRow.put("rsrq", -1);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.insert("history_table", null, newRow);
            sqLiteOpenHelper.close();
            history.add(new Waypoint("GSM", (int) gsmRecord.getSignalLevel().getValue(), -1, currentDate, latitude, longitude));
        } else if (shouldReplaceRecord(latitude, longitude, "GSM", (int) gsmRecord.getSignalLevel().getValue())) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "GSM");
            newRow.put("rsrp", gsmRecord.getSignalLevel().getValue());
            newRow.put("rsrq", -1);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.update("history_table", newRow, SAME_ROW, rowOf(latitude, longitude));
            sqLiteOpenHelper.close();
            int index = findHistoryIndex(latitude, longitude);
            if (index != -1) {
                history.remove(index);
                history.add(index, new Waypoint("GSM", (int) gsmRecord.getSignalLevel().getValue(), -1, currentDate, latitude, longitude));
            }
        }
    }

    /**
     * For LTE, max ratio holds RSRP, written to the rsrp column, and min ratio holds RSRQ.
     */
    private void recordLte(SampleConfig lteRecord) {
        double latitude = AppState.INSTANCE.getTracker().getLastLocation().getLatitude();
        double longitude = AppState.INSTANCE.getTracker().getLastLocation().getLongitude();
        if (!hasNearbyRecord(latitude, longitude)) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "LTE");
            newRow.put("rsrp", lteRecord.getMaxRatio().getValue());
            // When RSRQ was unreported, min ratio is left unset and the protobuf getter returns a
            // default wrapper, so 0 is stored.
            newRow.put("rsrq", lteRecord.getMinRatio().getValue());
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.insert("history_table", null, newRow);
            sqLiteOpenHelper.close();
            history.add(new Waypoint("LTE", (int) lteRecord.getMaxRatio().getValue(), (int) lteRecord.getMinRatio().getValue(), currentDate, latitude, longitude));
        } else if (shouldReplaceRecord(latitude, longitude, "LTE", (int) lteRecord.getMaxRatio().getValue())) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "LTE");
            newRow.put("rsrp", lteRecord.getMaxRatio().getValue());
            newRow.put("rsrq", lteRecord.getMinRatio().getValue());
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.update("history_table", newRow, SAME_ROW, rowOf(latitude, longitude));
            sqLiteOpenHelper.close();
            int index = findHistoryIndex(latitude, longitude);
            if (index != -1) {
                history.remove(index);
                history.add(index, new Waypoint("LTE", (int) lteRecord.getMaxRatio().getValue(), (int) lteRecord.getMinRatio().getValue(), currentDate, latitude, longitude));
            }
        }
    }

    /**
     * For NR, threshold holds SS-RSRP and gain holds SS-RSRQ. If either was unreported, the unset
     * field reads as 0 here.
     */
    private void recordNr(Telemetry nrRecord) {
        double latitude = AppState.INSTANCE.getTracker().getLastLocation().getLatitude();
        double longitude = AppState.INSTANCE.getTracker().getLastLocation().getLongitude();
        if (!hasNearbyRecord(latitude, longitude)) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "NR");
            newRow.put("rsrp", nrRecord.getThreshold().getValue());
            newRow.put("rsrq", nrRecord.getGain().getValue());
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.insert("history_table", null, newRow);
            sqLiteOpenHelper.close();
            history.add(new Waypoint("NR", (int) nrRecord.getThreshold().getValue(), (int) nrRecord.getGain().getValue(), currentDate, latitude, longitude));
        } else if (shouldReplaceRecord(latitude, longitude, "NR", (int) nrRecord.getThreshold().getValue())) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "NR");
            newRow.put("rsrp", nrRecord.getThreshold().getValue());
            newRow.put("rsrq", nrRecord.getGain().getValue());
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.update("history_table", newRow, SAME_ROW, rowOf(latitude, longitude));
            sqLiteOpenHelper.close();
            int index = findHistoryIndex(latitude, longitude);
            if (index != -1) {
                history.remove(index);
                history.add(index, new Waypoint("NR", (int) nrRecord.getThreshold().getValue(), (int) nrRecord.getGain().getValue(), currentDate, latitude, longitude));
            }
        }
    }

    /**
     * For UMTS, gain holds the RSSI parsed from the signal-strength text and goes into the rsrp
     * column. rsrq is -1.
     */
    private void recordUmts(FilterConfig umtsRecord) {
        double latitude = AppState.INSTANCE.getTracker().getLastLocation().getLatitude();
        double longitude = AppState.INSTANCE.getTracker().getLastLocation().getLongitude();
        if (!hasNearbyRecord(latitude, longitude)) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "UMTS");
            newRow.put("rsrp", umtsRecord.getGain().getValue());
            newRow.put("rsrq", -1);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.insert("history_table", null, newRow);
            sqLiteOpenHelper.close();
            history.add(new Waypoint("UMTS", (int) umtsRecord.getGain().getValue(), -1, currentDate, latitude, longitude));
        } else if (shouldReplaceRecord(latitude, longitude, "UMTS", (int) umtsRecord.getGain().getValue())) {
            SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
            ContentValues newRow = new ContentValues();
            newRow.put("type", "UMTS");
            newRow.put("rsrp", umtsRecord.getGain().getValue());
            newRow.put("rsrq", -1);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String currentDate = dateFormat.format(new Date(calendar.getTimeInMillis()));
            newRow.put("date", currentDate);
            newRow.put("latitude", latitude);
            newRow.put("longitude", longitude);
            db.update("history_table", newRow, SAME_ROW, rowOf(latitude, longitude));
            sqLiteOpenHelper.close();
            int index = findHistoryIndex(latitude, longitude);
            if (index != -1) {
                history.remove(index);
                history.add(index, new Waypoint("UMTS", (int) umtsRecord.getGain().getValue(), -1, currentDate, latitude, longitude));
            }
        }
    }

    /**
     * The operator name API exists only from API P, so older devices build the record without it.
     */
    private CdmaRecordWrapper toCdmaRecord(CellInfoCdma cellInfo) {
        CellIdentityCdma identity = cellInfo.getCellIdentity();
        int systemId = identity.getSystemId();
        int networkId = identity.getNetworkId();
        int baseStationId = identity.getBasestationId();
        CharSequence operatorAlphaLong = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? identity.getOperatorAlphaLong()
                : null;

        CellSignalStrengthCdma signalStrength = cellInfo.getCellSignalStrength();
        int dbm = signalStrength.getCdmaDbm();
        int ecio = signalStrength.getCdmaEcio();
        // The check comes before any builder work, so a rejected cell does not advance
        // recordSequence.
        if (!hasValidCdmaSignal(dbm, ecio)) return null;

        // The platform reports Ec/Io in tenths of a dB, so -75 becomes -7.5.
        float normalizedEcio = ecio / 10f;

        // The sequence is read and then incremented, so the first accepted cell of all
        // technologies gets 1.
        CdmaDetail.Builder detailBuilder = CdmaDetail.newBuilder()
                .setDeviceId(deviceId)
                .setDuration("00H00M00S")
                .setMissionId("missionId")
                .setSequence(recordSequence++)
                .setScanCount(scanCount)
                .setRegistered(BoolValue.newBuilder().setValue(cellInfo.isRegistered()).build());
        if (operatorAlphaLong != null) {
            detailBuilder.setOperatorName(operatorAlphaLong.toString());
        }
        // Unreported identity fields are left unset rather than set to MAX_VALUE, so readers must
        // test hasSystemId and the other has* methods.
        if (systemId != Integer.MAX_VALUE) {
            detailBuilder.setSystemId(Int32Value.newBuilder().setValue(systemId).build());
        }
        if (networkId != Integer.MAX_VALUE) {
            detailBuilder.setNetworkId(Int32Value.newBuilder().setValue(networkId).build());
        }
        if (baseStationId != Integer.MAX_VALUE) {
            detailBuilder.setBasestationId(Int32Value.newBuilder().setValue(baseStationId).build());
        }
        // dBm and Ec/Io are set unconditionally, since hasValidCdmaSignal already excluded
        // MAX_VALUE.
        detailBuilder.setDbm(FloatValue.newBuilder().setValue(dbm).build())
                .setEcio(FloatValue.newBuilder().setValue(normalizedEcio).build());

        CdmaRecordWrapper.Builder wrapperBuilder = CdmaRecordWrapper.newBuilder()
                .setName("CdmaRecord")
                .setVersion("1.0")
                .setDetail(detailBuilder);
        return wrapperBuilder.build();
    }

    private GsmRecordWrapper toGsmRecord(CellInfoGsm cellInfo) {
        CellIdentityGsm identity = cellInfo.getCellIdentity();
        int mcc = identity.getMcc();
        int mnc = identity.getMnc();
        int lac = identity.getLac();
        int cid = identity.getCid();
        // Below API N arfcn and bsic become -1, and hasValidGsmIdentity then rejects the cell.
        int arfcn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? identity.getArfcn()
                : -1;
        int bsic = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? identity.getBsic()
                : -1;
        CharSequence operatorAlphaLong = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? identity.getOperatorAlphaLong()
                : null;

        CellSignalStrengthGsm signalStrength = cellInfo.getCellSignalStrength();
        int dbm = signalStrength.getDbm();
        // Below API O timing advance falls back to 0, which passes the check further down and is
        // stored as 0.
        int timingAdvance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? signalStrength.getTimingAdvance()
                : 0;

        // The validity check runs after all reads and before the builder, so rejected cells
        // consume no sequence number.
        if (!hasValidGsmIdentity(arfcn, bsic, dbm)) return null;

        GsmDetail.Builder detailBuilder = GsmDetail.newBuilder()
                .setDeviceId(deviceId)
                .setDuration("00H00M00S")
                .setMissionId("missionId")
                .setSequence(recordSequence++)
                .setScanCount(scanCount)
                .setRegistered(BoolValue.newBuilder().setValue(cellInfo.isRegistered()).build());
        if (operatorAlphaLong != null) {
            detailBuilder.setOperatorName(operatorAlphaLong.toString());
        }
        // 0 counts as unreported for MCC, MNC and LAC, and -1 counts as unreported for CID.
        if (mcc != Integer.MAX_VALUE && mcc != 0) {
            detailBuilder.setMcc(Int32Value.newBuilder().setValue(mcc).build());
        }
        if (mnc != Integer.MAX_VALUE && mnc != 0) {
            detailBuilder.setMnc(Int32Value.newBuilder().setValue(mnc).build());
        }
        if (lac != Integer.MAX_VALUE && lac != 0) {
            detailBuilder.setLac(Int32Value.newBuilder().setValue(lac).build());
        }
        if (cid != Integer.MAX_VALUE && cid != -1) {
            detailBuilder.setCid(Int32Value.newBuilder().setValue(cid).build());
        }
        // arfcn, bsic and dBm were all validated, so they are set without further checks.
        detailBuilder.setArfcn(Int32Value.newBuilder().setValue(arfcn).build())
                .setBsic(Int32Value.newBuilder().setValue(bsic).build())
                .setSignalLevel(FloatValue.newBuilder().setValue(dbm).build());
        // Timing advance is stored only when reported and not -1.
        if (timingAdvance != Integer.MAX_VALUE && timingAdvance != -1) {
            detailBuilder.setTimingAdvance(Int32Value.newBuilder().setValue(timingAdvance).build());
        }

        GsmRecordWrapper.Builder wrapperBuilder = GsmRecordWrapper.newBuilder()
                .setName("GsmRecord")
                .setVersion("1.0")
                .setDetail(detailBuilder);
        return wrapperBuilder.build();
    }

    /**
     * Fields are written to SampleConfig: name holds deviceId, count the sequence, limit the scan
     * count, and enabled the registered flag. Below, timeout holds MCC, retry delay MNC, base
     * delay TAC, page count CI, page size EARFCN, min count PCI, max retries timing advance, and
     * mode the bandwidth.
     */
    private LteRecordWrapper toLteRecord(CellInfoLte cellInfo) {
        CellIdentityLte identity = cellInfo.getCellIdentity();
        int mcc = identity.getMcc();
        int mnc = identity.getMnc();
        int tac = identity.getTac();
        int ci = identity.getCi();
        int earfcn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? identity.getEarfcn()
                : -1;
        int pci = identity.getPci();
        CharSequence operatorAlphaLong = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? identity.getOperatorAlphaLong()
                : null;

        CellSignalStrengthLte signalStrength = cellInfo.getCellSignalStrength();
        // Below API O, RSRP and RSRQ take fixed fallback values. These are not MAX_VALUE, so the
        // cell passes validation and the fallbacks are stored as if measured.
        int rsrp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? signalStrength.getRsrp()
                : -140;
        int rsrq = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? signalStrength.getRsrq()
                : -34;
        int timingAdvance = signalStrength.getTimingAdvance();

        if (!hasValidLteIdentity(earfcn, pci, rsrp)) return null;

        SampleConfig.Builder builder = SampleConfig.newBuilder()
                .setName(deviceId)
                .setTitle("00H00M00S")
                .setTag("missionId")
                .setCount(recordSequence++)
                .setLimit(scanCount)
                .setEnabled(BoolValue.newBuilder().setValue(cellInfo.isRegistered()).build());
        if (operatorAlphaLong != null) {
            builder.setNote(operatorAlphaLong.toString());
        }
        if (mcc != Integer.MAX_VALUE) {
            builder.setTimeout(Int32Value.newBuilder().setValue(mcc).build());
        }
        if (mnc != Integer.MAX_VALUE) {
            builder.setRetryDelay(Int32Value.newBuilder().setValue(mnc).build());
        }
        if (tac != Integer.MAX_VALUE) {
            builder.setBaseDelay(Int32Value.newBuilder().setValue(tac).build());
        }
        if (ci != Integer.MAX_VALUE) {
            builder.setPageCount(Int32Value.newBuilder().setValue(ci).build());
        }
        // EARFCN, PCI and RSRP are set unconditionally because hasValidLteIdentity already checked
        // them.
        builder.setPageSize(Int32Value.newBuilder().setValue(earfcn).build())
                .setMinCount(Int32Value.newBuilder().setValue(pci).build())
                .setMaxRatio(FloatValue.newBuilder().setValue(rsrp).build());
        if (rsrq != Integer.MAX_VALUE) {
            builder.setMinRatio(FloatValue.newBuilder().setValue(rsrq).build());
        }
        if (timingAdvance != Integer.MAX_VALUE) {
            builder.setMaxRetries(Int32Value.newBuilder().setValue(timingAdvance).build());
        }
        // Sets mode only when the bandwidth maps to a known width.
        setLteBandwidth(builder, identity);

        LteRecordWrapper.Builder wrapperBuilder = LteRecordWrapper.newBuilder()
                .setName("LteRecord")
                .setVersion("1.0")
                .setDetail(builder);
        return wrapperBuilder.build();
    }

    /**
     * In Telemetry, label holds deviceId, mode the sequence, level the scan count, enabled the
     * registered flag, min/max value MCC/MNC, offset TAC, timestamp NCI, count NRARFCN, capacity
     * PCI. SS values go to threshold, gain and bias; CSI values go to weight, ratio and scale.
     */
    private NrRecordWrapper toNrRecord(CellInfoNr cellInfo) {
        // CellInfoNr exposes its identity and signal as the base platform types, so both are cast
        // to the NR subclasses.
        CellIdentityNr identity = (CellIdentityNr) cellInfo.getCellIdentity();
        // MCC and MNC arrive as strings. The MAX_VALUE default makes the checks below leave the
        // fields unset when a string does not parse.
        int mcc = ParseUtils.parseIntOrDefault(identity.getMccString(),
                Integer.MAX_VALUE);
        int mnc = ParseUtils.parseIntOrDefault(identity.getMncString(),
                Integer.MAX_VALUE);
        int nrarfcn = identity.getNrarfcn();
        int pci = identity.getPci();
        int tac = identity.getTac();
        // NCI is a long, so its unreported value is compared against Long.MAX_VALUE.
        long nci = identity.getNci();
        CharSequence operatorAlphaLong = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? identity.getOperatorAlphaLong()
                : null;

        CellSignalStrengthNr signalStrength = (CellSignalStrengthNr) cellInfo.getCellSignalStrength();
        // All six measurements are read before the validity check. Each one is stored only when it
        // is not MAX_VALUE.
        int csiRsrp  = signalStrength.getCsiRsrp();
        int csiRsrq  = signalStrength.getCsiRsrq();
        int csiSinr  = signalStrength.getCsiSinr();
        int ssRsrp   = signalStrength.getSsRsrp();
        int ssRsrq   = signalStrength.getSsRsrq();
        int ssSinr   = signalStrength.getSsSinr();

        if (!hasValidNrIdentity(nrarfcn, pci)) return null;

        Telemetry.Builder detailBuilder = Telemetry.newBuilder()
                .setLabel(deviceId)
                .setSource("00H00M00S")
                .setTag("missionId")
                .setMode(recordSequence++)
                .setLevel(scanCount)
                .setEnabled(BoolValue.newBuilder().setValue(cellInfo.isRegistered()).build());
        if (operatorAlphaLong != null) {
            detailBuilder.setNote(operatorAlphaLong.toString());
        }
        if (mcc != Integer.MAX_VALUE) {
            detailBuilder.setMinValue(Int32Value.newBuilder().setValue(mcc).build());
        }
        if (mnc != Integer.MAX_VALUE) {
            detailBuilder.setMaxValue(Int32Value.newBuilder().setValue(mnc).build());
        }
        if (tac != Integer.MAX_VALUE) {
            detailBuilder.setOffset(Int32Value.newBuilder().setValue(tac).build());
        }
        if (nci != Long.MAX_VALUE) {
            detailBuilder.setTimestamp(Int64Value.newBuilder().setValue(nci).build());
        }
        if (nrarfcn != Integer.MAX_VALUE) {
            detailBuilder.setCount(Int32Value.newBuilder().setValue(nrarfcn).build());
        }
        if (pci != Integer.MAX_VALUE) {
            detailBuilder.setCapacity(Int32Value.newBuilder().setValue(pci).build());
        }
        // SS-RSRP in threshold is the value recordNr stores and compares.
        if (ssRsrp != Integer.MAX_VALUE) {
            detailBuilder.setThreshold(FloatValue.newBuilder().setValue(ssRsrp).build());
        }
        if (ssRsrq != Integer.MAX_VALUE) {
            detailBuilder.setGain(FloatValue.newBuilder().setValue(ssRsrq).build());
        }
        if (ssSinr != Integer.MAX_VALUE) {
            detailBuilder.setBias(FloatValue.newBuilder().setValue(ssSinr).build());
        }
        if (csiRsrp != Integer.MAX_VALUE) {
            detailBuilder.setWeight(FloatValue.newBuilder().setValue(csiRsrp).build());
        }
        if (csiRsrq != Integer.MAX_VALUE) {
            detailBuilder.setRatio(FloatValue.newBuilder().setValue(csiRsrq).build());
        }
        if (csiSinr != Integer.MAX_VALUE) {
            detailBuilder.setScale(FloatValue.newBuilder().setValue(csiSinr).build());
        }

        NrRecordWrapper.Builder wrapperBuilder = NrRecordWrapper.newBuilder()
                .setName("NrRecord")
                .setVersion("1.0")
                .setDetail(detailBuilder);
        return wrapperBuilder.build();
    }

    /**
     * In FilterConfig, label holds deviceId, width the sequence, height the scan count, enabled
     * the registered flag, min/max value MCC/MNC, bias LAC, threshold CID, opacity Ec/No, gain
     * RSSI, ratio RSCP, limit UARFCN and offset PSC.
     */
    private UmtsRecordWrapper toUmtsRecord(CellInfoWcdma cellInfo) {
        CellIdentityWcdma identity = cellInfo.getCellIdentity();
        int mcc = identity.getMcc();
        int mnc = identity.getMnc();
        int lac = identity.getLac();
        int cid = identity.getCid();
        int uarfcn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? identity.getUarfcn()
                : -1;
        int psc = identity.getPsc();
        CharSequence operatorAlphaLong = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? identity.getOperatorAlphaLong()
                : null;

        CellSignalStrengthWcdma signalStrength = cellInfo.getCellSignalStrength();
        // RSSI and RSCP are taken from the signal strength's text form after the given keys. The
        // text is produced once for each value.
        int rssi = ParseUtils.parseNumberAfter(signalStrength.toString(), "ss=");
        int rscp = ParseUtils.parseNumberAfter(signalStrength.toString(), "rscp=");

        if (!hasValidUmtsIdentity(uarfcn, psc)) return null;

        FilterConfig.Builder builder = FilterConfig.newBuilder()
                .setLabel(deviceId)
                .setDescription("00H00M00S")
                .setTag("missionId")
                .setWidth(recordSequence++)
                .setHeight(scanCount)
                .setEnabled(BoolValue.newBuilder().setValue(cellInfo.isRegistered()).build());
        if (operatorAlphaLong != null) {
            builder.setNotes(operatorAlphaLong.toString());
        }
        if (mcc != Integer.MAX_VALUE) {
            builder.setMinValue(Int32Value.newBuilder().setValue(mcc).build());
        }
        if (mnc != Integer.MAX_VALUE) {
            builder.setMaxValue(Int32Value.newBuilder().setValue(mnc).build());
        }
        if (lac != Integer.MAX_VALUE) {
            builder.setBias(Int32Value.newBuilder().setValue(lac).build());
        }
        if (cid != Integer.MAX_VALUE) {
            builder.setThreshold(Int32Value.newBuilder().setValue(cid).build());
        }
        // getEcNo exists only from API R. On older versions opacity stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int ecNo = signalStrength.getEcNo();
            if (ecNo != Integer.MAX_VALUE) {
                builder.setOpacity(FloatValue.newBuilder().setValue(ecNo).build());
            }
        }
        if (rssi != Integer.MAX_VALUE) {
            builder.setGain(FloatValue.newBuilder().setValue(rssi).build());
        }
        if (rscp != Integer.MAX_VALUE) {
            builder.setRatio(FloatValue.newBuilder().setValue(rscp).build());
        }
        // UARFCN and PSC were validated, so they are set without checks.
        builder.setLimit(Int32Value.newBuilder().setValue(uarfcn).build())
                .setOffset(Int32Value.newBuilder().setValue(psc).build());

        UmtsRecordWrapper.Builder wrapperBuilder = UmtsRecordWrapper.newBuilder()
                .setName("UmtsRecord")
                .setVersion("1.0")
                .setDetail(builder);
        return wrapperBuilder.build();
    }

    /**
     * Selects the stored row of one history entry; rowOf gives its arguments.
     */
    private static final String SAME_ROW = "latitude > ? AND latitude < ? AND longitude > ? AND longitude < ?";

    /**
     * The position of the history entry in the point's square, within 1e-9 degrees, so that a
     * replacement rewrites that entry's row and no other.
     */
    private String[] rowOf(double lat, double lon) {
        // Takes the first entry in the square, the one shouldReplaceRecord compared against.
        // Callers reach this only after that check succeeded, so an index is found.
        Waypoint record = (Waypoint) history.get(findHistoryIndex(lat, lon));
        // The bounds are passed as strings because SQLite selection arguments are strings.
        // Example: a stored latitude of 10.0 gives about 9.999999999 and 10.000000001, so only a
        // row at that exact position matches.
        return new String[]{String.valueOf(record.getLatitude() - 1e-9), String.valueOf(record.getLatitude() + 1e-9),
                String.valueOf(record.getLongitude() - 1e-9), String.valueOf(record.getLongitude() + 1e-9)};
    }

    /**
     * Linear scan that returns the first match in list order. Squares centred on different entries
     * can overlap, so a point near several entries sees only the earliest one.
     */
    private int findHistoryIndex(double lat, double lon) {
        for (int i = 0; i < history.size(); i++) {
            Waypoint record = (Waypoint) history.get(i);
            double recordLat = record.getLatitude();
            double recordLon = record.getLongitude();
            if (isWithinGrid(lat, lon, recordLat, recordLon)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The square is centred on the stored point, not on a fixed grid, and the bounds are strict,
     * so a point exactly tolerance away does not match.
     */
    private boolean isWithinGrid(double lat1, double lon1, double lat2, double lon2) {
        // Half-width of the square cell, in degrees
        double tolerance = 0.00044996400287976963;
        // Example: a stored point at (10.0, 20.0) matches (10.0004, 19.9996), since both offsets
        // are under the tolerance, but not (10.0005, 20.0).
        return lat1 > lat2 - tolerance && lat1 < lat2 + tolerance && lon1 > lon2 - tolerance && lon1 < lon2 + tolerance;
    }

    // A stored record is replaced only by an equal or newer technology with a stronger signal
    private boolean shouldReplaceRecord(double lat, double lon, String type, int signal) {
        // No entry in the square means there is nothing to replace. The record methods call this
        // only after finding one.
        int index = findHistoryIndex(lat, lon);
        if (index == -1) {
            return false;
        }
        String existingType = ((Waypoint) history.get(index)).getLabel();
        // A label missing from TECHNOLOGY_NAMES keeps rank 0, the same as GSM.
        int existingIdx = 0;
        int i = 0;
        // The loop does not stop at a match. The names are distinct, so the result is still that
        // name's position.
        while (true) {
            String[] names = TECHNOLOGY_NAMES;
            if (i >= names.length) {
                break;
            }
            if (names[i].equals(existingType)) {
                existingIdx = i;
            }
            i++;
        }
        int newIdx = 0;
        int j = 0;
        while (true) {
            String[] names = TECHNOLOGY_NAMES;
            if (j >= names.length) {
                break;
            }
            if (names[j].equals(type)) {
                newIdx = j;
            }
            j++;
        }
        // Example: an existing LTE entry at -100 is replaced by NR at -90 (rank 4 ≥ 3 and -100 <
        // -90). An equal signal never replaces.
        return newIdx >= existingIdx && ((Waypoint) history.get(index)).getSignal() < signal;
    }

    /**
     * Runs once, from the constructor, before any scan can add entries.
     */
    private void loadHistory() {
        SQLiteOpenHelper sqLiteOpenHelper = new HistoryDatabaseHelper(this.context);
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        // Strongest first, so at load time the first entry findHistoryIndex meets near a point is
        // the strongest stored one nearby.
        String orderBy = "rsrp DESC";
        Cursor cursor = db.query("history_table", null, null, null, null, null, orderBy);
        // An empty table leaves history empty, and the cursor is still closed below.
        if (cursor.moveToFirst()) {
            // Column positions are looked up once, outside the row loop.
            int typeIdx = cursor.getColumnIndex("type");
            int rsrpIdx = cursor.getColumnIndex("rsrp");
            int rsrqIdx = cursor.getColumnIndex("rsrq");
            int dateIdx = cursor.getColumnIndex("date");
            int latIdx = cursor.getColumnIndex("latitude");
            int lonIdx = cursor.getColumnIndex("longitude");
            do {
                String type = cursor.getString(typeIdx);
                int rsrp = cursor.getInt(rsrpIdx);
                int rsrq = cursor.getInt(rsrqIdx);
                String date = cursor.getString(dateIdx);
                double lat = cursor.getDouble(latIdx);
                double lon = cursor.getDouble(lonIdx);
                history.add(new Waypoint(type, rsrp, rsrq, date, lat, lon));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before its helper.
        cursor.close();
        sqLiteOpenHelper.close();
    }

    /**
     * Gives the same answer as findHistoryIndex(lat, lon) != -1.
     */
    private boolean hasNearbyRecord(double lat, double lon) {
        for (int i = 0; i < history.size(); i++) {
            Waypoint record = (Waypoint) history.get(i);
            double recordLat = record.getLatitude();
            double recordLon = record.getLongitude();
            if (isWithinGrid(lat, lon, recordLat, recordLon)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null record sends nothing. Each handler has its own try, so one throwing handler does not
     * stop the others.
     */
    private void notifyCdma(CdmaRecordWrapper record) {
        if (record == null) {
            return;
        }
        for (ResultHandler listener : (Set<ResultHandler>) listeners) {
            try {
                listener.handleCdma(record);
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }

    /**
     * Unlike the per-technology notifiers, there is no null check, and Throwable is caught, so
     * even an Error from one handler is swallowed and the others still run.
     */
    private void notifyBatch(List results) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ResultHandler listener = (ResultHandler) iterator.next();
            try {
                listener.handleList(results);
            } catch (Throwable ignored) {
                // do nothing
            }
        }
    }

    /**
     * Same pattern as notifyCdma: null is skipped and each handler is isolated.
     */
    private void notifyGsm(GsmRecordWrapper record) {
        if (record == null) {
            return;
        }
        for (ResultHandler listener : (Set<ResultHandler>) listeners) {
            try {
                listener.handleGsm(record);
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }

    /**
     * Same pattern as notifyCdma for LTE records.
     */
    private void notifyLte(LteRecordWrapper record) {
        if (record == null) {
            return;
        }
        for (ResultHandler listener : (Set<ResultHandler>) listeners) {
            try {
                listener.handleLte(record);
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }

    /**
     * Both strings are passed on as given, with no null check, and each handler is isolated.
     */
    private void notifyNetworkTypes(String dataNetwork, String voiceNetwork) {
        for (ResultHandler listener : (Set<ResultHandler>) listeners) {
            try {
                listener.handleNetworkTypes(dataNetwork, voiceNetwork);
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }


    /**
     * Same pattern as notifyCdma for NR records.
     */
    private void notifyNr(NrRecordWrapper record) {
        if (record == null) {
            return;
        }
        for (ResultHandler listener : (Set<ResultHandler>) listeners) {
            try {
                listener.handleNr(record);
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }

    /**
     * Same pattern as notifyCdma for UMTS records.
     */
    private void notifyUmts(UmtsRecordWrapper record) {
        if (record == null) {
            return;
        }
        for (ResultHandler listener : (Set<ResultHandler>) listeners) {
            try {
                listener.handleUmts(record);
            } catch (Exception ignored) {
                // do nothing
            }
        }
    }

    /**
     * Each CellInfo matches at most one branch. A valid record is always sent to listeners before
     * any history write, whether or not it is then recorded.
     */
    private NetworkTypeInfo toRecordResult(CellInfo cellInfo) {
        if (cellInfo instanceof CellInfoLte) {
            LteRecordWrapper lteRecord = toLteRecord((CellInfoLte) cellInfo);
            if (lteRecord != null) {
                notifyLte(lteRecord);
                SampleConfig lteDetail = lteRecord.getDetail();
                // enabled holds isRegistered, so only registered cells go into history. Other
                // cells are only notified and returned.
                if (lteDetail.hasEnabled() && lteDetail.getEnabled().getValue()) {
                    recordLte(lteDetail);
                }
                return new NetworkTypeInfo(CellNetworkType.LTE, lteRecord);
            }
        } else if (cellInfo instanceof CellInfoGsm) {
            GsmRecordWrapper gsmRecord = toGsmRecord((CellInfoGsm) cellInfo);
            if (gsmRecord != null) {
                notifyGsm(gsmRecord);
                GsmDetail gsmDetail = gsmRecord.getDetail();
                // GSM and CDMA keep the registered flag in a field named registered. The other
                // technologies use enabled.
                if (gsmDetail.hasRegistered() && gsmDetail.getRegistered().getValue()) {
                    recordGsm(gsmDetail);
                }
                return new NetworkTypeInfo(CellNetworkType.GSM, gsmRecord);
            }
        } else if (cellInfo instanceof CellInfoCdma) {
            CdmaRecordWrapper cdmaRecord = toCdmaRecord((CellInfoCdma) cellInfo);
            if (cdmaRecord != null) {
                notifyCdma(cdmaRecord);
                CdmaDetail cdmaDetail = cdmaRecord.getDetail();
                if (cdmaDetail.hasRegistered() && cdmaDetail.getRegistered().getValue()) {
                    recordCdma(cdmaDetail);
                }
                return new NetworkTypeInfo(CellNetworkType.CDMA, cdmaRecord);
            }
        } else if (cellInfo instanceof CellInfoWcdma) {
            UmtsRecordWrapper umtsRecord = toUmtsRecord((CellInfoWcdma) cellInfo);
            if (umtsRecord != null) {
                notifyUmts(umtsRecord);
                FilterConfig umtsDetail = umtsRecord.getDetail();
                if (umtsDetail.hasEnabled() && umtsDetail.getEnabled().getValue()) {
                    recordUmts(umtsDetail);
                }
                return new NetworkTypeInfo(CellNetworkType.UMTS, umtsRecord);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (cellInfo instanceof CellInfoNr) {
                NrRecordWrapper nrRecord = toNrRecord((CellInfoNr) cellInfo);
                if (nrRecord != null) {
                    notifyNr(nrRecord);
                    Telemetry nrDetail = nrRecord.getDetail();
                    if (nrDetail.hasEnabled() && nrDetail.getEnabled().getValue()) {
                        recordNr(nrDetail);
                    }
                    return new NetworkTypeInfo(CellNetworkType.NR, nrRecord);
                }
            }
        }
        // Returned for cells rejected by their validity check and for any other CellInfo type.
        // scan drops these.
        return null;
    }

    /**
     * The platform reports bandwidth in kHz. Example: 10000 maps to MHZ_10, while 25000 or an
     * unreported value leaves mode unset. Below API P nothing is set.
     */
    private void setLteBandwidth(SampleConfig.Builder builder, CellIdentityLte identityLte) {
        BandwidthEnum bandwidthEnum;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int bandwidth = identityLte.getBandwidth();
            if (bandwidth != Integer.MAX_VALUE) {
                if (bandwidth != 1400) {
                    if (bandwidth != 3000) {
                        if (bandwidth != 5000) {
                            if (bandwidth != 10000) {
                                if (bandwidth != 15000) {
                                    if (bandwidth != 20000) {
                                        bandwidthEnum = null;
                                    } else {
                                        bandwidthEnum = BandwidthEnum.MHZ_20;
                                    }
                                } else {
                                    bandwidthEnum = BandwidthEnum.MHZ_15;
                                }
                            } else {
                                bandwidthEnum = BandwidthEnum.MHZ_10;
                            }
                        } else {
                            bandwidthEnum = BandwidthEnum.MHZ_5;
                        }
                    } else {
                        bandwidthEnum = BandwidthEnum.MHZ_3;
                    }
                } else {
                    bandwidthEnum = BandwidthEnum.MHZ_1_4;
                }
                if (bandwidthEnum != null) {
                    builder.setMode(bandwidthEnum);
                }
            }
        }
    }


    /**
     * Takes effect for the next notification. A loop already running keeps its snapshot.
     */
    void removeListener(ResultHandler resultHandler) {


        listeners.remove(resultHandler);
    }

    /**
     * Serialized on scanLock, so scanCount, recordSequence and history are only changed by one
     * scan at a time. The network-type notification is always sent first, and each call ends in exactly
     * one batch notification.
     */
    void scan(List cells, String dataNetwork, String voiceNetwork) {


        // Holding the lock for the whole body keeps scanCount, recordSequence and history changes
        // from overlapping between scans.
        synchronized (this.scanLock) {
            try {
                // Sent even when cells is null or empty.
                notifyNetworkTypes(dataNetwork, voiceNetwork);
                if (cells != null) {
                    if (!cells.isEmpty()) {

                        // Only non-empty lists advance scanCount.
                        scanCount++;
                        ArrayList results = new ArrayList(cells.size());
                        Iterator cellIterator = cells.iterator();

                        while (cellIterator.hasNext()) {
                            CellInfo cellInfo = (CellInfo) cellIterator.next();
                            // Rejected or unknown cells give null and are left out, so the batch
                            // can be empty even when cells was not.
                            NetworkTypeInfo result = toRecordResult(cellInfo);
                            if (result != null) {
                                results.add(result);
                            }
                        }


                        notifyBatch(results);
                        // Returns here so the empty-batch notification below is not sent as well.
                        return;
                    }
                }

                // Reached when cells is null or empty.
                notifyBatch(Collections.emptyList());
            } catch (Exception exc) {
                // Any exception discards the results gathered so far. Per-technology notifications
                // already sent during this scan are not undone.
                notifyBatch(Collections.emptyList());
            }
        }
    }

    /**
     * Adding a handler already present leaves the set unchanged.
     */
    void addListener(ResultHandler resultHandler) {
        this.listeners.add(resultHandler);
    }

}
