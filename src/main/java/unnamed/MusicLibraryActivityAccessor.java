/*
 * Turns a MusicLibraryActivity into a no-argument callback that runs one of four static actions on
 * it, chosen by kind.
 */
package unnamed;

import com.example.LyricBox.MusicLibraryActivity;

import kotlin.jvm.functions.Function0;

public final class MusicLibraryActivityAccessor implements Function0 {
    public final int kind;
    public final MusicLibraryActivity activity;

    public MusicLibraryActivityAccessor(MusicLibraryActivity musicLibraryActivity, int kind) {
        this.kind = kind;
        this.activity = musicLibraryActivity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 map to back, settings and permission. Any other value, negatives
        // included, runs the refresh action.
        switch (this.kind) {
            case 0:
                return MusicLibraryActivity.onBackAction(this.activity);
            case 1:
                return MusicLibraryActivity.onSettingsAction(this.activity);
            case 2:
                return MusicLibraryActivity.onPermissionAction(this.activity);
            default:
                return MusicLibraryActivity.onRefreshAction(this.activity);
        }
    }
}
