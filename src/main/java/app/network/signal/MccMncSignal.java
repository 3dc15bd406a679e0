package app.network.signal;

/**
 * Ordering looks at signalStrength first and then at mcc and mnc, which equals also checks, so a
 * SortedSet keeps one entry per distinct value.
 */
public class MccMncSignal implements Comparable {
    public int mcc = Integer.MAX_VALUE;
    public int mnc = Integer.MAX_VALUE;
    public int signalStrength = Integer.MAX_VALUE;

    /**
     * Sorts strongest first with unset (MAX_VALUE) last: -70 against -90 gives compare 1, negated
     * to -1. Negating is safe because Integer.compare returns only -1, 0 or 1.
     */
    public int compareBySignal(MccMncSignal compareWith) {
        return (Integer.compare(
                signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : signalStrength,
                compareWith.signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : compareWith.signalStrength
        )) * -1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything but a MccMncSignal.
        MccMncSignal that = (MccMncSignal) o;
        // Equal strengths are told apart by the other fields, as in equals, so that distinct
        // cells keep their own entries in a SortedSet.
        int result = compareBySignal(that);
        if (result == 0) result = Integer.compare(mcc, that.mcc);
        if (result == 0) result = Integer.compare(mnc, that.mnc);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MccMncSignal that = (MccMncSignal) o;
        if (mcc != that.mcc) return false;
        if (mnc != that.mnc) return false;
        return signalStrength == that.signalStrength;
    }

    @Override
    public int hashCode() {
        int result = mcc;
        result = 31 * result + mnc;
        result = 31 * result + signalStrength;
        return result;
    }
}
