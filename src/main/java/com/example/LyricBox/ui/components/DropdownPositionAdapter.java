/*
 * Function2 that casts both arguments to IntRect and passes them, in the same order, to
 * SimpleDropdownMenuPositionProvider.handlePositions, returning its result as is.
 */
package com.example.LyricBox.ui.components;

import androidx.compose.ui.unit.IntRect;

import kotlin.jvm.functions.Function2;

public final class DropdownPositionAdapter implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        IntRect intRect = (IntRect) first;
        IntRect intRect2 = (IntRect) second;
        return SimpleDropdownMenuPositionProvider.handlePositions(intRect, intRect2);
    }
}
