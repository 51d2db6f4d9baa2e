/*
 * Packs a music-library settings section call into a Function2. It captures the snapshot list and
 * two states, so each invoke renders with their current values and the Composer and integer that
 * it receives.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.example.LyricBox.MusicLibrarySettingsActivityKt;

import kotlin.jvm.functions.Function2;

/**
 * Type 0 calls showMusicLibraryAdvanced and any other value calls showMusicLibraryHeader. Both
 * receive the list and the two states.
 */
public final class MusicFolderSectionLambda implements Function2 {
    public final int type;
    public final SnapshotStateList items;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * The type comes last, after the list and the two states.
     */
    public MusicFolderSectionLambda(SnapshotStateList snapshotStateList, MutableState state, MutableState state2, int i) {
        this.type = i;
        this.items = snapshotStateList;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // type never changes after construction. Example: type 1 or -3 reaches
        // showMusicLibraryHeader. The Integer is passed on boxed, not unwrapped.
        switch (this.type) {
            case 0:
                return MusicLibrarySettingsActivityKt.showMusicLibraryAdvanced(this.items, this.firstState, this.secondState, (Composer) obj, (Integer) obj2);
            default:
                return MusicLibrarySettingsActivityKt.showMusicLibraryHeader(this.items, this.firstState, this.secondState, (Composer) obj, (Integer) obj2);
        }
    }
}
