/*
 * Packs the arguments of one of two settings composables so either can be replayed as a Function2
 * taking a Composer and an Integer. Each constructor fixes variant and fills the same value
 * fields. The two variants give two of those fields different types: target is a Modifier or a
 * String, and callback is a Function0 or a Function1. invoke casts both fields back according to
 * variant before forwarding.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricSettingsBottomSheetKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsComposeLambda implements Function2 {
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final long firstValue;
    public final long secondValue;
    public final Object target;
    public final Function callback;
    public final int changed;
    public final int defaults;

    /**
     * Builds variant 0: target holds the Modifier and callback holds the Function0 that later goes
     * to previewControlsContent as onClick.
     */
    public SettingsComposeLambda(boolean z, boolean z2, long j, long j2, Modifier modifier, Function0 function0, int i, int i2) {
        this.variant = 0;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.firstValue = j;
        this.secondValue = j2;
        this.target = modifier;
        this.callback = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Modifier modifier = (Modifier)this.target;
                Function0 onClick = (Function0)this.callback;
                Composer composer = (Composer)obj;
                int intValue = (Integer)obj2;
                return LyricPreviewActivityKt.previewControlsContent(this.firstFlag, this.secondFlag, this.firstValue, this.secondValue, modifier, onClick, this.changed, this.defaults, composer, intValue);
            }
            default: {
                // Variant 1 passes its values in a different order from the field layout: text
                // first, onChange third, and secondFlag after the two longs.
                String text = (String)this.target;
                Function1 onChange = (Function1)this.callback;
                Composer composer = (Composer)obj;
                int intValue = (Integer)obj2;
                return LyricSettingsBottomSheetKt.settingsOptionContent(text, this.firstFlag, onChange, this.firstValue, this.secondValue, this.secondFlag, this.changed, this.defaults, composer, intValue);
            }
        }
    }

    /**
     * Builds variant 1. target must be the String text and callback the Function1 change handler,
     * to match the casts in the default branch.
     */
    public SettingsComposeLambda(String str, boolean z, Function1 onChange, long l, long l2, boolean z2, int i, int i2) {
        this.variant = 1;
        this.target = str;
        this.firstFlag = z;
        this.callback = onChange;
        this.firstValue = l;
        this.secondValue = l2;
        this.secondFlag = z2;
        this.changed = i;
        this.defaults = i2;
    }
}
