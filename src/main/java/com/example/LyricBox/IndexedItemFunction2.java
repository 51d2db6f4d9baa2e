/*
 * Supplies list item keys from an index and an item. Kind 0 keys lyric share lines and other kinds
 * key playback queue entries, and the item must match the kind's type or the cast fails.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function2;

public final class IndexedItemFunction2 implements Function2 {
    public final int kind;

    public IndexedItemFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object index, Object item) {
        Integer i = (Integer) index;
        switch (kind) {
            case 0: return LyricPreviewActivityKt.shareLineItemKey(i, (LyricShareLineItem) item);
            default: return NowPlayingPlaylistBottomSheetKt.queueItemKey(i, (QueueUiItem) item);
        }
    }
}
