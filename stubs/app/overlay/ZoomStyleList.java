package app.overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's zoom-indexed style list: each entry applies from its start index
 * (zoom) on, until the next entry.
 */
public class ZoomStyleList {

    public static class Entry {
        public final int start;
        public final Object appearance;

        Entry(int start, Object appearance) {
            this.start = start;
            this.appearance = appearance;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    protected ZoomStyleList() {
    }

    public ZoomStyleList(Icon icon) {
        put(0, icon);
    }

    /** Sets the item used from start on; a null item leaves the list unchanged. */
    protected void put(int start, Object item) {
        if (item == null) return;
        int i = 0;
        while (i < entries.size() && entries.get(i).start < start) i++;
        if (i < entries.size() && entries.get(i).start == start) entries.remove(i);
        entries.add(i, new Entry(start, item));
    }

    /** The item of the entry with the greatest start not above index, or null. */
    public Object getItem(int index) {
        Object item = null;
        for (Entry e : entries) {
            if (e.start > index) break;
            item = e.appearance;
        }
        return item;
    }

    public List<Entry> getEntries() {
        return entries;
    }
}
