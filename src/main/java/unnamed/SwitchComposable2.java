/*
 * A Composer/Integer lambda that replays a captured top app bar call or date picker dialog call.
 * The first constructor takes the app bar arguments plus a type, where 0 or 1 selects one of two
 * AppBarKt entry points. The second constructor always sets type 2 for the dialog. The shared
 * Object fields hold whichever arguments the constructor received, so the casts in invoke hold
 * only for the type that constructor set.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDialog_androidKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchComposable2 implements Function2 {
    public final int type;
    /**
     * Holds WindowInsets for types 0 and 1, and the dismiss Function0 for type 2.
     */
    public final Object insetsOrOnDismiss;
    public final Function2 firstSlot;
    public final Modifier modifier;
    public final Function2 secondSlot;
    /**
     * Holds TopAppBarColors for the app bar types and a Shape for the dialog.
     */
    public final Object style;
    public final float dimension;
    /**
     * Holds TopAppBarScrollBehavior for the app bar types and DatePickerColors for the dialog.
     */
    public final Object behaviorOrColors;
    /**
     * Holds PaddingValues for the app bar types and DialogProperties for the dialog.
     */
    public final Object paddingOrProperties;
    public final Function3 trailingContent;
    /**
     * The changed and defaults flag ints are passed on to the target unchanged.
     */
    public final int changed;
    public final int defaults;

    public SwitchComposable2(Function2 function2, Modifier modifier, Function2 function22, Function3 function3, float f, WindowInsets windowInsets, TopAppBarColors topAppBarColors, TopAppBarScrollBehavior topAppBarScrollBehavior, PaddingValues paddingValues, int i, int i2, int i3) {
        this.type = i3;
        this.firstSlot = function2;
        this.modifier = modifier;
        this.secondSlot = function22;
        this.trailingContent = function3;
        this.dimension = f;
        this.insetsOrOnDismiss = windowInsets;
        this.style = topAppBarColors;
        this.behaviorOrColors = topAppBarScrollBehavior;
        this.paddingOrProperties = paddingValues;
        this.changed = i;
        this.defaults = i2;
    }

    public SwitchComposable2(Function0 function0, Function2 function2, Modifier modifier, Function2 function22, Shape shape, float f, DatePickerColors datePickerColors, DialogProperties dialogProperties, Function3 function3, int i, int i2) {
        // The type is fixed at 2, so invoke always takes the dialog branch for objects built here.
        this.type = 2;
        this.insetsOrOnDismiss = function0;
        this.firstSlot = function2;
        this.modifier = modifier;
        this.secondSlot = function22;
        this.style = shape;
        this.dimension = f;
        this.behaviorOrColors = datePickerColors;
        this.paddingOrProperties = dialogProperties;
        this.trailingContent = function3;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch passes the captured fields in their original parameter order, followed by
        // the Composer and Integer that invoke received.
        switch (this.type) {
            case 0:
                TopAppBarColors topAppBarColors = (TopAppBarColors) this.style;
                TopAppBarScrollBehavior topAppBarScrollBehavior = (TopAppBarScrollBehavior) this.behaviorOrColors;
                PaddingValues paddingValues = (PaddingValues) this.paddingOrProperties;
                return AppBarKt.O(this.firstSlot, this.modifier, this.secondSlot, this.trailingContent, this.dimension, (WindowInsets) this.insetsOrOnDismiss, topAppBarColors, topAppBarScrollBehavior, paddingValues, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
            case 1:
                TopAppBarColors topAppBarColors2 = (TopAppBarColors) this.style;
                TopAppBarScrollBehavior topAppBarScrollBehavior2 = (TopAppBarScrollBehavior) this.behaviorOrColors;
                PaddingValues paddingValues2 = (PaddingValues) this.paddingOrProperties;
                return AppBarKt.t(this.firstSlot, this.modifier, this.secondSlot, this.trailingContent, this.dimension, (WindowInsets) this.insetsOrOnDismiss, topAppBarColors2, topAppBarScrollBehavior2, paddingValues2, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
            // Every type other than 0 or 1 reaches this branch, which expects the fields set by
            // the dialog constructor.
            default:
                return DatePickerDialog_androidKt.c((Function0) this.insetsOrOnDismiss, this.firstSlot, this.modifier, this.secondSlot, (Shape) this.style, this.dimension, (DatePickerColors) this.behaviorOrColors, (DialogProperties) this.paddingOrProperties, this.trailingContent, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
        }
    }
}
