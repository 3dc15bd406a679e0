package app.network.signal;

/**
 * Ordering looks at signalStrength first and then at mcc, mnc and pci, which equals also checks,
 * so a SortedSet keeps one entry per distinct cell.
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
        PciCellSignal that = (PciCellSignal) o;
        // Equal strengths are told apart by the other fields, as in equals, so that distinct
        // cells keep their own entries in a SortedSet.
        int result = compareBySignal(that);
        if (result == 0) result = Integer.compare(mcc, that.mcc);
        if (result == 0) result = Integer.compare(mnc, that.mnc);
        if (result == 0) result = Integer.compare(pci, that.pci);
        return result;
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
