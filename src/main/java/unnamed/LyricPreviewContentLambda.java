/*
 * Captures the full parameter set of the lyric preview content so it can be replayed as a
 * Function3 inside a scoped composable slot. kind, the constructor's last argument, selects the
 * target. With 0, invoke calls animatedPreviewContent and treats the first argument as an
 * AnimatedVisibilityScope. With any other value, it calls lookaheadPreviewContent and treats it as
 * a LookaheadScope. Both targets receive every stored value in the same order, followed by the
 * scope, the Composer and an unboxed int.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.LookaheadScope;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.LayoutDirection;

import com.example.LyricBox.LyricPreviewActivityKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LyricPreviewContentLambda implements Function3 {
    /**
     * Only 0 is distinguished, and every other value behaves the same, so choosing a new number
     * never reaches a third target.
     */
    public final int kind;
    public final boolean flag1;
    /**
     * These three layout values follow flag1 and are forwarded unchanged as the second to fourth
     * arguments of either target.
     */
    public final PaddingValues paddingValues;
    public final WindowInsets windowInsets;
    public final LayoutDirection layoutDirection;
    public final float floatValue1;
    public final float floatValue2;
    public final float floatValue3;
    public final float floatValue4;
    public final float floatValue5;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final int itemCount;
    /**
     * A raw List. Its element type is not checked here, so a list with the wrong element type only
     * fails inside the target.
     */
    public final List items;
    public final int intValue1;
    public final boolean flag6;
    public final boolean flag7;
    public final boolean flag8;
    public final boolean flag9;
    /**
     * The same LazyListState object goes to whichever target runs. This class keeps the reference,
     * so the list's scroll position lives in that shared object.
     */
    public final LazyListState listState;
    public final boolean flag10;
    public final int intValue2;
    public final int intValue3;
    public final long longValue1;
    public final int intValue4;
    public final int intValue5;
    public final int intValue6;
    public final long longValue2;
    public final int intValue7;
    public final boolean flag11;
    /**
     * The sets and maps are kept by reference and are never read or copied here. Changes made to
     * them by their owners are therefore visible to the target when invoke runs.
     */
    public final Set set1;
    public final Set set2;
    public final Map map1;
    public final Map map2;
    public final int intValue8;
    /**
     * onAction and onChange are only forwarded; this class never calls them.
     */
    public final Function2 onAction;
    public final Function1 onChange;
    public final boolean flag12;
    public final boolean flag13;
    public final int intValue9;
    public final boolean flag14;
    public final int intValue10;
    public final long longValue3;
    public final boolean flag15;
    public final boolean flag16;
    public final float floatValue6;
    public final int intValue11;
    public final boolean flag17;
    /**
     * fontFamily and typeface are both carried and passed side by side, and neither is derived
     * from the other here.
     */
    public final FontFamily fontFamily;
    public final Typeface typeface;
    public final int intValue12;
    /**
     * Like items, list1, decorations and list2 are raw Lists passed through without element
     * checks.
     */
    public final List list1;
    public final boolean flag18;
    public final boolean flag19;
    public final boolean flag20;
    public final long longValue4;
    public final long longValue5;
    public final long longValue6;
    public final boolean flag21;
    public final boolean flag22;
    public final boolean flag23;
    public final boolean flag24;
    public final int intValue13;
    public final float floatValue7;
    public final boolean flag25;
    public final float floatValue8;
    public final float floatValue9;
    public final boolean hasShadow;
    public final boolean flag26;
    public final List decorations;
    public final boolean flag27;
    public final int intValue14;
    public final List list2;
    public final long longValue7;
    /**
     * callback1 and callback2 are the last stored values, passed just before the scope argument.
     */
    public final Function1 callback1;
    public final Function2 callback2;

    /**
     * Apart from kind, each parameter is stored under its own name. The parameter order, the field
     * order and the argument order of both calls in invoke line up one to one. A new value must
     * therefore be inserted at the same index in the parameter list, the field list and both
     * calls, or the two targets would receive shifted arguments.
     */
    public LyricPreviewContentLambda(boolean flag1, PaddingValues paddingValues, WindowInsets windowInsets,
            LayoutDirection layoutDirection, float floatValue1, float floatValue2, float floatValue3,
            float floatValue4, float floatValue5, boolean flag2, boolean flag3, boolean flag4, boolean flag5,
            int itemCount, List items, int intValue1, boolean flag6, boolean flag7, boolean flag8, boolean flag9,
            LazyListState listState, boolean flag10, int intValue2, int intValue3, long longValue1, int intValue4,
            int intValue5, int intValue6, long longValue2, int intValue7, boolean flag11, Set set1, Set set2,
            Map map1, Map map2, int intValue8, Function2 onAction, Function1 onChange, boolean flag12,
            boolean flag13, int intValue9, boolean flag14, int intValue10, long longValue3, boolean flag15,
            boolean flag16, float floatValue6, int intValue11, boolean flag17, FontFamily fontFamily,
            Typeface typeface, int intValue12, List list1, boolean flag18, boolean flag19, boolean flag20,
            long longValue4, long longValue5, long longValue6, boolean flag21, boolean flag22, boolean flag23,
            boolean flag24, int intValue13, float floatValue7, boolean flag25, float floatValue8, float floatValue9,
            boolean hasShadow, boolean flag26, List decorations, boolean flag27, int intValue14, List list2,
            long longValue7, Function1 callback1, Function2 callback2, int kind) {
        // All fields are final, so an instance never changes once built and new values need a new
        // instance. Objects such as the maps, sets and listState can still be mutated through
        // their own references.
        this.kind = kind;
        this.flag1 = flag1;
        this.paddingValues = paddingValues;
        this.windowInsets = windowInsets;
        this.layoutDirection = layoutDirection;
        this.floatValue1 = floatValue1;
        this.floatValue2 = floatValue2;
        this.floatValue3 = floatValue3;
        this.floatValue4 = floatValue4;
        this.floatValue5 = floatValue5;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.itemCount = itemCount;
        this.items = items;
        this.intValue1 = intValue1;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.listState = listState;
        this.flag10 = flag10;
        this.intValue2 = intValue2;
        this.intValue3 = intValue3;
        this.longValue1 = longValue1;
        this.intValue4 = intValue4;
        this.intValue5 = intValue5;
        this.intValue6 = intValue6;
        this.longValue2 = longValue2;
        this.intValue7 = intValue7;
        this.flag11 = flag11;
        this.set1 = set1;
        this.set2 = set2;
        this.map1 = map1;
        this.map2 = map2;
        this.intValue8 = intValue8;
        this.onAction = onAction;
        this.onChange = onChange;
        this.flag12 = flag12;
        this.flag13 = flag13;
        this.intValue9 = intValue9;
        this.flag14 = flag14;
        this.intValue10 = intValue10;
        this.longValue3 = longValue3;
        this.flag15 = flag15;
        this.flag16 = flag16;
        this.floatValue6 = floatValue6;
        this.intValue11 = intValue11;
        this.flag17 = flag17;
        this.fontFamily = fontFamily;
        this.typeface = typeface;
        this.intValue12 = intValue12;
        this.list1 = list1;
        this.flag18 = flag18;
        this.flag19 = flag19;
        this.flag20 = flag20;
        this.longValue4 = longValue4;
        this.longValue5 = longValue5;
        this.longValue6 = longValue6;
        this.flag21 = flag21;
        this.flag22 = flag22;
        this.flag23 = flag23;
        this.flag24 = flag24;
        this.intValue13 = intValue13;
        this.floatValue7 = floatValue7;
        this.flag25 = flag25;
        this.floatValue8 = floatValue8;
        this.floatValue9 = floatValue9;
        this.hasShadow = hasShadow;
        this.flag26 = flag26;
        this.decorations = decorations;
        this.flag27 = flag27;
        this.intValue14 = intValue14;
        this.list2 = list2;
        this.longValue7 = longValue7;
        this.callback1 = callback1;
        this.callback2 = callback2;
    }

    /**
     * obj is the scope receiver, obj2 the Composer and obj3 an Integer. A null obj3 throws
     * NullPointerException on unboxing, and a wrongly typed argument throws ClassCastException
     * before the target runs.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            // obj must implement AnimatedVisibilityScope in this case, or the cast fails.
            case 0:
                return LyricPreviewActivityKt.animatedPreviewContent(flag1, paddingValues, windowInsets, layoutDirection,
                        floatValue1, floatValue2, floatValue3, floatValue4, floatValue5, flag2, flag3, flag4, flag5,
                        itemCount, items, intValue1, flag6, flag7, flag8, flag9, listState, flag10, intValue2,
                        intValue3, longValue1, intValue4, intValue5, intValue6, longValue2, intValue7, flag11, set1,
                        set2, map1, map2, intValue8, onAction, onChange, flag12, flag13, intValue9, flag14,
                        intValue10, longValue3, flag15, flag16, floatValue6, intValue11, flag17, fontFamily, typeface,
                        intValue12, list1, flag18, flag19, flag20, longValue4, longValue5, longValue6, flag21, flag22,
                        flag23, flag24, intValue13, floatValue7, flag25, floatValue8, floatValue9, hasShadow, flag26,
                        decorations, flag27, intValue14, list2, longValue7, callback1, callback2,
                        (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any kind other than 0 reaches this case. Its call differs from case 0 only in the
            // scope argument, which obj must supply as a LookaheadScope.
            default:
                return LyricPreviewActivityKt.lookaheadPreviewContent(flag1, paddingValues, windowInsets, layoutDirection,
                        floatValue1, floatValue2, floatValue3, floatValue4, floatValue5, flag2, flag3, flag4, flag5,
                        itemCount, items, intValue1, flag6, flag7, flag8, flag9, listState, flag10, intValue2,
                        intValue3, longValue1, intValue4, intValue5, intValue6, longValue2, intValue7, flag11, set1,
                        set2, map1, map2, intValue8, onAction, onChange, flag12, flag13, intValue9, flag14,
                        intValue10, longValue3, flag15, flag16, floatValue6, intValue11, flag17, fontFamily, typeface,
                        intValue12, list1, flag18, flag19, flag20, longValue4, longValue5, longValue6, flag21, flag22,
                        flag23, flag24, intValue13, floatValue7, flag25, floatValue8, floatValue9, hasShadow, flag26,
                        decorations, flag27, intValue14, list2, longValue7, callback1, callback2,
                        (LookaheadScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
