/*
 * Wraps one of five single-argument handlers as a Function1. Each handler receives the same
 * captured Context and two MutableState holders plus the invoked argument. The variant fixed at
 * construction selects the handler and the type that invoke casts the argument to, so callers must
 * pass a value of the matching type. createPreviewEffect builds the variant 0 form, which acts on
 * a DisposableEffectScope.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import com.example.LyricBox.LyricCustomFontOption;
import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricSettingsBottomSheetKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.jvm.functions.Function1;

public final class PreviewCallbackWrapper implements Function1 {
    public final int variant;
    public final Context context;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * i is stored as variant. Every value outside 0 to 3 selects the metadata Uri handler in the
     * default branch.
     */
    public PreviewCallbackWrapper(Context context, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.context = context;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    public static PreviewCallbackWrapper createPreviewEffect(Context context, MutableState mutableState, MutableState mutableState2) {
        return new PreviewCallbackWrapper(context, mutableState, mutableState2, 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the variant fails with ClassCastException at the cast,
        // before any handler runs.
        switch (this.variant) {
            case 0:
                DisposableEffectScope scope = (DisposableEffectScope)obj;
                return LyricPreviewActivityKt.previewStateEffect(this.context, this.firstState, this.secondState, scope);
            case 1:
                LyricCustomFontOption selection = (LyricCustomFontOption)obj;
                return LyricSettingsBottomSheetKt.onSettingsSelection(this.context, this.firstState, this.secondState, selection);
            case 2:
                Uri uri = (Uri)obj;
                return MusicLibraryActivityKt.onLibraryUriSelected(this.context, this.firstState, this.secondState, uri);
            case 3:
                String string3 = (String)obj;
                return SettingsActivityKt.onSettingsValueSelected(this.context, this.firstState, this.secondState, string3);
            default:
                Uri metadataUri = (Uri)obj;
                return SongMetadataEditActivityKt.onMetadataUriSelected(this.context, this.firstState, this.secondState, metadataUri);
        }
    }
}
