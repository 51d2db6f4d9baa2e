/*
 * Column-content lambda that captures a string and three functions and forwards them, together
 * with the ColumnScope, Composer and Integer it receives, to a LyricTimingActivityKt function. The
 * branch chosen at construction picks the target: 0 is inputColumnContent, 1 is inputColumnBody,
 * and anything else is inputColumnItems.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricTimingActivityKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ColumnComposableLambda implements Function3 {
    public final int branch;
    public final String StringMAPHash;
    public final Function1 EditorLandNewRes1;
    public final Function1 zImportJsonPrefix;
    public final Function1 zEditScrollImpl1;

    /**
     * index is stored unchecked, so any value other than 0 or 1 (for example 2 or -1) falls to the
     * default branch and calls inputColumnItems.
     */
    public ColumnComposableLambda(String str, Function1 function1, Function1 function12, Function1 function13, int index) {
        this.branch = index;
        this.StringMAPHash = str;
        this.EditorLandNewRes1 = function1;
        this.zImportJsonPrefix = function12;
        this.zEditScrollImpl1 = function13;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return switch (this.branch) {
            case 0 -> LyricTimingActivityKt.inputColumnContent (this.StringMAPHash, this.EditorLandNewRes1, this.zImportJsonPrefix, this.zEditScrollImpl1, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 1 -> LyricTimingActivityKt.inputColumnBody (this.StringMAPHash, this.EditorLandNewRes1, this.zImportJsonPrefix, this.zEditScrollImpl1, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            default -> LyricTimingActivityKt.inputColumnItems (this.StringMAPHash, this.EditorLandNewRes1, this.zImportJsonPrefix, this.zEditScrollImpl1, (ColumnScope) p1, (Composer) p2, (Integer) p3);
        };
    }
}
