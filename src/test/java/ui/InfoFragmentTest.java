/*
 * Drives the app as a user would under Robolectric. It grants permissions, fakes telephony and
 * connectivity state through shadows, starts MainActivity, taps the info item in the bottom
 * navigation, and builds the Menu3Activity that the tap started. The dashboard fragment's views
 * are then read through their binding, and each expected string pins which faked value lands in
 * which view and how the cell tables are ordered and formatted. The fakes are set before any
 * activity is built. The second part pauses the activity, changes one fake, and checks that the
 * change shows only after resume.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melnerex.networkcellar.R;
import com.melnerex.networkcellar.activity.MainActivity;
import com.melnerex.networkcellar.activity.Menu3Activity;

import dashboard.binding.DashboardBinding;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @Test
    public void dashboardShowsThePhonesNetworkWhileTheTabIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setNetworkOperatorName("Telco");
        phone.setSimOperatorName("Telco SIM");
        // The operator code is MCC 262 followed by MNC 01, the same pair the LTE cells carry, and
        // textView17 is expected to show it unchanged.
        phone.setNetworkOperator("26201");
        phone.setNetworkCountryIso("de");
        // The network and SIM countries differ, so the "de at" check proves that textView19 and
        // textView22 are read from different sources.
        phone.setSimCountryIso("at");
        // There is one registered LTE cell (CI 111, PCI 10, -95 dBm), two unregistered LTE cells
        // at an equal -105 dBm given as 333 then 222, and an unregistered GSM cell (LAC 100, CID
        // 200, MNC "02") whose RSSI is unavailable.
        phone.setAllCellInfo(Arrays.asList(lte(true, 111, 10, -95), lte(false, 333, 30, -105),
                lte(false, 222, 20, -105), CellInfoGsmBuilder.newBuilder()
                        .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("262").setMnc("02").setLac(100).setCid(200).build())
                        .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(CellInfo.UNAVAILABLE).build()).build()));
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // The subtype name is set here explicitly, and the "LTE LTE" check needs both textView5
        // and textView13 to show LTE.
        mobile.setSubtype(TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        shadowOf(mobile).setExtraInfo("internet.telco");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);

        // As a user: the app started, the info tab tapped in the bottom navigation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.menu3);
        // Selecting the item starts an activity instead of swapping views in MainActivity. The
        // activity under test is built from this exact intent, so it gets whatever extras the tap
        // put in.
        Intent tapped = shadowOf(main).getNextStartedActivity();
        assertEquals(Menu3Activity.class.getName(), tapped.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, so the
        // tab is in the shown state the first reads depend on.
        ActivityController<Menu3Activity> host = Robolectric.buildActivity(Menu3Activity.class, tapped).setup();
        DashboardBinding view = dashboard(host);

        assertEquals("Telco", view.textView2.getText().toString());
        assertEquals("LTE LTE", view.textView5.getText() + " " + view.textView13.getText());
        assertEquals("Telco SIM", view.textView15.getText().toString());
        assertEquals("26201", view.textView17.getText().toString());
        assertEquals("de at", view.textView19.getText() + " " + view.textView22.getText());
        assertEquals("internet.telco", view.textView26.getText().toString());
        assertEquals("n/a", view.textView28.getText().toString()); // no subscriber id
        assertEquals("-95 dBm", view.textView6.getText().toString());
        // LTE's scale: -95 dBm sits 30 above rssiMin -125, out of levelMax 35.
        assertEquals(35f, view.donutProgressView1.getCap(), 0f);
        assertEquals(30f, view.donutProgressView1.getData().get(0).getAmount(), 0f);
        // This row is the registered cell: MCC 262, MNC "01" shown as 1, TAC 7, CI 111 and -95
        // dBm.
        assertEquals("262 1 7 111 -95", rows(view.tableLayout2));
        // Strongest first, equal strengths both kept, the unavailable reading last.
        assertEquals("222 7 -105|333 7 -105|200 100 n/a", rows(view.tableLayout4));
        assertEquals("262 1 10 -95|262 1 20 -105|262 1 30 -105", rows(view.tableLayout6));
        // Four cells give three rows here, because the two LTE cells at -105 share MCC, MNC and
        // strength. The GSM cell's MNC "02" is shown as 2.
        assertEquals("262 1 -95|262 1 -105|262 2 n/a", rows(view.tableLayout8));

        // Nothing is read while the tab is not shown; it is read again once it is back.
        host.pause();
        // The name is changed only after the pause, so any read made while paused would show
        // "Other".
        phone.setNetworkOperatorName("Other");
        // This runs every main-looper task that falls due within 3 seconds, so a refresh still
        // scheduled during the pause would already have changed the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Telco", view.textView2.getText().toString());
        host.resume();
        // The binding is fetched again because resume puts a new fragment in the container, and
        // the old binding would not show its text.
        assertEquals("Other", dashboard(host).textView2.getText().toString());
    }

    /** The InfoFragment the tab put in its container (a new one on every resume). */
    private static DashboardBinding dashboard(ActivityController<Menu3Activity> host) {
        // Running the pending main-looper tasks first lets queued fragment work finish. Without
        // it, findFragmentById may not find the fragment, or requireView throws
        // IllegalStateException while the view is null.
        shadowOf(Looper.getMainLooper()).idle();
        return DashboardBinding.bind(host.get().getSupportFragmentManager()
                .findFragmentById(R.id.infofragment_container).requireView());
    }

    /**
     * Every LTE cell shares MCC 262, MNC "01" and TAC 7, and only registration, CI, PCI and RSRP
     * vary between them.
     */
    private static CellInfo lte(boolean registered, int ci, int pci, int rsrp) {
        return CellInfoLteBuilder.newBuilder().setRegistered(registered)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setTac(7).setCi(ci).setPci(pci).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).build()).build();
    }

    /**
     * Cells within a row are joined by a space and rows by "|", so two rows of two cells read "a
     * b|c d". Each row must be a TableRow and each cell a TextView, otherwise the casts throw
     * ClassCastException.
     */
    private static String rows(TableLayout table) {
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            text.append(r == 0 ? "" : "|");
            for (int c = 0; c < row.getChildCount(); c++) {
                text.append(c == 0 ? "" : " ").append(((TextView) row.getChildAt(c)).getText());
            }
        }
        return text.toString();
    }
}
