/*
 * Adapts a set of three-argument composable content functions to one Kotlin Function3, with the
 * target chosen by an integer kind fixed at construction. invoke switches on kind, casts its three
 * Object arguments to the types the selected function takes, and unboxes the trailing Integer. It
 * then forwards them, together with the stored label string, and returns that function's result
 * unchanged. Both fields are final, so one instance keeps calling the same function with the same
 * label for as long as it is used.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.AppBarDslKt;
import androidx.compose.material3.ButtonGroupDefaults;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;

import com.example.LyricBox.ArtistSelectionBottomSheetKt;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.PermissionGuideActivityKt;
import com.example.LyricBox.PlaylistScreensKt;
import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.VerbatimLyricsActivityKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda3 implements Function3 {
    /**
     * Index of the function invoke forwards to: 0 to 22 pick an explicit case, and any other value
     * reaches the default branch.
     */
    public final int kind;
    /**
     * Passed as the first argument to every target, ahead of the three values invoke receives.
     */
    public final String label;

    /**
     * Takes the label first and the kind second, the reverse of the field order; for example, new
     * ComposableLambda3("Save", 1) later forwards "Save" to
     * ArtistSelectionBottomSheetKt.primaryButtonContent.
     */
    public ComposableLambda3(String str, int i) {
        this.label = str;
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts are checked only when they run: an argument of the wrong type for the chosen
        // kind throws ClassCastException, and a null third argument throws NullPointerException on
        // unboxing.
        switch (this.kind) {
            case 0:
                // Kinds 0, 3, 4, 14, 15 and 17 expect a TooltipScope as the first argument, kinds
                // 5, 11, 12 and 13 expect a Function2, and the rest expect a RowScope, so callers
                // must match obj to the kind they built.
                return AppBarDslKt.c(this.label, (TooltipScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ArtistSelectionBottomSheetKt.primaryButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ArtistSelectionBottomSheetKt.secondaryButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ButtonGroupDefaults.b(this.label, (TooltipScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return DatePickerKt.p0(this.label, (TooltipScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return LyricTimingActivityKt.labeledSlotContent(this.label, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return LyricTimingActivityKt.primaryButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return LyricTimingActivityKt.secondaryButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return MusicLibraryActivityKt.labeledButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return PermissionGuideActivityKt.labeledButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return PlaylistScreensKt.labeledButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return SettingsActivityKt.labeledSlotContent(this.label, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return SettingsActivityKt.titledSlotContent(this.label, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return SettingsActivityKt.captionedSlotContent(this.label, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return SheetDefaultsKt.f(this.label, (TooltipScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return SnackbarKt.g(this.label, (TooltipScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                // Kinds 15 and 16 both go to SnackbarKt but to different functions with different
                // first-argument types: TooltipScope for 15 and RowScope for 16.
                return SnackbarKt.f(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return TimePickerDialogDefaults.a(this.label, (TooltipScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return VerbatimLyricsActivityKt.primaryButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return VerbatimLyricsActivityKt.secondaryButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return VerbatimLyricsActivityKt.tertiaryButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return VerbatimLyricsActivityKt.toolbarButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return VerbatimLyricsActivityKt.confirmButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Handles kind 23 and also any value outside 0 to 23, such as 24 or -1, all of
                // which forward to VerbatimLyricsActivityKt.dismissButtonContent.
                return VerbatimLyricsActivityKt.dismissButtonContent(this.label, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
