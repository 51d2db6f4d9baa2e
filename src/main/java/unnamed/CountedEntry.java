/*
 * Views one element of a MultisetBacking together with its current count. It caches the element's
 * slot index and looks the element up again whenever the backing arrays no longer hold it at that
 * slot.
 */
package unnamed;

public final class CountedEntry {
    public final MultisetBacking backing;
    public final Object element;
    public int index;

    /**
     * i must be a valid slot in keys. The element is captured here, so the entry keeps naming it
     * even after it moves or is removed.
     */
    public CountedEntry(MultisetBacking multisetBacking, int i) {
        this.backing = multisetBacking;
        this.element = multisetBacking.keys[i];
        this.index = i;
    }

    public final int count() {
        int i = this.index;
        Object obj = this.element;
        MultisetBacking multisetBacking = this.backing;
        // Re-resolve the slot if the backing storage moved this element.
        if (i == -1 || i >= multisetBacking.size || !CoroutineBuilders.areEqual(obj, multisetBacking.keys[i])) {
            this.index = multisetBacking.indexOf(obj);
        }
        int current = this.index;
        // A failed lookup leaves index at -1, so an element that is no longer present reports a
        // count of 0.
        if (current == -1) {
            return 0;
        }
        return multisetBacking.counts[current];
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof CountedEntry)) {
            return false;
        }
        CountedEntry countedEntry = (CountedEntry) obj;
        return count() == countedEntry.count() && CoroutineBuilders.areEqual(this.element, countedEntry.element);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object obj = this.element;
        int hashCode = obj == null ? 0 : obj.hashCode();
        // The result depends on the live count, so both equals and hashCode change whenever the
        // count changes. For example, an element hashing to 5 with count 3 gives 5 ^ 3 = 6.
        return count() ^ hashCode;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.element);
        int count = count();
        // A count of 1 prints only the element. A count of 3 prints "a x 3", and a removed element
        // prints "a x 0".
        if (count == 1) {
            return valueOf;
        }
        return valueOf + " x " + count;
    }
}
