/*
 * Serializes kotlin.Double values through the encoder's and decoder's double methods and exposes
 * one shared descriptor through a single INSTANCE.
 */
package unnamed;

public final class DoubleSerializer implements BundleSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    public static final PrimitiveDescriptor doubleDescriptor = new PrimitiveDescriptor(
            "kotlin.Double", PrimitiveKind.DOUBLE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return doubleDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Accepts any Number and writes its double value, so an Integer 3 is encoded as 3.0.
        encoder.encodeDouble(((Number) value).doubleValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeDouble();
    }
}
