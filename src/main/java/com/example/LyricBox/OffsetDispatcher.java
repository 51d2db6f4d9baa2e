/*
 * Wraps a no-argument action as a one-argument callback that takes a Compose Offset. Every
 * variant, 0 through 4 and beyond, runs the same action and returns its result.
 */
package com.example.LyricBox;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OffsetDispatcher implements Function1 {
    // Selects which pointer handler invoke forwards to
    public final int variant;
    public final Function0 action;

    public OffsetDispatcher(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The offset is not passed on, but the cast still throws ClassCastException for a
        // non-Offset argument.
        Offset offset = (Offset) obj;
        switch (this.variant) {
            case 0:
                return this.action.invoke();
            case 1:
                return this.action.invoke();
            case 2:
                return this.action.invoke();
            case 3:
                return this.action.invoke();
            default:
                return this.action.invoke();
        }
    }
}
