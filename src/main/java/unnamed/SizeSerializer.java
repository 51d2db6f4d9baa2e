/*
 * Serializes android.util.Size directly into a Bundle. It works only with the Bundle-backed
 * encoder and decoder, reading or writing the Size under the key they carry, and reports any other
 * encoder or decoder through Logger.fail.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;

public final class SizeSerializer implements BundleSerializer {
    public static final SizeSerializer INSTANCE = new SizeSerializer();
    /**
     * Descriptor with no child elements; its serial name appears in the mismatch messages.
     */
    public static final SerialDescriptor2 descriptor = DelimiterUtils.buildDescriptor("android.util.Size", new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        if (decoder instanceof BundleDecoder) {
            BundleDecoder bundleDecoder = (BundleDecoder) decoder;
            Bundle bundle = bundleDecoder.bundle;
            String str = bundleDecoder.key;
            str.getClass();
            // A missing key reads as null, which is reported as a key-not-found error rather than
            // returned.
            Size size = bundle.getSize(str);
            if (size != null) {
                return size;
            }
            DelimiterTypes.keyNotFoundError(str);
            // throw null raises NullPointerException if the error call returns, so this branch
            // never yields a value.
            throw null;
        }
        Logger.fail(DecodeError.decoderMismatchMessage(descriptor.serialName, decoder));
        return null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Size size = (Size) obj;
        // A null Size throws NullPointerException before the encoder type is checked.
        size.getClass();
        if (encoder instanceof BundleEncoder) {
            BundleEncoder bundleEncoder = (BundleEncoder) encoder;
            Bundle bundle = bundleEncoder.bundle;
            String str = bundleEncoder.key;
            str.getClass();
            bundle.putSize(str, size);
            return;
        }
        Logger.fail(DecodeError.encoderMismatchMessage(descriptor.serialName, encoder));
    }
}
