/*
 * Defers loading or refreshing of preview song info for one audio file into a zero-argument
 * action. The kind is never passed in; it follows from which constructor is used, and the two
 * constructors differ only in parameter order.
 */
package com.example.LyricBox;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PreviewSongInfoInvoker implements Function0 {
    public final int kind;
    public final PreviewSongInfoStateHolder holder;
    public final Context context;
    public final AudioFile file;

    /**
     * The holder-first order sets kind 0, which loads the song info.
     */
    public PreviewSongInfoInvoker(PreviewSongInfoStateHolder holder, Context context, AudioFile file) {
        this.kind = 0;
        this.holder = holder;
        this.context = context;
        this.file = file;
    }

    /**
     * The file-first order sets kind 1, which refreshes it. forHolder and forFile name this choice
     * so callers need not rely on argument order.
     */
    public PreviewSongInfoInvoker(AudioFile file, PreviewSongInfoStateHolder holder, Context context) {
        this.kind = 1;
        this.file = file;
        this.holder = holder;
        this.context = context;
    }

    public static PreviewSongInfoInvoker forHolder(PreviewSongInfoStateHolder holder, Context context, AudioFile file) {
        return new PreviewSongInfoInvoker(holder, context, file);
    }

    public static PreviewSongInfoInvoker forFile(AudioFile file, PreviewSongInfoStateHolder holder, Context context) {
        return new PreviewSongInfoInvoker(file, holder, context);
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Context c = context;
        PreviewSongInfoStateHolder h = holder;
        AudioFile f = file;
        switch (i) {
            case 0: return LyricPreviewActivityKt.loadPreviewSongInfo(f, h, c);
            default: return LyricPreviewActivityKt.refreshPreviewSongInfo(f, h, c);
        }
    }
}
