/*
 * Dispatches a composable content lambda to one of several Compose Material and layout entry
 * points, chosen by an integer fixed at construction. A single Function2 class can therefore stand
 * in for many lambdas. invoke receives a Composer and a boxed int, and passes both through
 * together with the captured Function3.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSwitchFunction implements Function2 {
    public final int selector;
    public final Function3 content;

    public ComposableSwitchFunction(Function3 function3, int n) {
        this.selector = n;
        this.content = function3;
    }

    public final Object invoke(Object object, Object object2) {
        int n = this.selector;
        Function3 function3 = this.content;
        Composer composer = (Composer)object;
        int n2 = (Integer)object2;
        // Selectors 0 to 11 each pick one listed call. Any other value, negative or 12 and above,
        // falls past the switch to SearchBarKt.f. For example, selector 5 calls CardKt.b, and
        // selector 40 calls SearchBarKt.f.
        switch (n) {
            case 0: {
                return AppBarKt.F(function3, composer, n2);
            }
            case 1: {
                return AppBarKt.N(function3, composer, n2);
            }
            case 2: {
                return AppBarKt.l(function3, composer, n2);
            }
            case 3: {
                return AppBarKt.s(function3, composer, n2);
            }
            case 4: {
                return CardKt.c(function3, composer, n2);
            }
            case 5: {
                return CardKt.b(function3, composer, n2);
            }
            case 6: {
                return FloatingActionButtonKt.y(function3, composer, n2);
            }
            case 7: {
                return FloatingActionButtonKt.B(function3, composer, n2);
            }
            case 8: {
                return FloatingActionButtonKt.s(function3, composer, n2);
            }
            case 9: {
                return FloatingActionButtonKt.z(function3, composer, n2);
            }
            case 10: {
                return FlowLayoutKt.b(function3, composer, n2);
            }
            case 11: {
                return FlowLayoutKt.a(function3, composer, n2);
            }
        }
        return SearchBarKt.f(function3, composer, n2);
    }
}
