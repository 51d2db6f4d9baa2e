/*
 * Adds capacity and length setters to a random-access list type that extends ScanProgressListener.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class SeekableLongList extends ScanProgressListener implements RandomAccess, ExtendedList {
    public abstract void setCapacity(int v);

    public abstract void setLength(long l);
}
