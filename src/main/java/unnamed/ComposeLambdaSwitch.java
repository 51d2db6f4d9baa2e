/*
 * Wraps one of three calls, with the values they need, as a single-argument function. Each
 * constructor stores its values in the shared slots and fixes mode. invoke casts the slots back to
 * the types that constructor took, adds its own argument as the last parameter, and returns what
 * the chosen call returns.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.text.contextmenu.ProcessText_androidKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.material3.SplitButtonDefaults;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Function object shared by three call sites; {@link #mode} selects which captured call runs.
 */
public final class ComposeLambdaSwitch implements Function1 {
    /**
     * Set only by the constructors: 0 by the staggered-grid one, 1 by the Context one, 2 by the
     * Shape one. Nothing changes it afterwards.
     */
    public final int mode;
    /**
     * The meaning of first, second and third depends on mode; invoke must cast each slot to the
     * type its constructor stored there.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final long longValue;

    public ComposeLambdaSwitch(Context context, ResolveInfo resolveInfo, boolean flag, CharSequence label, long longValue) {
        this.mode = 1;
        this.first = context;
        this.second = resolveInfo;
        this.flag = flag;
        this.third = label;
        this.longValue = longValue;
    }

    public ComposeLambdaSwitch(LazyStaggeredGridMeasureContext measureContext, ArrayList items, boolean flag, long longValue, LazyLayoutMeasureScope measureScope) {
        this.mode = 0;
        this.first = measureContext;
        this.second = items;
        this.flag = flag;
        this.longValue = longValue;
        this.third = measureScope;
    }

    public ComposeLambdaSwitch(boolean flag, Shape shape, LayoutDirection layoutDirection, Density density, long longValue) {
        this.mode = 2;
        this.flag = flag;
        this.first = shape;
        this.second = layoutDirection;
        this.third = density;
        this.longValue = longValue;
    }

    @Override
    public final Object invoke(Object arg) {
        // Casts to a wrong type fail with ClassCastException here rather than at construction, so
        // the argument passed to invoke must match the mode.
        switch (this.mode) {
            case 0:
                return LazyStaggeredGridMeasureKt.b((LazyStaggeredGridMeasureContext) this.first, (ArrayList) this.second, this.flag, this.longValue, (LazyLayoutMeasureScope) this.third, (Placeable.PlacementScope) arg);
            case 1:
                return ProcessText_androidKt.a((Context) this.first, (ResolveInfo) this.second, this.flag, (CharSequence) this.third, this.longValue, (TextContextMenuSession) arg);
            // Mode 2 is the only value that reaches this branch, because no constructor sets any
            // other mode.
            default:
                return SplitButtonDefaults.b(this.flag, (Shape) this.first, (LayoutDirection) this.second, (Density) this.third, this.longValue, (ContentDrawScope) arg);
        }
    }
}
