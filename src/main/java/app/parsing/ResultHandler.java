package app.parsing;

import app.filter.CdmaRecordWrapper;
import app.filter.GsmRecordWrapper;
import app.filter.LteRecordWrapper;
import app.filter.NrRecordWrapper;
import app.filter.UmtsRecordWrapper;
import app.network.signal.NetworkTypeInfo;

import java.util.List;

/**
 * One callback per record type; handleList takes a scan's batch, and handlePair takes a name and a
 * value.
 */
public interface ResultHandler {
    void handleEntry(CdmaRecordWrapper record);
    void handleList(List<NetworkTypeInfo> cells);
    void handleLabel(NrRecordWrapper record);
    void handleItem(LteRecordWrapper record);
    void handleOutput(UmtsRecordWrapper record);
    void handleSection(GsmRecordWrapper record);
    void handlePair(String name, String value);
}
