/*
 * Routes settings-screen callbacks that share thirteen captured values through one Function1.
 * stage selects which DesktopLyricsSettingsActivityKt handler runs, and the argument is unboxed to
 * the type that handler takes. Every handler receives all thirteen captures plus the unboxed
 * argument, in one of four argument orders. The six constructors differ only in parameter order
 * and in how stage is set. Swapping two parameters of the same type, such as two MutableStates,
 * still compiles but hands the wrong state to every handler.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.DesktopLyricsSettingsActivityKt;

import kotlin.jvm.functions.Function1;

public final class SettingsToggleLambda implements Function1 {

    /**
     * Only invoke reads this field. The two constructors whose last parameter is an int take the
     * stage from the caller, and the others fix it at 0, 7, 4 or 3. Stages 1, 2, 5, 6 and 8, and
     * the default branch, can be reached only through the int-taking constructors.
     */
    public final int stage;

    /**
     * Passed to every handler, first for onColorSelected and second for all the others.
     */
    public final Context context;
    /**
     * Passed first to the Boolean handlers (stages 0, 1, 2 and the default) and third to the other
     * handlers.
     */
    public final MutableState enabled;
    public final MutableState offset;
    /**
     * Passed second to onColorSelected, fourth to the Boolean handlers and fifth to the Float
     * handlers.
     */
    public final MutableIntState fontSize;

    public final MutableIntState colorIndex;

    /**
     * The only MutableFloatState; the Float handlers (stages 3 to 7) take it as their first
     * argument.
     */
    public final MutableFloatState scale;
    public final MutableState alpha;

    public final MutableState width;

    public final MutableState height;
    /**
     * Comes seventh in the onColorSelected call but tenth, right after height, in every other
     * call.
     */
    public final MutableIntState textColor;

    public final MutableIntState strokeColor;

    public final MutableIntState backgroundColor;


    /**
     * Passed last among the captures to every handler, just before the unboxed argument.
     */
    public final MutableState locked;


    /**
     * Places alpha right after offset, ahead of fontSize, scale and colorIndex, and takes stage
     * from its last parameter.
     */
    public SettingsToggleLambda(MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, MutableIntState mutableIntState, MutableFloatState mutableFloatState, MutableIntState mutableIntState2, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState6, int stage) {
        this.stage = stage;

        this.enabled = mutableState;

        this.context = context;
        this.offset = mutableState2;

        this.alpha = mutableState3;
        this.fontSize = mutableIntState;
        this.scale = mutableFloatState;

        this.colorIndex = mutableIntState2;
        this.width = mutableState4;
        this.height = mutableState5;

        this.textColor = mutableIntState3;
        this.strokeColor = mutableIntState4;
        this.backgroundColor = mutableIntState5;

        this.locked = mutableState6;
    }

    /**
     * Starts with fontSize and puts textColor right after scale. Apart from context and fontSize
     * trading places, this order matches the onColorSelected call. stage again comes from the last
     * parameter.
     */
    public SettingsToggleLambda(MutableIntState mutableIntState, Context context, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState2, MutableFloatState mutableFloatState, MutableIntState mutableIntState3, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState6, int stage) {
        this.stage = stage;


        this.fontSize = mutableIntState;
        this.context = context;
        this.enabled = mutableState;
        this.offset = mutableState2;
        this.scale = mutableFloatState;
        this.colorIndex = mutableIntState2;
        this.alpha = mutableState3;
        this.width = mutableState4;
        this.height = mutableState5;
        this.textColor = mutableIntState3;
        this.strokeColor = mutableIntState4;
        this.backgroundColor = mutableIntState5;
        this.locked = mutableState6;
    }

    /**
     * Fixes stage 0 and follows the argument order of onEnabledChanged, without the trailing
     * Boolean.
     */
    public SettingsToggleLambda(MutableState mutableState, Context context, MutableState mutableState2, MutableIntState mutableIntState, MutableFloatState mutableFloatState, MutableIntState mutableIntState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState6) {
        this.stage = 0;


        this.enabled = mutableState;

        this.context = context;
        this.offset = mutableState2;

        this.fontSize = mutableIntState;
        this.scale = mutableFloatState;
        this.colorIndex = mutableIntState2;
        this.alpha = mutableState3;
        this.width = mutableState4;
        this.height = mutableState5;
        this.textColor = mutableIntState3;
        this.strokeColor = mutableIntState4;
        this.backgroundColor = mutableIntState5;
        this.locked = mutableState6;


    }

    /**
     * Fixes stage 7. scale comes first, matching the argument order of the Float handlers such as
     * onOffsetChanged.
     */
    public SettingsToggleLambda(MutableFloatState mutableFloatState, Context context, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState6) {
        this.stage = 7;
        this.scale = mutableFloatState;
        this.context = context;
        this.enabled = mutableState;
        this.offset = mutableState2;
        this.fontSize = mutableIntState;
        this.colorIndex = mutableIntState2;
        this.alpha = mutableState3;
        this.width = mutableState4;
        this.height = mutableState5;
        this.textColor = mutableIntState3;
        this.strokeColor = mutableIntState4;
        this.backgroundColor = mutableIntState5;
        this.locked = mutableState6;
    }

    /**
     * Fixes stage 4 and differs from the stage 3 constructor only by taking scale before
     * colorIndex. That swap of types is what lets Java tell the two overloads apart.
     */
    public SettingsToggleLambda(MutableIntState mutableIntState, Context context, MutableState mutableState, MutableState mutableState2, MutableFloatState mutableFloatState, MutableIntState mutableIntState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState6) {
        this.stage = 4;
        this.fontSize = mutableIntState;
        this.context = context;
        this.enabled = mutableState;
        this.offset = mutableState2;
        this.scale = mutableFloatState;
        this.colorIndex = mutableIntState2;
        this.alpha = mutableState3;
        this.width = mutableState4;
        this.height = mutableState5;
        this.textColor = mutableIntState3;
        this.strokeColor = mutableIntState4;
        this.backgroundColor = mutableIntState5;
        this.locked = mutableState6;
    }

    /**
     * Fixes stage 3 and takes colorIndex before scale.
     */
    public SettingsToggleLambda(MutableIntState mutableIntState, Context context, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState2, MutableFloatState mutableFloatState, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableState mutableState6) {
        this.stage = 3;
        this.fontSize = mutableIntState;
        this.context = context;
        this.enabled = mutableState;
        this.offset = mutableState2;
        this.colorIndex = mutableIntState2;
        this.scale = mutableFloatState;
        this.alpha = mutableState3;
        this.width = mutableState4;
        this.height = mutableState5;
        this.textColor = mutableIntState3;
        this.strokeColor = mutableIntState4;
        this.backgroundColor = mutableIntState5;
        this.locked = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Selects the handler by stage and then unboxes obj: an Integer for stage 8, a Boolean for
        // stages 0, 1, 2 and the default, and a Float for stages 3 to 7. A null or differently
        // boxed argument throws before the handler runs. For example, an instance built by the
        // stage 7 constructor and invoked with 12.5f calls onOffsetChanged with 12.5.
        switch (this.stage) {
            case 8:
                return DesktopLyricsSettingsActivityKt.onColorSelected(this.context, this.fontSize, this.enabled, this.offset, this.colorIndex, this.scale, this.textColor, this.alpha, this.width, this.height, this.strokeColor, this.backgroundColor, this.locked, ((Integer) obj).intValue());
            case 0:
                return DesktopLyricsSettingsActivityKt.onEnabledChanged(this.enabled, this.context, this.offset, this.fontSize, this.scale, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Boolean) obj).booleanValue());
            case 6:
                return DesktopLyricsSettingsActivityKt.onHeightChanged(this.scale, this.context, this.enabled, this.offset, this.fontSize, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Float) obj).floatValue());
            case 7:
                return DesktopLyricsSettingsActivityKt.onOffsetChanged(this.scale, this.context, this.enabled, this.offset, this.fontSize, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Float) obj).floatValue());
            case 3:
                return DesktopLyricsSettingsActivityKt.onScaleChanged(this.scale, this.context, this.enabled, this.offset, this.fontSize, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Float) obj).floatValue());
            case 2:
                return DesktopLyricsSettingsActivityKt.onBoldChanged(this.enabled, this.context, this.offset, this.fontSize, this.scale, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Boolean) obj).booleanValue());
            case 1:
                return DesktopLyricsSettingsActivityKt.onLockChanged(this.enabled, this.context, this.offset, this.fontSize, this.scale, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Boolean) obj).booleanValue());
            case 5:
                return DesktopLyricsSettingsActivityKt.onWidthChanged(this.scale, this.context, this.enabled, this.offset, this.fontSize, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Float) obj).floatValue());
            case 4:
                return DesktopLyricsSettingsActivityKt.onAlphaChanged(this.scale, this.context, this.enabled, this.offset, this.fontSize, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Float) obj).floatValue());
            // Any stage outside 0 to 8 ends up here and calls onShadowChanged with a Boolean.
            default:
                return DesktopLyricsSettingsActivityKt.onShadowChanged(this.enabled, this.context, this.offset, this.fontSize, this.scale, this.colorIndex, this.alpha, this.width, this.height, this.textColor, this.strokeColor, this.backgroundColor, this.locked, ((Boolean) obj).booleanValue());
        }
    }
}
