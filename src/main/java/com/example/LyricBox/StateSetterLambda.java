/*
 * Feeds the value given to a one-argument callback into one shared MutableState, either directly
 * or through a helper chosen by kind.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetterLambda implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateSetterLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int i = kind;
        MutableState s = state;
        // Kinds 0, 1 and 5 cast the value and store it themselves, so the cast checks the type of
        // what enters the state. Kinds 2 to 4 pass the state and the value to named helpers
        // instead, and every branch returns Unit.
        switch (i) {
            case 0: s.setValue((ChangelogLoadState) value); return Unit.INSTANCE;
            case 1: s.setValue((LoadState) value); return Unit.INSTANCE;
            case 2: LyricTimingActivityKt.applyPlainTextImportConfig(s, (PlainTextImportConfig) value); return Unit.INSTANCE;
            case 3: MusicLibraryActivityKt.showAudioOptionsDialog(s, (AudioFile) value); return Unit.INSTANCE;
            case 4: SongMetadataEditActivityKt.onLoadFailed(s, (Throwable) value); return Unit.INSTANCE;
            default: s.setValue((UpdateLoadState) value); return Unit.INSTANCE;
        }
    }
}
