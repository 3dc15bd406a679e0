/*
 * Shows the phone's operator, SIM, connectivity and cell readings on a dashboard of text views,
 * two donut rings and four pairs of tables. onCreateView binds every observable value of a
 * view-model NetworkStateTracker to its view. From onResume to onPause a main-thread task calls
 * readPhone once a second; readPhone reads TelephonyManager and ConnectivityManager, hands the
 * cell list to readCells, and writes each result back into the tracker, whose observers redraw the
 * views. readCells sorts the cells into registered, neighbour, active and operator sets, and takes
 * the first registered cell for the network type, dBm and level that feed the rings.
 */
package ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.futured.donut.DonutProgressView;
import app.futured.donut.DonutSection;
import app.network.signal.CellNetworkType;
import app.network.signal.FullCellSignal;
import app.network.signal.LacCellSignal;
import app.network.signal.MccMncSignal;
import app.network.signal.NetworkStateTracker;
import app.network.signal.PciCellSignal;
import app.parsing.ParseUtils;

import com.melnerex.networkcellar.R;

import dashboard.binding.DashboardBinding;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.function.Supplier;

/**
 * The info tab's dashboard. While the tab is shown, the phone's network state is read into a
 * NetworkStateTracker once a second; the bound views follow the tracker. Integer.MAX_VALUE, the
 * phone's "unavailable" and the cell rows' "unset", is shown as n/a.
 */
public class InfoFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; the observers reach it only within that
     * span, because they are bound to the view lifecycle and the refresh loop is stopped in
     * onPause.
     */
    private DashboardBinding binding;
    /**
     * Scoped to the fragment by ViewModelProvider, so it outlives a recreated view, and LiveData
     * hands each new observer the latest value at once, so a rebuilt view shows the last read
     * without waiting for the next one.
     */
    private NetworkStateTracker tracker;
    /**
     * Bound to the main looper, so every readPhone runs on the UI thread, where the views and the
     * tracker's observers live.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Reads first and then queues the next run, so each read starts one second after the
            // previous read ended rather than on a fixed one-second clock.
            readPhone();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned root.
        binding = DashboardBinding.inflate(inflater, container, false);
        tracker = new ViewModelProvider(this).get(NetworkStateTracker.class);

        // Each line pairs one tracker value with the text view that shows it; showing a value
        // elsewhere only means changing the binding field here.
        showText(tracker.getOperatorName(), binding.textView2);
        showText(tracker.getNetworkName(), binding.textView5);
        // The network type is shown as text through its toString, and it is observed a second time
        // below for the strength ring.
        showText(tracker.getNetworkType(), binding.textView13);
        showText(tracker.getSimOperator(), binding.textView15);
        showText(tracker.getMccMnc(), binding.textView17);
        showText(tracker.getCountryIso(), binding.textView19);
        showText(tracker.getCountryCode(), binding.textView22);
        showText(tracker.getLocaleCode(), binding.textView24);
        showText(tracker.getApnName(), binding.textView26);
        showText(tracker.getSubscriberId(), binding.textView28);
        showText(tracker.getPhoneNumber(), binding.textView30);
        // The raw LiveData hands over an Object, hence the cast; the time is formatted with the
        // device's 12- or 24-hour setting.
        tracker.getTimestampMillis().observe(getViewLifecycleOwner(), millis -> binding.textView32.setText(
                DateFormat.getTimeFormat(requireContext()).format(new Date((Long) millis))));

        // Both the type and the dBm feed the strength ring, and showStrength reads the current
        // value of each, so whichever of the two changes last leaves the ring in step with both.
        tracker.getNetworkType().observe(getViewLifecycleOwner(), type -> showStrength());
        tracker.getSignalStrength().observe(getViewLifecycleOwner(), dbm -> showStrength());
        // The level ring has a cap of 4, the top of CellSignalStrength.getLevel's 0 to 4 scale:
        // level 3 fills three quarters, while no level shows the unavailable text and an empty
        // ring.
        tracker.getSignalLevel().observe(getViewLifecycleOwner(), level -> {
            binding.textView7.setText(level == null ? getString(R.string.info_unavailable)
                    : getString(R.string.info_level_value, (Integer) level));
            showDonut(binding.donutProgressView2, 4, level == null ? 0 : (Integer) level);
        });

        // The titles must list the columns in the order valuesOf returns them for that table's row
        // class: registered cells are full rows (MCC, MNC, LAC, CID, dBm), neighbours give CID,
        // LAC and dBm, active cells MCC, MNC, PCI and dBm, and operators MCC, MNC and dBm.
        showCells(tracker.getRegisteredCells(), binding.tableLayout1, binding.tableLayout2,
                R.string.info_mcc, R.string.info_mnc, R.string.info_lac, R.string.info_cid, R.string.info_dbm);
        showCells(tracker.getNeighborCells(), binding.tableLayout3, binding.tableLayout4,
                R.string.info_cid, R.string.info_lac, R.string.info_dbm);
        showCells(tracker.getActiveCells(), binding.tableLayout5, binding.tableLayout6,
                R.string.info_mcc, R.string.info_mnc, R.string.info_pci, R.string.info_dbm);
        showCells(tracker.getAllowedTypes(), binding.tableLayout7, binding.tableLayout8,
                R.string.info_mcc, R.string.info_mnc, R.string.info_dbm);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting now gives a read as soon as the tab shows instead of a second later; onPause
        // removes the task, so a resume after a pause does not start a second loop.
        handler.post(refreshTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is read from the phone while the tab is not shown.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that the fragment, which can outlive its view, does not keep the old view
        // tree.
        binding = null;
    }

    /**
     * A value the phone has never reported keeps the layout's n/a: the tracker passes on no null
     * after its initial null.
     */
    private void showText(LiveData data, TextView view) {
        // An empty value shows the unavailable text just as null does; anything else is shown
        // through toString, so non-string values such as the network type need a readable
        // toString.
        data.observe(getViewLifecycleOwner(), value -> view.setText(
                value == null || value.toString().isEmpty() ? getString(R.string.info_unavailable) : value.toString()));
    }

    /**
     * The strength donut uses the survey beacon's scale: how far the reading sits above the
     * network type's rssiMin, out of its levelMax.
     */
    private void showStrength() {
        // Reads the current values rather than an observer's argument, as the method serves two
        // observers and needs both values at once.
        CellNetworkType type = (CellNetworkType) tracker.getNetworkType().getValue();
        Integer dbm = (Integer) tracker.getSignalStrength().getValue();
        binding.textView6.setText(dbm == null ? getString(R.string.info_unavailable)
                : getString(R.string.info_strength_value, dbm));
        // With a type whose rssiMin is -120 and levelMax is 60, a reading of -85 dBm fills 35 of
        // 60, while -130 dBm or no reading fills nothing; no type gives a cap of -1 and clears the
        // ring.
        int rssiMin = type == null ? -1 : type.getRssiMin();
        showDonut(binding.donutProgressView1, type == null ? -1 : type.getLevelMax(),
                dbm != null && dbm > rssiMin ? dbm - rssiMin : 0);
    }

    private void showDonut(DonutProgressView donut, int cap, int amount) {
        // Types without a scale (NONE, CDMA: -1) leave the donut empty.
        if (cap <= 0) {
            donut.clear();
            return;
        }
        // The cap is set before the data, so the section is measured against this type's scale.
        donut.setCap(cap);
        // The amount is clamped to the cap, so a reading above the scale fills the ring without
        // passing it; each call submits one section, named signal.
        donut.submitData(Collections.singletonList(new DonutSection("signal",
                requireContext().getColor(R.color.colorBlue), Math.min(amount, cap))));
    }

    /**
     * The header table gets its title row once per created view, while the body table is emptied
     * and rebuilt every time the set changes, so rows never pile up across reads.
     */
    private void showCells(LiveData cells, TableLayout header, TableLayout body, int... titles) {
        TableRow titleRow = new TableRow(requireContext());
        for (int title : titles) {
            titleRow.addView(cellView(getString(title)));
        }
        header.addView(titleRow);
        cells.observe(getViewLifecycleOwner(), set -> {
            body.removeAllViews();
            // Rows follow the set's sort order, which comes from the row classes' own ordering.
            for (Object cell : (SortedSet) set) {
                TableRow row = new TableRow(requireContext());
                // valuesOf chooses the columns by the row's class; a row whose count differed from
                // the titles would put values under the wrong headers.
                for (int value : valuesOf(cell)) {
                    row.addView(cellView(value == Integer.MAX_VALUE ? getString(R.string.info_unavailable)
                            : String.valueOf(value)));
                }
                body.addView(row);
            }
        });
    }

    private TextView cellView(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        // Zero width with weight 1 gives every column an equal share of the row, which keeps the
        // separate header and body tables aligned column for column.
        view.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    /** The columns of a row, in the order of the titles given to showCells. */
    private static int[] valuesOf(Object cell) {
        // Checked in this order; an object matching none of the first three classes is cast to
        // MccMncSignal, which throws ClassCastException for any other type.
        if (cell instanceof FullCellSignal) {
            FullCellSignal c = (FullCellSignal) cell;
            return new int[]{c.mcc, c.mnc, c.lac, c.cid, c.signalStrength};
        } else if (cell instanceof LacCellSignal) {
            LacCellSignal c = (LacCellSignal) cell;
            return new int[]{c.cellId, c.lac, c.signalStrength};
        } else if (cell instanceof PciCellSignal) {
            PciCellSignal c = (PciCellSignal) cell;
            return new int[]{c.mcc, c.mnc, c.pci, c.signalStrength};
        }
        MccMncSignal c = (MccMncSignal) cell;
        return new int[]{c.mcc, c.mnc, c.signalStrength};
    }

    /** A read the phone refuses without a permission gives null. */
    private static <T> T read(Supplier<T> reading) {
        // Only SecurityException becomes null; any other exception from the read still propagates
        // into readPhone.
        try {
            return reading.get();
        } catch (SecurityException e) {
            return null;
        }
    }

    private void readPhone() {
        // readPhone runs only while the fragment is resumed, so the context is present.
        Context context = requireContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tracker.setOperatorName(tm.getNetworkOperatorName());
        tracker.setSimOperator(tm.getSimOperatorName());
        // The MCC and MNC digits of the network the phone is on, as one string.
        tracker.setMccMnc(tm.getNetworkOperator());
        tracker.setCountryIso(tm.getNetworkCountryIso());
        // Taken from the SIM, unlike the country ISO above, which comes from the network.
        tracker.setCountryCode(tm.getSimCountryIso());
        // Subscriber ID, line number and cell list depend on permissions the phone can refuse; a
        // refusal stores null, which the text views show as unavailable.
        tracker.setSubscriberId(read(tm::getSubscriberId));
        tracker.setPhoneNumber(read(tm::getLine1Number));
        // The default locale in its toString form, for example en_US.
        tracker.setLocaleCode(Locale.getDefault().toString());
        // The mobile network's subtype name ("LTE", "HSPA+") and its extra info, the APN.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null on a device without mobile network support; both fields then become null and show
        // as unavailable.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        tracker.setNetworkName(mobile == null ? null : mobile.getSubtypeName());
        tracker.setApnName(mobile == null ? null : mobile.getExtraInfo());
        // A refused or absent cell list arrives as null and is read as no cells.
        readCells(read(tm::getAllCellInfo));
        // Set last, so the shown time marks a read whose values are all in the tracker.
        tracker.setTimestampMillis(System.currentTimeMillis());
    }

    /**
     * Registered cells get a full row, the others a neighbour row; cells with a PCI (PSC on UMTS)
     * are listed as active cells, and cells with an MCC under their operator. The first registered
     * cell gives the network type, signal strength and level.
     */
    private void readCells(List<CellInfo> cells) {
        // TreeSets keep the rows sorted and drop any row that compares equal to one already in the
        // set, so such cells share one table row.
        SortedSet registered = new TreeSet();
        SortedSet neighbors = new TreeSet();
        SortedSet active = new TreeSet();
        SortedSet operators = new TreeSet();
        // With no registered cell these defaults stay: NONE clears the strength ring, and the null
        // dBm and level show as unavailable.
        CellNetworkType type = CellNetworkType.NONE;
        Integer dbm = null;
        Integer level = null;
        for (CellInfo info : cells == null ? Collections.<CellInfo>emptyList() : cells) {
            // mcc, mnc, lac, cid, pci
            int[] id = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
            // identify fills id in place and returns the cell's type; an unknown CellInfo class
            // leaves all five parts at MAX_VALUE and gives NONE.
            CellNetworkType cellType = identify(info, id);
            CellSignalStrength strength = strengthOf(info);
            // getDbm reports an unknown value as CellInfo.UNAVAILABLE, which is Integer.MAX_VALUE,
            // so a cell without a strength object and a cell without a reading both end up unset.
            int signal = strength == null ? Integer.MAX_VALUE : strength.getDbm();
            if (info.isRegistered()) {
                // Only the first registered cell in the list sets the summary; later registered
                // cells still get rows but leave the type, dBm and level as they are.
                if (registered.isEmpty()) {
                    type = cellType;
                    dbm = signal == Integer.MAX_VALUE ? null : signal;
                    // The level is taken from the strength object even when its dBm was
                    // unavailable.
                    level = strength == null ? null : strength.getLevel();
                }
                FullCellSignal row = new FullCellSignal();
                row.mcc = id[0];
                row.mnc = id[1];
                row.lac = id[2];
                row.cid = id[3];
                row.signalStrength = signal;
                registered.add(row);
            } else {
                LacCellSignal row = new LacCellSignal();
                row.cellId = id[3];
                row.lac = id[2];
                row.signalStrength = signal;
                neighbors.add(row);
            }
            // GSM and CDMA cells never fill a PCI, so they never appear here; a UMTS PSC or an LTE
            // or NR PCI that the phone reports as unavailable leaves the cell out too.
            if (id[4] != Integer.MAX_VALUE) {
                PciCellSignal row = new PciCellSignal();
                row.mcc = id[0];
                row.mnc = id[1];
                row.pci = id[4];
                row.signalStrength = signal;
                active.add(row);
            }
            // CDMA cells never have an MCC, so they never appear under operators; the MNC copied
            // with a known MCC can still be unset and show as n/a.
            if (id[0] != Integer.MAX_VALUE) {
                MccMncSignal row = new MccMncSignal();
                row.mcc = id[0];
                row.mnc = id[1];
                row.signalStrength = signal;
                operators.add(row);
            }
        }
        // All seven values go to the tracker on each read, whether or not they changed.
        tracker.setNetworkType(type);
        tracker.setSignalStrength(dbm);
        tracker.setSignalLevel(level);
        tracker.setRegisteredCells(registered);
        tracker.setNeighborCells(neighbors);
        tracker.setActiveCells(active);
        tracker.setAllowedTypes(operators);
    }

    /** Fills id (mcc, mnc, lac, cid, pci) from the cell's identity; unknown parts stay MAX_VALUE. */
    private static CellNetworkType identify(CellInfo info, int[] id) {
        // Each identity maps onto the shared columns: LTE and NR put their TAC in the LAC column
        // and their CI or NCI in the CID column, and CDMA puts its network ID and base station ID
        // there.
        if (info instanceof CellInfoGsm) {
            CellIdentityGsm c = ((CellInfoGsm) info).getCellIdentity();
            fill(id, c.getMcc(), c.getMnc(), c.getLac(), c.getCid(), Integer.MAX_VALUE);
            return CellNetworkType.GSM;
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma c = ((CellInfoWcdma) info).getCellIdentity();
            fill(id, c.getMcc(), c.getMnc(), c.getLac(), c.getCid(), c.getPsc());
            return CellNetworkType.UMTS;
        } else if (info instanceof CellInfoLte) {
            CellIdentityLte c = ((CellInfoLte) info).getCellIdentity();
            fill(id, c.getMcc(), c.getMnc(), c.getTac(), c.getCi(), c.getPci());
            return CellNetworkType.LTE;
        } else if (info instanceof CellInfoCdma) {
            CellIdentityCdma c = ((CellInfoCdma) info).getCellIdentity();
            fill(id, Integer.MAX_VALUE, Integer.MAX_VALUE, c.getNetworkId(), c.getBasestationId(), Integer.MAX_VALUE);
            return CellNetworkType.CDMA;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info instanceof CellInfoNr) {
            // CellInfoNr.getCellIdentity returns the general CellIdentity type, hence the cast;
            // this identity gives MCC and MNC as strings, which are parsed to ints with
            // Integer.MAX_VALUE as the fallback.
            CellIdentityNr c = (CellIdentityNr) ((CellInfoNr) info).getCellIdentity();
            // An NCI past the int range is shown as unavailable, as the rows hold ints.
            fill(id, ParseUtils.parseIntOrDefault(c.getMccString(), Integer.MAX_VALUE),
                    ParseUtils.parseIntOrDefault(c.getMncString(), Integer.MAX_VALUE), c.getTac(),
                    (int) Math.min(c.getNci(), Integer.MAX_VALUE), c.getPci());
            return CellNetworkType.NR;
        }
        return CellNetworkType.NONE;
    }

    /**
     * Stores the parts in the order the id array's comment gives: mcc, mnc, lac, cid, pci.
     */
    private static void fill(int[] id, int mcc, int mnc, int lac, int cid, int pci) {
        id[0] = mcc;
        id[1] = mnc;
        id[2] = lac;
        id[3] = cid;
        id[4] = pci;
    }

    /**
     * Covers the same five cell classes as identify; any other CellInfo subclass gives null, which
     * readCells turns into an unset signal.
     */
    private static CellSignalStrength strengthOf(CellInfo info) {
        if (info instanceof CellInfoGsm) {
            return ((CellInfoGsm) info).getCellSignalStrength();
        } else if (info instanceof CellInfoWcdma) {
            return ((CellInfoWcdma) info).getCellSignalStrength();
        } else if (info instanceof CellInfoLte) {
            return ((CellInfoLte) info).getCellSignalStrength();
        } else if (info instanceof CellInfoCdma) {
            return ((CellInfoCdma) info).getCellSignalStrength();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info instanceof CellInfoNr) {
            return ((CellInfoNr) info).getCellSignalStrength();
        }
        return null;
    }
}
