/*
 * Forwards a drag-start Offset, along with a captured scope and three MutableStates, to
 * ScrollbarDragInputHandler.Companion.onDragStarted. Both switch branches make the identical call
 * and return Unit.
 */
package com.example.LyricBox;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class ScrollbarOffsetHandler implements Function1 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final CoroutineScope host;

    public final MutableState dragStartState;
    public final MutableState dragActiveState;
    public final MutableState dragPositionState;

    /**
     * The three states are stored in parameter order and passed to onDragStarted in that same
     * order after the scope.
     */
    public ScrollbarOffsetHandler(int classId, CoroutineScope host, MutableState state, MutableState state1, MutableState state2) {
        this.classId = classId;
        this.host = host;
        dragStartState = state;
        dragActiveState = state1;
        dragPositionState = state2;
    }

    @Override
    public final Object invoke(Object p1) {

        switch(classId) {
            case 0:
                // An argument that is not an Offset fails the cast before onDragStarted runs.
                ScrollbarDragInputHandler.Companion.onDragStarted(host, dragStartState, dragActiveState, dragPositionState, (Offset) p1);
                return kotlin.Unit.INSTANCE;
            default:
                ScrollbarDragInputHandler.Companion.onDragStarted(host, dragStartState, dragActiveState, dragPositionState, (Offset) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
