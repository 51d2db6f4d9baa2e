/*
 * Routes a two-argument callback into helpers that update one captured MutableState. Case 0
 * applies a mini-player drag from a PointerInputChange and an Offset. Cases 1 to 8 record an int
 * pair for scan, batch-match, match, convert, export, embed or batch progress. The default records
 * a float pair for mini-player progress. Each helper's result is dropped and Unit is returned.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

public final class MusicLibraryPointerHandler implements Function2 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final MutableState state;

    public MusicLibraryPointerHandler(int i, MutableState mutableState) {
        this.classId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch(classId) {
            case 0:
                MusicLibraryMiniPlayerDragHandler.Companion.onDrag(
                        state,
                        (PointerInputChange) p1,
                        (Offset) p2);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 make the same call. The Integer cast here unboxes to int just as
                // the int cast does in case 2.
                MusicLibraryScanKt.updateScanProgress(
                        state,
                        ((Integer) p1),
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            case 2:
                MusicLibraryScanKt.updateScanProgress(
                        state,
                        (int) p1,
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            case 3:
                // Casting an Object to int checks for Integer and then unboxes. A Long such as 5L
                // throws ClassCastException, and null throws NullPointerException.
                MusicLibraryActivityKt.updateBatchMatchProgress(
                        state ,
                        (int) p1,
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            case 4:
                MusicLibraryActivityKt.updateMatchProgress(
                        state,
                        (int) p1,
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            case 5:
                MusicLibraryActivityKt.updateConvertProgress(
                        state,
                        (int) p1,
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            case 6:
                MusicLibraryActivityKt.updateExportProgress(
                        state,
                        (int) p1,
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            case 7:
                MusicLibraryActivityKt.updateEmbedProgress(
                        state,
                        (int) p1,
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            case 8:
                MusicLibraryActivityKt.setBatchProgress(
                        state, (int) p1,
                        (int) p2);
                return kotlin.Unit.INSTANCE;
            default:
                // The float casts need Float values. An Integer or Double argument throws
                // ClassCastException instead of being converted.
                MusicLibraryActivityKt.setMiniPlayerProgress(
                        state,
                        (float) p1,
                        (float) p2);
                return kotlin.Unit.INSTANCE;

        }
    }
}
