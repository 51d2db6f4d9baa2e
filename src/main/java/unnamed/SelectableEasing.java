/*
 * An Easing whose curve is chosen once by kind. Values 0 to 5 map to six EasingFunctionsKt
 * functions, any other value maps to EasingKt.a, and the fraction is passed straight through.
 */
package unnamed;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;

public final class SelectableEasing implements Easing {
    public final int kind;

    public SelectableEasing(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float fraction) {
        switch (kind) {
            case 0: return EasingFunctionsKt.a(fraction);
            case 1: return EasingFunctionsKt.e(fraction);
            case 2: return EasingFunctionsKt.f(fraction);
            case 3: return EasingFunctionsKt.b(fraction);
            case 4: return EasingFunctionsKt.d(fraction);
            case 5: return EasingFunctionsKt.c(fraction);
            // Negative kinds also fall back to this case.
            default: return EasingKt.a(fraction);
        }
    }
}
