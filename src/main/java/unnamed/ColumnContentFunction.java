/*
 * Adapts captured values into a three-argument function for column content. invoke unpacks a
 * ColumnScope, a Composer and an Integer, then forwards them, together with the eight captured
 * values, to one of two LyricTimingActivityKt content functions chosen by variant.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricTimingActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ColumnContentFunction implements Function3 {
    /**
     * Selects the target: 0 calls primaryColumnContent, and any other value calls
     * secondaryColumnContent.
     */
    public final int variant;
    public final Context context;
    public final Function0 callback;
    public final String secondText;
    public final ScrollState scrollState;
    public final Function2 biCallback;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final String firstText;

    /**
     * Parameter order differs from field order, but each value is stored as given and passed to
     * both targets in the same order.
     */
    public ColumnContentFunction(String firstText, ScrollState scrollState, String secondText, Context context, Function0 callback, Function2 biCallback, Function1 firstHandler, Function1 secondHandler, int variant) {
        this.variant = variant;
        this.firstText = firstText;
        this.scrollState = scrollState;
        this.secondText = secondText;
        this.context = context;
        this.callback = callback;
        this.biCallback = biCallback;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ColumnScope columnScope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        // The third argument is unboxed with intValue before forwarding, so it must be a non-null
        // Integer.
        Integer num = (Integer) p3;
        switch (this.variant) {
            case 0:
                return LyricTimingActivityKt.primaryColumnContent(this.firstText, this.scrollState, this.secondText, this.context, this.callback, this.biCallback, this.firstHandler, this.secondHandler, columnScope, composer, num.intValue());
            default:
                return LyricTimingActivityKt.secondaryColumnContent(this.firstText, this.scrollState, this.secondText, this.context, this.callback, this.biCallback, this.firstHandler, this.secondHandler, columnScope, composer, num.intValue());
        }
    }
}
