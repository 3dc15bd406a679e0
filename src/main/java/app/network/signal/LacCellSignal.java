package app.network.signal;

/**
 * Ordering looks at signalStrength first and then at cellId and lac, which equals also checks, so
 * a SortedSet keeps one entry per distinct cell.
 */
public class LacCellSignal implements Comparable {
    public int cellId = Integer.MAX_VALUE;
    public int lac = Integer.MAX_VALUE;
    public int signalStrength = Integer.MAX_VALUE;

    /**
     * Strongest first, unset last: MAX_VALUE is mapped to MIN_VALUE before comparing, and the -1,
     * 0 or 1 result is negated without overflow risk.
     */
    public int compareBySignal(LacCellSignal compareWith) {
        return (Integer.compare(
                signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : signalStrength,
                compareWith.signalStrength == Integer.MAX_VALUE ? Integer.MIN_VALUE : compareWith.signalStrength
        )) * -1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(Object o) {
        LacCellSignal that = (LacCellSignal) o;
        // Equal strengths are told apart by the other fields, as in equals, so that distinct
        // cells keep their own entries in a SortedSet.
        int result = compareBySignal(that);
        if (result == 0) result = Integer.compare(cellId, that.cellId);
        if (result == 0) result = Integer.compare(lac, that.lac);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LacCellSignal that = (LacCellSignal) o;
        if (cellId != that.cellId) return false;
        if (lac != that.lac) return false;
        return signalStrength == that.signalStrength;
    }

    @Override
    public int hashCode() {
        int result = cellId;
        result = 31 * result + lac;
        result = 31 * result + signalStrength;
        return result;
    }
}
