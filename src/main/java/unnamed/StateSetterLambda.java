/*
 * Turns a single MutableState into a one-argument callback: switchId picks one of thirty setter
 * functions across several screens, each given the state and the argument cast to that setter's
 * type. The chosen function's result is returned unchanged.
 */
package unnamed;

import androidx.compose.material3.DefaultHorizontalFloatingToolbarWithFabOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarOverride;
import androidx.compose.material3.DefaultVerticalFloatingToolbarWithFabOverride;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.IntSize;

import com.example.LyricBox.DeveloperTestActivityKt;
import com.example.LyricBox.InstructionsActivityKt;
import com.example.LyricBox.LoadState;
import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricTimingActivityKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class StateSetterLambda implements Function1 {
    /**
     * The state that the selected target function writes to, whichever id is used.
     */
    public final MutableState state;
    /**
     * Ids 0 to 28 pick explicit cases; any other value, including 29 or a negative one, falls to
     * updateTimingOverlayToggle.
     */
    public final int switchId;

    public StateSetterLambda(int i, MutableState mutableState) {
        this.switchId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj to the type its setter expects, so a wrong type throws
        // ClassCastException, and the Boolean cases also throw NullPointerException on null while
        // unboxing.
        switch (this.switchId) {
            case 0:
                return DefaultHorizontalFloatingToolbarWithFabOverride.c(this.state, ((Boolean) obj).booleanValue());
            case 1:
                return DefaultVerticalFloatingToolbarOverride.a(this.state, ((Boolean) obj).booleanValue());
            case 2:
                return DefaultVerticalFloatingToolbarWithFabOverride.c(this.state, ((Boolean) obj).booleanValue());
            case 3:
                return DeveloperTestActivityKt.updateTextState(this.state, (String) obj);
            case 4:
                // Id 4 is the only case whose argument is the app's own LoadState type.
                return InstructionsActivityKt.setLoadState(this.state, (LoadState) obj);
            case 5:
                return LyricPreviewActivityKt.updateSelectedItems(this.state, (Set) obj);
            case 6:
                return LyricPreviewActivityKt.updateContainerSize(this.state, (IntSize) obj);
            case 7:
                return LyricTimingActivityKt.setToggleState(this.state, ((Boolean) obj).booleanValue());
            case 8:
                return LyricTimingActivityKt.setTimingEditingLabel(this.state, (String) obj);
            case 9:
                // The Integer and Float setters, ids 9, 15, 20, 21, 23 and 24, take the value
                // first and the state second; all other cases take the state first.
                return LyricTimingActivityKt.updateTimingIndex((Integer) obj, this.state);
            case 10:
                return LyricTimingActivityKt.musicLibraryAudioSelectionUpdate(this.state, (String) obj);
            case 11:
                return LyricTimingActivityKt.setScreenContentText(this.state, (String) obj);
            case 12:
                return LyricTimingActivityKt.updateScreenContentText(this.state, (String) obj);
            case 13:
                return LyricTimingActivityKt.setTextState(this.state, (String) obj);
            case 14:
                return LyricTimingActivityKt.updateHeadBarTextLayout(this.state, (TextLayoutResult) obj);
            case 15:
                return LyricTimingActivityKt.setOverlayAlpha((Float) obj, this.state);
            case 16:
                return LyricTimingActivityKt.updateTimingOverlayText3(this.state, (String) obj);
            case 17:
                return LyricTimingActivityKt.timingEditingOverlayUpdate(this.state, (List) obj);
            case 18:
                return LyricTimingActivityKt.updateTimingOverlaySet(this.state, (Set) obj);
            case 19:
                return LyricTimingActivityKt.setOverlayItems(this.state, (List) obj);
            case 20:
                return LyricTimingActivityKt.timingOverlaySectionIndexChanged((Integer) obj, this.state);
            case 21:
                return LyricTimingActivityKt.timingOverlayIndexAction((Integer) obj, this.state);
            case 22:
                return LyricTimingActivityKt.setAgentListState(this.state, (List) obj);
            case 23:
                return LyricTimingActivityKt.setTimingEditingValue((Integer) obj, this.state);
            case 24:
                return LyricTimingActivityKt.updateTimingEditingOverlayIndex((Integer) obj, this.state);
            case 25:
                return LyricTimingActivityKt.updateTimingOverlayText2(this.state, (String) obj);
            case 26:
                return LyricTimingActivityKt.setOverlayText(this.state, (String) obj);
            case 27:
                return LyricTimingActivityKt.timingEditingOverlayRename(this.state, (String) obj);
            case 28:
                return LyricTimingActivityKt.setTimingEditingText(this.state, (String) obj);
            default:
                return LyricTimingActivityKt.updateTimingOverlayToggle(this.state, ((Boolean) obj).booleanValue());
        }
    }

    /**
     * Factory for id 5, so the returned callback forwards a Set to updateSelectedItems.
     */
    public static StateSetterLambda create(MutableState mutableState) {
        return new StateSetterLambda(5, mutableState);
    }
}
