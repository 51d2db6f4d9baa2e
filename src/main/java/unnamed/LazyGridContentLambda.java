/*
 * Adapts a stored one-argument function to a two-argument call. Kind 0 passes it with a grid span
 * scope and an Integer to LazyGridIntervalContent. Other kinds pass it with the receiver object
 * and a Unit to one of two Updater helpers.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyGridContentLambda implements Function2 {
    public final int kind;
    public final Function1 function;

    public LazyGridContentLambda(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts are unchecked, so callers must supply the argument types the chosen kind
        // expects or get ClassCastException.
        switch (this.kind) {
            case 0:
                return LazyGridIntervalContent.h(this.function, (LazyGridItemSpanScope) obj, (Integer) obj2);
            case 1:
                return Updater.b(this.function, obj, (Unit) obj2);
            default:
                return Updater.a(this.function, obj, (Unit) obj2);
        }
    }
}
