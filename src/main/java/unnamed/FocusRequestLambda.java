/*
 * Binds a FocusRequester and a FocusManager into a no-argument function that forwards both, in
 * that order, to one of two DatePickerKt helpers.
 */
package unnamed;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;

public final class FocusRequestLambda implements Function0 {
    public final int kind;
    public final FocusRequester requester;
    public final FocusManager manager;

    public FocusRequestLambda(FocusRequester focusRequester, FocusManager focusManager, int kind) {
        this.kind = kind;
        this.requester = focusRequester;
        this.manager = focusManager;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks the first helper; every other value takes the second.
        switch (this.kind) {
            case 0:
                return DatePickerKt.i(this.requester, this.manager);
            default:
                return DatePickerKt.c0(this.requester, this.manager);
        }
    }
}
