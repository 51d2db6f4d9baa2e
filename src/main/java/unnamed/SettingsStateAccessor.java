/*
 * Packs three MutableState holders into a no-argument callback for settings and dialog actions.
 * kind picks one of seven SettingsActivityKt handlers, or for any other value the dismiss handler
 * of VerbatimLyricsActivityKt.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.VerbatimLyricsActivityKt;

import kotlin.jvm.functions.Function0;

public final class SettingsStateAccessor implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * Every handler takes the three states in the same order, so callers must pass them
     * consistently whatever the kind.
     */
    public SettingsStateAccessor(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int kind) {
        this.kind = kind;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 map in turn to dismiss, confirm, reset, apply, cancel edit, save edit and
        // toggle option.
        switch (this.kind) {
            case 0:
                return SettingsActivityKt.onDismissDialog(this.firstState, this.secondState, this.thirdState);
            case 1:
                return SettingsActivityKt.onConfirmDialog(this.firstState, this.secondState, this.thirdState);
            case 2:
                return SettingsActivityKt.onResetSettings(this.firstState, this.secondState, this.thirdState);
            case 3:
                return SettingsActivityKt.onApplySettings(this.firstState, this.secondState, this.thirdState);
            case 4:
                return SettingsActivityKt.onCancelEdit(this.firstState, this.secondState, this.thirdState);
            case 5:
                return SettingsActivityKt.onSaveEdit(this.firstState, this.secondState, this.thirdState);
            case 6:
                return SettingsActivityKt.onToggleOption(this.firstState, this.secondState, this.thirdState);
            default:
                // Kind 7 and every value outside 0 to 6, negatives included, end here in a
                // different activity's handler.
                return VerbatimLyricsActivityKt.onDismissDialog(this.firstState, this.secondState, this.thirdState);
        }
    }
}
