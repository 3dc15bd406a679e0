package app.network.signal;

/**
 * Ordering looks only at signalStrength while equals checks all five fields, so in a SortedSet
 * cells with equal strength but different lac or cid collapse into one entry.
 */
public class FullCellSignal implements Comparable {
    public int mcc = Integer.MAX_VALUE;
    public int mnc = Integer.MAX_VALUE;
    public int signalStrength = Integer.MAX_VALUE;
    public int lac = Integer.MAX_VALUE;
    public int cid = Integer.MAX_VALUE;

    /**
     * Strongest first, unset (MAX_VALUE) mapped to MIN_VALUE so it sorts last: -80 against unset
     * gives compare 1, negated to -1, placing -80 first.
     */
    public int compareBySignal(FullCellSignal compareWith) {
        return (Integer.compare(
                signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : signalStrength,
                compareWith.signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : compareWith.signalStrength
        )) * -1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object o) {
        return compareBySignal((FullCellSignal) o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FullCellSignal that = (FullCellSignal) o;
        if (mcc != that.mcc) return false;
        if (mnc != that.mnc) return false;
        if (signalStrength != that.signalStrength) return false;
        if (lac != that.lac) return false;
        return cid == that.cid;
    }

    @Override
    public int hashCode() {
        int result = mcc;
        result = 31 * result + mnc;
        result = 31 * result + signalStrength;
        result = 31 * result + lac;
        result = 31 * result + cid;
        return result;
    }
}
