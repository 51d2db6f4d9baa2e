/*
 * Captures two times, a callback and a handler. On invoke it passes them to
 * LyricPreviewActivityKt.onTimeRangeSelected when kind is 0, or to
 * LyricTimingActivityKt.showTimingControlArea otherwise. The constructor that is called sets both
 * kind and the handler's type.
 */
package unnamed;

import com.example.LyricBox.LyricPreviewActivityKt;
import com.example.LyricBox.LyricTimingActivityKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A minimal helper to represent a lambda of type () -> R.
 */
public final class ZeroArgLambda implements Function0 {
    public final int kind; // 0 = onTimeRangeSelected, 其他 = showTimingControlArea

    // kind = 0 时为 Function0，kind = 1 时为 Function1
    public final Function handler;

    /**
     * start and end are passed unchanged to both targets.
     */
    public final long start;
    public final long end;
    public final Function1 callback;

    //  kind = 0
    public ZeroArgLambda(Function0 handler, long start, long end, Function1 callback) {
        this.kind = 0;
        this.handler = handler;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    //  kind = 1
    public ZeroArgLambda(long start, long end, Function1 callback, Function1 handler) {
        this.kind = 1;
        this.start = start;
        this.end = end;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            // handler: Function0
            return LyricPreviewActivityKt.onTimeRangeSelected((Function0) handler, start, end, callback);
        } else {
            // handler: Function1
            return LyricTimingActivityKt.showTimingControlArea(start, end, callback, (Function1) handler);
        }
    }
}
