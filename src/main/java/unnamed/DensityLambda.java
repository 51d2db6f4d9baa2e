/*
 * Wraps a Function1 and a Density as a one-argument callback whose behaviour depends on a mode.
 * Mode 1 runs the function inside a DrawScope with the captured density. The other modes forward
 * the function, the density and a LayoutCoordinates to a positioning handler.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.Density;

import com.example.LyricBox.BottomSheetDemoActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DensityLambda implements Function1 {
    public final int mode;
    public final Function1 modifier;
    public final Density startOffset;

    /**
     * Always builds the drawing variant, mode 1.
     */
    public DensityLambda(Density density, Function1 function1) {
        this.mode = 1;
        this.startOffset = density;
        this.modifier = function1;
    }

    /**
     * With mode 0 the callback goes to onSheetPositioned; any value other than 0 or 1 goes to
     * onFieldPositioned.
     */
    public DensityLambda(Function1 function1, Density density, int mode) {
        this.mode = mode;
        this.modifier = function1;
        this.startOffset = density;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return BottomSheetDemoActivityKt.onSheetPositioned(this.modifier, this.startOffset, (LayoutCoordinates) obj);
            case 1:
                // Draw with the captured density, then restore the previous one
                DrawScope drawScope = (DrawScope) obj;
                // Throws NullPointerException if no DrawScope is passed.
                drawScope.getClass();
                Density density = drawScope.getDrawContext().getDensity();
                drawScope.getDrawContext().setDensity(this.startOffset);
                try {
                    this.modifier.invoke(drawScope);
                    // The earlier density is restored on both the normal and the exceptional path,
                    // so later drawing on the same context is unaffected.
                    drawScope.getDrawContext().setDensity(density);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    drawScope.getDrawContext().setDensity(density);
                    throw th;
                }
            default:
                return SongMetadataEditActivityKt.onFieldPositioned(this.modifier, this.startOffset, (LayoutCoordinates) obj);
        }
    }
}
