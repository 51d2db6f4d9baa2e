/*
 * Holds a non-null ItemSource together with an index and a count.
 */
package unnamed;

public final class IndexedItem {
    public final int count;
    public final ItemSource item;
    public final int index;

    public IndexedItem(ItemSource itemSource, int index, int count) {
        // A null ItemSource is rejected here with a NullPointerException.
        itemSource.getClass();
        this.item = itemSource;
        this.index = index;
        this.count = count;
    }
}
