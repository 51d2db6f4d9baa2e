/*
 * Serializer for Kotlin's Unit that delegates its descriptor, encoding and decoding to a
 * SingletonSerializer built around Unit.INSTANCE. serialize rejects null through getClass, and
 * deserialize discards the decoded value and returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class UnitSerializer implements BundleSerializer {
    public static final UnitSerializer INSTANCE = new UnitSerializer();
    public final SingletonSerializer delegate;

    public UnitSerializer() {
        this.delegate = new SingletonSerializer(Unit.INSTANCE);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Unit unit = (Unit) value;
        unit.getClass();
        this.delegate.serialize(encoder, unit);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        this.delegate.deserialize(decoder);
        return Unit.INSTANCE;
    }
}
