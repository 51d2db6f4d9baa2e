/*
 * Holds every argument of one composable call so it can run later as a Function2 that takes the
 * Composer and an Integer. Each of the three constructors fixes caseIndex and fills the shared
 * fields in its own parameter order. invoke switches on caseIndex and casts the generic Object
 * fields back to the types that constructor stored. The two trailing ints, then the Composer and
 * the Integer from invoke, are forwarded after the stored arguments.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.DropdownMenuPopupPositionProvider;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MenuSliderLambda implements Function2 {
    /**
     * Always 0, 1 or 2, set only by the constructor used. It decides both how the Object slots are
     * typed and which target invoke calls.
     */
    public final int caseIndex;
    /**
     * The Object fields are shared slots. For example, firstArg holds a Function0 in cases 0 and 1
     * but a SliderDefaults in case 2.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Modifier modifier;
    public final Object fourthArg;
    public final boolean enabled;
    public final long value;
    public final int primaryInt;
    public final int secondaryInt;

    public MenuSliderLambda(SliderDefaults firstArg, MutableInteractionSource secondArg, SliderState thirdArg, Modifier modifier, SliderColors fourthArg, boolean enabled, long value, int primaryInt, int secondaryInt) {
        this.caseIndex = 2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.modifier = modifier;
        this.fourthArg = fourthArg;
        this.enabled = enabled;
        this.value = value;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue) {
        switch (this.caseIndex) {
            case 0:
                return AndroidMenu_androidKt.h(this.enabled, (Function0) this.firstArg, this.modifier, this.value, (ScrollState) this.secondArg, (PopupProperties) this.thirdArg, (Function3) this.fourthArg, this.primaryInt, this.secondaryInt, (Composer) firstValue, ((Integer) secondValue).intValue());
            case 1:
                return MenuKt.C(this.enabled, (Function0) this.firstArg, this.modifier, (DropdownMenuPopupPositionProvider) this.secondArg, this.value, (PopupProperties) this.thirdArg, (Function3) this.fourthArg, this.primaryInt, this.secondaryInt, (Composer) firstValue, ((Integer) secondValue).intValue());
            // Reached only for caseIndex 2, which just the SliderDefaults constructor sets.
            default:
                return SliderDefaults.o((SliderDefaults) this.firstArg, (MutableInteractionSource) this.secondArg, (SliderState) this.thirdArg, this.modifier, (SliderColors) this.fourthArg, this.enabled, this.value, this.primaryInt, this.secondaryInt, (Composer) firstValue, ((Integer) secondValue).intValue());
        }
    }

    /**
     * Case 0: secondArg holds a ScrollState here, whereas case 1 stores a position provider in the
     * same slot.
     */
    public MenuSliderLambda(boolean enabled, Function0 function0, Modifier modifier, long value, ScrollState scrollState, PopupProperties popupProperties, Function3 function3, int primaryInt, int secondaryInt) {
        this.caseIndex = 0;
        this.enabled = enabled;
        this.firstArg = function0;
        this.modifier = modifier;
        this.value = value;
        this.secondArg = scrollState;
        this.thirdArg = popupProperties;
        this.fourthArg = function3;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    /**
     * Case 1: the position provider comes before the long value, the reverse of case 0's
     * ScrollState order.
     */
    public MenuSliderLambda(boolean enabled, Function0 function0, Modifier modifier, DropdownMenuPopupPositionProvider dropdownMenuPopupPositionProvider, long value, PopupProperties popupProperties, Function3 function3, int primaryInt, int secondaryInt) {
        this.caseIndex = 1;
        this.enabled = enabled;
        this.firstArg = function0;
        this.modifier = modifier;
        this.secondArg = dropdownMenuPopupPositionProvider;
        this.value = value;
        this.thirdArg = popupProperties;
        this.fourthArg = function3;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }
}
