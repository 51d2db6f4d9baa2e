/*
 * Pairs a name with a byte array and keeps the array reference as given, without copying it.
 */
package unnamed;

public final class NamedBytes {
    public final String name;
    public final byte[] data;

    public NamedBytes(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
