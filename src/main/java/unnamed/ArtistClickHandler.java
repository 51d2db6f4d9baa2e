/*
 * Adapts a click on an ArtistAlbumInfo into a call on MusicLibraryActivityKt. The call also
 * carries the keyboard controller, focus manager and four MutableState holders captured when the
 * handler is built. caseIndex is fixed at construction and decides which of two functions runs;
 * both receive the same seven captured values in the same order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.example.LyricBox.ArtistAlbumInfo;
import com.example.LyricBox.MusicLibraryActivityKt;

import kotlin.jvm.functions.Function1;

public final class ArtistClickHandler implements Function1 {
    public final int caseIndex;
    public final SoftwareKeyboardController softwareKeyboardController;
    public final FocusManager focusManager;
    public final MutableState searchState;
    public final MutableState selectionState;
    public final MutableState expandedState;
    public final MutableState focusState;

    public ArtistClickHandler(SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, MutableState searchState, MutableState selectionState, MutableState expandedState, MutableState focusState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.softwareKeyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
        this.searchState = searchState;
        this.selectionState = selectionState;
        this.expandedState = expandedState;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke(Object item) {
        // caseIndex 0 submits the search, and any other value, negatives included, runs the info
        // action. The argument is cast to ArtistAlbumInfo, so an argument of any other type throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return MusicLibraryActivityKt.submitArtistAlbumSearch(this.softwareKeyboardController, this.focusManager, this.searchState, this.selectionState, this.expandedState, this.focusState, (ArtistAlbumInfo)item);
            default:
                return MusicLibraryActivityKt.handleArtistAlbumInfoAction(this.softwareKeyboardController, this.focusManager, this.searchState, this.selectionState, this.expandedState, this.focusState, (ArtistAlbumInfo)item);
        }
    }
}
