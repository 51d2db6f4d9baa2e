/*
 * Stores the arguments for one composable call and replays them whenever it is invoked with a
 * Composer and an Integer, dispatching by caseId to one of twenty-one targets. Each constructor
 * fills the four Object slots and the two int flags in whatever parameter order suits its caller.
 * Because all fields are final, one instance always repeats the same call. invoke casts the slots
 * back to the types its case expects and passes changed and changedFlags unchanged, ahead of the
 * Composer and the unboxed Integer.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.ScrollFieldColors;
import androidx.compose.material3.ScrollFieldKt;
import androidx.compose.material3.ScrollFieldState;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.window.PopupPositionProvider;

import com.example.LyricBox.AboutActivityKt;
import com.example.LyricBox.AudioFile;
import com.example.LyricBox.BatchMatchItem;
import com.example.LyricBox.BatchMatchResult;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.MusicLibrarySettingsActivityKt;
import com.example.LyricBox.PlaylistScreensKt;
import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.SongMetadataEditActivityKt;
import com.example.LyricBox.SortOrder;
import com.example.LyricBox.SortType;
import com.example.LyricBox.TimingTtmlMetadata;
import com.example.LyricBox.UpdateActivity;
import com.example.LyricBox.UpdateActivityKt;
import com.example.LyricBox.utils.UpdateInfo;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableSlotAdapter implements Function2 {
    /**
     * The slots are untyped, and their meaning depends on caseId. In most cases fourth holds the
     * Modifier, but cases 5, 7 and 8 store a Function1 or Function2 there instead.
     */
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;
    /**
     * Selects the branch in invoke: 0 to 19 each have their own case, and any other value runs the
     * default branch.
     */
    public final int caseId;
    /**
     * Both ints are passed through as the two int arguments just before the Composer; invoke never
     * reads or changes them.
     */
    public final int changed;
    public final int changedFlags;

    /**
     * Fixes caseId at 17 and stores the Modifier in fourth, Selection in first, the Function1 in
     * second and content in third. invoke hands them back in Modifier, Selection, Function1,
     * Function2 order.
     */
    public ComposableSlotAdapter(Modifier modifier, Selection selection, Function1 function, Function2 content, int changed, int changedFlags) {
        this.caseId = 17;
        this.fourth = modifier;
        this.first = selection;
        this.second = function;
        this.third = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseId at 1. The provider goes to second and the Function0 to first, and invoke reads
     * them back in provider-then-function order.
     */
    public ComposableSlotAdapter(PopupPositionProvider provider, Function0 function, Modifier modifier, Function1 content, int changed, int changedFlags) {
        this.caseId = 1;
        this.second = provider;
        this.first = function;
        this.fourth = modifier;
        this.third = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseId at 5 and puts the Function0 in first and the Function1 in fourth, so this case
     * has no Modifier slot.
     */
    public ComposableSlotAdapter(TimingTtmlMetadata metadata, String text, Function1 function1, Function0 function0, int changed, int changedFlags) {
        this.caseId = 5;
        this.second = metadata;
        this.third = text;
        this.fourth = function1;
        this.first = function0;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Moves the Modifier argument to fourth and the next two arguments to second and third, which
     * is the layout cases 3, 4 and 16 read. When the second argument's static type is Modifier,
     * Java picks this overload over the all-Object one below because it is more specific.
     */
    public ComposableSlotAdapter(Object first, Modifier modifier, Object second, Object third, int changed, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.fourth = modifier;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the arguments in slot order with no reordering, which is how cases 0, 2, 7, 8, 13 and
     * 14 read them.
     */
    public ComposableSlotAdapter(Object first, Object second, Object third, Object fourth, int changed, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the Function0 in first even though it is the third argument. Cases 6, 10, 12 and 18
     * read second, third, first, fourth, which is this parameter order.
     */
    public ComposableSlotAdapter(Object second, Object third, Function0 first, Modifier modifier, int changed, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * The parameter order second, first, third, Modifier matches what cases 9 and 11 and the
     * default branch pass on.
     */
    public ComposableSlotAdapter(Object second, Function0 first, Object third, Modifier modifier, int changed, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes two Function0 values into first and second and puts the leading object in third, the
     * layout cases 15 and 19 read. A call whose second and third arguments both have static type
     * Function0 resolves here, because this overload is more specific than the two above.
     */
    public ComposableSlotAdapter(Object third, Function0 first, Function0 second, Modifier modifier, int changed, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * p0 must be a Composer and p1 an Integer. A null p1 throws NullPointerException on unboxing,
     * and a slot holding the wrong type for its case throws ClassCastException at the cast. The
     * result is whatever the chosen composable returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Example: with caseId 12, second is cast to Bitmap, third to String, first to Function0
        // and fourth to Modifier, and then showCoverViewer is called with changed, changedFlags,
        // the Composer and the int.
        switch (this.caseId) {
            case 0:
                Function0 function0 = (Function0) this.first;
                Function0 function02 = (Function0) this.second;
                return AboutActivityKt.showAboutContent(function0, function02, (Function0) this.third, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                // first and second are swapped relative to the call order, as the caseId 1
                // constructor stores them.
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.second;
                Function0 function03 = (Function0) this.first;
                return ContextMenuUiKt.b(popupPositionProvider, function03, (Modifier) this.fourth, (Function1) this.third, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 2:
                Painter painter = (Painter) this.first;
                ColorProducer colorProducer = (ColorProducer) this.second;
                return IconKt.h(painter, colorProducer, (String) this.third, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 3:
                Function0 function04 = (Function0) this.first;
                return LazyLayoutKt.c(function04, (Modifier) this.fourth, (LazyLayoutPrefetchState) this.second, (Function2) this.third, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 4:
                Function0 function05 = (Function0) this.first;
                return LazyLayoutKt.d(function05, (Modifier) this.fourth, (LazyLayoutPrefetchState) this.second, (LazyLayoutMeasurePolicy) this.third, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 5:
                // fourth carries the Function1 and first the Function0, the layout the caseId 5
                // constructor builds.
                return LyricTimingActivityKt.timingMetadataPresetFieldEditor((TimingTtmlMetadata) this.second, (String) this.third, (Function1) this.fourth, (Function0) this.first, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 6:
                return LyricTimingActivityKt.showMetadataEditorArea((TimingTtmlMetadata) this.second, (Function1) this.third, (Function0) this.first, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 7:
                ColorScheme colorScheme = (ColorScheme) this.first;
                Shapes shapes = (Shapes) this.second;
                // This case has no Modifier; fourth holds the Function2 that is passed last.
                return MaterialThemeKt.f(colorScheme, shapes, (Typography) this.third, (Function2) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 8:
                // first holds the MenuDefaults instance, which is passed as the leading argument.
                return MenuDefaults.c((MenuDefaults) this.first, (Alignment) this.second, (PaddingValues) this.third, (Function2) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 9:
                TextFieldValue textFieldValue = (TextFieldValue) this.second;
                Function0 function06 = (Function0) this.first;
                return MusicLibraryActivityKt.customArtistSeparatorSheet(textFieldValue, function06, (Function1) this.third, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 10:
                return MusicLibraryActivityKt.showBatchMatchItemDetail((BatchMatchItem) this.second, (Function1) this.third, (Function0) this.first, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 11:
                return MusicLibraryActivityKt.showBatchMatchResultList((BatchMatchResult) this.second, (Function0) this.first, (Function2) this.third, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 12:
                return MusicLibraryActivityKt.showCoverViewer((Bitmap) this.second, (String) this.third, (Function0) this.first, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 13:
                return MusicLibrarySettingsActivityKt.showSortTypeSelector((List) this.first, (SortType) this.second, (Function1) this.third, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 14:
                return MusicLibrarySettingsActivityKt.showSortOrderSelector((List) this.first, (SortOrder) this.second, (Function1) this.third, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 15:
                return PlaylistScreensKt.showPlaylistSongRow((AudioFile) this.third, (Function0) this.first, (Function0) this.second, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 16:
                return ScrollFieldKt.d((ScrollFieldState) this.first, (Modifier) this.fourth, (ScrollFieldColors) this.second, (Function4) this.third, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 17:
                // The Modifier comes first in this call, so fourth is read before the other slots.
                return SelectionContainerKt.i((Modifier) this.fourth, (Selection) this.first, (Function1) this.second, (Function2) this.third, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 18:
                return SettingsActivityKt.showSettingsItem((String) this.second, (String) this.third, (Function0) this.first, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            case 19:
                return SongMetadataEditActivityKt.showEditTopBar((String) this.third, (Function0) this.first, (Function0) this.second, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
            default:
                // Any caseId not matched above lands here.
                return UpdateActivityKt.showUpdateInfo((UpdateInfo) this.second, (Function0) this.first, (UpdateActivity) this.third, (Modifier) this.fourth, this.changed, this.changedFlags, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
