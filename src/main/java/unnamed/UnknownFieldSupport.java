/*
 * Reads protobuf fields that a lite message does not know about. getMutableUnknownFields replaces
 * the shared empty store on first use, and parseUnknownField reads one field into a store
 * according to its wire type, calling itself for nested groups.
 */
package unnamed;

public final class UnknownFieldSupport {
    public static UnknownFieldStore getMutableUnknownFields(Object message) {
        LiteMessage liteMessage = (LiteMessage) message;
        UnknownFieldStore fields = liteMessage.unknownFields;
        // EMPTY is shared, so a fresh store is attached to the message before anything can be
        // added.
        if (fields == UnknownFieldStore.EMPTY) {
            fields = UnknownFieldStore.create();
            liteMessage.unknownFields = fields;
        }
        return fields;
    }

    // Reads the field at the reader's current tag into the store; returns false on an end-group tag.
    public static boolean parseUnknownField(Object store, WireReader reader) {
        try {
            int tag = reader.tag;
            ArrayInput input = (ArrayInput) reader.input;
            // A tag packs the field number above three wire-type bits; e.g. tag 26 is field 3 with
            // wire type 2.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                reader.requireWireType(0);
                long value = input.readVarint64();
                ((UnknownFieldStore) store).store(fieldNumber << 3, value);
                return true;
            }
            if (wireType != 1) {
                if (wireType == 2) {
                    ImmutableByteArray bytes = reader.readBytes();
                    ((UnknownFieldStore) store).store((fieldNumber << 3) | 2, bytes);
                    return true;
                } else if (wireType == 3) {
                    UnknownFieldStore group = UnknownFieldStore.create();
                    // For field 3, the start-group tag is 27 and the end-group tag is 28.
                    int startTag = (fieldNumber << 3) | 3;
                    int endTag = (fieldNumber << 3) | 4;
                    while (true) {
                        // Reads nested fields until readFieldNumber returns Integer.MAX_VALUE or a
                        // recursive call meets an end-group tag and returns false.
                        if (reader.readFieldNumber() == Integer.MAX_VALUE || !parseUnknownField(group, reader)) {
                            break;
                        }
                    }
                    // The tag that stopped the loop must be this group's end tag; the nested store
                    // is made immutable and then stored under the start tag.
                    if (endTag == reader.tag) {
                        group.mutable = false;
                        ((UnknownFieldStore) store).store(startTag, group);
                        return true;
                    }
                    throw new InvalidMessageException("Protocol message end-group tag did not match expected tag.");
                } else if (wireType != 4) {
                    if (wireType != 5) {
                        throw InvalidMessageException.invalidWireType();
                    }
                    reader.requireWireType(5);
                    int value = input.readFixed32();
                    ((UnknownFieldStore) store).store((fieldNumber << 3) | 5, value);
                    return true;
                } else {
                    // An end-group tag is not stored; false tells the enclosing group loop to
                    // stop.
                    return false;
                }
            }
            reader.requireWireType(1);
            long value = input.readFixed64();
            ((UnknownFieldStore) store).store((fieldNumber << 3) | 1, value);
            return true;
        } catch (Throwable thrown) {
            // Checked exceptions from the reader leave this method unchanged and unwrapped,
            // through the unchecked-cast helper.
            throw rethrowUnchecked(thrown);
        }
    }

    // Throws any exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
