package unnamed;

/**
 * A label for count entries beginning at start.
 */
public final class LabeledRange {

    public final String label;
    public final int start, count;
    public final int color; // -1 when no color is given

    // Constructor with default color
    public LabeledRange(String label, int start, int count) {
        this.label = label;
        this.start = start;
        this.count = count;
        this.color = -1;
    }

    // Constructor with custom color
    public LabeledRange(String label, int start, int count, int color) {
        this.label = label;
        this.start = start;
        this.count = count;
        this.color = color;
    }
}
