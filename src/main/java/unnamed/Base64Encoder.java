package unnamed;

import java.io.IOException;

/**
 * Base64 encoding over a caller-supplied 64-character alphabet.
 */
public final class Base64Encoder extends AlphabetEncoding {
  /**
   * Creates a Base64 encoder with the given name and 64-character alphabet, using the
   * {@code =} padding character to align encoded data on a four-byte boundary.
   */
  public Base64Encoder(String name, String alphabet) {
    // The length check runs only after super returns, so a wrong-length alphabet is handed to
    // EncodingAlphabet before it is rejected.
    super(new EncodingAlphabet(name, alphabet.toCharArray()), '=');
    DelimiterTypes.checkArgument(alphabet.length() == 64);
  }

  @Override
  public final void encodeChunk(StringBuilder sb, byte[] bytes, int len)
      throws IOException {
    // The length must lie within 0..bytes.length.
    DelimiterTypes.checkPositionIndexes(0, len, bytes.length);
    int i = 0;
    // Each pass packs three bytes into 24 bits and emits four 6-bit indices. For example, 0x4D
    // 0x61 0x6E gives 0x4D616E, which splits into indices 19, 22, 5 and 46.
    for (; i + 3 <= len; i += 3) {
      int chunk = 0;
      // The & 0xFF stops sign extension. Without it, a byte such as 0x80 would widen to a negative
      // int and set the high bits of chunk.
      chunk |= (bytes[i] & 0xFF) << 16;
      chunk |= (bytes[i + 1] & 0xFF) << 8;
      chunk |= (bytes[i + 2] & 0xFF);

      // No mask is needed because chunk holds at most 24 bits, so the shift leaves a value from 0
      // to 63.
      sb.append(alphabet.chars[chunk >>> 18]);
      sb.append(alphabet.chars[(chunk >>> 12) & 0x3F]);
      sb.append(alphabet.chars[(chunk >>> 6) & 0x3F]);
      sb.append(alphabet.chars[chunk & 0x3F]);
    }

    // encode the remaining 1 or 2 bytes with padding
    if (i < len) {
      // Only 1 or 2 bytes can remain here, because full triples were consumed by the loop.
      encodeTail(sb, bytes, i, len - i);
    }
  }
}
