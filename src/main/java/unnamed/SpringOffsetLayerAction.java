/*
 * Function1 that runs a graphics-layer callback with a captured flag and two State values. Kind 0
 * calls CustomMetadataFieldsSettingsActivityKt.applyFieldRowLayer and any other kind calls
 * SpringPlacementModifierKt.applyRevealLayer.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.example.LyricBox.CustomMetadataFieldsSettingsActivityKt;
import com.example.LyricBox.ui.modifier.SpringPlacementModifierKt;

import kotlin.jvm.functions.Function1;

public final class SpringOffsetLayerAction implements Function1 {
    public final int kind;
    public final boolean flag;
    public final State firstState;
    public final State secondState;

    public SpringOffsetLayerAction(boolean z, State state, State state2, int i) {
        this.kind = i;
        this.flag = z;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a GraphicsLayerScope. Both targets receive flag, firstState and
        // secondState in that order, followed by the scope.
        int i = this.kind;
        State state = this.secondState;
        switch (i) {
            case 0:
                State state2 = this.firstState;
                return CustomMetadataFieldsSettingsActivityKt.applyFieldRowLayer(this.flag, state2, state, (GraphicsLayerScope) obj);
            default:
                State state3 = this.firstState;
                return SpringPlacementModifierKt.applyRevealLayer(this.flag, state3, state, (GraphicsLayerScope) obj);
        }
    }
}
