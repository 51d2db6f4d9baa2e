/*
 * Turns a seek slider's float value into a seek update. It forwards the value, two captured
 * durations, the seek UI state and both callbacks to onSeekValueChange.
 */
package com.example.LyricBox;

import kotlin.jvm.functions.Function1;

public final class SeekFloatHandler implements Function1 {
    public final PlaybackSeekUiState state;
    public final Function1 onSeek;
    public final long durationA;
    public final Function1 onFinish;
    public final long durationB;

    public SeekFloatHandler(PlaybackSeekUiState state, Function1 onSeek, long durationA, Function1 onFinish, long durationB) {
        this.state = state;
        this.onSeek = onSeek;
        this.durationA = durationA;
        this.onFinish = onFinish;
        this.durationB = durationB;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Float argument throws ClassCastException here, before onSeekValueChange runs.
        return LyricPreviewActivityKt.onSeekValueChange((Float) value, durationA, durationB, state, onSeek, onFinish);
    }
}
