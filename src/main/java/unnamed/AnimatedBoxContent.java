/*
 * Keeps seven values from its constructor. When the Compose runtime calls it as a three-argument
 * function, it passes those values, followed by the animated-visibility scope, the composer and
 * the change flags, to LyricPreviewActivityKt.animatedBoxContent and returns that call's result.
 */
package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricPreviewActivityKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class AnimatedBoxContent implements Function3 {
    public final String introducingBlankLine;
    public final boolean readOnly;
    public final boolean invoke;
    public final BoxScope displayText;
    public final String itemsToSearch;
    public final boolean onSearchVisibilityChange;
    public final Function1 favoriteLyrics;

    /**
     * Stores each argument unchanged in the field of the same name. The boolean field named invoke
     * is separate from the invoke method below.
     */
    public AnimatedBoxContent(String introducingBlankLine, boolean readOnly, boolean invoke, BoxScope displayText, String itemsToSearch, boolean onSearchVisibilityChange, Function1 favoriteLyrics) {
        this.introducingBlankLine = introducingBlankLine;
        this.readOnly = readOnly;
        this.invoke = invoke;
        this.displayText = displayText;
        this.itemsToSearch = itemsToSearch;
        this.onSearchVisibilityChange = onSearchVisibilityChange;
        this.favoriteLyrics = favoriteLyrics;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return LyricPreviewActivityKt.animatedBoxContent(this.introducingBlankLine, this.readOnly, this.invoke, this.displayText, this.itemsToSearch, this.onSearchVisibilityChange, this.favoriteLyrics, (AnimatedVisibilityScope) scope, (Composer) composer, ((Integer) changed).intValue());
    }
}
