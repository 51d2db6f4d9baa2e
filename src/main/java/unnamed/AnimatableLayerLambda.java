/*
 * Holds one Animatable and, when invoked with a GraphicsLayerScope, passes both to one of two
 * Compose functions chosen by kind and returns that function's result.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class AnimatableLayerLambda implements Function1 {
    public final int kind;
    public final Animatable animatable;

    public AnimatableLayerLambda(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 selects the FloatingActionButtonMenuKt call; every other value, including
        // negative ones, falls to the SearchBarKt call.
        switch (this.kind) {
            case 0:
                return FloatingActionButtonMenuKt.d(this.animatable, (GraphicsLayerScope) obj);
            default:
                return SearchBarKt.g(this.animatable, (GraphicsLayerScope) obj);
        }
    }
}
