package com.example.LyricBox;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback over one captured state. classId 0 handles a mini player drag with a
 * PointerInputChange and an Offset. Cases 1 to 8 pass two ints to scan, match, convert, export,
 * embed and batch progress setters. Any other value passes two floats to the mini player progress
 * setter.
 */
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
                return MusicLibraryActivityKt$MusicLibraryMiniPlayerBar$3$1.onDrag(
                        state,
                        (PointerInputChange) p1,
                        (Offset) p2);
            case 1:
                // These casts unbox, so an argument of another boxed type throws
                // ClassCastException here rather than in the target.
                return MusicLibraryActivityKt$MusicLibraryScreen$19$1$3.updateScanProgress(
                        state,
                        ((Integer) p1),
                        (int) p2);
            case 2:
                return MusicLibraryActivityKt$MusicLibraryScreen$20$1$1$9$menuItems$2$4$1$1.updateScanProgress(
                        state,
                        (int) p1,
                        (int) p2);
            case 3:
                return MusicLibraryActivityKt$MusicLibraryScreen$57$1$1.updateBatchMatchProgress (
                        state ,
                        (int) p1,
                        (int) p2);
            case 4:
                return MusicLibraryActivityKt$MusicLibraryScreen$64$1$1.updateMatchProgress (
                        state,
                        (int) p1,
                        (int) p2);
            case 5:
                return MusicLibraryActivityKt$MusicLibraryScreen$72$1$1.updateConvertProgress(
                        state,
                        (int) p1,
                        (int) p2);
            case 6:
                return MusicLibraryActivityKt$MusicLibraryScreen$74$1$1.updateExportProgress(
                        state,
                        (int) p1,
                        (int) p2);
            case 7:
                return MusicLibraryActivityKt$MusicLibraryScreen$76$1$1.updateEmbedProgress(
                        state,
                        (int) p1,
                        (int) p2);
            case 8:
                return MusicLibraryActivityKt$MusicLibraryScreen$78$1$1.setBatchProgress (
                        state, (int) p1,
                        (int) p2);
            default:
                // Both arguments must be boxed Float values; an Integer throws ClassCastException
                // instead of widening.
                return MusicLibraryActivityKt$MusicLibraryScreen$animateMiniPlayerProgressTo$1.setMiniPlayerProgress(
                        state,
                        (float) p1,
                        (float) p2);

        }
    }
}
