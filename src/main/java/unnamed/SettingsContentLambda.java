package unnamed;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.SettingsActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 class backs seventeen settings pages; caseIndex picks the page and action is
 * captured once.
 */
public final class SettingsContentLambda implements Function2 {
    public final int caseIndex;
    public final Function0 action;

    public SettingsContentLambda(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer, and changedArg a non-null Integer, since unboxing null
        // throws NullPointerException.
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Every page receives the same captured action, whichever case runs.
        final Function0 navigateBack = this.action;
        switch (this.caseIndex) {
            case 0:
                return SettingsActivityKt.settingsPageForCase0(navigateBack, composer, changed);
            case 1:
                return SettingsActivityKt.settingsPageForCase1(navigateBack, composer, changed);
            case 2:
                return SettingsActivityKt.settingsPageForCase2(navigateBack, composer, changed);
            case 3:
                return SettingsActivityKt.settingsPageForCase3(navigateBack, composer, changed);
            case 4:
                return SettingsActivityKt.settingsPageForCase4(navigateBack, composer, changed);
            case 5:
                return SettingsActivityKt.settingsPageForCase5(navigateBack, composer, changed);
            case 6:
                return SettingsActivityKt.settingsPageForCase6(navigateBack, composer, changed);
            case 7:
                return SettingsActivityKt.settingsPageForCase7(navigateBack, composer, changed);
            case 8:
                return SettingsActivityKt.settingsPageForCase8(navigateBack, composer, changed);
            case 9:
                return SettingsActivityKt.settingsPageForCase9(navigateBack, composer, changed);
            case 10:
                return SettingsActivityKt.settingsPageForCase10(navigateBack, composer, changed);
            case 11:
                return SettingsActivityKt.settingsPageForCase11(navigateBack, composer, changed);
            case 12:
                return SettingsActivityKt.settingsPageForCase12(navigateBack, composer, changed);
            case 13:
                return SettingsActivityKt.settingsPageForCase13(navigateBack, composer, changed);
            case 14:
                return SettingsActivityKt.settingsPageForCase14(navigateBack, composer, changed);
            case 15:
                return SettingsActivityKt.settingsPageForCase15(navigateBack, composer, changed);
            // Any caseIndex outside 0 to 15, including negatives, falls to this page rather than
            // failing.
            default:
                return SettingsActivityKt.settingsPageForDefaultCase(navigateBack, composer, changed);
        }
    }
}
