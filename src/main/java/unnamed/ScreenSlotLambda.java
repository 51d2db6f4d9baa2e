/*
 * Acts as a composable lambda that forwards items, a cancel callback, nested content and change
 * flags to one of two screen functions. kind picks the timing screen or the playlist screen, and
 * the same captured arguments go to either one.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.example.LyricBox.LyricTimingActivityKt;
import com.example.LyricBox.PlaylistScreensKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda shared by the timing and playlist screens; kind selects the target.
public final class ScreenSlotLambda implements Function2 {
    /**
     * Change flags captured at construction. They are passed next to the flags that arrive with
     * each invoke.
     */
    public final int $$changed;
    public final List $items;
    public final Function0 $onCancel;
    public final int kind;
    public final Function2 $content;

    public ScreenSlotLambda(List items, Function0 onCancel, Function2 content, int changed, int kind) {
        this.kind = kind;
        this.$items = items;
        this.$onCancel = onCancel;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only kind 0 goes to the timing screen. Any other value, including negatives, goes to the
        // playlist screen.
        switch (this.kind) {
            case 0:
                // The second invoke argument must be an Integer and must not be null, or unboxing
                // fails.
                return LyricTimingActivityKt.timingScreenContent(this.$items, this.$onCancel, this.$content, this.$$changed, (Composer) composer, (Integer) changed);
            default:
                return PlaylistScreensKt.playlistScreenContent(this.$items, this.$onCancel, this.$content, this.$$changed, (Composer) composer, (Integer) changed);
        }
    }
}
