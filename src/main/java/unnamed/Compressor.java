/*
 * Compresses a byte array with java.util.zip.Deflater into zlib-wrapped DEFLATE data, collecting
 * the output in 4 KB chunks.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

import kotlin.io.CloseableKt;

public abstract class Compressor {
    public static final LazyValue compressorLazy = DelimiterProcessor.lazyOf(new ProviderLambda(28));

    public static final byte[] compress(byte[] bArr) {
        Deflater deflater;
        if (bArr.length == 0) {
            // Empty input returns a new empty array at once, without creating a Deflater.
            return new byte[0];
        }
        Deflater deflater2 = new Deflater();
        deflater2.setInput(bArr);
        deflater2.finish();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] bArr2 = new byte[4096];
            // One deflate call fills at most the 4 KB buffer, so the loop repeats until all input
            // has been compressed.
            while (!deflater2.finished()) {
                byteArrayOutputStream.write(bArr2, 0, deflater2.deflate(bArr2));
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            CloseableKt.closeFinally(byteArrayOutputStream, null);
            deflater = deflater2;
            // end releases the Deflater's native memory.
            deflater.end();
            return byteArray;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(byteArrayOutputStream, th);
            }
        }
    }
}
