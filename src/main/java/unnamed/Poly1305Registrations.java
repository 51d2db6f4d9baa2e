/*
 * Builds the static parameters and key writers and readers for the ChaCha20Poly1305 key type URL
 * once, at class load.
 */
package unnamed;

public abstract class Poly1305Registrations {
    public static final KeyWriter fallbackRegistry;
    public static final KeyReader keyTemplateHolder;
    public static final ParametersWriter keyClassRegistry;
    public static final ParametersReader typeUrlProvider;

    static {
        // The same type URL bytes back both the parameters reader and the key reader, so the two
        // agree on the key type.
        ByteValue typeUrl = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        keyClassRegistry = new ParametersWriter(AbstractRecord.class);
        typeUrlProvider = new ParametersReader(typeUrl);
        fallbackRegistry = new KeyWriter(CipherKey.class);
        KeyParseFunction parser = new KeyParseFunction(0);
        keyTemplateHolder = new KeyReader(typeUrl, parser);
    }
}
