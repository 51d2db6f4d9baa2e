/*
 * Defers a call to one of four functions in FloatingActionButtonKt until Compose invokes it with a
 * Composer and an Integer. The constructor stores a click handler, modifier, shape, two colors,
 * elevation, interaction source, content and two ints, and its last argument chooses the variant.
 * invoke passes all of them unchanged and in the same order to the function that variant selects.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.FloatingActionButtonElevation;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableFabLambda implements Function2 {
    /**
     * Taken from the constructor's last argument. 0, 1 and 2 each have their own branch, and every
     * other value falls to the default branch.
     */
    public final int variant;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * Both colors arrive as long, the packed form Compose uses for Color, and are forwarded
     * without conversion.
     */
    public final long containerColor;
    public final long contentColor;
    public final FloatingActionButtonElevation elevation;
    public final MutableInteractionSource interactionSource;
    public final Function3 content;
    /**
     * flagsA and flagsB are forwarded as given, just ahead of the Composer and the integer that
     * invoke receives.
     */
    public final int flagsA;
    public final int flagsB;

    public ComposableFabLambda(Function0 function0, Modifier modifier, Shape shape, long j, long j2, FloatingActionButtonElevation floatingActionButtonElevation, MutableInteractionSource mutableInteractionSource, Function3 function3, int i, int i2, int i3) {
        this.variant = i3;
        this.onClick = function0;
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = j;
        this.contentColor = j2;
        this.elevation = floatingActionButtonElevation;
        this.interactionSource = mutableInteractionSource;
        this.content = function3;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return FloatingActionButtonKt.q(this.onClick, this.modifier, this.shape, this.containerColor, this.contentColor, this.elevation, this.interactionSource, this.content, this.flagsA, this.flagsB, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return FloatingActionButtonKt.j(this.onClick, this.modifier, this.shape, this.containerColor, this.contentColor, this.elevation, this.interactionSource, this.content, this.flagsA, this.flagsB, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return FloatingActionButtonKt.a(this.onClick, this.modifier, this.shape, this.containerColor, this.contentColor, this.elevation, this.interactionSource, this.content, this.flagsA, this.flagsB, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return FloatingActionButtonKt.C(this.onClick, this.modifier, this.shape, this.containerColor, this.contentColor, this.elevation, this.interactionSource, this.content, this.flagsA, this.flagsB, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
