/*
 * Wraps one of seven composable bodies as a Function3 taking a scope, a Composer and a boxed int.
 * It captures three MutableState values, and whichever body runs receives them in the same order.
 * The constructor takes kind directly from its last argument, and invoke selects the body by it.
 * Kinds 0 to 5 cast the scope to LazyItemScope and call a SettingsActivityKt function. Every other
 * kind casts the scope to ColumnScope and calls
 * SongMetadataEditActivityKt.metadataEditorColumnContent.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.jvm.functions.Function3;

public final class LazyItemComposable implements Function3 {
    public final int kind;
    /**
     * first, second and third are passed by position as the first three arguments of whichever
     * function runs, so swapping them at construction swaps their roles.
     */
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    public LazyItemComposable(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        // kind comes from the caller, who must pick a value that matches the scope it will supply.
        // For example, kind 2 expects a LazyItemScope and kind 6 a ColumnScope.
        this.kind = i;
        this.first = mutableState;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    /**
     * The third argument must be a boxed Integer and is unboxed before the call. The selected
     * function's result is returned unchanged.
     */
    @Override
    public final Object invoke(Object scope, Object composer, Object i) {
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                Composer composer2 = (Composer) composer;
                int i2 = ((Integer) i).intValue();
                return SettingsActivityKt.settingsItemContent(this.first, this.second, this.third, lazyItemScope, composer2, i2);
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) scope;
                Composer composer3 = (Composer) composer;
                int i3 = ((Integer) i).intValue();
                return SettingsActivityKt.settingsRowContent(this.first, this.second, this.third, lazyItemScope2, composer3, i3);
            case 2:
                LazyItemScope lazyItemScope3 = (LazyItemScope) scope;
                Composer composer4 = (Composer) composer;
                int i4 = ((Integer) i).intValue();
                return SettingsActivityKt.settingsCardContent(this.first, this.second, this.third, lazyItemScope3, composer4, i4);
            case 3:
                LazyItemScope lazyItemScope4 = (LazyItemScope) scope;
                Composer composer5 = (Composer) composer;
                int i5 = ((Integer) i).intValue();
                return SettingsActivityKt.settingsEntryContent(this.first, this.second, this.third, lazyItemScope4, composer5, i5);
            case 4:
                LazyItemScope lazyItemScope5 = (LazyItemScope) scope;
                Composer composer6 = (Composer) composer;
                int i6 = ((Integer) i).intValue();
                return SettingsActivityKt.settingsGroupContent(this.first, this.second, this.third, lazyItemScope5, composer6, i6);
            case 5:
                LazyItemScope lazyItemScope6 = (LazyItemScope) scope;
                Composer composer7 = (Composer) composer;
                int i7 = ((Integer) i).intValue();
                return SettingsActivityKt.settingsSectionContent(this.first, this.second, this.third, lazyItemScope6, composer7, i7);
            // Any kind outside 0 to 5, including negative values, lands here and needs a
            // ColumnScope, or the cast throws ClassCastException.
            default:
                ColumnScope columnScope = (ColumnScope) scope;
                Composer composer8 = (Composer) composer;
                int i8 = ((Integer) i).intValue();
                return SongMetadataEditActivityKt.metadataEditorColumnContent(this.first, this.second, this.third, columnScope, composer8, i8);
        }
    }
}
