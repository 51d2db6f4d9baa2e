/*
 * Zero-argument function that passes its captured FloatProducer to one of three Compose Material
 * functions, chosen by kind, and returns the result.
 */
package unnamed;

import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;

import kotlin.jvm.functions.Function0;

public final class SwitchableFunction0 implements Function0 {
    public final int kind;
    public final FloatProducer positionalThreshold;

    @Override
    public final Object invoke() {
        FloatProducer floatProducer = this.positionalThreshold;
        // Kind 0 goes to OutlinedTextFieldKt and kind 1 to PullToRefreshKt. Every other value,
        // including negative ones, goes to TextFieldKt.
        switch (this.kind) {
            case 0:
                return OutlinedTextFieldKt.o(floatProducer);
            case 1:
                return PullToRefreshKt.a(floatProducer);
            default:
                return TextFieldKt.j(floatProducer);
        }
    }

    /**
     * kind is stored as given, with no range check.
     */
    public SwitchableFunction0(FloatProducer floatProducer, int kind) {
        this.kind = kind;
        this.positionalThreshold = floatProducer;
    }
}
