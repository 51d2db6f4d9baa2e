/*
 * Binds a MutableState and a callback once, then forwards each PointerInputChange and Offset pair
 * it receives, along with both bound values, to GlobalMiniPlayerBarKt.handleDragDelta and returns
 * Unit.
 */
package com.example.LyricBox.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PointerDragHandler implements Function2 {
    public final Function1 callback;
    public final MutableState state;

    /**
     * The constructor takes state first, but the handleDragDelta call takes callback first, so
     * keep both orders in mind when editing either side.
     */
    public PointerDragHandler(MutableState state, Function1 callback) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object changeArg, Object offsetArg) {
        PointerInputChange change = (PointerInputChange) changeArg;
        Offset offset = (Offset) offsetArg;
        GlobalMiniPlayerBarKt.handleDragDelta(this.callback, this.state, change, offset);
        return kotlin.Unit.INSTANCE;
    }
}
