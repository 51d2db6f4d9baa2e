/*
 * Wraps one of two boolean-returning calls on a TextFieldScrollerPosition as a Function0. kind 0
 * selects b and any other value selects a.
 */
package unnamed;

import androidx.compose.foundation.text.TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1;
import androidx.compose.foundation.text.TextFieldScrollerPosition;

import kotlin.jvm.functions.Function0;

public final class TextFieldScrollCheck implements Function0 {
    public final int kind;
    public final TextFieldScrollerPosition scrollerPosition;

    public TextFieldScrollCheck(TextFieldScrollerPosition scrollerPosition, int kind) {
        this.kind = kind;
        this.scrollerPosition = scrollerPosition;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result is boxed with Boolean.valueOf because Function0 returns Object, so callers
        // must cast and unbox it.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.b(this.scrollerPosition));
            default:
                return Boolean.valueOf(TextFieldScrollKt$textFieldScrollable$2$wrappedScrollableState$1$1.a(this.scrollerPosition));
        }
    }
}
