package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Wraps one MutableState. classId 0 resets the mini player drag offset and 1 checks the cancelled
 * state. Any other value checks whether a match was cancelled.
 */
public final class MiniPlayerStateFunction implements Function0 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final MutableState me;

    public MiniPlayerStateFunction(int i, MutableState mutableState) {
        this.classId = i;
        this.me = mutableState;
    }

    @Override
    public final Object invoke() {

        switch(classId) {
            case 0:
                return MusicLibraryActivityKt$MusicLibraryMiniPlayerBar$3$1.resetDragOffset(me);
            case 1:
                return MusicLibraryActivityKt$MusicLibraryScreen$57$1$1.isCancelledState(me);
            default:
                return MusicLibraryActivityKt$MusicLibraryScreen$64$1$1.isMatchCancelled(me);
        }
    }
}
