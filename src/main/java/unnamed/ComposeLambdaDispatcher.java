/*
 * Packs three captured objects and a case number into one no-argument function. invoke() calls one
 * of eight Compose helpers chosen by the case and casts each slot to that helper's parameter type.
 * Each constructor decides which slot an argument lands in, and each case reads the slots in its
 * own order, so the constructor chosen must match the case.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarValue;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Density;

import com.example.LyricBox.AudioFile;
import com.example.LyricBox.NowPlayingPlaylistBottomSheetKt;
import com.example.LyricBox.SettingsActivityKt;
import com.example.LyricBox.SongInfoBottomSheetKt;
import com.example.LyricBox.SongMetadataEditActivityKt;

import kotlin.jvm.functions.Function0;

public final class ComposeLambdaDispatcher implements Function0 {

    /**
     * Values 0 to 6 each name one helper, and any other value falls through to TimePickerKt.j0.
     */
    public final int caseId;

    public final Object third;

    public final Object first;

    public final Object second;

    /**
     * Stores the arguments in order as first, second and third, which is the slot order cases such
     * as 0 and 1 read.
     */
    public ComposeLambdaDispatcher(Object o, Object o2, Object o3, int caseId) {
        super();
        this.caseId = caseId;
        this.first = o;
        this.second = o2;
        this.third = o3;
    }

    @Override
    public final Object invoke() {
        // Each case casts its slots when it is invoked, so an object of the wrong type is accepted
        // at construction and fails only here, with a ClassCastException.
        return switch (this.caseId) {
            case 0 -> NowPlayingPlaylistBottomSheetKt.m((LazyListState) this.first, (MutableState) this.second, (String) this.third);
            case 1 -> OperationKt.a((GapAnchor) this.first, (SlotWriter) this.second, (OperationErrorContext) this.third);
            case 2 -> SearchBarKt.e((SearchBarValue) this.first, (AnimationSpec) this.second, (AnimationSpec) this.third);
            // Case 3 reads first, third and then second, so building (a, b, state, 3) with the
            // MutableState constructor passes a, b and state in that order.
            case 3 -> SettingsActivityKt.a1((MutableFloatState) this.first, (MutableFloatState) this.third, (MutableState) this.second);
            case 4 -> SongInfoBottomSheetKt.F((Function0) this.first, (Context) this.second, (AudioFile) this.third);
            case 5 -> SongMetadataEditActivityKt.matchesSelectionState((MutableState) this.second, (State) this.first, (State) this.third);
            case 6 -> TextLinkScope.e((TextLinkScope) this.first, (AnnotatedString.Range) this.second, (UriHandler) this.third);
            default -> TimePickerKt.j0((AnalogTimePickerState) this.first, (Density) this.third, (MutableState) this.second);
        };
    }

    /**
     * Fixes case 5 and stores selectionState in first, currentIndex in second and totalSongs in
     * third, the slots case 5 reads as second, first and third.
     */
    public ComposeLambdaDispatcher(MutableState currentIndex, State selectionState, State totalSongs) {
        this.caseId = 5;
        this.second = currentIndex;
        this.first = selectionState;
        this.third = totalSongs;
    }

    /**
     * Stores o2 in third and the state in second, which is the layout that case 3 and the default
     * case read back as first, third and second.
     */
    public ComposeLambdaDispatcher(Object o, Object o2, MutableState state, int caseId) {
        this.caseId = caseId;
        this.first = o;
        this.third = o2;
        this.second = state;
    }
}
