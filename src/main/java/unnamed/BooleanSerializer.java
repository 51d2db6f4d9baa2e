/*
 * Stateless singleton serializer that reads and writes a Boolean through the Decoder and Encoder
 * and reports one fixed primitive descriptor named kotlin.Boolean.
 */
package unnamed;

public final class BooleanSerializer implements BundleSerializer {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKinds.BOOLEAN);

    @Override // unnamed.BundleSerializer
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeBoolean();
    }

    @Override // unnamed.BundleSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // unnamed.BundleSerializer
    public final void serialize(Encoder encoder, Object obj) {
        // A value that is not a Boolean fails the cast with ClassCastException.
        encoder.encodeBoolean((Boolean) obj);
    }
}
