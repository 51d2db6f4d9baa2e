/*
 * No-argument action binding an embed target and a MutableState. Variant 0 calls
 * selectEmbedTarget, any other variant calls confirmEmbedTarget, and invoke then returns Unit.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MusicLibraryDeferredAction implements Function0 {
    // Selects which call invoke forwards to
    public final int variant;
    public final BatchLyricsEmbedTarget target;
    public final MutableState state;

    public MusicLibraryDeferredAction(BatchLyricsEmbedTarget target, MutableState state, int variant) {
        this.variant = variant;
        this.target = target;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target is not checked here; a null target reaches the called function as is.
        switch (this.variant) {
            case 0:
                MusicLibraryActivityKt.selectEmbedTarget(this.target, this.state);
                return kotlin.Unit.INSTANCE;
            default:
                MusicLibraryActivityKt.confirmEmbedTarget(this.target, this.state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
