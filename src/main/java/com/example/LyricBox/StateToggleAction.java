/*
 * Packs a coroutine scope and three MutableStates into a no-argument action that ends or cancels a
 * drag. classId 0 and 4 end a scrollbar drag. 1, and any value outside 0 to 4, resets scrollbar
 * drag state on cancel. 2 and 3 end and cancel a lyric display area drag. Every branch passes the
 * scope first and then the three states in the same order, and returns Unit.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class StateToggleAction implements Function0 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final MutableState state;
    public final CoroutineScope host;
    public final MutableState stateA;
    public final MutableState stateB;

    /**
     * The selector comes first and the scope second, but invoke passes the scope ahead of state,
     * stateA and stateB.
     */
    public StateToggleAction(int classId, CoroutineScope host, MutableState state, MutableState state1, MutableState state2) {
        this.classId = classId;
        this.state = state;
        this.host = host;
        stateA = state1;
        stateB = state2;
    }

    @Override
    public final Object invoke() {

        switch(classId) {
            case 0:
                ScrollbarDragInputHandler.Companion.onDragEnded(host, state, stateA, stateB);
                return kotlin.Unit.INSTANCE;
            case 1:
                ScrollbarDragInputHandler.Companion.resetDragStateOnCancel(host, state, stateA, stateB);
                return kotlin.Unit.INSTANCE;
            case 2:
                LyricDisplayAreaDragHandler.Companion.onDragEnd(host, state, stateA, stateB);
                return kotlin.Unit.INSTANCE;
            case 3:
                LyricDisplayAreaDragHandler.Companion.onDragCancel(host, state, stateA, stateB);
                return kotlin.Unit.INSTANCE;
            case 4:
                // Case 4 repeats case 0, and the default repeats case 1, so only four distinct
                // behaviors exist.
                ScrollbarDragInputHandler.Companion.onDragEnded(host, state, stateA, stateB);
                return kotlin.Unit.INSTANCE;
            default:
                ScrollbarDragInputHandler.Companion.resetDragStateOnCancel(host, state, stateA, stateB);
                return kotlin.Unit.INSTANCE;
        }
    }
}
