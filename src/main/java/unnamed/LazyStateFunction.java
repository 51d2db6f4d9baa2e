/*
 * Captures a lazy layout cache window and two ints as a Function0. The selector chooses whether
 * the grid or the list state helper receives the three values when the function is invoked.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class LazyStateFunction implements Function0 {
    public final LazyLayoutCacheWindow window;
    public final int firstIndex;
    public final int lastIndex;
    public final int selector;

    public LazyStateFunction(LazyLayoutCacheWindow lazyLayoutCacheWindow, int n, int n2, int n3) {
        this.selector = n3;
        this.window = lazyLayoutCacheWindow;
        this.firstIndex = n;
        this.lastIndex = n2;
    }

    public final Object invoke() {
        int n = this.selector;
        LazyLayoutCacheWindow lazyLayoutCacheWindow = this.window;
        int n2 = this.firstIndex;
        int n3 = this.lastIndex;
        // Selector 0 exits the empty case label and reaches LazyGridStateKt.a; any other selector
        // returns from LazyListStateKt.b.
        switch (n) {
            default: {
                return LazyListStateKt.b(lazyLayoutCacheWindow, n2, n3);
            }
            case 0: 
        }
        return LazyGridStateKt.a(lazyLayoutCacheWindow, n2, n3);
    }
}
