/*
 * Maps a TelephonyManager network type constant to a short display name with one switch. The class
 * has no state and only this static method.
 */
package app.parsing;

import android.telephony.TelephonyManager;

/**
 * Human names of the TelephonyManager.NETWORK_TYPE_* values.
 */
public abstract class NetworkTypeNames {
    /**
     * Returns "Unknown" for NETWORK_TYPE_UNKNOWN and for any value not listed.
     */
    public static String nameOf(int networkType) {
        // The case labels are compile-time int constants, so they are inlined when compiled. A
        // newer type such as NR therefore needs the SDK it is compiled against, not the device's.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return "EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "EVDO_A";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN: return "iDEN";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "EVDO_B";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            // Some display names differ from the constant names: IDEN gives "iDEN", EHRPD gives
            // "eHRPD" and HSPAP gives "HSPA+".
            case TelephonyManager.NETWORK_TYPE_EHRPD: return "eHRPD";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPA+";
            case TelephonyManager.NETWORK_TYPE_GSM: return "GSM";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: return "TD_SCDMA";
            case TelephonyManager.NETWORK_TYPE_IWLAN: return "IWLAN";
            case TelephonyManager.NETWORK_TYPE_NR: return "NR";
            // A type added to TelephonyManager later than this list also lands here until it gets
            // a case.
            default: return "Unknown";
        }
    }
}
