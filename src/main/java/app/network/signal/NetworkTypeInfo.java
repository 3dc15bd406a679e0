/*
 * Pairs a CellNetworkType with a protobuf message for that cell. Both fields are final and are set
 * once by the constructor.
 */
package app.network.signal;

import com.google.protobuf.GeneratedMessageV3;

public class NetworkTypeInfo  {
    public final CellNetworkType networkType;
    public final GeneratedMessageV3 cellInfo;

    public NetworkTypeInfo(CellNetworkType networkType, GeneratedMessageV3 cellInfo) {
        this.networkType = networkType;
        this.cellInfo = cellInfo;
    }
}
