/*
 * Wraps one captured object and a case number as a one-argument function: invoke passes the
 * captured object first and its own argument second to the static call that switchId selects. Both
 * values are cast to the target's parameter types only when invoke runs, so a wrong pairing is not
 * detected at construction. The instance keeps no state besides these two final fields, so
 * repeated calls with equal arguments reach the same target with the same receiver. The result of
 * invoke is whatever the selected target returns.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.BorderModifierNode;
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.gestures.DragGestureNode;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider;
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.shape.GenericShape;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BottomAppBarScrollBehavior;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.FabVisibleNode;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.FloatingToolbarState;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.IndicatorLineNode;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.HostDefaultKey;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.example.LyricBox.ArtistInfo;
import com.example.LyricBox.ArtistsActivityKt;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;

/**
 * 单参数 Function1：用 switchId 把每个实例对应到真正的目标调用，
 * receiver 为捕获的对象，invoke 的参数作为第二个实参传入。
 */
public final class DispatchFunction1 implements Function1 {
    /**
     * Ids 0 to 28 each have a case; any other value, including negatives, runs the default branch.
     */
    public final int switchId;
    /**
     * Not always an instance of the class being called: in case 5 it is a Context, and in case 15
     * it is a kotlin Pair.
     */
    public final Object receiver;

    /**
     * No type check happens here; a receiver that does not match the case for switchId fails only
     * later, in invoke.
     */
    public DispatchFunction1(Object receiver, int switchId) {
        this.switchId = switchId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (switchId) {
            case 0:
                // arg is not cast here, so the target receives whatever object the caller passed.
                return AbstractCollection.f((AbstractCollection) receiver, arg);
            case 1:
                return AbstractMap.a((AbstractMap) receiver, (Map.Entry) arg);
            case 2:
                return AndroidCursorHandle_androidKt.c((OffsetProvider) receiver, (SemanticsPropertyReceiver) arg);
            case 3:
                // Float casts need a boxed Float; a boxed Double or Integer with the same numeric
                // value throws ClassCastException. Cases 3, 16, 17, 25 and 28 share this rule.
                return AppBarKt.p((BottomAppBarScrollBehavior) receiver, (Float) arg);
            case 4:
                return AppBarKt.M((BottomAppBarState) receiver, (AnimationScope) arg);
            case 5:
                // The only case that calls into the app's own code, pairing a Context receiver
                // with an ArtistInfo argument.
                return ArtistsActivityKt.onArtistClick((Context) receiver, (ArtistInfo) arg);
            case 6:
                // Cases 6 through 9 all take a DisposableEffectScope as the argument and differ
                // only in receiver type.
                return BasicTextContextMenuProviderKt.c((BasicTextContextMenuProvider) receiver, (DisposableEffectScope) arg);
            case 7:
                return BasicTextFieldKt.h((TextFieldSelectionState) receiver, (DisposableEffectScope) arg);
            case 8:
                return BasicTooltipKt.d((TooltipState) receiver, (DisposableEffectScope) arg);
            case 9:
                // Written with its full name because two classes called BasicTooltipKt are used,
                // one from material3 internal and one from foundation.
                return androidx.compose.foundation.BasicTooltipKt.a((BasicTooltipState) receiver, (DisposableEffectScope) arg);
            case 10:
                return BorderModifierNode.b((BorderModifierNode) receiver, (CacheDrawScope) arg);
            case 11:
                return CacheDrawScopeDragShadowCallback.b((CacheDrawScopeDragShadowCallback) receiver, (ContentDrawScope) arg);
            case 12:
                // Here the roles differ from neighbouring cases: the receiver is the semantics
                // receiver and the argument is the node.
                return ChildSemanticsNode.a((SemanticsPropertyReceiver) receiver, (TraversableNode) arg);
            case 13:
                return CompositionLocalKt.b((HostDefaultKey) receiver, (CompositionLocalAccessorScope) arg);
            case 14:
                return ContextMenuGesturesKt.a((ContextMenuState) receiver, (Offset) arg);
            case 15:
                return DatePickerKt.Q((Pair) receiver, (SemanticsPropertyReceiver) arg);
            case 16:
                return DefaultSingleRowTopAppBarOverride.e((SingleRowTopAppBarOverrideScope) receiver, (Float) arg);
            case 17:
                return DefaultTwoRowsTopAppBarOverride.i((TwoRowsTopAppBarOverrideScope) receiver, (Float) arg);
            case 18:
                return DragGestureNode.a((DragGestureNode) receiver, (PointerType) arg);
            case 19:
                // Cases 10, 19, 23 and 24 all take a CacheDrawScope argument, so an id mixed up
                // among them still fails on the receiver cast.
                return FabVisibleNode.b((FabVisibleNode) receiver, (CacheDrawScope) arg);
            case 20:
                return FloatingActionButtonMenuKt.m((GenericShape) receiver, (GraphicsLayerScope) arg);
            case 21:
                return FloatingToolbarKt.n((FloatingToolbarState) receiver, (AnimationScope) arg);
            case 22:
                return FlowLayoutKt.e((MutableVector) receiver, (Placeable.PlacementScope) arg);
            case 23:
                return IconKt.g((ColorProducer) receiver, (CacheDrawScope) arg);
            case 24:
                return IndicatorLineNode.b((IndicatorLineNode) receiver, (CacheDrawScope) arg);
            case 25:
                return LazyGridState.c((LazyGridState) receiver, (Float) arg);
            case 26:
                return ((LazyGridState.Companion) null).c((LazyGridPrefetchStrategy) receiver, (List) arg);
            case 27:
                // The argument must be a boxed Integer, and the receiver is a measured item
                // provider.
                return LazyListMeasureKt.b((LazyListMeasuredItemProvider) receiver, (Integer) arg);
            case 28:
                return LazyListState.c((LazyListState) receiver, (Float) arg);
            // Reached for id 29 and for any id without a case above.
            default:
                return ((LazyListState.Companion) null).d((LazyListPrefetchStrategy) receiver, (List) arg);
        }
    }
}
