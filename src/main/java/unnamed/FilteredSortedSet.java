/*
 * Presents a sorted set through a filter: first and last report only elements the filter accepts,
 * and each range view wraps the backing set's own view with the same filter. The backing
 * collection is cast to SortedSet, so it must be one.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredCollection implements SortedSet {
    @Override
    public final Comparator comparator() {
        return ((SortedSet)this.collection).comparator();
    }

    @Override
    public final Object first() {
        // Scans in the backing set's iteration order. If no element passes,
        // ErrorReporter.reportError runs and null is returned.
        Iterator iterator = this.collection.iterator();
        ItemFilter filter = this.filter;

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (filter.apply(element)) {
                return element;
            }
        }
        ErrorReporter.reportError();
        return null;
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        return new FilteredSortedSet((Set)((SortedSet)this.collection).headSet(toElement), this.filter);
    }

    @Override
    public final Object last() {
        // Walks backwards from the backing set's last element until one passes the filter.
        SortedSet set = (SortedSet) this.collection;
        Object element;
        // Example: with backing {1, 2, 3} and only 1 accepted, this tries 3, then 2 in headSet(3),
        // then returns 1. If nothing is accepted, last() on an empty head set throws
        // NoSuchElementException.
        for (; !this.filter.apply(element = set.last()); set = set.headSet(element)) {
        }

        return element;
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return new FilteredSortedSet((Set)((SortedSet)this.collection).subSet(fromElement, toElement), this.filter);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet((Set)((SortedSet)this.collection).tailSet(fromElement), this.filter);
    }

    public FilteredSortedSet(Set set, ItemFilter filter) {
        super(set, filter);
    }
}
