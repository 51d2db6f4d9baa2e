/*
 * Packages slider colors and an enabled flag as a Function2 over a DrawScope and an Offset. The
 * selector chooses which of five SliderDefaults drawing helpers receives all four values.
 */
package unnamed;

import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function2;

public final class SliderDrawFunction implements Function2 {
    public final int selector;
    public final SliderColors colors;
    public final boolean enabled;

    public SliderDrawFunction(int n, SliderColors sliderColors, boolean bl) {
        this.selector = n;
        this.colors = sliderColors;
        this.enabled = bl;
    }

    public final Object invoke(Object object, Object object2) {
        int n = this.selector;
        SliderColors sliderColors = this.colors;
        boolean bl = this.enabled;
        DrawScope drawScope = (DrawScope)object;
        Offset offset = (Offset)object2;
        // Selectors 0 to 3 map to d, i, a and q in turn, and any other selector uses p. Both
        // arguments are cast before the switch, so a wrong type fails for every selector.
        switch (n) {
            case 0: {
                return SliderDefaults.d(sliderColors, bl, drawScope, offset);
            }
            case 1: {
                return SliderDefaults.i(sliderColors, bl, drawScope, offset);
            }
            case 2: {
                return SliderDefaults.a(sliderColors, bl, drawScope, offset);
            }
            case 3: {
                return SliderDefaults.q(sliderColors, bl, drawScope, offset);
            }
        }
        return SliderDefaults.p(sliderColors, bl, drawScope, offset);
    }
}
