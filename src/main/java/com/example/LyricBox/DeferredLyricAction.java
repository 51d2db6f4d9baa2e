/*
 * Holds zero-argument lyric actions for metadata editing and plain-text import, which run only
 * when invoked. The two constructors fill the same four slots differently, so the field names do
 * not fix what each slot holds, and the casts in invoke depend on the kind.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredLyricAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object state;
    public final Object first;
    public final Object second;

    public DeferredLyricAction(Function1 callback, Object first, Object second, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    /**
     * This constructor always sets kind 2. It stores the confirm handler in first, the import type
     * in second, the config in state and the import-state function in callback, which matches the
     * casts in the default branch.
     */
    public DeferredLyricAction(Function2 confirmHandler, String importType, PlainTextImportConfig config, Function1 editorImportState) {
        this.kind = 2;
        this.first = confirmHandler;
        this.second = importType;
        this.state = config;
        this.callback = editorImportState;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Function1 cb = callback;
        Object s = state;
        Object b = second;
        Object a = first;
        // Kinds 0 and 1 pass callback first and the MutableState from state last. The default
        // branch instead passes callback last, in the position this class's second constructor
        // fills.
        switch (i) {
            case 0: return LyricTimingActivityKt.metadataEditorArea(cb, (TimingTtmlMetadata) a, (TranslationLanguageOption) b, (MutableState) s);
            case 1: return LyricTimingActivityKt.importLyricsPlainTextAction(cb, (PlainTextImportConfig) a, (String) b, (MutableState) s);
            default: return LyricTimingActivityKt.confirmPlainTextImport((Function2) a, (String) b, (PlainTextImportConfig) s, cb);
        }
    }
}
