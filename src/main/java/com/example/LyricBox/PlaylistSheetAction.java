/*
 * Captures a playlist sheet's drag state so finishing a drag can run later as a zero-argument
 * action. That state is a flag, a callback, a long, an int, a general state and two floats. The
 * fields hold references to the state holders, so anything finishDrag writes through them is seen
 * by every other holder of the same objects.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaylistSheetAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Function2 callback;
    public final MutableLongState longState;
    public final MutableIntState intState;
    public final MutableState state;
    public final MutableFloatState floatA;
    public final MutableFloatState floatB;

    /**
     * Argument order matters here: floatA and floatB share a type, so swapping them still compiles
     * but hands them to finishDrag in swapped positions.
     */
    public PlaylistSheetAction(boolean flag, Function2 callback, MutableLongState longState, MutableIntState intState, MutableState state, MutableFloatState floatA, MutableFloatState floatB, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.callback = callback;
        this.longState = longState;
        this.intState = intState;
        this.state = state;
        this.floatA = floatA;
        this.floatB = floatB;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is cancel and every other kind is end; both settle the drag the same way.
        NowPlayingPlaylistBottomSheetKt.finishDrag(flag, callback, longState, intState, state, floatA, floatB);
        return kotlin.Unit.INSTANCE;
    }
}
