/*
 * Stores a java.io.Serializable value in an Android Bundle and reads it back, under the key that
 * the bundle encoder or decoder carries. serialize forwards to serializeToBundle, which writes
 * with putSerializable. deserialize reads through the API 34 helper or through the older
 * getSerializable plus a type check. Any other encoder or decoder type is sent to
 * Logger.reportError with the descriptor's serial name.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SerializableBundleSerializer implements BundleSerializer {
    public static final SerializableBundleSerializer INSTANCE = new SerializableBundleSerializer();
    /**
     * The serial name used in the mismatch reports below.
     */
    public final SerialDescriptor2 descriptor = DelimiterUtils.buildDescriptor("java.io.Serializable", new SerialDescriptor[0]);

    public final void serializeToBundle(Encoder encoder, Serializable value) {
        // Only a BundleEncoder has a target bundle and key, so any other encoder cannot store the
        // value.
        if (encoder instanceof BundleEncoder) {
            BundleEncoder bundleEncoder = (BundleEncoder) encoder;
            Bundle bundle = bundleEncoder.bundle;
            String key = bundleEncoder.key;
            bundle.putSerializable(key, value);
            return;
        }
        Logger.reportError(DecodeError.encoderMismatch(descriptor.serialName, encoder));
    }

    @Override
    public final Serializable deserialize(Decoder decoder) {
        Serializable serializable;
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String key = bundleDecoder.key;
            KClass kClass = Reflection.getOrCreateKotlinClass(Serializable.class);
            Class javaClass = JvmClassMappingKt.getJavaClass(kClass);
            // On API 34 and above the typed helper performs the read. Below that, the untyped read
            // is followed by the isInstance check.
            if (Build.VERSION.SDK_INT >= 34) {
                serializable = BundleApi34Helper.getSerializable(bundle, key, javaClass);
            } else {
                Object stored = bundle.getSerializable(key);
                // A stored value of another class is treated as absent, the same as a missing key.
                if (!javaClass.isInstance(stored)) {
                    stored = null;
                }
                serializable = (Serializable) stored;
            }
            // An absent key and a value that fails the type check both end here, so the function
            // never returns null for a BundleDecoder.
            if (serializable == null) {
                DelimiterTypes.throwMissingKey(key);
                // not reached: the call above throws
                throw null;
            }
            return serializable;
        }
        Logger.reportError(DecodeError.decoderMismatch(descriptor.serialName, decoder));
        // Reached only when the decoder is not a BundleDecoder.
        return null;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        serializeToBundle(encoder, (Serializable) obj);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
