/*
 * Binds a batch lyrics target format and a MutableState into a no-argument action. Variant 0
 * forwards both to selectTargetFormat and any other variant forwards them to confirmTargetFormat,
 * after which invoke returns Unit.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BatchLyricsFormatAction implements Function0 {
    // Selects which call invoke forwards to
    public final int variant;
    public final BatchLyricsTargetFormat format;
    public final MutableState state;

    public BatchLyricsFormatAction(BatchLyricsTargetFormat format, MutableState state, int variant) {
        this.variant = variant;
        this.format = format;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Neither branch checks the format, so a null format reaches the called function
        // unchanged.
        switch (this.variant) {
            case 0:
                MusicLibraryActivityKt.selectTargetFormat(this.format, this.state);
                return kotlin.Unit.INSTANCE;
            default:
                MusicLibraryActivityKt.confirmTargetFormat(this.format, this.state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
