/*
 * Encodes and decodes char arrays element by element, using a growable CharArrayBuilder while
 * decoding.
 */
package unnamed

class CharArrayCodec(serializer: ElementSerializer) : PrimitiveArrayCodec(serializer) {
    override fun collectionSize(collection: Any): Int = (collection as CharArray).size

    /**
     * Decodes the char first, then makes room and stores it at position, advancing position by
     * one.
     */
    override fun readElement(decoder: ElementDecoder, index: Int, builder: Any) {
        val view = builder as CharArrayBuilder
        val snapshot = decoder.decodeChar(descriptor, index)
        BufferChecks.ensureCapacity(view)
        val storage = view.buffer
        storage[view.position++] = snapshot
    }

    /**
     * The builder takes the source array itself as its buffer, with position at its end, so
     * further decoded chars are appended after the existing ones.
     */
    override fun toBuilder(collection: Any): Any {
        val source = collection as CharArray
        val builder = CharArrayBuilder()
        builder.buffer = source
        builder.position = source.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): Any = CharArray(0)

    /**
     * Writes only the first size chars, each as an element marker for its index followed by the
     * char itself.
     */
    override fun writeContent(encoder: ElementEncoder, content: Any, size: Int) {
        val source = content as CharArray
        for (idx in 0..<size) {
            val value = source[idx]
            val target = encoder as StreamingEncoder
            target.encodeElement(descriptor, idx)
            target.encodeChar(value)
        }
    }

    companion object {
        @JvmField
        val INSTANCE: CharArrayCodec = CharArrayCodec(CharCodec.INSTANCE)
    }
}
