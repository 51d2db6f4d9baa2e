/*
 * Reuses one Object slot for three single-argument callbacks. One forwards a list to a captured
 * Function1. One matches a custom font entry against a captured String. One describes an exported
 * lyric path using a captured Context.
 */
package com.example.LyricBox;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContextResultHandler implements Function1 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    /**
     * Its runtime type must follow classId: a Function1 for 0, a String for 1 and a Context for
     * any other value. A mismatch throws ClassCastException when invoke runs.
     */
    public final Object captured;

    public ContextResultHandler(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object p1) {

        switch(classId) {
            case 0:
                // The captured callback receives the incoming list.
                return ((Function1) captured).invoke((List) p1);
            case 1:
                return LyricCustomFontStore.matchFontEntry((String) captured, (LyricCustomFontEntry) p1);
            default:
                return ExportLyricsBatchKt.describeExportedPath((PublicLyricExportResult) p1, (Context) captured);
        }
    }
}
