/*
 * Supplies a zero-argument value factory whose result depends on an integer kind chosen at
 * construction. Each invoke call runs the switch on kind and returns whatever the selected static
 * creator or constructor gives back, keeping no state between calls. Kinds 0 to 28 each map to one
 * creator, and every other value, negatives included, falls through to the last case. Because the
 * return type is plain Object, callers must cast the result to the type their kind produces.
 */
package unnamed;

import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.PrecisionPointer_androidKt;
import androidx.compose.material3.RippleKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.MusicPlaybackController;
import com.example.LyricBox.PlaybackStatsDebugActivityKt;
import com.example.LyricBox.ui.components.PiracyWarningDialogKt;
import com.example.LyricBox.utils.PiracyChecker;

import kotlin.jvm.functions.Function0;

public final class ValueFactory implements Function0 {
    /**
     * Selects the creator invoke runs; it is fixed for the life of the instance, so one object
     * produces the same kind of value on every call.
     */
    public final int kind;

    public ValueFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing here stores a result, so whether repeated calls share a value depends only on
        // the selected creator; kind 9, for instance, calls
        // MusicPlaybackController.createInitialState again on each invoke.
        switch (this.kind) {
            case 0:
                return MusicLibraryActivityKt.createDefaultLibraryValue();
            case 1:
                return MusicLibraryActivityKt.rememberMusicLibraryState();
            case 2:
                return MusicLibraryActivityKt.createMusicLibraryScreenState();
            case 3:
                return MusicLibraryActivityKt.rememberSelectionState();
            case 4:
                return MusicLibraryActivityKt.createMusicLibraryState();
            case 5:
                return MusicLibraryActivityKt.createLibraryStateHolder();
            case 6:
                return MusicLibraryActivityKt.showBatchLyricsConvertProgress();
            case 7:
                return MusicLibraryActivityKt.batchMatchProgressReset();
            case 8:
                return MusicLibraryActivityKt.dismissBatchRenameProgress();
            case 9:
                return MusicPlaybackController.createInitialState();
            case 10:
                return NavigationBarKt.q();
            case 11:
                return NavigationRailKt.k();
            case 12:
                return OverscrollConfiguration_androidKt.a();
            case 13:
                return PiracyChecker.createCheckState();
            case 14:
                return PiracyChecker.createResultState();
            case 15:
                return PiracyWarningDialogKt.createDialogState();
            case 16:
                return PlatformSelectionBehaviors_androidKt.a();
            case 17:
                return PlaybackStatsDebugActivityKt.createStatsState();
            case 18:
                return PrecisionPointer_androidKt.b();
            case 19:
                // Pairs DefaultProvider.INSTANCE with the key that ContextKeyUtils.keyFor derives
                // from that same instance, so the entry's provider and key refer to one object;
                // the third argument is passed as 1.
                return new ProviderEntry(DefaultProvider.INSTANCE, ContextKeyUtils.keyFor(DefaultProvider.INSTANCE), 1);
            case 20:
                return PullToRefreshKt.c();
            case 21:
                return ReceiveContentConfigurationKt.a();
            case 22:
                return RetainedValuesStoreRegistryKt.a();
            case 23:
                // Kinds 23, 24 and 25 run identical code, and each call builds a separate
                // ValueHolder around Constants.DEFAULT with 0, so two results are distinct objects
                // even for the same kind.
                return new ValueHolder(Constants.DEFAULT, 0);
            case 24:
                return new ValueHolder(Constants.DEFAULT, 0);
            case 25:
                return new ValueHolder(Constants.DEFAULT, 0);
            case 26:
                return RippleKt.a();
            case 27:
                return RippleThemeKt.a();
            case 28:
                return SaveableStateHolderKt.a();
            // Reached for kind 29 and for any value outside 0 to 28, such as -1 or 100, so an
            // unexpected kind yields a SaveableStateRegistryKt.a result instead of an error.
            default:
                return SaveableStateRegistryKt.a();
        }
    }
}
