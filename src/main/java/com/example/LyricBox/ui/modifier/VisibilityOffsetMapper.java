/*
 * Casts its argument to Long, throwing ClassCastException for other types, and returns Unit.
 */
package com.example.LyricBox.ui.modifier;

import kotlin.jvm.functions.Function1;

public final class VisibilityOffsetMapper implements Function1 {
    @Override
    public final Object invoke(Object frameTime) {
        Long l = (Long) frameTime;
        return kotlin.Unit.INSTANCE;
    }
}
