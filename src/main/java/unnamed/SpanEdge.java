/*
 * Orders the start and end points of integer ranges. Edges at the same position sort closings
 * before openings, then by the first-plus-last sum of their spans, then by order. An edge counts
 * as opening unless its position equals its span's last value, so the edge of a single-point span
 * counts as closing.
 */
package unnamed;

import kotlin.ranges.IntProgression;

public final class SpanEdge implements Comparable {
    /**
     * The position of the edge in its span.
     */
    public final int position;

    /**
     * Tie-breaker for edges at the same position.
     */
    public final int order;

    /**
     * The span for this edge.
     */
    public final RangeHolder span;

    public SpanEdge( int position, int order,  RangeHolder span) {
        this.position = position;
        this.order = order;
        this.span = span;
    }

    public boolean isSinglePoint() {
        return span.range.getFirst() == span.range.getLast();
    }

    public boolean isOpening() {
        return span.range.getLast() != position;
    }

    @Override
    public int compareTo(Object o) {
        SpanEdge other = (SpanEdge) o;
        int otherPosition = other.position;
        IntProgression otherRange = other.span.range;
        if (position != otherPosition) {
            return (position - otherPosition);
        }
        if (isOpening() == other.isOpening()) {
            // Despite its name, this is the difference of the first-plus-last sums. For closing
            // edges of 2..5 and 4..5 at position 5 it is 7-9=-2, which is negated to 2, so 4..5
            // sorts first.
            int lenDiff = (span.range.getFirst() + span.range.getLast() - (otherRange.getFirst() + otherRange.getLast()));
            if (lenDiff != 0) {
                // Reverse the order unless one of the spans is a single point.
                if (!isSinglePoint() && !other.isSinglePoint()) {
                    return -lenDiff;
                } else {
                    return lenDiff;
                }
            }
            int orderSub = (order - other.order);
            return isOpening() ? -(orderSub) : orderSub;
        }
        return isOpening() ? 1 : -1;
    }

    @Override
    public String toString() {
        return (isOpening() ? "Open" : "Close")
                + ": "
                + position
                + " ("
                + span
                + ')';
    }
}
