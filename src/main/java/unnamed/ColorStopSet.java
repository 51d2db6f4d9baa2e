/*
 * Six shared presets of three-entry float arrays, each built from the constructor defaults and
 * then partly overwritten in the static block. The array references are final but their contents
 * stay writable, so a write into a preset is seen by every holder of that preset.
 */
package unnamed;

public final class ColorStopSet {
    public static final ColorStopSet defaultStyle;
    public static final ColorStopSet primaryStyle;
    public static final ColorStopSet secondaryStyle;
    public static final ColorStopSet tertiaryStyle;
    public static final ColorStopSet accentStyle;
    public static final ColorStopSet accentDarkStyle;

    public final float[] alphas;

    public final float[] offsets;

    public final float[] fallbackStops;


    /**
     * Every preset starts from these defaults, and entries the static block does not touch keep
     * them. As a result, all six presets share the fallbackStops 0.24, 0.52, 0.24.
     */
    public ColorStopSet() {
        this.alphas = new float[3];
        this.offsets = new float[3];
        this.fallbackStops = new float[3];
        this.alphas[0] = 0.0f;
        this.alphas[1] = 0.5f;
        this.alphas[2] = 1.0f;
        this.offsets[0] = 0.0f;
        this.offsets[1] = 0.5f;
        this.offsets[2] = 1.0f;
        this.fallbackStops[0] = 0.24f;
        this.fallbackStops[1] = 0.52f;
        this.fallbackStops[2] = 0.24f;
    }

    static {
        // Only two offsets change here, so defaultStyle ends with offsets 0.55, 0.74, 1.0 and
        // alphas 0.35, 1.0, 1.0.
        var value1 = new ColorStopSet();
        defaultStyle = value1;
        value1.offsets[0] = 0.55f;
        value1.offsets[1] = 0.74f;
        value1.alphas[0] = 0.35f;
        value1.alphas[1] = 1.0f;
        var value2 = new ColorStopSet();
        primaryStyle = value2;

        value2.offsets[0] = 0.3f;
        value2.offsets[1] = 0.5f;
        value2.offsets[2] = 0.7f;
        value2.alphas[0] = 0.35f;
        value2.alphas[1] = 1.0f;
        var value3 = new ColorStopSet();
        secondaryStyle = value3;

        value3.offsets[1] = 0.26f;
        value3.offsets[2] = 0.45f;
        value3.alphas[0] = 0.35f;
        value3.alphas[1] = 1.0f;
        var value4 = new ColorStopSet();
        tertiaryStyle = value4;

        // The last three presets repeat the offsets of the first three but leave alphas[0] at 0,
        // giving alphas 0, 0.3, 0.4 instead of 0.35, 1.0, 1.0.
        value4.offsets[0] = 0.55f;
        value4.offsets[1] = 0.74f;
        value4.alphas[1] = 0.3f;
        value4.alphas[2] = 0.4f;
        var value5 = new ColorStopSet();
        accentStyle = value5;

        value5.offsets[0] = 0.3f;
        value5.offsets[1] = 0.5f;
        value5.offsets[2] = 0.7f;
        value5.alphas[1] = 0.3f;
        value5.alphas[2] = 0.4f;
        var value6 = new ColorStopSet();
        accentDarkStyle = value6;


        value6.offsets[1] = 0.26f;
        value6.offsets[2] = 0.45f;
        value6.alphas[1] = 0.3f;
        value6.alphas[2] = 0.4f;

    }
}
