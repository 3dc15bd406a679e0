package app.parsing;

import app.filter.CdmaRecordWrapper;
import app.filter.GsmRecordWrapper;
import app.filter.LteRecordWrapper;
import app.filter.NrRecordWrapper;
import app.filter.UmtsRecordWrapper;

import java.util.List;

/**
 * One callback per record type; handleList takes a raw List, and handlePair takes a name and a
 * value.
 */
public interface ResultHandler {
    void handleEntry(CdmaRecordWrapper record);
    void handleList(List head);
    void handleLabel(NrRecordWrapper record);
    void handleItem(LteRecordWrapper record);
    void handleOutput(UmtsRecordWrapper record);
    void handleSection(GsmRecordWrapper key);
    void handlePair(String name, String value);
}
