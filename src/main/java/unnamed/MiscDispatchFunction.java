/*
 * Dispatches one single-argument call chosen by an integer id. Each call site builds an instance
 * with its own id, and invoke casts its argument to the type that id's target takes before
 * returning that target's result. Ids 0 through 11 route AudioFile, ArtistAlbumInfo or ArtistInfo
 * values to ArtistsActivityKt. Ids 12 through 14 route to AudioMetadataSearchActivityKt, and 15
 * routes to AutoMarqueeTextKt. The remaining ids route to Compose library functions and to
 * BottomSheetDemoActivityKt.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;

import com.example.LyricBox.ArtistAlbumInfo;
import com.example.LyricBox.ArtistInfo;
import com.example.LyricBox.ArtistsActivityKt;
import com.example.LyricBox.AudioFile;
import com.example.LyricBox.AudioMetadataSearchActivityKt;
import com.example.LyricBox.BottomSheetDemoActivityKt;
import com.example.LyricBox.TimingMetadataSearchImportPayload;
import com.example.LyricBox.ui.components.AutoMarqueeTextKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MiscDispatchFunction implements Function1 {
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final int id;

    public MiscDispatchFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object it) {
        // Passing an argument of the wrong type for the id fails with ClassCastException at the
        // cast. No check is made beforehand.
        switch (this.id) {
            // Ids 0 to 11 take an AudioFile, an ArtistAlbumInfo or an ArtistInfo, as the casts
            // show, and return the ArtistsActivityKt function's result unchanged.
            case 0:
                return ArtistsActivityKt.audioFileTitleKey((AudioFile) it);
            case 1:
                return ArtistsActivityKt.albumNameKey((ArtistAlbumInfo) it);
            case 2:
                return ArtistsActivityKt.albumYearKey((ArtistAlbumInfo) it);
            case 3:
                return ArtistsActivityKt.albumSongCountKey((ArtistAlbumInfo) it);
            case 4:
                return ArtistsActivityKt.albumIdKey((ArtistAlbumInfo) it);
            case 5:
                return ArtistsActivityKt.audioFileAlbumKey((AudioFile) it);
            case 6:
                return ArtistsActivityKt.audioFileArtistKey((AudioFile) it);
            case 7:
                return ArtistsActivityKt.audioFileTrackKey((AudioFile) it);
            case 8:
                return ArtistsActivityKt.audioFileDurationKey((AudioFile) it);
            case 9:
                return ArtistsActivityKt.artistNameKey((ArtistInfo) it);
            case 10:
                return ArtistsActivityKt.artistSongCountKey((ArtistInfo) it);
            case 11:
                return ArtistsActivityKt.artistAlbumCountKey((ArtistInfo) it);
            // Ids 12 and 14 both take a List, and id 13 takes a TimingMetadataSearchImportPayload.
            case 12:
                return AudioMetadataSearchActivityKt.onSearchResults((List) it);
            case 13:
                return AudioMetadataSearchActivityKt.onTimingImport((TimingMetadataSearchImportPayload) it);
            case 14:
                return AudioMetadataSearchActivityKt.onSelectionChanged((List) it);
            case 15:
                return AutoMarqueeTextKt.marqueeGraphicsLayer((GraphicsLayerScope) it);
            case 16:
                return BadgeKt.f((RulerScope) it);
            case 17:
                return BasicEdgeToEdgeDialog_androidKt.c((SemanticsPropertyReceiver) it);
            case 18:
                return BasicSecureTextFieldKt.b((SemanticsPropertyReceiver) it);
            case 19:
                return BasicSecureTextField_androidKt.b((Context) it);
            case 20:
                return BasicTextFieldKt.y((TextLayoutResult) it);
            case 21:
                return BasicTextFieldKt.o((TextLayoutResult) it);
            case 22:
                return BasicTextFieldKt.c((TextLayoutResult) it);
            case 23:
                return BasicTextFieldKt.u((TextLayoutResult) it);
            // The argument must be a boxed Long. An Integer fails the cast even when it holds the
            // same value.
            case 24:
                return BasicTextKt.d((Long) it);
            case 25:
                return BorderKt.b((ContentDrawScope) it);
            case 26:
                return BottomAppBarState.Companion.b((List) it);
            case 27:
                return BottomSheetDemoActivityKt.confirmSheetValueChange((SheetValue) it);
            case 28:
                return BottomSheetScaffoldKt.e((SheetValue) it);
            // Any id outside 0 to 28, including negative ones, ends up here. Such an id therefore
            // calls BringIntoViewSpec_androidKt.a rather than failing.
            default:
                return BringIntoViewSpec_androidKt.a((CompositionLocalAccessorScope) it);
        }
    }
}
