/*
 * Function1 that applies a captured RenameResult to a LazyListScope, using one of two
 * MusicLibraryActivityKt builders chosen by kind.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;

import com.example.LyricBox.MusicLibraryActivityKt;
import com.example.LyricBox.RenameResult;

import kotlin.jvm.functions.Function1;

public final class LazyListRenameAction implements Function1 {
    public final int kind;
    public final RenameResult result;

    public LazyListRenameAction(RenameResult renameResult, int i) {
        this.kind = i;
        this.result = renameResult;
    }

    @Override
    public final Object invoke(Object lazyListScope) {
        // Kind 0 calls batchRenameResultList and any other value calls batchRenameResultScope. In
        // both cases the argument must be a LazyListScope, or the cast throws.
        int i = this.kind;
        RenameResult renameResult = this.result;
        LazyListScope lazyListScope2 = (LazyListScope) lazyListScope;
        switch (i) {
            case 0:
                return MusicLibraryActivityKt.batchRenameResultList(renameResult, lazyListScope2);
            default:
                return MusicLibraryActivityKt.batchRenameResultScope(renameResult, lazyListScope2);
        }
    }
}
