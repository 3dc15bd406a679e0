package app.network.signal;

/**
 * Ordering looks at signalStrength first and then at the other fields that equals checks, so in a
 * SortedSet cells with equal strength but different lac or cid keep one entry each.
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
        FullCellSignal that = (FullCellSignal) o;
        // Equal strengths are told apart by the other fields, as in equals, so that distinct
        // cells keep their own entries in a SortedSet.
        int result = compareBySignal(that);
        if (result == 0) result = Integer.compare(mcc, that.mcc);
        if (result == 0) result = Integer.compare(mnc, that.mnc);
        if (result == 0) result = Integer.compare(lac, that.lac);
        if (result == 0) result = Integer.compare(cid, that.cid);
        return result;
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
