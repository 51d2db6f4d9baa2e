/*
 * Calls BottomSheetDemoScreen again as a Compose Function2, using the text, sheet type, dismiss
 * callback, modifier and list captured at construction. Both switch branches make the same call
 * and discard its result, so invoke returns Unit for every classId.
 */
package com.example.LyricBox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentFunction implements Function2 {
    // Selects which captured lambda body invoke() runs.
    public final int classId;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final String text;
    public final SheetType sheetType;
    public final int firstCount;
    public final List items;

    public final int secondCount;

    /**
     * The first two ints fill firstCount and secondCount in that order, and the last int is the
     * selector.
     */
    public SheetContentFunction(String str, SheetType sheetType, Function0 function0, Modifier modifier, List list, int i, int i2, int i3) {
        this.classId = i3;
        this.text = str;
        this.sheetType = sheetType;
        this.onDismiss = function0;
        this.modifier = modifier;
        this.items = list;
        this.firstCount = i;
        this.secondCount = i2;
    }

    @Override
    public final Object invoke(Object composer, Object i) {

        // The second invoke argument is unboxed to int, so it must be an Integer. Both restart the
        // demo screen with the captured arguments.
        switch (classId) {
            // The changed flags come from firstCount with its lowest bit set before
            // updateChangedFlags is applied; for example, 6 becomes 7. secondCount is passed
            // through unchanged, and the second invoke argument is not read.
            case 0 -> BottomSheetDemoActivityKt.BottomSheetDemoScreen(this.text ,
                    this.sheetType ,
                    this.onDismiss ,
                    this.modifier ,
                    this.items ,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(firstCount | 1),
                    this.secondCount);
            default -> BottomSheetDemoActivityKt.BottomSheetDemoScreen(this.text ,
                    this.sheetType ,
                    this.onDismiss ,
                    this.modifier ,
                    this.items ,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(firstCount | 1),
                    this.secondCount);
        }
        // Reached after either branch.
        return Unit.INSTANCE;
    }
}
