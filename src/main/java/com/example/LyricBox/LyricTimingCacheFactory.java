/*
 * Builds a kotlinx.serialization serializer chosen by an integer variant and returns it as an
 * Object from a raw Function0. It returns list serializers over the record, unit, metadata-entry,
 * line and agent types or over Strings, or else a map serializer from Int keys to String values.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class LyricTimingCacheFactory implements Function0 {
    // Selects which serializer this factory produces
    public final int variant;

    public LyricTimingCacheFactory(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke() {
        Object object;
        // Cases match by value, not position: 0 records, 1 units, 2 metadata entries, 3 lines, 4
        // Strings, 5 agents. Any other value, such as -1 or 6, takes the default and gets the
        // Int-to-String map serializer. Case 0 is last, so it ends without a break.
        switch (this.variant) {
            default: {
                object = BuiltinSerializersKt.MapSerializer(IntSerializer.INSTANCE, StringSerializer.INSTANCE);
                break;
            }
            case 1: {
                object = BuiltinSerializersKt.ListSerializer(LyricTimingCacheUnit.Companion.serializer());
                break;
            }
            case 2: {
                object = BuiltinSerializersKt.ListSerializer(LyricTimingCacheMetadataEntry.Companion.serializer());
                break;
            }
            case 3: {
                object = BuiltinSerializersKt.ListSerializer(LyricTimingCacheLine.Companion.serializer());
                break;
            }
            case 4: {
                object = BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
                break;
            }
            case 5: {
                object = BuiltinSerializersKt.ListSerializer(LyricTimingCacheAgent.Companion.serializer());
                break;
            }
            case 0: {
                object = BuiltinSerializersKt.ListSerializer(LyricTimingCacheRecord.Companion.serializer());
            }
        }
        return object;
    }
}
