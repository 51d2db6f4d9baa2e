/*
 * Function1 shared by two drawing callbacks. Kind 0 passes a Function0, flag, an ImageBitmap and a
 * ColorFilter with a ContentDrawScope to AndroidSelectionHandles_androidKt.e. Kind 1 passes an
 * Animatable, a ModalWideNavigationRailState, a RailPredictiveBackState and flag with a
 * GraphicsLayerScope to WideNavigationRailKt.n. Each constructor fixes kind and fills the untyped
 * fields first, second and third, which invoke casts back according to kind.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.material3.ModalWideNavigationRailState;
import androidx.compose.material3.RailPredictiveBackState;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleOrRailDrawer implements Function1 {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;

    public SelectionHandleOrRailDrawer(Animatable animatable, ModalWideNavigationRailState modalWideNavigationRailState, RailPredictiveBackState railPredictiveBackState, boolean z) {
        this.kind = 1;
        this.first = animatable;
        this.second = modalWideNavigationRailState;
        this.third = railPredictiveBackState;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object contentDrawScope) {
        // The argument is a ContentDrawScope for kind 0 and a GraphicsLayerScope for kind 1. flag
        // is the second argument for kind 0 and the fourth for kind 1.
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                return AndroidSelectionHandles_androidKt.e((Function0) obj3, z, (ImageBitmap) obj2, (ColorFilter) obj, (ContentDrawScope) contentDrawScope);
            default:
                return WideNavigationRailKt.n((Animatable) obj3, (ModalWideNavigationRailState) obj2, (RailPredictiveBackState) obj, z, (GraphicsLayerScope) contentDrawScope);
        }
    }

    /**
     * Builds kind 0. The ImageBitmap goes into second and the ColorFilter into third, matching the
     * casts in invoke.
     */
    public SelectionHandleOrRailDrawer(Function0 function0, boolean z, ImageBitmap imageBitmap, ColorFilter colorFilter) {
        this.kind = 0;
        this.first = function0;
        this.flag = z;
        this.second = imageBitmap;
        this.third = colorFilter;
    }
}
