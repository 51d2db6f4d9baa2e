/*
 * Wraps a settings activity as a Function0 that triggers one of the activity's two callbacks,
 * picked by the selector.
 */
package unnamed;

import com.example.LyricBox.MusicLibrarySettingsActivity;

import kotlin.jvm.functions.Function0;

public final class SettingsActivityFunction implements Function0 {
    public final int selector;
    public final MusicLibrarySettingsActivity activity;

    public SettingsActivityFunction(MusicLibrarySettingsActivity musicLibrarySettingsActivity, int n) {
        this.selector = n;
        this.activity = musicLibrarySettingsActivity;
    }

    public final Object invoke() {
        int n = this.selector;
        MusicLibrarySettingsActivity musicLibrarySettingsActivity = this.activity;
        // Selector 0 reaches runPrimaryCallback after the switch; any other value returns
        // runSecondaryCallback.
        switch (n) {
            default: {
                return MusicLibrarySettingsActivity.runSecondaryCallback(musicLibrarySettingsActivity);
            }
            case 0: 
        }
        return MusicLibrarySettingsActivity.runPrimaryCallback(musicLibrarySettingsActivity);
    }
}
