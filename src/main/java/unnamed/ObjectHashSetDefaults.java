/*
 * Defines a zero default capacity, and loading the class constructs one discarded EmptyHashSet.
 */
package unnamed;

public abstract class ObjectHashSetDefaults {
    public static final int DEFAULT_CAPACITY;

    static {
        DEFAULT_CAPACITY = 0;
        new EmptyHashSet(0);
    }
}
