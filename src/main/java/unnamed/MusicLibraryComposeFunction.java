/*
 * Reuses one Function2 class for four progress composables in MusicLibraryActivityKt, chosen by a
 * selector fixed at construction. The constructor captures two ints, a Modifier and two more ints.
 * invoke passes them, followed by the Composer and the int it receives, to the chosen composable,
 * so all four share one argument layout.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.example.LyricBox.MusicLibraryActivityKt;

import kotlin.jvm.functions.Function2;

public final class MusicLibraryComposeFunction implements Function2 {
    public final int current;
    public final int total;
    public final int selector;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public MusicLibraryComposeFunction(int n, int n2, Modifier modifier, int n3, int n4, int n5) {
        this.selector = n5;
        this.current = n;
        this.total = n2;
        this.modifier = modifier;
        this.changedFlags = n3;
        this.defaultFlags = n4;
    }

    public final Object invoke(Object object, Object object2) {
        int n = this.selector;
        int n2 = this.current;
        int n3 = this.total;
        Modifier modifier = this.modifier;
        int n4 = this.changedFlags;
        int n5 = this.defaultFlags;
        // Selector 0 calls batchLyricsExportProgressWithModifier, 1 calls
        // renderExternalTtmlEmbedProgress, and 2 calls showLyricsConvertProgress. Every other
        // value, including negative ones, falls out of the switch to showBatchRenameProgress. Each
        // branch casts the arguments to Composer and Integer itself.
        switch (n) {
            case 0: {
                Composer composer = (Composer)object;
                int n6 = (Integer)object2;
                return MusicLibraryActivityKt.batchLyricsExportProgressWithModifier(n2, n3, modifier, n4, n5, composer, n6);
            }
            case 1: {
                Composer composer = (Composer)object;
                int n6 = (Integer)object2;
                return MusicLibraryActivityKt.renderExternalTtmlEmbedProgress(n2, n3, modifier, n4, n5, composer, n6);
            }
            case 2: {
                Composer composer = (Composer)object;
                int n6 = (Integer)object2;
                return MusicLibraryActivityKt.showLyricsConvertProgress(n2, n3, modifier, n4, n5, composer, n6);
            }
        }
        Composer composer = (Composer)object;
        int n6 = (Integer)object2;
        return MusicLibraryActivityKt.showBatchRenameProgress(n2, n3, modifier, n4, n5, composer, n6);
    }
}
