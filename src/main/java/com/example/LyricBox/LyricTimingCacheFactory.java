package com.example.LyricBox;

import kotlin.jvm.functions.Function0;

public final class LyricTimingCacheFactory implements Function0 {
    // Selects which serializer this factory produces
    public final int variant;

    public LyricTimingCacheFactory(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke() {
        Object object;
        // Label order does not affect matching. Default is listed first but only receives values
        // outside 0 to 5, negatives included.
        switch (this.variant) {
            default: {
                object = LyricTimingCacheUnit.charTransliterationsSerializer();
                break;
            }
            case 1: {
                object = LyricTimingCacheLine.fieldSerializer();
                break;
            }
            case 2: {
                object = LyricTimingCacheMetadata.fieldSerializer();
                break;
            }
            case 3: {
                object = LyricTimingCachePayload.lyricLineListSerializer();
                break;
            }
            case 4: {
                object = LyricTimingCachePayload.stringListSerializer();
                break;
            }
            case 5: {
                object = LyricTimingCachePayload.agentListSerializer();
                break;
            }
            case 0: {
                // Being the last label, this case needs no break. A case added after it would need
                // one here to avoid falling through.
                object = LyricTimingCacheIndex.recordListSerializer();
            }
        }
        return object;
    }
}
