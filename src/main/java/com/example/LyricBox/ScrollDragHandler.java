/*
 * Carries a threshold, an index, a coroutine scope, three MutableStates and a LazyListState into a
 * Function2 for drag updates. Each update is forwarded to
 * ScrollbarDragInputHandler.Companion.handleDragUpdate together with the incoming
 * PointerInputChange and Offset. Both switch branches issue the same call with the same arguments,
 * so classId does not change what happens.
 */
package com.example.LyricBox;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollDragHandler implements Function2 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final MutableState stateA;
    public final LazyListState listState;
    public final CoroutineScope host;
    public final MutableState stateB;
    public final MutableState stateC;
    /**
     * Passed unchanged as handleDragUpdate's first argument.
     */
    public final float threshold;
    public final int index;

    /**
     * The float comes first and the trailing int is the selector, so the index and the selector
     * must not be swapped at the call site.
     */
    public ScrollDragHandler(float threshold, int index, CoroutineScope host, MutableState stateA, MutableState stateB, MutableState stateC, LazyListState listState, int i) {
        this.classId = i;
        this.index = index;
        this.threshold = threshold;
        this.host = host;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Both branches cast the first argument to PointerInputChange and the second to Offset.
        // Other types throw ClassCastException before the handler runs.
        switch(classId) {
            case 0:
                ScrollbarDragInputHandler.Companion.handleDragUpdate(threshold,
                        index,
                        host,
                        stateA,
                        stateB,
                        stateC,
                        listState,
                        (PointerInputChange) p1,
                        (Offset) p2);
                return kotlin.Unit.INSTANCE;
            default:
                ScrollbarDragInputHandler.Companion.handleDragUpdate(threshold,
                        index,
                        host,
                        stateA,
                        stateB,
                        stateC,
                        listState,
                        (PointerInputChange) p1,
                        (Offset) p2);
                return kotlin.Unit.INSTANCE;

        }
    }
}
