/*
 * Captures the full argument list of a lyric preview composable so that it can be replayed as a
 * Function2 receiving a Composer and an Integer. The constructor copies each argument into a final
 * field of the same name. invoke forwards all the fields, in declaration order, followed by the
 * composer and the unboxed int. The variant field chooses between lyricPreviewContent and
 * lyricPreviewContentVariant. Both receive an identical argument list, so the two targets must
 * keep matching parameter lists. Nothing is computed here; the class only stores and forwards.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.LookaheadScope;
import androidx.compose.ui.text.font.FontFamily;

import com.example.LyricBox.LyricPreviewActivityKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every field is final and assigned only in the constructor, so repeated invocations forward the
 * same values and the same object references.
 */
public final class PreviewContentLambda implements Function2 {
    /**
     * This field is read only in invoke: 0 selects lyricPreviewContent and any other value selects
     * lyricPreviewContentVariant. It is the last constructor parameter even though it is the first
     * field.
     */
    public final int variant;
    public final LookaheadScope lookaheadScope;
    public final LazyListState listState;
    public final float scalar0;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    /**
     * Lists, sets and maps are stored as the references passed in, without copying. The preview
     * functions therefore see whatever those collections contain when invoke runs, not when this
     * lambda was built.
     */
    public final List list0;
    public final boolean flag4;
    public final boolean flag5;
    public final boolean flag6;
    public final boolean flag7;
    public final boolean flag8;
    public final boolean flag9;
    public final int number1;
    public final int number2;
    public final int number3;
    /**
     * Long, int, float and boolean fields hold primitive copies, so later changes in the caller's
     * variables do not reach this lambda; new values need a new instance.
     */
    public final long longValue1;
    public final int number4;
    public final int number5;
    public final int number6;
    public final float scalar1;
    public final long longValue2;
    public final int number7;
    public final boolean flag10;
    public final Set set0;
    public final Set set1;
    public final Map map0;
    public final Map map1;
    public final int number8;
    /**
     * callback0 through callback3 are never called in this class; they are only forwarded with the
     * other values.
     */
    public final Function2 callback0;
    public final Function1 callback1;
    public final boolean flag11;
    public final boolean flag12;
    public final int number9;
    public final boolean flag13;
    public final int number10;
    public final long longValue3;
    public final boolean flag14;
    public final boolean flag15;
    public final float scalar2;
    public final int number11;
    public final boolean flag16;
    /**
     * fontFamily and typeface are kept as separate fields and forwarded side by side; no
     * conversion between them happens here.
     */
    public final FontFamily fontFamily;
    public final Typeface typeface;
    public final int number12;
    public final List list1;
    public final boolean flag17;
    public final boolean flag18;
    public final boolean flag19;
    public final long longValue4;
    public final long longValue5;
    public final long longValue6;
    public final boolean flag20;
    public final boolean flag21;
    public final boolean flag22;
    public final boolean flag23;
    public final int number13;
    public final float scalar3;
    public final boolean flag24;
    public final float scalar4;
    public final float scalar5;
    public final boolean flag25;
    public final boolean flag26;
    public final List list2;
    public final boolean flag27;
    public final int number14;
    public final List list3;
    public final long longValue7;
    public final float scalar6;
    public final float scalar7;
    public final float scalar8;
    public final float scalar9;
    public final float scalar10;
    public final float scalar11;
    public final float scalar12;
    public final float scalar13;
    public final Function1 callback2;
    public final Function2 callback3;
    /**
     * number15 to number22 are the last captured values, passed just before the composer and the
     * per-call int.
     */
    public final int number15;
    public final int number16;
    public final int number17;
    public final int number18;
    public final int number19;
    public final int number20;
    public final int number21;
    public final int number22;

    /**
     * Each parameter maps one to one onto the field of the same name. To add a value, add it here,
     * as a field, and in both calls in invoke. It must sit at the same position each time, because
     * the targets take their arguments by position.
     */
    public PreviewContentLambda(LookaheadScope lookaheadScope, LazyListState listState, float scalar0, boolean flag1, boolean flag2, boolean flag3, List list0, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, int number1, int number2, int number3, long longValue1, int number4, int number5, int number6, float scalar1, long longValue2, int number7, boolean flag10, Set set0, Set set1, Map map0, Map map1, int number8, Function2 callback0, Function1 callback1, boolean flag11, boolean flag12, int number9, boolean flag13, int number10, long longValue3, boolean flag14, boolean flag15, float scalar2, int number11, boolean flag16, FontFamily fontFamily, Typeface typeface, int number12, List list1, boolean flag17, boolean flag18, boolean flag19, long longValue4, long longValue5, long longValue6, boolean flag20, boolean flag21, boolean flag22, boolean flag23, int number13, float scalar3, boolean flag24, float scalar4, float scalar5, boolean flag25, boolean flag26, List list2, boolean flag27, int number14, List list3, long longValue7, float scalar6, float scalar7, float scalar8, float scalar9, float scalar10, float scalar11, float scalar12, float scalar13, Function1 callback2, Function2 callback3, int number15, int number16, int number17, int number18, int number19, int number20, int number21, int number22, int variant) {
        this.variant = variant;
        this.lookaheadScope = lookaheadScope;
        this.listState = listState;
        this.scalar0 = scalar0;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.list0 = list0;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.longValue1 = longValue1;
        this.number4 = number4;
        this.number5 = number5;
        this.number6 = number6;
        this.scalar1 = scalar1;
        this.longValue2 = longValue2;
        this.number7 = number7;
        this.flag10 = flag10;
        this.set0 = set0;
        this.set1 = set1;
        this.map0 = map0;
        this.map1 = map1;
        this.number8 = number8;
        this.callback0 = callback0;
        this.callback1 = callback1;
        this.flag11 = flag11;
        this.flag12 = flag12;
        this.number9 = number9;
        this.flag13 = flag13;
        this.number10 = number10;
        this.longValue3 = longValue3;
        this.flag14 = flag14;
        this.flag15 = flag15;
        this.scalar2 = scalar2;
        this.number11 = number11;
        this.flag16 = flag16;
        this.fontFamily = fontFamily;
        this.typeface = typeface;
        this.number12 = number12;
        this.list1 = list1;
        this.flag17 = flag17;
        this.flag18 = flag18;
        this.flag19 = flag19;
        this.longValue4 = longValue4;
        this.longValue5 = longValue5;
        this.longValue6 = longValue6;
        this.flag20 = flag20;
        this.flag21 = flag21;
        this.flag22 = flag22;
        this.flag23 = flag23;
        this.number13 = number13;
        this.scalar3 = scalar3;
        this.flag24 = flag24;
        this.scalar4 = scalar4;
        this.scalar5 = scalar5;
        this.flag25 = flag25;
        this.flag26 = flag26;
        this.list2 = list2;
        this.flag27 = flag27;
        this.number14 = number14;
        this.list3 = list3;
        this.longValue7 = longValue7;
        this.scalar6 = scalar6;
        this.scalar7 = scalar7;
        this.scalar8 = scalar8;
        this.scalar9 = scalar9;
        this.scalar10 = scalar10;
        this.scalar11 = scalar11;
        this.scalar12 = scalar12;
        this.scalar13 = scalar13;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.number15 = number15;
        this.number16 = number16;
        this.number17 = number17;
        this.number18 = number18;
        this.number19 = number19;
        this.number20 = number20;
        this.number21 = number21;
        this.number22 = number22;
    }

    /**
     * Every call sends out the full stored state, so replaying this lambda repeats the same
     * arguments except for the Composer and the int supplied at call time.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.variant) {
            case 0: {
                // obj2 is unboxed into an int: a null obj2 throws NullPointerException and a
                // non-Integer throws ClassCastException, before the target runs.
                int v = (Integer)obj2;
                // Arguments follow field declaration order from lookaheadScope to number22, then
                // the composer and v.
                return LyricPreviewActivityKt.lyricPreviewContent(this.lookaheadScope, this.listState, this.scalar0, this.flag1, this.flag2, this.flag3, this.list0, this.flag4, this.flag5, this.flag6, this.flag7, this.flag8, this.flag9, this.number1, this.number2, this.number3, this.longValue1, this.number4, this.number5, this.number6, this.scalar1, this.longValue2, this.number7, this.flag10, this.set0, this.set1, this.map0, this.map1, this.number8, this.callback0, this.callback1, this.flag11, this.flag12, this.number9, this.flag13, this.number10, this.longValue3, this.flag14, this.flag15, this.scalar2, this.number11, this.flag16, this.fontFamily, this.typeface, this.number12, this.list1, this.flag17, this.flag18, this.flag19, this.longValue4, this.longValue5, this.longValue6, this.flag20, this.flag21, this.flag22, this.flag23, this.number13, this.scalar3, this.flag24, this.scalar4, this.scalar5, this.flag25, this.flag26, this.list2, this.flag27, this.number14, this.list3, this.longValue7, this.scalar6, this.scalar7, this.scalar8, this.scalar9, this.scalar10, this.scalar11, this.scalar12, this.scalar13, this.callback2, this.callback3, this.number15, this.number16, this.number17, this.number18, this.number19, this.number20, this.number21, this.number22, (Composer)obj, v);
            }
            // Any variant other than 0, including negative values, ends up here.
            default: {
                int v1 = (Integer)obj2;
                // The argument list is the same as in the case above and only the target function
                // differs, so both preview functions must accept the same parameter types in the
                // same order.
                return LyricPreviewActivityKt.lyricPreviewContentVariant(this.lookaheadScope, this.listState, this.scalar0, this.flag1, this.flag2, this.flag3, this.list0, this.flag4, this.flag5, this.flag6, this.flag7, this.flag8, this.flag9, this.number1, this.number2, this.number3, this.longValue1, this.number4, this.number5, this.number6, this.scalar1, this.longValue2, this.number7, this.flag10, this.set0, this.set1, this.map0, this.map1, this.number8, this.callback0, this.callback1, this.flag11, this.flag12, this.number9, this.flag13, this.number10, this.longValue3, this.flag14, this.flag15, this.scalar2, this.number11, this.flag16, this.fontFamily, this.typeface, this.number12, this.list1, this.flag17, this.flag18, this.flag19, this.longValue4, this.longValue5, this.longValue6, this.flag20, this.flag21, this.flag22, this.flag23, this.number13, this.scalar3, this.flag24, this.scalar4, this.scalar5, this.flag25, this.flag26, this.list2, this.flag27, this.number14, this.list3, this.longValue7, this.scalar6, this.scalar7, this.scalar8, this.scalar9, this.scalar10, this.scalar11, this.scalar12, this.scalar13, this.callback2, this.callback3, this.number15, this.number16, this.number17, this.number18, this.number19, this.number20, this.number21, this.number22, (Composer)obj, v1);
            }
        }
    }
}
