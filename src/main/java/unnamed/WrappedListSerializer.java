/*
 * A serializer that writes a WrappedList as a plain list whose elements go through
 * ElementSerializer, and reads it back the same way. serialize opens a collection under a list
 * descriptor built from the element descriptor, encodes each element by index, then ends the
 * structure. deserialize decodes a List through ValueHolder and wraps the result in a new
 * WrappedList.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class WrappedListSerializer implements BundleSerializer {
    public static final WrappedListSerializer INSTANCE = new WrappedListSerializer();
    public static final WrappedListDescriptor DESCRIPTOR = WrappedListDescriptor.INSTANCE;

    @Override // unnamed.BundleSerializer
    public Object deserialize(ValueDecoder decoder) {
        // The decoder passes the format check before any decoding starts.
        FormatChecks.checkDecoder(decoder);
        ElementSerializer elementSerializer = ElementSerializer.INSTANCE;
        return new WrappedList((List) new ValueHolder(elementSerializer, 0).decode(decoder));
    }

    @Override // unnamed.BundleSerializer
    public TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.BundleSerializer
    public void serialize(ValueEncoder encoder, Object obj) {
        WrappedList wrappedList = (WrappedList) obj;
        FormatChecks.checkEncoder(encoder);
        BundleSerializer bundleSerializer = ElementSerializer.INSTANCE;
        TypeDescriptor descriptor = bundleSerializer.getDescriptor();
        ListDescriptor listDescriptor = new ListDescriptor(descriptor, 1);
        // The size is read once, and elements are taken in iteration order with indices 0 to
        // size-1. An empty list opens and then ends an empty collection.
        int size = wrappedList.size();
        ValueSink beginCollection = encoder.beginCollection(listDescriptor);
        Iterator it = wrappedList.iterator();
        for (int i = 0; i < size; i++) {
            ((Assertions) beginCollection).encodeElement(listDescriptor, i, bundleSerializer, it.next());
        }
        beginCollection.endStructure(listDescriptor);
    }
}
