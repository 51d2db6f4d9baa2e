/*
 * Binds a one-argument callback and an int so both can be passed where a no-argument function is
 * expected. Invoke hands them to the helper picked by kind. Kind 0 goes to a Material date picker
 * helper; every other kind goes to a click handler of the desktop lyrics, lyric settings sheet,
 * lyric timing or settings screens. Nothing runs until invoke is called, and each call passes the
 * same stored function and int.
 */
package unnamed;

import androidx.compose.material3.DatePickerKt;

import com.example.LyricBox.DesktopLyricsSettingsActivityKt;
import com.example.LyricBox.LyricSettingsBottomSheetKt;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.SettingsActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegatingFunction0 implements Function0 {

    public final int kind;
    public final Function1 function;
    /**
     * Passed unchanged as the second argument to every helper; what it means depends on the helper
     * reached, not on this class.
     */
    public final int arg;

    /**
     * The parameter order is (arg, kind, function), unlike the field order, so callers pass the
     * int argument first and the selector second.
     */
    public DelegatingFunction0(int arg, int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 20 are grouped by screen in consecutive runs, so renumbering a case changes
        // which handler an existing kind value reaches.
        switch (this.kind) {
            case 0:
                return DatePickerKt.u(this.function, this.arg);
            case 1:
                return DesktopLyricsSettingsActivityKt.onOptionClick(this.function, this.arg);
            case 2:
                return DesktopLyricsSettingsActivityKt.onChoiceClick(this.function, this.arg);
            case 3:
                return LyricSettingsBottomSheetKt.onOptionClick(this.function, this.arg);
            case 4:
                return LyricSettingsBottomSheetKt.onChoiceClick(this.function, this.arg);
            case 5:
                return LyricTimingActivityKt.onOptionClick(this.function, this.arg);
            case 6:
                return LyricTimingActivityKt.onChoiceClick(this.function, this.arg);
            case 7:
                return LyricTimingActivityKt.onItemClick(this.function, this.arg);
            case 8:
                return LyricTimingActivityKt.onEntryClick(this.function, this.arg);
            case 9:
                return LyricTimingActivityKt.onRowClick(this.function, this.arg);
            case 10:
                return SettingsActivityKt.onOptionClick(this.function, this.arg);
            case 11:
                return SettingsActivityKt.onChoiceClick(this.function, this.arg);
            case 12:
                return SettingsActivityKt.onItemClick(this.function, this.arg);
            case 13:
                return SettingsActivityKt.onEntryClick(this.function, this.arg);
            case 14:
                return SettingsActivityKt.onRowClick(this.function, this.arg);
            case 15:
                return SettingsActivityKt.onModeClick(this.function, this.arg);
            case 16:
                return SettingsActivityKt.onLevelClick(this.function, this.arg);
            case 17:
                return SettingsActivityKt.onPresetClick(this.function, this.arg);
            case 18:
                return SettingsActivityKt.onValueClick(this.function, this.arg);
            case 19:
                return SettingsActivityKt.onStepClick(this.function, this.arg);
            case 20:
                return SettingsActivityKt.onTabClick(this.function, this.arg);
            // Kind 20 is the last listed case; kind 21 and any other unlisted value, including
            // negatives, fall through to onIndexClick.
            default:
                return SettingsActivityKt.onIndexClick(this.function, this.arg);
        }
    }
}
