/*
 * Enumerates cell network types, each with an rssiMin and levelMax pair plus a secondary min and
 * max pair. NONE and CDMA hold -1 in every field.
 */
package app.network.signal;

public enum CellNetworkType {
    NONE(-1, -1),
    GSM(-107, 18),
    CDMA(-1, -1),
    UMTS(-107, 30, -115, 30),
    LTE(-125, 35, -23, 11),
    NR(-110, 40, -31, 28)
    ;

    private final int rssiMin;
    private final int levelMax;
    private final int secondaryMin;
    private final int secondaryMax;

    public int getLevelMax() {
        return levelMax;
    }

    public int getSecondaryMax() {
        return secondaryMax;
    }

    public int getRssiMin() {
        return rssiMin;
    }

    public int getSecondaryMin() {
        return secondaryMin;
    }

    /**
     * Delegates with -1 for both secondary values, which is what GSM, NONE and CDMA get.
     */
    CellNetworkType(int rssiMin, int levelMax) {
        this(rssiMin, levelMax, -1, -1);
    }

    CellNetworkType(int rssiMin, int levelMax, int secondaryMin, int secondaryMax) {
        this.rssiMin = rssiMin;
        this.levelMax = levelMax;
        this.secondaryMin = secondaryMin;
        this.secondaryMax = secondaryMax;
    }
}
