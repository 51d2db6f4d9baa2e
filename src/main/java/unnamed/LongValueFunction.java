/*
 * Binds a captured long to one of two Compose text helpers, exposed as a Function1 whose argument
 * type depends on the selector.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class LongValueFunction implements Function1 {
    public final int selector;
    public final long value;

    public LongValueFunction(long l, int n) {
        this.selector = n;
        this.value = l;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.selector;
        long l = this.value;
        // Selector 0 casts the argument to CacheDrawScope; other selectors cast it to
        // SemanticsPropertyReceiver, so a mismatched argument throws ClassCastException.
        switch (n) {
            default: {
                return CoreTextFieldKt.a(l, (SemanticsPropertyReceiver)object);
            }
            case 0: 
        }
        return AndroidCursorHandle_androidKt.f(l, (CacheDrawScope)object);
    }
}
