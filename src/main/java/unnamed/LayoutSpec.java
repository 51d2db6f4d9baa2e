/*
 * Immutable holder for a start, an end, a flags value and a StyleRef.
 */
package unnamed;

public final class LayoutSpec {
    public final int end;
    public final int flags;
    public final int start;
    public final StyleRef styleRef;

    public LayoutSpec(int start, int end, int flags, StyleRef styleRef) {
        this.start = start;
        this.end = end;
        this.flags = flags;
        this.styleRef = styleRef;
    }
}
