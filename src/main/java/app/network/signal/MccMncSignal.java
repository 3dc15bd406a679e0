package app.network.signal;

/**
 * Ordering looks only at signalStrength while equals also checks mcc and mnc, so a SortedSet keeps
 * one entry per strength value.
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
        return compareBySignal((MccMncSignal) o);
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
