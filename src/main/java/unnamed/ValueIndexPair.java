/*
 * Immutable holder pairing a PairedValue, stored as Object, with an int index.
 */
package unnamed;

public final class ValueIndexPair {
    public final Object value;
    public final int index;

    public ValueIndexPair(PairedValue pairedValue, int i) {
        this.value = pairedValue;
        this.index = i;
    }
}
