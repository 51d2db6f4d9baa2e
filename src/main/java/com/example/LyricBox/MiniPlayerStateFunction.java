/*
 * Wraps one MutableState as a no-argument function. classId 0 resets the mini-player drag offset
 * through it and returns Unit. 1 returns isCancelledState's result, and any other value returns
 * isMatchCancelled's result.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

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
                MusicLibraryMiniPlayerDragHandler.Companion.resetDragOffset(me);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Unlike case 0, these branches hand the helper's return value back to the caller.
                return MusicLibraryActivityKt.isCancelledState(me);
            default:
                return MusicLibraryActivityKt.isMatchCancelled(me);
        }
    }
}
