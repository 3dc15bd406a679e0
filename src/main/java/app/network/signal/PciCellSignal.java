package app.network.signal;

/**
 * Ordering looks only at signalStrength while equals also checks pci, mcc and mnc, so a SortedSet
 * keeps one entry per strength value.
 */
public class PciCellSignal implements Comparable {
    public int mcc = Integer.MAX_VALUE;
    public int mnc = Integer.MAX_VALUE;
    public int signalStrength = Integer.MAX_VALUE;
    public int pci = Integer.MAX_VALUE;

    /**
     * Strongest first; MAX_VALUE means unset and is mapped to MIN_VALUE so it sorts last. Example:
     * -100 against -95 gives compare -1, negated to 1, so -95 comes first.
     */
    public int compareBySignal(PciCellSignal compareWith) {
        return (Integer.compare(
                signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : signalStrength,
                compareWith.signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : compareWith.signalStrength
        )) * -1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object o) {
        return compareBySignal((PciCellSignal) o);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PciCellSignal that = (PciCellSignal) o;
        if (mcc != that.mcc) return false;
        if (mnc != that.mnc) return false;
        if (signalStrength != that.signalStrength) return false;
        return pci == that.pci;
    }

    @Override
    public int hashCode() {
        int result = mcc;
        result = 31 * result + mnc;
        result = 31 * result + signalStrength;
        result = 31 * result + pci;
        return result;
    }
}
