/*
 * Adapts three-argument calls to a stored four-argument content function: invoke casts its
 * arguments and hands them, with the content, to one of three library helpers chosen by the kind
 * fixed at construction. Instances keep no other state.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ComposableFunction3 implements Function3 {

    public final int kind;
    public final Function4 content;

    public ComposableFunction3(Function4 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Pair pair;
        // Kind 0 expects a LazyItemScope first, while kind 1 and every other value expect a Pair.
        // In all branches the second argument must be a Composer and the third a non-null Integer,
        // or the casts and unboxing throw.
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return LazyListScope.b(this.content, lazyItemScope, composer, intValue);
            case 1:
                pair = (Pair) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return MovableContentKt.k(this.content, pair, composer2, intValue2);
            default:
                pair = (Pair) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return MovableContentKt.a(this.content, pair, composer3, intValue3);
        }
    }
}
