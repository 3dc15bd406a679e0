package app.parsing;

import app.filter.CdmaRecordWrapper;
import app.filter.GsmRecordWrapper;
import app.filter.LteRecordWrapper;
import app.filter.NrRecordWrapper;
import app.filter.UmtsRecordWrapper;
import app.network.signal.NetworkTypeInfo;

import java.util.List;

/**
 * One callback per record type; handleList takes a scan's batch, and handleNetworkTypes takes the
 * data and voice network type names.
 */
public interface ResultHandler {
    void handleCdma(CdmaRecordWrapper record);
    void handleList(List<NetworkTypeInfo> batch);
    void handleNr(NrRecordWrapper record);
    void handleLte(LteRecordWrapper record);
    void handleUmts(UmtsRecordWrapper record);
    void handleGsm(GsmRecordWrapper record);
    void handleNetworkTypes(String dataNetwork, String voiceNetwork);
}
