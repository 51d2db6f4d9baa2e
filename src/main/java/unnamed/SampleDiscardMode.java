/*
 * Three states for whether samples pass through or are being discarded.
 */
package unnamed;

public enum SampleDiscardMode {
    PASS_THROUGH,
    DISCARD_AFTER_NEXT_SAMPLE_METADATA,
    DISCARDING;

    private SampleDiscardMode() {
    }
}
