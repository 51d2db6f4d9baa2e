/*
 * Supplies a value from the captured ToggleButtonShapes when invoked, calling one of three static
 * functions chosen by kind.
 */
package unnamed;

import androidx.compose.material3.ToggleButtonShapes;

import kotlin.jvm.functions.Function0;

public final class ToggleShapeSupplier implements Function0 {
    /**
     * 0 and 1 select the first two calls; every other value falls through to the default branch.
     */
    public final int kind;
    public final ToggleButtonShapes shapes;

    public ToggleShapeSupplier(ToggleButtonShapes toggleButtonShapes, int kind) {
        this.kind = kind;
        this.shapes = toggleButtonShapes;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        int i = this.kind;
        ToggleButtonShapes toggleButtonShapes = this.shapes;
        switch (i) {
            case 0:
                result = ToggleButtonShapes.a(toggleButtonShapes);
                break;
            case 1:
                result = ToggleButtonShapes.b(toggleButtonShapes);
                break;
            default:
                result = ToggleButtonShapes.c(toggleButtonShapes);
                break;
        }
        return result;
    }
}
