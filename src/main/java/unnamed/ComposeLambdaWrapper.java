/*
 * Defers one of two composable calls as a Function2 over a Composer and a boxed int. Kind 0 is
 * built by the float-array constructor and forwards to AndroidExternalSurface_androidKt.e. Kind 1
 * is built by the String constructor and forwards to LyricPreviewActivityKt.lyricLineContent. The
 * shared fields data and argument hold different types for each kind and are cast back in invoke.
 */
package unnamed;

import androidx.compose.foundation.AndroidExternalSurface_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.example.LyricBox.LyricPreviewActivityKt;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean flag;
    /**
     * A long passed through as-is to both targets: third argument for kind 0 and fourth for kind
     * 1.
     */
    public final long packedValue;
    public final Serializable data;
    public final Object argument;
    public final int changed;
    public final int defaults;

    public ComposeLambdaWrapper(Modifier modifier, boolean z, long j, float[] fArr, Function1 function1, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.flag = z;
        this.packedValue = j;
        this.data = fArr;
        this.argument = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The int argument must be a boxed Integer. It is unboxed and passed after the Composer,
     * following changed and defaults.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.kind) {
            case 0:
                float[] fArr = (float[]) this.data;
                Function1 function1 = (Function1) this.argument;
                Composer composer2 = (Composer) composer;
                int i2 = ((Integer) i).intValue();
                return AndroidExternalSurface_androidKt.e(this.modifier, this.flag, this.packedValue, fArr, function1, this.changed, this.defaults, composer2, i2);
            // Every kind other than 0 lands here, and only the String constructor sets kind 1.
            default:
                String str = (String) this.data;
                TextStyle textStyle = (TextStyle) this.argument;
                Composer composer3 = (Composer) composer;
                int i3 = ((Integer) i).intValue();
                return LyricPreviewActivityKt.lyricLineContent(str, this.flag, textStyle, this.packedValue, this.modifier, this.changed, this.defaults, composer3, i3);
        }
    }

    /**
     * Must set kind 1 so that invoke casts data to String and argument to TextStyle rather than to
     * float[] and Function1.
     */
    public ComposeLambdaWrapper(String str, boolean z, TextStyle textStyle, long j, Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.data = str;
        this.flag = z;
        this.argument = textStyle;
        this.packedValue = j;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }
}
