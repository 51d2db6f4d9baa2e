/*
 * Serializer for JsonPrimitiveValue under the descriptor name
 * kotlinx.serialization.json.JsonPrimitive. Decoding reads one element through the JSON decoder
 * and accepts it only if it is a primitive. Encoding sends NullJsonValue to NullValueSerializer
 * and every other primitive to LiteralValueSerializer.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class JsonPrimitiveSerializer implements BundleSerializer {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    public static final SerialDescriptor2 descriptor = DelimiterUtils.buildDescriptor("kotlinx.serialization.json.JsonPrimitive", nu2.r, new r83[0]);

    @Override
    public final Object deserialize(df0 decoder) {
        gb1 element = CoroutineBuilders.asJsonDecoder(decoder).readElement();
        if (element instanceof JsonPrimitiveValue) {
            return (JsonPrimitiveValue) element;
        }
        StringBuilder message = new StringBuilder("Unexpected JSON element, expected JsonPrimitive, had ");
        message.append(Reflection.getOrCreateKotlinClass(element.getClass()));
        // Any element that is not a primitive is rejected with a message naming its Kotlin class
        // and carrying its text, with -1 as the last argument.
        throw DecodeError.create(message.toString(), element.toString(), -1);
    }

    @Override
    public final r83 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(fp0 encoder, Object obj) {
        JsonPrimitiveValue jsonPrimitiveValue = (JsonPrimitiveValue) obj;
        jsonPrimitiveValue.getClass();
        // Called only for its effect; the returned JSON encoder is not used, and encoding goes
        // through the plain encoder below.
        CoroutineBuilders.asJsonEncoder(encoder);
        if (jsonPrimitiveValue instanceof NullJsonValue) {
            encoder.f(NullValueSerializer.INSTANCE, NullJsonValue.INSTANCE);
        } else {
            // Any primitive that is not NullJsonValue is cast to LiteralJsonValue.
            encoder.f(LiteralValueSerializer.INSTANCE, (LiteralJsonValue) jsonPrimitiveValue);
        }
    }
}
