/*
 * Captures every argument of a pager call so that it can be replayed later as a two-argument
 * function taking a Composer and an Integer. The variant fixed at construction decides which of
 * two PagerKt entry points invoke forwards to. It also decides which alignment type the stored
 * alignment must be. All other captured values, including the changed, changed1 and defaults
 * masks, are passed through unchanged on each call.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PagerComposeLambda implements Function2 {
    public final int variant;
    public final PagerState pagerState;
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final PageSize pageSize;
    public final int pageCount;
    public final float spacing;
    /**
     * This field is typed Object because it holds an Alignment.Horizontal for variant 0 and an
     * Alignment.Vertical otherwise. A mismatch fails with ClassCastException when invoke runs, not
     * at construction.
     */
    public final Object alignment;
    public final TargetedFlingBehavior flingBehavior;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function1 keyProvider;
    public final NestedScrollConnection nestedScrollConnection;
    public final SnapPosition snapPosition;
    public final OverscrollEffect overscrollEffect;
    public final Function4 pageContent;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The last parameter, i5, becomes variant, and i2, i3 and i4 become changed, changed1 and
     * defaults, so callers must keep that order.
     */
    public PagerComposeLambda(PagerState pagerState, Modifier modifier, PaddingValues paddingValues, PageSize pageSize, int i, float f, Object alignment, TargetedFlingBehavior targetedFlingBehavior, boolean z, boolean z2, Function1 keyProvider, NestedScrollConnection nestedScrollConnection, SnapPosition snapPosition, OverscrollEffect overscrollEffect, Function4 function4, int i2, int i3, int i4, int i5) {
        this.variant = i5;
        this.pagerState = pagerState;
        this.modifier = modifier;
        this.contentPadding = paddingValues;
        this.pageSize = pageSize;
        this.pageCount = i;
        this.spacing = f;
        this.alignment = alignment;
        this.flingBehavior = targetedFlingBehavior;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.keyProvider = keyProvider;
        this.nestedScrollConnection = nestedScrollConnection;
        this.snapPosition = snapPosition;
        this.overscrollEffect = overscrollEffect;
        this.pageContent = function4;
        this.changed = i2;
        this.changed1 = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is checked explicitly; every other variant, negative ones included, takes the
        // PagerKt.f path.
        switch (this.variant) {
            case 0:
                // obj must be a Composer and obj2 an Integer. The captured fields go first, in
                // constructor order, and those two follow last.
                return PagerKt.i(this.pagerState, this.modifier, this.contentPadding, this.pageSize, this.pageCount, this.spacing, (Alignment.Horizontal)this.alignment, this.flingBehavior, this.firstFlag, this.secondFlag, this.keyProvider, this.nestedScrollConnection, this.snapPosition, this.overscrollEffect, this.pageContent, this.changed, this.changed1, this.defaults, (Composer)obj, (Integer)obj2);
            default:
                return PagerKt.f(this.pagerState, this.modifier, this.contentPadding, this.pageSize, this.pageCount, this.spacing, (Alignment.Vertical)this.alignment, this.flingBehavior, this.firstFlag, this.secondFlag, this.keyProvider, this.nestedScrollConnection, this.snapPosition, this.overscrollEffect, this.pageContent, this.changed, this.changed1, this.defaults, (Composer)obj, (Integer)obj2);
        }
    }
}
