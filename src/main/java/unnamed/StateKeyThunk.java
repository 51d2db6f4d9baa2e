/*
 * Zero-argument thunk that captures a MutableState and a string and, when invoked, hands both to
 * one of seven functions picked by kind, returning that function's result.
 */
package unnamed;

import androidx.compose.material3.ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.MusicLibrarySettingsActivityKt;

import kotlin.jvm.functions.Function0;

public final class StateKeyThunk implements Function0 {
    public final int kind;
    public final String text;
    public final MutableState state;

    /**
     * Constructor order is state, kind, text, which differs from the field order.
     */
    public StateKeyThunk(MutableState state, int kind, String text) {
        this.kind = kind;
        this.text = text;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 calls a Material3 function; kinds 1 to 6 call app functions in three activity
            // files.
            case 0:
                return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.g(this.state, this.text);
            case 1:
                return LyricTimingActivityKt.updateLyricAgentEdit(this.state, this.text);
            case 2:
                return MusicLibraryActivityKt.setLibraryFieldText(this.state, this.text);
            case 3:
                return MusicLibraryActivityKt.updateLibraryText(this.state, this.text);
            case 4:
                return MusicLibraryActivityKt.onBatchRenameTemplateChanged(this.state, this.text);
            case 5:
                return MusicLibrarySettingsActivityKt.applySettingText(this.state, this.text);
            // Kind 6 and any out-of-range kind reach applySettingValue.
            default:
                return MusicLibrarySettingsActivityKt.applySettingValue(this.state, this.text);
        }
    }
}
