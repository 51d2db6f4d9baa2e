/*
 * Wraps a Context and a set of Compose state holders as one raw three-argument Kotlin function
 * whose behaviour is chosen by the integer kind. When called with an item scope, a Composer and an
 * int, invoke casts the captured fields back to their state types. It then forwards them, always
 * in one fixed argument order, to one of eleven setting item functions in
 * DesktopLyricsSettingsActivityKt. The kind-11 constructor instead stores callbacks, a list, a
 * set, a coroutine scope, a sheet state, a scroll connection, a string and an undo manager in the
 * same Object fields, and the default branch hands these to
 * LyricTimingActivityKt.timestampShiftBottomSheet with a ColumnScope receiver. The constructors
 * differ only in parameter order and in how kind is set; each stores the references it is given,
 * so the state objects stay shared with the caller that created them.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import com.example.LyricBox.DesktopLyricsSettingsActivityKt;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.UndoRedoManager;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Implemented as the raw Function3, so arguments, fields and result are all Object and type
 * agreement is checked only by the casts in invoke; a wrong argument type shows up there as a
 * ClassCastException.
 */
public final class ComposeLambda2
        implements Function3 {
    /**
     * Six constructors fix this (5, 6, 7, 8, 9 or 11) and two take it as a parameter, so kinds 0
     * to 4 and 10 can only come from those two. In invoke, 0 to 10 each pick a settings item and
     * every other value, 11 included, goes to the default bottom-sheet branch.
     */
    public final int kind;
    /**
     * Forwarded as the first argument of every settings item and as the eleventh argument of the
     * bottom sheet; it is not cast.
     */
    public final Context context;
    /**
     * For kinds 0 to 10 a MutableFloatState, passed second to the settings item; the kind-11
     * constructor stores a Function1 here instead, passed thirteenth to the bottom sheet.
     */
    public final Object floatState;
    /**
     * MutableState passed third to settings items; for kind 11 the first Function1, passed first
     * to the bottom sheet.
     */
    public final Object stateA;
    /**
     * MutableState passed fourth to settings items; for kind 11 the List, passed second to the
     * bottom sheet.
     */
    public final Object stateB;
    /**
     * MutableIntState passed fifth; for kind 11 the NestedScrollConnection, passed seventh.
     */
    public final Object intStateA;
    /**
     * MutableIntState passed sixth; for kind 11 the String, passed eighth.
     */
    public final Object intStateB;
    /**
     * MutableState passed seventh; for kind 11 the Set, passed third.
     */
    public final Object stateC;
    /**
     * MutableState passed eighth; for kind 11 the CoroutineScope, passed fourth.
     */
    public final Object stateD;
    /**
     * MutableState passed ninth; for kind 11 the SheetState, passed fifth.
     */
    public final Object stateE;
    /**
     * MutableIntState passed tenth; for kind 11 a Function1, passed ninth.
     */
    public final Object intStateC;
    /**
     * MutableIntState passed eleventh; for kind 11 the UndoRedoManager, passed tenth.
     */
    public final Object intStateD;
    /**
     * MutableIntState passed twelfth; for kind 11 a Function0, also passed twelfth.
     */
    public final Object intStateE;
    /**
     * MutableState passed thirteenth, last before the scope arguments; for kind 11 the first
     * Function0, passed sixth.
     */
    public final Object stateF;

    /**
     * Fixes kind 8, so invoke calls previewSettingItem; the float state is the second parameter
     * here. Several parameters share a type, so swapping two MutableState or two MutableIntState
     * arguments at a call site still compiles but feeds a different state into that position of
     * the item call.
     */
    public ComposeLambda2(Context context, MutableFloatState floatState, MutableState stateA,
                          MutableState stateB, MutableIntState intStateA, MutableIntState intStateB,
                          MutableState stateC, MutableState stateD, MutableState stateE,
                          MutableIntState intStateC, MutableIntState intStateD, MutableIntState intStateE,
                          MutableState stateF) {
        this.kind = 8;
        this.context = context;
        this.floatState = floatState;
        this.stateA = stateA;
        this.stateB = stateB;
        this.intStateA = intStateA;
        this.intStateB = intStateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intStateC = intStateC;
        this.intStateD = intStateD;
        this.intStateE = intStateE;
        this.stateF = stateF;
    }

    /**
     * Fixes kind 7 (positionSettingItem); an int state comes second and the float state fifth,
     * which is what separates this overload from the others of the same length.
     */
    public ComposeLambda2(Context context, MutableIntState intStateA, MutableState stateA,
                          MutableState stateB, MutableFloatState floatState, MutableIntState intStateB,
                          MutableState stateC, MutableState stateD, MutableState stateE,
                          MutableIntState intStateC, MutableIntState intStateD, MutableIntState intStateE,
                          MutableState stateF) {
        this.kind = 7;
        this.context = context;
        this.intStateA = intStateA;
        this.stateA = stateA;
        this.stateB = stateB;
        this.floatState = floatState;
        this.intStateB = intStateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intStateC = intStateC;
        this.intStateD = intStateD;
        this.intStateE = intStateE;
        this.stateF = stateF;
    }

    /**
     * Takes kind from the caller, with the float state sixth and intStateC seventh. A kind of 0 to
     * 10 routes to a settings item, while any other value sends these state objects through the
     * default branch's casts to Function1, List and the other bottom-sheet types.
     */
    public ComposeLambda2(Context context, MutableIntState intStateA, MutableState stateA,
                          MutableState stateB, MutableIntState intStateB, MutableFloatState floatState,
                          MutableIntState intStateC, MutableState stateC, MutableState stateD,
                          MutableState stateE, MutableIntState intStateD, MutableIntState intStateE,
                          MutableState stateF, int kind) {
        this.kind = kind;
        this.context = context;
        this.intStateA = intStateA;
        this.stateA = stateA;
        this.stateB = stateB;
        this.intStateB = intStateB;
        this.floatState = floatState;
        this.intStateC = intStateC;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intStateD = intStateD;
        this.intStateE = intStateE;
        this.stateF = stateF;
    }

    /**
     * Fixes kind 9 (lineSpacingSettingItem); same leading order as the overload above but without
     * the kind parameter, and intStateC comes after stateE.
     */
    public ComposeLambda2(Context context, MutableIntState intStateA, MutableState stateA,
                          MutableState stateB, MutableIntState intStateB, MutableFloatState floatState,
                          MutableState stateC, MutableState stateD, MutableState stateE,
                          MutableIntState intStateC, MutableIntState intStateD, MutableIntState intStateE,
                          MutableState stateF) {
        this.kind = 9;
        this.context = context;
        this.intStateA = intStateA;
        this.stateA = stateA;
        this.stateB = stateB;
        this.intStateB = intStateB;
        this.floatState = floatState;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intStateC = intStateC;
        this.intStateD = intStateD;
        this.intStateE = intStateE;
        this.stateF = stateF;
    }

    /**
     * Fixes kind 6 (opacitySettingItem); here two MutableState parameters lead, ahead of the first
     * int state and the float state.
     */
    public ComposeLambda2(Context context, MutableState stateA, MutableState stateB,
                          MutableIntState intStateA, MutableFloatState floatState, MutableIntState intStateB,
                          MutableState stateC, MutableState stateD, MutableState stateE,
                          MutableIntState intStateC, MutableIntState intStateD, MutableIntState intStateE,
                          MutableState stateF) {
        this.kind = 6;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.intStateA = intStateA;
        this.floatState = floatState;
        this.intStateB = intStateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intStateC = intStateC;
        this.intStateD = intStateD;
        this.intStateE = intStateE;
        this.stateF = stateF;
    }

    /**
     * Also takes kind from the caller, under the same 0-to-10 rule; three MutableState parameters
     * lead and stateF follows the three trailing int states, just before kind.
     */
    public ComposeLambda2(Context context, MutableState stateA, MutableState stateB,
                          MutableState stateC, MutableIntState intStateA, MutableFloatState floatState,
                          MutableIntState intStateB, MutableState stateD, MutableState stateE,
                          MutableIntState intStateC, MutableIntState intStateD, MutableIntState intStateE,
                          MutableState stateF, int kind) {
        this.kind = kind;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.intStateA = intStateA;
        this.floatState = floatState;
        this.intStateB = intStateB;
        this.stateD = stateD;
        this.stateE = stateE;
        this.intStateC = intStateC;
        this.intStateD = intStateD;
        this.intStateE = intStateE;
        this.stateF = stateF;
    }

    /**
     * Fixes kind 5 (alignmentSettingItem); same leading order as the overload above, but stateF
     * comes before the last three int states rather than after them.
     */
    public ComposeLambda2(Context context, MutableState stateA, MutableState stateB,
                          MutableState stateC, MutableIntState intStateA, MutableFloatState floatState,
                          MutableIntState intStateB, MutableState stateD, MutableState stateE,
                          MutableState stateF, MutableIntState intStateC, MutableIntState intStateD,
                          MutableIntState intStateE) {
        this.kind = 5;
        this.context = context;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.intStateA = intStateA;
        this.floatState = floatState;
        this.intStateB = intStateB;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.intStateC = intStateC;
        this.intStateD = intStateD;
        this.intStateE = intStateE;
    }

    /**
     * Builds the bottom-sheet variant. Its arguments are parked in fields whose names do not match
     * their contents, and the default branch passes them back out in exactly this parameter order,
     * with the ColumnScope, Composer and int from invoke appended.
     */
    public ComposeLambda2(Function1 function1, List list, Set set,
                          CoroutineScope actionHolder,
                          SheetState sheetState,
                          Function0 function0,
                          NestedScrollConnection nestedScrollConnection,
                          String str,
                          Function1 function12,
                          UndoRedoManager undoRedoManager,
                          Context context,
                          Function0 function02,
                          Function1 function13) {
        // 11 lies outside cases 0 to 10, so an object built here always takes the default branch
        // of invoke.
        this.kind = 11;
        // Each argument goes to the field the default branch reads for the same position; for
        // example the List goes into stateB and is read back as the second argument.
        this.stateA = function1;
        this.stateB = list;
        this.stateC = set;
        this.stateD = actionHolder;
        this.stateE = sheetState;
        this.stateF = function0;
        this.intStateA = nestedScrollConnection;
        this.intStateB = str;
        this.intStateC = function12;
        this.intStateD = undoRedoManager;
        // context keeps its slot between the UndoRedoManager and the second Function0, both in
        // this parameter list and in the forwarded call.
        this.context = context;
        this.intStateE = function02;
        this.floatState = function13;
    }

    /**
     * Each of cases 0 to 10 casts obj to LazyItemScope and obj2 to Composer, unboxes obj3, casts
     * the twelve Object fields and returns whatever the settings item returns; the default case
     * does the same for the bottom sheet with a ColumnScope receiver. Because obj3 is unboxed with
     * intValue, a null third argument throws NullPointerException and a non-Integer one throws
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The switch has no separate check of kind, so any value outside 0 to 10, not just 11,
        // lands in default.
        switch (this.kind) {
            // Kind 0 calls fontSizeSettingItem; no constructor fixes kind 0, so this branch is
            // reached only through one of the two constructors that take kind as a parameter.
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // The boxed Integer is unboxed here and passed as the last argument, after the
                // scope and the Composer.
                int iIntValue = ((Integer) obj3).intValue();
                Context context = this.context;

                MutableFloatState mutableFloatState = (MutableFloatState) this.floatState;
                MutableState mutableState = (MutableState) this.stateA;
                MutableState mutableState2 = (MutableState) this.stateB;

                MutableIntState mutableIntState = (MutableIntState) this.intStateA;
                MutableIntState mutableIntState2 = (MutableIntState) this.intStateB;
                MutableState mutableState3 = (MutableState) this.stateC;

                MutableState mutableState4 = (MutableState) this.stateD;
                MutableState mutableState5 = (MutableState) this.stateE;

                MutableIntState mutableIntState3 = (MutableIntState) this.intStateC;

                MutableIntState mutableIntState4 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState5 = (MutableIntState) this.intStateE;

                MutableState mutableState6 = (MutableState) this.stateF;
                // Every settings call in this switch uses this same argument order whichever
                // constructor built the object: context, floatState, stateA, stateB, intStateA,
                // intStateB, stateC, stateD, stateE, intStateC, intStateD, intStateE, stateF, then
                // scope, Composer and int. A new settings case has to follow this order as well.
                return DesktopLyricsSettingsActivityKt.fontSizeSettingItem(context, mutableFloatState, mutableState, mutableState2, mutableIntState, mutableIntState2, mutableState3, mutableState4, mutableState5, mutableIntState3, mutableIntState4, mutableIntState5, mutableState6, lazyItemScope, composer, iIntValue);
            // Kind 1 calls textColorSettingItem; like kind 0 it needs a constructor that takes
            // kind as a parameter.
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Integer) obj3).intValue();
                Context context2 = this.context;

                MutableFloatState mutableFloatState2 = (MutableFloatState) this.floatState;
                MutableState mutableState7 = (MutableState) this.stateA;
                MutableState mutableState8 = (MutableState) this.stateB;

                MutableIntState mutableIntState6 = (MutableIntState) this.intStateA;
                MutableIntState mutableIntState7 = (MutableIntState) this.intStateB;
                MutableState mutableState9 = (MutableState) this.stateC;

                MutableState mutableState10 = (MutableState) this.stateD;
                MutableState mutableState11 = (MutableState) this.stateE;

                MutableIntState mutableIntState8 = (MutableIntState) this.intStateC;

                MutableIntState mutableIntState9 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState10 = (MutableIntState) this.intStateE;

                MutableState mutableState12 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.textColorSettingItem(context2, mutableFloatState2, mutableState7, mutableState8, mutableIntState6, mutableIntState7, mutableState9, mutableState10, mutableState11, mutableIntState8, mutableIntState9, mutableIntState10, mutableState12, lazyItemScope2, composer2, iIntValue2);
            // Kind 2 calls highlightColorSettingItem, again reachable only with a caller-supplied
            // kind.
            case 2:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = ((Integer) obj3).intValue();
                // The fields are read into locals in a different order from case 0, but field
                // reads have no side effects, so only the argument order of the call below counts.
                MutableIntState mutableIntState11 = (MutableIntState) this.intStateA;
                MutableState mutableState13 = (MutableState) this.stateA;
                MutableState mutableState14 = (MutableState) this.stateB;

                MutableIntState mutableIntState12 = (MutableIntState) this.intStateB;
                MutableFloatState mutableFloatState3 = (MutableFloatState) this.floatState;
                MutableIntState mutableIntState13 = (MutableIntState) this.intStateC;
                MutableState mutableState15 = (MutableState) this.stateC;

                MutableState mutableState16 = (MutableState) this.stateD;
                MutableState mutableState17 = (MutableState) this.stateE;

                MutableIntState mutableIntState14 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState15 = (MutableIntState) this.intStateE;
                MutableState mutableState18 = (MutableState) this.stateF;
                Context context3 = this.context;
                return DesktopLyricsSettingsActivityKt.highlightColorSettingItem(context3, mutableFloatState3, mutableState13, mutableState14, mutableIntState11, mutableIntState12, mutableState15, mutableState16, mutableState17, mutableIntState13, mutableIntState14, mutableIntState15, mutableState18, lazyItemScope3, composer3, iIntValue3);
            // Kind 3 calls strokeSettingItem and is reachable only with a caller-supplied kind.
            case 3:
                LazyItemScope lazyItemScope4 = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue4 = ((Integer) obj3).intValue();
                Context context4 = this.context;

                MutableIntState mutableIntState16 = (MutableIntState) this.intStateA;
                MutableState mutableState19 = (MutableState) this.stateA;
                MutableState mutableState20 = (MutableState) this.stateB;
                MutableIntState mutableIntState17 = (MutableIntState) this.intStateB;
                MutableFloatState mutableFloatState4 = (MutableFloatState) this.floatState;

                MutableIntState mutableIntState18 = (MutableIntState) this.intStateC;
                MutableState mutableState21 = (MutableState) this.stateC;
                MutableState mutableState22 = (MutableState) this.stateD;
                MutableState mutableState23 = (MutableState) this.stateE;
                MutableIntState mutableIntState19 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState20 = (MutableIntState) this.intStateE;
                MutableState mutableState24 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.strokeSettingItem(context4, mutableFloatState4, mutableState19, mutableState20, mutableIntState16, mutableIntState17, mutableState21, mutableState22, mutableState23, mutableIntState18, mutableIntState19, mutableIntState20, mutableState24, lazyItemScope4, composer4, iIntValue4);
            // Kind 4 calls shadowSettingItem and is reachable only with a caller-supplied kind.
            case 4:
                LazyItemScope lazyItemScope5 = (LazyItemScope) obj;
                Composer composer5 = (Composer) obj2;
                int iIntValue5 = ((Integer) obj3).intValue();
                Context context5 = this.context;

                MutableIntState mutableIntState21 = (MutableIntState) this.intStateA;
                MutableState mutableState25 = (MutableState) this.stateA;
                MutableState mutableState26 = (MutableState) this.stateB;
                MutableIntState mutableIntState22 = (MutableIntState) this.intStateB;
                MutableFloatState mutableFloatState5 = (MutableFloatState) this.floatState;

                MutableIntState mutableIntState23 = (MutableIntState) this.intStateC;
                MutableState mutableState27 = (MutableState) this.stateC;
                MutableState mutableState28 = (MutableState) this.stateD;

                MutableState mutableState29 = (MutableState) this.stateE;
                MutableIntState mutableIntState24 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState25 = (MutableIntState) this.intStateE;
                MutableState mutableState30 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.shadowSettingItem(context5, mutableFloatState5, mutableState25, mutableState26, mutableIntState21, mutableIntState22, mutableState27, mutableState28, mutableState29, mutableIntState23, mutableIntState24, mutableIntState25, mutableState30, lazyItemScope5, composer5, iIntValue5);
            // Kind 5, fixed by the constructor that puts stateF before the last three int states,
            // calls alignmentSettingItem.
            case 5:
                LazyItemScope lazyItemScope6 = (LazyItemScope) obj;
                Composer composer6 = (Composer) obj2;
                int iIntValue6 = ((Integer) obj3).intValue();
                Context context6 = this.context;

                MutableState mutableState31 = (MutableState) this.stateA;
                MutableState mutableState32 = (MutableState) this.stateB;
                MutableState mutableState33 = (MutableState) this.stateC;

                MutableIntState mutableIntState26 = (MutableIntState) this.intStateA;
                MutableFloatState mutableFloatState6 = (MutableFloatState) this.floatState;
                MutableIntState mutableIntState27 = (MutableIntState) this.intStateB;

                MutableState mutableState34 = (MutableState) this.stateD;
                MutableState mutableState35 = (MutableState) this.stateE;
                MutableState mutableState36 = (MutableState) this.stateF;
                MutableIntState mutableIntState28 = (MutableIntState) this.intStateC;
                MutableIntState mutableIntState29 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState30 = (MutableIntState) this.intStateE;

                return DesktopLyricsSettingsActivityKt.alignmentSettingItem(context6, mutableFloatState6, mutableState31, mutableState32, mutableIntState26, mutableIntState27, mutableState33, mutableState34, mutableState35, mutableIntState28, mutableIntState29, mutableIntState30, mutableState36, lazyItemScope6, composer6, iIntValue6);
            // Kind 6, fixed by the constructor that starts with two MutableState parameters, calls
            // opacitySettingItem.
            case 6:
                LazyItemScope lazyItemScope7 = (LazyItemScope) obj;
                Composer composer7 = (Composer) obj2;
                int iIntValue7 = ((Integer) obj3).intValue();
                Context context7 = this.context;

                MutableState mutableState37 = (MutableState) this.stateA;
                MutableState mutableState38 = (MutableState) this.stateB;
                MutableIntState mutableIntState31 = (MutableIntState) this.intStateA;
                MutableFloatState mutableFloatState7 = (MutableFloatState) this.floatState;

                MutableIntState mutableIntState32 = (MutableIntState) this.intStateB;
                MutableState mutableState39 = (MutableState) this.stateC;
                MutableState mutableState40 = (MutableState) this.stateD;
                MutableState mutableState41 = (MutableState) this.stateE;

                MutableIntState mutableIntState33 = (MutableIntState) this.intStateC;
                MutableIntState mutableIntState34 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState35 = (MutableIntState) this.intStateE;
                MutableState mutableState42 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.opacitySettingItem(context7, mutableFloatState7, mutableState37, mutableState38, mutableIntState31, mutableIntState32, mutableState39, mutableState40, mutableState41, mutableIntState33, mutableIntState34, mutableIntState35, mutableState42, lazyItemScope7, composer7, iIntValue7);
            // Kind 7, fixed by the constructor that starts with an int state and has the float
            // state fifth, calls positionSettingItem.
            case 7:
                LazyItemScope lazyItemScope8 = (LazyItemScope) obj;
                Composer composer8 = (Composer) obj2;
                int iIntValue8 = ((Integer) obj3).intValue();
                Context context8 = this.context;

                MutableIntState mutableIntState36 = (MutableIntState) this.intStateA;
                MutableState mutableState43 = (MutableState) this.stateA;
                MutableState mutableState44 = (MutableState) this.stateB;
                MutableFloatState mutableFloatState8 = (MutableFloatState) this.floatState;
                MutableIntState mutableIntState37 = (MutableIntState) this.intStateB;

                MutableState mutableState45 = (MutableState) this.stateC;
                MutableState mutableState46 = (MutableState) this.stateD;
                MutableState mutableState47 = (MutableState) this.stateE;
                MutableIntState mutableIntState38 = (MutableIntState) this.intStateC;
                MutableIntState mutableIntState39 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState40 = (MutableIntState) this.intStateE;
                MutableState mutableState48 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.positionSettingItem(context8, mutableFloatState8, mutableState43, mutableState44, mutableIntState36, mutableIntState37, mutableState45, mutableState46, mutableState47, mutableIntState38, mutableIntState39, mutableIntState40, mutableState48, lazyItemScope8, composer8, iIntValue8);
            // Kind 8, fixed by the constructor that takes the float state second, calls
            // previewSettingItem.
            case 8:
                LazyItemScope lazyItemScope9 = (LazyItemScope) obj;
                Composer composer9 = (Composer) obj2;
                int iIntValue9 = ((Integer) obj3).intValue();
                Context context9 = this.context;

                MutableFloatState mutableFloatState9 = (MutableFloatState) this.floatState;
                MutableState mutableState49 = (MutableState) this.stateA;
                MutableState mutableState50 = (MutableState) this.stateB;
                MutableIntState mutableIntState41 = (MutableIntState) this.intStateA;
                MutableIntState mutableIntState42 = (MutableIntState) this.intStateB;
                MutableState mutableState51 = (MutableState) this.stateC;

                MutableState mutableState52 = (MutableState) this.stateD;
                MutableState mutableState53 = (MutableState) this.stateE;
                MutableIntState mutableIntState43 = (MutableIntState) this.intStateC;

                MutableIntState mutableIntState44 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState45 = (MutableIntState) this.intStateE;
                MutableState mutableState54 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.previewSettingItem(context9, mutableFloatState9, mutableState49, mutableState50, mutableIntState41, mutableIntState42, mutableState51, mutableState52, mutableState53, mutableIntState43, mutableIntState44, mutableIntState45, mutableState54, lazyItemScope9, composer9, iIntValue9);
            // Kind 9, fixed by the thirteen-parameter constructor with the float state sixth,
            // calls lineSpacingSettingItem.
            case 9:
                LazyItemScope lazyItemScope10 = (LazyItemScope) obj;
                Composer composer10 = (Composer) obj2;
                int iIntValue10 = ((Integer) obj3).intValue();
                Context context10 = this.context;

                MutableIntState mutableIntState46 = (MutableIntState) this.intStateA;
                MutableState mutableState55 = (MutableState) this.stateA;
                MutableState mutableState56 = (MutableState) this.stateB;
                MutableIntState mutableIntState47 = (MutableIntState) this.intStateB;
                MutableFloatState mutableFloatState10 = (MutableFloatState) this.floatState;

                MutableState mutableState57 = (MutableState) this.stateC;
                MutableState mutableState58 = (MutableState) this.stateD;
                MutableState mutableState59 = (MutableState) this.stateE;
                MutableIntState mutableIntState48 = (MutableIntState) this.intStateC;
                MutableIntState mutableIntState49 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState50 = (MutableIntState) this.intStateE;
                MutableState mutableState60 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.lineSpacingSettingItem(context10, mutableFloatState10, mutableState55, mutableState56, mutableIntState46, mutableIntState47, mutableState57, mutableState58, mutableState59, mutableIntState48, mutableIntState49, mutableIntState50, mutableState60, lazyItemScope10, composer10, iIntValue10);
            // Kind 10 calls resetSettingItem; like kinds 0 to 4 it needs a caller-supplied kind.
            case 10:
                LazyItemScope lazyItemScope11 = (LazyItemScope) obj;
                Composer composer11 = (Composer) obj2;
                int iIntValue11 = ((Integer) obj3).intValue();
                Context context11 = this.context;

                MutableFloatState mutableFloatState11 = (MutableFloatState) this.floatState;
                MutableState mutableState61 = (MutableState) this.stateA;
                MutableState mutableState62 = (MutableState) this.stateB;
                MutableIntState mutableIntState51 = (MutableIntState) this.intStateA;
                MutableIntState mutableIntState52 = (MutableIntState) this.intStateB;
                MutableState mutableState63 = (MutableState) this.stateC;

                MutableState mutableState64 = (MutableState) this.stateD;
                MutableState mutableState65 = (MutableState) this.stateE;
                MutableIntState mutableIntState53 = (MutableIntState) this.intStateC;

                MutableIntState mutableIntState54 = (MutableIntState) this.intStateD;
                MutableIntState mutableIntState55 = (MutableIntState) this.intStateE;
                MutableState mutableState66 = (MutableState) this.stateF;
                return DesktopLyricsSettingsActivityKt.resetSettingItem(context11, mutableFloatState11, mutableState61, mutableState62, mutableIntState51, mutableIntState52, mutableState63, mutableState64, mutableState65, mutableIntState53, mutableIntState54, mutableIntState55, mutableState66, lazyItemScope11, composer11, iIntValue11);
            default:
                // Here the first argument is cast to ColumnScope rather than LazyItemScope, so
                // this variant has to be invoked with a ColumnScope; the fields are read back in
                // the order the kind-11 constructor took them.
                return LyricTimingActivityKt.timestampShiftBottomSheet((Function1) this.stateA, (List) this.stateB, (Set) this.stateC, (CoroutineScope) this.stateD, (SheetState) this.stateE, (Function0) this.stateF, (NestedScrollConnection) this.intStateA, (String) this.intStateB, (Function1) this.intStateC, (UndoRedoManager) this.intStateD, this.context, (Function0) this.intStateE, (Function1) this.floatState, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
