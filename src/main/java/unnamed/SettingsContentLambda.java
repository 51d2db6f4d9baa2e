/*
 * Acts as a composable content lambda. invoke receives the Composer and the change flags as
 * Objects and unpacks them. It hands them, with the stored action, to one SettingsActivity
 * close-button function chosen by caseIndex, and returns whatever that function returns.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.SettingsActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 class backs the close buttons of the seventeen settings dialogs; caseIndex picks
 * the dialog and action is captured once.
 */
public final class SettingsContentLambda implements Function2 {
    /**
     * Fixed at construction. Values 0 to 15 each map to one named dialog, and every other value
     * goes to the default.
     */
    public final int caseIndex;
    /**
     * Captured once and passed unchanged to whichever close button runs; this class never calls it
     * itself.
     */
    public final Function0 action;

    public SettingsContentLambda(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer argument is cast without a check, so anything other than a Composer throws
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer
        // value; the int is forwarded as received.
        int changed = (Integer) changedArg;
        // Every dialog's button receives the same captured action, whichever case runs.
        switch (this.caseIndex) {
            case 0:
                return SettingsActivityKt.darkModeDialogCloseButton(action, composer, changed);
            case 1:
                return SettingsActivityKt.languageDialogCloseButton(action, composer, changed);
            case 2:
                return SettingsActivityKt.layoutModeDialogCloseButton(action, composer, changed);
            case 3:
                return SettingsActivityKt.vibrationDialogCloseButton(action, composer, changed);
            case 4:
                return SettingsActivityKt.seekTimeDialogCloseButton(action, composer, changed);
            case 5:
                return SettingsActivityKt.songClickActionDialogCloseButton(action, composer, changed);
            case 6:
                return SettingsActivityKt.playbackControlStyleDialogCloseButton(action, composer, changed);
            case 7:
                return SettingsActivityKt.playbackBarBackgroundDialogCloseButton(action, composer, changed);
            case 8:
                return SettingsActivityKt.landscapePlaybarDialogCloseButton(action, composer, changed);
            case 9:
                return SettingsActivityKt.artistWhitelistDialogCloseButton(action, composer, changed);
            case 10:
                return SettingsActivityKt.featuringKeywordsDialogCloseButton(action, composer, changed);
            case 11:
                return SettingsActivityKt.artistSeparatorDialogCloseButton(action, composer, changed);
            case 12:
                return SettingsActivityKt.amRegionDialogCloseButton(action, composer, changed);
            case 13:
                return SettingsActivityKt.amTokenDialogCloseButton(action, composer, changed);
            case 14:
                return SettingsActivityKt.amCoverSizeDialogCloseButton(action, composer, changed);
            case 15:
                return SettingsActivityKt.qmCoverSizeDialogCloseButton(action, composer, changed);
            // Any caseIndex outside 0 to 15, including negatives, falls to the last dialog's button
            // rather than failing.
            default:
                return SettingsActivityKt.neCoverSizeDialogCloseButton(action, composer, changed);
        }
    }
}
