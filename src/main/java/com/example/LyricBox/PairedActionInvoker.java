/*
 * Binds two objects into a zero-argument action whose kind selects one of five operations. These
 * are starting DSF playback, ending a seek drag, committing an audio import without lyrics,
 * choosing an embed format and ending a mini-player drag.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PairedActionInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedActionInvoker(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object b = this.second;
        Object a = this.first;
        // Kinds 0 and 1 return whatever their callee returns. Kind 2 and above call for the effect
        // alone and return Unit, so callers cannot read a result from those kinds.
        switch (i) {
            case 0: return ((DsdAudioTrackPlayer) a).startDsfPlayback((DsdAudioTrackPlayer.DsfInfo) b);
            case 1: return LyricPreviewActivityKt.finishSeekDrag((PlaybackSeekUiState) a, (Function1) b);
            case 2: ((LyricTimingActivity) a).commitAudioImportWithoutLyrics((PendingTimingAudioImport) b); return kotlin.Unit.INSTANCE;
            case 3: LyricTimingActivityKt.selectEmbedFormat((Function1) a, (TimingStandardEmbedFormat) b); return kotlin.Unit.INSTANCE;
            default: MusicLibraryMiniPlayerDragHandler.Companion.onDragEnd((Function0) a, (MutableState) b); return kotlin.Unit.INSTANCE;
        }
    }
}
