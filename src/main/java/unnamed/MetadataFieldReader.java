/*
 * Holds two field-key sets, "ef" and "nm" with "v", plus mutable slots for one float reader and
 * four dash readers.
 */
package unnamed;

public final class MetadataFieldReader {
    public static final Result2 efFieldKey = Result2.of("ef");
    public static final Result2 nmvFieldKey = Result2.of("nm", "v");
    public AnimatableFloatValue headerReader;
    public AnimatableDashValue valueReaderB;
    public AnimatableDashValue valueReaderC;
    public AnimatableDashValue valueReaderD;
    public AnimatableDashValue valueReaderE;
}
