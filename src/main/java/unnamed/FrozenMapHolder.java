/*
 * Wraps a Map so that equality, hash code and string form are all those of the map's contents. The
 * constructor keeps the given map itself rather than a copy.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FrozenMapHolder {
    /**
     * Shared holder of an empty map that cannot be modified, equal to any other holder whose map
     * is empty.
     */
    public static final FrozenMapHolder EMPTY = new FrozenMapHolder(Collections.unmodifiableMap(new HashMap()));
    public final Map entries;

    public FrozenMapHolder(Map map) {
        this.entries = map;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof FrozenMapHolder)) {
            return false;
        }
        FrozenMapHolder other = (FrozenMapHolder)object;
        return this.entries.equals(other.entries);
    }

    public final int hashCode() {
        return this.entries.hashCode();
    }

    public final String toString() {
        return this.entries.toString();
    }
}
