/*
 * Abstract random-access float list base; subclasses supply setValue.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractFloatList extends ScanProgressListener implements RandomAccess, MutableFloatListOps {
    public abstract void setValue(float f);
}
