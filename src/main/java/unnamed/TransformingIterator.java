/*
 * Adapts an iterator lazily: each next takes one delegate element and returns transform of it,
 * while hasNext and remove act on the delegate.
 */
package unnamed;

import java.util.Iterator;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> delegate;

    public TransformingIterator(Iterator<? extends F> it) {
        // A null iterator fails here with a NullPointerException rather than on first use.
        it.getClass();
        this.delegate = it;
    }

    public abstract T transform(F f);

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final T next() {
        return transform(this.delegate.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.delegate.remove();
    }
}
