/*
 * Packages three mutable state holders into a Compose content callback that takes the composer and
 * changed flags and forwards them, with the states, to one of seven screen functions picked by
 * kind. Kinds 0 through 5 target functions of the lyric timing screen, and any other kind targets
 * the song metadata screen.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.jvm.functions.Function2;

public final class LyricStateComposable implements Function2 {
    public final MutableState stateOne;
    public final MutableState stateTwo;
    public final MutableState stateThree;
    /**
     * Fixed at construction; any value above 5 or below 0 selects the metadata call.
     */
    public final int kind;

    /**
     * The states are passed on in the order given here, so the caller must supply them in the
     * order the target function expects.
     */
    public LyricStateComposable(MutableState stateOne, MutableState stateTwo, MutableState stateThree, int kind) {
        this.kind = kind;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The changed flags arrive boxed and must be an Integer, or the cast throws
        // ClassCastException before any dispatch happens.
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return LyricTimingActivityKt.renderTimingEditingOverlay(this.stateOne, this.stateTwo, this.stateThree, composer, intValue);
            case 1:
                return LyricTimingActivityKt.renderTimingEditingControls(this.stateOne, this.stateTwo, this.stateThree, composer, intValue);
            case 2:
                return LyricTimingActivityKt.composeTimingEditingOverlay(this.stateOne, this.stateTwo, this.stateThree, composer, intValue);
            case 3:
                return LyricTimingActivityKt.timingEditingOverlayContent(this.stateOne, this.stateTwo, this.stateThree, composer, intValue);
            case 4:
                return LyricTimingActivityKt.updateScreenContentState(this.stateOne, this.stateTwo, this.stateThree, composer, intValue);
            case 5:
                return LyricTimingActivityKt.timingStateContent(this.stateOne, this.stateTwo, this.stateThree, composer, intValue);
            default:
                return SongMetadataEditActivityKt.metadataStateContent(this.stateOne, this.stateTwo, this.stateThree, composer, intValue);
        }
    }
}
