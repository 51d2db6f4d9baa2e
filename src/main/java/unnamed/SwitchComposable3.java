/*
 * A three-argument lambda that binds two MutableState objects into one of six settings-screen
 * composables, chosen by the type given at construction. Types 0 to 3 expect a Function2 as the
 * first invoke argument, and type 4 and the default expect a LazyItemScope. The Composer and the
 * changed Integer follow in that order.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.CustomMetadataFieldsSettingsActivityKt;
import com.example.LyricBox.MusicLibrarySettingsActivityKt;
import com.example.LyricBox.SettingsActivityKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchComposable3 implements Function3 {
    public final int type;
    public final MutableState firstState;
    public final MutableState secondState;

    public SwitchComposable3(MutableState state, MutableState state2, int i) {
        this.type = i;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // How the first argument is cast depends on the type. A caller must pass a Function2 for
        // types 0 to 3 and a LazyItemScope otherwise, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                return CustomMetadataFieldsSettingsActivityKt.showCustomFieldsSection(this.firstState, this.secondState, (Function2) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return CustomMetadataFieldsSettingsActivityKt.showCustomFieldsList(this.firstState, this.secondState, (Function2) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return MusicLibrarySettingsActivityKt.showMusicLibraryOptions(this.firstState, this.secondState, (Function2) obj, (Composer) obj2, (Integer) obj3);
            case 3:
                return MusicLibrarySettingsActivityKt.showMusicLibrarySection(this.firstState, this.secondState, (Function2) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return SettingsActivityKt.settingsActionRow(this.firstState, this.secondState, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
            // Types above 4, and negative types, fall through to the settings item row.
            default:
                return SettingsActivityKt.settingsItemRow(this.firstState, this.secondState, (LazyItemScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
