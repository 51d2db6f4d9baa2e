/*
 * Bundles two arbitrary objects and an integer code into one no-argument Kotlin function, so a
 * single class can stand in for many different two-value callbacks. invoke() switches on the code,
 * casts the two stored objects to the types that branch expects and calls a static target with
 * them, always passing first before second. Codes 0 to 28 each forward to one named call and
 * return whatever it returns. Every other code, negative ones included, takes the default branch,
 * which hands a listener to a dispatcher and returns Unit. Nothing checks the objects against the
 * code until invoke() runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.AppBarWithSearchColors;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarScrollBehavior;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.material3.ToggleableButtonGroupItem;
import androidx.compose.material3.WideNavigationRailStateKt;
import androidx.compose.material3.WideNavigationRailValue;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.LinkComposer;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NextFrameEndCallbackQueue;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.retain.RetainKt;
import androidx.compose.runtime.retain.RetainedValueHolder;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.unit.Density;

import com.example.LyricBox.LyricAgentInfo;
import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.MusicLibraryAudioFile;
import com.example.LyricBox.MusicLibrarySettingsActivityKt;
import com.example.LyricBox.PlaylistDetail;
import com.example.LyricBox.PlaylistExportFormat;
import com.example.LyricBox.PlaylistScreensKt;
import com.example.LyricBox.PlaylistSummary;
import com.example.LyricBox.SongMetadataEditActivityKt;
import com.example.LyricBox.SortOrder;
import com.example.LyricBox.SortType;
import com.example.LyricBox.UpdateActivity;
import com.example.LyricBox.UpdateActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallable implements Function0 {
    /**
     * Chooses the branch in invoke(). It is fixed at construction, so one instance always runs the
     * same call.
     */
    public final int kind;
    /**
     * Passed as the first argument of every branch. Its required type depends on kind, and a
     * mismatch only shows up as a ClassCastException when invoke() runs.
     */
    public final Object first;
    /**
     * Passed as the second argument. For example, kind 1 needs a Context in first and a String
     * here, and kind 18 needs a SharedPreferences in first and a String here.
     */
    public final Object second;

    /**
     * kind comes last in the parameter list although it is declared first. The constructor only
     * stores the three values and does no casting or null checking.
     */
    public ActionCallable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The return value is whatever the selected call returns, so callers cannot rely on a
     * particular type except in the default branch, where it is Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        Object obj = this.second;
        Object obj2 = this.first;
        // No range check precedes the switch: any kind outside 0 to 28 falls through to default
        // rather than failing.
        switch (kind) {
            case 0:
                return LinkComposer.d((LinkComposer) obj2, (MovableContentStateReference) obj);
            case 1:
                return LyricTimingActivityKt.lyricLineAction((Context) obj2, (String) obj);
            case 2:
                return LyricTimingActivityKt.lyricAgentsAreaSelect((LyricAgentInfo) obj2, (MutableState) obj);
            case 3:
                return MusicLibraryActivityKt.clearSelections((SnapshotStateSet) obj2, (SnapshotStateList) obj);
            case 4:
                return MusicLibrarySettingsActivityKt.onSortTypeSelected((Function1) obj2, (SortType) obj);
            case 5:
                return MusicLibrarySettingsActivityKt.onSortOrderSelected((Function1) obj2, (SortOrder) obj);
            case 6:
                return NavigationBarKt.g((Density) obj2, (MutableIntState) obj);
            case 7:
                return NavigationDrawerKt.I((DrawerState) obj2, (MutableFloatState) obj);
            case 8:
                // Cases 8 and 21 put a DrawerValue or SwipeToDismissBoxValue in first and a
                // Function1 in second. That is the reverse of cases 4, 5, 19 and 20, where the
                // Function1 comes first.
                return NavigationDrawerKt.y((DrawerValue) obj2, (Function1) obj);
            case 9:
                return NextFrameEndCallbackQueue.a((NextFrameEndCallbackQueue) obj2, (Function0) obj);
            case 10:
                return PlaylistScreensKt.onPlaylistDetailSelected((PlaylistDetail) obj2, (MutableState) obj);
            case 11:
                return PlaylistScreensKt.playlistExportSheetAction((MutableState) obj2, (PlaylistSummary) obj);
            case 12:
                return PlaylistScreensKt.onPlaylistExportFormatClick((PlaylistExportFormat) obj2, (MutableState) obj);
            case 13:
                // Here first is cast to ComposerOwner, not to Recomposer, the class that owns the
                // called method, so the stored object must be a ComposerOwner.
                return Recomposer.d((ComposerOwner) obj2, (ControlledComposition) obj);
            case 14:
                return RetainKt.a((RetainedValueHolder) obj2, (RetainedValuesStore) obj);
            case 15:
                return SearchBarKt.i((SearchBarScrollBehavior) obj2, (AppBarWithSearchColors) obj);
            case 16:
                return SelectionManager_androidKt.f((SelectionManager) obj2, (MutableState) obj);
            case 17:
                return SongMetadataEditActivityKt.selectLyricIndex((State) obj2, (MutableState) obj);
            case 18:
                return SongMetadataEditActivityKt.loadPreferenceValue((SharedPreferences) obj2, (String) obj);
            case 19:
                return SongMetadataEditActivityKt.requestFieldFocus((Function1) obj2, (FocusRequester) obj);
            case 20:
                return SongMetadataEditActivityKt.selectLibraryAudioFile((Function1) obj2, (MusicLibraryAudioFile) obj);
            case 21:
                return SwipeToDismissBoxKt.f((SwipeToDismissBoxValue) obj2, (Function1) obj);
            case 22:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) obj2, (MutableState) obj);
            case 23:
                return ToggleableAppBarItem.d((ToggleableAppBarItem) obj2, (AppBarMenuState) obj);
            case 24:
                return ToggleableButtonGroupItem.b((ToggleableButtonGroupItem) obj2, (ButtonGroupMenuState) obj);
            case 25:
                // Cases 25 and 26 both take a TransformedTextFieldState first and differ only in
                // the transformation type expected in second.
                return TransformedTextFieldState.b((TransformedTextFieldState) obj2, (OutputTransformation) obj);
            case 26:
                return TransformedTextFieldState.a((TransformedTextFieldState) obj2, (CodepointTransformation) obj);
            case 27:
                return UpdateActivityKt.onUpdateAction((UpdateActivity) obj2, (MutableState) obj);
            case 28:
                return WideNavigationRailStateKt.a((WideNavigationRailValue) obj2, (FiniteAnimationSpec) obj);
            default:
                // Default branch: first must be an ActionWrapper whose target field holds a
                // Dispatcher, and second must be a LayoutListener. The listener is handed to that
                // dispatcher.
                ActionWrapper actionWrapper = (ActionWrapper) obj2;
                LayoutListener layoutListener = (LayoutListener) obj;
                ((Dispatcher) actionWrapper.target).dispatch(layoutListener);
                // Unlike the numbered cases, this branch returns Unit.INSTANCE itself instead of
                // forwarding a callee's result.
                return Unit.INSTANCE;
        }
    }
}
