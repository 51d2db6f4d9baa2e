/*
 * A three-argument lambda for an animated-visibility block that renders either album or artist
 * search results from the same captured list and callback. The type set at construction picks the
 * branch: 0 shows albums and any other value shows artists. The invoke arguments are the
 * visibility scope, the Composer and the changed-flags Integer.
 */
package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import com.example.LyricBox.MusicLibraryActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SwitchAnimatedVisibility implements Function3 {
    public final int type;
    public final List items;
    public final Function1 callback;

    public SwitchAnimatedVisibility(List list, int i, Function1 function1) {
        this.type = i;
        this.items = list;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.type) {
            case 0:
                return MusicLibraryActivityKt.searchAlbumResultsContent(this.items, this.callback, (AnimatedVisibilityScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return MusicLibraryActivityKt.searchArtistResultsContent(this.items, this.callback, (AnimatedVisibilityScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
